/*
 * Keeps, in one preference file, the time of the last successful error upload and the reject rules
 * JSON from the server, both read back by the uploader.
 */
package com.lanredor.makeupeditor.material.errorupload;

import com.lanredor.library.util.storage.PreferenceUtils;

public class MaterialErrorPrefs {

    private static final String PREF_NAME = "MaterialErrorSP";


    public static void saveLastUploadTime() {
        PreferenceUtils.putLong(PREF_NAME, "LAST_UPLOAD_TIME", System.currentTimeMillis());
    }

    public static void saveRejectCode(String errorCodes) {
        PreferenceUtils.putString(PREF_NAME, "REJECT_CODE", errorCodes);
    }

    public static long getLastUploadTime() {
        // Returns 0 when no upload has succeeded yet.
        return PreferenceUtils.getLong(PREF_NAME, "LAST_UPLOAD_TIME", 0L);
    }

    public static String getRejectCode() {
        // Empty when no rules are stored, which the uploader treats as no restriction.
        return PreferenceUtils.getString(PREF_NAME, "REJECT_CODE", "");
    }
}
