/*
 * Resolves a one-shot future that says whether the flash will be needed once an AE precapture
 * sequence has finished. Each capture result passes its AE state and its request's precapture
 * trigger value to a TriggerStateTracker. The tracker reports completion only when a frame
 * carrying TRIGGER_START is followed by a later frame whose AE state is in the settled set. The
 * future is then set to whether that state is FLASH_REQUIRED, and awaitPrecaptureResult blocks
 * until that happens.
 */
package com.lanredor.library.camera.basecamera.v2.focus;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import com.lanredor.library.camera.basecamera.v2.holder.ResultFuture;
import com.lanredor.library.camera.basecamera.v2.capture.CaptureResultListener;

import java.util.Objects;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * Tracks a single AE precapture sequence. Once a CONTROL_AE_PRECAPTURE_TRIGGER_START has been seen
 * and the AE state has settled, the result is true if the settled state is
 * CONTROL_AE_STATE_FLASH_REQUIRED.
 */
public final class AePrecaptureController implements CaptureResultListener {
  /**
   * AE states that end the sequence. The set is static and shared by every instance, and the
   * static block fills it once when the class loads.
   */
  private static final Set<Integer> triggerStates =
      new HashSet<>();
  static {
    triggerStates.add(CaptureResult.CONTROL_AE_STATE_INACTIVE);
    triggerStates.add(CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED);
    triggerStates.add(CaptureResult.CONTROL_AE_STATE_CONVERGED);
    triggerStates.add(CaptureResult.CONTROL_AE_STATE_LOCKED);
  }
  private final TriggerStateTracker triggerTracker = new TriggerStateTracker(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START, triggerStates);
  // Completed once the precapture sequence has settled; read through awaitPrecaptureResult().
  private final ResultFuture<Boolean> precaptureResult = new ResultFuture<>();

  @Override
  public void onCaptureResult(CaptureResult result) {
    // The AE state can be null. HashSet.contains(null) is false for this set, so a frame without a
    // state never completes the sequence.
    final Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
    if (this.triggerTracker.update(
            result.getFrameNumber(), result.getRequest().get(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), aeState)) {
      final boolean flashRequired = Objects.equals(aeState, CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED);
      this.precaptureResult.set(flashRequired);
    }
  }

  /**
   * This overload casts its argument, so anything other than a CaptureResult fails with
   * ClassCastException.
   */
  public void onCaptureResult(Object result) {
    onCaptureResult((CaptureResult) result);
  }

  /**
   * Blocks with no timeout until a settled frame arrives. A failed future is rethrown unchecked.
   */
  public boolean awaitPrecaptureResult() throws InterruptedException {
    try {
      return this.precaptureResult.get();
    } catch (ExecutionException e) {
      throw new RuntimeException(e);
    }
  }
}
