package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Observes capture start and result events.
 */

public interface CaptureListener extends BaseListener {
    /** Invoked when a capture starts. */
    void onCaptureStart();
    /** Invoked when a capture completes. */
    void onCaptureResult(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio, boolean previewSizeChanged, boolean pictureSizeChanged);
}
