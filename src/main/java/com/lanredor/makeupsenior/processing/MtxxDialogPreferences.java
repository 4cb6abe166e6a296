/*
 * Stores and reads one boolean in the "SeniorMakeup" preference store under SHOW_GO_MTXX_DIALOG;
 * it reads false until set.
 */
package com.lanredor.makeupsenior.processing;

import com.lanredor.library.util.storage.PreferenceUtils;

public class MtxxDialogPreferences {

    public static void setShowGoMtxxDialog(boolean show) {
        PreferenceUtils.putBoolean("SeniorMakeup", "SHOW_GO_MTXX_DIALOG", show);
    }

    public static boolean getShowGoMtxxDialog() {
        return PreferenceUtils.getBooleanValue("SeniorMakeup", "SHOW_GO_MTXX_DIALOG", false);
    }
}
