/*
 * Adds callbacks for size, running and recording state, and a health toggle to the basic stats
 * listener.
 */
package com.lanredor.library.renderarch.arch.stats.listener;

public interface ExtendedStatsListener extends StatsListener {
    void onSize(int width, int height);

    void onStateChange(boolean running, boolean recording);

    void onToggle(boolean healthy);
}
