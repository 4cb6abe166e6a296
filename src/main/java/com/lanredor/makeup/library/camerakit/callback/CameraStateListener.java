/*
 * Pairs each status callback with a hook, each run through a Runnable on the executor.
 * onCameraStatus calls handleOpen, onCameraStatusDetail calls handleStateChanged, onCameraPaused
 * calls handleClose and onCameraResumed calls handleError. The Runnables capture the arguments, so
 * the hooks receive them unchanged.
 */
package com.lanredor.makeup.library.camerakit.callback;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStatusListener;
import com.lanredor.makeup.library.camerakit.media.BackgroundExecutor;

/**
 * Forwards status, detail, pause and resume callbacks to handle* hooks run through its own
 * executor; attachGraph does nothing.
 */
public class CameraStateListener implements CameraStatusListener {
    /**
     * One executor per instance, separate from the one CameraCallbacks creates.
     */
    private BackgroundExecutor executor = new BackgroundExecutor();

    @Override
    public void onCameraStatus(MTCamera mtCamera) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleOpen(mtCamera);
            }
        });

    }

    /**
     * Empty hook; override it to act on onCameraStatus.
     */
    public void handleOpen(MTCamera mtCamera) {

    }

    @Override
    public void onCameraStatusDetail(MTCamera mtCamera, MTCamera.PictureInfo aspectRatio) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleStateChanged(mtCamera, aspectRatio);
            }
        });
    }

    /**
     * Gets the PictureInfo in the parameter named aspectRatio, exactly as passed to
     * onCameraStatusDetail.
     */
    public void handleStateChanged(MTCamera mtCamera, MTCamera.PictureInfo aspectRatio) {

    }

    @Override
    public void attachGraph(NodeGraph nodeGraph) {

    }

    @Override
    public void onCameraPaused(MTCamera mtCamera) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleClose(mtCamera);
            }
        });

    }

    /**
     * Reached only from onCameraPaused; empty by default.
     */
    public void handleClose(MTCamera mtCamera) {

    }

    @Override
    public void onCameraResumed(MTCamera mtCamera) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleError(mtCamera);
            }
        });
    }

    /**
     * Reached only from onCameraResumed; empty by default.
     */
    public void handleError(MTCamera mtCamera) {

    }
}
