/*
 * Wraps a BaseCamera so that open, start or stop preview, close, release and camera switching run
 * one at a time, in order, on the camera's Handler thread, and only when a tracked lifecycle state
 * allows them. The state is a string in an AtomicReference. The queued actions themselves move it
 * into the transitional states OPENING, STARTING_PREVIEW, STOPPING_PREVIEW and CLOSING. The
 * wrapped camera's callbacks then settle it, because this object registers itself on that camera
 * as capture, message, camera and state listener. A queued action stays at the head of the deque
 * and is re-polled through repeated Handler posts until its state check passes or it expires.
 * Getters, listener registration and some direct calls such as takePicture go straight to the
 * wrapped camera without queuing.
 */
package com.lanredor.library.camera.basecamera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.focus.FocusHost;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Implements BaseCamera itself, so callers can use it in place of the wrapped camera; the four
 * listener interfaces are what the wrapped camera calls back into after bindBaseCamera.
 */
public class StateCamera implements BaseCamera, BaseCamera.CaptureListener,
        BaseCamera.MessageListener,
        BaseCamera.CameraListener, BaseCamera.StateListener{
    /**
     * The camera every call delegates to; replaced only by bindBaseCamera, from the constructor or
     * a switchBaseCamera action, and null-checked only in the onResume, onPause, onStart and
     * onStop forwards.
     */
    private BaseCamera baseCamera;
    /**
     * Pending actions in submission order; added and drained on the camera Handler (reset clears
     * it from the calling thread), and only the head is ever examined, so a blocked head holds
     * back every action behind it.
     */
    private ArrayDeque<CameraAction> actions = new ArrayDeque<>();
    /**
     * Single executor instance; its scheduled flag tells addCameraAction whether a drain loop is
     * already pending on the Handler, so a new action starts the loop only when none is pending.
     */
    private CameraActionExecutor executor = new CameraActionExecutor();
    /**
     * Current lifecycle state name, starting at IDLE; every write goes through transitionState and
     * every read compares it with equals against fixed literals.
     */
    private volatile AtomicReference<String> state = new AtomicReference<>("IDLE");


    public StateCamera(BaseCamera baseCamera) {
        // Registers this object as listener on the wrapped camera, so its open, prepare, preview
        // and capture callbacks drive the state from the start.
        bindBaseCamera(baseCamera);
    }

    /**
     * Same check as isPreviewActiveSafe; used by the disable-frames action.
     */
    private boolean isPreviewActiveLocked() {
        synchronized (this) {
            return isPreviewActive();
        }
    }

    /**
     * 添加Action
     *
     * @param action           要添加的任务
     */
    private void addCameraAction(CameraAction action) {
        // If the wrapped camera has no Handler, the action is dropped without being queued or
        // logged.
        Handler handler = getCameraHandler();
        if (handler != null) {
            // Posting keeps every deque addition on the Handler thread, in the order the posts are
            // delivered.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log("StateCamera", "addCameraAction :" + action.toString() + "  curr state:" + state);
                    }
                    actions.add(action);
                    // Starts the drain loop inline only when no loop is pending; otherwise the
                    // pending loop reaches this action after the ones ahead of it.
                    if (!executor.scheduled.get()) {
                        executor.scheduled.set(true);
                        executor.run();
                    }
                }
            });
        }
    }

    /**
     * Only logs and stores; it does not check that the move is allowed, so callers rely on the
     * can/is predicates or their own state comparison first.
     */
    private void transitionState(String nextState) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log("StateCamera",
                    String.format("Camera state change from %s to %s", state.get(), nextState));
        }
        this.state.set(nextState);
    }

    @Override
    public boolean isBackFacing() {
        synchronized (this) {
            return baseCamera.isBackFacing();
        }
    }

    @Override
    public boolean isFrontFacing() {
        synchronized (this) {
            return baseCamera.isFrontFacing();
        }
    }
    @Override
    public Handler getCameraHandler() {
        return baseCamera.getCameraHandler();
    }

    @Override
    public void onResume() {
        if(baseCamera!=null) {
            baseCamera.onResume();
        }
    }

    @Override
    public void onPause() {
        if(baseCamera!=null) {
            baseCamera.onPause();
        }
    }

    @Override
    public boolean isOpened() {
        synchronized (this) {
            return baseCamera.isOpened();
        }
    }

    @Override
    public void enablePreviewFrames() {
        // Waits up to the default 1000 ms expiry for preview to be active (PREVIEWING or FOCUSING)
        // and is dropped if it never becomes so.
        addCameraAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return isPreviewActiveSafe();
            }

            @Override
            public void execute() {
                baseCamera.enablePreviewFrames();
            }
        });
    }

    @Override
    public boolean hasBackCamera() {
        synchronized (this) {
            return baseCamera.hasBackCamera();
        }
    }

    @Override
    public void disablePreviewFrames() {
        addCameraAction(new CameraAction() {
            // Expires at once, so if preview is not active when this action reaches the head, it
            // is discarded instead of waiting.
            @Override
            public boolean isExpired() {
                return true;
            }

            @Override
            public boolean isEnabled() {
                return isPreviewActiveLocked();
            }

            @Override
            public void execute() {
                baseCamera.disablePreviewFrames();
            }

            @Override
            public String toString() {
                return "tryClosePreviewCallbackWithBuffer";
            }
        });
    }

    @Override
    public boolean hasFrontCamera() {
        synchronized (this) {
            return baseCamera.hasFrontCamera();
        }
    }

    @Override
    public FocusHost getFocusHost() {
        return baseCamera.getFocusHost();
    }

    @Override
    public int getCameraType() {
        return baseCamera.getCameraType();
    }

    @Override
    public void closeCurrent() {
        synchronized (this) {
            // Allowed in any state except IDLE, OPENING and CLOSING, so a close issued while
            // opening waits for onCameraOpened, up to the 1000 ms expiry.
            addCameraAction(new CameraAction() {
                @Override
                public boolean isEnabled() {
                    return canClose();
                }

                @Override
                public void execute() {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log("StateCamera", "Execute close camera action.");
                    }
                    // CLOSING is set before the close call; onCameraClosed or onCameraError later
                    // returns the state to IDLE.
                    transitionState("CLOSING");
                    baseCamera.closeCurrent();
                }

                @Override
                public String toString() {
                    return "Close Camera";
                }
            });
        }
    }

    @Override
    public void startPreview() {
        // Example: called in OPENED, this action is re-polled until onCameraPrepared sets
        // PREPARED; if that happens within 1000 ms of its creation it runs, the state goes to
        // STARTING_PREVIEW, and afterCameraStartPreview later sets PREVIEWING; otherwise it
        // expires and is dropped.
        addCameraAction(new CameraAction() {
            @Override
            public boolean isEnabled() {
                return canStartPreview();
            }

            @Override
            public void execute() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log("StateCamera", "Execute start preview action.");
                }
                transitionState("STARTING_PREVIEW");
                baseCamera.startPreview();
            }

            @Override
            public String toString() {
                return "Start Preview";
            }
        });
    }

    @Override
    public void stopPreview() {
        synchronized (this) {
            // Runs only while preview is active, then marks STOPPING_PREVIEW so
            // afterCameraStopPreview can recognise this stop and settle in PREPARED.
            addCameraAction(new CameraAction() {
                @Override
                public boolean isEnabled() {
                    return canStopPreview();
                }

                @Override
                public void execute() {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log("StateCamera", "Execute stop preview action.");
                    }
                    if (isPreviewActive()) {
                        transitionState("STOPPING_PREVIEW");
                    }
                    baseCamera.stopPreview();
                }

                @Override
                public String toString() {
                    return "Stop Preview";
                }
            });
        }
    }

    @Override
    public BaseCamera.ParamsBuilder getParameters() {
        return baseCamera.getParameters();
    }

    @Override
    public void onCameraUnprepared(BaseCamera camera) {
        // Only a prepared camera drops back to OPENED; in any other state the callback is logged
        // and ignored.
        if (isStateIn("PREPARED")) {
            transitionState("OPENED");
            return;
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.logInfo("StateCamera", "try to back to opened,but current state is " + state.get());
        }
    }

    @Override
    public void release() {
        synchronized (this) {
            // Always enabled, so it runs as soon as the actions queued before it have run or
            // expired; the state is not changed here.
            addCameraAction(new CameraAction() {
                @Override
                public boolean isEnabled() {
                    return true;
                }

                @Override
                public void execute() {
                    baseCamera.release();
                }

                @Override
                public String toString() {
                    return "Release Camera";
                }
            });
        }
    }

    @Override
    public void setCameraOrientation(final int orientation) {
        synchronized (this) {
            // Applied only while OPENED or in a preview-related state; in PREPARED, IDLE, OPENING
            // or CLOSING the orientation is ignored, not stored for later.
            if (isRunning()) {
                baseCamera.setCameraOrientation(orientation);
            }
        }
    }

    @Override
    public void setFocusArea(final int xFocusPosition, final int yFocusPosition, final Rect size,
                             final int focusSizeX, final int focusSizeY, final boolean change,
                             final boolean isAutoFocus) {
        // Deferred to the Handler and checked there, so a focus request made while previewing is
        // skipped if preview stopped before it runs; it is not queued behind actions and does not
        // wait.
        post(new Runnable() {
            @Override
            public void run() {
                if (isPreviewing()) {
                    baseCamera.setFocusArea(xFocusPosition, yFocusPosition, size,
                            focusSizeX, focusSizeY, change, isAutoFocus);
                }
            }
        });
    }

    @Override
    public void takePicture(final int rotation, final boolean mirror, final boolean shutterSound) {
        synchronized (this) {
            // Not queued: does nothing unless preview is active now; CAPTURING then blocks further
            // captures and stop-preview until afterTakePicture returns to PREVIEWING.
            if (canCapture()) {
                transitionState("CAPTURING");
                baseCamera.takePicture(rotation, mirror, shutterSound);
            }
        }
    }

    @Override
    public boolean removePreviewFrameListener(PreviewFrameListener listener) {
        return baseCamera.removePreviewFrameListener(listener);
    }

    @Override
    public void setPreviewTexture(final SurfaceTexture previewTexture) {
        synchronized (this) {
            // Allowed once opened and not closing; clearing the surface with null while PREPARED
            // moves back to OPENED, so a later startPreview waits for a new prepare.
            if (canSetSurface()) {
                baseCamera.setPreviewTexture(previewTexture);
                if (previewTexture == null && isStateIn("PREPARED")) {
                    transitionState("OPENED");
                }
            }
        }
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder previewDisplay) {
        synchronized (this) {
            // Same rule as setPreviewTexture, for the SurfaceHolder path.
            if (canSetSurface()) {
                baseCamera.setPreviewDisplay(previewDisplay);
                if (previewDisplay == null && isStateIn("PREPARED")) {
                    transitionState("OPENED");
                }
            }
        }
    }

    public void setAspectRatio(MTCamera.PictureInfo ratio) {
        synchronized (this) {
        }
    }

    public void setPictureSize(MTCamera.PictureSize pictureSize) {
    }

    public void setPreviewSize(MTCamera.PreviewSize previewSize) {

    }

    @Override
    public void addCaptureListener(CaptureListener listener) {
        synchronized (this) {
            baseCamera.addCaptureListener(listener);
        }
    }

    @Override
    public void addMessageListener(MessageListener messageListener) {
        synchronized (this) {
            baseCamera.addMessageListener(messageListener);
        }
    }

    @Override
    public void addCameraListener(CameraListener cameraListener) {
        synchronized (this) {
            baseCamera.addCameraListener(cameraListener);
        }
    }

    @Override
    public void addPreviewFrameListener(PreviewFrameListener listener) {
        baseCamera.addPreviewFrameListener(listener);
    }

    @Override
    public void addFrameReadyListener(FrameReadyListener frameReadyListener) {
        baseCamera.addFrameReadyListener(frameReadyListener);
    }

    @Override
    public void addStateListener(StateListener stateListener) {
        synchronized (this) {
            baseCamera.addStateListener(stateListener);
        }
    }

    @Override
    public void onCameraClosed(BaseCamera camera) {
        synchronized (this) {
            // Closing and errors both reset to IDLE from any state, which is the state a
            // switchBaseCamera action waits for.
            transitionState("IDLE");
        }
    }

    @Override
    public void onCameraOpened(BaseCamera camera, MTCamera.CameraInfo cameraInfo) {
        synchronized (this) {
            transitionState("OPENED");
        }
    }

    @Override
    public void beforeCameraStartPreview(BaseCamera camera) {
        synchronized (this) {

        }
    }

    @Override
    public void onCameraError(BaseCamera camera, String errorMessage) {
        synchronized (this) {
            transitionState("IDLE");
        }
    }

    @Override
    public void onFlashModeChanged(String flashMode) {
    }

    @Override
    public void onFocusModeChanged(String focusMode) {
    }

    @Override
    public void onPictureSizeChanged(MTCamera.PictureSize pictureSize) {
    }

    @Override
    public void onPreviewSizeChanged(MTCamera.PreviewSize previewSize) {
    }

    @Override
    public void onJpegPictureTaken(MTCamera.PictureInfo picture) {
    }

    @Override
    public void afterCameraStartPreview(BaseCamera camera) {
        synchronized (this) {
            // Completes the STARTING_PREVIEW step begun by the start action.
            transitionState("PREVIEWING");
        }
    }

    @Override
    public void beforeCameraStopPreview(BaseCamera camera) {
        synchronized (this) {
        }
    }

    @Override
    public void afterCameraStopPreview(BaseCamera camera) {
        synchronized (this) {
            // Only a stop begun by the stop action moves to PREPARED; a stop seen in any other
            // state leaves the state alone.
            if ("STOPPING_PREVIEW".equals(state.get())) {
                transitionState("PREPARED");
            }
        }
    }

    @Override
    public void onAutoFocusCanceled() {
        synchronized (this) {
            // Focus events only toggle between PREVIEWING and FOCUSING; outside those two states
            // they are ignored.
            if ("FOCUSING".equals(state.get())) {
                transitionState("PREVIEWING");
            }
        }
    }

    public void switchBaseCamera(final BaseCamera pending, final Runnable switchFinishedCallback) {
        synchronized (this) {
            addCameraAction(new CameraAction() {
                @Override
                public boolean isEnabled() {
                    // Waits for IDLE, reached after onCameraClosed or onCameraError, and like
                    // other actions expires after 1000 ms, in which case the callback never runs.
                    return isStateIn("IDLE");
                }

                @Override
                public void execute() {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log("StateCamera", "Execute change baseCamera action.");
                    }
                    // From here on, every delegation and the Handler used by the drain loop come
                    // from the pending camera, and this object is registered on it as listener.
                    bindBaseCamera(pending);
                    if (switchFinishedCallback != null) {
                        switchFinishedCallback.run();
                    }
                }

                @Override
                public String toString() {
                    return "Change BaseCamera";
                }
            });
        }
    }

    /**
     * Plain Handler post outside the action queue; dropped when there is no Handler.
     */
    protected void post(Runnable runnable) {
        Handler handler = getCameraHandler();
        if (handler != null) {
            handler.post(runnable);
        }
    }

    @Override
    public void onCameraPrepared(BaseCamera camera) {
        synchronized (this) {
            transitionState("PREPARED");
        }
    }

    @Override
    public void openDelayed(final String name, final long value) {
        synchronized (this) {
            addCameraAction(new CameraAction() {
                @Override
                public boolean isEnabled() {
                    return true;
                }

                @Override
                public void execute() {
                    // Always enabled; sets OPENING before opening, and onCameraOpened moves it to
                    // OPENED. name and value are passed through unchanged.
                    transitionState("OPENING");
                    baseCamera.openDelayed(name, value);
                }

                @Override
                public String toString() {
                    return "Open Camera";
                }
            });
        }
    }

    /**
     * Returns false for an empty list; the state is never null, since it starts at IDLE and is
     * only set to literals.
     */
    public boolean isStateIn(String... stateList) {
        for (String state : stateList) {
            if (this.state.get().equals(state)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        if(baseCamera!=null) {
            baseCamera.onStart();
        }
    }

    @Override
    public void setDisplayRotation(int rotation) {
        baseCamera.setDisplayRotation(rotation);
    }

    /**
     * Returns true for an empty list; for the same arguments it is always the inverse of
     * isStateIn.
     */
    public boolean isStateNotIn(String... stateList) {
        for (String state : stateList) {
            if (state.equals(this.state.get())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onStop() {
        if(baseCamera!=null) {
            baseCamera.onStop();
        }
    }

    @Override
    public String getBackCameraId() {
        synchronized (this) {
            return baseCamera.getBackCameraId();
        }
    }

    @Override
    public void onMessage(String message) {
        synchronized (this) {
            // Only the two preview error messages change state: a failed start falls back to
            // PREPARED, where canStartPreview allows another start, and a failed stop returns to
            // PREVIEWING; any other message is ignored.
            switch (message) {
                case "START_PREVIEW_ERROR":
                    transitionState("PREPARED");
                    break;
                case "STOP_PREVIEW_ERROR":
                    transitionState("PREVIEWING");
                    break;
            }
        }
    }

    @Override
    public String getFrontCameraId() {
        synchronized (this) {
            return baseCamera.getFrontCameraId();
        }
    }

    @Override
    public void setDisplayOrientation(int displayOrientation) {
        baseCamera.setDisplayOrientation(displayOrientation);
    }

    @Override
    public void beforeTakePicture() {
        synchronized (this) {
        }
    }

    @Override
    public void onTakePictureFailed() {
        synchronized (this) {
        }
    }

    @Override
    public void afterTakePicture() {
        synchronized (this) {
            // Returns to PREVIEWING after a capture, ending the CAPTURING state set by
            // takePicture.
            transitionState("PREVIEWING");
        }
    }

    /**
     * True for the transitional states set by queued actions or takePicture, before the matching
     * callback arrives.
     */
    public boolean isBusy() {
        synchronized (this) {
            return isStateIn("OPENING", "STARTING_PREVIEW",
                    "STOPPING_PREVIEW", "CAPTURING", "CLOSING");
        }
    }

    public boolean isPreviewing() {
        synchronized (this) {
            return isStateIn("PREVIEWING", "FOCUSING");
        }
    }

    @Override
    public void onAutoFocusStart() {
        synchronized (this) {
            if ("PREVIEWING".equals(state.get())) {
                transitionState("FOCUSING");
            }
        }
    }

    @Override
    public void onAutoFocusSuccess() {
        synchronized (this) {
            if ("FOCUSING".equals(state.get())) {
                transitionState("PREVIEWING");
            }
        }
    }

    @Override
    public void onAutoFocusFailed() {
        synchronized (this) {
            if ("FOCUSING".equals(state.get())) {
                transitionState("PREVIEWING");
            }
        }
    }
    /**
     * 绑定新的Camera到当前的StateCamera
     *
     * @param baseCamera 新的Camera
     */
    private void bindBaseCamera(BaseCamera baseCamera) {
        this.baseCamera = baseCamera;

        // Registers this same object for all four listener kinds on the new camera.
        baseCamera.addMessageListener(this);
        this.baseCamera.addCameraListener(this);
        this.baseCamera.addStateListener(this);
        this.baseCamera.addCaptureListener(this);
    }

    private boolean isPreviewActiveSafe() {
        synchronized (this) {
            return isPreviewActive();
        }
    }
    /**
     * 清空待执行的Action，并移除Handler中的回调
     */
    public void reset() {
        // Drops every queued action and every callback and message pending on that Handler,
        // including the executor's own reposts, so the loop stops; clearing the flag lets the next
        // addCameraAction start a fresh loop.
        synchronized (this) {
            actions.clear();

            Handler handler = getCameraHandler();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            executor.scheduled.set(false);
        }
    }

    public boolean isPreviewActive() {
        synchronized (this) {
            return isStateIn("PREVIEWING", "FOCUSING");
        }
    }

    /**
     * Example: true in OPENED, PREPARED, STARTING_PREVIEW, PREVIEWING, FOCUSING, CAPTURING and
     * STOPPING_PREVIEW.
     */
    public boolean canClose() {
        synchronized (this) {
            return isStateNotIn("IDLE", "OPENING",
                    "CLOSING");
        }
    }

    public boolean canStartPreview() {
        synchronized (this) {
            return isStateIn("PREPARED");
        }
    }

    public boolean canCapture() {
        synchronized (this) {
            return isPreviewActive();
        }
    }

    public boolean canStopPreview() {
        synchronized (this) {
            return isPreviewActive();
        }
    }

    public boolean canSetSurface() {
        synchronized (this) {
            return isStateNotIn("IDLE", "OPENING", "CLOSING");
        }
    }

    /**
     * Unlike canSetSurface, this is also true while CLOSING.
     */
    public boolean canConfigure() {
        synchronized (this) {
            return isStateNotIn("IDLE", "OPENING");
        }
    }

    public boolean isRunning() {
        synchronized (this) {
            // Excludes PREPARED, unlike isReady, and includes the transitional preview states.
            return isStateIn("OPENED", "STARTING_PREVIEW",
                    "PREVIEWING", "CAPTURING",
                    "FOCUSING", "STOPPING_PREVIEW");
        }
    }

    public boolean isReady() {
        synchronized (this) {
            // Of the transitional states only CAPTURING counts; OPENING, STARTING_PREVIEW,
            // STOPPING_PREVIEW and CLOSING do not.
            return isStateIn("OPENED", "PREPARED",
                    "PREVIEWING", "FOCUSING",
                    "CAPTURING");
        }
    }

    public boolean isPreparedOrActive() {
        synchronized (this) {
            // The isReady set minus CAPTURING: OPENED, PREPARED, PREVIEWING or FOCUSING.
            return isStateIn("OPENED", "PREPARED")
                    || isPreviewActive();
        }
    }

    public String getState() {
        return this.state.get();
    }

    /**
     * One pass handles only the head action, then reposts itself while actions remain; a head that
     * is neither enabled nor expired is checked again on every later pass, so waiting is a polling
     * loop on the Handler.
     */
    private class CameraActionExecutor implements Runnable {
        private volatile AtomicBoolean scheduled = new AtomicBoolean(false);

        @Override
        public void run() {
            try {
                long startTime = System.currentTimeMillis();
                // peek leaves the action queued until it has run or expired.
                CameraAction action = actions.peek();
                boolean isEnabled = false;
                if (action != null) {
                    isEnabled = action.isEnabled();
                    if (CameraLogger.isEnabled() && isEnabled) {
                        CameraLogger.log("StateCamera", "check camera action:" + action.toString() + " enabled is " + isEnabled);
                    }
                    if (isEnabled) {
                        action.execute();
                        // Removed only if still queued, for example not cleared by reset during
                        // execute, which keeps removeFirst from throwing on an empty deque.
                        if (actions.contains(action)) {
                            actions.removeFirst();
                        }
                    } else if (action.isExpired()) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.logVerbose("StateCamera", "Action[" + action + "] timeout.");
                        }
                        if (actions.contains(action)) {
                            actions.removeFirst();
                        }
                    }
                }

                // Without a Handler the loop stops and any remaining actions stay queued.
                Handler handler = getCameraHandler();
                if (handler != null) {
                    if (!actions.isEmpty()) {
                        handler.post(this);
                    } else {
                        scheduled.set(false);
                    }
                } else {
                    scheduled.set(false);
                }

                if (CameraLogger.isEnabled() && isEnabled) {
                    CameraLogger.log("StateCamera", "run ActionExecutor action name:" + action + " cost time:" + (System.currentTimeMillis() - startTime));
                }
            } catch (Exception e) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logException("StateCamera", " camera action error:", e);
                }
                actions.poll();
                Handler handler = getCameraHandler();
                if (handler != null && !actions.isEmpty()) {
                    handler.post(this);
                } else {
                    scheduled.set(false);
                }
            }
        }
    }

    private static abstract class CameraAction {
        /**
         * Set when the action object is built on the caller's thread, before it is posted, so the
         * time spent waiting on the Handler counts toward the expiry.
         */
        private long createTime = System.currentTimeMillis();

        public abstract boolean isEnabled();

        public abstract void execute();

        public boolean isExpired() {
            // Example: created at t=0, a still-disabled action is dropped at t=1001 ms; at exactly
            // 1000 ms it stays.
            return System.currentTimeMillis() - createTime > 1000;
        }
    }

}
