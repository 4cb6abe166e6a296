/*
 * Sends a material error report as a POST form request, with a fixed softid and the JSON content,
 * to the warning path of the signed base URL.
 */
package com.lanredor.makeupeditor.material.errorupload;

import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.net.UrlParams;

public class ErrorReportApi extends BaseApi {


    /**
     * Goes to the app's API server, where the base URL points.
     */
    private String getReportUrl() {
        return newSignedBuilder().append("warning").toString();
    }

    public void uploadReport(String content, ApiDataCallback callback) {
        UrlParams params = new UrlParams();
        params.addIntParam("softid", 2);
        params.addStringParam("content", content);
        // No files are attached; the callback receives the raw response.
        sendRequestNoFiles(getReportUrl(), params, "POST", callback);
    }
}
