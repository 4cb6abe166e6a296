/*
 * Passes calls through to the camera input engine and the callback hub: the capture mirroring
 * flag, frame listener registration, and device orientation. OrientationTask keeps a rotation that
 * the engine refused, so that flushPending can send it again later.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.consumer.CameraConsumer;
import com.lanredor.library.renderarch.arch.consumer.CallbackHub;
import com.lanredor.library.renderarch.arch.input.CameraFrameInput;
import com.lanredor.library.renderarch.arch.detect.MtCameraProducer;

public class PenetrateHelper {

    public class OrientationTask {
        private Integer pendingOrientation;
        final PenetrateHelper owner = PenetrateHelper.this;

        /**
         * Sends the stored rotation again without clearing it and ignores the result, so repeated
         * flushes resend the same value until a requestOrientation call is accepted.
         */
        public void flushPending() {
            if (this.pendingOrientation != null) {
                owner.inputEngine.processDeviceOrientation(this.pendingOrientation.intValue());
            }
        }

        /**
         * Only a rejected rotation is stored, and a later rejected one replaces it. An accepted
         * rotation clears any older pending value.
         */
        public void requestOrientation(int rotation) {
            if (owner.inputEngine.processDeviceOrientation(rotation)) {
                pendingOrientation = null;
                return;
            }
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("CameraRenderPenetrateHelper", "setDeviceOrientation by handler failed,record first and init it later");
            }
            pendingOrientation = Integer.valueOf(rotation);
        }
    }


    private final CameraFrameInput inputEngine;
    private OrientationTask orientationTask = new OrientationTask();
    private final MtCameraProducer renderManager;
    private final CameraConsumer callbackHub;

    public PenetrateHelper(CameraFrameInput renderInputEngine, MtCameraProducer renderProducer, CameraConsumer hub) {
        this.inputEngine = renderInputEngine;
        this.renderManager = renderProducer;
        this.callbackHub = hub;
    }

    public OrientationTask getOrientationTask() {
        return this.orientationTask;
    }

    public void registerCallback(CallbackHub.Listener callback) {
        this.callbackHub.setFrameListener(callback);
    }

    /**
     * The flag is passed unchanged to setDisableAutoMirrorWhenCapturing.
     */
    public void setMirrored(boolean disableAutoMirror) {
        this.inputEngine.setDisableAutoMirrorWhenCapturing(disableAutoMirror);
    }

    public void unregisterCallback(CallbackHub.Listener callback) {
        this.callbackHub.removeFrameListener(callback);
    }
}
