/*
 * Static helpers that report makeup-related user actions straight to AnalyticsAgent, without
 * passing through the composite tracker or its Firebase backend. Most of them build a small map
 * whose keys are Chinese labels, and changing those strings changes the reported parameter names.
 */
package com.lanredor.makeupcore.analytics.events;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;

import java.util.HashMap;
import java.util.Map;

/**
 * 试妆事件的定义。
 */
public class MakeupEvents {
    public static void logFinetuneClick() {
        // The only event here without parameters; it uses the overload that takes an EventType,
        // marked ACTION.
        AnalyticsAgent.logEvent("universal_finetune_click", EventType.ACTION);
    }

    public static void logGoodiesEnter(String entry) {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("入口", entry);

        AnalyticsAgent.logEvent("universal_goodies_enter", params);
    }

    public static void logMakeupDownload(String type, String makeup) {
        Map<String, String> params = new HashMap<String, String>(1);
        // The caller's type string becomes the parameter key and the makeup becomes the value, so
        // each download type reports under its own key.
        params.put(type, makeup);

        AnalyticsAgent.logEvent("universal_makeup_download", params);
    }

    public static void logManageDelete(String makeup, boolean isFavoriteMakeup) {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("删除妆容", makeup);
        // The boolean is reported as the strings 是 or 否, not as true or false.
        params.put("是否为我最爱", isFavoriteMakeup ? "是" : "否");

        AnalyticsAgent.logEvent("universal_manage_delete", params);
    }

    public static void logMakeupManage(String entry) {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("入口", entry);

        AnalyticsAgent.logEvent("universal_makeupmanage", params);
    }

    public static void logFavoriteConfirm(String makeup) {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("最爱妆容", makeup);

        AnalyticsAgent.logEvent("universal_favorite_confirm", params);
    }

    public static void logFavoriteDiscard(String makeup) {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("取消妆容", makeup);

        AnalyticsAgent.logEvent("universal_favorite_discard", params);
    }

    public static void logTakePictureFail(String source) {
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("来源", source);

        AnalyticsAgent.logEvent("take_picture_fail", params);
    }
}
