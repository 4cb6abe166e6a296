/*
 * Supplies the camera, debug, extended and plain stats listeners used for reporting.
 */
package com.lanredor.library.renderarch.arch.stats.listener;

public interface StatsProvider {
    CameraStatsListener getCameraListener();

    StatsListener getDebugListener();

    ExtendedStatsListener getExtendedListener();

    StatsListener getStatsListener();
}
