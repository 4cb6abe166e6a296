/*
 * Receives a still-capture result; ConvergedImageCapture calls it after a successful capture.
 */
package com.lanredor.library.camera.basecamera.v2.capture;

import android.hardware.camera2.CaptureResult;

public interface CaptureResultListener {
  void onCaptureResult(CaptureResult result);
}
