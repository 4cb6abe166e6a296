/*
 * Keeps download settings in the "DownloadSP" preference store through PreferenceUtils, as paired
 * static setters and getters over fixed keys. Background downloads and notification downloads each
 * keep their own version code and path, and two flags control the home dialog and the background
 * switch.
 */
package com.lanredor.makeup.service.download;

import com.lanredor.library.util.storage.PreferenceUtils;

public class DownloadPreferences {

    public static void setBackgroundDownloadVersionCode(int value) {
        PreferenceUtils.putInt("DownloadSP", "BACKGROUND_DOWNLOAD_VERSION_CODE", value);
    }

    public static void setBackgroundDownloadPath(String value) {
        PreferenceUtils.putString("DownloadSP", "BACKGROUND_DOWNLOAD_PATH", value);
    }

    public static void setHomeShowBackgroundDownloadDialog(boolean value) {
        PreferenceUtils.putBoolean("DownloadSP", "HOME_SHOW_BACKGROUND_DOWNLOAD_DIALOG", value);
    }

    /**
     * Falls back to -1 when no version code has been stored, so callers can tell "never recorded"
     * apart from any real code they save.
     */
    public static int getBackgroundDownloadVersionCode() {
        return PreferenceUtils.getInt("DownloadSP", "BACKGROUND_DOWNLOAD_VERSION_CODE", -1);
    }

    /**
     * The dialog is shown by default: this reads true until
     * setHomeShowBackgroundDownloadDialog(false) has been called.
     */
    public static boolean isHomeShowBackgroundDownloadDialog() {
        return PreferenceUtils.getBoolean("DownloadSP", "HOME_SHOW_BACKGROUND_DOWNLOAD_DIALOG", true);
    }

    public static void setNotificationDownloadVersionCode(int value) {
        PreferenceUtils.putInt("DownloadSP", "NOTIFICATION_DOWNLOAD_VERSION_CODE", value);
    }

    public static void setNotificationDownloadPath(String value) {
        PreferenceUtils.putString("DownloadSP", "NOTIFICATION_DOWNLOAD_PATH", value);
    }

    public static void setBackgroundSwitch(boolean value) {
        PreferenceUtils.putBoolean("DownloadSP", "BACKGROUND_SWITCH", value);
    }

    /**
     * Defaults to true, so background downloading counts as switched on until it is explicitly
     * stored as false.
     */
    public static boolean isBackgroundSwitch() {
        return PreferenceUtils.getBoolean("DownloadSP", "BACKGROUND_SWITCH", true);
    }

    /**
     * Uses the same -1 fallback as the background version code, but under a separate key, so the
     * two never overwrite each other.
     */
    public static int getNotificationDownloadVersionCode() {
        return PreferenceUtils.getInt("DownloadSP", "NOTIFICATION_DOWNLOAD_VERSION_CODE", -1);
    }

    /**
     * Falls back to the empty string when no notification path is stored, not null.
     */
    public static String getNotificationDownloadPath() {
        return PreferenceUtils.getString("DownloadSP", "NOTIFICATION_DOWNLOAD_PATH", "");
    }

    public static String getBackgroundDownloadPath() {
        return PreferenceUtils.getString("DownloadSP", "BACKGROUND_DOWNLOAD_PATH", "");
    }
}
