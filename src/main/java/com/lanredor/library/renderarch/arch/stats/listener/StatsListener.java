/*
 * Basic stats callbacks: an enabled check, counters with a delta, named events and named timers.
 */
package com.lanredor.library.renderarch.arch.stats.listener;

public interface StatsListener {
    boolean isEnabled();

    boolean onCounter(String name, int delta);

    void onEvent(String name);

    void onTimer(String name);
}
