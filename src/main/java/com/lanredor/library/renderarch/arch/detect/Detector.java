/*
 * Contract for running detection on one FrameState and reporting the detector's combined flag
 * bits.
 */
package com.lanredor.library.renderarch.arch.detect;

import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.data.model.FrameState;

public interface Detector {
    public DetectResult detect(FrameState frameState);

    public int getDetectFlags();
}
