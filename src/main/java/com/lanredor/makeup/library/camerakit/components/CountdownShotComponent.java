/*
 * Runs a 3 or 6 second countdown before a shot, showing a numbered icon with an animation and an
 * optional sound each second, then calling the listener. It depends on the camera lifecycle:
 * onCreateWithState loads the sound, onStartWithState finds the ImageView and loads the animation,
 * and start can only be called after that. onPause cancels pending ticks, onBeforeStopPreview
 * hides the view and onDestroy releases the sound. Ticks run on a Handler made on the thread that
 * builds the component.
 */
package com.lanredor.makeup.library.camerakit.components;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.makeup.library.camerakit.media.SoundPlayer;
import com.bratavel.app.BlinkHub;

import java.util.Objects;

/**
 * 倒计时拍摄组件
 */
public class CountdownShotComponent implements CameraStateListener, CameraStatePlugin {
    /**
     * Six icons indexed by seconds left minus one: index 0 shows 1 second and index 5 shows 6.
     */
    private final static int[] countdownIcons = new int[]{
            BlinkHub.drawable.camerakit_countdown_1s_ic, BlinkHub.drawable.camerakit_countdown_2s_ic, BlinkHub.drawable.camerakit_countdown_3s_ic,
            BlinkHub.drawable.camerakit_countdown_4s_ic, BlinkHub.drawable.camerakit_countdown_5s_ic, BlinkHub.drawable.camerakit_countdown_6s_ic};
    private NodeGraph host;
    private ImageView countdownView;
    private Runnable tickRunnable;
    private CountdownListener finishListener;
    /**
     * Seconds left; the tick lowers it after every run, ending at -1.
     */
    private int remaining = 3;
    /**
     * Bound to the looper of the constructing thread; ticks and the view updates posted from
     * setVisible run there.
     */
    private Handler handler = new Handler(); 
    /**
     * Starts as the six defaults; setIcons replaces it only with a six-entry array.
     */
    private int[] icons = countdownIcons;
    private SoundPlayer countdownSound;
    private Animation numberAnimation;
    private int shotId;
    private boolean soundEnabled;
    private int viewId;

    private void setVisible(final boolean visible) {
        // Changes visibility right away on the main thread; from any other thread it posts the
        // change to handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.countdownView.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            Runnable updater = new Runnable() {
                public void run() {
                    CountdownShotComponent.this.countdownView.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            };
            this.handler.post(updater);
        }

    }


    private void releaseSound() {
        if (this.countdownSound != null) {
            this.countdownSound.release();
        }

    }

    /**
     * Does nothing before the first start. It does not reset remaining and never calls the
     * listener, so a cancelled countdown gets no finish callback.
     */
    public void cancel() {
        if (this.tickRunnable != null) {
            this.handler.removeCallbacks(this.tickRunnable);
            this.countdownView.clearAnimation();
            this.setVisible(false);
        }

    }

    public void start(int shotId, boolean soundEnabled, CountdownListener finishListener) {
        // Shot id 0 finishes at once and synchronously, without touching the view; 1 counts 3
        // seconds and any other value counts 6.
        if (shotId == 0) {
            finishListener.onCountdownFinished(shotId);
        } else {
            this.remaining = shotId == 1 ? 3 : 6;
            this.soundEnabled = soundEnabled;
            this.shotId = shotId;
            this.finishListener = finishListener;
            // Built once and reused; it reads the fields on each run, so a later start changes
            // what the same runnable does.
            if (this.tickRunnable == null) {
                this.tickRunnable = new Runnable() {
                    public void run() {
                        // Trace for shot id 1: the first run shows the 3 icon and remaining drops
                        // to 2; after 1 s the 2 icon, after 2 s the 1 icon; at 3 s remaining is 0,
                        // so the view hides, the listener gets onCountdownFinished(1), and no new
                        // tick is posted.
                        if (CountdownShotComponent.this.remaining > 0) {
                            if (CountdownShotComponent.this.finishListener instanceof CountdownTickListener) {
                                ((CountdownTickListener) CountdownShotComponent.this.finishListener).onCountdownTick(CountdownShotComponent.this.remaining);
                            }

                            CountdownShotComponent.this.setVisible(true);
                            if (CountdownShotComponent.this.soundEnabled && CountdownShotComponent.this.countdownSound != null) {
                                CountdownShotComponent.this.countdownSound.play();
                            }

                            // remaining is between 1 and 6 here, which stays inside the six-entry
                            // array.
                            CountdownShotComponent.this.countdownView.setImageResource(CountdownShotComponent.this.icons[CountdownShotComponent.this.remaining - 1]);
                            CountdownShotComponent.this.countdownView.clearAnimation();
                            CountdownShotComponent.this.countdownView.startAnimation(CountdownShotComponent.this.numberAnimation);
                            CountdownShotComponent.this.handler.postDelayed(this, 1000L);
                        } else {
                            CountdownShotComponent.this.countdownView.clearAnimation();
                            CountdownShotComponent.this.setVisible(false);
                            CountdownShotComponent.this.finishListener.onCountdownFinished(CountdownShotComponent.this.shotId);
                        }

                        CountdownShotComponent.this.remaining--;
                    }
                };
            }

            // Removing first means a start during a running countdown restarts it instead of
            // doubling the ticks.
            this.handler.removeCallbacks(this.tickRunnable);
            this.handler.post(this.tickRunnable);
        }

    }

    public CountdownShotComponent(MTCamera.Builder host, int viewId) {
        host.addComponent(this);
        this.viewId = viewId;
        // An empty array fails the length check in setIcons, so the icons stay at the defaults.
        this.setIcons(new int[0]);
    }

    public void setIcons(int[] icons) {
        // A replacement must have exactly six entries in the same order; any other length is
        // ignored without notice.
        if (icons.length != countdownIcons.length) {
            return;
        }
        this.icons = icons;
    }

    public interface CountdownListener {
        void onCountdownFinished(int shotId);
    }

    /**
     * A listener that implements this also hears each tick with the seconds left before the
     * decrement: 3, 2, 1 for a 3 second count.
     */
    public interface CountdownTickListener extends CountdownListener {
        void onCountdownTick(int remaining);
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

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo cameraInfo) {

    }

    @Override
    public void attachGraph(NodeGraph graph) {
        host = graph;
    }

    @Override
    public void onCreate(CameraHost context) {

    }

    @Override
    public void onCreateWithState(CameraHost context, Bundle savedInstanceState) {
        // If the host has no context, this throws at once.
        Context androidContext = Objects.requireNonNull(context.getContext());
        countdownSound = new SoundPlayer(androidContext, BlinkHub.raw.camerakit_countdown_sound);
    }

    @Override
    public void onStart(CameraHost context) {

    }

    @Override
    public void onStartWithState(CameraHost context, Bundle savedInstanceState) {
        // The view is looked up here, so start before this point would fail on a null
        // countdownView.
        countdownView = (ImageView) context.findViewById(viewId);
        // 找不到的id的处理
        if (countdownView == null) {
            throw new IllegalArgumentException("you must set a correct 'countdownAnimViewId' for CameraDelayedShotComponent");
        }
        numberAnimation = AnimationUtils.loadAnimation(context.getContext(), BlinkHub.anim.camerakit_countdown_number_hint);
        setVisible(false);
    }

    @Override
    public void onResume(CameraHost context) {

    }

    @Override
    public void onResumeWithState(CameraHost context, Bundle savedInstanceState) {

    }

    @Override
    public void onPause(CameraHost context) {
        // Removes pending ticks so no countdown goes on after the screen leaves.
        cancel();
    }

    @Override
    public void onDestroy(CameraHost context) {
        releaseSound();
    }

    @Override
    public void onError(String flag) {

    }

    @Override
    public void onMessage(String flag) {

    }

    @Override
    public void onAfterStartPreview() {

    }

    @Override
    public void onFirstFrameAvailable() {

    }

    @Override
    public void onBeforeStopPreview() {
        setVisible(false);
    }

    @Override
    public void onAfterCameraStopPreview() {

    }

    @Override
    public void onAfterStopPreview() {

    }

    @Override
    public void onAfterSwitchCamera() {

    }

    @Override
    public void onCameraClosed() {

    }
}
