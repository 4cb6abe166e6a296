/*
 * Base for the scripts that MTScriptExecutor builds per makeup URL. The executor fills the
 * activity, web view and URI through the setters, checks isNeedProcessInterval for throttling,
 * then calls execute.
 */
package com.lanredor.makeupcore.protocol.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.lanredor.webview.core.CommonWebView;

import java.lang.ref.WeakReference;

public abstract class MTScriptBase {
    /**
     * Weak references keep a pending script from holding the page alive. The getters return null
     * once the referent is collected or if it was never set.
     */
    private WeakReference<Activity> activityRef;
    private Uri uri;
    private WeakReference<CommonWebView> webViewRef;

    public abstract boolean execute();

    public abstract boolean isNeedProcessInterval();

    /**
     * A null argument is ignored, leaving any earlier reference in place.
     */
    public void setActivity(Activity activity) {
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setWebView(CommonWebView webView) {
        if (webView != null) {
            this.webViewRef = new WeakReference<>(webView);
        }
    }

    public Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public Uri getUri() {
        return this.uri;
    }

    public CommonWebView getWebView() {
        WeakReference<CommonWebView> weakReference = this.webViewRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }
}
