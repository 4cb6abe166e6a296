/*
 * Wraps a converged still capture for callers. initialize builds a ConvergedImageCapture over the
 * session and requests, and takeJpegPicture sets the JPEG orientation and runs that capture on the
 * executor. The controller acts as the capture's callback and forwards each event to the callback
 * passed to initialize. AE precapture is enabled only while the focus mode source reads "on" or
 * "auto", checked at each capture. initialize must run before takeJpegPicture, since request and
 * capture are null until then.
 */
package com.lanredor.library.camera.basecamera.v2.capture;

import android.hardware.camera2.CaptureRequest;

import com.lanredor.library.camera.basecamera.v2.capture2.CaptureRequestBuilder;
import com.lanredor.library.camera.basecamera.v2.capture2.CaptureSessionWrapper;
import com.lanredor.library.camera.basecamera.v2.holder.ValueHolder;
import com.lanredor.library.camera.basecamera.v2.holder.ValueSource;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.MediaActionSoundHelper;

import java.util.concurrent.Executor;

public class ConvergedController implements ConvergedImageCapture.ConvergedCaptureCallback {
  /**
   * Runs the capture task off the caller's thread, because ConvergedImageCapture.run blocks until
   * the capture outcome is known.
   */
  private Executor executor;

  private ValueSource<String> focusModeSource;


  public ConvergedController(Executor executor, ValueSource<String> focusModeSource) {
    this.focusModeSource = focusModeSource;
    this.executor = executor;
  }

  private ConvergedImageCapture.ConvergedCaptureCallback callback;
  private ConvergedImageCapture capture;
  private boolean pendingJpeg;

  private void resetCameraState() {
    MediaActionSoundHelper.getInstance().playCaptureSound();
  }

  private CaptureRequestBuilder request;

  @Override
  public void onCaptureCompleted() {
    callback.onCaptureCompleted();
    if (pendingJpeg) {
      resetCameraState();
    }
  }

  @Override
  public void onCaptureStarted() {
    callback.onCaptureStarted();
  }

  @Override
  public void onCaptureFinished(boolean success) {
    callback.onCaptureFinished(success);
  }

  public void reset() {

  }

  public void takeJpegPicture(int orientation, boolean requestRaw) {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log(" ConvergedController", "takeJpegPicture before execute: ");
    }
    // Read in onCaptureCompleted to decide whether the capture sound plays.
    pendingJpeg = requestRaw;
    // The orientation goes into the shared capture request builder, which the capture copies when
    // it runs, so it must be set before execute.
    request.set(CaptureRequest.JPEG_ORIENTATION, orientation);
    executor.execute(capture);
  }

  public void initialize(CaptureSessionWrapper session,
                         CaptureRequestBuilder request,
                         final CaptureRequestBuilder previewRequest,
                         final CaptureResultListener resultListener,
                         final ConvergedImageCapture.ConvergedCaptureCallback callback) {
    this.request = request;
    this.callback = callback;
    // Starts false and is only read by the capture, so the capture skips its focus-lock step.
    ValueHolder<Boolean> afEnabled = new ValueHolder<>(false);
    final ConvergedController controller = this;
    ValueSource<Boolean> aeEnabled = new ValueSource<Boolean>() {
      @Override
      public Boolean get() {
        String modeStr = ConvergedController.getFocusModeSource(controller).get();
        return "on".equals(modeStr) || "auto".equals(modeStr);
      }
    };
    // Passed as the capture's reset-after-capture flag, so AE/AF triggers are cancelled and the
    // preview repeating request is restored after each capture.
    ValueHolder<Boolean> sendTrigger = new ValueHolder<>(true);


    capture = new ConvergedImageCapture(
            session,
            previewRequest,
            request,
            resultListener,
            this,
            aeEnabled,
            afEnabled,
            sendTrigger
    );
  }

  static ValueSource<String> getFocusModeSource(ConvergedController controller) {
    return controller.focusModeSource;
  }
}
