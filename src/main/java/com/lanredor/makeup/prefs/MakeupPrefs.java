/*
 * Provides static getters and setters over the "MAKEUP_DATA" preference file, each bound to one
 * fixed key. When a key is unset, the getter returns the default passed in: true for the guide
 * page and the Facebook SDK ad flag, false for the user-plan flag, and 0 for the start count.
 * clearPrefs wipes the whole file, so afterwards every getter here returns its default again.
 */
package com.lanredor.makeup.prefs;

import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeup.app.MakeupApplication;

public class MakeupPrefs {

    public static boolean isShowGuidePage() {
        return PreferenceUtils.getBoolean("MAKEUP_DATA", "SHOWGUIDEPAGE", true);
    }

    /**
     * Writes the same key that isShowGuidePage reads; once false is stored, that getter returns
     * false until clearPrefs runs.
     */
    public static void setShowGuidePage(Boolean show) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "SHOWGUIDEPAGE", show);
    }

    public static boolean isShowedUserPlan() {
        return PreferenceUtils.getBoolean("MAKEUP_DATA", "SHOWED_USER_PLAN", false);
    }

    public static void setShowedUserPlan(Boolean show) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "SHOWED_USER_PLAN", show);
    }

    public static void setSegment(boolean segment) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "SEGMENT", segment);
    }

    public static void setCheckRecommendBox(boolean check) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "CHECK_RECOMMOND_BOX", check);
    }

    public static boolean isFacebookSdkAd() {
        return PreferenceUtils.getBooleanValue("MAKEUP_DATA", "KEY_FACEBOOK_SDK_AD", true);
    }

    public static void setFacebookSdkAd(boolean isFacebookSdkAd) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "KEY_FACEBOOK_SDK_AD", isFacebookSdkAd);
    }

    public static int getStartCount() {
        // Returns 0 until setStartCount has stored a value; any counting happens in the callers.
        return PreferenceUtils.getIntOrDefault("MAKEUP_DATA", "START_COUNT", 0);
    }

    public static void setStartCount(int count) {
        PreferenceUtils.putInt("MAKEUP_DATA", "START_COUNT", count);
    }

    public static void setSwitchGuide(boolean switchGuide) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "SWITCH_GUIDE", switchGuide);
    }

    public static void setSwitchCompare(boolean switchCompare) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "SWITCH_COMPARE", switchCompare);
    }

    public static void setGomeiyanSwitch(boolean gomeiyanSwitch) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "KEY_GOMEIYAN_SWITCH", gomeiyanSwitch);
    }

    public static void setDspSwitch(boolean dspSwitch) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "KEY_DSP_SWITCH", dspSwitch);
    }

    public static void setTipsHwSwitch(boolean isShow) {
        PreferenceUtils.putBoolean("MAKEUP_DATA", "KEY_TIPS_HW_SWITCH", isShow);
    }

    public static void clearPrefs() {
        // Needs the application instance and removes every key stored in MAKEUP_DATA at once.
        PreferenceUtils.clearPrefs(MakeupApplication.getInstance(), "MAKEUP_DATA");
    }
}
