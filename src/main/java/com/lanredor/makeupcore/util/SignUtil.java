/*
 * Signs requests with SigEntity.generatorSig over a path and the parameter values. signUrl appends
 * sig, sigVersion and sigTime to the URL text, while signParams puts them into the caller's params
 * map. Both add the access token under "Access-Token" so it is included in the signed values, then
 * remove that key.
 */
package com.lanredor.makeupcore.util;

import android.net.Uri;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.secret.SigEntity;

import java.util.HashMap;

public class SignUtil {

    public static String signUrl(String url, String accessToken, HashMap<String, String> params) {
        String requestUrl = url;
        // An empty URL or empty params returns the URL unchanged, without any signature.
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        boolean addAccessToken = false;
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("Access-Token", accessToken);
            addAccessToken = true;
        }
        // Only the values are signed, in HashMap iteration order; the keys are not passed.
        String[] values = params.values().toArray(new String[0]);
        String path = Uri.parse(url).getPath();
        if (!TextUtils.isEmpty(path)) {
            //去除第一个‘/’
            url = path.substring(1);
        }
        SigEntity sigEntity = SigEntity.generatorSig(url, values, "YOUR_SIG_APP_KEY", BaseApplication.getApplication());
        // Appended with "&", so url is expected to already carry a query string.
        requestUrl = requestUrl + "&sig=" + sigEntity.sig + "&sigVersion=" + sigEntity.sigVersion + "&sigTime=" + sigEntity.sigTime;
        if (addAccessToken) {
            params.remove("Access-Token");
        }
        return requestUrl;
    }

    public static void signParams(String url, String accessToken, HashMap<String, String> params, String appKey) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return;
        }
        boolean addAccessToken = false;
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("Access-Token", accessToken);
            addAccessToken = true;
        }
        String[] values = params.values().toArray(new String[0]);

        int indexS = 0;
        String host = Uri.parse(url).getHost();
        if (!TextUtils.isEmpty(host)) {
            indexS = url.indexOf(host) + host.length();
            indexS = url.indexOf("/", indexS) + 1;
            if (indexS <= url.length()) url = url.substring(indexS);
        }
        // An empty appKey falls back to the same key that signUrl uses.
        if (TextUtils.isEmpty(appKey)) appKey = "YOUR_SIG_APP_KEY";
        SigEntity sigEntity = SigEntity.generatorSig(url, values, appKey, BaseApplication.getApplication());
        // The signature fields stay in the caller's map after return; only the temporary token is
        // removed.
        params.put("sig", sigEntity.sig);
        params.put("sigVersion", sigEntity.sigVersion);
        params.put("sigTime", sigEntity.sigTime);
        if (addAccessToken) {
            params.remove("Access-Token");
        }
    }
}
