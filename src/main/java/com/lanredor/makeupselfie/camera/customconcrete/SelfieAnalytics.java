/*
 * Sends three fixed action events through AnalyticsAgent. Two of them carry a single-entry
 * argument map whose value a boolean picks from two fixed strings.
 */
package com.lanredor.makeupselfie.camera.customconcrete;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;

import java.util.HashMap;
import java.util.Map;

public class SelfieAnalytics {

    public static void logLimitedEvent() {
        AnalyticsAgent.logEvent("selselfie_makeup_collect_limited", EventType.ACTION);
    }

    public static void logNamePopup(boolean 确定) {
        // The map is sized for its single key, whose value is chosen by the boolean parameter.
        Map<String, String> argMap = new HashMap<>(1);
        argMap.put("按键点击", 确定 ? "确定" : "取消");
        AnalyticsAgent.logEvent("selselfie_name_popup", EventType.ACTION, argMap);
    }

    public static void logDeleteEvent(boolean builtIn) {
        Map<String, String> argMap = new HashMap<>(1);
        argMap.put("删除的模块", builtIn ? "主题模式" : "定制模式");
        AnalyticsAgent.logEvent("selselfie_makeup_collect_delete", EventType.ACTION, argMap);
    }
}
