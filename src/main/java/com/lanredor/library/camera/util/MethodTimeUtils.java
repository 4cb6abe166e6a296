/*
 * Logs how long a method took when timing is enabled and the elapsed wall-clock time reaches the
 * 300 ms threshold.
 */
package com.lanredor.library.camera.util;

public class MethodTimeUtils {

    private static boolean timingEnabled;

    private static long slowThresholdMs = 300;

    /**
     * startTime must come from System.currentTimeMillis(), because the difference is taken against
     * that clock.
     */
    public static void logMethodTime(Object object, String methodName, long startTime) {
        if (!timingEnabled) {
            return;
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        // For example, a start of 1000 and an end of 1250 give 250 ms, which is below 300, so
        // nothing is logged.
        if (costTime < slowThresholdMs) {
            return;
        }
        final String logTag = "MethodTimeUtils";
        CameraLogger.logInfo(logTag, "in " + object +
                " ,method name: " + methodName + " cost time: " + costTime + " ms" + ", thread name:" + Thread.currentThread().getName());
    }

    public static boolean isTimingEnabled() {
        return timingEnabled;
    }
}
