/*
 * Connects commands from a web page to native features: synchronous GET and POST requests,
 * analytics events, opening the camera, album or editor from an Activity, and file downloads. Both
 * request callbacks go through doHttpRequest. It copies headers and blanks null form values. For
 * proxied requests whose URL starts with the JniCall prefix, it also adds a token, client and
 * device parameters and a signature before running the call. Share, web-view-opening and
 * loading-state callbacks are left empty.
 */
package com.lanredor.makeupcore.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.HttpManager;
import com.lanredor.grace.http.HttpParams;
import com.lanredor.grace.http.callback.FileCallback;
import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.aNotDup.AppUtils;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeup.JniCall;
import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.analytics.CompositeAnalyticsTracker;
import com.lanredor.makeupcore.modular.extra.AlbumExtra;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.router.AlbumModuleRouter;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.router.SelfieModuleRouter;
import com.lanredor.makeupcore.modular.router.UserCenterModuleRouter;
import com.lanredor.makeupcore.net.HttpRequestUtil;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupcore.util.GsonUtil;
import com.lanredor.makeupcore.util.RegionCode;
import com.lanredor.makeupcore.util.DeviceUtils;
import com.lanredor.makeupcore.util.SignUtil;
import com.lanredor.webview.listener.MTCommandScriptListener;
import com.lanredor.webview.mtscript.NetworkConfig;
import com.lanredor.webview.mtscript.OpenWebViewConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewCommandListener implements MTCommandScriptListener {

    /**
     * GET passes no form map; when signing applies, doHttpRequest builds the final URL from
     * config.requestURL rather than from urlString.
     */
    @Override
    public String onDoHttpGetSyncRequest(Context context, String urlString, HashMap<String, String> headers,
                                         NetworkConfig config) {
        return doHttpRequest(urlString, null, headers, config, true);
    }

    @Override
    public String onDoHttpPostSyncRequest(Context context, String urlString,
                                          HashMap<String, String> postParams, HashMap<String, String> headers,
                                          NetworkConfig config) {
        return doHttpRequest(urlString, postParams, headers, config, false);
    }

    @Override
    public void onWebViewLogEvent(Context context, String eventName, HashMap<String, String> params) {
        // Events without a name or with no parameters are dropped instead of being logged with an
        // empty map.
        if (TextUtils.isEmpty(eventName) || params == null || params.size() <= 0) {
            return;
        }

        CompositeAnalyticsTracker.getInstance().logEvent(eventName, params);
    }

    @Override
    public void onWebViewShare(
            Context context,
            String mtTitle,
            String mtContent,
            String mtImageUrl,
            String mtLinkUrl,
            ShareCallback shareCallback) {

    }

    @Override
    public void onWebViewSharePhoto(
            Context context,
            String shareChannel,
            String shareKey,
            int shareChannelType,
            final ShareCallback shareCallback) {
    }

    @Override
    public boolean onOpenCamera(Context context, String mtParams) {
        // mtParams is optional JSON. When it parses to an H5Param with a bag id, the editor opens;
        // otherwise the camera opens with a limit of 3000. A non-Activity context opens nothing
        // and returns false, telling the caller the command was not handled.
        H5Param h5Param = null;
        if (!TextUtils.isEmpty(mtParams)) {
            h5Param = GsonUtil.fromJson(mtParams, H5Param.class);
        }
        if (context instanceof Activity) {
            if (h5Param != null && !TextUtils.isEmpty(h5Param.getBagId())) {
                openEditorWithParam((Activity) context, h5Param);
            } else {
                openCamera((Activity) context, 3000);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onOpenAlbum(Context context, String mtParams) {
        // Only an Activity context opens the album; any other context returns false.
        if (context instanceof Activity) {
            openAlbum((Activity) context);
            return true;
        }
        return false;
    }

    @Override
    public void onDownloadFile(Context context, String url, String fileName,
                               final DownloadCallback downloadCallback) {
        // The download runs asynchronously. Start and progress are ignored, and only completion or
        // failure reach downloadCallback, which must be non-null.
        HttpRequestUtil.getInstance().requestAsync(url, new FileCallback(fileName) {
            @Override
            public void onStart(long current, long total) {

            }

            @Override
            public void onProgress(long current, long total, long progress) {

            }

            @Override
            public void onComplete(long result, long total, long progress) {
                downloadCallback.onSuccess();
            }

            @Override
            public void onFailure(DownloadTask downloadTask, int errorMsgId, Exception e) {
                downloadCallback.onError();
            }
        });
    }

    @Override
    public void onOpenWebViewActivity(
            final Context context,
            boolean newWindow,
            String title,
            String uri,
            OpenWebViewConfig openWebViewConfig) {

    }

    @Override
    public void onWebViewLoadingStateChanged(Context context, boolean isLoading) {

    }

    @Override
    public void onWebViewBouncesEnableChanged(Context context, boolean newBouncesEnable) {

    }

    @Override
    public void onRequestProxyShowError(
            Context context,
            WebView webView,
            String requestUrl) {
        // Only logs the failing URL; nothing else is done for the error.
        Debug.error("tag", "requestUrl==" + requestUrl);
    }


    /**
     * The three launchers pass the fixed request codes 1281, 1282 and 1283 to their routers and
     * apply the fade transition right after starting.
     */
    private void openAlbum(Activity activity) {
        AlbumExtra extra = new AlbumExtra();
        extra.mFrom = 5;
        AlbumModuleRouter.start(activity, extra, 1281, Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        ActivityTransitions.enterFade(activity);
    }

    private void openCamera(Activity activity, int selectMaxPictureSize) {
        CameraExtra extra = new CameraExtra();
        extra.mWhat = 8;
        extra.mSelectMaxPictureSize = selectMaxPictureSize;
        AppModuleRouter.startNormalCamera(activity, extra, false, 1282);
        ActivityTransitions.enterFade(activity);
    }

    private void openEditorWithParam(Activity activity, H5Param h5Param) {
        SelfieModuleRouter.starOperatingCamera(activity, h5Param, 1283);
        ActivityTransitions.enterFade(activity);
    }

    /**
     * Runs one blocking request and returns the body, or null when the body is empty or the call
     * throws. Order matters: null form values are blanked before signing, headers are added before
     * the token check, and the URL is set on the task only after a GET URL has been rebuilt and
     * signed.
     */
    private static String doHttpRequest(String urlString, HashMap<String, String> postParams, HashMap<String, String> headers,
                                        NetworkConfig config, boolean isGetRequest) {
        boolean isNeedAddMtCommonParams = false;
        if (config != null) {
            // The user's token and device identifiers go to the app's own API only.
            isNeedAddMtCommonParams = config.isMeituProxy
                    && String.valueOf(isGetRequest ? config.requestURL : urlString).startsWith(JniCall.amt());
            // The timeout is applied through the shared HttpManager instance, not on this task.
            HttpParams params = new HttpParams();
            params.setConnectTimeout(config.timeout);
            HttpManager.getInstance().configure(params);
        }

        DownloadTask task = new DownloadTask();
        // Replaces null values with empty strings in the caller's own map, so later signing and
        // form encoding only see non-null values.
        if (postParams != null && !postParams.isEmpty()) {
            for (Map.Entry<String, String> params : postParams.entrySet()) {
                if (params.getValue() == null) {
                    params.setValue("");
                }
            }
        }
        String accessToken = null;
        // Every header is forwarded. A caller-supplied Access-Token is remembered, so the proxy
        // branch below does not fetch another one.
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if ("Access-Token".equals(key)) {
                    accessToken = value;
                }
                task.addHeader(key, value);
            }
        }

        if (isNeedAddMtCommonParams) {
            // Without a caller token, the logged-in user's token is fetched and added as a header
            // only if it is non-empty; signing then proceeds with whatever value was found.
            if (TextUtils.isEmpty(accessToken)) {
                accessToken = UserCenterModuleRouter.getAccessToken();
                if (!TextUtils.isEmpty(accessToken)) {
                    task.addHeader("Access-Token", accessToken);
                }
            }
            // When config.requestParams is non-null, addCommonParams writes into that same map, so
            // the caller's config is modified.
            HashMap<String, String> configParams = config.requestParams != null
                    ? config.requestParams : new HashMap<String, String>(16);

            addCommonParams(configParams);
            if (isGetRequest) {
                //For get
                String url = appendQuery(config.requestURL, configParams);
                url = SignUtil.signUrl(url, accessToken, configParams);
                urlString = url;
            } else {
                //For post
                SignUtil.signParams(urlString, accessToken, postParams, null);
            }
        }

        task.url(urlString);
        if (postParams != null && !postParams.isEmpty()) {
            for (Map.Entry<String, String> params : postParams.entrySet()) {
                task.addForm(params.getKey(), params.getValue());
            }
        }

        String resultString = "";
        // Any exception, including a network failure, is swallowed and ends as a null return.
        try {
            resultString = HttpManager.getInstance().newCall(task).bodyString();
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(resultString)) {
            return resultString;
        }
        return null;
    }

    /**
     * client_id, sdk_version, os_type and device_name are always written. Every other field is
     * written only when its lookup is non-empty, so missing device data leaves that key out.
     * Existing keys with these names are overwritten.
     */
    private static void addCommonParams(HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>(16);
        }

        params.put("client_id", "YOUR_CLIENT_ID");

        String app_version = String.valueOf(AppUtils.getVersionCode());
        if (!TextUtils.isEmpty(app_version)) {
            params.put("version", app_version);
        }
        params.put("sdk_version", "2.1.6.0");
        String gid = AnalyticsAgent.getGid();
        if (!TextUtils.isEmpty(gid)) {
            params.put("gid", gid);
        }
        String iccid = DeviceUtils.echoString(BaseApplication.getApplication(), "");
        if (!TextUtils.isEmpty(iccid)) {
            params.put("iccid", iccid);
        }
        String imei = DensityUtil.getImei();
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", imei);
        }
        String mac = DeviceUtils.getWifiMacAddress(BaseApplication.getApplication());
        if (!TextUtils.isEmpty(mac)) {
            params.put("mac", mac);
        }
        String client_language = RegionCode.getRegionCode();
        if (!TextUtils.isEmpty(client_language)) {
            params.put("client_language", client_language);
        }
        String client_os = DensityUtil.getOsName();
        if (!TextUtils.isEmpty(client_os)) {
            params.put("client_os", client_os);
        }
        params.put("os_type", "android");
        String client_model = DensityUtil.getDeviceModel();
        if (!TextUtils.isEmpty(client_model)) {
            params.put("client_model", client_model);
        }
        String client_network = NetworkUtils.getNetworkType(BaseApplication.getApplication());
        if (!TextUtils.isEmpty(client_network)) {
            params.put("client_network", client_network);
        }

        String client_channel_id = AppConfig.getConfig().getChannelId();
        if (!TextUtils.isEmpty(client_channel_id)) {
            params.put("client_channel_id", client_channel_id);
        }
        // Written even when the brand or model part is empty.
        String device_name = DensityUtil.getDeviceBrand() + "_" + Build.MODEL;
        params.put("device_name", device_name);
    }

    /**
     * Appends each pair whose key and value are both non-empty, URL-encoded. The separator is "?"
     * until the builder contains one, then "&". Example: "/a" with {k=v, n=""} gives "/a?k=v"
     * because the empty value is skipped, and "/a?x=1" with {k=v} gives "/a?x=1&k=v". A null map
     * returns url unchanged, and HashMap iteration leaves the parameter order unfixed.
     */
    private static String appendQuery(String url, HashMap<String, String> params) {
        if (params == null) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> next : params.entrySet()) {
            if (!TextUtils.isEmpty(next.getKey()) && !TextUtils.isEmpty(next.getValue())) {
                String str = "?";
                if (sb.indexOf(str) >= 0) {
                    str = "&";
                }
                sb.append(str);
                sb.append(URLEncoder.encode(next.getKey()));
                sb.append("=");
                sb.append(URLEncoder.encode(next.getValue()));
            }
        }
        return sb.toString();
    }
}
