/*
 * Base for API clients that turn a URL, optional UrlParams and an HTTP method into an asynchronous
 * call on the shared HttpRequestUtil instance. For GET the params become a query string after "?";
 * for any other method they become a map sent as the body, with optional files or headers
 * alongside. Some entry points first tell the callback's onStart a short path of the URL, and some
 * merge in this client's common params and mask the access token in logs before sending.
 */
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
    /**
     * Read once when the client is constructed; later changes in LocationCache are not seen by
     * this instance.
     */
    protected String countryCode = LocationCache.getUserCountry();
    /**
     * Null by default; appendCommonParams and hideAccessToken both skip it while it is empty.
     */
    protected String accessToken = null;

    // Returns the url from its second-to-last "/" on, e.g. "/group/action"
    private String getApiPath(String url) {
        try {
            // With fewer than two "/" characters a substring index of -1 throws, which is caught
            // below and yields an empty path.
            if (!TextUtils.isEmpty(url))
                return url.substring(url.substring(0, url.lastIndexOf("/")).lastIndexOf("/"), url.length());
            return "";
        } catch (Exception localException) {
            Debug.error(localException);
        }
        return "";
    }

    public static StringBuilder newSignedBuilder() {
        return new StringBuilder().append(JniCall.amt());
    }

    public void encryptParams(UrlParams urlParams) {
        // Calls the CommonParams adders in this fixed order, starting from a wrapper around the
        // given params.
        new CommonParams(urlParams).addType().addLang().addArea().addCountryCode().addIsTest().addSoftId().addTimestamp();
    }

    public void sendRequest(String url, UrlParams urlParams, String requestMethod, ApiDataCallback requestCallback) {
        // No common params are added on this path; onStart gets the path before any query string
        // is appended, so it reports the bare endpoint.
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

    public void postWithFiles(String url, UrlParams urlParams, HashMap<String, File> files, ApiDataCallback callback) {
        if (callback != null)
            callback.onStart(getApiPath(url));
        // onStart runs here before delegating because sendRequestWithFiles itself never calls it.
        sendRequestWithFiles(url, urlParams, files, "POST", callback);
    }

    public void sendRequestWithFiles(String url, UrlParams urlParams, HashMap<String, File> files, String requestMethod, ApiCallback callback) {
        StringBuilder localStringBuilder = new StringBuilder();
        HashMap<String, String> params = null;
        if (urlParams != null)
            appendCommonParams(urlParams);
        if ("GET".equals(requestMethod)) {
            if (urlParams != null)
                url = url + "?" + urlParams.toQueryString();
            localStringBuilder.append("=HTTPMETHOD_GET==URL=").append(url);
        } else {
            if (urlParams != null) {
                params = urlParams.toMap();
                // The log text is only built when there are params, so a POST without them logs an
                // empty line.
                localStringBuilder = new StringBuilder().append("=HTTPMETHOD_POST==URL=").append(url).append("\nparams=").append(params.toString());
            }
        }
        // Masked because appendCommonParams may have put the token into the URL or the param map.
        Log.e("NERTTT", hideAccessToken(localStringBuilder.toString()));
        HttpRequestUtil.getInstance().requestStringAsync(url, params, files, callback);
    }

    public void sendText(String url, String filePath, ResponseCallback callback) {
        HttpRequestUtil.getInstance().uploadFile(url, filePath, callback);
    }

    /**
     * Like sendRequestGeneric, but appends the common params and masks the token in logs;
     * headers are sent as the request headers.
     */
    public void sendRequestFull(String url, HashMap<String, String> headers, UrlParams urlParams, HashMap<String, File> files, String requestMethod, ApiCallback callback) {
        if (urlParams != null)
            appendCommonParams(urlParams);
        if ("GET".equals(requestMethod)) {
            if (urlParams != null)
                url = url + "?" + urlParams.toQueryString();
            Debug.info("hsl", hideAccessToken("=HTTPMETHOD_GET==URL=" + url));
            HttpRequestUtil.getInstance().requestStringWithHeadersAsync(url, headers, null, files, callback);
            return;
        }
        HashMap params = null;
        if (urlParams != null) {
            params = urlParams.toMap();
            Debug.info("hsl", hideAccessToken("=HTTPMETHOD_POST==URL=" + url + "\nparams=" + params.toString()));
        }
        HttpRequestUtil.getInstance().requestStringWithHeadersAsync(url, headers, params, files, callback);
    }

    /**
     * access_token and lang are added whenever they are non-empty, without checking for an
     * existing key; the other keys are added only when the caller has not set them and, except
     * version, only when the field is not null. For example, params already holding version=1 keep
     * it, while params without it get version 5505.
     */
    public void appendCommonParams(UrlParams urlParams) {
        if (!TextUtils.isEmpty(this.accessToken))
            urlParams.addStringParam("access_token", this.accessToken);
        if (!TextUtils.isEmpty(this.lang))
            urlParams.addStringParam("lang", this.lang);
        if ((urlParams.getValue("device_id") == null) && (this.deviceId != null))
            urlParams.addStringParam("device_id", this.deviceId);
        if (urlParams.getValue("version") == null)
            urlParams.addIntParam("version", this.version);
        if ((urlParams.getValue("channel") == null) && (this.channel != null))
            urlParams.addStringParam("channel", this.channel);
        if ((urlParams.getValue("model") == null) && (this.model != null))
            urlParams.addStringParam("model", this.model);
        if ((urlParams.getValue("country_code") == null) && (this.countryCode != null))
            urlParams.addStringParam("country_code", this.countryCode);
    }

    public void sendRequestNoFiles(String url, UrlParams urlParams, String requestMethod, ApiDataCallback callback) {
        if (callback != null)
            callback.onStart(getApiPath(url));
        sendRequestWithFiles(url, urlParams, null, requestMethod, callback);
    }

    public void sendRequestGeneric(String url, HashMap<String, String> headers, UrlParams urlParams, HashMap<String, File> files, String requestMethod, ApiCallback callback) {
        // Sends the params exactly as given: no common params, no onStart call and no token
        // masking in the logs.
        if ("GET".equals(requestMethod)) {
            if (urlParams != null)
                url = url + "?" + urlParams.toQueryString();
            Debug.info("hsl", "=HTTPMETHOD_GET==URL=" + url);
            HttpRequestUtil.getInstance().requestStringWithHeadersAsync(url, headers, null, files, callback);
            return;
        }
        HashMap params = null;
        if (urlParams != null) {
            params = urlParams.toMap();
            Debug.info("hsl", "=HTTPMETHOD_POST==URL=" + url + "\nparams=" + params.toString());
        }
        HttpRequestUtil.getInstance().requestStringWithHeadersAsync(url, headers, params, files, callback);
    }

    // Masks the access token before request details are logged
    private String hideAccessToken(String text) {
        // The empty check matters: String.replace with an empty target would insert "***" between
        // every character.
        if (TextUtils.isEmpty(this.accessToken))
            return text;
        return text.replace(this.accessToken, "***");
    }
}
