/*
 * Answers two camera-availability questions by passing the application context to CameraUtils:
 * front availability comes from the multiple-camera check and back availability from the
 * dual-camera check.
 */
package com.lanredor.makeupcamera.anotduplicate;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.util.CameraUtils;

public class CameraFeatureCheck {

    /**
     * Result comes straight from CameraUtils.hasMultipleCameras, queried with the application
     * context.
     */
    public static boolean isFrontCameraAvailable() {
        return CameraUtils.hasMultipleCameras(BaseApplication.getAppContext());
    }

    public static boolean isBackCameraAvailable() {
        return CameraUtils.hasDualCamera(BaseApplication.getAppContext());
    }
}
