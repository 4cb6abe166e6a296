/*
 * Drives the shutter-button animation view of a camera screen from camera lifecycle and preview
 * events. The constructor registers the controller as a camera component and subscribes to
 * permission changes. onStartWithState then looks up the CameraAnimationView by id, and nearly
 * every other method works on that view, so they must not run before it. First-frame, error and
 * message events are posted to a UiHandler, which then runs the enter or sunrise step and reports
 * completion through AnimCallback. The host drives press, sunset, sunrise, recording and progress
 * states through the public methods.
 */
package com.lanredor.makeupcamera.component;

import android.os.Bundle;
import android.view.View;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.makeup.library.camerakit.components.CameraPermissionController;
import com.lanredor.makeupcamera.widget.CameraAnimationView;
import com.lanredor.makeupcore.util.UiHandler;
import com.bratavel.app.BlinkHub;

import java.util.List;

/** 相机内的拍摄按钮动画 */
public class CameraAnimController implements CameraStateListener, CameraStatePlugin {

    private NodeGraph camera;
    private AnimCallback animCallback;
    /**
     * Resource id of the animation view, resolved against the CameraHost in onStartWithState.
     */
    private int viewId;
    private CameraAnimationView animView;
    /**
     * When false, the view is put into SUNRISE as soon as it is found. Since playSunrise only acts
     * from INIT, it then never fires onSunriseDone.
     */
    private boolean skipEnter;
    private UiHandler uiHandler = new UiHandler();
    /**
     * One-shot guard so the enter step and its callback run at most once per controller, even if
     * the first-frame event arrives again.
     */
    private boolean started;
    /**
     * Kept so that a listener set before the view exists is attached once onStartWithState finds
     * the view.
     */
    private CameraAnimationView.CameraActionListener actionListener;

    public CameraAnimController(MTCamera.Builder cameraConfig, boolean skipEnter, int viewId, CameraPermissionController permissionController) {
        this.viewId = viewId;
        cameraConfig.addComponent(this);
        this.skipEnter = skipEnter;
        // Any change in the granted programs counts as the camera being ready and triggers the
        // sunrise step directly, not through uiHandler.
        permissionController.addListener(new CameraPermissionController.PermissionListener() {
            @Override
            public void onProgramsChanged(List<MTCamera.SecurityProgram> list) {
                onCameraReady();
            }
        });
    }

    @Override
    public void onCreate(CameraHost cameraHost) {

    }

    @Override
    public void onCreateWithState(CameraHost cameraHost, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(CameraHost cameraHost) {

    }

    @Override
    public void onStartWithState(CameraHost cameraHost, Bundle savedInstanceState) {
        // The cast assumes the view with this id is a CameraAnimationView; a view of another type
        // throws ClassCastException.
        animView = (CameraAnimationView) cameraHost.findViewById(viewId);
        animView.setOnCameraActionListener(this.actionListener);
        if (!skipEnter) {
            animView.setAnimSection(CameraAnimationView.AnimSection.SUNRISE);
        }
        animView.setVisibility(View.VISIBLE);
    }

    /**
     * Only delegates, so the INIT check in playSunrise decides whether anything happens.
     */
    void onCameraReady() {
        playSunrise();
    }

    public void setRecording(boolean isRecording) {
        animView.setRecording(isRecording);
    }

    @Override
    public void onResume(CameraHost cameraHost) {

    }

    @Override
    public void onResumeWithState(CameraHost cameraHost, Bundle savedInstanceState) {

    }

    @Override
    public void onPause(CameraHost cameraHost) {

    }

    public void onStop() {

    }

    @Override
    public void onDestroy(CameraHost cameraHost) {

    }

    /**
     * Busy while the view is still in INIT, or while the ENTER section is animating. Once ENTER
     * stops animating, or any other section is active, the controller is free.
     */
    public boolean isBusy() {
        return this.animView.getAnimSection() == CameraAnimationView.AnimSection.INIT ||
                (this.animView.getAnimSection() == CameraAnimationView.AnimSection.ENTER
                        && this.animView.isAnimating());
    }

    /**
     * ENTER is animated only from INIT. If the view has already left INIT (for example skipEnter
     * was false, so it is in SUNRISE), onEnterDone is reported at once without animating.
     */
    private void startEnterAnim() {
        if (this.started) {
            return;
        }
        this.started = true;

        if (animView.getAnimSection() == CameraAnimationView.AnimSection.INIT) {
            animView.setOnAnimListener(new CameraAnimationView.SectionListener() {
                @Override
                public void onSectionChanged(CameraAnimationView.AnimSection current) {
                    if (current == CameraAnimationView.AnimSection.ENTER) {
                        notifyEnterDone();
                    }
                }
            });
            animView.startAnimation(CameraAnimationView.AnimSection.ENTER);
        } else {
            notifyEnterDone();
        }
    }

    private void notifyEnterDone() {
        if (animCallback != null) {
            animCallback.onEnterDone();
        }
    }

    /**
     * Acts only from INIT: it jumps straight to SUNRISE without starting an animation and reports
     * onSunriseDone. Later calls find SUNRISE and do nothing.
     */
    private void playSunrise() {
        if (animView.getAnimSection() == CameraAnimationView.AnimSection.INIT) {
            animView.setAnimSection(CameraAnimationView.AnimSection.SUNRISE);
            if (animCallback != null) {
                animCallback.onSunriseDone();
            }
        }
    }

    /**
     * Sets the section on the view directly; unlike onSunrise and the similar methods below, it
     * starts no animation.
     */
    public void setAnimSection(CameraAnimationView.AnimSection section) {
        this.animView.setAnimSection(section);
    }

    /**
     * The listener is stored, and applied at once when the view already exists; otherwise
     * onStartWithState applies it.
     */
    public void setActionListener(CameraAnimationView.CameraActionListener actionListener) {
        this.actionListener = actionListener;
        if(animView != null) {
            animView.setOnCameraActionListener(actionListener);
        }
    }

    public void setAnimCallback(AnimCallback animCallback) {
        this.animCallback = animCallback;
    }

    /**
     * Posting runs startEnterAnim on the UiHandler rather than in the camera callback; the started
     * flag makes repeated first-frame events harmless.
     */
    @Override
    public void onFirstFrameAvailable() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                startEnterAnim();
            }
        });
    }

    @Override
    public void onAfterStartPreview() {

    }

    @Override
    public void onBeforeStopPreview() {

    }

    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {

    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio ratio) {

    }

    @Override
    public void onCameraClosed() {

    }

    @Override
    public void onAfterCameraStopPreview() {

    }

    @Override
    public void onAfterStopPreview() {

    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo error) {

    }

    @Override
    public void onOpenSuccess(MTCamera cameraInfo, MTCamera.CameraInfo error) {

    }

    @Override
    public void attachGraph(NodeGraph nodeGraph) {
        this.camera = nodeGraph;
    }

    @Override
    public void onAfterSwitchCamera() {

    }

    /**
     * An error still moves the view out of INIT through playSunrise, so isBusy no longer reports
     * the button as busy.
     */
    @Override
    public void onError(String s) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                playSunrise();
            }
        });
    }

    @Override
    public void onMessage(String s) {
        // Messages are handled the same way as errors.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                playSunrise();
            }
        });
    }

    /**
     * size is treated as a diameter, so size 120 gives radius 60 (integer division rounds odd
     * sizes down). transformY becomes the bottom padding, and the sunrise distance is read from a
     * dimension resource before the redraw.
     */
    public void setupView(int capRes, int videoRes, int enterColor, int size, int transformY) {
        this.animView.setIconResource(capRes, videoRes);
        this.animView.setEnterSectionColorRes(enterColor);
        this.animView.setRadius(size / 2);
        this.animView.setPaddingBottom(transformY);
        int sunriseDistance = animView.getResources().getDimensionPixelSize(BlinkHub.dimen.camera_bottom_sunrise_anim_distance);
        this.animView.setSunriseDistance(sunriseDistance);
        this.animView.invalidate();
    }

    public void setProgress(int progress) {
        this.animView.setProgress(progress);
    }

    public void setMaxProgress(int maxProgress) {
        this.animView.setMaxProgress(maxProgress);
    }

    /**
     * While the view is animating, the PRESSED section is set first; the PRESSED animation is then
     * started either way. onCancelPressed, onSunset and onSunrise follow the same pattern.
     */
    public void onPressed() {
        if (this.animView.isAnimating()) {
            this.animView.setAnimSection(CameraAnimationView.AnimSection.PRESSED);
        }
        this.animView.startAnimation(CameraAnimationView.AnimSection.PRESSED);
    }

    public void onCancelPressed() {
        if (this.animView.isAnimating()) {
            this.animView.setAnimSection(CameraAnimationView.AnimSection.CANCEL_PRESSED);
        }
        this.animView.startAnimation(CameraAnimationView.AnimSection.CANCEL_PRESSED);
    }

    /**
     * Stores the flag as the view's tag, boxed to a Boolean.
     */
    public void setTagValue(boolean isFirst) {
        this.animView.setTag(isFirst);
    }

    public void setFullscreen(boolean isFullScreenMode) {
        animView.setFullscreenMode(isFullScreenMode);
    }

    public void onSunset() {
        if (this.animView.isAnimating()) {
            this.animView.setAnimSection(CameraAnimationView.AnimSection.SUNSET);
        }
        this.animView.startAnimation(CameraAnimationView.AnimSection.SUNSET);
    }

    public void onSunrise() {
        if (this.animView.isAnimating()) {
            this.animView.setAnimSection(CameraAnimationView.AnimSection.SUNRISE);
        }
        this.animView.startAnimation(CameraAnimationView.AnimSection.SUNRISE);
    }

    /**
     * Sets the section again only when the view is already in PRESSED; in any other section it
     * does nothing.
     */
    public void resetPressed() {
        if (this.animView.getAnimSection() == CameraAnimationView.AnimSection.PRESSED) {
            this.animView.setAnimSection(CameraAnimationView.AnimSection.PRESSED);
        }
    }

    /**
     * onEnterDone fires when ENTER is reached or skipped; onSunriseDone fires after the direct
     * jump from INIT to SUNRISE.
     */
    public interface AnimCallback {
        void onEnterDone();

        void onSunriseDone();
    }
}
