/*
 * Connects camera lifecycle callbacks to a render input by holding the opened camera and a
 * SurfaceTexture, and handing the texture to the camera on the camera handler's thread once both
 * are present. The order of calls matters: onOpenSuccess stores the camera and session id,
 * computes the rotation and then pushes any texture already set, while onBeforeStartPreview takes
 * the scene name from the camera facing and recomputes the rotation. onCameraClosed clears the
 * camera, after which queued or new camera-thread tasks are logged and skipped. The helper object
 * carries the shared preview state: crop rect, scene name, session id, rotation and a frame count.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.camera.listener.FrameDataListener;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.ExifOrientationUtils;

public abstract class CameraRenderer extends AbstractCameraInput implements CameraStatePlugin, FrameDataListener {

    /**
     * Volatile, as is surfaceTexture: the camera opens on one thread and the texture is made on
     * another, and whichever comes second must see the first to hand the texture over.
     */
    protected volatile MTCamera camera;

    /**
     * Preview state written by the camera callbacks and the rect callback, and returned unchanged
     * by notifyPrepareIfReady.
     */
    private PreviewParams helper;

    private MTCamera.CameraInfo cameraParams;

    private volatile SurfaceTexture surfaceTexture;

    public CameraRenderer(CameraRenderInput.CameraRenderInputBuilder builder, PreviewParams helper) {
        super(builder);
        this.helper = helper;
    }

    /**
     * Returns whatever setSurfaceTexture last stored, which is null until a texture has been set.
     */
    protected SurfaceTexture bindListeners() {
        return this.surfaceTexture;
    }

    public PreviewParams notifyPrepareIfReady() {
        return this.helper;
    }

    /**
     * Does nothing until a texture is set. The runnable reads the camera field again when it runs,
     * because a posted task can run after onCameraClosed has cleared it.
     */
    protected void bindInputs() {
        if (this.surfaceTexture != null) {
            this.runOnCameraThread(new Runnable() {
                @Override
                public void run() {
                    if (camera == null) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.logInfo("CameraRenderManager", "onSurfaceTextureCreated mCamera is null!!");
                        }
                    } else {
                        camera.onSurfaceTextureAvailable(surfaceTexture);
                    }
                }
            });
        }
    }

    @Override
    public void onRectsChanged(RectF cropRect, boolean cropRectChanged, Rect transformRect, boolean transformRectChanged, Rect bitmapRect) {
        super.onRectsChanged(cropRect, cropRectChanged, transformRect, transformRectChanged, bitmapRect);
        // The crop rect is copied into the helper after the superclass has handled the change.
        helper.setCropRect(cropRect);
    }

    /**
     * Only stores the texture: the camera receives it when bindInputs runs, either directly or
     * from onOpenSuccess if the camera opens later.
     */
    protected void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    /**
     * Reports the texture passed in rather than the field, so the texture being torn down is the
     * one the camera is told about even if the field has changed.
     */
    protected void releaseSurfaceTexture(final SurfaceTexture surfaceTexture) {
        this.runOnCameraThread(new Runnable() {
            @Override
            public void run() {
                if (camera == null) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo("CameraRenderManager", "onSurfaceTextureDestroyed mCamera is null!!");
                    }
                    return;
                }
                camera.onSurfaceTextureDestroyed(surfaceTexture);
            }
        });
    }

    private void runOnCameraThread(Runnable runnable) {
        // The field is read once into a local so that a concurrent onCameraClosed cannot null it
        // between the check and getHandler.
        MTCamera camera = this.camera;
        if (camera == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("CameraRenderManager", "runOnCameraThread camera is null!!");
            }
        } else {
            Handler handler = camera.getHandler();
            if (handler != null) {
                // Runs inline when already on the handler's looper and posts otherwise; with no
                // camera or no handler the task is dropped after a log line.
                if (Looper.myLooper() == handler.getLooper()) {
                    runnable.run();
                } else {
                    handler.post(runnable);
                }
            } else if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo("CameraRenderManager", "runOnCameraThread cameraHandler is null!!");
            }
        }

    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio state) {
    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio newState, MTCamera.AspectRatio oldState) {
        super.onAspectRatioChange(newState, oldState);
    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo error) {
        // The rotation depends on whether the scene name equals "BACK_FACING" and on the session
        // id, which onOpenSuccess set from the camera orientation, so the scene name must be
        // stored before the rotation is derived.
        getController().resetSurfaceTextureSize();
        helper.setSceneName(error.getFacing());
        boolean isBackFacing = "BACK_FACING".equals(helper.getSceneName());
        int rotation = ExifOrientationUtils.toExifOrientationWithFlip(isBackFacing, helper.getSessionId());
        helper.setRotation(rotation);
        helper.incrementFrameCount();

    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo params) {
        // The camera is assigned before bindInputs, which needs it to reach the handler. The
        // session id is set before the rotation because the rotation reads it. The scene name used
        // here is whatever an earlier onBeforeStartPreview left in the helper.
        this.camera = camera;
        this.cameraParams = params;
        this.helper.setSessionId(params.getOrientation());
        boolean isBackFacing = "BACK_FACING".equals(helper.getSceneName());
        int rotation = ExifOrientationUtils.toExifOrientationWithFlip(isBackFacing, helper.getSessionId());
        helper.setRotation(rotation);
        this.bindInputs();
    }

    @Override
    public void onError(String s) {
    }

    @Override
    public void onMessage(String s) {
    }

    @Override
    public void onCameraClosed() {
        // Once this is null, runOnCameraThread and any task still queued log and skip their work.
        this.camera = null;
    }

    @Override
    public void onAfterStartPreview() {
    }

    @Override
    public void onBeforeStopPreview() {
    }

    @Override
    public void onFirstFrameAvailable() {
        super.onFirstFrameAvailable();
    }

    @Override
    public void onAfterCameraStopPreview() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void clearFrame() {
    }

    public void onPreparing() {
    }
}
