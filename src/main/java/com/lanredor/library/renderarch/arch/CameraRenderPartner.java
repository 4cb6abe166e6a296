package com.lanredor.library.renderarch.arch;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.renderarch.arch.engine2.RenderController;
import com.lanredor.library.renderarch.arch.input.camerainput.AbstractCameraInput;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraTextureInput;

/**
 * Adapts camera state callbacks to the render stages. Only open, release and preview resume have
 * an effect.
 */
public class CameraRenderPartner extends RenderPartnerLifecycleManager implements CameraStatePlugin {
    private MTCamera camera;
    private boolean pendingRelease;

    public CameraRenderPartner(RenderController renderContext, AbstractCameraInput cameraInput, boolean enabled) {
        // The input must be a CameraTextureInput because onPreviewResumed casts getInput() to that
        // type.
        super(renderContext, cameraInput, enabled, new CameraTextureInput(renderContext.getThread(), 2));
    }

    @Override
    public void onStateChanged(MTCamera.AspectRatio2 state) {

    }

    @Override
    public void onStateTransition(MTCamera.AspectRatio2 from, MTCamera.AspectRatio2 to) {

    }

    @Override
    public void onCameraError(MTCamera.CameraError error) {

    }

    @Override
    public void onCameraOpened(MTCamera camera, MTCamera.CameraError e) {
        this.camera = camera;

        // A release that is pending when the camera opens is applied to that camera once. The flag
        // is then cleared, even when the camera is null.
        if (pendingRelease) {
            if (camera != null) {
                camera.release();
            }
            pendingRelease = false;
        }
    }

    @Override
    public void onGraphChanged(NodeGraph graph) {

    }

    @Override
    public void onTagAdded(String tag) {

    }

    @Override
    public void onTagRemoved(String tag) {

    }

    @Override
    public void onCameraReleased() {
        // Drops the reference only, without releasing the camera.
        this.camera = null;
    }

    @Override
    public void onCameraReady() {

    }

    @Override
    public void onPreviewResumed() {
        ((CameraTextureInput) getInput()).throttleFrame();
    }

    @Override
    public void onCameraPaused() {

    }

    @Override
    public void onCameraStarted() {

    }

    @Override
    public void onCameraStopped() {

    }

    @Override
    public void onPreviewStopped() {

    }

    @Override
    public void onCameraDestroyed() {

    }

    @Override
    public void onCameraClosed() {

    }
}
