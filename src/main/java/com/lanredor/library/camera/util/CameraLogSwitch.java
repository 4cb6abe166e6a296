/*
 * A second on/off gate in front of CameraLogger. Debug calls pass through only when this flag is
 * set, and isEnabled is true only when both this flag and CameraLogger's flag are on.
 */
package com.lanredor.library.camera.util;

public class CameraLogSwitch {

    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void debug(String tag, String message) {
        debugThrottled(tag, message, 0);
    }

    /**
     * 限流
     */
    public static void debugThrottled(String tag, String message, long log_frequency_duration_millis) {
        if (enabled) {
            CameraLogger.logThrottled(tag, message, log_frequency_duration_millis);
        }
    }

    public static boolean isEnabled() {
        return enabled && CameraLogger.isEnabled();
    }

}
