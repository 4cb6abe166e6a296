/*
 * Thin static wrappers over named SharedPreferences files opened in private mode. Every method
 * except clearPrefs finds its file by name through getPrefs and BaseApplication's application
 * context. Setters use apply, so the in-memory value changes at once and the disk write happens
 * asynchronously. clearPrefs takes its own Context and uses commit, which writes synchronously.
 */
package com.lanredor.library.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanredor.library.application.BaseApplication;

public class PreferenceUtils {

    public static void putInt(String SharedPrefs, String key, int value) {
        getPrefs(SharedPrefs).edit().putInt(key, value).apply();
    }

    public static int getInt(String SharedPrefs, String key) {
        // A missing key gives -1, which cannot be told apart from a stored -1. Reading a key that
        // was stored as another type throws ClassCastException.
        return getPrefs(SharedPrefs).getInt(key, -1);
    }

    public static void putLong(String SharedPrefs, String key, long value) {
        getPrefs(SharedPrefs).edit().putLong(key, value).apply();
    }

    public static long getLong(String SharedPrefs, String key, long defaultValue) {
        return getPrefs(SharedPrefs).getLong(key, defaultValue);
    }

    public static SharedPreferences getPrefs(final String name) {
        // The application context is used so no Activity is held. The framework caches each named
        // file, so repeated calls are cheap.
        return BaseApplication.getInstance().getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(String SharedPrefs, String key, String value) {
        getPrefs(SharedPrefs).edit().putString(key, value).apply();
    }

    public static String getString(String SharedPrefs, String key, String defaultValue) {
        return getPrefs(SharedPrefs).getString(key, defaultValue);
    }

    public static void clearPrefs(Context context, String name) {
        SharedPreferences settings = context.getApplicationContext().getSharedPreferences(name,
                                                                                          Context.MODE_PRIVATE);
        // commit blocks until the emptied file is written and returns a result, which is ignored
        // here.
        settings.edit().clear().commit();
    }

    public static void putBoolean(String SharedPrefs, String key, boolean value) {
        getPrefs(SharedPrefs).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String SharedPrefs, String key, boolean defaultValue) {
        return getPrefs(SharedPrefs).getBoolean(key, defaultValue);
    }

    /**
     * defaultValue is only the value returned when the key is absent.
     */
    public static int getIntOrDefault(String SharedPrefs, String key, int defaultValue) {
        return getPrefs(SharedPrefs).getInt(key, defaultValue);
    }

    public static boolean getBooleanValue(String sharedPrefs, String key, boolean defaultValue) {
        return getPrefs(sharedPrefs).getBoolean(key, defaultValue);
    }

    /**
     * Behaves like getIntOrDefault; only the two-argument getInt falls back to -1.
     */
    public static int getInt(String SharedPrefs, String key, int defaultValue) {
        return getIntOrDefault(SharedPrefs, key, defaultValue);
    }
}
