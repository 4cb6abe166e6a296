/*
 * Runs one camera session for an Android host: lifecycle calls open, preview, pause and release
 * the camera through a StateCamera, and that controller's callbacks move the session from step to
 * step. Camera switching, aspect-ratio switching and base-camera changes each raise an atomic
 * flag; the request stops the preview or closes the camera, and the after-stop, closed, opened and
 * start-preview callbacks read the flags to reopen, re-apply sizes or finish. Until the first
 * preview frame is dispatched, or while any flag or a busy controller is set, isCameraProcessing
 * refuses switches, parameter changes and captures. Layout and cover work runs on the main looper.
 */
package com.lanredor.library.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.lanredor.library.camera.basecamera.BaseCamera;
import com.lanredor.library.camera.basecamera.StateCamera;
import com.lanredor.library.camera.component.preview.MTSurfaceView;
import com.lanredor.library.camera.focus.ManualFocusListener;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.library.camera.listener.ArchDataListener;
import com.lanredor.library.camera.listener.CameraLayoutProvider;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.security.SecurityProgramsFinder;
import com.lanredor.library.camera.strategy.CameraStrategy;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.CameraPrefs;
import com.lanredor.library.camera.util.CameraUtils;
import com.lanredor.library.camera.util.ExifUtils;
import com.lanredor.library.camera.util.MTGestureDetector;
import com.lanredor.library.camera.util.MediaActionSoundHelper;
import com.lanredor.library.camera.util.OrientationListener;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;
import com.lanredor.library.renderarch.gl.DeviceChecker;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MTCameraImpl extends CameraListenerBase {
    private final static String TAG = "MTCameraImpl";

    // Delayed check whether the opened camera delivers preview frames at all
    private static final int MSG_CHECK_CAMERA_PERMISSION = 0;

    /**
     * Set only by openCameraOnCreate and cleared on close, error or release; while it is true,
     * onStart does not issue a second open.
     */
    private boolean cameraOpening = false;
    private StateCamera cameraController;
    protected NodeGraph plugins;

    /**
     * Source of sizes, flash and focus modes, the preview frame-rate range and the default facing;
     * for sizes, sizeStrategy takes precedence whenever it is both enabled and configured.
     */
    private MTCamera.ParamStrategy paramStrategy;
    private CameraHost host;
    private MTCameraLayout cameraLayout;
    /**
     * Preview size re-applied in afterCameraStopPreview while a reopen is pending; the preview is
     * restarted there only when this is non-null.
     */
    private MTCamera.PreviewSize pendingPreviewSize;
    /**
     * Active preview configuration; applyPreviewParams replaces the object instead of mutating it,
     * and getPreviewParams only hands out copies.
     */
    private MTCamera.CameraConfig previewParams = new MTCamera.CameraConfig();

    private boolean cameraOpened;
    /**
     * When true, an aspect-ratio switch that changes sizes closes and reopens the camera, instead
     * of re-applying the sizes on the stopped camera and restarting it.
     */
    private final boolean useAsyncSwitch = DeviceChecker.isAsyncSwitchEnabled();
    /**
     * Camera to open once the current one has closed; switchCamera and an async aspect-ratio
     * switch each clear it to null first and then set it.
     */
    private String pendingCameraId;
    private OrientationListener orientationListener;
    private int orientation;
    /**
     * Handed to the controller on every open; onJpegPictureTaken adds 90 degrees to the crop
     * rotation whenever this is not 1.
     */
    private int displayRotation = 1;

    private MTCamera.PictureSize pictureSize;
    /**
     * Raised by setPreviewParams before applying and cleared when nothing changed, when the ratio
     * stayed the same, or in finishAspectRatioSwitch; it keeps isCameraProcessing true meanwhile.
     */
    private final AtomicBoolean previewParamsChanging = new AtomicBoolean(false);
    /**
     * Filled lazily by loadSecurityPrograms and reused on later calls while it holds at least one
     * entry.
     */
    private List<MTCamera.SecurityProgram> securityPrograms = new ArrayList<>();
    /**
     * Non-zero makes loadSecurityPrograms load the programs for this type; zero loads the bundled
     * XML resource instead.
     */
    private int securityProgramType;
    private CameraHandler handler;
    private RectF previewRect = new RectF();
    //显示区域
    private Rect displayRect = new Rect();
    /**
     * Takes the preview config and size and tells through applyConfig whether the cover or layout
     * must be redrawn; it is also registered as an orientation listener on the layout.
     */
    private SurfaceRectHelper previewUpdater;
    private CameraStrategy sizeStrategy;

    private boolean highlightScreen;
    private boolean fullScreenCrop = false;

    private SurfaceTexture surfaceTexture;
    private SurfaceHolder surfaceHolder;

    /**
     * While set, afterCameraStopPreview re-applies pendingPreviewSize and restarts the preview,
     * and the next afterCameraStartPreview clears it after checking the size ratios.
     */
    private final AtomicBoolean reopenPending = new AtomicBoolean(false);
    /**
     * The camera-in-use flags are reset when a preview stops. waitingFirstFrame allows one
     * dispatchFirstFrame per preview run. firstFrameDispatched gates isCameraProcessing; the first
     * frame sets it, through finishAspectRatioSwitch when that frame ends a ratio switch.
     */
    private final AtomicBoolean waitingFirstFrame = new AtomicBoolean(true);
    /**
     * onCameraOpened turns this off, so onPreviewFrame dispatches no first frame until
     * setPreviewCallbackEnabled(true) runs; dispatchFirstFrameCallback is the other way to
     * dispatch it.
     */
    private final AtomicBoolean previewCallbackEnabled = new AtomicBoolean(true);
    private final AtomicBoolean firstFrameDispatched = new AtomicBoolean(false);
    private MTCamera.AspectRatio curAspectRatio;
    /**
     * Cleared on pause and set again after a preview stop, a close and a resume; a cover requested
     * through callbackShowPreviewCover is shown only while it is set.
     */
    private final AtomicBoolean resumed = new AtomicBoolean(true);
    /**
     * Reset before each preview start and set by every frame; the delayed check reads a value
     * still false as the camera delivering no frames.
     */
    private final AtomicBoolean previewFrameReceived = new AtomicBoolean(false);
    /**
     * Set when a runtime permission grant opens the camera, so that a later onStart does not open
     * it again; releaseCameraResources clears it.
     */
    private final AtomicBoolean cameraOpenRequested = new AtomicBoolean(false);
    /**
     * Set by switchCamera once a target id exists and cleared by onSwitchCameraSuccess on the next
     * preview start; the stop and close callbacks use it to open the other camera.
     */
    private final AtomicBoolean switchingCamera = new AtomicBoolean(false);
    /**
     * Together with a non-null currentBaseCamera, routes onCameraClosed into startBaseCamera;
     * cleared when the new camera starts previewing.
     */
    private final AtomicBoolean changingBaseCamera = new AtomicBoolean(false);
    /**
     * Set for a whole aspect-ratio switch, from switchAspectRatio until finishAspectRatioSwitch
     * runs on the first dispatched frame; setFlashMode is refused while it is set.
     */
    private final AtomicBoolean switchingAspectRatio = new AtomicBoolean(false);

    private BaseCamera currentBaseCamera;
    /**
     * True from onCameraOpened until the first afterCameraStartPreview; while true, starting a
     * preview keeps the frame listener and disablePreviewFrameCallback leaves frames on.
     */
    private boolean justOpened;
    /**
     * Stored by each takePicture call and read in afterTakePicture to decide whether the preview
     * is kept or restarted.
     */
    private boolean keepPreview;
    private StatsReporter renderer;

    /**
     * Read only while a camera switch runs: when false, the cover stays hidden during the switch
     * even though the host is resumed.
     */
    private boolean showCoverOnSwitchCamera = true;
    /**
     * Fallback focus modes, tried in this order; the first one the opened camera supports is used
     * when the requested mode is null or unsupported.
     */
    private final static String[] focusModes = new String[]{
            "continuous-picture",
            "auto",
            "fixed"};

    private MTCamera.CameraInfo cameraInfo;
    /**
     * openPreviewFrameCallback sets previewFrameEnabled and scheduleDelayedPermissionCheck sets
     * disablePending; when both are set, the next disablePreviewFrameCallback consumes the pair
     * instead of turning frame delivery off.
     */
    private volatile boolean previewFrameEnabled;
    private volatile boolean disablePending;
    /**
     * Serialises enabling and disabling preview frame callbacks so the flag pair above is never
     * read half updated.
     */
    private final Object lock = new Object();

    /**
     * Copies the builder's options and creates the orientation listener, the main-looper handler
     * and the rect helper; the host's context is read here, so the host must be set in the
     * builder.
     */
    public MTCameraImpl(StateCamera cameraController, MTCamera.Builder builder) {
        super(cameraController);
        host = builder.host;
        plugins = builder.plugins;
        this.cameraController = cameraController;
        paramStrategy = builder.paramStrategy;
        orientationListener = new OrientationListener(host.getContext(), new OrientationCallback());
        handler = new CameraHandler(this);
        securityProgramType = builder.securityProgramType;
        highlightScreen = builder.highlightScreen;
        showCoverOnSwitchCamera = builder.showCoverOnSwitchCamera;
        fullScreenCrop = builder.fullScreenCrop;
        previewUpdater = new SurfaceRectHelper(this);
        sizeStrategy = builder.sizeStrategy;
    }

    /**
     * 设置相机比例
     */
    private void setAspectRatio(MTCamera.AspectRatio ratioValue) {
        // Only snapToNearestAspectRatio stores a value here, and only while none is stored, so the
        // first resolved full-screen ratio stays; it can be null when no candidate was found.
        curAspectRatio = ratioValue;
    }

    private MTCamera.AspectRatio getCurrentAspectRatio() {
        return curAspectRatio;
    }

    /**
     * Holds the camera object through a weak reference, so a delayed message does not keep it
     * reachable; messages arriving after it was collected are dropped.
     */
    private static class CameraHandler extends Handler {
        private WeakReference<MTCameraImpl> hostRef;

        public CameraHandler(MTCameraImpl host) {
            super(Looper.getMainLooper());
            hostRef = new WeakReference<>(host);
        }

        @Override
        public void handleMessage(Message msg) {
            MTCameraImpl impl = hostRef.get();
            if (impl != null) {
                switch (msg.what) {
                    case MSG_CHECK_CAMERA_PERMISSION: {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.logVerbose(TAG, "run check camera permission denied.");
                        }
                        StateCamera currentCamera = impl.cameraController;
                        Context context = impl.host.getContext();
                        boolean frameReceived = impl.previewFrameReceived.get();
                        // Raises the permission error only when the controller says it is
                        // previewing yet no frame arrived and a specific package is installed;
                        // preview-frame callbacks are then disabled in every case.
                        if (context != null && currentCamera != null
                                && currentCamera.isPreviewing() && !frameReceived
                                && CameraUtils.hasInstalledPackage(context, "com.iqoo.secure")) {
                            if (CameraLogger.isEnabled()) {
                                CameraLogger.logVerbose(TAG, "Failed to open camera, maybe the camera permission is denied.");
                            }
                            impl.onCameraError(currentCamera, "CAMERA_PERMISSION_DENIED");
                        }
                        impl.disablePreviewFrameCallback();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Forwards raw orientation to onDisplayRotationChanged and rotation to
     * onDeviceOrientationChanged; both hooks are empty here, so subclasses supply any behaviour.
     */
    private class OrientationCallback implements OrientationListener.OrientationCallback {

        @Override
        public void onRawOrientationChanged(int orientation) {
            MTCameraImpl.this.onDisplayRotationChanged(orientation);
        }

        @Override
        public void onRotationChanged(int rotation) {
            MTCameraImpl.this.onDeviceOrientationChanged(rotation);
        }
    }

    /**
     * Returns the controller's camera handler, not the main-looper handler this class posts its
     * own work to.
     */
    @Override
    public Handler getHandler() {
        return cameraController.getCameraHandler();
    }

    /**
     * Resets the per-run frame flags, then picks the next step: close the camera when switching
     * camera, changing base camera, or running an async ratio switch with a target id; else, for a
     * sync ratio switch, apply newly chosen sizes and restart; else, for a pending reopen with a
     * stored size, apply it and restart. Closing leads on to onCameraClosed, which opens the next
     * camera.
     */
    @Override
    public void afterCameraStopPreview(BaseCamera camera) {
        super.afterCameraStopPreview(camera);
        waitingFirstFrame.set(true);
        firstFrameDispatched.set(false);
        resumed.set(true);
        if (switchingCamera.get() || changingBaseCamera.get()
                || (useAsyncSwitch && switchingAspectRatio.get()
                && !TextUtils.isEmpty(pendingCameraId))) {
            cameraController.closeCurrent();
        } else if (switchingAspectRatio.get()) {
            // The picture size is chosen first because sizeStrategy derives the preview size from
            // it; both read the camera info that switchAspectRatio already updated with the new
            // ratio.
            MTCamera.PictureSize pictureSize = getPictureSize();
            MTCamera.PreviewSize previewSize = getPreviewSizeFor(pictureSize);
            cameraController.getParameters()
                    .setPictureSize(pictureSize)
                    .setPreviewSize(previewSize)
                    .apply();
            updateSurfaceViewLayout();
            startCameraPreview();
        } else if (reopenPending.get() && pendingPreviewSize != null) {
            cameraController.getParameters()
                    .setPreviewSize(pendingPreviewSize)
                    .apply();
            startCameraPreview();
        }
    }

    /**
     * Starts the preview as soon as the controller reports that it can; otherwise
     * enableOrientationAndPreview starts it later on resume.
     */
    @Override
    public void onCameraPrepared(BaseCamera camera) {
        if (cameraController.canStartPreview()) {
            startCameraPreview();
        }
    }

    /**
     * Any delivered frame cancels the pending delayed check, so the permission error is raised
     * only when no frame arrives within 3500 ms of the first start.
     */
    public void onPreviewFrameAvailable(BaseCamera camera) {
        handler.removeMessages(MSG_CHECK_CAMERA_PERMISSION);
    }

    /**
     * Completes the flow that caused this start, in the order base-camera change, camera switch,
     * reopen; only a freshly opened camera arms the delayed frame check. The first-frame hook is
     * posted to the main thread after the layout is allowed to animate again.
     */
    @Override
    public void afterCameraStartPreview(BaseCamera camera) {
        if (changingBaseCamera.get()) {
            onChangeBaseCameraSuccess();
        } else if (switchingCamera.get()) {
            onSwitchCameraSuccess();
        } else if (reopenPending.get()) {
            reopenPending.set(false);
            checkPictureAndPreviewRatio(cameraInfo);
        }
        if (justOpened) {
            justOpened = false;
            scheduleDelayedPermissionCheck();
        }
        if (cameraLayout != null) {
            cameraLayout.setAnimEnabled(true);
        } else if (CameraLogger.isEnabled()) {
            CameraLogger.logInfo(TAG, "afterCameraStartPreview mCameraLayout is null");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                onPreviewFirstFrame();
            }
        });
    }

    /**
     * This and the following gesture overrides only pass the event to the base class and return
     * its result.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onFlingFromLeftToRight(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFlingFromLeftToRight(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onFlingFromRightToLeft(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFlingFromRightToLeft(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onFlingFromTopToBottom(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFlingFromTopToBottom(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onFlingFromBottomToTop(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return super.onFlingFromBottomToTop(e1, e2, velocityX, velocityY);
    }

    public void onCameraAttached() {

    }

    public void onCameraDetached() {

    }

    public void onPreviewStarted() {
    }

    public void onPreviewStopped() {
    }

    @Override
    public void onCameraFailed() {
        super.onCameraFailed();
    }

    @Override
    public void beforeCloseCamera() {
        super.beforeCloseCamera();
    }

    /**
     * Opens nothing when no camera id can be resolved; otherwise notifies beforeCameraOpen and
     * passes the id with 6000L to the controller's openDelayed.
     */
    protected void openCamera() {
        String cameraId = getCameraIdToOpen();
        if (!TextUtils.isEmpty(cameraId)) {
            beforeCameraOpen();
            cameraController.openDelayed(cameraId, 6000L);
        }
    }

    /**
     * Clears every running flow and the delayed check before closing, so the close callbacks that
     * follow take the plain path instead of opening another camera; the cover is then requested on
     * the main thread.
     */
    public void releaseCameraResources() {
        cameraController.onStop();
        cameraOpenRequested.set(false);
        switchingCamera.set(false);
        changingBaseCamera.set(false);
        switchingAspectRatio.set(false);
        handler.removeMessages(MSG_CHECK_CAMERA_PERMISSION);
        cameraController.reset();
        cameraOpening = false;
        cameraController.closeCurrent();
        callbackShowPreviewCover();
    }

    protected void onSwitchCameraStart() {
    }

    /**
     * Clearing the flag lets isCameraProcessing drop once the first frame of the new camera has
     * also been dispatched.
     */
    protected void onSwitchCameraSuccess() {
        switchingCamera.set(false);
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "Switch camera success.");
            CameraLogger.log(TAG, "----------------------- Switch Camera Finish ------------------------");
        }
    }

    protected boolean isJustOpened() {
        return justOpened;
    }

    protected void onPreviewFrameCallbackDisabled() {
    }

    protected void onPreviewFirstFrame() {
    }

    /**
     * Ends a running aspect-ratio switch, whose finish sets firstFrameDispatched on the main
     * thread, or marks the first frame right away; then re-applies the camera info's flash mode
     * while previewing, so cameraInfo must be set.
     */
    protected void dispatchFirstFrame() {

        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "On first frame available.");
        }
        if (switchingAspectRatio.get()) {
            finishAspectRatioSwitch(previewParams.aspectRatio);
        } else {
            firstFrameDispatched.set(true);
        }
        if (cameraController.isPreviewing()) {
            setFlashMode(cameraInfo.getFlashMode());
        } else if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(TAG, "Current camera state is not allow to set flash mode.");
        }
    }

    protected CameraHost getHost() {
        return host;
    }

    /**
     * A SurfaceHolder wins over a SurfaceTexture when both are stored; nothing is bound while the
     * controller cannot take a surface, and onCameraOpened calls this again once a camera is open.
     */
    protected void bindSurface() {
        if (cameraController.canSetSurface()) {
            if (surfaceHolder != null) {
                cameraController.setPreviewDisplay(surfaceHolder);
            } else if (surfaceTexture != null) {
                cameraController.setPreviewTexture(surfaceTexture);
            }
        }
    }

    /**
     * The stored surface is dropped even when the controller cannot take a null surface right now;
     * per call only one of holder or texture is cleared, the holder first.
     */
    protected void unbindSurface() {
        if (surfaceHolder != null) {
            surfaceHolder = null;
            if (cameraController.canSetSurface()) {
                cameraController.setPreviewDisplay(null);
            }
        } else if (surfaceTexture != null) {
            surfaceTexture = null;
            if (cameraController.canSetSurface()) {
                cameraController.setPreviewTexture(null);
            }
        }
    }

    /**
     * Writes the current ratio into the camera info only while the controller is configurable;
     * switchAspectRatio calls this before asking the strategies for sizes, so they see the new
     * ratio.
     */
    protected void applyAspectRatioToCamera() {
        if (cameraController.canConfigure()) {
            assert cameraInfo != null : "Camera info must not be null on config aspect ratio.";
            cameraInfo.setAspectRatio(previewParams.aspectRatio);
        }
    }

    protected boolean isAutoCropEnabled() {
        return fullScreenCrop;
    }

    public void onCameraReleased() {
    }

    /**
     * The frame listener is set up before the start so that a just-opened camera's first frames
     * reach onPreviewFrame.
     */
    public void startCameraPreview() {
        updatePreviewFrameCallback();
        cameraController.startPreview();
    }

    /**
     * Starts the preview only when the controller allows it; if the camera is not ready yet,
     * onCameraPrepared starts it later.
     */
    public void enableOrientationAndPreview() {
        orientationListener.enable();
        if (cameraController.canStartPreview()) {
            startCameraPreview();
        }
        resumed.set(true);
    }

    /**
     * Stops orientation updates and the preview; resumed is cleared before closeCamera, though the
     * stop and close callbacks set it again.
     */
    public void disableOrientationAndPause() {
        orientationListener.disable();
        resumed.set(false);
        closeCamera();
    }

    /**
     * When a delayed check is pending and frames were opened, this call only consumes both flags
     * and leaves frames on. Otherwise it removes this listener and stops frame delivery, skipped
     * while the camera is just opened, and the hook runs only when the listener was actually
     * registered.
     */
    public void disablePreviewFrameCallback() {
        synchronized (lock) {
            if (disablePending && previewFrameEnabled) {
                disablePending = false;
                previewFrameEnabled = false;
            } else {
                long disableFrameTime = System.currentTimeMillis();
                if (!isJustOpened() && cameraController.removePreviewFrameListener(this)) {
                    cameraController.disablePreviewFrames();
                    onPreviewFrameCallbackDisabled();
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "disableOnPreviewFrameIfPossible cost time:" + (System.currentTimeMillis() - disableFrameTime));
                }
            }
        }
    }

    /**
     * Registers this listener and turns frame delivery on; setting previewFrameEnabled lets one
     * following disable be absorbed while a delayed check is pending.
     */
    public void openPreviewFrameCallback() {
        synchronized (lock) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "openPreviewFrameCallback");
            }
            previewFrameEnabled = true;
            BaseCamera baseCamera = cameraController;
            if (baseCamera != null) {
                baseCamera.addPreviewFrameListener(this);
                baseCamera.enablePreviewFrames();
            }
        }

    }


    public void setPreviewCallbackEnabled(boolean enabled) {
        previewCallbackEnabled.set(enabled);
    }

    public void releaseBaseCamera() {
        cameraController.release();
    }

    protected void showPreviewCover() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onShowPreviewCover() called");
        }
        if (null != cameraLayout) {
            cameraLayout.showPreviewCover();
        }
    }

    protected void hidePreviewCover() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onHidePreviewCover() called");
        }
        if (null != cameraLayout) {
            cameraLayout.hidePreviewCover();
        }
    }

    /**
     * The flags are read when the runnable runs on the main thread, so a resume or switch that
     * changes them before then is taken into account.
     */
    private void callbackShowPreviewCover() {
        CameraLogger.log(TAG, "callbackOnShowPreviewCover is called and waite to run");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // While switching camera the cover is shown only if that option is on
                boolean shouldShowCover = switchingCamera.get()
                        ? resumed.get() && showCoverOnSwitchCamera
                        : resumed.get();
                if (shouldShowCover) {
                    showPreviewCover();
                    CameraLogger.log(TAG, "callbackOnShowPreviewCover is already run");
                }
            }
        });
    }

    private void callbackHidePreviewCover() {
        CameraLogger.log(TAG, "callbackOnHidePreviewCover is called and waite to run");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                hidePreviewCover();
                CameraLogger.log(TAG, "callbackOnHidePreviewCover is already run");
            }
        });
    }

    /**
     * A just-opened camera keeps receiving frames so its first frame can be detected; any later
     * preview start turns frame delivery off, subject to the rules in disablePreviewFrameCallback.
     */
    private void updatePreviewFrameCallback() {
        if (isJustOpened()) {
            cameraController.addPreviewFrameListener(this);
            return;
        }
        disablePreviewFrameCallback();
    }

    /**
     * Dropping the reference ends the base-camera flow, so a later onCameraClosed no longer routes
     * into startBaseCamera.
     */
    private void onChangeBaseCameraSuccess() {
        changingBaseCamera.set(false);
        currentBaseCamera = null;
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "Change base camera success.");
            CameraLogger.log(TAG, "----------------------- Change Base Camera Finish ------------------------");
        }
    }

    /**
     * Only logs; a mismatch does not stop the preview. A 4000x3000 picture (1.333) with a
     * 1920x1080 preview (1.778) differs by 0.444 and is logged, while a 1440x1080 preview (1.333)
     * is not.
     */
    private void checkPictureAndPreviewRatio(MTCamera.CameraInfo openedCameraInfo) {
        if (openedCameraInfo != null) {
            MTCamera.Size pictureSize = openedCameraInfo.getPictureSize();
            MTCamera.Size previewSize = openedCameraInfo.getPreviewSize();
            if (pictureSize != null && previewSize != null) {
                float pictureRatio = (float) pictureSize.width / pictureSize.height;
                float previewRatio = (float) previewSize.width / previewSize.height;
                if (Math.abs(pictureRatio - previewRatio) > 0.05F && CameraLogger.isEnabled()) {
                    CameraLogger.logVerbose(TAG, "Picture size ratio [" + pictureSize + ", " + pictureRatio
                            + "] must equal to preview size ratio [" + previewSize + ", " + previewRatio + "].");
                }
            }
        }
    }

    /**
     * Returns the normalised part of the picture that the display area shows when the picture is
     * scaled to cover it. The picture ratio is width over height but the layout ratio is height
     * over width, matching a landscape picture to a portrait layout. For 4000x3000 in 1080x1920:
     * 1.333 is less than 1.778, the scaled length is 1920/1.333 = 1440, the share is
     * (1440-1080)/2/1440 = 0.125, giving (0.125, 0, 0.875, 1).
     */
    private RectF computeCropRect(MTCamera.PictureSize mPictureSize, Rect mLayoutRect) {
        //图片尺寸
        float picWidth = mPictureSize.width;
        float picHeight = mPictureSize.height;

        //显示区域
        float previewHeight = (float) mLayoutRect.height();
        float previewWidth = (float) mLayoutRect.width();

        float picRatio = picWidth / picHeight;
        float previewRatio = previewHeight / previewWidth;

        // For 4000x3000 in a 1080x1080 area, 1.333 exceeds 1, the scaled width is 1440, the share
        // is 0.125 and the rect is (0, 0.125, 1, 0.875); equal ratios return the whole picture.
        if (picRatio > previewRatio) {
            // 照片过宽
            float newPicWidth = (previewWidth) * picRatio;
            float shareOfSrceen = (newPicWidth - previewHeight) / 2 / newPicWidth;
            return new RectF(
                    0, shareOfSrceen,
                    1, 1.0f - shareOfSrceen
            );
        } else if (picRatio < previewRatio) {
            // 照片过长
            float newPicHeight = (previewHeight) / picRatio;
            float shareOfSrceen = (newPicHeight - previewWidth) / 2 / newPicHeight;
            return new RectF(
                    shareOfSrceen, 0,
                    1.0f - shareOfSrceen, 1
            );
        } else {
            // 正好
            return new RectF(
                    0, 0, 1, 1
            );
        }
    }

    @Override
    public void takePicture(boolean isAutoFocus) {
        takePicture(isAutoFocus, false);
    }

    /**
     * Captures only when no flow or first-frame wait is running and the controller allows capture;
     * otherwise reports failure at once. The device orientation read here gives the rotation and
     * is stored for onJpegPictureTaken.
     */
    public void takePicture(boolean isAutoFocus,boolean keepPreview) {
        if (isCanTakePicture()) {
            assert orientationListener != null : "Orientation updater must not be null on take picture.";
            assert cameraInfo != null : "Opened camera info must not be null on take picture.";
            this.keepPreview = keepPreview;
            orientation = orientationListener.getOrientation();
            int rotation = CameraUtils.getPreviewOrientation(cameraInfo, orientation);
            cameraController.takePicture(rotation, false, isAutoFocus);
            return;
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(TAG, "Current camera state is not allow to take jpeg picture.");
        }
        onTakePictureFailed();
    }


    @Override
    public void setZoom(int zoom) {
        cameraController.getParameters()
                .setZoom(zoom)
                .apply();
    }

    /**
     * Ignored unless previewing. Every plugin source that handles manual focus receives the tap;
     * the controller focuses by itself only when no source does.
     */
    @Override
    public void setFocusArea(int key, int screenWidth, Rect activeArray, int x, int y, boolean flipHorizontally, boolean flipVertically) {
        if (cameraController.isPreviewing()) {
            boolean flag = false;
            ArrayList<SourceNode> mSources = plugins.getSources();
            for (int i = 0; i < mSources.size(); i++) {
                if (mSources.get(i) instanceof ManualFocusListener) {
                    ((ManualFocusListener) mSources.get(i)).setFocusArea(key, screenWidth, activeArray, x, y, flipHorizontally, flipVertically);
                    flag = true;
                }
            }
            if (!flag) {
                cameraController.setFocusArea(key, screenWidth, activeArray, x, y, flipHorizontally, flipVertically);
            }
        }
    }


    /**
     * Every frame marks that frames arrive; the first-frame dispatch is posted to the main-looper
     * handler rather than run inside the frame callback.
     */
    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        previewFrameReceived.set(true);
        if (previewCallbackEnabled.get() && waitingFirstFrame.get()) {
            waitingFirstFrame.set(false);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchFirstFrame();
                }
            });
        }
    }

    /**
     * Configures a newly opened camera: unless this open belongs to an async aspect-ratio switch,
     * preview params are re-initialised; then orientation, ratio and surface are applied and
     * sizes, flash, focus and frame rate are set in one parameter batch. The layout update goes to
     * the main thread, supported sizes are saved per facing, and the first-frame flags are
     * re-armed with the dispatch gate off.
     */
    @Override
    public void onCameraOpened(BaseCamera camera, MTCamera.CameraInfo openedCameraInfo) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onCameraOpenSuccess");
        }
        cameraOpened = true;
        cameraInfo = openedCameraInfo;
        justOpened = true;
        // During an async ratio switch previewParams already hold the new ratio; re-initialising
        // could re-enter onPreviewParamsChanged and start another switch while this one is still
        // open.
        final boolean switchAspectRatioNewThread = switchingAspectRatio.get() && useAsyncSwitch;
        if (!switchAspectRatioNewThread) {
            initPreviewParams();
        }
        cameraController.setDisplayOrientation(displayRotation);
        applyAspectRatioToCamera();
        updateDisplayOrientation();
        bindSurface();
        MTCamera.PictureSize pictureSize = getPictureSize();
        MTCamera.PreviewSize previewSize = getPreviewSizeFor(pictureSize);
        String flashMode = getInitialFlashMode();
        String focusMode = getInitialFocusMode();
        int[] previewFpsRange = paramStrategy.getPreviewFpsRange();
        cameraController.getParameters()
                .setPictureSize(pictureSize)
                .setPreviewSize(previewSize)
                .setFlashMode(flashMode)
                .setFocusMode(focusMode)
                .setPreviewFps(previewFpsRange)
                .apply();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (cameraLayout != null) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "runOnMain mCameraLayout not null");
                    }
                    cameraLayout.setCameraOpened(true);
                    updateSurfaceViewLayout();
                } else if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "runOnMain mCameraLayout is null");
                }
            }
        });
        // Saved under the camera's facing each time a camera opens; skipped when the host has no
        // context.
        Context context = host.getContext();
        if (context != null) {
            CameraPrefs.saveSupportedPictureSizes(context, openedCameraInfo.getFacing(), openedCameraInfo.getSupportedPictureSizes());
            CameraPrefs.saveSupportedPreviewSizes(context, openedCameraInfo.getFacing(), openedCameraInfo.getSupportedPreviewSizes());
        }
        firstFrameDispatched.set(false);
        reopenPending.set(false);
        // With the gate off, onPreviewFrame records frames but dispatches no first frame until
        // setPreviewCallbackEnabled(true) or dispatchFirstFrameCallback is called.
        setPreviewCallbackEnabled(false);
    }


    protected void onDoubtfulSecurityPrograms(List<MTCamera.SecurityProgram> securityPrograms) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(TAG, "Doubtful security programs: " + securityPrograms);
        }
    }

    /**
     * Reports the found security programs when there are any, otherwise falls back to the generic
     * permission-denied hook.
     */
    private void checkSecurityPrograms() {
        if (!loadSecurityPrograms().isEmpty()) {
            onDoubtfulSecurityPrograms(securityPrograms);
            return;
        }
        onCameraPermissionDenied();
    }

    /**
     * An empty result is not remembered, so the next call tries loading again; the live field is
     * returned, not a copy.
     */
    private List<MTCamera.SecurityProgram> loadSecurityPrograms() {
        Context context = host.getContext();
        if (securityPrograms.isEmpty() && context != null) {
            SecurityProgramsFinder securityProgramsFinder = new SecurityProgramsFinder(context);
            if (securityProgramType != 0) {
                List<MTCamera.SecurityProgram> programs = securityProgramsFinder.loadPrograms(securityProgramType);
                if (programs != null) {
                    securityPrograms.addAll(programs);
                }
            } else {
                List<MTCamera.SecurityProgram> programs = securityProgramsFinder.loadPrograms(R.xml.mtcamera_security_programs);
                if (programs != null) {
                    securityPrograms.addAll(programs);
                }
            }
        }
        return securityPrograms;
    }

    protected void onCameraPermissionDenied() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(TAG, "Camera permission denied by unknown security programs.");
        }
    }

    /**
     * Keeps the preview running only when keepPreview was asked for and the controller reports
     * camera type 2; otherwise the preview is stopped and, when keepPreview was asked for, started
     * again at once.
     */
    @Override
    public void afterTakePicture() {
        int mode = cameraController.getCameraType();
        boolean openPreview = keepPreview && mode == 2;
        if (!openPreview) {
            closeCamera();
            if (keepPreview) {
                startCameraPreview();
            }
        }
    }

    @Override
    public void onFlashModeChanged(String warning) {
        super.onFlashModeChanged(warning);
    }

    @Override
    public void onFocusModeChanged(String info) {
        super.onFocusModeChanged(info);
    }

    /**
     * A failure to read camera info is handled like an open error and leads to the security
     * program check.
     */
    @Override
    public void onMessage(String warning) {
        super.onMessage(warning);
        if ("FAILED_TO_GET_CAMERA_INFO".equals(warning)) {
            checkSecurityPrograms();
        }
    }

    /**
     * Only the listed open and permission errors lead to the security program check; any other
     * string returns without it, while cameraOpening is cleared in all cases.
     */
    @Override
    public void onCameraError(BaseCamera camera, String error) {
        cameraOpening = false;
        switch (error) {
            case "OPEN_CAMERA_ERROR":
                break;
            case "OPEN_ERROR_MAX_CAMERAS_IN_USE":
                break;
            case "OPEN_ERROR_CAMERA_DISABLED":
                break;
            case "CAMERA_PERMISSION_DENIED":
                break;
            case "OPEN_ERROR_CAMERA_2":
                break;
            case "OPEN_ERROR_CAMERA_SERVICE":
                break;
            case "OPEN_ERROR_CAMERA_DEVICE":
                break;
            case "OPEN_ERROR_CAMERA_IN_USE":
                break;
            default:
                return;
        }
        checkSecurityPrograms();
    }

    /**
     * Re-arms the frame flags for the coming run; the delayed check depends on
     * previewFrameReceived staying false until a frame of this run arrives.
     */
    @Override
    public void beforeCameraStartPreview(BaseCamera camera) {
        previewFrameReceived.set(false);
        firstFrameDispatched.set(false);
        assert cameraInfo != null : "Opened camera info must not be null before start preview.";
        checkPictureAndPreviewRatio(cameraInfo);
    }

    /**
     * Hands the new base camera to the controller, whose runnable subscribes this object to each
     * of its listener types. With startNow it also opens the default camera and attaches every
     * manual-focus source to the new camera's focus host.
     */
    private void startBaseCamera(final boolean startNow) {
        final BaseCamera baseCamera = currentBaseCamera;
        cameraController.switchBaseCamera(baseCamera, new Runnable() {
            @Override
            public void run() {
                baseCamera.addMessageListener(MTCameraImpl.this);
                baseCamera.addStateListener(MTCameraImpl.this);
                baseCamera.addCameraListener(MTCameraImpl.this);
                baseCamera.addCaptureListener(MTCameraImpl.this);
                baseCamera.addFrameReadyListener(MTCameraImpl.this);
            }
        });
        if (startNow) {
            beforeCameraOpen();
            cameraController.openDelayed(getCameraIdToOpen(), 6000L);
            ArrayList<SourceNode> mSources = plugins.getSources();
            for (int i = 0; i < mSources.size(); i++) {
                if (mSources.get(i) instanceof ManualFocusListener) {
                    ((ManualFocusListener) mSources.get(i)).attach(currentBaseCamera.getFocusHost());
                }
            }
        }
    }

    /**
     * Opens only from the IDLE state, and marks the request so that a later onStart does not open
     * a second time.
     */
    protected void onCameraPermissionGranted() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "Camera permission has been granted at runtime.");
            CameraLogger.log(TAG, "Open camera on permission granted.");
        }
        if ("IDLE".equals(cameraController.getState())) {
            cameraOpenRequested.set(true);
            openCamera();
        }
    }

    /**
     * Requests the cover first, then opens the camera unless onCreate already started an open or a
     * permission grant already requested one.
     */
    @Override
    public void onStart() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onStart() called");
        }
        cameraController.onStart();
        callbackShowPreviewCover();
        if (!cameraOpening) {
            if (hasCameraPermission()) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "Open camera onStart");
                }
                if (!cameraOpenRequested.get()) {
                    openCamera();
                }
            } else if (CameraLogger.isEnabled()) {
                CameraLogger.logVerbose(TAG, "Failed to open camera on start due to camera permission denied at runtime.");
            }
        }
    }

    @Override
    public void onResume() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onResume() called");
        }
        cameraController.onResume();
        enableOrientationAndPreview();
    }

    @Override
    public void onPause() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onPause() called");
        }
        cameraController.onPause();
        disableOrientationAndPause();
    }

    @Override
    public void onStop() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onStop() called");
        }
        releaseCameraResources();
    }

    /**
     * Flushes stats before telling every renderer listener that no renderer exists, then frees the
     * shared sound helper and the controller.
     */
    @Override
    public void onDestroy() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onDestroy() called");
        }
        StatsReporter currentRenderer = renderer;
        if (currentRenderer != null && currentRenderer.isEnabled()) {
            currentRenderer.flush();
        }
        notifyRendererChanged(null);
        MediaActionSoundHelper.getInstance().release();
        releaseBaseCamera();
    }

    /**
     * The camera open starts before the layout is built; the layout is built here only for
     * activity hosts, and onViewCreated builds it otherwise.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        }
        if (host.getActivity() != null) {
            if (highlightScreen) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "Highlight screen.");
                }
                Window window = host.getActivity().getWindow();
                // Brightness is raised to 0.7 only while the system is in automatic brightness
                // mode; a missing setting is read as manual.
                if (Settings.System.getInt(host.getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.screenBrightness = 0.7F;
                    window.setAttributes(lp);
                }
            }
        }
        MediaActionSoundHelper.getInstance().initialize(host.getContext());
        openCameraOnCreate(host, savedInstanceState);
        if (host.isActivity()) {
            initCameraLayout(host, savedInstanceState);
        }
    }


    /**
     * Resolves full screen to a concrete ratio once: with no stored ratio and a measured display,
     * height over width of the layout, or of displayRect without a layout, is compared by exact
     * equality with 16:9 and 4:3, then by absolute difference with each entry of aspectRatios; the
     * strict comparison keeps the first entry on ties. A 1080x2340 layout gives 2.1667, and the
     * closest entry is stored.
     */
    private void snapToNearestAspectRatio(MTCamera.AspectRatio ratio) {
        if (ratio == MTCamera.ScaleMode.fullScreen && getCurrentAspectRatio() == null) {
            if (displayRect != null && displayRect.width() > 0) {
                float deltaValue = Float.MAX_VALUE;
                float ratioValue;
                float value_h;
                float value_w;
                MTCamera.AspectRatio realRatio = null;
                CameraLogger.log(TAG, "afterAspectRatioChanged,AspectRatio is full screen,calc nearest real ratio");
                if (cameraLayout != null) {
                    value_h = cameraLayout.getHeight();
                    value_w = cameraLayout.getWidth();
                } else {
                    value_h = displayRect.height();
                    value_w = displayRect.width();
                }
                ratioValue = value_h / value_w;
                if (ratioValue == MTCamera.ScaleMode.ratio16to9.getRatio()) {
                    realRatio = MTCamera.ScaleMode.ratio16to9;
                } else if (ratioValue == MTCamera.ScaleMode.ratio4to3.getRatio()) {
                    realRatio = MTCamera.ScaleMode.ratio4to3;
                }
                if (realRatio == null) {
                    java.util.List<MTCamera.AspectRatio> supportRatios = aspectRatios;
                    for (MTCamera.AspectRatio ratioItem : supportRatios) {
                        if (Math.abs(ratioItem.getRatio() - ratioValue) < deltaValue) {
                            deltaValue = Math.abs(ratioItem.getRatio() - ratioValue);
                            realRatio = ratioItem;
                        }
                    }
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "calc nearest real ratio is " + realRatio);
                }
                setAspectRatio(realRatio);
            }
        }

    }

    /**
     * The stored size is the one onJpegPictureTaken crops with, so it must be reported before a
     * capture completes.
     */
    @Override
    public void onPictureSizeChanged(MTCamera.PictureSize pictureSize) {
        super.onPictureSizeChanged(pictureSize);
        this.pictureSize = pictureSize;
    }

    /**
     * Prefers sizeStrategy when it is both enabled and configured; otherwise paramStrategy picks a
     * preview size and derives the picture size from it. A null result counts as unchanged in
     * isPictureSizeChanged.
     */
    private MTCamera.PictureSize getPictureSize() {
        if (sizeStrategy.isEnabled() && sizeStrategy.isConfigured()) {
            return sizeStrategy.getPictureSize(cameraInfo);
        } else {
            return paramStrategy.selectPictureSize(cameraInfo, paramStrategy.selectPreviewSize(cameraInfo));
        }
    }

    /**
     * Never returns null: a size missing from either strategy becomes 640x480.
     */
    private MTCamera.PreviewSize getPreviewSizeFor(MTCamera.PictureSize pictureSize) {
        MTCamera.PreviewSize previewSize;
        if (sizeStrategy.isEnabled() && sizeStrategy.isConfigured()) {
            previewSize = sizeStrategy.getPreviewSize(cameraInfo, pictureSize);
        } else {
            previewSize = paramStrategy.selectPreviewSize(cameraInfo);
        }
        if (previewSize == null) {
            previewSize = new MTCamera.PreviewSize(640, 480);
        }
        return previewSize;
    }

    /**
     * Returns null instead of a mode the opened camera does not list, or when no camera info
     * exists.
     */
    private String getInitialFlashMode() {
        String flashMode = paramStrategy.getFlashMode(cameraInfo);
        if (isSupportedFlashMode(flashMode)) {
            return flashMode;
        }
        return null;
    }

    /**
     * Tries the strategy's mode, then continuous-picture, auto and fixed in that order; null when
     * none is supported or no camera info exists.
     */
    private String getInitialFocusMode() {
        String focusMode = paramStrategy.getFocusMode(cameraInfo);
        if (focusMode != null && isSupportedFocusMode(focusMode)) {
            return focusMode;
        }
        for (String mode : focusModes) {
            if (isSupportedFocusMode(mode)) {
                return mode;
            }
        }
        return null;
    }

    /**
     * Does nothing unless the controller is configurable. A null or unsupported mode falls back to
     * the first supported entry of focusModes; the result is what apply reports, false when
     * nothing was tried.
     */
    @Override
    public boolean setFocusMode(String mode) {
        boolean isApplied = false;
        if (cameraController.canConfigure()) {
            if (mode == null || !isSupportedFocusMode(mode)) {
                for (String m : focusModes) {
                    if (isSupportedFocusMode(m)) {
                        isApplied = cameraController.getParameters().setFocusMode(m).apply();
                        break;
                    }
                }
            } else {
                isApplied = cameraController.getParameters().setFocusMode(mode).apply();
            }
        }
        return isApplied;
    }

    public boolean isSupportedFocusMode(String focusMode) {
        MTCamera.CameraInfo info = cameraInfo;
        return info != null && CameraUtils.containsItem(focusMode, info.getSupportedFocusModes());
    }

    public boolean isSupportedFlashMode(String flashMode) {
        MTCamera.CameraInfo info = cameraInfo;
        return info != null && CameraUtils.containsItem(flashMode, info.getSupportedFlashModes());
    }

    /**
     * The strategy's default is read as the platform front or back constant, any other value
     * meaning no preference, in which case the front camera is chosen when present. A facing the
     * device lacks falls back to the other: a back request on a front-only device returns the
     * front id. With no camera at all the result is null and openCamera does nothing.
     */
    private String getCameraIdToOpen() {
        boolean hasBack = cameraController.hasBackCamera();
        boolean hasFront = cameraController.hasFrontCamera();
        int facing = paramStrategy.getDefaultCameraId();
        String cameraId = facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT ? "FRONT_FACING"
                : facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK ? "BACK_FACING" : null;
        if (cameraId == null) {
            if (hasFront) {
                cameraId = "FRONT_FACING";
            } else if (hasBack) {
                cameraId = "BACK_FACING";
            }
        }
        if ("FRONT_FACING".equals(cameraId) && hasFront) {
            return cameraController.getFrontCameraId();
        }

        if ("BACK_FACING".equals(cameraId) && hasBack) {
            return cameraController.getBackCameraId();
        }

        if (!hasFront) {
            if (!hasBack) {
                return null;
            }
            return cameraController.getBackCameraId();
        }
        return cameraController.getFrontCameraId();
    }

    /**
     * Needs a context; without one the permission counts as missing.
     */
    private boolean hasCameraPermission() {
        Context context = host.getContext();
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Arms the one-shot absorb of a frame disable, and for camera types other than 2 posts the
     * frame check 3500 ms later.
     */
    private void scheduleDelayedPermissionCheck() {
        disablePending = true;
        if (cameraController.getCameraType() != 2) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_CAMERA_PERMISSION, 3500L);
        }
    }

    /**
     * Stops the preview after the before-close hook; whether the camera is then closed is chosen
     * in afterCameraStopPreview from the running flows.
     */
    public void closeCamera() {
        beforeCloseCamera();
        cameraController.stopPreview();
    }

    /**
     * Starts the next camera when a flow needs one: the pending base camera first, then
     * pendingCameraId for a camera switch or an async ratio switch. In every case the texture
     * reference is dropped, the open flags are cleared and the cover requested, since no frames
     * exist until the next preview.
     */
    @Override
    public void onCameraClosed(BaseCamera camera) {
        if (changingBaseCamera.get() && currentBaseCamera != null) {
            CameraLogger.log(TAG, "start change base camera");
            startBaseCamera(true);
        } else if ((switchingCamera.get() || (useAsyncSwitch && switchingAspectRatio.get()))
                && !TextUtils.isEmpty(pendingCameraId)) {
            CameraLogger.log(TAG, "Open the other one camera.");
            beforeCameraOpen();
            cameraController.openDelayed(pendingCameraId, 6000L);
        } else if (cameraLayout != null) {
            cameraLayout.setAnimEnabled(false);
        } else {
            CameraLogger.logInfo(TAG, "onCameraClosed mCameraLayout is null");
        }
        surfaceTexture = null;
        cameraOpened = false;
        cameraOpening = false;

        resumed.set(true);
        callbackShowPreviewCover();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e1, MotionEvent e2, MotionEvent e3) {
        return super.onDoubleTap(e1, e2, e3);
    }

    @Override
    public boolean onTap(MotionEvent e1, MotionEvent e2) {
        return super.onTap(e1, e2);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        return super.onTouch(event);
    }


    @Override
    public void onCancel(PointF e, MotionEvent motionEvent) {
        super.onCancel(e, motionEvent);
    }

    @Override
    public boolean onPinchBegin(MTGestureDetector detector) {
        return super.onPinchBegin(detector);
    }

    @Override
    public boolean onPinch(MTGestureDetector detector) {
        return super.onPinch(detector);
    }

    @Override
    public void onPinchEnd(MTGestureDetector detector) {
        super.onPinchEnd(detector);
    }


    @Override
    public void onSingleTap(MotionEvent first, MotionEvent second, boolean involveMultiPointers) {
        super.onSingleTap(first, second, involveMultiPointers);
    }

    @Override
    public boolean onLongPress(MotionEvent e) {
        return super.onLongPress(e);
    }

    @Override
    public boolean onLongPressUp(MotionEvent event) {
        return super.onLongPressUp(event);
    }

    @Override
    public void onShowPress(MotionEvent event) {
        super.onShowPress(event);
    }

    @Override
    public boolean onMinorFingerDown(MotionEvent event) {
        return super.onMinorFingerDown(event);
    }

    @Override
    public boolean onMinorFingerUp(MotionEvent event) {
        return super.onMinorFingerUp(event);
    }

    @Override
    public boolean onMajorFingerDown(MotionEvent event) {
        return super.onMajorFingerDown(event);
    }

    @Override
    public boolean onMajorFingerUp(MotionEvent event) {
        return super.onMajorFingerUp(event);
    }


    @Override
    public boolean onMajorScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onMajorScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    /**
     * The texture is stored so that onCameraOpened can bind it later if the controller cannot take
     * a surface yet.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onSurfaceChanged() called with: surface = [" + surface + "]");
        }
        surfaceTexture = surface;
        bindSurface();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onSaveInstanceState() called with: outState = [" + savedInstanceState + "]");
        }
    }

    /**
     * The dying texture is stored first so that unbindSurface takes its texture branch when no
     * holder is set.
     */
    @Override
    public void onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "onSurfaceDestroyed() called with: surface = [" + surface + "]");
        }
        surfaceTexture = surface;
        unbindSurface();
    }

    /**
     * Compares the size the strategies would choose now with the one the opened camera uses; the
     * 640x480 fallback is already applied inside getPreviewSizeFor.
     */
    private boolean isPreviewSizeChanged() {
        assert cameraInfo != null : "Camera info must not be null on config preview size.";
        MTCamera.PictureSize pictureSize = getPictureSize();
        MTCamera.PreviewSize previewSize = getPreviewSizeFor(pictureSize);
        previewSize = previewSize != null ? previewSize : new MTCamera.PreviewSize(640,480);
        if (!previewSize.equals(cameraInfo.getPreviewSize())) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Preview size changed from " + cameraInfo.getPreviewSize() + " to " + previewSize);
            }
            return true;
        }
        return false;
    }

    /**
     * Animates the cover to its new rect on the main thread; with no layout nothing happens.
     */
    private void updateCoverView() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "updateCoverView is called and waite to run");
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (cameraLayout != null) {
                    boolean animated = true;
                    cameraLayout.setCoverRectAnimated(animated);
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "updateCoverView is already run");
                    }
                }
            }
        });
    }


    /**
     * The preview size and the display snapshot are read when the runnable runs, so sizes applied
     * just before the post are used.
     */
    private void updateSurfaceViewLayout() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "updateSurfaceViewLayout is called and waite to run");
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (cameraInfo != null && cameraLayout != null) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "Update surface rect.");
                    }
                    previewUpdater.setPreviewSize(cameraInfo.getPreviewSize());
                    cameraLayout.snapshotDisplayArea();
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "updateSurfaceViewLayout is already run");
                    }
                }
            }
        });
    }

    /**
     * @return 新的图片尺寸跟相机当前的图片尺寸是否不同
     */
    private boolean isPictureSizeChanged() {
        // A null choice from the strategies counts as no change.
        assert cameraInfo != null : "Camera info must not be null on config picture size.";
        MTCamera.PictureSize pictureSize = getPictureSize();
        return pictureSize != null && !pictureSize.equals(cameraInfo.getPictureSize());
    }

    /**
     * Full screen is replaced on either side by the stored resolved ratio before comparing, so a
     * full-screen display resolved to 16:9 and a new 16:9 request compare equal; a null new ratio
     * never counts as a change.
     */
    private boolean isAspectRatioChanged(MTCamera.AspectRatio oldRatio, MTCamera.AspectRatio ratioValue) {
        // 全屏比例时取最接近的实际比例
        if (oldRatio == MTCamera.ScaleMode.fullScreen) {
            snapToNearestAspectRatio(oldRatio);
            if (getCurrentAspectRatio() != null) {
                oldRatio = getCurrentAspectRatio();
            }
        }
        if (ratioValue == MTCamera.ScaleMode.fullScreen) {
            snapToNearestAspectRatio(ratioValue);
            if (getCurrentAspectRatio() != null) {
                ratioValue = getCurrentAspectRatio();
            }
        }
        return ratioValue != null && !ratioValue.equals(oldRatio);
    }

    /**
     * 改变比例
     */
    protected void switchAspectRatio(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {
        // Without an opened camera only the cover is updated. Otherwise the switch is marked, the
        // ratio pushed into the camera info, size changes computed, the change reported to stats
        // with full screen replaced by the resolved ratio, the cover shown when anything visible
        // changes, and the rest posted to the main handler.
        final boolean openSuccess = isCameraOpenable();
        if (openSuccess) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "----------------------- Switch Aspect Ratio Start ------------------------");
                CameraLogger.log(TAG, "Switch aspect ratio from " + oldRatio + " to " + newRatio);
            }

            final boolean postUpdateCover = previewUpdater.applyConfig(previewParams);
            //切换照片比例开始
            switchingAspectRatio.set(true);
            applyAspectRatioToCamera();
            final boolean postChangePreviewSize = isPreviewSizeChanged();
            final boolean postChangePictureSize = isPictureSizeChanged();

            MTCamera.AspectRatio data1 = newRatio == MTCamera.ScaleMode.fullScreen ? getCurrentAspectRatio() : newRatio;
            MTCamera.AspectRatio data2 = oldRatio == MTCamera.ScaleMode.fullScreen ? getCurrentAspectRatio() : oldRatio;
            StatsRegistry.getInstance().getCameraListener().onAspectRatioChanged(data1, data2);
            //准备更换比例
            prepareAspectRatioChange(newRatio, oldRatio, postChangePreviewSize, postChangePictureSize);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "onAspectRatioChanged post run");
                    }
                    if (postUpdateCover) {
                        updateCoverView();
                    }
                    if (isPreviewActive() && (postChangePreviewSize || postChangePictureSize)) {
                        // Sizes changed: stop the preview, the camera is reopened when async switching is used
                        pendingCameraId = null;
                        // Async switching reopens the same facing, so the id of whichever camera
                        // faces the current direction becomes the target.
                        if (useAsyncSwitch) {
                            if (cameraController.isFrontFacing()) {
                                pendingCameraId = cameraController.getFrontCameraId();
                            } else if (cameraController.isBackFacing()) {
                                pendingCameraId = cameraController.getBackCameraId();
                            }
                        }
                        // Stopping leads to afterCameraStopPreview, which either closes and
                        // reopens the same facing camera or re-applies sizes and restarts,
                        // depending on pendingCameraId.
                        cameraController.stopPreview();
                        return;
                    }
                    // Same sizes: the preview keeps running and waitingFirstFrame is not reset, so
                    // finishing the switch relies on dispatchFirstFrameCallback; meanwhile the
                    // first-frame hook is posted again, after a layout update when the display
                    // area moved.
                    if (isPreviewActive()) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(TAG, "onAspectRatioChanged post firstFrameAvailable : " + firstFrameDispatched.get());
                        }
                        firstFrameDispatched.set(false);
                        if (cameraLayout != null && cameraLayout.isDisplayAreaChanged()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateSurfaceViewLayout();
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            onPreviewFirstFrame();
                                        }
                                    });
                                }
                            });
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onPreviewFirstFrame();
                                }
                            });
                        }
                    }
                }
            });
        } else {
            if (previewUpdater.applyConfig(previewParams)) {
                updateCoverView();
            }
            if (CameraLogger.isEnabled()) {
                CameraLogger.logVerbose(TAG, "Failed to switch aspect ratio for camera is not opened.");
            }
        }
    }

    /**
     * 改变比例结束
     */
    protected void finishAspectRatioSwitch(MTCamera.AspectRatio ratioValue) {
        // The cover is hidden and firstFrameDispatched set on the main thread, while the flags are
        // cleared right away, so isCameraProcessing stays true until that runnable runs. The
        // resolved full-screen ratio is refreshed only when none was stored.
        if (isPreviewActive()) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callbackHidePreviewCover();
                    firstFrameDispatched.set(true);
                }
            });
        }
        switchingAspectRatio.set(false);
        previewParamsChanging.set(false);
        snapToNearestAspectRatio(ratioValue);
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "----------------------- Switch Aspect Ratio Finish ------------------------");
        }
    }

    /**
     * Shows the cover when the display area or either size changes; && binds tighter than ||, so
     * with no layout a size change alone still shows it.
     */
    protected void prepareAspectRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio, boolean isPreviewSizeChanged, boolean isPictureSizeChanged) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "beforeAspectRatioChanged mCameraLayout:" + cameraLayout);
        }
        if (cameraLayout != null && cameraLayout.isDisplayAreaChanged()
                || isPreviewSizeChanged || isPictureSizeChanged) {
            callbackShowPreviewCover();
        }
    }

    /**
     * Fills in mirror, rotation, EXIF, flash, device orientation, crop rect and ratio of the
     * captured picture. On one specific device model with the front camera, a JPEG whose decoded
     * pixel count differs from the configured picture size is left untouched and the method
     * returns early.
     */
    @Override
    public void onJpegPictureTaken(MTCamera.PictureInfo picture) {
        final boolean gn151 = "GN151".equalsIgnoreCase(Build.MODEL);
        if (gn151 && isFrontCameraOpened() && picture.data != null) {
            ByteArrayInputStream input = new ByteArrayInputStream(picture.data);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds only the header dimensions are read into options; no bitmap
            // is produced.
            BitmapFactory.decodeStream(input, new Rect(), options);
            MTCamera.Size dimension = cameraInfo.getPictureSize();
            assert dimension != null;
            if (dimension.width * dimension.height != options.outWidth * options.outHeight) {
                return;
            }
        }
        Context context = host.getContext();
        if (context != null) {
            // Without a context the picture is reported unmirrored and unrotated, and the EXIF
            // value is built from those defaults.
            picture.mirror = ExifUtils.shouldMirror(context, "FRONT_FACING".equals(cameraInfo.getFacing()));
            picture.rotation = ExifUtils.getJpegRotation(context, picture.data, "FRONT_FACING".equals(cameraInfo.getFacing()), cameraInfo.getOrientation());
        } else {
            picture.mirror = false;
            picture.rotation = 0;
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "Failed to init mirror flag and rotation as context is null.");
            }
        }
        picture.exif = ExifUtils.toExifOrientation(picture.rotation, picture.mirror);
        picture.exifRotation = ExifUtils.parseExifOrientation(picture.data);
        picture.flashMode = cameraInfo.getFlashMode();
        picture.deviceOrientation = orientation;
        MTCamera.PictureSize pictureSize = this.pictureSize;
        Rect displayRect = this.displayRect;
        //图片这里旋转之后，裁切的位置跟显示裁切的区域要反一反
        int imageRotation = CameraPrefs.getImageOrientation(context, cameraInfo.getFacing());
        // Values 1 to 3 are quarter turns and become 90 to 270 degrees; any other value is taken
        // as degrees unchanged. Device orientation 90, image value 0 and displayRotation 1 sum to
        // 90, so the crop rect's axes are swapped below.
        int imageDegree = imageRotation == 1 || imageRotation == 2 || imageRotation == 3 ? imageRotation * 90 : imageRotation;
        int displayDegree = displayRotation != 1 ? 90 : 0;
        int rotationDegree = (picture.deviceOrientation + imageDegree) % 360 + displayDegree;
        RectF cropRect;
        // No crop rect is produced when no picture size has been reported or the display area is
        // empty.
        if (pictureSize != null && pictureSize.width > 0 && pictureSize.height > 0 && displayRect != null && !displayRect.isEmpty()) {
            //先计算图片的裁切区域跟显示区域
            RectF originRect = computeCropRect(pictureSize, displayRect);
            // Swapping moves the margins to the other axis, so (0.125, 0, 0.875, 1) becomes (0,
            // 0.125, 1, 0.875).
            if (rotationDegree != 0 && rotationDegree != 180) {
                cropRect = new RectF(originRect.top, originRect.left, originRect.bottom, originRect.right);
            } else {
                cropRect = new RectF(originRect.left, originRect.top, originRect.right, originRect.bottom);
            }
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "take picture,get crop rect fail,pictureSize:" + pictureSize + ":displayRect:" + displayRect);
            }
            cropRect = null;
        }
        picture.cropRect = cropRect;
        picture.aspectRatio = previewParams.aspectRatio;
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "On jpeg picture taken: " + picture);
        }
    }


    @Override
    public void onPreviewSizeChanged(MTCamera.PreviewSize previewSize) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "On preview size changed: " + previewSize);
        }
        previewUpdater.setPreviewSize(previewSize);
    }

    /**
     * Uses the last index at which CAMERA appears; a grant opens the camera through
     * onCameraPermissionGranted, and a denial does nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int position = -1;
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA)) {
                position = i;
            }
        }
        if (position != -1 && grantResults.length > 0) {
            if (grantResults[position] == PackageManager.PERMISSION_GRANTED) {
                onCameraPermissionGranted();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initCameraLayout(host, savedInstanceState);
    }

    /**
     * Marks an open as in progress so that onStart, which follows onCreate, does not open again.
     */
    protected void openCameraOnCreate(CameraHost cameraHost, Bundle savedInstanceState) {
        if (hasCameraPermission()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Open camera onCreate");
            }
            cameraOpening = true;
            openCamera();
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logVerbose(TAG, "Failed to open camera on start due to camera permission denied at runtime.");
            }
        }
    }

    /**
     * Builds the layout with no surface view, then applies the preview config without animation.
     */
    protected void initCameraLayout(CameraHost cameraHost, Bundle savedInstanceState) {
        attachSurfaceView(null);
        initPreviewLayout(false);
    }

    protected void onCameraLayoutAttached(MTCameraLayout cameraLayout) {
    }

    @Override
    public void applyValidRect(RectF rectFChanged, Rect displayAreaChanged) {
    }

    /**
     * Stores copies of the latest preview rect and display area; set copies the values, so later
     * edits to the arguments do not affect them.
     */
    @Override
    public void applyRectChange(RectF previewRect, boolean previewRectChanged, Rect displayArea, boolean displayAreaChanged, Rect protectedArea) {
        this.previewRect.set(previewRect);
        this.displayRect.set(displayArea);
    }

    @Override
    public void onLayoutRectsChanged(MTCameraLayout cameraLayout, Rect previewRect, Rect displayArea) {
        super.onLayoutRectsChanged(cameraLayout, previewRect, displayArea);
    }

    /**
     * Creates the layout only once; later calls are ignored, even with another surface view. The
     * layout comes from the first plugin output that provides layouts, and this object and the
     * rect helper are registered on it.
     */
    public void attachSurfaceView(MTSurfaceView surfaceView) {
        if (cameraLayout == null) {
            cameraLayout = createCameraLayout(surfaceView);
            cameraLayout.addCallback(this);
            if (host != null && host.getActivity() != null
                    && host.getActivity().getResources() != null) {
                cameraLayout.setActivityOrientation(host.getActivity().getResources().getConfiguration().orientation);
            }
            cameraLayout.addOrientationListener(previewUpdater);
            onCameraLayoutAttached(cameraLayout);
        }
    }

    /**
     * The strategy adjusts a copy of the current params and the result is stored directly,
     * bypassing applyPreviewParams, so no ratio switch is triggered; the rect helper is reset
     * before the config is applied.
     */
    public void initPreviewLayout(boolean animEnabled) {
        MTCamera.CameraConfig config = previewParams = paramStrategy.adjustPreviewParams(previewParams.copy());
        previewUpdater.reset();
        if (cameraLayout != null) {
            cameraLayout.setAnimEnabled(animEnabled);
        }
        if (previewUpdater.applyConfig(config)) {
            cameraLayout.setCoverRectAnimated(true);
        }
    }

    public void setEnabled(boolean enabled) {
        previewUpdater.setEnabled(enabled);
    }

    /**
     * Runs inline when already on the handler's looper thread, otherwise posts; with no handler
     * the runnable is dropped.
     */
    protected void runOnMainThread(Runnable runnable) {
        if (handler != null) {
            if (Thread.currentThread() == handler.getLooper().getThread()) {
                runnable.run();
                return;
            }
            handler.post(runnable);
        }
    }

    /**
     * Tells every plugin output that listens for renderer data about the new renderer; onDestroy
     * passes null.
     */
    private void notifyRendererChanged(StatsReporter newRenderer) {
        ArrayList<BaseListener> outputs = plugins.getOutputs();
        for (int i = 0; i < outputs.size(); i++) {
            if (outputs.get(i) instanceof ArchDataListener) {
                ((ArchDataListener) outputs.get(i)).onArchData(newRenderer);
            }
        }
    }

    /**
     * Returns the layout of the first output that provides one, or null when none does.
     */
    private MTCameraLayout createCameraLayout(MTSurfaceView surfaceView) {
        ArrayList<BaseListener> outputs = plugins.getOutputs();
        for (int i = 0; i < outputs.size(); i++) {
            if (outputs.get(i) instanceof CameraLayoutProvider) {
                return ((CameraLayoutProvider) outputs.get(i)).createLayout(surfaceView);
            }
        }
        return null;
    }

    /**
     * Needs both an activity and camera info; otherwise the controller keeps its previous
     * orientation values.
     */
    private void updateDisplayOrientation() {
        Activity activity = host.getActivity();
        MTCamera.CameraInfo mCameraInfo = cameraInfo;
        if (activity != null && mCameraInfo != null) {
            int cameraOrientation = CameraUtils.getCameraOrientation(mCameraInfo);
            cameraController.setCameraOrientation(cameraOrientation);
            cameraController.setDisplayRotation(CameraUtils.getDisplayRotation(host.getActivity()));
        }
    }

    protected void onDeviceOrientationChanged(int rotation) {
    }

    protected void onDisplayRotationChanged(int orientation) {
    }

    /**
     * 切换前后置摄像头
     */
    @Override
    public boolean switchCamera() {
        // Serialised with setPreviewParams on this object and refused while any flow or
        // first-frame wait runs. The target is the other facing, if that camera exists; with no
        // target nothing changes and false is returned. Otherwise the flag is set before the close
        // so the stop and close callbacks open pendingCameraId, and onSwitchCameraSuccess ends the
        // flow on the next preview start.
        synchronized (this) {
            if (!isCameraProcessing()) {
                switchingCamera.set(false);
                pendingCameraId = null;
                if (cameraController.isFrontFacing() && cameraController.hasBackCamera()) {
                    pendingCameraId = cameraController.getBackCameraId();
                } else if (cameraController.isBackFacing() && cameraController.hasFrontCamera()) {
                    pendingCameraId = cameraController.getFrontCameraId();
                }
                if (!TextUtils.isEmpty(pendingCameraId)) {
                    onSwitchCameraStart();
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "----------------------- Switch Camera Start ------------------------");
                        CameraLogger.log(TAG, "Switch camera from front facing to back facing.");
                    }
                    switchingCamera.set(true);
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "Close current opened camera.");
                    }
                    if (cameraController.isPreviewing()) {
                        closeCamera();
                    } else {
                        // Not previewing: there is no stop callback, so the camera is closed
                        // directly and onCameraClosed opens the target.
                        cameraController.closeCurrent();
                    }
                    return true;
                }

            } else if (CameraLogger.isEnabled()) {
                CameraLogger.logVerbose(TAG, "Failed to switch camera for camera is processing.");
            }
            return false;
        }
    }

    @Override
    public boolean setPreviewParams(final MTCamera.CameraConfig newConfigInfo) {
        // Refused while processing. A full-screen config has its four margins zeroed in place, so
        // the caller's object changes. previewParamsChanging is raised before applying and stays
        // set for as long as a ratio switch runs.
        synchronized (MTCameraImpl.this) {
            final boolean isProcessing = isCameraProcessing();
            if (isProcessing) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logVerbose(TAG, "Failed to set preview params: isCameraProcessing = " + isProcessing);
                }
                return false;
            }
            // 全屏模式下清除边距
            if (newConfigInfo != null && newConfigInfo.aspectRatio == MTCamera.ScaleMode.fullScreen) {
                if (newConfigInfo.previewMarginTop != 0) {
                    newConfigInfo.previewMarginTop = 0;
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logVerbose(TAG, "Rest preview margin top 0.");
                    }
                }
                if (newConfigInfo.previewMarginBottom != 0) {
                    newConfigInfo.previewMarginBottom = 0;
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logVerbose(TAG, "Rest preview margin bottom 0.");
                    }
                }
                if (newConfigInfo.previewMarginLeft != 0) {
                    newConfigInfo.previewMarginLeft = 0;
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logVerbose(TAG, "Rest preview margin left 0.");
                    }
                }
                if (newConfigInfo.previewMarginRight != 0) {
                    newConfigInfo.previewMarginRight = 0;
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logVerbose(TAG, "Rest preview margin right 0.");
                    }
                }
            }

            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Set preview params: " + newConfigInfo);
            }
            previewParamsChanging.set(true);
            return applyPreviewParams(newConfigInfo);
        }
    }

    /**
     * Applies only with an opened camera; an unchanged result just clears the changing flag.
     */
    private void initPreviewParams() {
        if (isCameraOpenable()) {
            MTCamera.CameraConfig newPreviewParams = paramStrategy.adjustPreviewParams(previewParams.copy());
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "Initialize preview params: " + newPreviewParams);
            }
            applyPreviewParams(newPreviewParams);
        }
    }

    /**
     * Compared by equals, so an equal config is a no-op returning false; the old params are copied
     * before replacement so the change handler sees both.
     */
    private boolean applyPreviewParams(MTCamera.CameraConfig newPreviewParams) {
        boolean applied = newPreviewParams != null && !previewParams.equals(newPreviewParams);
        if (applied) {
            MTCamera.CameraConfig oldPreviewParams = previewParams.copy();
            previewParams = newPreviewParams;
            onPreviewParamsChanged(newPreviewParams, oldPreviewParams);
        } else {
            previewParamsChanging.set(false);
        }
        return applied;
    }

    /**
     * A ratio change hands over to switchAspectRatio, which keeps previewParamsChanging set until
     * the first frame. Otherwise the ratio is pushed again and, when the rect helper reports a
     * change, the cover rect and surface layout are refreshed and the cover hidden, and the flag
     * is cleared here. When either ratio is null only a log entry is written.
     */
    private void onPreviewParamsChanged(MTCamera.CameraConfig newPreviewParams, MTCamera.CameraConfig oldPreviewParams) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "On preview params changed:\nNewParams: " + newPreviewParams + "\nOldParams: " + oldPreviewParams);
        }
        if (oldPreviewParams.aspectRatio != null && newPreviewParams.aspectRatio != null) {
            if (isAspectRatioChanged(oldPreviewParams.aspectRatio, newPreviewParams.aspectRatio)) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "Aspect ratio changed from " + oldPreviewParams.aspectRatio + " to " + newPreviewParams.aspectRatio);
                }
                switchAspectRatio(newPreviewParams.aspectRatio, oldPreviewParams.aspectRatio);
            } else {
                applyAspectRatioToCamera();
                boolean previewSizeOrMarginsChangeable = previewUpdater.applyConfig(previewParams);
                if (previewSizeOrMarginsChangeable) {
                    updateCoverView();
                    updateSurfaceViewLayout();
                    callbackHidePreviewCover();
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "Aspect ratio no changed.");
                }
                previewParamsChanging.set(false);
            }
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "old or new aspectRatio is null ");
            }
        }
    }

    /**
     * Refused while any switch runs, without camera info, or when the camera has no flash;
     * dispatchFirstFrame re-applies the stored mode once a switch has finished.
     */
    @Override
    public boolean setFlashMode(String flashMode) {
        MTCamera.CameraInfo cameraInfo = this.cameraInfo;
        boolean isApplied = false;
        if (cameraController.canConfigure() && cameraInfo != null && cameraInfo.isFlashSupported()
                && !switchingCamera.get() && !switchingAspectRatio.get() && !changingBaseCamera.get()) {
            isApplied = cameraController.getParameters().setFlashMode(flashMode).apply();
        } else if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(TAG, "Current camera state is not allow to set flash mode.");
        }
        return isApplied;
    }

    @Override
    public boolean isPreviewActive() {
        return cameraController.isPreviewing();
    }

    public boolean isFirstFrameDispatched() {
        return firstFrameDispatched.get();
    }

    @Override
    public boolean isBackCameraOpened() {
        return cameraController.isBackFacing() && cameraOpened;
    }

    @Override
    public boolean isFrontCameraOpened() {
        return cameraController.isFrontFacing() && cameraOpened;
    }

    /**
     * True until the current preview run has dispatched its first frame, and during any reopen,
     * parameter change, switch or busy controller state.
     */
    @Override
    public boolean isCameraProcessing() {
        return reopenPending.get() || previewParamsChanging.get() || switchingCamera.get()
                || changingBaseCamera.get() || switchingAspectRatio.get()
                || cameraController.isBusy() || !firstFrameDispatched.get();
    }

    @Override
    public boolean isCanTakePicture() {
        return !isCameraProcessing() && cameraController.canCapture();
    }

    @Override
    public MTCamera.CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /**
     * Both the controller's state and this class's own open flag must report an opened camera.
     */
    @Override
    public boolean isCameraOpenable() {
        return cameraController.isOpened() && cameraOpened;
    }

    /**
     * Stored so that each later open applies the same value again.
     */
    @Override
    public void setDisplayOrientation(int displayOrientation) {
        displayRotation = displayOrientation;
        cameraController.setDisplayOrientation(displayOrientation);
    }

    /**
     * Returns a copy, so callers cannot change the active config.
     */
    @Override
    public MTCamera.CameraConfig getPreviewParams() {
        return previewParams.copy();
    }

    /**
     * Manual way to dispatch the first frame; ignored once it was dispatched in the current run.
     */
    public void dispatchFirstFrameCallback() {
        if (!firstFrameDispatched.get()) {
            dispatchFirstFrame();
        } else if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "dispatchFirstFrameCallback mFirstFrameAvailable is false");
        }
    }

    @Override
    public void beforeCameraOpen() {
        super.beforeCameraOpen();
    }

    @Override
    public void onTakePictureSuccess() {
        super.onTakePictureSuccess();
    }

    @Override
    public void onTakePictureFailed() {
        super.onTakePictureFailed();
    }

}
