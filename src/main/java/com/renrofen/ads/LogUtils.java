package com.renrofen.ads;

import android.util.Log;

/**
 * The app's log lines, under one tag.
 */
public final class LogUtils {
    private static final String TAG = "BLINK";

    private LogUtils() {
    }

    public static void logE(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logI(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logD(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    /** Logs the name of the method that called this one. */
    public static void showCurrentMethodName() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length > 3) {
            Log.d(TAG, trace[3].getClassName() + "." + trace[3].getMethodName());
        }
    }
}
