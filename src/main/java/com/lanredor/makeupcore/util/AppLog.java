/*
 * Static helpers that return fixed values: logging is reported as disabled, both version getters
 * return the same string, and logPair still writes at error level on every call.
 */
package com.lanredor.makeupcore.util;

import android.util.Log;

public class AppLog {

    public static boolean isEnabled() {
        return false;
    }

    public static String getLibVersion() {
        return "5.5.15";
    }

    public static String getLibVersionName() {
        return "5.5.15";
    }

    public static boolean logPair(String str, String str2) {
        Log.e("Glint", "str: " + str + " " + "str2: " + str2);
        return true;
    }
}
