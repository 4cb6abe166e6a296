/*
 * Base lifecycle for a component whose prepare and stop work runs as tasks on a RenderThread. A
 * state string moves from STATE_NOT_PREPARED to STATE_PREPARE_FINISH when a posted prepare task
 * finishes, and back again when a stop task finishes. Registered LifecycleListeners hear about
 * these changes and about the frames that subclasses dispatch. stop blocks the caller on a
 * two-party CyclicBarrier until the posted stop task reaches it, so onStop has run before stop
 * returns unless the wait is interrupted. The stopping flag is set for teardown and cleared on
 * every exit path of stopWithCallback.
 */
package com.lanredor.library.renderarch.arch;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.consumer.CameraConsumer;
import com.lanredor.library.renderarch.arch.data.model.layer.SessionState;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;
import com.lanredor.library.renderarch.gl.Clock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public abstract class RenderPartner {
    public interface LifecycleListener {
        void onPrepareFinished();

        void onFrame(int cameraFacing, SessionState state);

        void onFrameWithTag(int cameraFacing, SessionState state, String tag);

        void onAlreadyPrepared();

        void onStopped();
    }

    private static final String STATE_PREPARE_FINISH = "STATE_PREPARE_FINISH";
    private static final String STATE_NOT_PREPARED = "STATE_NOT_PREPARED";

    /**
     * A plain list, changed by addListener and read by every dispatch loop. Each loop caches the
     * size first, so a listener added during a dispatch is not called in that pass.
     */
    private final List<LifecycleListener> listeners = new ArrayList<>();

    /**
     * Always holds one of the two STATE constants and is compared with equals.
     */
    protected String state = STATE_NOT_PREPARED;
    protected boolean stopping;
    protected final RenderThread provider;
    private StatsReporter frameStats;
    /**
     * The two parties are the thread calling stopWithCallback and the stop task on the engine
     * thread; the barrier is reset before each stop.
     */
    private final CyclicBarrier barrier = new CyclicBarrier(2);

    public RenderPartner(RenderThread provider) {
        this.provider = provider;
    }

    /**
     * Runs on the engine thread. State is reset before the barrier, so the caller sees the reset
     * once it is released, and onStopped listeners run after the barrier while the caller resumes.
     */
    private void finishStop() {
        state = STATE_NOT_PREPARED;
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "[LifeCycle]runStop end:" + getTag());
        }
        try {
            // An interruption or a broken barrier is only printed, and listeners are still
            // notified.
            barrier.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (BrokenBarrierException e) {
            e.printStackTrace();
        }
        notifyStopped();
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "[LifeCycle]stop end");
        }
    }

    private void dispatchAlreadyPrepared() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "dispatcherAlreadyPrepareFinish");
        }
        for (int i = 0, n = listeners.size(); i < n; i++) {
            listeners.get(i).onAlreadyPrepared();
        }
    }

    private void notifyStopped() {
        for (int i = 0, n = listeners.size(); i < n; i++) {
            listeners.get(i).onStopped();
        }
    }

    protected void dispatchFrame(int cameraFacing, SessionState sessionState) {
        for (int i = 0, n = listeners.size(); i < n; i++) {
            listeners.get(i).onFrame(cameraFacing, sessionState);
        }
    }

    protected void dispatchFrame(int cameraFacing, SessionState sessionState, String tag) {
        for (int i = 0, n = listeners.size(); i < n; i++) {
            listeners.get(i).onFrameWithTag(cameraFacing, sessionState, tag);
        }
    }

    public void addListener(LifecycleListener viewer) {
        listeners.add(viewer);
    }

    public void setFrameStats(StatsReporter fpsStats) {
        this.frameStats = fpsStats;
    }

    public void prepare() {
        prepareWithCallback(null);
    }

    /**
     * A non-null callback runs in place of onPrepare, not in addition to it.
     */
    public void prepareWithCallback(final Runnable callback) {
        setStopping(false);
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "[LifeCycle]prepare start:" + getTag());
        }
        postToEngine(new Runnable() {
            @Override
            public void run() {
                // A second prepare on a partner that is already prepared only reports
                // onAlreadyPrepared and does not run preparation again.
                if (STATE_NOT_PREPARED.equals(state)) {
                    // Preparation runs only while the provider reports the thread name
                    // "GL_CREATED"; otherwise it is only logged, state stays STATE_NOT_PREPARED
                    // and no listener is called.
                    if ("GL_CREATED".equals(provider.getThreadName())) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(getTag(), "[LifeCycle]runPrepare start");
                        }
                        if (callback == null) {
                            onPrepare();
                        } else {
                            callback.run();
                        }
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(getTag(), "[LifeCycle]runPrepare end");
                        }
                        markPrepareFinished();
                    } else {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.logInfo(getTag(), "[LifeCycle]want run prepare but current engine state is " + provider.getThreadName());
                        }
                    }
                } else if (STATE_PREPARE_FINISH.equals(state)) {
                    notifyAlreadyPrepared(RenderPartner.this);
                }
            }
        }, "[LifeCycle]" + getTag() + ",prepare");
    }

    protected abstract void onPrepare();

    /**
     * Called after the prepare work on the engine thread, so the listeners' onPrepareFinished also
     * runs there.
     */
    protected void markPrepareFinished() {
        state = STATE_PREPARE_FINISH;
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "[LifeCycle]prepare end:" + getTag());
        }
        notifyPrepareFinished();
    }

    public void markStopping() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "[LifeCycle]set stopping true");
        }
        setStopping(true);
    }

    protected boolean isPrepareFinished() {
        return STATE_PREPARE_FINISH.equals(state);
    }

    public void stop() {
        stopWithCallback(null);
    }

    public void stopWithCallback(final Runnable callback) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "[LifeCycle]stop start:" + getTag());
        }
        // With no running provider no task can meet the barrier, so the flag is cleared and stop
        // returns at once.
        if (!provider.isRunning()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getTag(), "[LifeCycle]stop :" + getTag() + " error,provider state is " + provider.getThreadName() + ",renderPartner state is " + state);
            }
            setStopping(false);
            return;
        }
        // Reset clears a barrier that an earlier interrupted wait left broken, before the new stop
        // pairs on it.
        barrier.reset();
        final StatsReporter stats = frameStats;
        // Zero means no timing is taken; the task checks waitStart above zero before it records
        // anything.
        final long waitStart = stats != null && stats.isEnabled() ? Clock.nanoTime() : 0L;
        boolean result = postToEngine(new Runnable() {
            @Override
            public void run() {
                if (isPrepareFinished()) {
                    // Records how long the stop task waited in the engine queue, under a key
                    // chosen by this partner's tag.
                    if (stats != null && stats.isEnabled() && waitStart > 0L) {
                        if ("MTCameraInputEngine".equals(getTag())) {
                            stats.recordTime("wait_last_frame_detect", Clock.nanosToMillis(Clock.nanoTime() - waitStart));
                        } else if (CameraConsumer.TAG.equals(getTag())) {
                            stats.recordTime("wait_last_frame_render", Clock.nanosToMillis(Clock.nanoTime() - waitStart));
                        }
                    }
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(getTag(), "[LifeCycle]runStop start");
                    }
                    if (callback == null) {
                        onStop();
                    } else {
                        callback.run();
                    }
                    finishStop(RenderPartner.this);
                    setStopping(false);
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(getTag(), "[LifeCycle]set stopping false");
                    }
                } else {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(getTag(), "[LifeCycle]try stop,but state is " + state);
                    }
                    // An unprepared partner still passes the barrier; without this the caller in
                    // stopWithCallback would wait forever.
                    finishStop(RenderPartner.this);
                    setStopping(false);
                }
            }
        });
        // When posting fails no task will reach the barrier, so returning here keeps the caller
        // from blocking forever.
        if (!result) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logVerbose(getTag(), "[LifeCycle]stop but post result is false:" + getTag());
            }
            setStopping(false);
            return;
        }
        try {
            // Blocks until finishStop arrives on the engine thread; an interrupt ends the wait
            // early and is only printed.
            barrier.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (BrokenBarrierException e) {
            e.printStackTrace();
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "[LifeCycle]stop complete:" + getTag());
        }
    }

    protected abstract void onStop();

    public abstract String getTag();

    public void setStopping(boolean stopping) {
        this.stopping = stopping;
    }

    protected boolean postToEngine(Runnable runnable) {
        return postToEngine(runnable, null);
    }

    /**
     * When the provider is running the task is queued with postTask and the method returns true;
     * otherwise it logs the tag and returns false so callers can back out.
     */
    protected boolean postToEngine(Runnable glTask, String tag) {
        if (provider.isRunning()) {
            provider.postTask(glTask);
            return true;
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(getTag(), "want to post action:" + tag + ",provider is not available");
            }
            return false;
        }
    }

    protected boolean postToRenderThread(Runnable runnable) {
        return postToRenderThread(runnable, null);
    }

    /**
     * Makes the same running check as postToEngine but hands the task to runNow, and logs a
     * failure even when logging is disabled.
     */
    protected boolean postToRenderThread(Runnable runnable, String tag) {
        if (provider.isRunning()) {
            provider.runNow(runnable);
            return true;
        } else {
            CameraLogger.logInfo(getTag(), "want to post action:" + tag + ",provider is not available");
            return false;
        }
    }

    /**
     * Uses postDelayed, and returns false without logging when the provider is not running.
     */
    protected boolean postIfReady(Runnable runnable) {
        if (provider.isRunning()) {
            provider.postDelayed(runnable);
            return true;
        }
        return false;
    }

    protected List<LifecycleListener> getListeners() {
        return listeners;
    }

    /**
     * These static forwarders let the anonymous tasks reach the private methods through an
     * explicit instance.
     */
    static void notifyAlreadyPrepared(RenderPartner renderPartner) {
        renderPartner.dispatchAlreadyPrepared();
    }

    protected void notifyPrepareFinished() {
        for (int i = 0, n = listeners.size(); i < n; i++) {
            LifecycleListener viewer = listeners.get(i);
            viewer.onPrepareFinished();
        }
    }

    static void finishStop(RenderPartner renderPartner) {
        renderPartner.finishStop();
    }

}
