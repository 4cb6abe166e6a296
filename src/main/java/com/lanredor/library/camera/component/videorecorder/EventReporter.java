/*
 * Forwards JSON stats events to a replaceable StatsReporter. report reads the volatile field once
 * and drops events while no reporter is set.
 */
package com.lanredor.library.camera.component.videorecorder;

import com.lanredor.library.renderarch.arch.stats.StatsReporter;

import org.json.JSONObject;

public class EventReporter {
    private volatile StatsReporter reporter;

    public void setReporter(StatsReporter reporter) {
        this.reporter = reporter;
    }

    public void report(String key, JSONObject json) {
        StatsReporter current = reporter;
        if (current == null) {
            return;
        }
        current.reportJson(key, json);
    }
}
