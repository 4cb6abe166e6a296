package com.lanredor.library.camera;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lanredor.library.camera.basecamera.BaseCamera;
import com.lanredor.library.camera.basecamera.StateCamera;
import com.lanredor.library.camera.util.MTGestureDetector;

/**
 * Adapter for the camera, layout, gesture and rect callback interfaces. Every hook here does
 * nothing and every boolean hook returns false, so subclasses override only what they need.
 */
abstract class CameraListenerBase extends MTCamera implements MTCameraLayout.CameraLayoutCallback, BaseCamera.CaptureListener, BaseCamera.MessageListener, BaseCamera.CameraListener, BaseCamera.PreviewFrameListener, BaseCamera.FrameReadyListener, BaseCamera.StateListener, SurfaceRectHelper.RectCallback {
    /**
     * Registers for message, state, camera, capture and frame-ready callbacks. This object is
     * handed out before subclass constructors finish, so a callback arriving then sees subclass
     * fields still unset.
     */
    CameraListenerBase(StateCamera camera) {
        camera.addMessageListener(this);
        camera.addStateListener(this);
        camera.addCameraListener(this);
        camera.addCaptureListener(this);
        camera.addFrameReadyListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onConfigurationChanged2(int newConfig) {
    }

    @Override
    public void onParamsChanged(CameraParams params) {
    }

    @Override
    public void onDeviceStatus(PictureSize endResult) {
    }

    @Override
    public void onPreviewSize(PreviewSize endResult) {
    }

    // ----------------------------------------------------------------------
    //                           Touch Events Hooks
    // ----------------------------------------------------------------------

    @Override
    public boolean onTouch(MotionEvent event) {
        // Touch and gesture hooks from here on all return false unless overridden.
        return false;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onDown2(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress2(MotionEvent e) {
    }

    @Override
    public void onSingleTap2(MotionEvent down, MotionEvent up, boolean inChild) {
    }

    @Override
    public boolean onTap2(MotionEvent down, MotionEvent up) {
        return false;
    }

    @Override
    public boolean onScroll2(MotionEvent down, MotionEvent e, float scrollX, float scrollY) {
        return false;
    }

    @Override
    public boolean onFling2(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onLongPress2(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onLongPressUp2(MotionEvent e) {
        return false;
    }

    @Override
    public void onCancel2(PointF point, MotionEvent event) {
    }

    @Override
    public boolean onDoubleTap2(MotionEvent first, MotionEvent second, MotionEvent third) {
        return false;
    }

    @Override
    public boolean onMajorFingerDown(MotionEvent up) {
        return false;
    }

    @Override
    public boolean onMajorScroll2(MotionEvent down, MotionEvent e, float scrollX, float scrollY) {
        return false;
    }

    @Override
    public boolean onMajorFingerUp2(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onMinorFingerDown2(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onPinchBegin2(MTGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onPinch2(MTGestureDetector detector) {
        return false;
    }

    @Override
    public void onPinchEnd2(MTGestureDetector detector) {
    }

    @Override
    public boolean onMinorFingerUp2(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onFlingFromLeftToRight2(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromRightToLeft2(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromTopToBottom2(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromBottomToTop2(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {

        return false;
    }




    // ----------------------------------------------------------------------
    //                           Surface texture callback
    // ----------------------------------------------------------------------

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface) {
    }

    @Override
    public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
    }

    // ----------------------------------------------------------------------
    //                           Camera callback
    // ----------------------------------------------------------------------

    @Override
    public void onLayoutRectsChanged(MTCameraLayout layout, Rect previousSelfRect, Rect newSelfRect) {
    }

    @Override
    public void onCameraStarted(BaseCamera camera) {
    }

    @Override
    public void onCameraStopped(BaseCamera camera) {
    }

    @Override
    public void onCameraOpened(BaseCamera camera, CameraError error) {
    }

    /**
     * Separate from onCameraStopped(BaseCamera) above; overriding one leaves the other a no-op.
     */
    @Override
    public void onCameraStopped() {
    }

    @Override
    public void onCameraReady() {
    }

    @Override
    public void onCameraError(BaseCamera camera, String message) {
    }

    @Override
    public void onCameraWarning(String message) {
    }

    @Override
    public void onCameraInfo(String message) {
    }

    @Override
    public void onPreviewStarted(BaseCamera camera) {
    }

    @Override
    public void onPreviewFrame(byte[] bytes, int width, int height) {
    }

    @Override
    public void onFrameStarted(BaseCamera camera) {
    }

    @Override
    public void onFrameStopped(BaseCamera camera) {
    }

    @Override
    public void onFrameFinished(BaseCamera camera) {
    }

    @Override
    public void onFrameReady() {
    }

    // ----------------------------------------------------------------------
    //                           Message Callback
    // ----------------------------------------------------------------------

    @Override
    public void onMessage(String message) {
    }

    // ----------------------------------------------------------------------
    //                           State Callback
    // ----------------------------------------------------------------------

    public void onStateStarted() {
    }

    @Override
    public void onStateStopped() {
    }

    @Override
    public void onStateFinished() {
    }

    @Override
    public void onCaptureStart() {
    }

    @Override
    public void onCaptureProcessing() {
    }

    @Override
    public void onCaptureDone() {
    }

    @Override
    public void onCaptureEnd() {
    }

}
