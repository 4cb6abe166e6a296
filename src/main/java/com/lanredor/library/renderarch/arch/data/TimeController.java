/*
 * Times named stages using two maps that each instance keeps for itself. startProcess records a
 * start time under a title; endProcess looks it up, stores the elapsed time in totals and drops
 * the start. Timing is recorded only while the static enabled flag is on. Debug logging follows
 * CameraLogSwitch on its own, whatever that flag says. totalKeys and reportKeys are shared lists
 * of stage names, and toSendKey builds a suffixed name from any key.
 */
package com.lanredor.library.renderarch.arch.data;

import android.text.TextUtils;

import com.lanredor.library.camera.util.CameraLogSwitch;
import com.lanredor.library.renderarch.gl.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeController {

    /**
     * Static, so it switches timing for every instance at once; when false, start, end and reset
     * only log.
     */
    public static boolean enabled = false;
    // 注册监控的字段
    public static final List<String> totalKeys = new ArrayList<String>(){{
        add("render_total");
        add("primary_total");
        add("one_frame_handle");
    }};

    public static final List<String> reportKeys = new ArrayList<String>(){{
        add("output_fps");
        add("input_fps");
        add("Face_Detect");
        add("HA_Detect");
        add("AnimalDetect");
        add("SkeletonDetect");
        add("Segment_Detect");
        add("stuck_frame");
    }};

    /**
     * Shared by all callers and grows by one entry for each distinct key.
     */
    private static Map<String, String> sendNameCache = new HashMap<>(4);

    // Returns the key with "_Send" appended, caching the result
    public static String toSendKey(String key) {
        String sendKey = sendNameCache.get(key);
        // An absent key reads as null, so the name is built once, for example "render_total"
        // becomes "render_total_Send", and later calls return the cached string.
        if (TextUtils.isEmpty(sendKey)) {
            sendKey = key + "_Send";
            sendNameCache.put(key, sendKey);
        }
        return sendKey;
    }

    private Map<String, Long> totals = new HashMap<>(16);
    private Map<String, Long> startTimes = new HashMap<>(16);

    /**
     * Returns the live map, so callers see later updates and clears.
     */
    public Map<String, Long> getTotals() {
        return totals;
    }

    public void startProcess(String title) {
        if (CameraLogSwitch.isEnabled()) {
            CameraLogSwitch.debug("TimeController", "startProcess: " + title);
        }
        startProcessAt(title, Clock.nanoTime());
    }

    public void startProcessAt(String title, long startTime) {
        if (CameraLogSwitch.isEnabled()) {
            CameraLogSwitch.debug("TimeController", "startProcess: " + title);
        }
        if (enabled) {
            startTimes.put(title, startTime);
        }
    }

    public void reset() {
        // Nothing is cleared while disabled, so values recorded earlier stay until reset runs with
        // enabled on.
        if (enabled) {
            totals.clear();
            startTimes.clear();
        }
    }

    public void endProcess(String title) {
        if (CameraLogSwitch.isEnabled()) {
            CameraLogSwitch.debug("TimeController", "endProcess: " + title);
        }
        endProcessAt(title, Clock.nanoTime());
    }

    public void endProcessAt(String title, long endTime) {
        if (CameraLogSwitch.isEnabled()) {
            CameraLogSwitch.debug("TimeController", "endProcess: " + title + " " + endTime);
        }
        if (enabled) {
            Long startTime = startTimes.get(title);
            // An end with no matching start leaves totals unchanged.
            if (startTime != null) {
                long start = startTime.longValue();
                long duration = Clock.nanosToMillis(endTime - start);
                // Replaces any earlier value for the title instead of adding to it, so totals
                // holds only the latest duration of each stage.
                totals.put(title, duration);
                // Removing the start means a second end without a new start is ignored.
                startTimes.remove(title);
            }
        }
    }
}
