/*
 * Fans out each capture event it receives to every callback in a shared collection, after first
 * running the base CaptureCallback handler. The collection is held by reference, not copied, so
 * callbacks added to it later also receive events. CaptureRequestBuilder passes its own callback
 * set here, which is how callbacks registered on a builder after its wrapper was created still
 * hear about captures.
 */
package com.lanredor.library.camera.basecamera.v2.capture2;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import java.util.Collection;

public class CompositeCaptureCallback extends CameraCaptureSession.CaptureCallback {
    /**
     * This is the owner's live collection; with the builder's HashSet, the order in which
     * callbacks are called is not defined.
     */
    private final Collection<CameraCaptureSession.CaptureCallback> callbacks;

    public CompositeCaptureCallback(Collection<CameraCaptureSession.CaptureCallback> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        super.onCaptureCompleted(session, request, result);
        // A callback that throws stops delivery to the remaining callbacks for that event, since
        // the loop has no guard.
        for (CameraCaptureSession.CaptureCallback callback : callbacks) {
            callback.onCaptureCompleted(session, request, result);
        }
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        super.onCaptureFailed(session, request, failure);
        for (CameraCaptureSession.CaptureCallback callback : callbacks) {
            callback.onCaptureFailed(session, request, failure);
        }
    }

    @Override
    public void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult) {
        super.onCaptureProgressed(session, request, partialResult);
        for (CameraCaptureSession.CaptureCallback callback : callbacks) {
            callback.onCaptureProgressed(session, request, partialResult);
        }
    }

    @Override
    public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        // The timestamp and frame number are passed through to each callback unchanged.
        super.onCaptureStarted(session, request, timestamp, frameNumber);
        for (CameraCaptureSession.CaptureCallback callback : callbacks) {
            callback.onCaptureStarted(session, request, timestamp, frameNumber);
        }
    }
}
