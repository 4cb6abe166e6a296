/*
 * Wraps TraceCompat sections behind a static switch that is on by default; each begin must be
 * matched by an end on the same thread.
 */
package com.lanredor.library.camera.util;

import androidx.core.os.TraceCompat;

public class TraceUtils {
    private static boolean enabled = true;

    public static void endTrace() {
        if (enabled) {
            TraceCompat.endSection();
        }
    }

    public static void beginTrace(String section) {
        if (enabled) {
            TraceCompat.beginSection(section);
        }
    }

    /**
     * Changing this between a begin and its end leaves that section unbalanced.
     */
    public static void setEnabled(boolean flag) {
        enabled = flag;
    }
}
