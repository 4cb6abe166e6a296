package com.lanredor.makeupselfie;

import android.app.Activity;
import android.content.Intent;

import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupselfie.camera.SelfieCameraActivity;
import com.lanredor.makeupselfie.camera.ar.hardware.HardwareRecordManager;
import com.lanredor.makeupselfie.operating.OperatingCameraActivity;

/**
 * The selfie module's entry points, which SelfieModuleRouter calls by reflection.
 */
public class ModuleInterface {

    /**
     * Starts the online switch that tells whether this device records video in hardware.
     */
    public static void initDeviceAdapt() {
        HardwareRecordManager.initHardwareRecord();
    }

    /**
     * The web page's campaign camera; its photo comes back to the page under requestCode.
     */
    public static void starOperatingCamera(Activity activity, H5Param h5Param, int requestCode) {
        OperatingCameraActivity.launchForResult(activity, h5Param, requestCode);
    }

    public static void startSelfieCamera(Activity activity, CameraExtra extra) {
        activity.startActivity(getSelfieCameraIntent(activity, extra));
    }

    public static Intent getSelfieCameraIntent(Activity activity, CameraExtra extra) {
        return SelfieCameraActivity.newIntent(activity, extra);
    }

    public static Class getSelfCameraActCls() {
        return SelfieCameraActivity.class;
    }
}
