/*
 * Drives focus and metering requests for an MTCamera and reports focus progress to an optional
 * FocusView. Requests go through autoFocus, which needs onOpenSuccess to have supplied the camera
 * and its parameters first: preview start asks for focus at the center of focusRect with priority
 * 1, and a right-to-left touch release asks at the touch point with priority 4. A successful touch
 * request locks focus, and a delayed UNLOCK message on the main-looper handler clears the lock
 * later. Camera callbacks are posted to the main thread, where they update the focusing and
 * success flags and forward focusViewRect to the FocusView, which onStartWithState looks up by
 * viewId. onRectsChanged keeps focusRect and meteringRect current for later requests.
 */
package com.lanredor.library.camera.component.focusmanager;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.focus.ManualFocusExposure;
import com.lanredor.library.camera.focus.ManualFocusListener;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.library.camera.listener.CameraStateChangeListener;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.camera.listener.GestureListener;
import com.lanredor.library.camera.listener.RectChangeListener;
import com.lanredor.library.camera.listener.TimestampListener;
import com.lanredor.library.camera.listener.ZoomListener;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutoFocusManager implements Handler.Callback, GestureListener, CameraStateListener,
        CameraStateChangeListener, CameraStatePlugin, ZoomListener, RectChangeListener,TimestampListener {

    /**
     * Runs on the main thread through the handler; the FocusView is told only when autoFocus last
     * chose to show it, and focusing is set so that onCameraReady can later cancel it.
     */
    @Override
    public void onCameraOpen(final MTCamera camera) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getFocusView() != null && isFocusViewShown()) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(TAG, "Callback FocusView.onAutoFocusStart()");
                        }
                        setFocusing(true);
                        getFocusView().onFocusStart(focusViewRect);
                    }
                }
            });
    }

    @Override
    public void onError(String state) {

    }

    @Override
    public void onMessage(String state) {

    }

    public void onPreviewStarting() {

    }

    /**
     * Schedules the preview focus after the device delay, which is 0 ms on most devices and 300 ms
     * on two listed board and manufacturer pairs; nothing is scheduled when previewFocusMode is
     * "NONE".
     */
    @Override
    public void onAfterStartPreview() {
        if (!"NONE".equals(previewFocusMode) && continuousFocusEnabled) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusOnPreviewReady();
                }
            }, getDeviceFocusDelay());
        }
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

    public void onTakePictureStart() {

    }

    public void onShutter() {

    }

    @Override
    public void onAfterSwitchCamera() {

    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio ratio) {

    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {

    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo cameraInfo) {

    }

    /**
     * Called for each timestamp, it scans every source node in the graph and adds a
     * ManualFocusExposure only when none of them is a ManualFocusListener. It needs attachGraph to
     * have run first, since getListener() is read unchecked.
     */
    @Override
    public void onTimestamp(MTCamera camera, long timeMs) {
        boolean hasManualFocusExposureProcessor = false;

        ArrayList <SourceNode> children = getListener().getSources();
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) instanceof ManualFocusListener) {
                hasManualFocusExposureProcessor = true;
            }
        }

        if (!hasManualFocusExposureProcessor) {
            getListener().addNode(new ManualFocusExposure());
        }
    }

    /**
     * Callbacks receive focusViewRect, the rectangle last centered on a shown focus request, in
     * view coordinates.
     */
    public interface FocusView {
        void onFocusStart(Rect focusRect);

        void onFocusSuccess(Rect focusRect);

        void onFocusFailed(Rect focusRect);

        void onFocusCanceled();
    }

    private static final String TAG = "MTCameraFocusManager";

    private boolean enabled = true;
    /**
     * Set to true by every accepted autoFocus call and never cleared in this class.
     */
    private boolean focusRequested;
    private int viewId;
    private int focusWidth;
    private int focusHeight;

    private boolean focusing;
    private boolean focusSuccess;
    private MTCamera camera;
    private MTCamera.CameraInfo cameraParams;
    private int orientation;

    private boolean focusViewShown;
    private long lastFocusTime;

    // Set by lockFocus() after a touch focus; lower-priority focus requests are ignored until unlockFocus().
    private final AtomicBoolean focusLocked = new AtomicBoolean(false);

    /**
     * Updated by onRectsChanged and passed to camera.setFocusArea with each request.
     */
    private final Rect meteringRect = new Rect();
    /**
     * Updated by onRectsChanged; updateFocusPoint normalizes view points against it, and preview
     * focus targets its center.
     */
    private final Rect focusRect = new Rect();
    /**
     * Recomputed by centerFocusRect only when a request shows the focus view, so a hidden request
     * leaves the previous rectangle in place.
     */
    private final Rect focusViewRect = new Rect();
    /**
     * Priority of the last accepted request, either 1 for preview or 4 for touch. While focus is
     * locked, requests below it are refused.
     */
    private int priority = 0;

    private String previewFocusMode = "NONE";
    private boolean showFocusOnPreview = true;

    private boolean continuousFocusEnabled = true;
    private String continuousFocusMode = "NONE";
    private boolean lockAfterFocus = false;
    private final Rect focusBounds = new Rect();
    private long lastTouchTime = Long.MIN_VALUE;

    private String touchFocusMode = "FOCUS_AND_METERING";
    private boolean showFocusOnTouch = true;
    private boolean touchEnabled = true;
    private boolean shutterFocusEnabled = false;

    private boolean focusSupported = true;

    private long touchLockDuration = 3000;
    private long focusResetDelay = 5000;

    private NodeGraph listener;
    private FocusView focusView;

    private final PointF focusPoint = new PointF(0f, 0f);

    /**
     * Bound to the main looper with this class as its Callback, so the posted runnables and the
     * UNLOCK message all run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * Only the view id, the focus box size and the preview and touch modes can be set here; every
     * other option keeps the default declared below.
     */
    public static class Builder {
        private int viewId;
        private int focusWidth;
        private int focusHeight;

        private String previewFocusMode = "NONE";
        private boolean showFocusOnPreview = true;

        private String continuousFocusMode = "NONE";
        private boolean lockAfterFocus = false;

        private String touchFocusMode = "FOCUS_AND_METERING";
        private boolean showFocusOnTouch = true;

        private long touchLockDuration = 3000;
        private long focusResetDelay = 5000;

        public Builder(int focusWidth, int focusHeight) {
            this.focusWidth = focusWidth;
            this.focusHeight = focusHeight;
        }

        public Builder setViewId(int viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder setPreviewFocus(String focusMode, boolean showFocusView) {
            this.previewFocusMode = focusMode;
            this.showFocusOnPreview = showFocusView;
            return this;
        }

        public Builder setTouchFocus(String focusMode, boolean showFocusView) {
            this.touchFocusMode = focusMode;
            this.showFocusOnTouch = showFocusView;
            return this;
        }

        public AutoFocusManager build() {
            return new AutoFocusManager(this);
        }
    }

    /**
     * Copies every builder option once. enabled, touchEnabled and continuousFocusEnabled are not
     * taken from the builder and start as true.
     */
    private AutoFocusManager(Builder builder) {
        viewId = builder.viewId;
        focusWidth = builder.focusWidth;
        focusHeight = builder.focusHeight;
        previewFocusMode = builder.previewFocusMode;
        showFocusOnPreview = builder.showFocusOnPreview;
        continuousFocusMode = builder.continuousFocusMode;
        lockAfterFocus = builder.lockAfterFocus;
        touchFocusMode = builder.touchFocusMode;
        showFocusOnTouch = builder.showFocusOnTouch;
        touchLockDuration = builder.touchLockDuration;
        focusResetDelay = builder.focusResetDelay;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onDestroy(CameraHost owner) {

    }

    @Override
    public void onStart(CameraHost owner) {

    }

    /**
     * Resolves the FocusView from the host by viewId; the cast needs that view to implement
     * FocusView, and a missing view leaves focusView null, which the callbacks check for.
     */
    @Override
    public void onStartWithState(CameraHost owner, Bundle savedInstanceState) {
        focusView = (FocusView) owner.findViewById(viewId);
    }

    /**
     * Stores the graph that onTimestamp reads and extends.
     */
    @Override
    public void attachGraph(NodeGraph listener) {
        this.listener = listener;
    }

    public NodeGraph getListener() {
        return listener;
    }

    @Override
    public void onCreate(CameraHost owner) {

    }

    @Override
    public void onCreateWithState(CameraHost owner, Bundle savedInstanceState) {

    }

    @Override
    public void onResume(CameraHost owner) {

    }

    @Override
    public void onResumeWithState(CameraHost owner, Bundle savedInstanceState) {

    }

    @Override
    public void onPause(CameraHost owner) {

    }

    /**
     * Cancels on the main thread if the view was shown or a start was signalled, clearing focusing
     * so the cancel is not sent twice for the same start.
     */
    @Override
    public void onCameraReady(final MTCamera camera) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getFocusView() != null && (isFocusViewShown() || isFocusing())) {
                        setFocusing(false);
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(TAG, "Callback FocusView.onAutoFocusCanceled()");
                        }
                        getFocusView().onFocusCanceled();
                    }
                }
            });
    }

    /**
     * autoFocus stays inert until this runs, because it treats a null cameraParams as not ready;
     * focusSupported is stored here.
     */
    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo params) {
        this.camera = camera;
        this.cameraParams = params;
        focusSupported = params.isFocusSupported();
    }

    @Override
    public boolean isGestureEnabled() {
        return false;
    }

    @Override
    public boolean onSingleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e1, MotionEvent e2) {
        return false;
    }

    /**
     * Focuses only on a right-to-left release and uses where the gesture began (e1), not where it
     * ended.
     */
    @Override
    public void onTouchRelease(MotionEvent e1, MotionEvent e2, boolean isRightToLeft) {
        if (!"NONE".equals(touchFocusMode) && touchEnabled && isRightToLeft) {
            int x = (int) e1.getX();
            int y = (int) e1.getY();
            // Example: "FOCUS_AND_METERING" sets both flags, "FOCUS_ONLY" sets only focus, and any
            // mode not named here still calls autoFocus with both flags false.
            boolean focus = "FOCUS_ONLY".equals(touchFocusMode) || "FOCUS_AND_METERING".equals(touchFocusMode);
            boolean meter = "METERING_ONLY".equals(touchFocusMode) || "FOCUS_AND_METERING".equals(touchFocusMode);
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Try to focus on touch.");
            }
            // Priority 4 outranks preview requests. The lock is applied only when the request was
            // accepted, so a refused touch leaves any existing lock and its timer alone.
            if (autoFocus(4, x, y, focusWidth, focusHeight, focus, meter, showFocusOnTouch)) {
                lockFocus(touchLockDuration);
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onEdgeDrag(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onRotate(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSwipe(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onPinch(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onMultiTouch(MotionEvent e1, MotionEvent e2, MotionEvent e3) {
        return false;
    }

    @Override
    public boolean onHover(MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchDown(MotionEvent e) {
    }

    @Override
    public void onGestureEnd() {
    }

    @Override
    public boolean onTouchUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onTouchCancel(MotionEvent e) {
        return false;
    }


    @Override
    public void onTouchPoint(PointF point, MotionEvent e) {

    }

    @Override
    public void onScale(float scale) {

    }

    /**
     * Each area is copied only when its flag says it changed; the crop region is ignored.
     */
    @Override
    public void onRectsChanged(RectF cropRegion, boolean focusAreaChanged, Rect focusArea, boolean meteringAreaChanged, Rect meteringArea) {
        if (focusAreaChanged){
            focusRect.set(focusArea);
        }

        if (meteringAreaChanged){
            meteringRect.set(meteringArea);
        }
    }

    /**
     * Clears the lock when the delayed UNLOCK message arrives. Returning false lets Handler's own
     * handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        synchronized (this) {
            switch (msg.what) {
                case UNLOCK:
                        unlockFocus();

                    return false;
            }
        }

        return false;
    }

    /**
     * Stores the zoom value in orientation, which updateFocusPoint uses as its rotation angle in
     * degrees.
     */
    @Override
    public void onZoomChanged(int zoom) {
        orientation = zoom;
    }

    @Override
    public void onZoomApplied(int zoom) {

    }

    private void setFocusing(boolean focusing) {
        this.focusing = focusing;
    }

    private boolean isFocusing() {
        return focusing;
    }

    private void setFocusSuccess(boolean focusSuccess) {
        this.focusSuccess = focusSuccess;
    }

    private boolean isFocusViewShown() {
        return focusViewShown;
    }

    private FocusView getFocusView() {
        return focusView;
    }

    // Maps the view point into the focus rect as normalized coordinates rotated by the current orientation.
    private void updateFocusPoint(int viewX, int viewY) {
        // Example: focusRect (0,0,1000,2000) and the view point (250,500) give (0.25,0.25). A
        // 90-degree rotation about (0.5,0.5) then maps that to (0.75,0.25).
        float x = (viewX - focusRect.left) / ((float) focusRect.width());
        float y = (viewY - focusRect.top) / ((float) focusRect.height());
        float[] mappedPoint = {x, y};
        int rotation = orientation;
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation, 0.5f, 0.5f);
        matrix.mapPoints(mappedPoint);
        focusPoint.set(mappedPoint[0], mappedPoint[1]);
    }

    /**
     * Example: a lock at t=0 with 3000 ms expires at t=3000, but a second lock at t=2000 removes
     * the pending UNLOCK and moves the expiry to t=5000.
     */
    private void lockFocus(long time) {
        synchronized (this) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Lock focus: " + time);
            }
            focusLocked.set(true);
            handler.removeMessages(UNLOCK);
            handler.sendEmptyMessageDelayed(UNLOCK, time);
        }
    }

    /**
     * Holds the same monitor as autoFocus, which calls this while already inside its synchronized
     * block; Java monitors are reentrant, so this does not deadlock.
     */
    private void unlockFocus() {
        synchronized (this) {
            if (focusLocked.get()) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "Unlock focus.");
                }
                focusLocked.set(false);
            }
        }
    }

    /**
     * Example: a 100x80 box centered at (500,400) becomes (450,360,550,440). Odd sizes lose a
     * pixel to integer division, so a 101 width gives a 100-wide rectangle.
     */
    private void centerFocusRect(int viewCenterX, int viewCenterY) {
        int halfWidth = focusWidth / 2;
        int halfHeight = focusHeight / 2;

        focusViewRect.set(viewCenterX - halfWidth, viewCenterY - halfHeight, viewCenterX + halfWidth,
                viewCenterY + halfHeight);
    }

    /**
     * Returns true only when a request was sent to the camera. It returns false when the camera or
     * its parameters are not ready, when the manager is disabled, or when focus is locked and
     * priority is below that of the locked request.
     */
    public boolean autoFocus(final int priority, int viewX, int viewY, int width, int height,
                              boolean focus, boolean meter, boolean showFocusView) {
        synchronized (this) {
            boolean supportsFocus = cameraParams != null;
            boolean hasEnabled = enabled;
            // Short-circuiting means camera.isCameraOpenable() runs only once camera parameters
            // exist. camera and cameraParams are assigned together in onOpenSuccess.
            boolean openedCamera = supportsFocus && hasEnabled && camera.isCameraOpenable();

            if (supportsFocus && hasEnabled && openedCamera) {
                // Example: after a touch at priority 4 has locked focus, a preview request at 1 is
                // refused until UNLOCK fires; after that, any priority passes.
                if (priority >= this.priority || !focusLocked.get()) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "autoFocus() called with: priority = [" + priority + "], viewX = [" + viewX + "], viewY = [" + viewY + "], width = [" + width + "], height = [" + height + "], setFocusArea = [" + focus + "], setMeteringArea = [" + meter + "], showFocusView = [" + showFocusView + "]");
                    }
                    // Clears any lock before the new request, so the touch path has to call
                    // lockFocus again afterwards.
                    unlockFocus();

                    this.priority = priority;

                    if (showFocusView) {
                        centerFocusRect(viewX, viewY);
                    }

                    // This flag decides whether the open, error, close and ready callbacks notify
                    // the FocusView for this request.
                    focusViewShown = showFocusView;

                    updateFocusPoint(viewX, viewY);
                    // meteringRect is passed as the area for both focus and metering, and the
                    // focus and meter flags choose which of them the camera applies.
                    camera.setFocusArea(viewX, viewY, meteringRect, width, height, focus, meter);
                    lastFocusTime = System.currentTimeMillis();
                    focusRequested = true;
                } else {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Uses the center of the current focusRect, so onRectsChanged must have supplied a focus area
     * before this runs for the target to be meaningful.
     */
    public void focusOnPreviewReady() {
        int viewX = focusRect.centerX();
        int viewY = focusRect.centerY();
        boolean focus = "FOCUS_ONLY".equals(previewFocusMode) || "FOCUS_AND_METERING".equals(previewFocusMode);
        boolean meter = "METERING_ONLY".equals(previewFocusMode) ||
                "FOCUS_AND_METERING".equals(previewFocusMode);
        if (autoFocus(1, viewX, viewY, focusWidth, focusHeight, focus, meter, showFocusOnPreview)) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Try to focus on preview ready.");
            }
        }
    }

    /**
     * In the condition, && binds tighter than ||, so each board name is checked only together with
     * its own manufacturer.
     */
    private int getDeviceFocusDelay() {
        if ("msm8994".equalsIgnoreCase(Build.BOARD) && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) ||
                "msm8916".equalsIgnoreCase(Build.BOARD) && "motorola".equalsIgnoreCase(Build.MANUFACTURER)) {
            return 300;
        }

        return 0;
    }

    /**
     * Marks the attempt as failed on the main thread and reports failure with focusViewRect only
     * when the last request showed the view.
     */
    @Override
    public void onCameraError(final MTCamera camera) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setFocusSuccess(false);
                    if (getFocusView() != null && isFocusViewShown()) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(TAG, "Callback FocusView.onAutoFocusFailed()");
                        }
                        getFocusView().onFocusFailed(focusViewRect);
                    }
                }
            });
    }

    /**
     * Marks the attempt as successful on the main thread and reports success with focusViewRect
     * only when the last request showed the view.
     */
    @Override
    public void onCameraClose(final MTCamera camera) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setFocusSuccess(true);
                    if (getFocusView() != null && isFocusViewShown()) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(TAG, "Callback FocusView.onAutoFocusSuccess()");
                        }
                        getFocusView().onFocusSuccess(focusViewRect);
                    }
                }
            });
    }

    /**
     * Message code shared by lockFocus, which removes and re-sends it, and handleMessage, which
     * unlocks on it.
     */
    private final static int UNLOCK = 23424;
}
