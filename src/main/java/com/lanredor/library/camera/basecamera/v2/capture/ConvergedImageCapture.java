/*
 * Takes a still picture through a camera2 session in up to three ordered steps on the thread that
 * calls run: an optional autofocus lock, an optional AE precapture sequence, then the still
 * capture. The AF and AE steps each start a repeating request built from the lock request so that
 * a waiter sees every frame, fire one trigger request, and then wait for the waiter. The capture
 * step waits on a future filled by the capture callback, hands a successful result to the result
 * listener and reports the outcome to the callback. Afterwards it either cancels the triggers and
 * restores the preview request, or only stops repeating.
 */
package com.lanredor.library.camera.basecamera.v2.capture;

import static android.hardware.camera2.CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL;
import static android.hardware.camera2.CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE;
import static android.hardware.camera2.CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START;
import static android.hardware.camera2.CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
import static android.hardware.camera2.CameraMetadata.CONTROL_AF_TRIGGER_CANCEL;
import static android.hardware.camera2.CameraMetadata.CONTROL_AF_TRIGGER_IDLE;
import static android.hardware.camera2.CameraMetadata.CONTROL_MODE_AUTO;
import static android.hardware.camera2.CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
import static android.hardware.camera2.CaptureRequest.CONTROL_AF_MODE;
import static android.hardware.camera2.CaptureRequest.CONTROL_AF_TRIGGER;
import static android.hardware.camera2.CaptureRequest.CONTROL_MODE;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import com.lanredor.library.camera.basecamera.v2.capture2.CaptureRequestBuilder;
import com.lanredor.library.camera.basecamera.v2.capture2.CaptureSessionWrapper;
import com.lanredor.library.camera.basecamera.v2.capture2.CaptureTask;
import com.lanredor.library.camera.basecamera.v2.focus.AePrecaptureController;
import com.lanredor.library.camera.basecamera.v2.focus.AfFocusWaiter;
import com.lanredor.library.camera.basecamera.v2.holder.ResultFuture;
import com.lanredor.library.camera.basecamera.v2.holder.ValueSource;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ConvergedImageCapture implements CaptureTask {
  private CaptureSessionWrapper session;
  private CaptureRequestBuilder previewRequest;
  private CaptureRequestBuilder captureRequest;
  private CaptureResultListener resultListener;
  private ConvergedCaptureCallback callback;
  /**
   * Holds a preview copy with auto modes and idle triggers, built once in the constructor; both
   * wait steps copy it, so their trigger is set on a one-off request only.
   */
  private CaptureRequestBuilder lockRequest;
  private ValueSource<Boolean> aeEnabled;
  private ValueSource<Boolean> afEnabled;
  /** Whether the AE/AF triggers are reset after capture instead of stopping the repeating request. */
  private ValueSource<Boolean> resetAfterCapture;


  public ConvergedImageCapture(CaptureSessionWrapper session,
                               CaptureRequestBuilder previewRequest,
                               CaptureRequestBuilder captureRequest,
                               CaptureResultListener resultListener,
                               ConvergedCaptureCallback callback,
                               ValueSource<Boolean> spewAe,
                               ValueSource<Boolean> spewAf,
                               ValueSource<Boolean> resetAfterCapture) {
    this.session = session;
    this.resultListener = resultListener;
    this.callback = callback;
    this.aeEnabled = spewAe;
    this.afEnabled = spewAf;
    this.resetAfterCapture = resetAfterCapture;
    this.captureRequest = captureRequest;
    this.previewRequest = previewRequest;
    this.lockRequest = createLockRequest(previewRequest);
  }

  /**
   * onCaptureStarted and onCaptureCompleted come from the still frame's capture callback, while
   * onCaptureFinished comes from the thread running run, with false when the capture fails or
   * throws.
   */
  public interface ConvergedCaptureCallback {
    void onCaptureFinished(boolean success);

    void onCaptureStarted();

    void onCaptureCompleted();
  }

  // Builds a CaptureRequest for locking AF and AE, based on an existing preview request.
  private static CaptureRequestBuilder createLockRequest(CaptureRequestBuilder previewRequest) {
    CaptureRequestBuilder lockRequest = new CaptureRequestBuilder(previewRequest);
    // Enable auto modes.
    lockRequest.set(CONTROL_MODE, CONTROL_MODE_AUTO);
    lockRequest.set(CONTROL_AF_MODE, CONTROL_AF_MODE_CONTINUOUS_PICTURE);
    // Clear any current focus/metering state.
    lockRequest.set(CONTROL_AF_TRIGGER, CONTROL_AF_TRIGGER_IDLE);
    // Idle triggers keep the repeating wait requests from re-firing a trigger on every frame; only
    // the one-shot requests in lockFocus and runPrecapture carry START.
    lockRequest.set(CONTROL_AE_PRECAPTURE_TRIGGER, CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
    return lockRequest;
  }

  // Triggers autofocus and waits up to one second for it to converge.
  private void lockFocus() {
    final AfFocusWaiter focusWaiter = new AfFocusWaiter();
    CaptureRequestBuilder focusing = new CaptureRequestBuilder(lockRequest);
    focusing.set(CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
    focusing.addCallback(CaptureCallbacks.forListener(focusWaiter));
    // Repeating request that keeps reporting results to the focusWaiter.
    CaptureRequestBuilder wait = new CaptureRequestBuilder(lockRequest);
    wait.addCallback(CaptureCallbacks.forListener(focusWaiter));
    try {
      // The repeating request starts before the trigger so the waiter receives results for the
      // frames that follow it; this request keeps running after the method returns.
      session.startRepeating(1, wait);
      session.capture(1, focusing);
      try {
        // A timeout is only logged, and the capture proceeds with whatever focus state was
        // reached.
        focusWaiter.awaitFocus(1000L, TimeUnit.MILLISECONDS);
      } catch (TimeoutException e) {
        CameraLogger.log("ConvergedImageCapture", "wait for af time out");
      }
    } catch (CameraAccessException | InterruptedException | IllegalStateException ignored) {
      // Errors are printed and swallowed, so run still goes on to the precapture and still-capture
      // steps.
      ignored.printStackTrace();
    }
  }

  // Runs the precapture sequence for capturing a still image.
  private void runPrecapture() {
    final AePrecaptureController precaptureWaiter = new AePrecaptureController();
    CaptureRequestBuilder precapturing = new CaptureRequestBuilder(lockRequest);
    precapturing.set(CONTROL_AE_PRECAPTURE_TRIGGER, CONTROL_AE_PRECAPTURE_TRIGGER_START);
    precapturing.addCallback(CaptureCallbacks.forListener(precaptureWaiter));
    // Repeating request that keeps reporting results to the precaptureWaiter.
    CaptureRequestBuilder wait = new CaptureRequestBuilder(lockRequest);
    wait.addCallback(CaptureCallbacks.forListener(precaptureWaiter));
    try {
      session.startRepeating(1, wait);
      session.capture(1, precapturing);
      precaptureWaiter.awaitPrecaptureResult();
    } catch (CameraAccessException | InterruptedException | IllegalStateException ignored) {
      // As in lockFocus, errors are printed and swallowed, so the still capture is still
      // attempted.
      ignored.printStackTrace();
    }
  }

  // Resets the camera AE/AF back to the normal preview state.
  private void resetTriggers() {
    // Starts from the preview request, so only features enabled at this moment get a CANCEL
    // trigger; the single capture clears the lock, and then the plain preview repeats again.
    CaptureRequestBuilder unlockTriggers = new CaptureRequestBuilder(previewRequest);
    if (afEnabled.get()) {
      unlockTriggers.set(CONTROL_AF_TRIGGER, CONTROL_AF_TRIGGER_CANCEL);
    }
    if (aeEnabled.get()) {
      unlockTriggers.set(CONTROL_AE_PRECAPTURE_TRIGGER, CONTROL_AE_PRECAPTURE_TRIGGER_CANCEL);
    }
    try {
      session.capture(1, unlockTriggers);
      session.startRepeating(1, previewRequest);
    } catch (CameraAccessException | IllegalStateException ignored) {
      ignored.printStackTrace();
    }
  }

  /**
   * Lets the anonymous capture callback in run reach the callback field.
   */
  static ConvergedCaptureCallback callbackOf(ConvergedImageCapture imageCapture) {
    return imageCapture.callback;
  }

  @Override
  public void run() {
    if (CameraLogger.isEnabled()) {
      CameraLogger.log("ConvergedImageCapture", "start capture command before af " + afEnabled.get());
    }
    if (afEnabled.get()) {
      lockFocus();
    }
    if (CameraLogger.isEnabled()) {
      CameraLogger.log("ConvergedImageCapture", "af complete , before ae " + aeEnabled.get());
    }
    if (aeEnabled.get()) {
      runPrecapture();
    }
    if (CameraLogger.isEnabled()) {
      CameraLogger.log("ConvergedImageCapture", "ae complete , before capture ");
    }

    try {
      // The completed callback fills this with the result, or the failed callback fills it with
      // null; run reads it with get to learn the outcome.
      ResultFuture<CaptureResult> resultFuture = new ResultFuture<>();
      final ConvergedImageCapture imageCapture = this;
      CaptureRequestBuilder request = new CaptureRequestBuilder(captureRequest);
      request.addCallback(new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
          super.onCaptureStarted(session, request, timestamp, frameNumber);
          callbackOf(imageCapture).onCaptureStarted();
          CameraLogger.log("ConvergedImageCapture", "onCaptureStarted");
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
          super.onCaptureCompleted(session, request, result);
          CameraLogger.log("ConvergedImageCapture", "onCaptureCompleted " + result);
          callbackOf(imageCapture).onCaptureCompleted();
          // Completion is reported to the callback before the future is set.
          resultFuture.set(result);
        }

        @Override
        public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
          super.onCaptureFailed(session, request, failure);
          CameraLogger.log("ConvergedImageCapture", "onCaptureFailed " + failure);
          // Null stands for failure; onCaptureStarted may already have been reported for this
          // frame.
          resultFuture.set(null);
        }
      });
      session.capture(2, request);

      CaptureResult result = resultFuture.get();
      // For example, a failed frame yields null here, so the listener is skipped and
      // onCaptureFinished(false) is sent.
      boolean success = (result != null);

      if (success) {
        CameraLogger.log("ConvergedImageCapture", "Capture Success!");
        // The listener runs on this thread before onCaptureFinished is sent, so a listener that
        // blocks, such as one waiting for the matching image, delays that report.
        resultListener.onCaptureResult(result);
      } else {
        CameraLogger.log("ConvergedImageCapture", "Capture Failed!");
      }

      callback.onCaptureFinished(success);

    } catch (Exception e) {
      // Any exception, including one thrown by the result listener, ends up here and is reported
      // as an unsuccessful capture.
      CameraLogger.logException("ConvergedImageCapture", "Capture Failed!",e);

      callback.onCaptureFinished(false);
    } finally {
      // Runs whether the capture succeeded or threw, so the repeating wait request left by the AF
      // or AE step is either replaced by the preview or stopped.
      if(resetAfterCapture.get()){
        resetTriggers();
      }else{
        // Stop the repeating request.
        try {
          session.stopRepeating();
        } catch (CameraAccessException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
