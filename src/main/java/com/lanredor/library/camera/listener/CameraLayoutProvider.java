package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.MTCameraLayout;
import com.lanredor.library.camera.component.preview.MTSurfaceView;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Provides a MTCameraLayout for a given MTSurfaceView.
 */

public interface CameraLayoutProvider extends BaseListener {
    /** Create or return a MTCameraLayout for the provided surface. */
    MTCameraLayout createLayout(MTSurfaceView surfaceView);
}
