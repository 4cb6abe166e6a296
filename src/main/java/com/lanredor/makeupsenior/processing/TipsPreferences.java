/*
 * Persists two tip flags in the "MAKEUP_DATA" preference store, each with a setter and a getter on
 * its own key.
 */
package com.lanredor.makeupsenior.processing;

import com.lanredor.library.util.storage.PreferenceUtils;

public class TipsPreferences {
    public static void setDoubleZoomTipShown(boolean shown) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "TIPS_HELP_DOUBLE_ZOOM", shown);
    }

    public static boolean getDoubleZoomTipShown() {
        // Reads false until set, so the double-zoom tip counts as not shown by default.
        return PreferenceUtils.getBoolean("MAKEUP_DATA", "TIPS_HELP_DOUBLE_ZOOM", false);
    }

    public static void setHairColorAdjustNetTip(boolean shown) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "TIPS_HAIR_COLOR_ADJUST_NET", shown);
    }

    public static boolean getHairColorAdjustNetTip() {
        // Unlike the double-zoom flag this defaults to true, so it reads true until
        // setHairColorAdjustNetTip stores a value.
        return PreferenceUtils.getBoolean("MAKEUP_DATA", "TIPS_HAIR_COLOR_ADJUST_NET", true);
    }
}
