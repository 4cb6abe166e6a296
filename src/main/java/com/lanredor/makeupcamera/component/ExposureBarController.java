/*
 * Drives an on-screen exposure seek bar as a camera component that registers itself with the
 * camera builder. onCreateWithState loads thumbs and colors, onStartWithState finds the views, and
 * onOpenSuccess stores the camera and its info, which gate every later step. After preview start
 * the bar is synced from a stored value, with separate slots for busy and idle camera states. Bar
 * changes update the label, its position, the stored value and the camera. A handler hides the bar
 * two seconds after a touch ends or after show(). A handled touch release either shows the bar at
 * once or hides it and marks a show as pending for the next camera close or error.
 */
package com.lanredor.makeupcamera.component;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStateChangeListener;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.camera.listener.GestureListener;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.bratavel.app.BlinkHub;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

//@formatter:off
/**
 * 曝光控制类
 */
public class ExposureBarController implements GestureListener, CameraStateListener,
        CameraStateChangeListener, CameraStatePlugin {

    private ViewGroup         container;
    private SeekBar           seekBar;
    private TextView          valueText;
    private Drawable[]        thumbs;
    private int[]             colors;
    private ColorDrawable     progressColorDrawable;
    /**
     * Zero means not measured yet; updateTopMargin fills it on first use and then keeps it.
     */
    private int               barHeight;
    private HideBarHandler    handler;
    private volatile boolean  enabled                 = true;
    private MTCamera          camera;
    private MTCamera.CameraInfo       cameraParams;
    /**
     * Progress stored while the camera reports it is processing; null means nothing is stored yet,
     * and onCreateWithState resets it.
     */
    private Integer           recordingValue;
    /**
     * Progress stored while the camera is not processing; null makes syncWithCamera fall back to
     * its default.
     */
    private Integer           idleValue;
    /**
     * Atomic so that setting it on touch release and consuming it in hideRunnable cannot both let
     * one release produce two shows.
     */
    private AtomicBoolean     hidePendingFlag            = new AtomicBoolean(false);
    private NodeGraph    hidePending;

    /**
     * This only shows the bar if onTouchRelease set the pending flag. getAndSet clears the flag, so one
     * fling leads to at most one show.
     */
    private Runnable hideRunnable    = new Runnable() {
        @Override
        public void run() {
            if (hidePendingFlag.getAndSet(false)) {
                show();
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener      seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Message 0 reaches HideBarHandler, which hides the label, dims the bar and hides the
            // container; removeMessages(0) in show() and on touch start cancels it.
            handler.sendEmptyMessageDelayed(0, 2000);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Cancelling message 0 here keeps a pending hide from closing the bar in the middle of
            // a drag.
            valueText.setVisibility(View.VISIBLE);
            seekBar.setAlpha(1.0f);
            handler.removeMessages(0);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Progress events that arrive before onOpenSuccess are dropped, so nothing is stored
            // or sent to the camera.
            if (camera == null || cameraParams == null) {
                return;
            }

            updateValueText(camera, cameraParams, progress);
            updateTopMargin(progress);
            storeValue(progress);

            // The value -maxZoomSteps is the default that syncWithCamera stores, and it uses index
            // 0 of thumbs and colors; any other value uses index 1.
            if (progress == -cameraParams.getMaxZoomSteps()) {
                valueText.setTextColor(colors[0]);
                seekBar.setThumb(thumbs[0]);
                progressColorDrawable.setColor(colors[0]);
            } else {
                valueText.setTextColor(colors[1]);
                seekBar.setThumb(thumbs[1]);
                progressColorDrawable.setColor(colors[1]);
            }
        }

        private void updateValueText(MTCamera camera, MTCamera.CameraInfo mtParam, int progress) {
            // The shifted value is both shown and passed to camera.setDisplayOrientation; with
            // maxZoomSteps 4, progress 2 shows "6".
            progress += mtParam.getMaxZoomSteps();
            String value = new StringBuilder().append(progress).toString();
            valueText.setText(value);
            camera.setDisplayOrientation(progress);
        }

        private void updateTopMargin(int progress) {
            // The usable length is the bar dimension minus the left and right padding, measured
            // once.
            if (barHeight == 0) {
                barHeight = (int) (ResourceUtils.getDimension(BlinkHub.dimen.camera_exposure_seek_bar_height)
                        - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
            }
            int max = seekBar.getMax();
            // Worked example: barHeight 200, max 10 and progress 3 give 200 * 7 / 10 = 140, so a
            // higher progress moves the label up.
            int topMargin = (int) (barHeight * (max - progress) * 1f / max);

            FrameLayout.LayoutParams valueLp = (FrameLayout.LayoutParams) valueText
                    .getLayoutParams();
            valueLp.topMargin = topMargin;
        }
    };

    /**
     * The handler binds to the looper of the constructing thread, and all hide and show work
     * posted through it runs there.
     */
    public ExposureBarController(MTCamera.Builder mtCamera) {
        handler = new HideBarHandler(this);
        mtCamera.addComponent(this);
    }

    /**
     * Dereferences camera through isCameraBusy, so callers must already have a camera; both
     * callers check for one first.
     */
    private void storeValue(int progress) {
        if (isCameraBusy()) {
            recordingValue = progress;
        } else {
            idleValue = progress;
        }
    }

    /**
     * 设置是否可用
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onCameraError(MTCamera camera) {
        // A camera error, like a close, turns a pending show from onTouchRelease into a real show.
        scheduleHideCheck();
    }

    @Override
    public void onCameraOpen(MTCamera camera) {
    }

    @Override
    public void onCameraClose(MTCamera camera) {
        scheduleHideCheck();
    }

    @Override
    public void onCameraReady(MTCamera camera) {
    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo params) {
    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo params) {
        // Both values stay set for the life of the controller; nothing shown clears them.
        this.camera = camera;
        this.cameraParams = params;
    }

    @Override
    public void onTouchDown(MotionEvent event) {

    }

    @Override
    public boolean onTouchMove(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent event) {
        return false;
    }

    @Override
    public void onAfterStartPreview() {
        // Reuses the camera stored by onOpenSuccess; if it is still null, syncWithCamera returns
        // at once.
        syncWithCamera(camera);
    }

    /**
     * This proceeds only while the camera is open and exposure is available. When nothing
     * is stored yet, it stores and applies the default -maxStep.
     */
    private void syncWithCamera(MTCamera camera) {
        if (camera == null || !camera.isCameraOpenable()) {
            return;
        }

        MTCamera.CameraInfo param = camera.getCameraInfo();
        if (param == null || !isExposureAvailable()) {
            return;
        }

        // Worked example: getZoom 8 and maxZoomSteps 4 give a bar max of 4; with nothing stored,
        // progress -4 is stored and the camera is given 0.
        int maxValue = param.getZoom();
        int maxStep = param.getMaxZoomSteps();
        Integer progress = currentStoredValue();
        if (progress == null) {
            progress = -maxStep;
            storeValue(progress);
        }

        seekBar.setMax(maxValue - maxStep);
        seekBar.setProgress(progress);

        camera.setDisplayOrientation(progress + maxStep);
    }

    private void scheduleHideCheck() {
        // Removing first keeps at most one hideRunnable queued, however many close and error
        // events arrive.
        handler.removeCallbacks(hideRunnable);
        handler.post(hideRunnable);
    }

    private Integer currentStoredValue() {
        // The slot follows the current busy state, so switching state between a store and a read
        // returns the other slot's value.
        return isCameraBusy() ? recordingValue : idleValue;
    }

    private boolean isCameraBusy() {
        return camera.isCameraProcessing();
    }

    /**
     * This stays false until onOpenSuccess supplies params.
     */
    private boolean isExposureAvailable() {
        return cameraParams == null ? false : cameraParams.isVideoStabilizationSupported();
    }

    @Override
    public void onBeforeStopPreview() {
        // Clearing the flag and the queued runnable stops a pending show from firing after the
        // preview stops; the hide itself runs on the handler thread.
        hidePendingFlag.set(false);
        handler.removeCallbacks(hideRunnable);
        handler.post(new Runnable() {

            @Override
            public void run() {
                hide();
            }
        });
    }

    @Override
    public void onFirstFrameAvailable() {

    }

    @Override
    public void onAfterCameraStopPreview() {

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
    public void onAspectRatioChanged(MTCamera.AspectRatio ratio) {
    }

    @Override
    public void onError(String newMode) {
    }

    @Override
    public void onMessage(String oldMode) {
    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {

    }

    @Override
    public boolean isGestureEnabled() {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e1, MotionEvent e2) {
        return false;
    }

    @Override
    public boolean onUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchCancel(MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroy(CameraHost host) {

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
    public void attachGraph(NodeGraph graph) {
        hidePending = graph;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onTouchRelease(MotionEvent e1, MotionEvent e2, boolean leftward) {
        // Only handled taps act, and only while the camera is open, not busy and enabled.
        if (!leftward) {
            return;
        }

        // Each of these checks must pass, or the release does nothing.
        if (camera != null && camera.isCameraOpenable() && !camera.isCameraProcessing() && enabled) {
            // Without params, or with neither flash nor smooth zoom supported, the bar is shown at
            // once; show() still refuses while params are null.
            if (cameraParams == null
                    || (!cameraParams.isFlashSupported() && !cameraParams.isSmoothZoomSupported())) {
                show();
                return;
            }
            // Otherwise the bar is hidden, and the flag is set so the next scheduleHideCheck shows
            // it.
            handler.removeCallbacks(hideRunnable);
            hide();
            hidePendingFlag.set(true);
        }
    }

    @Override
    public void onGestureEnd() {

    }

    @Override
    public boolean onHover(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onMultiTouch(MotionEvent startEvent, MotionEvent downEvent, MotionEvent endEvent) {
        return false;
    }

    @Override
    public boolean onPinch(MotionEvent e1, MotionEvent e2, float currentScaleFactor, float pinchSpeed) {
        return false;
    }

    @Override
    public boolean onRotate(MotionEvent startEvent, MotionEvent baseEvent, float angle, float sweepAngle) {
        return false;
    }

    @Override
    public void onScale(float currentScaleFactor) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onSingleTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onSwipe(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onTouchPoint(PointF touchPoint, MotionEvent event) {
    }

    @Override
    public void onCreate(CameraHost host) {

    }

    @Override
    public void onCreateWithState(CameraHost host, Bundle savedInstanceState) {
        Context context = host.getContext();
        if (context == null) {
            return;
        }

        // Index 0 is the look for the default value and index 1 is for any changed value, matching
        // the choice in onProgressChanged.
        thumbs = new Drawable[]{
                context.getResources().getDrawable(BlinkHub.drawable.camera_exposure_seek_bar_thumb_original),
                context.getResources().getDrawable(BlinkHub.drawable.camera_exposure_seek_bar_thumb)
        };
        colors = new int[]{
                context.getResources().getColor(BlinkHub.color.camera_exposure_tv_original),
                context.getResources().getColor(BlinkHub.color.camera_exposure_tv)
        };

        // Clearing both slots makes the next sync store and apply the default again.
        recordingValue = null;
        idleValue = null;
    }

    @Override
    public void onPause(CameraHost host) {

    }

    @Override
    public void onResume(CameraHost host) {

    }

    @Override
    public void onResumeWithState(CameraHost host, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(CameraHost host) {

    }

    @Override
    public void onStartWithState(CameraHost host, Bundle savedInstanceState) {
        // Needs colors from onCreateWithState, since colors[0] is read below; if that method
        // returned early on a null context, colors is still null here.
        container = (ViewGroup) host.findViewById(BlinkHub.id.camera_exposure_ll);
        container.setVisibility(View.GONE);

        seekBar = (SeekBar) host.findViewById(BlinkHub.id.camera_exposure_seek_bar);
        seekBar.setOnSeekBarChangeListener(seekListener);
        // mutate() keeps the color changes from reaching other drawables that share this
        // drawable's state.
        progressColorDrawable = (ColorDrawable) ((LayerDrawable) seekBar
                .getProgressDrawable()).getDrawable(0).mutate();
        progressColorDrawable.setColor(colors[0]);

        valueText = (TextView) host.findViewById(BlinkHub.id.camera_exposure_tv);
    }

    public void show() {
        if (!enabled) {
            return;
        }

        if (!isExposureAvailable()) {
            return;
        }

        container.setVisibility(View.VISIBLE);

        // Restarts the two-second hide timer each time the bar is shown.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    /**
     * Compares the current bar progress with the default -maxZoomSteps; with maxZoomSteps 4,
     * progress -2 gives 2 and progress -4 gives 0.
     */
    public int getExposureState() {
        if (isExposureAvailable()) {
            int dftValue = -cameraParams.getMaxZoomSteps();
            int progress = seekBar.getProgress();
            // 2: raised, 1: lowered, 0: default, -1: exposure not available
            if (progress > dftValue) {
                return 2;
            } else if (progress < dftValue) {
                return 1;
            } else {
                return 0;
            }
        }
        return -1;
    }

    /**
     * The weak reference keeps a queued delayed message from holding the controller alive; every
     * message is handled alike, whatever its what value.
     */
    private static class HideBarHandler extends Handler {

        private WeakReference<ExposureBarController> controllerRef;

        HideBarHandler(ExposureBarController controller) {
            controllerRef = new WeakReference<ExposureBarController>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            ExposureBarController controller = controllerRef.get();
            if (controller == null) {
                return;
            }

            controller.valueText.setVisibility(View.GONE);
            controller.seekBar.setAlpha(0.6f);
            controller.hide();
        }
    }
}
