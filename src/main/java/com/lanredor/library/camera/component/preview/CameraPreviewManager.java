/*
 * Concrete preview that tells the opened camera when the renderer signals a frame, resets frame
 * timing before each preview start, and tells the stats receiver whether rendering stalled before
 * preview stops. onOpenSuccess stores the camera that FrameCallback later uses, and onArchData
 * stores the receiver. Most of the other camera events are accepted and ignored.
 */
package com.lanredor.library.camera.component.preview;

import android.os.Handler;
import android.os.Looper;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.ArchDataListener;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.input.InputCallbacks;
import com.lanredor.library.renderarch.arch.input.camerainput.AbstractCameraInput;
import com.lanredor.library.renderarch.arch.stats.PreviewStats;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;

/**
 * Preview manager that forwards the first rendered frame to the camera.
 */
public class CameraPreviewManager extends BasePreview implements ArchDataListener, CameraStatePlugin {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by onOpenSuccess. Until it is set, frame callbacks are only logged.
     */
    protected MTCamera camera;
    private FrameCallback frameCallback;
    /**
     * Receiver from onArchData; only a PreviewStats instance gets the stuck report.
     */
    private StatsReporter frameReceiver;

    public CameraPreviewManager(ManagerBuilder builder) {
        super(builder);
    }

    @Override
    public void onFirstFrameAvailable() {
    }

    @Override
    public void onAfterStartPreview() {
    }

    @Override
    public void onAfterCameraStopPreview() {

    }

    @Override
    public void onAfterStopPreview() {

    }

    @Override
    public void onAfterSwitchCamera() {

    }

    @Override
    public void onCameraClosed() {

    }

    public void onPreviewRelease() {

    }

    public void onPreviewReset() {

    }

    /**
     * Reports whether the renderer's render interval was exceeded. Nothing is reported when no
     * receiver is set or when the receiver is not a PreviewStats.
     */
    @Override
    public void onBeforeStopPreview() {
        if (frameReceiver != null) {
            if (frameReceiver instanceof PreviewStats) {
                ((PreviewStats) frameReceiver).reportStuck(renderer.isRenderIntervalExceeded());
            }
        }
    }

    @Override
    public void onArchData(StatsReporter receiver) {
        this.frameReceiver = receiver;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio state) {

    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio newState, MTCamera.AspectRatio oldState) {

    }

    /**
     * Runs before each preview start, so timing from an earlier preview does not carry over.
     */
    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo cameraInfo) {
        // Each preview start resets the renderer's frame timing.
        renderer.resetFrameTiming();
    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraInfo) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MTCameraPreviewManager", "onCameraOpenSuccess");
        }
        this.camera = camera;
    }

    /**
     * Called from the BasePreview constructor, before this class's field initializers run. Because
     * frameCallback has no initializer, the instance made here is kept, and later calls return
     * that same instance.
     */
    @Override
    protected InputCallbacks.Callback createFrameCallback() {
        if (frameCallback == null) {
            frameCallback = new FrameCallback();
        }
        return frameCallback;
    }

    @Override
    protected String getLogTag() {
        return "MTCameraPreviewManager";
    }

    /**
     * Forwards the first rendered frame to the camera.
     */
    private final class FrameCallback implements InputCallbacks.Callback {

        @Override
        public void onComplete() {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraPreviewManager",
                        "FirstFrameRenderCallback onFirstFrameRendered ");
            }

            if (camera != null) {
                camera.dispatchFirstFrameCallback();
            } else if (CameraLogger.isEnabled()) {
                CameraLogger.log("MTCameraPreviewManager",
                        "dispatchFirstFrameCallback failed, mCamera is null");
            }
        }
    }

    /**
     * Supplies the concrete builder type and a build method that passes the builder to the
     * manager's constructor.
     */
    public static class ManagerBuilder extends PreviewBuilder<ManagerBuilder> {
        public ManagerBuilder(Object owner, int layoutId, AbstractCameraInput cameraInput) {
            super(owner, layoutId, cameraInput);
        }

        public CameraPreviewManager build() {
            return new CameraPreviewManager(this);
        }
    }
}
