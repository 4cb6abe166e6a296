package com.lanredor.makeup.library.camerakit.media;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands camera and render-thread callbacks over to the main thread, where their hooks show
 * dialogs and start screens.
 */
public class BackgroundExecutor {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public void execute(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
