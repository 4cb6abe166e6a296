package com.lanredor.makeupcore.net;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.JniCall;
import com.lanredor.makeupcore.location.LocationCache;

import java.io.File;
import java.util.HashMap;

public abstract class BaseApi {
    public static String logTag = "MakeupAPI";
    private String deviceId = "";
    protected String channel;
    protected final int version = 5505;
    protected String lang = "en";
    protected String model = Build.MODEL;
    protected String versionName = "5.5.05";
    protected String countryCode = LocationCache.getUserCountry();
    protected String accessToken = null;

    // Returns the url from its second-to-last "/" on, e.g. "/group/action"
    private String getApiPath(String paramString) {
        try {
            if (!TextUtils.isEmpty(paramString))
                return paramString.substring(paramString.substring(0, paramString.lastIndexOf("/")).lastIndexOf("/"), paramString.length());
            return "";
        } catch (Exception localException) {
            Debug.error(localException);
        }
        return "";
    }

    public static StringBuilder newSignedBuilder() {
        return new StringBuilder().append(JniCall.amt());
    }

    public void encryptParams(UrlParams paramUrlParams) {
        new CommonParams(paramUrlParams).addType().addLang().addArea().addCountryCode().addIsTest().addSoftId().addTimestamp();
    }

    /**
     * Common params are not appended here. Only the exact string "GET" builds a query string; any
     * other value, such as "get", sends the params as a body map.
     */
    public void sendRequest(String url, UrlParams urlParams, String requestMethod, ApiDataCallback requestCallback) {
        if (requestCallback != null)
            requestCallback.onStart(getApiPath(url));
        if ("GET".equals(requestMethod)) {
            if (urlParams != null)
                url = url + "?" + urlParams.toQueryString();
            Debug.info("hsl", "=HTTPMETHOD_GET==URL=" + url);
            HttpRequestUtil.getInstance().requestStringAsync(
                    url, null, null, requestCallback);
            return;
        }
        HashMap<String, String> params = null;
        if (urlParams != null) {
            params = urlParams.toMap();
            Debug.info("hsl", "=HTTPMETHOD_POST==URL=" + url + "\nparams=" + params.toString());
        }
        HttpRequestUtil.getInstance().requestStringAsync(url, params, null, requestCallback);
    }

    /**
     * Always sent as POST; the common params are added inside sendRequestWithFiles.
     */
    public void postWithFiles(String paramString, UrlParams paramUrlParams, HashMap<String, File> paramHashMap, ApiDataCallback paramc) {
        if (paramc != null)
            paramc.onStart(getApiPath(paramString));
        sendRequestWithFiles(paramString, paramUrlParams, paramHashMap, "POST", paramc);
    }

    /**
     * Changes the caller's UrlParams through appendCommonParams. For a non-GET call with null
     * params, the log line is empty and no body map is sent.
     */
    public void sendRequestWithFiles(String paramString, UrlParams paramUrlParams, HashMap<String, File> paramHashMap, String paramString1, ApiCallback paramc) {
        StringBuilder localStringBuilder = new StringBuilder();
        HashMap<String, String> paramUrlParameterMap = null;
        // With null params, no access token, lang, version or other shared field is sent.
        if (paramUrlParams != null)
            appendCommonParams(paramUrlParams);
        if ("GET".equals(paramString1)) {
            if (paramUrlParams != null)
                paramString = paramString + "?" + paramUrlParams.toQueryString();
            localStringBuilder.append("=HTTPMETHOD_GET==URL=").append(paramString);
        } else {
            if (paramUrlParams != null) {
                paramUrlParameterMap = paramUrlParams.toMap();
                localStringBuilder = new StringBuilder().append("=HTTPMETHOD_POST==URL=").append(paramString).append("\nparams=").append(paramUrlParameterMap.toString());
            }
        }
        // The token is masked before logging because the query string or params map may contain
        // it.
        Log.e("NERTTT", hideAccessToken(localStringBuilder.toString()));
        HttpRequestUtil.getInstance().requestStringAsync(paramString, paramUrlParameterMap, paramHashMap, paramc);
    }

    public void sendText(String paramString1, String paramString2, ResponseCallback paramFileCallback) {
        HttpRequestUtil.getInstance().uploadFile(paramString1, paramString2, paramFileCallback);
    }

    /**
     * Like sendRequestGeneric, but appends the common params and masks the token in logs;
     * paramHashMap carries the headers.
     */
    public void sendRequestFull(String paramString1, HashMap<String, String> paramHashMap, UrlParams paramUrlParams, HashMap<String, File> paramHashMap1, String paramString2, ApiCallback paramc) {
        if (paramUrlParams != null)
            appendCommonParams(paramUrlParams);
        if ("GET".equals(paramString2)) {
            if (paramUrlParams != null)
                paramString1 = paramString1 + "?" + paramUrlParams.toQueryString();
            Debug.info("hsl", hideAccessToken("=HTTPMETHOD_GET==URL=" + paramString1));
            HttpRequestUtil.getInstance().requestStringWithHeadersAsync(paramString1, paramHashMap, null, paramHashMap1, paramc);
            return;
        }
        HashMap params = null;
        if (paramUrlParams != null) {
            params = paramUrlParams.toMap();
            Debug.info("hsl", hideAccessToken("=HTTPMETHOD_POST==URL=" + paramString1 + "\nparams=" + params.toString()));
        }
        HttpRequestUtil.getInstance().requestStringWithHeadersAsync(paramString1, paramHashMap, params, paramHashMap1, paramc);
    }

    /**
     * device_id, version, channel, model and country_code are added only when the request lacks
     * them, so explicit values win. access_token and lang are added whenever set, without that
     * check.
     */
    public void appendCommonParams(UrlParams paramUrlParams) {
        if (!TextUtils.isEmpty(this.accessToken))
            paramUrlParams.addStringParam("access_token", this.accessToken);
        if (!TextUtils.isEmpty(this.lang))
            paramUrlParams.addStringParam("lang", this.lang);
        if ((paramUrlParams.getValue("device_id") == null) && (this.deviceId != null))
            paramUrlParams.addStringParam("device_id", this.deviceId);
        if (paramUrlParams.getValue("version") == null)
            paramUrlParams.addIntParam("version", this.version);
        if ((paramUrlParams.getValue("channel") == null) && (this.channel != null))
            paramUrlParams.addStringParam("channel", this.channel);
        if ((paramUrlParams.getValue("model") == null) && (this.model != null))
            paramUrlParams.addStringParam("model", this.model);
        if ((paramUrlParams.getValue("country_code") == null) && (this.countryCode != null))
            paramUrlParams.addStringParam("country_code", this.countryCode);
    }

    public void sendRequestNoFiles(String paramString1, UrlParams paramUrlParams, String paramString2, ApiDataCallback paramc) {
        if (paramc != null)
            paramc.onStart(getApiPath(paramString1));
        sendRequestWithFiles(paramString1, paramUrlParams, null, paramString2, paramc);
    }

    /**
     * Sends the params exactly as given: no common params, no token masking in the logs.
     */
    public void sendRequestGeneric(String url, HashMap<String, String> paramHashMap, UrlParams urlParams, HashMap<String, File> paramHashMap1, String requestMethod, ApiCallback callback) {
        if ("GET".equals(requestMethod)) {
            if (urlParams != null)
                url = url + "?" + urlParams.toQueryString();
            Debug.info("hsl", "=HTTPMETHOD_GET==URL=" + url);
            HttpRequestUtil.getInstance().requestStringWithHeadersAsync(url, paramHashMap, null, paramHashMap1, callback);
            return;
        }
        HashMap params = null;
        if (urlParams != null) {
            params = urlParams.toMap();
            Debug.info("hsl", "=HTTPMETHOD_POST==URL=" + url + "\nparams=" + params.toString());
        }
        HttpRequestUtil.getInstance().requestStringWithHeadersAsync(url, paramHashMap, params, paramHashMap1, callback);
    }

    // Masks the access token before request details are logged
    private String hideAccessToken(String text) {
        // Also guards the replace: replacing "" would insert "***" between every character.
        if (TextUtils.isEmpty(this.accessToken))
            return text;
        return text.replace(this.accessToken, "***");
    }
}
