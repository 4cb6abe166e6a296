/*
 * Stores and reads one boolean in the software_information preferences, recording whether the user
 * privacy notice was shown. It reads false until set.
 */
package com.lanredor.makeupcore.util;

import com.lanredor.library.util.storage.PreferenceUtils;

public class PrivacyPrefs {
    public static void setShowedUserPrivacy(boolean showed) {
        PreferenceUtils.putBoolean("software_information", "SHOWED_USER_PRICACY", showed);
    }

    public static boolean isShowedUserPrivacy() {
        return PreferenceUtils.getBoolean("software_information", "SHOWED_USER_PRICACY", false);
    }
}
