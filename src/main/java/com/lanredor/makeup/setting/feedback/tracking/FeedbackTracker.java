package com.lanredor.makeup.setting.feedback.tracking;

import com.lanredor.library.analytics.AnalyticsAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the openings of the feedback screen by where they came from.
 */
public class FeedbackTracker {
    public static void track(String source) {
        Map<String, String> params = new HashMap<>(1);
        params.put("source", source);
        AnalyticsAgent.logEvent("feedback_enter", params);
    }
}
