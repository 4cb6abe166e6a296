/*
 * Keeps a global enabled flag and one shared lastLogTime used by the throttled methods. A call
 * moves lastLogTime forward only when at least intervalMs has passed since the last move, so an
 * interval of 0 moves it whenever the clock has not gone backwards.
 */
package com.lanredor.library.camera.util;

public class CameraLogger {

    /**
     * Shared across all tags and methods, so each interval is measured from whichever call last
     * moved it, not per tag.
     */
    private static long lastLogTime = 0;

    private static boolean enabled = false;

    public static void log(String tag, String message) {
        logThrottled(tag, message, 0L);
    }

    /**
     * Calls that pass a literal int interval bind to this overload, which does not check the
     * enabled flag; logError and logVerbose do this. log passes 0L and reaches the long overload
     * below.
     */
    public static void logThrottled(String tag, String message, int intervalMs) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLogTime >= intervalMs) {
            lastLogTime = currentTime;
        }
    }

    public static void logThrottled(String tag, String message, long intervalMs) {
        if (!enabled) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLogTime >= intervalMs) {
            lastLogTime = currentTime;
        }
    }

    public static void logError(String tag, Throwable throwable) {
        logThrottled(tag, throwable.getMessage(), 0);
    }

    public static void logException(String tag, String message, Throwable throwable) {
    }

    public static void logException(String tag, Throwable throwable) {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
        // Keeps CameraLogSwitch in step with this flag.
        CameraLogSwitch.setEnabled(enable);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void logVerbose(String tag, String message) {
        logThrottled(tag, message, 0);
    }

    public static void logVerboseThrottled(String tag, String message, long intervalMs) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLogTime >= intervalMs) {
            lastLogTime = currentTime;
        }
    }
    public static void logInfo(String tag, String message) {
        logVerboseThrottled(tag, message, 0);
    }

}
