package com.lanredor.makeup.ginsight;

import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeupcore.util.PrivacySettings;

/**
 * The GInsight SDK's report: its data settings follow the user's consent, renewed at each report.
 */
public class GinsightHelper {
    private static final String PREFS = "GINSIGHT";
    private static final String KEY_REPORT_TIME = "LAST_REPORT_TIME";

    public static long getLastReportTime() {
        return PreferenceUtils.getLong(PREFS, KEY_REPORT_TIME, 0L);
    }

    public static void refresh() {
        PrivacySettings.applyPrivacySettings();
        PreferenceUtils.putLong(PREFS, KEY_REPORT_TIME, System.currentTimeMillis());
    }
}
