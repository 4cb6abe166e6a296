/*
 * Contract for a source that feeds frames into a Detector: configure supplies the detector, shared
 * FrameState, sizes, bounds and flags; a RegionListener and timer receive per-frame output; stop
 * halts processing and release frees resources.
 */
package com.lanredor.library.renderarch.arch.detect;

import android.graphics.RectF;

import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.data.TimeController;
import com.lanredor.library.renderarch.arch.data.model.FrameState;
import com.lanredor.library.renderarch.arch.listener.RegionListener;

public interface ImageProducer {
    public void configure(Detector detector, FrameState state,
                          IntSize detectSize, IntSize previewSize, boolean gpuDetect, int frameWidth, int frameHeight,
                          RectF bounds, boolean flipped, boolean enableDetect);
    public void setDetectionListener(RegionListener regionListener);
    public void setTracer(TimeController tracer);
    public void stop();
    public void release();
}
