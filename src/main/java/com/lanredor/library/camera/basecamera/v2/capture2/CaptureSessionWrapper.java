/*
 * Routes every use of a CameraCaptureSession through one lock. It turns a CaptureRequestBuilder
 * into a built request for a single or repeating capture, with callbacks delivered on the given
 * Handler. Once close or releaseSession clears the session, every later call does nothing. close
 * also closes the session, while releaseSession only drops the reference.
 */
package com.lanredor.library.camera.basecamera.v2.capture2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

public class CaptureSessionWrapper {
    private CameraCaptureSession session;
    private final Object lock = new Object();
    private Handler handler;

    public CaptureSessionWrapper(Handler handler, CameraCaptureSession session) {
        this.handler = handler;
        this.session = session;
    }

    public void stopRepeating() throws CameraAccessException {
        synchronized (lock) {
            if (session != null) session.stopRepeating();
        }
    }

    public void capture(int templateType, CaptureRequestBuilder builder) throws CameraAccessException {
        synchronized (lock) {
            if (session != null) {
                // The request is built inside the lock, so it cannot be sent to a session that
                // another thread has just cleared.
                CaptureRequest request = builder.createRequest(templateType).build();
                session.capture(request, builder.getCaptureCallback(), handler);
            }
        }
    }

    public void close() {
        synchronized (lock) {
            if (session != null) {
                session.close();
            }
            // Cleared even when already null, so later calls silently do nothing.
            session = null;
        }
    }

    public void startRepeating(int templateType, CaptureRequestBuilder builder) throws CameraAccessException {
        synchronized (lock) {
            if (session != null) {
                CaptureRequest request = builder.createRequest(templateType).build();
                session.setRepeatingRequest(request, builder.getCaptureCallback(), handler);
            }
        }
    }

    public void releaseSession() {
        synchronized (lock) {
            session = null;
        }
    }

    public void abort() {
        synchronized (lock) {
            if (session != null) {
                try {
                    // Errors from aborting are printed and not rethrown, so callers of abort see
                    // no exception.
                    session.abortCaptures();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
