/*
 * Accumulates per-frame time values from the camera pipeline and sends two analytics reports: an
 * average report, and a slow-frame report with display, OS, GPU and CPU details. A single shared
 * instance counts frames and sums times through onFrame while enabled. Each report, once sent, is
 * flagged done both in memory and in preferences, so later instances do not send it again.
 * Counting stops entirely once both flags are set.
 */
package com.lanredor.makeupcamera.statistics;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.renderarch.arch.input.camerainput.FpsSampler;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeupcamera.util.CpuInfo;
import com.lanredor.makeupcamera.util.GpuInfo;
import com.lanredor.makeupcore.util.ExecutorUtil;

import java.util.HashMap;
import java.util.Map;

public class FpsAnalytics {

    private static final String TAG = "Debug_a";

    /**
     * Frames counted since creation or since the reset in checkAvgFps.
     */
    private int frameCount;

    /**
     * Sum of the sumTimeConsuming values passed to onFrame over the same frames.
     */
    private long totalTime;

    /**
     * False by default, so onFrame ignores every frame until setEnabled(true) is called.
     */
    private boolean enabled;

    private boolean avgReported;

    private boolean lowerReported;

    /**
     * Both flags are restored from preferences, so a report made in an earlier process is not sent
     * again.
     */
    private FpsAnalytics() {
        this.avgReported = loadAvgReported();
        this.lowerReported = loadLowerReported();
    }

    public static FpsAnalytics getInstance() {
        return InstanceHolder.get();
    }


    /**
     * Needs at least 30 counted frames. The per-frame average is the total divided by the count
     * and truncated; for example, 390 over 30 frames gives 13, which is below 15 and triggers the
     * report.
     */
    private void checkLowerFps(Map<String, FpsSampler.AnalysisEntity> map) {
        if (this.lowerReported) {
            return;
        }
        if (this.frameCount < 30) {
            return;
        }

        long fps = (long) ((totalTime * 1F / frameCount));
        if (fps < 15) {
            Debug.debug(TAG, "analyticsLowerFps...fps=" + fps);

            // The report is assembled on a background executor, but the flag is set and saved
            // right after submitting. Later frames therefore never submit it again, even if the
            // task fails.
            ExecutorUtil.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<String, String> resultMap = new HashMap<>(8);
                        if (map != null) {
                            for (Map.Entry<String, FpsSampler.AnalysisEntity> entry : map.entrySet()) {
                                String key = entry.getKey();
                                FpsSampler.AnalysisEntity entity = entry.getValue();
                                // Entries with a zero count are skipped, which avoids dividing by
                                // zero. Other entries log their truncated mean; for example, a sum
                                // of 45 over 4 calls gives 11.
                                if (entity.getCount() != 0) {
                                    int av = (int) (entity.getSumTimeConsuming() / (float) entity.getCount());
                                    resultMap.put(key, String.valueOf(av));
                                }
                            }
                        }

                        resultMap.put("density_dpi", String.valueOf(DensityUtil.getDensityDpi()));
                        resultMap.put("screen_size", DensityUtil.getScreenWidth() + "*" + DensityUtil.getScreenHeight());
                        resultMap.put("os_version", DensityUtil.getOsVersion());

                        String glVersion = GpuInfo.getGlEsVersion(BaseApplication.getApplication());
                        resultMap.put("gl_version", glVersion);
                        resultMap.put("gpu_product", GpuInfo.getGlRenderer());
                        resultMap.put("gpu_speed", GpuInfo.getGpuFreqRange());

                        // Indexes 0 and 1 are read directly. Any exception in this task is caught
                        // and only logged, and the report is not retried.
                        String[] cpuInfo = CpuInfo.readCpuInfo();
                        resultMap.put("cpu_feature", cpuInfo[0]);
                        resultMap.put("cpu_product", cpuInfo[1]);

                        AnalyticsAgent.logEvent("camera_fps_lower", resultMap);
                    } catch (Exception e) {
                        Debug.warning(e);
                    }
                }
            });

            lowerReported = true;
            saveLowerReported();
        }
    }

    /**
     * Needs at least 60 frames; for example, 1000 over 60 gives 16.67, truncated to 16. After
     * reporting, the counters are reset, so the checkLowerFps call on the same frame returns early
     * and then needs 30 fresh frames.
     */
    private void checkAvgFps() {
        if (this.avgReported) {
            return;
        }
        if (this.frameCount < 60) {
            return;
        }
        long fps = (long) ((totalTime * 1F / frameCount));
        Debug.debug(TAG, "analyticsAvgFps...fps=" + fps);
        Map<String, String> avgFps = new HashMap<>(2);
        avgFps.put("avg_fps", String.valueOf(fps));
        avgFps.put("detect_mode", "VIDEO_FD_FA_ACCURATE");
        AnalyticsAgent.logEvent("camera_fps_avg", avgFps);
        avgReported = true;
        saveAvgReported();
        frameCount = 0;
        totalTime = 0L;
    }

    private static boolean loadAvgReported() {
        return PreferenceUtils.getBooleanValue("CAMERA_FPS_ANALYTICS",
                "KEY_ANALYTICS_COMPLETE", false);
    }

    private void saveAvgReported() {
        PreferenceUtils.putBoolean("CAMERA_FPS_ANALYTICS",
                "KEY_ANALYTICS_COMPLETE", true);
    }

    private static boolean loadLowerReported() {
        return PreferenceUtils.getBooleanValue("CAMERA_FPS_ANALYTICS",
                "KEY_LOWER_FPS_ANALYTICS_COMPLETE", false);
    }

    private void saveLowerReported() {
        PreferenceUtils.putBoolean("CAMERA_FPS_ANALYTICS",
                "KEY_LOWER_FPS_ANALYTICS_COMPLETE", true);
    }


    /**
     * checkAvgFps runs before checkLowerFps. Until the average is reported, frames 30 to 59 can
     * trigger the slow-frame check on the running totals.
     */
    public void onFrame(long sumTimeConsuming, final Map<String, FpsSampler.AnalysisEntity> map) {

        if (!enabled || isReported()) {
            return;
        }

        frameCount++;
        totalTime += sumTimeConsuming;

        checkAvgFps();
        checkLowerFps(map);
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public boolean isReported() {
        return avgReported
                && lowerReported;
    }

    /**
     * The holder's static field is built when getInstance first touches this class, and JVM class
     * initialisation ensures exactly one instance is created.
     */
    private static final class InstanceHolder {

        private static final FpsAnalytics INSTANCE = new FpsAnalytics();

        public static FpsAnalytics get() {
            return INSTANCE;
        }
    }
}
