/*
 * Stores one boolean flag for the tip dialog in the "SelfieCameraSP" preference file via
 * PreferenceUtils. Reads return false until a value has been written.
 */
package com.lanredor.makeupselfie.save.stats;

import com.lanredor.library.util.storage.PreferenceUtils;

/**
 * for selfie camera preferences
 *
 */
public class SelfieCameraPrefs {
    private static final String SP_FILE_NAME = "SelfieCameraSP";

    private static final String SHOW_TIP_DIALOG = "SHOW_TIP_DIALOG";

    public static void setShowTipDialog(boolean value) {
        PreferenceUtils.putBoolean(SP_FILE_NAME, SHOW_TIP_DIALOG, value);
    }

    public static boolean isShowTipDialog() {
        return PreferenceUtils.getBoolean(SP_FILE_NAME, SHOW_TIP_DIALOG, false);
    }
}
