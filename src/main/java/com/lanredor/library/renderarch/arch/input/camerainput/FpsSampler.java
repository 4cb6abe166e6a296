/*
 * Samples per-frame module timings. Each sampleFrame call counts a frame and, when enabled, adds
 * each module's time to a running AnalysisEntity. Once at least one second has passed across
 * calls, the entities that have data are copied into a pooled map and handed to the listener with
 * the frame count, and the window then restarts. Without a listener, sampleFrame returns -1 and
 * records nothing, not even the frame. A map given to the listener goes back to the pool only
 * through releaseMap, after enough releases.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import android.text.TextUtils;

import com.lanredor.library.camera.util.ObjectPool;
import com.lanredor.library.renderarch.gl.Clock;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FpsSampler {

    /**
     * Running count, sum, minimum and maximum of time samples. min starts at Long.MAX_VALUE so
     * that the first sample sets it. Report keys come from generateReportKey.
     */
    public static class AnalysisEntity implements Serializable {

        private int count;
        private String countKey;
        private String mainKey;
        private long maxTime = 0;
        private String maxKey;
        private long minTime = Long.MAX_VALUE;
        private long sumTime;

        /**
         * Resets the statistics only; the report keys are kept.
         */
        public void clearEntity() {
            this.sumTime = 0;
            this.count = 0;
            this.minTime = Long.MAX_VALUE;
            this.maxTime = 0;
        }

        /**
         * Copies the statistics only, not the keys. A null argument leaves this entity unchanged.
         */
        public void copy(AnalysisEntity an) {
            if (an != null) {
                this.count = an.count;
                this.sumTime = an.sumTime;
                this.maxTime = an.maxTime;
                this.minTime = an.minTime;
            }
        }

        public void generateReportKey(String main) {
            countKey = main + "_count";
            mainKey = main;
            maxKey = main + "_max";
        }

        public int getCount() {
            return count;
        }

        public long getMaxTimeConsuming() {
            return maxTime;
        }

        public long getMinTimeConsuming() {
            return minTime;
        }

        public String getReportCountKey() {
            return countKey;
        }

        public String getReportMainKey() {
            return mainKey;
        }

        public String getReportMaxKey() {
            return maxKey;
        }

        public long getSumTimeConsuming() {
            return sumTime;
        }

        public boolean hasData() {
            return count > 0;
        }

        /**
         * Merges another entity's statistics. For example, {count 2, sum 30, min 10, max 20} plus
         * {count 1, sum 25, min 25, max 25} gives count 3, sum 55, min 10, max 25.
         */
        public void plus(AnalysisEntity entity) {
            this.sumTime += entity.sumTime;
            this.count += entity.count;
            if (entity.maxTime >= this.maxTime) {
                this.maxTime = entity.maxTime;
            }

            if (entity.minTime < this.minTime) {
                this.minTime = entity.minTime;
            }
        }

        public void refreshTime(long time) {
            refreshTime(time, 1);
        }

        /**
         * Each call adds one to count and time to the sum. Samples 16, 20 and 12 give sum 48,
         * count 3, min 12 and max 20.
         */
        public void refreshTime(long time, int count) {
            this.sumTime += time;
            this.count++;
            if (time >= this.maxTime) {
                this.maxTime = time;
            }
            if (time < this.minTime) {
                this.minTime = time;
            }
        }

        /**
         * Overwrites the sum and sets count to 1, leaving min and max as they were.
         */
        public void setSumTimeConsuming(long timeConsuming) {
            this.sumTime = timeConsuming;
            this.count = 1;
        }
    }

    public interface SampleListener {
        void onSample(long frameCount, Map<String, AnalysisEntity> analysisEntityMap);
    }

    /**
     * Nanoseconds elapsed in the current reporting window. It restarts at 0 after each report and
     * on reset.
     */
    private long accumulatedNanos = 0L;
    private Map<String, AnalysisEntity> currentMap;
    private boolean enabled;
    private long frameCounter = 0;
    private HashMap<String, AnalysisEntity> entities = new HashMap<>(16);
    private SampleListener listener;
    private long lastFrameCount;
    /**
     * Time of the previous sampleFrame call. Null means no call has been made since construction
     * or reset, so the first call adds nothing to the window.
     */
    private Long lastNanos;
    /**
     * Counts how many times each handed-out map has been released. The map goes back to the pool
     * once the count reaches the caller's threshold.
     */
    private final Map<Map<String, AnalysisEntity>, Integer> mapRefCounts = new HashMap<>(16);
    /**
     * Created with capacity 4 on the first enabled report.
     */
    private ObjectPool<Map<String, AnalysisEntity>> mapPool;
    private String reportName;

    public FpsSampler(String name) {
        this.reportName = name;
    }

    private void collectEntities(Map<String, Long> muduleFpsMap, long accumulatedNanos) {
        // The frame is counted even when sampling is disabled or the map is null.
        this.frameCounter++;
        if (muduleFpsMap != null && this.enabled) {
            AnalysisEntity entity;
            AnalysisEntity analysisEntity;
            for (Map.Entry<String, Long> module_entry : muduleFpsMap.entrySet()) {
                String module = module_entry.getKey();
                entity = this.entities.get(module);
                // Render intervals keep every raw value in a SecondAnalysisEntity. Other modules
                // are reduced to count, sum, min and max.
                if ("frame_render_interval".equals(module)) {
                    analysisEntity = entity;
                    if (entity == null) {
                        analysisEntity = new SecondAnalysisEntity();
                        this.entities.put(module, analysisEntity);
                    }
                } else {
                    analysisEntity = entity;
                    if (entity == null) {
                        analysisEntity = new AnalysisEntity();
                        this.entities.put(module, analysisEntity);
                    }
                }
                if (analysisEntity instanceof SecondAnalysisEntity) {
                    if ("frame_render_interval".equals(module)) {
                        ((SecondAnalysisEntity) analysisEntity).addRenderInterval(module_entry.getValue());
                    }
                } else {
                    analysisEntity.refreshTime(module_entry.getValue().longValue());
                }
            }
            // A positive value is passed only by the reporting call, so "max_second_time" gets one
            // sample per window: the window length in milliseconds.
            if (accumulatedNanos > 0) {
                entity = this.entities.get("max_second_time");
                analysisEntity = entity;
                if (entity == null) {
                    analysisEntity = new AnalysisEntity();
                    this.entities.put("max_second_time", analysisEntity);
                }
                analysisEntity.refreshTime(Clock.nanosToMillis(accumulatedNanos));
            }
        }
    }

    private boolean hasListener() {
        return this.listener != null;
    }

    public long sampleFrame(Map<String, Long> muduleFpsMap, String renderSize) {
        if (!hasListener()) {
            return -1;
        }
        long currentNanoTime = Clock.nanoTime();
        // For calls at 0, 600 and 1,100 ms after a reset, the window is 0, then 600 ms, then 1,100
        // ms. The third call reports and returns 3.
        if (this.lastNanos == null) {
            this.accumulatedNanos = 0;
        } else {
            this.accumulatedNanos += currentNanoTime - this.lastNanos.longValue();
        }
        this.lastNanos = Long.valueOf(currentNanoTime);
        // report once a full second has been accumulated
        if (this.accumulatedNanos < 1000000000) {
            collectEntities(muduleFpsMap, 0);
            return -1;
        }
        collectEntities(muduleFpsMap, this.accumulatedNanos);
        this.lastFrameCount = this.frameCounter;
        if (this.enabled) {
            if (this.mapPool == null) {
                this.mapPool = new ObjectPool<>(4);
            }
            // acquire can return null when the pool is empty. A reused map keeps its old entries,
            // which are cleared here so that stale modules drop out in the filter below.
            this.currentMap = this.mapPool.acquire();
            if (this.currentMap == null) {
                this.currentMap = new HashMap<>(16);
            }
            for (AnalysisEntity analysisEntity : this.currentMap.values()) {
                analysisEntity.clearEntity();
            }
            if (muduleFpsMap != null) {
                Iterator<Map.Entry<String, AnalysisEntity>> it = this.entities.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, AnalysisEntity> data = it.next();
                    // Modules with no samples in this window are removed from the running map. The
                    // others are copied into the report entry and cleared for the next window.
                    // This happens only when a timing map was passed in.
                    if (((data.getValue() instanceof SecondAnalysisEntity)
                            && ((SecondAnalysisEntity) data.getValue()).getRenderIntervalList().size() == 0)
                            || (!(data.getValue() instanceof SecondAnalysisEntity)
                            && data.getValue().getCount() == 0)) {
                        it.remove();
                    } else {
                        String module = data.getKey();
                        AnalysisEntity reportEntity;
                        if (this.currentMap.containsKey(module)) {
                            reportEntity = this.currentMap.get(module);
                        } else {
                            if ("frame_render_interval".equals(module)) {
                                reportEntity = new SecondAnalysisEntity();
                            } else {
                                reportEntity = new AnalysisEntity();
                            }
                            this.currentMap.put(module, reportEntity);
                        }
                        reportEntity.copy(data.getValue());
                        data.getValue().clearEntity();
                    }
                }
            }
            // The render size is reported under "txsz", and an entry left in a reused map is
            // overwritten.
            if (!TextUtils.isEmpty(renderSize)) {
                AnalysisEntity analysisEntity = this.currentMap.get("txsz");
                if (analysisEntity == null) {
                    analysisEntity = new StringAnalysisEntity();
                }
                ((StringAnalysisEntity) analysisEntity).setStrValue(renderSize);
                this.currentMap.put("txsz", analysisEntity);
            }
            Iterator<Map.Entry<String, AnalysisEntity>> iter = this.currentMap.entrySet().iterator();
            while (iter.hasNext()) {
                // Only entries with data reach the listener, including cleared entries left over
                // in a reused map.
                if (!iter.next().getValue().hasData()) {
                    iter.remove();
                }
            }
        } else {
            this.currentMap = null;
        }
        // When sampling is disabled, currentMap is null. A pooled map returns to the pool only
        // through releaseMap.
        if (this.listener != null) {
            this.listener.onSample(this.lastFrameCount, this.currentMap);
        }
        // lastNanos is kept, so the next window is measured from this call.
        this.frameCounter = 0;
        this.accumulatedNanos = 0;
        return this.lastFrameCount;
    }

    /**
     * The next sampleFrame starts a fresh window. Running module entities are not cleared.
     */
    public void reset() {
        this.lastFrameCount = 0;
        this.lastNanos = null;
        this.accumulatedNanos = 0;
        this.frameCounter = 0;
    }

    /**
     * Counts releases per map under the pool lock. With threshold 2, the first release stores 1
     * and the second returns the map to the pool. A threshold of 1 or less returns it on the first
     * release. This does nothing if no enabled report has created the pool yet.
     */
    public void releaseMap(int recycleThreshold, Map<String, AnalysisEntity> map) {
        if (this.mapPool != null) {
            synchronized (this.mapPool.getLock()) {
                if (!this.mapRefCounts.containsKey(map)) {
                    this.mapRefCounts.put(map, 0);
                }
                int refCount = this.mapRefCounts.get(map).intValue() + 1;
                if (refCount < recycleThreshold) {
                    this.mapRefCounts.put(map, refCount);
                } else {
                    this.mapRefCounts.remove(map);
                    this.mapPool.release(map);
                }
            }
        }
    }

    public void setListener(SampleListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
