/*
 * Static helpers that report save-and-share page events through AnalyticsAgent, holding no state
 * between calls. Navigation and guide events are sent as ACTION events, and the guide, banner and
 * compare events attach a one-entry map holding the guide id, the caller's count string or a fixed
 * location label.
 */
package com.lanredor.makeupsenior.saveshare.analytics;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;

import java.util.HashMap;
import java.util.Map;

public class ShareAnalytics {
    public static void logShareNext() {
        AnalyticsAgent.logEvent("editor_share_next", EventType.ACTION);
    }

    /**
     * Uses the overload without an event type. The count arrives already formatted as a string and
     * goes under a single key.
     */
    public static void logBannerShown(String countStr) {
        Map<String, String> map = new HashMap<>(1);
        map.put("Banner展示量", countStr);
        AnalyticsAgent.logEvent("ad_share_bottom_show", map);
    }

    public static void logShareHome() {
        AnalyticsAgent.logEvent("editor_share_home", EventType.ACTION);
    }

    public static void logBannerClicked(String countStr) {
        Map<String, String> map = new HashMap<>(1);
        map.put("Banner点击量", countStr);
        AnalyticsAgent.logEvent("ad_share_bottom_click", map);
    }

    public static void logPictureCompare() {
        Map<String, String> map = new HashMap<>(1);
        map.put("位置", "高级美妆保存分享页");
        AnalyticsAgent.logEvent("universal_picture_compare", EventType.ACTION,map);
    }

    public static void logShareXiuxiu() {
        AnalyticsAgent.logEvent("editor_share_xiuxiu", EventType.ACTION);
    }

    /**
     * Show and click use the same guide_id key, so the same id ties the two events together.
     */
    public static void logGuideShown(String guideId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("guide_id", guideId);
        AnalyticsAgent.logEvent("editor_share_guide_show", EventType.ACTION, map);
    }

    public static void logGuideClicked(String guideId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("guide_id", guideId);
        AnalyticsAgent.logEvent("editor_share_guide_click", EventType.ACTION, map);
    }
}
