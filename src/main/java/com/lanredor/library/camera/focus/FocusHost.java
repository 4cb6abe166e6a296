/*
 * The contract a focus plugin uses to reach the camera. applyParams writes focus mode and area
 * values and reports whether they took effect. startFocus, cancelFocusHost and requestFocusResult
 * drive focusing, and getCamera supplies the auto focus listener.
 */
package com.lanredor.library.camera.focus;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.basecamera.BaseCamera;

import java.util.List;

public interface FocusHost {

    void cancelFocusHost();
    void requestFocusResult(ResultCallback callback);
    void startFocus();

    BaseCamera.CaptureListener getCamera();
    boolean applyParams(boolean changeWhiteBalance, boolean notifyFocusAreas, List<MTCamera.CameraArea> focusAreas, boolean notifyMeteringAreas, List<MTCamera.CameraArea> meteringAreas, boolean switchFocusMode, String focusMode);

    interface ResultCallback {
        void onResult(boolean state);
    }
}
