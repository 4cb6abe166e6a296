package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;

/**
 * Receives rendering architecture stats from the renderarch layer.
 */

public interface ArchDataListener extends BaseListener {
    /** Receive render pipeline stats. */
    void onArchData(StatsReporter stats);
}
