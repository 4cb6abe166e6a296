package com.lanredor.library.camera.component.videorecorder.timing;

/**
 * Re-times the recording along a cubic Bezier time curve from (0, 0) to (1, 1) with control points
 * (x1, y1) and (x2, y2), over the maximum duration (in milliseconds): the frame at fraction x of
 * the duration is presented at fraction y. Frames after the maximum duration are dropped.
 */
public class InterpolatedTimeStamper implements TimeStamper {
    private static final float EPSILON = 0.002F;

    private final long durationNs;
    private float x1;
    private float y1 = 0F;
    private float x2 = 1F;
    private float y2 = 1F;

    public InterpolatedTimeStamper(long maxDurationMs) {
        this.durationNs = maxDurationMs * 1000000L;
    }

    public void setCurve(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    @Override
    public boolean accept(long timeNs) {
        return timeNs >= 0 && timeNs <= durationNs;
    }

    @Override
    public long stamp(long timeNs) {
        if (durationNs <= 0) {
            return timeNs;
        }
        float x = Math.min(1F, Math.max(0F, (float) timeNs / durationNs));
        // The curve's x grows with t, so t is found by halving the interval.
        float low = 0F;
        float high = 1F;
        while (high - low > EPSILON) {
            float t = (low + high) / 2;
            if (bezier(t, x1, x2) < x) {
                low = t;
            } else {
                high = t;
            }
        }
        return (long) (bezier((low + high) / 2, y1, y2) * durationNs);
    }
}
