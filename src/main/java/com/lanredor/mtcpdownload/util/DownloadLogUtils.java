package com.lanredor.mtcpdownload.util;

import android.util.Log;

import com.lanredor.mtcpdownload.Constants;

/**
 * Debug log of the download library, on while Constants.CONFIG.DEBUG is.
 */
public class DownloadLogUtils {
    public static final boolean isEnabled = Constants.CONFIG.DEBUG;

    public static void d(String tag, String msg) {
        if (isEnabled) {
            Log.d(tag, msg);
        }
    }
}
