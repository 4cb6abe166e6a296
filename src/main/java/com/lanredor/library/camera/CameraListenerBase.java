/*
 * Supplies empty bodies for every camera, layout, rect, message, state and gesture callback, so a
 * concrete MTCamera subclass overrides only the hooks it needs. The constructor adds the instance
 * to the given StateCamera as its message, state, camera, capture and frame-ready listener. The
 * layout, rect, preview-frame and touch callbacks are not registered by this constructor. Every
 * void hook here does nothing, and every boolean hook returns false.
 */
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
 * Package-private and abstract, so it is only ever used as a superclass, and only by classes in
 * this package.
 */
abstract class CameraListenerBase extends MTCamera implements MTCameraLayout.CameraLayoutCallback, BaseCamera.CaptureListener, BaseCamera.MessageListener, BaseCamera.CameraListener, BaseCamera.PreviewFrameListener, BaseCamera.FrameReadyListener, BaseCamera.StateListener, SurfaceRectHelper.RectCallback {
    /**
     * The camera must be non-null, since it is used at once. Registration happens before any
     * subclass constructor body runs. A callback delivered straight away would therefore reach
     * overrides whose fields still hold their default values.
     */
    CameraListenerBase(StateCamera camera) {
        camera.addMessageListener(this);
        camera.addStateListener(this);
        camera.addCameraListener(this);
        camera.addCaptureListener(this);
        camera.addFrameReadyListener(this);
    }

    /**
     * Lifecycle hooks from here to onConfigurationChanged are empty. An override gains nothing
     * from calling super.
     */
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
    public void onConfigurationChanged(int newConfig) {
    }

    /**
     * The default discards the PictureInfo. A subclass that wants the captured picture must
     * override this.
     */
    @Override
    public void onJpegPictureTaken(PictureInfo picture) {
    }

    /**
     * Size-change notifications are ignored unless overridden.
     */
    @Override
    public void onPictureSizeChanged(PictureSize pictureSize) {
    }

    @Override
    public void onPreviewSizeChanged(PreviewSize previewSize) {
    }

    // ----------------------------------------------------------------------
    //                           Touch Events Hooks
    // ----------------------------------------------------------------------

    @Override
    public boolean onTouch(MotionEvent event) {
        // This and every boolean gesture hook below return false, so a subclass overrides only the
        // gestures it reacts to.
        return false;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public void onSingleTap(MotionEvent down, MotionEvent up, boolean inChild) {
    }

    @Override
    public boolean onTap(MotionEvent down, MotionEvent up) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent e, float scrollX, float scrollY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onLongPressUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onCancel(PointF point, MotionEvent event) {
    }

    @Override
    public boolean onDoubleTap(MotionEvent first, MotionEvent second, MotionEvent third) {
        return false;
    }

    @Override
    public boolean onMajorFingerDown(MotionEvent up) {
        return false;
    }

    @Override
    public boolean onMajorScroll(MotionEvent down, MotionEvent e, float scrollX, float scrollY) {
        return false;
    }

    @Override
    public boolean onMajorFingerUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onMinorFingerDown(MotionEvent e) {
        return false;
    }

    /**
     * The three pinch hooks share one MTGestureDetector argument. onPinchEnd returns nothing,
     * unlike the other two.
     */
    @Override
    public boolean onPinchBegin(MTGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onPinch(MTGestureDetector detector) {
        return false;
    }

    @Override
    public void onPinchEnd(MTGestureDetector detector) {
    }

    @Override
    public boolean onMinorFingerUp(MotionEvent e) {
        return false;
    }


    /**
     * The four directional fling hooks sit beside the general onFling. Each of them defaults to
     * false.
     */
    @Override
    public boolean onFlingFromLeftToRight(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromRightToLeft(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromTopToBottom(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onFlingFromBottomToTop(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {

        return false;
    }




    // ----------------------------------------------------------------------
    //                           Surface texture callback
    // ----------------------------------------------------------------------

    public void onSurfaceTextureAvailable(SurfaceTexture surface) {
    }

    public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
    }

    // ----------------------------------------------------------------------
    //                           Camera callback
    // ----------------------------------------------------------------------

    @Override
    public void onLayoutRectsChanged(MTCameraLayout layout, Rect previousSelfRect, Rect newSelfRect) {
    }

    /**
     * Open, prepare, preview, close and error notifications all end in these empty bodies.
     */
    @Override
    public void onCameraClosed(BaseCamera camera) {
    }

    @Override
    public void beforeCameraStartPreview(BaseCamera camera) {
    }

    @Override
    public void onCameraOpened(BaseCamera camera, CameraInfo cameraInfo) {
    }

    public void onCameraStopped() {
    }

    public void onCameraReady() {
    }

    @Override
    public void onCameraUnprepared(BaseCamera camera) {
    }

    public void beforeCameraOpen() {
    }

    public void beforeCloseCamera() {
    }

    public void onCameraFailed() {
    }

    public void onTakePictureSuccess() {
    }

    @Override
    public void onCameraError(BaseCamera camera, String message) {
    }

    @Override
    public void onFlashModeChanged(String flashMode) {
    }

    @Override
    public void onFocusModeChanged(String focusMode) {
    }

    @Override
    public void afterCameraStartPreview(BaseCamera camera) {
    }

    /**
     * The class implements PreviewFrameListener, but its constructor does not add it to the
     * camera. This hook fires only if other code registers the object. The default ignores the
     * buffer.
     */
    @Override
    public void onPreviewFrame(byte[] bytes, int width, int height) {
    }

    @Override
    public void beforeCameraStopPreview(BaseCamera camera) {
    }

    @Override
    public void afterCameraStopPreview(BaseCamera camera) {
    }

    @Override
    public void onCameraPrepared(BaseCamera camera) {
    }

    @Override
    public void onShutter() {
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

    @Override
    public void beforeTakePicture() {
    }

    /**
     * Picture-taking and autofocus state hooks. None of them does anything by default.
     */
    @Override
    public void onTakePictureFailed() {
    }

    @Override
    public void afterTakePicture() {
    }

    @Override
    public void onAutoFocusStart() {
    }

    @Override
    public void onAutoFocusFailed() {
    }

    @Override
    public void onAutoFocusCanceled() {
    }

    @Override
    public void onAutoFocusSuccess() {
    }

}
