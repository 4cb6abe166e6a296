/*
 * Turns each finished download into text: the body is read whole into a String and handed with
 * status code and headers to onResponse, while body read failures and transport exceptions go to
 * onException with getRequest().
 */
package com.lanredor.grace.http.callback;

import com.lanredor.grace.http.DownloadResponse;
import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.HttpRequest;
import com.lanredor.grace.http.listener.RequestCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Callback that reads the whole body as text.
 */
public abstract class HttpCallback extends RequestCallback {

    @Override
    public final void handleResponse(DownloadResponse response) {
        String body;
        try {
            body = response.bodyString();
        } catch (IOException e) {
            // A read that fails on a task already cancelled is routed to handleCancel rather than
            // reported as an error.
            DownloadTask task = response.request();
            if (task != null && task.isCanceled()) {
                handleCancel(task);
            } else {
                onException(getRequest(), e);
            }
            return;
        }
        onResponse(response.code(), response.headers(), body);
    }

    @Override
    public final void handleException(DownloadTask request, Exception e) {
        onException(getRequest(), e);
    }

    public abstract void onResponse(int statusCode, Map<String, List<String>> headers, String body);

    public abstract void onException(HttpRequest request, Exception e);
}
