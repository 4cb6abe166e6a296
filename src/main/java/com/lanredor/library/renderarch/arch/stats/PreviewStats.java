/*
 * Sends a preview_stuck event with is_stuck set to 1 or 0.
 */
package com.lanredor.library.renderarch.arch.stats;

public class PreviewStats extends StatsReporter {
    public void reportStuck(boolean stuck) {
        getListener().reportEvent("preview_stuck", "is_stuck", stuck ? "1" : "0");
    }
}
