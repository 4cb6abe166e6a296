/*
 * Stores whether the bundled part list has been imported, as a boolean in the blink_data
 * preferences that reads false when unset.
 */
package com.lanredor.makeupeditor.material.local.part;

import android.content.Context;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.storage.PreferenceUtils;

public class PartParsePrefs {

    public static void setPartsParsed(boolean isParsed) {
        PreferenceUtils.putBoolean("blink_data", "IS_PARSER_LOCAL_PART", isParsed);
    }

    public static boolean isPartsParsed() {
        return PreferenceUtils.getBoolean("blink_data", "IS_PARSER_LOCAL_PART", false);
    }

    /**
     * Clears the whole preference file, not only this flag, so the import runs again on the next
     * loadLocalMaterials call.
     */
    public static void clearPreferences() {
        Context applicationContext = BaseApplication.getInstance();
        PreferenceUtils.clearPrefs(applicationContext, "blink_data");
    }

}
