/*
 * Collects timing samples per event name and sends reports through a ReportSink. recordTime adds a
 * sample to the entry for its name. flush sends every entry's total and count as one
 * event_name_pause_time map and then clears them. A sink must be set with setListener before any
 * report, or before a flush that has data. The enabled flag is only stored and returned here.
 */
package com.lanredor.library.renderarch.arch.stats;

import com.lanredor.library.renderarch.arch.input.camerainput.FpsSampler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class StatsReporter {
    /**
     * Holds one AnalysisEntity per event name, created on the first recordTime call for that name.
     */
    private Map<String, FpsSampler.AnalysisEntity> entities = new HashMap<>();
    private boolean enabled;
    private ReportSink listener;

    public void recordTime(String event, long time) {
        FpsSampler.AnalysisEntity entity = this.entities.get(event);
        if (entity == null) {
            entity = new FpsSampler.AnalysisEntity();
            this.entities.put(event, entity);
        }
        entity.refreshTime(time);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(ReportSink listener) {
        this.listener = listener;
    }

    public void reportEglError(int error) {
        // The error code is sent in hex; for example, 12291 becomes 3003.
        this.listener.reportEvent("event_name_egl_error", "egl_error", Integer.toHexString(error));
    }

    public void reportJson(String event, JSONObject params) {
        this.listener.reportJson(event, params);
    }

    public void flush() {
        Set<Map.Entry<String, FpsSampler.AnalysisEntity>> entrys = this.entities.entrySet();
        if (entrys.size() > 0) {
            Map map = new HashMap(4);
            for (Map.Entry<String, FpsSampler.AnalysisEntity> entry : entrys) {
                // For example, an entry named draw produces the keys draw_total and draw_count,
                // with both values sent as strings.
                map.put(entry.getKey() + "_total", "" + entry.getValue().getSumTimeConsuming());
                map.put(entry.getKey() + "_count", "" + entry.getValue().getCount());
            }
            this.listener.reportMap("event_name_pause_time", map);
        }
        // The map is cleared even when it is already empty, so each flush covers only the samples
        // recorded since the previous flush.
        this.entities.clear();
    }

    public interface ReportSink {
        void reportEvent(String event, String key, String value);

        void reportJson(String event, JSONObject params);

        void reportMap(String event, Map<String, String> params);
    }

    protected ReportSink getListener() {
        return this.listener;
    }
}
