/*
 * Wraps TraceCompat sections and logs each one through CameraLogSwitch when that is enabled. Each
 * beginTrace needs a matching endTrace on the same thread, because sections nest per thread.
 */
package com.lanredor.library.renderarch.gl;

import androidx.core.os.TraceCompat;

import com.lanredor.library.camera.util.CameraLogSwitch;

public class Trace {
    /**
     * When this is false, only the logging happens; no trace section is opened or closed.
     */
    private static boolean enabled = true;

    public Trace() {
    }

    public static void endTrace() {
        if (CameraLogSwitch.isEnabled()) {
            CameraLogSwitch.debug("TraceCompat", "endSection");
        }

        if (enabled) {
            TraceCompat.endSection();
        }

    }

    public static void beginTrace(String sectionName) {
        if (CameraLogSwitch.isEnabled()) {
            CameraLogSwitch.debug("TraceCompat", "beginSection " + sectionName);
        }

        if (enabled) {
            TraceCompat.beginSection(sectionName);
        }

    }
}
