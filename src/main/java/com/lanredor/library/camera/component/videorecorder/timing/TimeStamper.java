package com.lanredor.library.camera.component.videorecorder.timing;

/**
 * Maps the time of a recorded frame, in nanoseconds since the first frame, to its presentation
 * time in the video.
 */
public interface TimeStamper {
    /** Whether the frame at this time goes into the video at all. */
    boolean accept(long timeNs);

    /** The presentation time of an accepted frame. */
    long stamp(long timeNs);
}
