/*
 * Static logger that writes to Android's log under one tag, prefixing each message with the class
 * name, and drops everything while disabled, which is the default. The throttled variants share a
 * single last_time, so a message written at any level restarts the window for all three levels.
 * debug, warn and error pass a throttle of 0, so they log whenever the clock has not gone
 * backward.
 */
package com.lanredor.makeup.library.opengl.util;

import android.util.Log;

public class GlLog {
    private static final String TAG = "MLOpenGL";
    private static boolean enabled = false;
    /**
     * Time in milliseconds of the last throttled message; it changes only when a message is
     * actually written.
     */
    private static long last_time = 0;

    public GlLog() {
    }

    public static void debug(String className, String string) {
        debugThrottled(className, string, 0L);
    }

    public static void debugThrottled(String className, String string,
            long throttleMillisecond) {
        if (enabled) {
            long now_time = System.currentTimeMillis();
            long delta_time = now_time - last_time;
            // For example, with the last message at 1000, a throttle of 500 and a call at 1300,
            // the delta is 300, so the message is dropped and last_time stays 1000.
            if (delta_time >= throttleMillisecond) {
                last_time = now_time;
                Log.d(TAG, "[" + className + "] " + string);
            }
        }
    }

    /**
     * The Throwable overloads ignore throttling and leave last_time untouched.
     */
    public static void error(String className, String string, Throwable le) {
        if (enabled) {
            Log.e(TAG, "[" + className + "] " + string, le);
        }
    }

    public static void error(String className, Throwable le) {
        if (enabled) {
            Log.e(TAG, "[" + className + "] ", le);
        }
    }

    public static void setEnabled(boolean enabled) {
        GlLog.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void warn(String className, String string) {
        warnThrottled(className, string, 0);
    }

    public static void warnThrottled(String className, String string,
            int throttleMillisecond) {
        if (enabled) {
            long now_time = System.currentTimeMillis();
            long delta_time = now_time - last_time;
            if (delta_time >= throttleMillisecond) {
                last_time = now_time;
                Log.w(TAG, "[" + className + "] " + string);
            }
        }
    }

    public static void error(String className, String string) {
        errorThrottled(className, string, 0L);
    }

    public static void errorThrottled(String className, String string,
            long throttleMillisecond) {
        if (enabled) {
            long now_time = System.currentTimeMillis();
            long delta_time = now_time - last_time;
            if (delta_time >= throttleMillisecond) {
                last_time = now_time;
                Log.e(TAG, "[" + className + "] " + string);
            }
        }
    }
}
