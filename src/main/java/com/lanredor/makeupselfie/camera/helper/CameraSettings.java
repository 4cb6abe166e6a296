/*
 * Stores two boolean flags under the "SELFIE_CAMERA" preference group through PreferenceUtils:
 * whether spot removal is enabled, and whether the custom makeup guide has been shown.
 */
package com.lanredor.makeupselfie.camera.helper;

import com.lanredor.library.util.storage.PreferenceUtils;

public class CameraSettings {
    public static void setRemoveSpotsEnabled(boolean enabled) {
        PreferenceUtils.putBoolean("SELFIE_CAMERA", "BEAUTY_REMOVE_SPOTS_ENABLE", enabled);
    }

    public static boolean isRemoveSpotsEnabled() {
        return PreferenceUtils.getBoolean("SELFIE_CAMERA", "BEAUTY_REMOVE_SPOTS_ENABLE", false);
    }

    /**
     * Reads false until setCustomMakeupGuideShown runs; this class has no method that sets it back
     * to false.
     */
    public static boolean isCustomMakeupGuideShown() {
        return PreferenceUtils.getBoolean("SELFIE_CAMERA", "CUSTOM_MAKEUP_MODE_GUIDE_SHOWN", false);
    }

    public static void setCustomMakeupGuideShown() {
        PreferenceUtils.putBoolean("SELFIE_CAMERA", "CUSTOM_MAKEUP_MODE_GUIDE_SHOWN", true);
    }
}
