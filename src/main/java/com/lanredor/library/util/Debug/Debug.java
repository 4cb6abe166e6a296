/*
 * Routes log calls to android.util.Log at four severities, filtered by one process-wide threshold
 * that setLevel replaces. Each severity has convenience overloads that fill in the static default
 * tag or a null throwable, then hand off to a three-argument method. That method checks the
 * threshold, substitutes "noMsg" for a null message and picks the Log call with or without a
 * throwable. The threshold test is DebugLevel.isSameOrLessThan, which compares enum declaration
 * order.
 */
package com.lanredor.library.util.Debug;

import android.util.Log;

public class Debug {
    /**
     * Starts at VERBOSE, the highest ordinal, so every severity passes the threshold test until
     * setLevel lowers it.
     */
    private static DebugLevel level = DebugLevel.VERBOSE;
    /**
     * Tag used by the overloads that take no tag; the parameters named tag in other overloads
     * shadow this field.
     */
    private static String tag = "BLINK";
    private static String defaultTag = "BLINK";

    public static void setLevel(DebugLevel debugLevel) {
        // Null is rejected here because every log method calls level.isSameOrLessThan without a
        // null check.
        if (debugLevel == null) {
            throw new IllegalArgumentException("pDebugLevel must not be null!");
        }
        level = debugLevel;
    }

    public static void logStackTrace(Exception pException) {
        pException.printStackTrace();
    }

    public static void debug(String info) {
        debug(tag, info, null);
    }

    public static void debug(String tag, String info) {
        debug(tag, info, null);
    }

    public static void debug(String tag, String info, Throwable tr) {
        // Passes only when level is DEBUG or VERBOSE; for example with level WARNING the ordinal 2
        // is below DEBUG's 4, so nothing is logged.
        if (level.isSameOrLessThan(DebugLevel.DEBUG)) {
            if (info == null) {
                info = "noMsg";
            }
            if (tr == null) {
                Log.d(tag, info);
            } else {
                Log.d(tag, info, tr);
            }
        }
    }

    public static void debug(String info, Throwable tr) {
        debug(tag, info, tr);
    }

    public static void debug(Throwable tr) {
        debug(tag, tr);
    }

    public static void error(String info) {
        error(tag, info, null);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String tag, String info, Throwable tr) {
        if (level.isSameOrLessThan(DebugLevel.ERROR)) {
            if (info == null) {
                info = "noMsg";
            }
            if (tr == null) {
                Log.e(tag, info);
            } else {
                Log.e(tag, info, tr);
            }
        }
    }

    public static void error(String tag, Throwable tr) {
        // The null message becomes "noMsg" in the three-argument method, so error(tr) logs that
        // text under the default tag together with the throwable's stack trace.
        error(tag, null, tr);
    }

    public static void error(Throwable tr) {
        error(tag, tr);
    }

    // Logs at INFO level.
    public static void info(String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable tr) {
        if (level.isSameOrLessThan(DebugLevel.INFO)) {
            if (msg == null) {
                msg = "noMsg";
            }
            if (tr == null) {
                Log.i(tag, msg);
            } else {
                Log.i(tag, msg, tr);
            }
        }
    }

    public static void info(String info, Throwable tr) {
        info(tag, info, tr);
    }

    public static void warning(Throwable tr) {
        warning("", tr);
    }

    public static void warning(String tag, String info, Throwable tr) {
        if (level.isSameOrLessThan(DebugLevel.WARNING)) {
            if (info == null) {
                info = "noMsg";
            }
            if (tr == null) {
                Log.w(tag, info);
            } else {
                Log.w(tag, info, tr);
            }
        }
    }

    public static void warning(String info, Throwable tr) {
        warning(tag, info, tr);
    }

    public static void warning(String tag, String msg) {
        warning(tag, msg, null);
    }

    public enum DebugLevel implements Comparable<DebugLevel> {
        NONE,
        ERROR,
        WARNING,
        INFO,
        DEBUG,
        VERBOSE;

        /**
         * Alias for VERBOSE, the level that lets every severity through.
         */
        public
        static DebugLevel ALL = VERBOSE;

        /**
         * True when this level's ordinal is at least the argument's, so a threshold admits its own
         * severity and every lower ordinal; NONE admits nothing because every other constant has a
         * higher ordinal.
         */
        public boolean isSameOrLessThan(DebugLevel debugLevel) {
            return compareTo(debugLevel) >= 0;
        }
    }
}
