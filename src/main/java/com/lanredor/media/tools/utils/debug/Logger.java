/*
 * Wraps android.util.Log behind one static level filter. Each level has a one-argument form that
 * fills in the default tag and a null throwable. That form forwards to a three-argument method,
 * which checks the static level against the message's level and then calls the matching Log
 * method, passing the throwable only when it is non-null. The checks rely on the declaration order
 * of the enum constants. The two-argument debug and errorTagged both log at error level, putting
 * the caller's tag in brackets in front of the message, while the two-argument verbose keeps the
 * caller's tag.
 */
package com.lanredor.media.tools.utils.debug;

import android.util.Log;

public class Logger {

    public enum LoggerLevel {
        NONE, ERROR, WARNING, INFO, Logger, VERBOSE;

        public static LoggerLevel ALL = VERBOSE;

        /**
         * Returns true when this level is declared at or after otherLevel. For example, VERBOSE
         * (ordinal 5) checked against INFO (3) returns true, while ERROR (1) checked against INFO
         * returns false.
         */
        public boolean isSameOrLessThan(LoggerLevel otherLevel) {
            return this.compareTo(otherLevel) >= 0;
        }
    };

    private static String tag = "MMTOOLS";
    private static String prefix = "";

    /**
     * This is the active threshold. At VERBOSE every level-checked call is logged; at NONE nothing
     * is logged, because each check compares against ERROR or a later constant.
     */
    private static LoggerLevel level = LoggerLevel.VERBOSE;

    public static void debug(String message) {
        debug(tag, message, null);
    }

    // Logged at error level under the default tag, with the given tag as a prefix
    public static void debug(String TAG, String message) {
        error(tag, "[" + TAG + "]" + message, null);
    }

    public static void verbose(String message) {
        verbose(tag, message, null);
    }

    public static void verbose(String TAG, String message) {
        verbose(TAG, message, null);
    }

    public static void debug(String TAG, String message, Throwable throwable) {
        // Debug output is gated on the constant named Logger, so it appears only while level is
        // Logger or VERBOSE.
        if (level.isSameOrLessThan(LoggerLevel.Logger)) {
            if (throwable != null) {
                Log.d(TAG, message, throwable);
            } else {
                Log.d(TAG, message);
            }
        }
    }

    public static void verbose(String TAG, String message, Throwable throwable) {
        if (level.isSameOrLessThan(LoggerLevel.VERBOSE)) {
            if (throwable != null) {
                Log.v(TAG, message, throwable);
            } else {
                Log.v(TAG, message);
            }
        }
    }

    public static void info(String message) {
        info(tag, message, null);
    }

    public static void info(String TAG, String message, Throwable throwable) {
        if (level.isSameOrLessThan(LoggerLevel.INFO)) {
            if (throwable != null) {
                Log.i(TAG, message, throwable);
            } else {
                Log.i(TAG, message);
            }
        }
    }

    public static void warning(String message) {
        warning(tag, message, null);
    }

    public static void warning(String TAG, String message, Throwable throwable) {
        if (level.isSameOrLessThan(LoggerLevel.WARNING)) {
            if (throwable != null) {
                Log.w(TAG, message, throwable);
            } else {
                Log.w(TAG, message);
            }
        }
    }

    public static void error(String message) {
        error(tag, message, null);
    }

    // Logged under the default tag, with the given tag as a prefix
    public static void errorTagged(String TAG, String message) {
        error(tag, "[" + TAG + "]" + message, null);
    }

    public static void error(String TAG, String message, Throwable throwable) {
        if (level.isSameOrLessThan(LoggerLevel.ERROR)) {
            if (throwable != null) {
                Log.e(TAG, message, throwable);
            } else {
                Log.e(TAG, message);
            }
        }
    }

}
