package com.lanredor.library.camera.strategy.log;

import android.util.Log;

/**
 * 策略配置层日志工具类
 */
public class StrategyLog {
    private static boolean enabled = false;
    /**
     * The debug and error throttles share this timestamp, so a message of either kind restarts the
     * interval for both.
     */
    private static long lastLogTime = 0;
    private static boolean verbose = false;
    
    /**
     * 打印调试日志
     *
     * @param tag 日志标签
     * @param message 日志内容
     */
    public static void debug(String tag, String message) {
        // An interval of 0 always passes the throttle, unless the clock moves backwards.
        debugThrottled(tag, message, 0);
    }
    
    /**
     * 打印错误日志
     * @param tag 日志标签
     * @param message 日志内容
     * @param throwable 异常
     */
    public static void error(String tag, String message, Throwable throwable) {
        // Errors with a throwable are printed only while enabled.
        if (enabled) {
            Log.e("MTCameraSDKStrategy", "[" + tag + "] " + message, throwable);
        }
    }
    
    /**
     * 打印异常日志
     * @param tag 日志标签
     * @param throwable 异常
     */
    public static void error(String tag, Throwable throwable) {
        if (enabled) {
            Log.e("MTCameraSDKStrategy", "[" + tag + "] ", throwable);
        }
    }
    
    /**
     * 检查日志是否启用
     * @return 是否启用
     */
    public static boolean isEnabled() {
        return enabled;
    }
    
    /**
     * 打印错误日志（简化版本）
     *
     * @param tag 日志标签
     * @param message 日志内容
     */
    public static void logError(String tag, String message) {
        // Unlike error(), this path prints even when enabled is false.
        logErrorThrottled(tag, message, 0);
    }
    
    /**
     * 限流打印错误日志
     *
     * @param tag 日志标签
     * @param message 日志内容
     * @param intervalMs 限流时间间隔（毫秒）
     */
    public static void logErrorThrottled(String tag, String message, long intervalMs) {
        long currentTime = System.currentTimeMillis();
        // Messages arriving within intervalMs of the last printed one are dropped, not queued.
        if (currentTime - lastLogTime >= intervalMs) {
            lastLogTime = currentTime;
            Log.e("MTCameraSDKStrategy", "[" + tag + "] " + message);
        }
    }
    
    /**
     * 限流打印调试日志
     *
     * @param tag 日志标签
     * @param message 日志内容
     * @param intervalMs 限流时间间隔（毫秒）
     */
    public static void debugThrottled(String tag, String message, long intervalMs) {
        if (enabled) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastLogTime >= intervalMs) {
                lastLogTime = currentTime;
                Log.d("MTCameraSDKStrategy", "[" + tag + "] " + message);
            }
        }
    }
}
