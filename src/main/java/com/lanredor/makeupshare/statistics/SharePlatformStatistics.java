package com.lanredor.makeupshare.statistics;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;
import com.lanredor.makeupshare.platform.SharePlatform;

import java.util.HashMap;

/**
 * Logs which target a share went to, and from which part of the app.
 */
public class SharePlatformStatistics {

    public enum Module {
        UNDEFINE,
        FACIAL_ANALYSIS_SHARE
    }

    public static void recordShare(Module module, SharePlatform platform) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("module", String.valueOf(module));
        params.put("platform", platform.getPlatformName());
        AnalyticsAgent.logEvent("share_platform_click", EventType.ACTION, params);
    }
}
