/*
 * Holds the state a focus and exposure plugin shares with its camera: the opened MTCamera and its
 * CameraInfo, the FocusHost and the CaptureListener the host returns. Subclasses queue tap
 * handling with runOnCameraThread and build areas with calculateAreas. They push those areas
 * through applyFocusParams, which tells the AreaListeners only when the host accepted the values,
 * and drive focusing with requestFocus, triggerFocus and cancelFocus. reset drops the camera and
 * tells the listeners that both kinds of area are now null.
 */
package com.lanredor.library.camera.focus;

import android.graphics.Rect;
import android.os.Handler;

import com.lanredor.library.camera.FocusAreaCalculator;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.basecamera.BaseCamera;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for tap-to-focus and exposure plugins. attach() supplies the focus host and capture
 * listener, and onOpenSuccess() supplies the opened camera. The focus helpers below dereference
 * focusHost directly, so attach() must run before any of them.
 */
public abstract class AbsFocusExposure implements ManualFocusListener, CameraStatePlugin {

    /**
     * Set by onOpenSuccess() and cleared by reset(). runOnCameraThread() only logs and drops the
     * task while this is null.
     */
    protected MTCamera cameraRef;
    /**
     * Set together with cameraRef; subclasses read it to check focus and metering support.
     */
    protected MTCamera.CameraInfo cameraInfo;

    private FocusHost focusHost;
    /**
     * Holds the CaptureListener returned by focusHost.getCamera(); the onFocus hooks report
     * through it.
     */
    private BaseCamera.CaptureListener baseCamera;
    /**
     * Iterated by notifyAreas; while the list is empty, notification does nothing.
     */
    private ArrayList<AreaListener> areaListeners = new ArrayList();

    protected abstract String getTag();

    /**
     * Casts the CameraInfo to FocusAreaCalculator, so the opened camera's info must implement it
     * or a ClassCastException is thrown. margin is passed through unchanged.
     */
    protected List<MTCamera.CameraArea> calculateAreas(int touchX, int touchY, Rect drawRect, int width, int height, int margin, MTCamera.CameraInfo openedCamera) {
        return ((FocusAreaCalculator)openedCamera).computeAreas(touchX, touchY, drawRect, width, height, margin);
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onMessage(String message) {
    }

    public void onCameraReady() {
    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo cameraInfo) {
    }

    @Override
    public void onAfterStartPreview() {
    }

    @Override
    public void onBeforeStopPreview() {
    }

    @Override
    public void onAfterCameraStopPreview() {
    }

    @Override
    public void onFirstFrameAvailable() {
    }

    @Override
    public void onAfterStopPreview() {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onAfterSwitchCamera() {
    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio newState, MTCamera.AspectRatio previousState) {
    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio newState) {
    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraInfo) {
        // Both fields must be set before setFocusArea posts any work; reset clears them again.
        this.cameraRef = camera;
        this.cameraInfo = cameraInfo;
    }

    protected void requestFocus(FocusHost.ResultCallback callback) {
        // The host reports the outcome of the focus pass through the callback's onResult.
        this.focusHost.requestFocusResult(callback);
    }

    @Override
    public void attach(FocusHost focusHost) {
        this.focusHost = focusHost;
        // The listener is read once here; a host that later returns a different one is not picked
        // up.
        this.baseCamera = focusHost.getCamera();
    }

    /**
     * Always posts, even from the camera thread, unlike AbsBaseCamera.runOnCameraThread. A missing
     * handler is logged and the task is dropped.
     */
    protected void runOnCameraThread(Runnable runnable) {
        if (this.cameraRef == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(this.getTag(), "runOnCameraThread camera is null");
            }

        } else {
            Handler handler = this.cameraRef.getHandler();
            if (handler != null) {
                handler.post(runnable);
            } else {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(this.getTag(), "runOnCameraThread cameraHandler is null");
                }

            }
        }
    }

    protected void notifyAreas(boolean notifyFocusAreas, List<MTCamera.CameraArea> focusAreas, boolean notifyMeteringAreas, List<MTCamera.CameraArea> meteringAreas) {
        // Each listener gets its focus areas before its metering areas. A false flag skips that
        // call even when its list is non-null.
        if (!this.areaListeners.isEmpty()) {
            for (AbsFocusExposure.AreaListener listener : this.areaListeners) {
                if (notifyFocusAreas) {
                    listener.onFocusAreas(focusAreas);
                }

                if (notifyMeteringAreas) {
                    listener.onMeteringAreas(meteringAreas);
                }
            }

        }
    }

    protected boolean applyFocusParams(boolean changeWhiteBalance, boolean notifyFocusAreas, List<MTCamera.CameraArea> focusAreas, boolean notifyMeteringAreas, List<MTCamera.CameraArea> meteringAreas, boolean switchFocusMode, String focusMode) {
        // Listeners hear about the areas only after the host accepted them; a false result leaves
        // them with the previous areas.
        boolean applied = this.focusHost.applyParams(changeWhiteBalance, notifyFocusAreas, focusAreas, notifyMeteringAreas, meteringAreas, switchFocusMode, focusMode);
        if (applied) {
            this.notifyAreas(notifyFocusAreas, focusAreas, notifyMeteringAreas, meteringAreas);
        }

        return applied;
    }

    protected void triggerFocus() {
        this.focusHost.startFocus();
    }

    protected void cancelFocus() {
        this.focusHost.cancelFocusHost();
    }

    /**
     * Each focus event maps onto an auto focus callback: start to onAutoFocusStart, end (a pass
     * ended early) to onAutoFocusCanceled, fail to onAutoFocusFailed, reset (success) to
     * onAutoFocusSuccess. All of them do nothing
     * until attach() provided a listener.
     */
    protected void onFocusStart() {
        if (this.baseCamera != null) {
            this.baseCamera.onAutoFocusStart();
        }

    }

    protected void onFocusEnd() {
        if (this.baseCamera != null) {
            this.baseCamera.onAutoFocusCanceled();
        }

    }

    protected void onFocusFail() {
        if (this.baseCamera != null) {
            this.baseCamera.onAutoFocusFailed();
        }

    }

    protected void onFocusReset() {
        if (this.baseCamera != null) {
            this.baseCamera.onAutoFocusSuccess();
        }

    }

    public void reset() {
        this.cameraRef = null;
        this.cameraInfo = null;
        // True flags with null lists tell every AreaListener that both focus and metering areas
        // are cleared.
        this.notifyAreas(true, null, true, null);
    }

    public interface AreaListener {
        void onFocusAreas(List<MTCamera.CameraArea> focusAreas);

        void onMeteringAreas(List<MTCamera.CameraArea> meteringAreas);
    }
}
