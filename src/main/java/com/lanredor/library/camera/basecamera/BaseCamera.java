package com.lanredor.library.camera.basecamera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.focus.FocusHost;

/**
 * Camera abstraction driven by the focus plugins and the higher-level camera.
 */
public interface BaseCamera {
    Handler getCameraHandler();
    FocusHost getFocusHost();
    ParamsBuilder getParameters();

    /** 1 for the Camera1 backend, 2 for Camera2. */
    int getCameraType();
    String getBackCameraId();
    String getFrontCameraId();
    void closeCurrent();
    void startPreview();
    void stopPreview();
    void onStart();
    void onStop();
    void onResume();
    void onPause();
    void setDisplayOrientation(int degree);
    void setDisplayRotation(int degree);
    /** Opens the camera once the previous one has closed, waiting at most timeoutMillis. */
    void openDelayed(String cameraId, long timeoutMillis);
    void setCameraOrientation(int orientation);
    /**
     * rotation is the JPEG rotation; with shutterSound the shutter callback (and its sound) is
     * installed.
     */
    void takePicture(int rotation, boolean mirror, boolean shutterSound);
    /**
     * Same arguments as ManualFocusListener.setFocusArea. drawRect is subtracted from the touch
     * point.
     */
    void setFocusArea(int touchX, int touchY, Rect drawRect, int width, int height, boolean notifyFocusAreas, boolean notifyMeteringAreas);
    void setPreviewTexture(SurfaceTexture surfaceTexture);
    void setPreviewDisplay(SurfaceHolder holder);
    void addCaptureListener(BaseCamera.CaptureListener captureListener);
    void addMessageListener(BaseCamera.MessageListener messageListener);
    void addCameraListener(BaseCamera.CameraListener cameraListener);
    void addPreviewFrameListener(BaseCamera.PreviewFrameListener previewFrameListener);
    void addFrameReadyListener(BaseCamera.FrameReadyListener frameReadyListener);
    void addStateListener(BaseCamera.StateListener stateListener);
    void enablePreviewFrames();
    void disablePreviewFrames();
    void release();
    boolean isOpened();
    boolean hasFrontCamera();
    boolean hasBackCamera();
    boolean isFrontFacing();
    boolean isBackFacing();
    boolean removePreviewFrameListener(BaseCamera.PreviewFrameListener previewFrameListener);

    /**
     * Setters return the builder so calls can be chained; apply reports whether the values took
     * effect.
     */
    interface ParamsBuilder {

        ParamsBuilder setMeiosBeautyLevel(int level);

        ParamsBuilder setPreviewSize(MTCamera.PreviewSize previewSize);

        ParamsBuilder setPictureSize(MTCamera.PictureSize pictureSize);

        ParamsBuilder setPreviewFps(int[] fpsRange);

        ParamsBuilder setZsdEnabled(Boolean enabled);

        ParamsBuilder setZslEnabled(Boolean enabled);

        ParamsBuilder setFlashMode(String flashMode);

        ParamsBuilder setMeiosOisEnabled(boolean enabled);

        ParamsBuilder setFocusMode(String focusMode);

        ParamsBuilder setExposureValue(int value);

        ParamsBuilder setZoom(int zoom);

        boolean apply();
    }

    /**
     * AbsBaseCamera calls these in registration order, on whichever thread fires the notify
     * method.
     */
    interface CameraListener {
        /** The surface is gone after the preview stopped: the camera is back to just opened. */
        void onCameraUnprepared(BaseCamera baseCamera);

        void onPictureSizeChanged(MTCamera.PictureSize pictureSize);

        void onPreviewSizeChanged(MTCamera.PreviewSize previewSize);

        void onCameraClosed(BaseCamera baseCamera);

        void onCameraError(BaseCamera baseCamera, String error);

        void onCameraOpened(BaseCamera baseCamera, MTCamera.CameraInfo info);

        void beforeCameraStartPreview(BaseCamera baseCamera);

        void afterCameraStartPreview(BaseCamera baseCamera);

        void beforeCameraStopPreview(BaseCamera baseCamera);

        void afterCameraStopPreview(BaseCamera baseCamera);

        /** The surface is set and the sizes applied: the preview can start. */
        void onCameraPrepared(BaseCamera baseCamera);

        void onFlashModeChanged(String flashMode);

        void onFocusModeChanged(String focusMode);
    }

    interface FrameReadyListener {
        void onShutter();
    }

    interface PreviewFrameListener {
        void onPreviewFrame(byte[] previewData, int imageWidth, int imageHeight);
    }

    /**
     * The auto focus callbacks; AbsFocusExposure maps its focus start, success, failure and reset
     * onto them.
     */
    interface CaptureListener {
        void onAutoFocusStart();

        void onAutoFocusSuccess();

        void onAutoFocusFailed();

        void onAutoFocusCanceled();
    }

    interface StateListener {
        void onJpegPictureTaken(MTCamera.PictureInfo picture);

        void beforeTakePicture();

        void onTakePictureFailed();

        void afterTakePicture();
    }

    interface MessageListener {
        void onMessage(String msg);
    }
}
