/*
 * Resolves a one-shot future when an AF scan started by CONTROL_AF_TRIGGER_START settles. Capture
 * results pass their AF state and trigger value to a TriggerStateTracker. When a later frame
 * reports INACTIVE, FOCUSED_LOCKED or NOT_FOCUSED_LOCKED, the future is set to whether that state
 * counts as focused. awaitFocus blocks on the future with a timeout, and cancel cancels it.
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
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A class for tracking the status of a single auto-focus scan.
 */
public final class AfFocusWaiter implements CaptureResultListener {
  private static final Set<Integer> focusedStates =
      new HashSet<>();
  static {
    focusedStates.add(CaptureResult.CONTROL_AF_STATE_INACTIVE);
    focusedStates.add(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
    focusedStates.add(CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED);
  }
  private final ResultFuture<Boolean> result = new ResultFuture<>();
  private final TriggerStateTracker trigger = new TriggerStateTracker(CaptureRequest.CONTROL_AF_TRIGGER_START, focusedStates);

  public void cancel() {
    // AfScanCommand.cancel calls this to end a pending scan through the future.
    this.result.cancel(true);
  }

  @Override
  public void onCaptureResult(CaptureResult captureResult) {
    final Integer afState = captureResult.get(CaptureResult.CONTROL_AF_STATE);
    if (this.trigger.update(
            captureResult.getFrameNumber(), captureResult.getRequest().get(CaptureRequest.CONTROL_AF_TRIGGER), afState)) {
      // Only settled states reach this line, so only FOCUSED_LOCKED gives true. INACTIVE and
      // NOT_FOCUSED_LOCKED give false, and PASSIVE_FOCUSED never settles the tracker.
      final boolean focused = Objects.equals(afState, CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED)
        || Objects.equals(afState, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
      this.result.set(focused);
    }
  }

  public void onCaptureResult(Object captureResult) {
    onCaptureResult((CaptureResult) captureResult);
  }

  /**
   * TimeoutException propagates to the caller, and AfScanCommand turns it into a successful
   * result.
   */
  public boolean awaitFocus(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
    try {
      return result.get(timeout, unit);
    } catch (ExecutionException e) {
      throw new RuntimeException(e);
    }
  }
}
