/*
 * Checks two frame stampers. SkipTimeStamper rejects frames inside skipped spans and moves later
 * frames earlier by the total length skipped before them. InterpolatedTimeStamper maps recording
 * time through a curve given by two control points, keeps the end of the maximum duration fixed,
 * and rejects frames after it.
 */
package com.lanredor.library.camera.component.videorecorder.timing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanredor.library.camera.component.videorecorder.AbstractVideoRecorder;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class TimeStamperTest {
    /**
     * Nanoseconds per millisecond. Frame times are in nanoseconds, while skip spans and the
     * maximum duration are in milliseconds.
     */
    private static final long MS = 1000000L;

    /**
     * Builds a SkipTimeValue with its float startTime and endTime set by reflection.
     */
    private static AbstractVideoRecorder.SkipTimeValue skip(float start, float end) throws Exception {
        AbstractVideoRecorder.SkipTimeValue value = new AbstractVideoRecorder.SkipTimeValue();
        Field startTime = value.getClass().getDeclaredField("startTime");
        Field endTime = value.getClass().getDeclaredField("endTime");
        startTime.setAccessible(true);
        endTime.setAccessible(true);
        startTime.setFloat(value, start);
        endTime.setFloat(value, end);
        return value;
    }

    @Test
    public void skippedSpansAreDroppedAndLaterFramesMoveUp() throws Exception {
        ArrayList<AbstractVideoRecorder.SkipTimeValue> spans = new ArrayList<>();
        spans.add(skip(1000, 2000));
        spans.add(skip(3000, 3500));
        SkipTimeStamper stamper = new SkipTimeStamper(spans);

        // 500 ms comes before both spans, so it is accepted and left as is.
        assertTrue(stamper.accept(500 * MS));
        assertEquals(500 * MS, stamper.stamp(500 * MS));
        // 1500 ms lies inside the 1000 to 2000 span.
        assertFalse(stamper.accept(1500 * MS));
        // 2500 ms follows the first span only: 2500 - 1000 = 1500.
        assertEquals(1500 * MS, stamper.stamp(2500 * MS));
        // 4000 ms follows both spans: 4000 - 1000 - 500 = 2500.
        assertEquals(2500 * MS, stamper.stamp(4000 * MS));
    }

    @Test
    public void theTimeCurveRetimesWithinTheMaximumDuration() {
        // The maximum duration is 10000 ms.
        InterpolatedTimeStamper stamper = new InterpolatedTimeStamper(10000);
        // Control points on the diagonal: presentation time equals recording time.
        stamper.setCurve(1f / 3, 1f / 3, 2f / 3, 2f / 3);
        // On the diagonal, 5000 ms in gives 5000 ms out, within 20 ms.
        assertEquals(5000, stamper.stamp(5000 * MS) / MS, 20);
        // Slow start: at half the duration, less than half has been presented.
        stamper.setCurve(0.5f, 0f, 1f, 0.5f);
        assertTrue(stamper.stamp(5000 * MS) < 4000 * MS);
        // The curve still maps the end of the duration to itself, within 20 ms.
        assertEquals(10000, stamper.stamp(10000 * MS) / MS, 20);
        // One millisecond past the maximum is rejected.
        assertFalse(stamper.accept(10001 * MS));
    }
}
