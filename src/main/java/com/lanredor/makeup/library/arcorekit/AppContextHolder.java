package com.lanredor.makeup.library.arcorekit;

import android.content.Context;

/**
 * The application context and debug switch the AR kit reads; the app sets both at start-up.
 */
public class AppContextHolder {

    private static Context context;
    private static boolean debugMode;

    public static void setContext(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context get() {
        return context;
    }

    public static void setDebugMode(boolean debugMode) {
        AppContextHolder.debugMode = debugMode;
    }

    public static boolean isDebug() {
        return debugMode;
    }
}
