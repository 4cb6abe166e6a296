/*
 * Parses the response body into a JSONObject and passes it, with the status code and headers, to
 * onResponse. If parsing or reading the body fails, the failure goes to onCancel when the request
 * was already canceled, and to onException otherwise.
 */
package com.lanredor.grace.http.callback;

import com.lanredor.grace.http.DownloadResponse;
import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.listener.RequestCallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback extends RequestCallback {

    @Override
    public final void handleResponse(DownloadResponse response) {
        try {
            JSONObject object = new JSONObject(response.bodyString());
            onResponse(response.code(), response.headers(), object);
        } catch (JSONException e) {
            // A parse failure on a canceled request is reported through handleCancel, so
            // subclasses get onCancel rather than an error for a request they stopped themselves.
            if (response.request() != null && response.request().isCanceled()) {
                handleCancel(response.request());
            } else {
                onException(getRequest(), e);
            }
        } catch (IOException e) {
            DownloadTask task = response.request();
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
    public final void handleCancel(DownloadTask requet) {
        onCancel(requet);
    }

    /**
     * Empty by default, so subclasses override it only if they must react to cancellation.
     */
    public void onCancel(DownloadTask requet) {

    }

    public abstract void onResponse(int statusCode, Map<String, List<String>> head, JSONObject data);

    public abstract void onException(DownloadTask request, Exception e);
}
