/*
 * Reports whether hardware recording is enabled by delegating to HardwareRecordManager.
 */
package com.lanredor.makeupselfie.camera.ar.hardware;

public class HardwareRecordFacade {

    public static boolean isHardwareRecordEnabled() {
        return HardwareRecordManager.isHardwareRecordEnabled();
    }
}
