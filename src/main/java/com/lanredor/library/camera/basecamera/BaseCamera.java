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

    int getZoom();
    String getCurrentName();
    String getPendingName();
    void closeCurrent();
    void pausePreview();
    void resumePreview();
    void restart();
    void setDisplayOrientation(int degree);
    void setDisplayRotation(int degree);
    void setParamLong(String paramName, long millis);
    void setZoom(int zoom);
    void setOrientation(int displayRotation, boolean cameraFacingFront, boolean cameraSpecial);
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
    void startCapture();
    void startPreview2();
    void stopCapture();
    void stopPreview2();
    void release2();
    void release();
    boolean hasCurrent();
    boolean hasPending();
    boolean hasPreview();
    boolean isCurrentPending();
    boolean isCurrentPreview();
    boolean removePreviewFrameListener(BaseCamera.PreviewFrameListener previewFrameListener);

    /**
     * Setters return the builder so calls can be chained. isApplied reports whether the values
     * took effect.
     */
    interface ParamsBuilder {

        ParamsBuilder setInt(int paramInt);

        ParamsBuilder setSize(MTCamera.PreviewSize sizeRef);

        ParamsBuilder setRange(MTCamera.PictureSize pictureSize);

        ParamsBuilder setIntArray(int[] values);

        ParamsBuilder setBoolean(Boolean value);

        ParamsBuilder setNullableBoolean(Boolean nullable);

        ParamsBuilder setString(String value);

        ParamsBuilder setFlag(boolean flag);

        ParamsBuilder setName(String name);

        ParamsBuilder setMax(int max);

        boolean isApplied();
    }

    /**
     * AbsBaseCamera calls these in registration order, on whichever thread fires the notify
     * method.
     */
    interface CameraListener {
        void onPreviewChanged();

        void onDeviceStatus(MTCamera.PictureSize pictureSize);

        void onPreviewSize(MTCamera.PreviewSize previewSize);

        void onCameraStarted(BaseCamera baseCamera);

        void onCameraError(BaseCamera baseCamera, String error);

        void onCameraOpened(BaseCamera baseCamera, MTCamera.CameraError info);

        void onCameraStopped(BaseCamera baseCamera);

        void onPreviewStarted(BaseCamera baseCamera);

        void onFrameStarted(BaseCamera baseCamera);

        void onFrameStopped(BaseCamera baseCamera);

        void onFrameFinished(BaseCamera baseCamera);

        void onCameraWarning(String warning);

        void onCameraInfo(String info);
    }

    interface FrameReadyListener {
        void onFrameReady();
    }

    interface PreviewFrameListener {
        void onPreviewFrame(byte[] previewData, int imageWidth, int imageHeight);
    }

    /**
     * AbsFocusExposure maps focus start, end, failure and reset onto these four callbacks.
     */
    interface CaptureListener {
        void onCaptureStart();

        void onCaptureEnd();

        void onCaptureProcessing();

        void onCaptureDone();
    }

    interface StateListener {
        /**
         * Despite its type name, the argument is what AbsBaseCamera.notifyParams receives.
         */
        void onParamsChanged(MTCamera.AspectRatio newRatio);

        void onStateStarted();

        void onStateStopped();

        void onStateFinished();
    }

    interface MessageListener {
        void onMessage(String msg);
    }
}
