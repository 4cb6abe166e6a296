package com.lanredor.library.renderarch.arch.stats.listener;

import com.lanredor.library.camera.MTCamera;

/**
 * onPreviewSize receives both the previous and the new preview ratio.
 */
public interface CameraStatsListener extends StatsListener {
    void onPreviewSize(MTCamera.AspectRatio2 last, MTCamera.AspectRatio2 next);
}
