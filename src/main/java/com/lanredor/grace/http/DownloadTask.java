package com.lanredor.grace.http;

import android.content.Context;

/**
 * A request whose file download can resume from where an earlier one stopped: with a context set,
 * FileCallback keeps the written length in TaskDatabase and RangeResumeInterceptor asks only for
 * the missing bytes.
 */
public class DownloadTask extends HttpRequest {

    /** Header that marks a request as resumable; RangeResumeInterceptor replaces it by a Range. */
    static final String RESUME_TOKEN = "RFBP";

    private Context resumeContext;

    public void setRequestSupportFileResumeFromBreakPoint(Context context) {
        this.resumeContext = context == null ? null : context.getApplicationContext();
        if (resumeContext != null) {
            addHeader(RESUME_TOKEN, "1");
        }
    }

    public Context getRequestFileResumeFromBreakPointContext() {
        return resumeContext;
    }
}
