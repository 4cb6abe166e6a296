/*
 * Collects statistics for one recording on the encoder output path and sends them once, as a
 * single JSON metric event, through the EventReporter. reset() stamps the start time and puts
 * every counter, error slot and mode flag back to its default. During recording, callers supply
 * draw timings, pending-queue sizes, drops, the first fence and wait errors, and start and end
 * marks. report() then builds the event and latches, so later calls do nothing until the next
 * reset().
 */
package com.lanredor.library.camera.component.videorecorder.encode;

import com.lanredor.library.camera.component.videorecorder.EventReporter;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.gl.Clock;

import org.json.JSONException;
import org.json.JSONObject;

public class EncodeOutputReporter {
    private final EventReporter eventReporter;
    /**
     * The configured limit supplied by the caller; it is reported as a string label next to the
     * observed peak.
     */
    private volatile long settingMaxPendingCount;
    /**
     * The highest pending encoded-frame count seen since reset; it only grows, through
     * updateRealMaxPendingCount.
     */
    private volatile int realMaxPendingCount;
    private volatile int dropCount;
    /**
     * A latch that makes report() emit at most one event per reset().
     */
    private volatile boolean reported;
    private volatile long totalDrawCost;
    private volatile long totalWaitDrawCost;
    /**
     * The sum of costs of draws above the stuck threshold in isStuckDraw; together with
     * totalStuckDrawCount it gives avg_stuck_draw_cost.
     */
    private volatile long totalStuckDrawCost;
    private volatile int totalDrawCount;
    private volatile int totalStuckDrawCount;


    /**
     * Set only by reset(); report() measures record_total_duration from here to the moment it
     * runs.
     */
    private long startTime;
    private long recordStartTime;
    private long recordEndTime;

    /**
     * Once set, the fence error type, EGL result and trigger index are frozen until reset, so only
     * the first fence error is kept.
     */
    private boolean fenceErrorReported;
    private String fenceErrorType;
    private String fenceErrorEglResult;
    private int fenceErrorTriggerIndex;

    private boolean waitErrorReported;
    private int waitErrorTriggerIndex;
    private String waitErrorType;
    private String waitErrorEglResult;

    /**
     * Set through setRecordMode and read by getRecordMode; reset() clears both flags, so
     * setRecordMode must come after reset.
     */
    private boolean fenceMode;
    private boolean syncMode;

    public EncodeOutputReporter(EventReporter eventReporter) {
        this.eventReporter = eventReporter;
    }

    /**
     * A draw counts as stuck when its cost exceeds 200, in whatever unit the caller passes to
     * recordDrawCost: 250 is stuck, 200 is not.
     */
    private boolean isStuckDraw(long drawCost) {
        return drawCost > 200L;
    }

    /**
     * Maps the two flags to the record_mode label: "0" when not in sync mode, whatever the fence
     * flag is; "1" for sync with fence; "2" for sync without fence.
     */
    public String getRecordMode() {
        if (syncMode) {
            if (fenceMode) {
                return "1";
            } else {
                return "2";
            }
        } else {
            return "0";
        }
    }

    /**
     * Keeps a running maximum; calls with 3, 5 and then 2 leave 5.
     */
    public void updateRealMaxPendingCount(int currentPendingEncodedFrameSize) {
        if (currentPendingEncodedFrameSize > realMaxPendingCount) {
            realMaxPendingCount = currentPendingEncodedFrameSize;
        }
    }

    /**
     * Keeps only the first wait error since reset. The trigger index is the number of draws
     * recorded so far, so an error before any draw gives 0, while -1 in the report means none
     * occurred. Codes are stored as hex strings; 12288 becomes "3000".
     */
    public void reportWaitError(int err, int eglCheckResult) {
        if (!waitErrorReported) {
            waitErrorTriggerIndex = totalDrawCount;
            waitErrorType = Integer.toHexString(err);
            waitErrorEglResult = Integer.toHexString(eglCheckResult);
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("EncodeOutputReporter", "handleRecord wait error:" + waitErrorType + " egl error:" + waitErrorEglResult);
            }
            waitErrorReported = true;
        }
    }

    public void setSettingMaxPendingCount(long settingMaxPendingCount) {
        this.settingMaxPendingCount = settingMaxPendingCount;
    }

    /**
     * Uses the same first-only latch as reportWaitError, but for fence errors; the fence code is a
     * long, so it is formatted with Long.toHexString.
     */
    public void reportFenceError(long fenceErr, int eglCheckFenceResult) {
        if (!fenceErrorReported) {
            fenceErrorTriggerIndex = totalDrawCount;
            fenceErrorType = Long.toHexString(fenceErr);
            fenceErrorEglResult = Integer.toHexString(eglCheckFenceResult);
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("EncodeOutputReporter", "reportUseFenceError:" + fenceErrorType + " egl error:" + fenceErrorEglResult);
            }
            fenceErrorReported = true;
        }
    }

    /**
     * Each call adds one draw. report() averages these sums with integer division: costs 100 and
     * 301 give avg_draw_cost 200, plus one stuck draw with avg_stuck_draw_cost 301.
     */
    public void recordDrawCost(long drawCost, long waitTime) {
        totalDrawCount++;
        totalDrawCost += drawCost;
        totalWaitDrawCost += waitTime;
        if (isStuckDraw(drawCost)) {
            totalStuckDrawCount++;
            totalStuckDrawCost += drawCost;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("EncodeOutputReporter", "async record cost time:" + drawCost + " wait time:" + waitTime);
            }
        }
    }

    public void setRecordMode(boolean syncCameraTexture, boolean useFence) {
        this.syncMode = syncCameraTexture;
        this.fenceMode = useFence;
    }

    /**
     * Must run before each recording. It is the only place startTime is set and where the error
     * strings get their "none" defaults and the trigger indexes get -1.
     */
    public void reset() {
        reported = false;
        startTime = Clock.nanoTime();
        dropCount = 0;
        realMaxPendingCount = 0;
        settingMaxPendingCount = 0L;
        recordStartTime = 0L;
        recordEndTime = 0L;
        fenceErrorReported = false;
        fenceErrorType = "none";
        fenceErrorEglResult = "none";
        fenceErrorTriggerIndex = -1;
        waitErrorReported = false;
        waitErrorTriggerIndex = -1;
        waitErrorType = "none";
        waitErrorEglResult = "none";
        syncMode = false;
        fenceMode = false;
        totalStuckDrawCost = 0;
        totalStuckDrawCount =0;
        totalWaitDrawCost = 0;
        totalDrawCost = 0;
        totalDrawCount = 0;
    }

    public void markRecordStart() {
        recordStartTime = Clock.nanoTime();
    }

    public void markRecordEnd() {
        recordEndTime = Clock.nanoTime();
    }

    /**
     * The latch is set before the JSON is built, so an event that fails with a JSONException is
     * not retried until reset().
     */
    public void report() {
        if (!reported) {
            reported = true;
            // This total spans from reset() to now, in milliseconds. record_real_duration below
            // spans from markRecordStart to markRecordEnd, and uses 0 for any mark not taken since
            // reset.
            long duration = Clock.nanosToMillis(Clock.nanoTime() - startTime);
            try {
                JSONObject obj = new JSONObject();
                obj.put("category", "metric");
                obj.put("name", "camera_sdk_record");

                JSONObject labels = new JSONObject();
                labels.put("record_mode", getRecordMode());
                labels.put("setting_max_pending_count", String.valueOf(settingMaxPendingCount));
                labels.put("real_max_pending_count", String.valueOf(realMaxPendingCount));
                labels.put("fence_error_type", fenceErrorType);
                labels.put("fence_error_egl_check_result", fenceErrorEglResult);
                labels.put("wait_client_error_type", waitErrorType);
                labels.put("wait_client_error_egl_check_result", waitErrorEglResult);

                obj.put("label", labels);

                JSONObject metrics = new JSONObject();
                metrics.put("fence_error_trigger_index", fenceErrorTriggerIndex);
                metrics.put("wait_client_error_trigger_index", waitErrorTriggerIndex);
                metrics.put("drop_count", dropCount);
                metrics.put("record_total_duration", duration);
                metrics.put("record_real_duration", Clock.nanosToMillis(recordEndTime - recordStartTime));
                metrics.put("fence_error", fenceErrorReported ? 1 : 0);
                metrics.put("wait_client_error", waitErrorReported ? 1 : 0);
                // Each average returns 0 when its count is 0, which avoids dividing by zero when
                // no draws or no stuck draws were recorded.
                metrics.put("avg_draw_cost", totalDrawCount == 0 ? 0L : totalDrawCost/totalDrawCount);
                metrics.put("avg_wait_draw_cost", totalDrawCount == 0 ? 0L : totalWaitDrawCost/totalDrawCount);
                metrics.put("avg_stuck_draw_cost", totalStuckDrawCount == 0 ? 0L : totalStuckDrawCost/totalStuckDrawCount);
                metrics.put("total_draw_count", totalDrawCount);
                metrics.put("total_stuck_draw_count", totalStuckDrawCount);
                obj.put("metric", metrics);
                JSONObject baggage = new JSONObject();
                obj.put("baggage", baggage);

                eventReporter.report("camera_sdk_operate", obj);
            } catch (JSONException e) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logException("EncodeOutputReporter", e);
                }
            }
        }
    }

    public void incrementDropCount() {
        dropCount++;
    }
}
