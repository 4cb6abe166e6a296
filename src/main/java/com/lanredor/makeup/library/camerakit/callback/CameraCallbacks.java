/*
 * Turns camera state callbacks into overridable hooks. Five of the callbacks wrap their arguments
 * in a Runnable and hand it to the executor, which calls the matching handle* method; the other
 * callbacks have empty bodies. Subclasses override the handle* hooks, so hook code runs wherever
 * the executor runs the Runnable, with the arguments passed on unchanged.
 */
package com.lanredor.makeup.library.camerakit.callback;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.makeup.library.camerakit.media.BackgroundExecutor;

/**
 * Forwards camera state callbacks to overridable hooks that run on the executor.
 */
public class CameraCallbacks implements CameraStatePlugin {
    /**
     * Created per instance, so each CameraCallbacks object queues its hooks on its own executor,
     * separate from the one CameraStateListener creates.
     */
    private BackgroundExecutor executor = new BackgroundExecutor();


    @Override
    public void onError(String error) {

    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio ratio) {
        // The Runnable captures ratio, so handleSessionOpened gets the value from this call even
        // if the executor runs it later.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleSessionOpened(ratio);
            }
        });
    }

    /**
     * Override point, run through the executor with the ratio that onAspectRatioChanged received.
     * Empty by default.
     */
    public void handleSessionOpened(MTCamera.AspectRatio ratio) {

    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo cameraInfo) {

    }

    @Override
    public void onFirstFrameAvailable() {

    }

    @Override
    public void onAfterStartPreview() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handlePreviewStart();
            }
        });

    }

    /**
     * Override point reached through the executor after onAfterStartPreview; empty by default.
     */
    public void handlePreviewStart() {

    }

    @Override
    public void onBeforeStopPreview() {

    }

    @Override
    public void onAfterCameraStopPreview() {

    }

    @Override
    public void onAfterStopPreview() {

    }

    @Override
    public void onAfterSwitchCamera() {

    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void attachGraph(NodeGraph nodeGraph) {

    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {
        // Both the new and old ratio are passed on in the order they arrived.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleSessionSwitched(newRatio, oldRatio);
            }
        });
    }

    /**
     * Override point for onAspectRatioChange; empty by default.
     */
    public void handleSessionSwitched(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {

    }

    @Override
    public void onOpenSuccess(MTCamera mtCamera, MTCamera.CameraInfo cameraError) {
        // The opened camera and its info are forwarded to handleFrame.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleFrame(mtCamera, cameraError);
            }
        });
    }

    /**
     * Override point for onOpenSuccess; the CameraInfo arrives in the parameter named cameraError.
     */
    public void handleFrame(MTCamera mtCamera, MTCamera.CameraInfo cameraError) {

    }

    @Override
    public void onMessage(String s) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handlePhotoSaved(s);
            }
        });
    }

    /**
     * Override point for onMessage, given its string unchanged; empty by default.
     */
    public void handlePhotoSaved(String s) {

    }
}
