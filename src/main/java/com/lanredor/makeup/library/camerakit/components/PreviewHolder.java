/*
 * Builds a CameraPreviewManager for the given context, camera type and render input, registers it
 * with the camera builder, and forwards start and stop to it.
 */
package com.lanredor.makeup.library.camerakit.components;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.component.preview.CameraPreviewManager;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraRenderInput;

public class PreviewHolder {
    private CameraPreviewManager preview;

    /**
     * context is typed as Object and is handed to the manager builder unchanged.
     */
    public PreviewHolder(MTCamera.Builder camera, Object context, int cameraType, CameraRenderInput cameraInput) {
        CameraPreviewManager.ManagerBuilder builder = new CameraPreviewManager.ManagerBuilder(context, cameraType, cameraInput);

        preview = builder.build();
        camera.addComponent(preview);
    }

    public void start() {
        preview.start();
    }

    public void stop() {
        preview.stop();
    }
}
