/*
 * Checks that PreviewStats forwards each report to the sink given through setListener as one
 * reportEvent call, in the order the reports are made.
 */
package com.lanredor.library.renderarch.arch.stats;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreviewStatsTest {

    @Test
    public void reportsReachTheSink() {
        // Each event is written as "event key=value", so the whole sequence can be compared as one
        // list string.
        final List<String> events = new ArrayList<>();
        PreviewStats stats = new PreviewStats();
        stats.setListener(new StatsReporter.ReportSink() {
            @Override
            public void reportEvent(String event, String key, String value) {
                events.add(event + " " + key + "=" + value);
            }

            @Override
            public void reportJson(String event, JSONObject params) {
            }

            @Override
            public void reportMap(String event, Map<String, String> params) {
            }
        });
        // A true stuck flag goes out as the value 1, and the EGL error 255 as lowercase hex, ff.
        stats.reportStuck(true);
        stats.reportEglError(255);
        assertEquals("[preview_stuck is_stuck=1, event_name_egl_error egl_error=ff]", events.toString());
    }
}
