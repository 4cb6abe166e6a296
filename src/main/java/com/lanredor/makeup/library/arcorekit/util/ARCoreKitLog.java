/*
 * Filters Android logcat output by one static threshold shared by the whole process. Each error,
 * warning or debug call compares that threshold with its own level and, if it passes, forwards to
 * Log.e, Log.w or Log.d, putting "noMsg" in place of a null message. The two-argument forms pass a
 * null throwable, so the overload without a throwable is used. setDebugLevel changes the threshold
 * for every later call from any class.
 */
package com.lanredor.makeup.library.arcorekit.util;

import android.util.Log;

/**
 * ARCoreKit日志打印工具
 */
public class ARCoreKitLog {
    /**
     * Threshold read by every call; the VERBOSE default lets error, warning and debug messages all
     * through.
     */
    private static ARCoreKitLog.DebugLevel level = ARCoreKitLog.DebugLevel.VERBOSE;
    private static String defaultTag = "MLARCoreKit";
    private static String debugUser = "DebugUser";

    public ARCoreKitLog() {
    }

    public static void setDebugLevel(ARCoreKitLog.DebugLevel pDebugLevel) {
        if (pDebugLevel == null) {
            throw new IllegalArgumentException("pDebugLevel must not be null!");
        } else {
            level = pDebugLevel;
        }
    }

    public static void debug(String tag, String msg) {
        debug(tag, msg, (Throwable)null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        // Passes only when the threshold sits at DEBUG or after it in the enum, so only DEBUG and
        // VERBOSE print debug messages.
        if (level.isSameOrLessThan(ARCoreKitLog.DebugLevel.DEBUG)) {
            if (msg == null) {
                msg = "noMsg";
            }

            if (t == null) {
                Log.d(tag, msg);
            } else {
                Log.d(tag, msg, t);
            }
        }
    }

    public static void error(String tag, String msg) {
        error(tag, msg, (Throwable)null);
    }

    public static void error(String tag, String msg, Throwable t) {
        if (level.isSameOrLessThan(ARCoreKitLog.DebugLevel.ERROR)) {
            if (msg == null) {
                msg = "noMsg";
            }

            if (t == null) {
                Log.e(tag, msg);
            } else {
                Log.e(tag, msg, t);
            }
        }
    }

    public static void warning(String tag, String msg) {
        warning(tag, msg, (Throwable)null);
    }

    public static void warning(String tag, String msg, Throwable t) {
        if (level.isSameOrLessThan(ARCoreKitLog.DebugLevel.WARNING)) {
            if (msg == null) {
                msg = "noMsg";
            }

            if (t == null) {
                Log.w(tag, msg);
            } else {
                Log.w(tag, msg, t);
            }
        }
    }

    public static enum DebugLevel {
        NONE,
        ERROR,
        WARNING,
        INFO,
        DEBUG,
        VERBOSE;

        /**
         * ALL is another name for VERBOSE, the most permissive level.
         */
        public static ARCoreKitLog.DebugLevel ALL = VERBOSE;

        private DebugLevel() {
        }

        /**
         * True when this level's ordinal is not below comparison's. For example, with the
         * threshold at WARNING (ordinal 2), ERROR (1) passes and DEBUG (4) does not; a NONE
         * threshold (0) silences error, warning and debug alike.
         */
        public boolean isSameOrLessThan(ARCoreKitLog.DebugLevel comparison) {
            return this.compareTo(comparison) >= 0;
        }
    }
}
