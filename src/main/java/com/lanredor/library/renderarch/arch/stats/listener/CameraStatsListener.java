package com.lanredor.library.renderarch.arch.stats.listener;

import com.lanredor.library.camera.MTCamera;

/**
 * onAspectRatioChanged receives the new and the previous aspect ratio.
 */
public interface CameraStatsListener extends StatsListener {
    void onAspectRatioChanged(MTCamera.AspectRatio next, MTCamera.AspectRatio last);
}
