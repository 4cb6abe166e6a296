package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * A plugin told of the camera's life: opened, previewing, switched, closed, and of its errors,
 * messages and aspect ratio. PluginDispatchCamera calls these in the order the camera goes
 * through them.
 */
public interface CameraStatePlugin extends BaseListener {
    void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraInfo);

    void onError(String error);

    void onMessage(String message);

    void onBeforeStartPreview(MTCamera.CameraInfo cameraInfo);

    void onAfterStartPreview();

    void onFirstFrameAvailable();

    void onBeforeStopPreview();

    void onAfterCameraStopPreview();

    /** The camera is about to switch facing; its preview has stopped. */
    void onAfterStopPreview();

    void onAfterSwitchCamera();

    void onCameraClosed();

    void onAspectRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio);

    void onAspectRatioChanged(MTCamera.AspectRatio ratio);
}
