/*
 * Drives a camera-fed render input by reacting to camera lifecycle events. Before each preview it
 * resizes, reorients and scales the render pipeline, and it starts camera preview once the render
 * partner stops. The start of preview is coordinated through pendingStart: stopRenderPartner
 * starts preview on the main thread when a camera exists, and otherwise sets pendingStart so that
 * onOpenSuccess starts it later. A SurfaceTexture listener, registered in onCreateWithState and
 * removed in onPostPause, keeps the stored surface texture in step with the CameraTextureInput
 * taken from the controller.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import android.graphics.SurfaceTexture;
import android.os.Bundle;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.CameraActionListener;
import com.lanredor.library.camera.listener.CameraEventListener;
import com.lanredor.library.camera.listener.TimestampListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.strategy.StrategyManager;
import com.lanredor.library.camera.strategy.log.StrategyLog;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.CameraRenderPartner;
import com.lanredor.library.renderarch.arch.RenderPartnerLifecycleManager;
import com.lanredor.library.renderarch.arch.engine2.RenderController;
import com.lanredor.library.renderarch.arch.preview.PreviewStrategy;

import java.util.ArrayList;

public class CameraRenderInput extends CameraRenderer implements CameraEventListener,
        TimestampListener {

    private static String TAG = "MTCameraRenderManager";

    /**
     * Held while onOpenSuccess reads pendingStart and while stopRenderPartner tests camera and
     * sets pendingStart.
     */
    private final Object lock = new Object();

    private PreviewStrategy config;


    /**
     * Builds the input with a preview strategy taken from the StrategyManager.
     */
    public static class CameraRenderInputBuilder extends Builder<CameraRenderInputBuilder> {

        private PreviewStrategy config;

        static PreviewStrategy getConfig(CameraRenderInputBuilder builder) {
            return builder.config;
        }

        public CameraRenderInput build() {
            // Strategy state is read from the StrategyManager singleton when build runs; the
            // active flag is whether the manager is initialized.
            this.config = new PreviewStrategy.Builder()
                    .setActive(StrategyManager.getInstance().isInitialized())
                    .setStrategy(StrategyManager.getInstance().getCachedStrategy())
                    .build();
            return new CameraRenderInput(this);
        }

    }

    /**
     * The controller's input engine must be a CameraTextureInput, or the cast throws.
     */
    private CameraRenderInput(CameraRenderInputBuilder builder) {
        super(builder, new PreviewParams());
        textureInput = (CameraTextureInput) getController().getInputEngine();
        config = CameraRenderInputBuilder.getConfig(builder);
    }

    /**
     * Set by stopRenderPartner when no camera exists yet and read by onOpenSuccess; only
     * onPostResume clears it.
     */
    private volatile boolean pendingStart;

    /**
     * The scale is the picked preview height divided by the largest supported preview height, and
     * setIntensity applies it. The method returns with no change when the strategy is inactive or
     * unsupported, or when there is no camera or no camera info.
     */
    private void updatePreviewScale() {
        if (!config.getActive() || !config.isSupported()) {
            return;
        }
        MTCamera.CameraInfo cInfo = camera == null ? null : camera.getCameraInfo();
        if (cInfo == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "afterCameraStartPreview camera info is null");
            }
            return;
        }
        MTCamera.PictureSize captureSize = cInfo.getPictureSize();
        MTCamera.PreviewSize maxSupportedPreviewSize = cInfo.getPreviewSize();
        MTCamera.PreviewSize pickPreviewSize = config.pickSize(captureSize, maxSupportedPreviewSize);

        // Example: a picked height of 720 over a maximum of 1080 gives 0.667, while a picked 1440
        // gives 1.333, which is cut to 1.0 below.
        float scale = pickPreviewSize.height * 1.0f / maxSupportedPreviewSize.height * 1.0f;
        // The render texture is never scaled above the preview size.
        if (scale > 1.0f) {
            scale = 1.0f;
        }

        if (StrategyLog.isEnabled()) {
            StrategyLog.debug(TAG, "StrategyKey" + "  pickPreviewRenderTextureSize:" + pickPreviewSize + " scale:" + scale);
        }
        setIntensity(scale);


    }

    /**
     * The superclass step runs first. When a preview size is known, the frame flow is finished,
     * the input size set, the orientation refreshed and the strategy scale applied, all before
     * syncPreviewSize runs. With no camera info nothing changes, and with no preview size only a
     * log line is written.
     */
    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo cInfo) {
        super.onBeforeStartPreview(cInfo);
        // Each preview run is a new stream: frames of an earlier one are not drawn.
        getController().setFrameTimestamp(notifyPrepareIfReady().getFrameCount());
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "beforeCameraStartPreview");
        }

        if (cInfo != null) {
            MTCamera.PreviewSize previewSize = cInfo.getPreviewSize();
            if (previewSize != null) {
                getController().finishFrameFlow();
                getController().setInputSize(previewSize.width, previewSize.height);
                getController().refreshOrientation();
                updatePreviewScale();
                getController().syncPreviewSize();
                return;
            }
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "Failed to setup preview size.");
            }
        }

    }

    @Override
    public void onPictureSize(MTCamera.PictureSize paramPictureSize) {
    }

    @Override
    public void onPreviewSize(MTCamera.PreviewSize paramPreviewSize) {
        getController().setPreviewSize(paramPreviewSize);
    }

    @Override
    public void onDimension(MTCamera.Size size) {
    }

    /**
     * Applied on every timestamp as well as on open, so the camera's enabled state follows the
     * controller's auto size setting while frames arrive.
     */
    @Override
    public void onTimestamp(MTCamera camera, long timestampNanos) {
        camera.setEnabled(getController().isAutoSizeEnabled());
    }

    /**
     * The superclass handling runs before the pending start check.
     */
    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo cInfo) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onCameraOpenSuccess:" + this);
        }
        super.onOpenSuccess(camera, cInfo);
        synchronized (lock) {
            if (pendingStart) {
                // Preview starts on the main thread, using the camera field when the task runs
                // rather than the camera argument.
                getController().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        CameraRenderInput.this.camera.startCameraPreview();
                    }
                });

            }
        }
        this.camera.setEnabled(getController().isAutoSizeEnabled());
        // The facing is passed on at each successful open.
        textureInput.setCameraFacing(camera.isFrontCameraOpened());
    }

    @Override
    public void onCreateWithState(CameraHost cameraHost, Bundle bundle) {
        super.onCreateWithState(cameraHost, bundle);
        textureInput.addSurfaceTextureListener(surfaceListener);
    }

    /**
     * On release, the texture is released first and the stored reference then cleared; on
     * creation, the texture is stored before bindInputs runs.
     */
    private CameraTextureInput.SurfaceTextureListener surfaceListener = new CameraTextureInput.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureReleased() {
            releaseSurfaceTexture(bindListeners());
            setSurfaceTexture((SurfaceTexture) null);
        }

        @Override
        public void onSurfaceTextureCreated(SurfaceTexture paramSurfaceTexture) {
            setSurfaceTexture(paramSurfaceTexture);
            bindInputs();
        }
    };

    /**
     * After the superclass stop, preview restarts on the main thread when a camera exists. The
     * posted task checks camera again because the field may be null by the time it runs. Without a
     * camera, the request is kept in pendingStart for onOpenSuccess.
     */
    @Override
    void stopRenderPartner() {
        super.stopRenderPartner();
        synchronized (lock) {
            if (camera != null) {
                getController().postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (camera != null) {
                            camera.startCameraPreview();
                        }
                    }
                });
            } else {
                pendingStart = true;
            }
        }
    }

    protected CameraRenderPartner createRenderer(RenderController pRenderComponent, boolean requestSharedContext) {
        return new CameraRenderPartner(pRenderComponent, this, requestSharedContext);
    }

    public CameraRenderPartner updatePreviewSurfaceSize() {
        return (CameraRenderPartner) super.getRenderPartner();
    }

    @Override
    public void onPostResume(CameraHost host) {
        super.onPostResume(host);
        // Drops any start request still held in pendingStart.
        pendingStart = false;
    }

    @Override
    public void onPostPause(CameraHost host) {
        super.onPostPause(host);
        textureInput.removeSurfaceTextureListener(surfaceListener);
    }

    @Override
    public RenderPartnerLifecycleManager getRenderPartner() {
        return updatePreviewSurfaceSize();
    }

    @Override
    protected boolean isReadyToRender() {
        // Not ready while there is no camera; otherwise readiness is whether the camera can be
        // opened.
        return camera != null ? camera.isCameraOpenable() : false;
    }

    private CameraTextureInput textureInput;

    @Override
    protected RenderPartnerLifecycleManager createRenderPartner(RenderController controller, boolean bindToEglCore) {
        return createRenderer(controller, bindToEglCore);
    }

    @Override
    protected void onCaptureError() {
        textureInput.isFrameLimitReached();
    }

    @Override
    protected void onPreviewStarted() {
        // Only listeners that are CameraActionListener are notified, in list order. Nothing
        // happens when the camera config is null.
        if (getCameraConfig() != null) {
            ArrayList<BaseListener> listeners = getCameraConfig().getOutputs();
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof CameraActionListener) {
                    ((CameraActionListener) listeners.get(i)).onPreviewStart();
                }
            }
        }
    }

    /**
     * Same as onPreviewStarted, but calls onPreviewStop on the same listeners.
     */
    @Override
    protected void onPreviewStopped() {

        if (getCameraConfig() != null) {
            ArrayList<BaseListener> listeners = getCameraConfig().getOutputs();
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i) instanceof CameraActionListener) {
                    ((CameraActionListener) listeners.get(i)).onPreviewStop();
                }
            }
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
