package com.lanredor.library.camera.yuvutil;

import android.content.Context;

/**
 * The application Context that YuvUtils loads its native library with.
 */
public class ContextHolder {
    private static volatile Context context;

    public static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }
}
