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
     * Shared by every forwarded callback of this instance; the handle* hooks run through it, not
     * inside the camera callback itself.
     */
    private BackgroundExecutor executor = new BackgroundExecutor();


    /**
     * Callbacks without a matching handle* hook, including this one, do nothing.
     */
    @Override
    public void onError(MTCamera.CameraError error) {

    }

    @Override
    public void onSessionOpened(MTCamera.Session session) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleSessionOpened(session);
            }
        });
    }

    /**
     * Override point, run through the executor with the session that onSessionOpened received.
     * Empty by default.
     */
    public void handleSessionOpened(MTCamera.Session session) {

    }

    @Override
    public void onCameraOpenStart() {

    }

    @Override
    public void onCameraOpenSuccess() {

    }

    @Override
    public void onPreviewStart() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handlePreviewStart();
            }
        });

    }

    public void handlePreviewStart() {

    }

    @Override
    public void onPreviewStop() {

    }

    @Override
    public void onCameraCloseStart() {

    }

    @Override
    public void onCameraCloseSuccess() {

    }

    @Override
    public void onFocusStart() {

    }

    @Override
    public void onFocusSuccess() {

    }

    @Override
    public void onFocusFail() {

    }

    @Override
    public void bindNodeGraph(NodeGraph nodeGraph) {

    }

    @Override
    public void onSessionSwitched(MTCamera.Session session, MTCamera.Session session1) {
        // Both the old and new session arguments are passed on in the order they arrived.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleSessionSwitched(session, session1);
            }
        });
    }

    public void handleSessionSwitched(MTCamera.Session session, MTCamera.Session session1) {

    }

    @Override
    public void onCameraError(MTCamera mtCamera, MTCamera.CameraError cameraError) {
        // Camera errors are forwarded to handleFrame, which receives both the camera and the
        // error.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handleFrame(mtCamera, cameraError);
            }
        });
    }

    public void handleFrame(MTCamera mtCamera, MTCamera.CameraError cameraError) {

    }

    @Override
    public void onPhotoSaved(String s) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                handlePhotoSaved(s);
            }
        });
    }

    public void handlePhotoSaved(String s) {

    }

    /**
     * Save failures reach no hook, unlike onPhotoSaved.
     */
    @Override
    public void onPhotoSaveFailed(String s) {

    }
}
