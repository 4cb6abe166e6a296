package com.lanredor.makeupeditor.material.errorupload;

import com.lanredor.makeupcore.net.ApiCallback2;
import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.net.UrlParams;
import com.lanredor.makeupcore.testconfig.AppConfig;

public class ErrorReportApi extends BaseApi {


    /**
     * A tester configuration selects the test endpoint; every other configuration goes to
     * production.
     */
    private String getReportUrl() {
        if (AppConfig.getConfig().isForTester()) {
            return "https://api-test.service.example/warning";
        } else {
            return "https://api.service.example/warning";
        }
    }

    /**
     * softid is always 2. content is the JSON array text built by MaterialErrorUploader.
     */
    public void uploadReport(String content, ApiCallback2 callback) {
        UrlParams params = new UrlParams();
        params.addIntParam("softid", 2);
        params.addStringParam("content", content);
        sendRequestNoFiles(getReportUrl(), params, "POST", callback);
    }
}
