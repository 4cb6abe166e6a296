package com.lanredor.library.camera.basecamera.v2.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Adapts a CaptureResultListener to the capture callback of a request.
 */
public final class CaptureCallbacks {
    private CaptureCallbacks() {
    }

    /** A callback that hands every completed result of the request to listener. */
    public static CameraCaptureSession.CaptureCallback forListener(final CaptureResultListener listener) {
        return new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                listener.onCaptureResult(result);
            }
        };
    }
}
