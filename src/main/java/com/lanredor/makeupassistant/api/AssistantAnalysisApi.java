/*
 * Sends two form requests whose responses are parsed as AssistantAnalysisResult. requestAnalysis
 * posts the skin data produced by AnalysisManager to mixed/skin_v2/skin. requestReport asks
 * mixed/skin_v2/get_report with only the account token. Both add access_token only when one
 * exists.
 */
package com.lanredor.makeupassistant.api;

import android.os.Environment;
import android.text.TextUtils;

import com.lanredor.grace.http.DownloadTask;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.bean.result.AssistantAnalysisResult;
import com.lanredor.makeupcore.net.BaseRequest;
import com.lanredor.makeupcore.net.callback.JsonResponseCallback;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.AppStorage;

public class AssistantAnalysisApi extends BaseRequest {

    public void requestAnalysis(JsonResponseCallback<AssistantAnalysisResult> callback) {
        DownloadTask request = new DownloadTask();
        // The endpoint path is appended to the base URL builder supplied by BaseRequest.
        request.url(newBuilder().append("mixed/skin_v2/skin").toString());

        String data = AnalysisManager.getInstance().buildJson();

        // in test mode, locally prepared data from external storage replaces the built data
        if (AppConfig.getConfig().isTestMode()) {
            // Read from facial_data_json.txt at the external storage root. A missing or empty file
            // leaves the built data in place.
            String string = AppStorage.readFileToString(Environment.getExternalStorageDirectory() + "/facial_data_json.txt");
            if (!TextUtils.isEmpty(string)) {
                Debug.debug("AssistantAPI", "本地构造的数据： " + string);
                data = string;
            }
        }
        request.addForm("data", data);
        // An empty or null token means no access_token field is sent at all.
        String token = AccountManager.getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            request.addForm("access_token", token);
        }

        Debug.debug("AssistantAPI", data);
        onRequestWithCallback(request, callback);
    }

    public void requestReport(JsonResponseCallback<AssistantAnalysisResult> callback) {
        DownloadTask request = new DownloadTask();
        request.url(newBuilder().append("mixed/skin_v2/get_report").toString());
        String token = AccountManager.getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            request.addForm("access_token", token);
        }

        // Hands off through BaseRequest's onResponse rather than the onRequestWithCallback used by
        // requestAnalysis.
        onResponse(request,callback);
    }
}
