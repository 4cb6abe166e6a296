/*
 * Drops frames that fall in the given spans and pulls later frames earlier. accept() rejects a
 * frame whose time lies in [start, end) of any span, and stamp() subtracts the full length of
 * every span that has already ended.
 */
package com.lanredor.library.camera.component.videorecorder.timing;

import com.lanredor.library.camera.component.videorecorder.AbstractVideoRecorder;

import java.util.ArrayList;

/**
 * Leaves the given spans (in milliseconds) out of the video: frames inside one are dropped, and
 * later frames move earlier by the skipped time.
 */
public class SkipTimeStamper implements TimeStamper {
    /**
     * Span bounds in nanoseconds, matched by index: starts[i] and ends[i] form one span.
     */
    private final long[] starts;
    private final long[] ends;

    public SkipTimeStamper(ArrayList<AbstractVideoRecorder.SkipTimeValue> skipTimes) {
        starts = new long[skipTimes.size()];
        ends = new long[skipTimes.size()];
        for (int i = 0; i < skipTimes.size(); i++) {
            starts[i] = (long) (skipTimes.get(i).getStartTime() * 1000000L);
            ends[i] = (long) (skipTimes.get(i).getEndTime() * 1000000L);
        }
    }

    @Override
    public boolean accept(long timeNs) {
        for (int i = 0; i < starts.length; i++) {
            if (timeNs >= starts[i] && timeNs < ends[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public long stamp(long timeNs) {
        long skipped = 0;
        for (int i = 0; i < starts.length; i++) {
            // Only spans that ended at or before the frame count, and empty or reversed spans add
            // nothing; e.g. one span of 1000–3000 ms moves a frame at 5 s to 3 s.
            if (ends[i] <= timeNs && ends[i] > starts[i]) {
                skipped += ends[i] - starts[i];
            }
        }
        return timeNs - skipped;
    }
}
