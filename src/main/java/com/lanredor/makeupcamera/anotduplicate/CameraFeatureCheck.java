package com.lanredor.makeupcamera.anotduplicate;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.util.CameraUtils2;

public class CameraFeatureCheck {

    /**
     * Result comes straight from CameraUtils2.hasMultipleCameras, queried with the application
     * context.
     */
    public static boolean isFrontCameraAvailable() {
        return CameraUtils2.hasMultipleCameras(BaseApplication.getAppContext());
    }

    public static boolean isBackCameraAvailable() {
        return CameraUtils2.hasDualCamera(BaseApplication.getAppContext());
    }
}
