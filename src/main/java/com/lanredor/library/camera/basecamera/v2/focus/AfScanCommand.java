/*
 * Runs one auto-focus scan on a capture session and reports the outcome through a callback. run
 * starts a repeating idle preview and sends a single AF cancel to clear any earlier scan. It then
 * restarts the repeating idle request with a new AfFocusWaiter attached and submits one
 * TRIGGER_START capture carrying the same waiter. It waits up to 3000 ms: the result goes to the
 * callback (true on timeout), while access errors, interruption or illegal state report false.
 * activeWaiter is volatile so that cancel, called from another thread, reaches the waiter of the
 * scan in progress.
 */
package com.lanredor.library.camera.basecamera.v2.focus;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import com.lanredor.library.camera.basecamera.v2.capture.CaptureCallbacks;
import com.lanredor.library.camera.basecamera.v2.capture2.CaptureRequestBuilder;
import com.lanredor.library.camera.basecamera.v2.capture2.CaptureSessionWrapper;
import com.lanredor.library.camera.basecamera.v2.capture2.CameraCommand;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AfScanCommand implements CameraCommand {

    /**
     * Called on the thread that executes run.
     */
    public interface AfScanCallback {
        void onResult(boolean success);
    }

    private AfScanCallback callback;
    private CaptureSessionWrapper camera;

    private CaptureRequestBuilder baseRequest;

    /**
     * Set when run begins and cleared in its finally block, so it is null whenever no scan is
     * running.
     */
    private volatile AfFocusWaiter activeWaiter;

    public AfScanCommand(
            CaptureSessionWrapper session,
            CaptureRequestBuilder request,
            AfScanCallback callback) {
        camera = session;
        baseRequest = request;
        this.callback = callback;
    }


    /**
     * Copies the base request, then forces auto control and auto AF with an idle trigger. The
     * waiter is optional so the reset phase can run without being observed.
     */
    private CaptureRequestBuilder buildIdleRequest(
            AfFocusWaiter waiter) {
        CaptureRequestBuilder idleRequest = new CaptureRequestBuilder(baseRequest);
        if (waiter != null) {
            idleRequest.addCallback(CaptureCallbacks.forListener(waiter));
        }
        idleRequest.set(
                CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        idleRequest.set(
                CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        idleRequest.set(
                CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        return idleRequest;
    }

    /**
     * Always attaches the waiter, because the tracker must see this frame's TRIGGER_START before
     * it will accept a settled state.
     */
    private CaptureRequestBuilder buildTriggerRequest(
            AfFocusWaiter waiter) {

        CaptureRequestBuilder triggerRequest = new CaptureRequestBuilder(baseRequest);
        triggerRequest.addCallback(CaptureCallbacks.forListener(waiter));
        triggerRequest.set(
                CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        triggerRequest.set(
                CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        triggerRequest.set(
                CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);

        return triggerRequest;
    }

    /**
     * Same settings as the idle request, but with TRIGGER_CANCEL to reset any AF scan already in
     * progress.
     */
    private CaptureRequestBuilder buildCancelRequest(
            AfFocusWaiter waiter) {

        CaptureRequestBuilder cancelRequest = new CaptureRequestBuilder(baseRequest);
        if (waiter != null) {
            cancelRequest.addCallback(CaptureCallbacks.forListener(waiter));
        }
        cancelRequest.set(
                CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        cancelRequest.set(
                CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        cancelRequest.set(
                CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);

        return cancelRequest;
    }

    public void cancel() {

        if (CameraLogger.isEnabled()) {
            CameraLogger.log("AFScanCommand", "cancel AFScanCommand");
        }
        try {
            // Copied to a local so that the null check and the call use the same value if run
            // clears the field meanwhile.
            AfFocusWaiter waiter = activeWaiter;
            if (waiter != null) {
                waiter.cancel();
            }
        } catch (Exception e) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logError("AFScanCommand", e);
            }
        }
    }

    @Override
    public void run() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("AFScanCommand", "AFScanCommand start");
        }
        AfFocusWaiter focusWaiter = new AfFocusWaiter();
        activeWaiter = focusWaiter;
        try {
            // Reset phase: no waiter is attached, so frames from the cancel below cannot count
            // toward the new scan.
            CaptureRequestBuilder idleRequest = buildIdleRequest(null);
            camera.startRepeating(CameraDevice.TEMPLATE_PREVIEW, idleRequest);

            CaptureRequestBuilder cancelRequest = buildCancelRequest(null);
            camera.capture(CameraDevice.TEMPLATE_PREVIEW, cancelRequest);

            // The waiter goes on the repeating request because the trigger frame only arms the
            // tracker. Completion has to come from a later repeating frame.
            idleRequest = buildIdleRequest(focusWaiter);
            camera.startRepeating(CameraDevice.TEMPLATE_PREVIEW, idleRequest);

            CaptureRequestBuilder triggerRequest = buildTriggerRequest(focusWaiter);
            camera.capture(CameraDevice.TEMPLATE_PREVIEW, triggerRequest);

            boolean success = false;
            try {
                // The wait is fixed at 3000 ms.
                success = focusWaiter.awaitFocus(3000, TimeUnit.MILLISECONDS);
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("AFScanCommand", "AFScanCommand complete");
                }
            } catch (TimeoutException e) {
                // A timed-out scan is still reported as successful.
                success = true;
                // Logged even when the logger is disabled, unlike the other messages.
                CameraLogger.log("AFScanCommand", "af command time out");
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("AFScanCommand", "AFScanCommand TimeoutException");
                }
            }

            if (callback != null) {
                callback.onResult(success);
            }
        } catch (CameraAccessException | InterruptedException | IllegalStateException e) {
            if (CameraLogger.isEnabled()) {
                e.printStackTrace();
            }
            if (callback != null) {
                callback.onResult(false);
            }
        } finally {
            // Runs on every path, so cancel after the scan ends finds no waiter.
            activeWaiter = null;
        }
    }
}
