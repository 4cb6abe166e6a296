package com.lanredor.library.renderarch.arch;

/**
 * The detection of one camera frame: the DetectionRunner.DetectionResult holding each node's
 * value under its output key, and the frame's rotation.
 */
public class DetectResult {
    public Object result;

    public int rotation;
}
