package com.lanredor.library.camera.basecamera.v2.focus;

import java.util.Set;

/**
 * A class for tracking the convergence of an auto-focus or auto-exposure scan. This scan is
 * initiated by a CONTROL_xF_TRIGGER_START and continues until CONTROL_xF_STATE_* reports one of the
 * given trigger completion states.
 */
public final class TriggerStateTracker {
  private enum TriggerState {
    WAITING_FOR_TRIGGER,
    TRIGGERED;
  }

  private final int triggerValue;
  private final Set<Integer> settledStates;

  /**
   * Cycles WAITING_FOR_TRIGGER to TRIGGERED and back, so one tracker can follow successive scans.
   */
  private TriggerState state;
  private Long lastTriggerFrame;
  private Long lastSettledFrame;

  /**
   * Instantiates a tracker for a single metering operation.
   *
   * <p>The semantics of the states and trigger value change based on the usage. For AF:
   *
   * <ul>
   *   <li>The {@code triggerValue} should be CONTROL_AF_TRIGGER_START for a single shot scan.
   *   <li>The {@code settledStates} correspond to the CONTROL_AF_STATE_* values that indicate
   *       that the scan is complete.
   * </ul>
   *
   * The above restrictions also apply to AE analogously.
   *
   * @param triggerValue The {@code *_*_TRIGGER_START} value, triggering a scan.
   * @param settledStates The set of CONTROL_* states that indicate completion of the scan.
   */
  public TriggerStateTracker(
      int triggerValue,
      Set<Integer> settledStates) {
    this.triggerValue = triggerValue;
    this.settledStates = settledStates;

    state = TriggerState.WAITING_FOR_TRIGGER;
    lastTriggerFrame = null;
    lastSettledFrame = null;
  }

  /**
   * Given a frame number, a value sent to *_*_TRIGGER, and a value from *_*_STATE in a completed
   * frame, determines if the current scan has finished.
   *
   * @param frameNumber The frame number of the event.
   * @param triggerAe The trigger value sent in the frame, or {@code null} if not set.
   * @param controlState The *_*_STATE value from the frame, or {@code null} if not set.
   * @return True if the provided state represents the last event of the current metering operation.
   */
  public boolean update(
      long frameNumber,
      Integer triggerAe,
      Integer controlState) {

    // A null trigger or state never matches. HashSet.contains(null) is false for these integer
    // sets.
    boolean triggered = triggerAe != null && triggerAe == triggerValue;
    boolean settled = settledStates.contains(controlState);

    // Results not newer than the last trigger frame cannot trigger again, so late results are
    // ignored. While TRIGGERED, a new trigger does not restart the scan.
    if (state == TriggerState.WAITING_FOR_TRIGGER && (lastTriggerFrame == null || frameNumber > lastTriggerFrame)) {
      if (triggered) {
        state = TriggerState.TRIGGERED;

        lastTriggerFrame = frameNumber;
        // The trigger frame's own state never counts as settled. Trigger at frame 10 returns
        // false; FOCUSED_LOCKED at frame 12 returns true.
        return false;
      }
      // Trigger has not been set yet, or only old or irrelevant results have been produced.
    }

    // Before the first settle any frame number passes. Afterwards only frames newer than the last
    // settled frame, say 12, can end the next scan.
    if (state == TriggerState.TRIGGERED && (lastSettledFrame == null || frameNumber > lastSettledFrame)) {
      if (settled) {
        state = TriggerState.WAITING_FOR_TRIGGER;

        lastSettledFrame = frameNumber;
        return true;
      }
      // Else, no fully settled result has been received yet.
    }

    return false;
  }
}
