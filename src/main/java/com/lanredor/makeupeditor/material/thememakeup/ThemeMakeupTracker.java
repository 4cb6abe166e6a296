/*
 * Reports theme-makeup editor events to AnalyticsAgent: a bare recent-editor event, and an
 * impression event whose one-entry map carries the makeup id under the key 妆容ID.
 */
package com.lanredor.makeupeditor.material.thememakeup;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;

import java.util.HashMap;

public class ThemeMakeupTracker {

    public static void logRecentEditor() {
        AnalyticsAgent.logEvent("editor_recent");
    }

    public static void logMakeupImpression(ThemeMakeupConcrete concrete) {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("妆容ID", resolveMakeupId(concrete));
        AnalyticsAgent.logEvent("editor_thememakeup_impress", EventType.ACTION, map);
    }

    /**
     * An id equal to "-1" is logged as the fixed label 原图; any other id, including null, is
     * returned as it is.
     */
    private static String resolveMakeupId(ThemeMakeupConcrete concrete) {
        if (!"-1".equals(concrete.getMakeupId())) {
            return concrete.getMakeupId();
        } else {
            return "原图";
        }
    }
}
