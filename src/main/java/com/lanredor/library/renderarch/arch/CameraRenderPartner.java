/*
 * Connects camera lifecycle callbacks to the render pipeline that RenderPartnerLifecycleManager
 * sets up. The constructor gives the base class a CameraTextureInput bound to the controller's
 * thread, so getInput() here is always that type. The open and close callbacks track the current
 * MTCamera, and the start of preview calls throttleFrame on the input. The remaining callbacks do
 * nothing.
 */
package com.lanredor.library.renderarch.arch;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.renderarch.arch.engine2.RenderController;
import com.lanredor.library.renderarch.arch.input.camerainput.AbstractCameraInput;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraTextureInput;

public class CameraRenderPartner extends RenderPartnerLifecycleManager implements CameraStatePlugin {
    private MTCamera camera;
    /**
     * When this is true at the moment a camera opens, that camera is closed at once instead of
     * being kept, and onOpenSuccess clears the flag.
     */
    private boolean pendingRelease;

    public CameraRenderPartner(RenderController renderContext, AbstractCameraInput cameraInput, boolean enabled) {
        super(renderContext, cameraInput, enabled, new CameraTextureInput(renderContext.getThread(), 2));
    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio state) {

    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio to, MTCamera.AspectRatio from) {

    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo error) {

    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo e) {
        // The reference is stored before the pending check, so it stays set even when the camera
        // is closed just below; only onCameraClosed clears it.
        this.camera = camera;

        if (pendingRelease) {
            if (camera != null) {
                camera.closeCamera();
            }
            pendingRelease = false;
        }
    }

    @Override
    public void attachGraph(NodeGraph graph) {

    }

    @Override
    public void onError(String tag) {

    }

    @Override
    public void onMessage(String tag) {

    }

    @Override
    public void onCameraClosed() {
        this.camera = null;
    }

    @Override
    public void onFirstFrameAvailable() {

    }

    /**
     * The cast holds because the constructor always passes a CameraTextureInput as the input.
     */
    @Override
    public void onAfterStartPreview() {
        ((CameraTextureInput) getInput()).throttleFrame();
    }

    @Override
    public void onBeforeStopPreview() {

    }

    @Override
    public void onAfterSwitchCamera() {

    }

    @Override
    public void onAfterCameraStopPreview() {

    }

    @Override
    public void onAfterStopPreview() {

    }

    public void onCameraDestroyed() {

    }

}
