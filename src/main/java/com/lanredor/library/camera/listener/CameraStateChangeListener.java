package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Observes MTCamera status changes.
 */

public interface CameraStateChangeListener extends BaseListener {
    /** Called after the camera opens. */
    void onCameraOpen(MTCamera camera);
    /** Called after the camera closes. */
    void onCameraClose(MTCamera camera);
    /** Called when the camera enters an error state. */
    void onCameraError(MTCamera camera);
    /** Called when the camera is ready. */
    void onCameraReady(MTCamera camera);
}
