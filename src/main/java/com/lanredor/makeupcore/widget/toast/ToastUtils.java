/*
 * Every toast goes through post, which runs the show step directly on the main thread and posts it
 * to the main looper otherwise, so the shared current toast is only read and written on the main
 * thread. Each show cancels the previous toast before making a new one from the application
 * context. A yOffset of -1 keeps the default position. The int overloads resolve their string on
 * the calling thread.
 */
package com.lanredor.makeupcore.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.lanredor.library.application.BaseApplication;

/**
 * Shows one toast at a time on the main thread: a new one replaces the one on screen.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    public static void show(int resId) {
        show(BaseApplication.getApplication().getString(resId));
    }

    public static void show(CharSequence text) {
        post(text, Toast.LENGTH_SHORT, -1);
    }

    public static void showLong(int resId) {
        post(BaseApplication.getApplication().getString(resId), Toast.LENGTH_LONG, -1);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    /** Shown at the top, yOffset pixels down. */
    public static void showWithOffset(CharSequence text, int yOffset) {
        post(text, Toast.LENGTH_SHORT, yOffset);
    }

    /**
     * Always posted, even from the main thread, so it runs only after whatever the main queue
     * already holds.
     */
    public static void cancel() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                    current = null;
                }
            }
        });
    }

    private static void post(final CharSequence text, final int duration, final int yOffset) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.cancel();
                }
                current = Toast.makeText(BaseApplication.getApplication(), text, duration);
                // Any negative offset, not only -1, leaves the toast at its default position.
                if (yOffset >= 0) {
                    current.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
                }
                current.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
