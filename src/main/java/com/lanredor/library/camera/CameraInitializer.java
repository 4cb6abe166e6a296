package com.lanredor.library.camera;

import android.content.Context;

import com.lanredor.library.camera.yuvutil.ContextHolder;

/**
 * Keeps the application Context for the camera library's parts that have none of their own (the
 * native YUV loader).
 */
public class CameraInitializer {

    public static void init(Context context) {
        if (context != null) {
            ContextHolder.setContext(context.getApplicationContext());
        }
    }
}
