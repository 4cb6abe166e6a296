/*
 * Passes the response body as a string, with the status code and headers, to onResponse. An
 * IOException while reading the body goes to onCancel when the request was already canceled, and
 * to onException otherwise.
 */
package com.lanredor.grace.http.callback;

import com.lanredor.grace.http.DownloadResponse;
import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.listener.RequestCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 *
 * Function: This is String Callback, Include HTTP-Body
 */
public abstract class StringCallback extends RequestCallback {

	@Override
	public final void handleResponse(DownloadResponse response) {
		try {
			// The body is read fully into memory before onResponse is called.
			StringBuffer body = new StringBuffer(response.bodyString());
			onResponse(response.code(), response.headers(), body.toString());
		} catch (IOException e) {
            DownloadTask task = response.request();
            // A read that fails after cancellation is an expected effect of the cancel, so it is
            // reported as a cancel and not as an error.
            if (task != null && task.isCanceled()) {
                onCancel(task);
            } else {
			    onException(getRequest(), e);
            }
		}
	}

	@Override
	public final void handleException(DownloadTask request, Exception e) {
		// The error is reported with getRequest(), not with the request argument.
		onException(getRequest(), e);
	}

    @Override
    public final void handleCancel(DownloadTask request) {
        onCancel(request);
    }

    /**
     * Empty by default, so overriding it is optional.
     */
    public void onCancel(DownloadTask requet) {

    }

	public abstract void onResponse(int statusCode, Map<String, List<String>> head, String body);
	
	public abstract void onException(DownloadTask request, Exception e);
}
