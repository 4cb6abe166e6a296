/*
 * Builds the HTTP headers that WebViewFragment sends with its initial loadUrl: a fixed protocol
 * version, OS and app versions, device and SIM identifiers, network type, location country, screen
 * size, the caller's source tag and the account uid. Only ver and resolution are always added.
 * Every other value is added only when non-empty, so a missing value leaves its key out instead of
 * sending a blank. Each call builds a new map from fresh lookups.
 */
package com.lanredor.makeupcore.webview;

import android.os.Build;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.aNotDup.AppUtils;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.location.LocationCache;
import com.lanredor.makeupcore.modular.router.UserCenterModuleRouter;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.DeviceUtils;

import java.util.HashMap;

public class WebViewHeaders {
    public static HashMap<String, String> buildHeaders(String from) {
        // Up to fifteen keys can be added, one per put below.
        HashMap<String, String> headers = new HashMap<>(15);
        // Always present, whatever the device reports.
        headers.put("ver", "1");
        String osVer = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(osVer)) {
            headers.put("os-version", osVer);
        }

        String appVer = String.valueOf(AppUtils.getVersionCode());
        if (!TextUtils.isEmpty(appVer)) {
            headers.put("app-version", appVer);
        }

        String imei = DensityUtil.getImei();
        if (!TextUtils.isEmpty(imei)) {
            headers.put("imei", imei);
        }

        // The source tag comes from the caller, such as CommonWebViewExtra.mFrom; null or empty
        // leaves the key out.
        if (!TextUtils.isEmpty(from)) {
            headers.put("from", from);
        }

        String model = DensityUtil.getModel();
        if (!TextUtils.isEmpty(model)) {
            headers.put("model", model);
        }

        String channel = AppConfig.getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            headers.put("channel", channel);
        }

        String cc = LocationCache.getLocationBean().getCountry_code();
        if (!TextUtils.isEmpty(cc)) {
            headers.put("country", cc);
        }

        // Always added, width first and joined with '*', for example 1080*1920.
        headers.put("resolution", DensityUtil.getScreenWidth() + "*" + DensityUtil.getScreenHeight());

        // The value DeviceUtils.echoString returns for the application context and an empty second
        // argument is sent under the iccid key.
        String iccid = DeviceUtils.echoString(BaseApplication.getApplication(), "");
        if (!TextUtils.isEmpty(iccid)) {
            headers.put("iccid", iccid);
        }

        String androidid = DeviceUtils.getAndroidId();
        if (!TextUtils.isEmpty(androidid)) {
            headers.put("android-id", androidid);
        }

        String carrier = DeviceUtils.getSimOperatorName(BaseApplication.getApplication());
        if (!TextUtils.isEmpty(carrier)) {
            headers.put("carrier", carrier);
        }

        String networkType = DeviceUtils.getNetworkType(BaseApplication.getApplication());
        if (!TextUtils.isEmpty(networkType)) {
            headers.put("network", networkType);
        }

        String macAddr = DeviceUtils.getWifiMacAddress(BaseApplication.getApplication());
        if (!TextUtils.isEmpty(macAddr)) {
            headers.put("mac-addr", macAddr);
        }

        // Added only when UserCenterModuleRouter returns a non-empty account uid.
        String uid = UserCenterModuleRouter.getAccountUid();
        if (!TextUtils.isEmpty(uid)) {
            headers.put("uid", uid);
        }

        return headers;
    }
}
