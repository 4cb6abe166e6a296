package com.lanredor.core.types;

import android.util.Log;

/**
 * Log output of the native type library, under one tag.
 */
public class NDebug {
    private static final String TAG = "NDebug";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
