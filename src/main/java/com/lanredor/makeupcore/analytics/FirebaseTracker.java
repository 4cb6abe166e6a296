/*
 * Sends events to Firebase Analytics. Before the caller's own parameters, it adds the local IPv4
 * address, the A/B test codes and the current session id to every event's bundle. The session id
 * is pushed in from outside through setSessionId, which TeemoTracker's session listener calls, so
 * events logged before that carry a null session_id. The class is a holder-based singleton bound
 * to the application context when it is constructed.
 */
package com.lanredor.makeupcore.analytics;

import android.os.Bundle;

import com.lanredor.library.analytics.sdk.utils.DeviceUtil;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.abtest.AbTestHelper;
import com.lanredor.makeupcore.util.DeviceUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanredor.library.util.bNotDup.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Firebase的统计功能。
 */
public class FirebaseTracker implements AnalyticsTracker {
    private FirebaseAnalytics firebase;
    private String sessionId;

    private FirebaseTracker() {
        firebase = FirebaseAnalytics.getInstance(BaseApplication.getApplication());
    }

    public static FirebaseTracker getInstance() {
        return InstanceHolder.get();
    }

    @Override
    public void init() {
        // Intentional empty.
    }

    @Override
    public void setUserId(String id) {
        firebase.setUserProperty("uid", id);
    }

    @Override
    public void logEvent(String name, Map<String, String> params) {
        Bundle bundle = new Bundle();

        String ip = DeviceUtils.getLocalIpv4Address();
        bundle.putString("local_ip", ip);
        String abCodes = AbTestHelper.getAbCodes();
        bundle.putString("ab_codes", abCodes);
        bundle.putString("session_id", sessionId);

        // Caller parameters are copied after the fixed keys, so a caller key such as local_ip or
        // session_id overwrites the value put above.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }

        firebase.logEvent(name, bundle);
    }

    public void setAnalyticsEnabled(boolean enabled) {
        firebase.setAnalyticsCollectionEnabled(enabled);
    }

    public void setServerId(String id) {
        firebase.setUserProperty("server_id", id);
    }

    /**
     *  发送一个附带设备标识的页面打开事件
     */
    public void trackPageStart() {
        // Capacity 4 matches the four identifiers; logEvent adds its own fixed keys to the bundle,
        // not to this map.
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("imei", DensityUtil.getImei());
        params.put("iccid", DeviceUtil.IdentifyUtil.getICCID(BaseApplication.getApplication(), null));
        params.put("mac_addr", DeviceUtils.getWlanMacAddress());
        params.put("android_id", DeviceUtils.getAndroidId());
        logEvent("page_start", params);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private static final class InstanceHolder {
        private static final FirebaseTracker instance = new FirebaseTracker();

        static FirebaseTracker get() {
            return instance;
        }
    }
}
