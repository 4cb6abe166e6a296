package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives status events for an MTCamera.
 */

public interface CameraStatusListener extends BaseListener {
    /** Notify that the camera status changed. */
    void onCameraStatus(MTCamera camera);
    /** Notify the picture the camera has taken. */
    void onCameraStatusDetail(MTCamera camera, MTCamera.PictureInfo picture);
    /** Notify that the camera has paused. */
    void onCameraPaused(MTCamera camera);
    /** Notify that the camera has resumed. */
    void onCameraResumed(MTCamera camera);
}
