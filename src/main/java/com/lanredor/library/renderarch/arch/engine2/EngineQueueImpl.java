/*
 * Sets up a chain of EGL engine threads, then prepares, announces and tears the chain down.
 * setRenderEnabled builds the ordered engine list (primary, render, then record and resource when
 * enabled), gives each engine an EngineStep listener that knows its index, and starts every
 * thread. postWhenReady prepares engine 0 with no shared context, and its step then prepares each
 * follower with engine 0's context. Followers count down under a lock, and the stored callback
 * runs once the count reaches zero. prepareRender releases the last engine and blocks on a
 * barrier; each step then releases the engine before it until engine 0 meets the caller.
 */
package com.lanredor.library.renderarch.arch.engine2;

import android.os.Handler;

import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraActionListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;
import com.lanredor.library.renderarch.gl.Clock;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gles.EglContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class EngineQueueImpl extends RenderController {
    private RenderEglEngine renderEngine;
    private NodeGraph readySource;
    private RecordEglEngine recordEngine;
    private ResourceEglEngine resourceEngine;
    /**
     * Private and never reassigned, so isThreadAlive always returns true and the record engine is
     * always queued.
     */
    private boolean recordEnabled = true;
    private EglThread.ReadyCallback frameListener;
    private final List<EglThread.ReadyCallback> listeners = new ArrayList();
    private NodeGraph source;
    private boolean sourceReleased;
    private boolean threadReleased;
    /**
     * Set by setRenderEnabled and read through isRenderRunning; decides whether the resource
     * engine joins the queue.
     */
    private boolean resourceEnabled = true;
    private long startTime;
    /**
     * Volatile because postWhenReady stores it on the caller's thread while a follower's step
     * reads and clears it on an engine thread.
     */
    private volatile RenderController.TaskCallback prepareCallback;
    private PrimaryEglEngine primaryEngine;
    private static final String TAG = "MTEngineQueueImpl";
    /**
     * Two parties: the thread blocked in prepareRender and engine 0's step once it stops.
     */
    private final CyclicBarrier barrier = new CyclicBarrier(2);
    /**
     * Followers that have not yet reported a created core; guarded by lock.
     */
    private int pendingCount = 0;
    private final Object lock = new Object();
    /**
     * Start order; index 0 owns the EGL context that the others share.
     */
    private final List<EglThread> engines = new ArrayList();
    /**
     * Holds the listener for the engine at the same index in engines.
     */
    private final List<EngineStep> steps = new ArrayList();

    protected EngineQueueImpl() {
        this.primaryEngine = new PrimaryEglEngine();
        this.renderEngine = new RenderEglEngine();
        this.recordEngine = new RecordEglEngine();
        this.resourceEngine = new ResourceEglEngine();
    }

    /**
     * Listener bound to one position in the shared engine list. Position 0 leads preparation and
     * ends the release chain, and position 1 announces readiness.
     */
    private class EngineStep implements RenderListener {
        private List<EglThread> engines;
        private int index;

        public EngineStep(List<EglThread> engines, int index) {
            this.index = index;
            this.engines = engines;
        }

        @Override
        public void onEglCoreCreated(EglCore core) {
            // The count is set before any follower is prepared, so no follower can decrement it
            // first.
            if (this.index == 0) {
                startTime = Clock.nanoTime();
                int engineCount = this.engines.size();
                synchronized (lock) {
                    // Example: with four engines the count starts at 3, and the third follower's
                    // report brings it to 0.
                    pendingCount = engineCount - 1;
                }
                // the primary engine shares its context with every following engine
                for (int i = 1; i < engineCount; i++) {
                    this.engines.get(i).prepare(core.getContext());
                }
                return;
            }
            boolean readyFinish = false;
            synchronized (lock) {
                pendingCount--;
                // A report that finds the count at or below zero runs the stored callback, which
                // is then cleared so later reports skip it.
                if (pendingCount <= 0) {
                    readyFinish = true;
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(EngineQueueImpl.TAG, "sub engine prepare wait count:" + pendingCount + " curr:" + Thread.currentThread().getName());
                }
            }
            if (readyFinish) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(EngineQueueImpl.TAG, "sub engine prepare cost time:" + Clock.nanosToMillis(Clock.nanoTime() - startTime));
                }
                RenderController.TaskCallback preTask = prepareCallback;
                if (preTask != null) {
                    preTask.execute();
                }
                prepareCallback = null;
            }
        }

        @Override
        public void onThreadStarted(Handler handler) {
        }

        @Override
        public void dispatchAlreadyPrepared() {
        }

        @Override
        public void onRenderStarted() {
            // Every engine, engine 0 included, is pointed at engine 0's handler and EGL core.
            getCurrentEngine().shareThreadAndEglCore(getFirstEngine().getHandler(), getFirstEngine().getGlContext());
            // Only the step at index 1 announces readiness, so listeners hear it once per start
            // rather than once per engine.
            if (this.index == 1) {
                if (frameListener != null) {
                    frameListener.onReady();
                }
                synchronized (listeners) {
                    int listenerCount = listeners.size();
                    for (int i = 0; i < listenerCount; i++) {
                        listeners.get(i).onReady();
                    }
                }
            }
        }

        @Override
        public void finishStop() {
        }

        @Override
        public void onEglReleased() {
            stopEngine();
        }

        @Override
        public void onStateMismatch() {
            // Replays core creation: for engine 0 it re-prepares the followers and resets the
            // count, and for a follower it adds one more report.
            onEglCoreCreated(getCurrentEngine().getGlContext());
        }

        @Override
        public void onThreadQuit() {
        }

        @Override
        public void onPaused() {
            stopEngine();
        }

        private EglThread getFirstEngine() {
            if (this.engines.size() <= 0) {
                return null;
            }
            return this.engines.get(0);
        }

        private EglThread getPreviousEngine() {
            if (this.index - 1 < 0) {
                return null;
            }
            return this.engines.get(this.index - 1);
        }

        private EglThread getCurrentEngine() {
            return this.engines.get(this.index);
        }

        /**
         * Runs on release or pause and releases the previous engine's core, so the release walks
         * from the last engine back to engine 0.
         */
        private void stopEngine() {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(EngineQueueImpl.TAG, "engine egl stopped:" + Thread.currentThread().getName());
            }
            EglThread thread = getPreviousEngine();
            if (thread != null) {
                thread.releaseEglCore();
                return;
            }
            // the first engine has stopped: release the caller waiting on the barrier
            try {
                EngineQueueImpl.this.barrier.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (BrokenBarrierException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The getters do not match their names: this one returns the record engine, and getThread
     * returns the primary engine.
     */
    @Override
    public RenderThread getPrimaryThread() {
        return this.recordEngine;
    }

    @Override
    public RenderThread getThread() {
        return this.primaryEngine;
    }

    @Override
    public RenderThread getRenderThread() {
        return this.renderEngine;
    }

    @Override
    public RenderThread getGlThread() {
        return this.resourceEngine;
    }

    @Override
    public boolean isRenderRunning() {
        return this.resourceEnabled;
    }

    @Override
    public boolean isThreadAlive() {
        return this.recordEnabled;
    }

    @Override
    protected boolean needsRelease() {
        return this.sourceReleased;
    }

    @Override
    protected void requestRelease(boolean isManual) {
        this.sourceReleased = isManual;
    }

    @Override
    protected void releaseRender() {
        this.source = null;
        this.readySource = null;
        this.sourceReleased = false;
        this.threadReleased = false;
    }

    @Override
    protected void notifyPrepared() {
        NodeGraph cameraSource = this.source;
        if (cameraSource != null) {
            ArrayList<BaseListener> outputs = cameraSource.getOutputs();
            for (int i = 0; i < outputs.size(); i++) {
                if (outputs.get(i) instanceof CameraActionListener) {
                    ((CameraActionListener) outputs.get(i)).onClose();
                }
            }
        }
    }

    @Override
    public void prepareRender() {
        notifyPrepared();
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[LifeCycle]releaseEglCore start");
        }
        this.barrier.reset();
        this.engines.get(this.engines.size() - 1).releaseEglCore();
        try {
            this.barrier.await();
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "[LifeCycle]releaseEglCore end stop preview step(1/4)");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (BrokenBarrierException e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void setCameraSource(NodeGraph cameraSource) {
        this.source = cameraSource;
        // readySource only follows a normal source; a null or abnormal source leaves the old value
        // in place.
        if (this.source != null && this.source.isNormal()) {
            this.readySource = this.source;
        }
        if (cameraSource == null) {
            // A null source marks the source side as released; state clears only once the thread
            // side is marked too.
            markReleased(true, false);
        }
    }

    protected void markReleased(boolean cameraSourceReleased, boolean eglThreadReleased) {
        // Both flags are updated and checked under one monitor.
        synchronized (this) {
            if (cameraSourceReleased) {
                this.sourceReleased = true;
            }
            if (eglThreadReleased) {
                this.threadReleased = true;
            }
            if (this.sourceReleased && this.threadReleased) {
                releaseRender();
            }
        }
    }

    @Override
    public void postWhenReady(RenderController.TaskCallback callback) {
        // Stored before preparing, so the follower that completes the chain finds it.
        this.prepareCallback = callback;
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[LifeCycle]prepareEglCore start");
        }
        this.engines.get(0).prepare((EglContext) null);
    }

    @Override
    public void makeDefaultEglCurrent() {
        // Reverse order quits the followers before engine 0. steps and engines share indices
        // because both were filled in one loop.
        for (int i = this.engines.size() - 1; i >= 0; i--) {
            this.engines.get(i).releaseEglThread();
            this.engines.get(i).removeSink(this.steps.get(i));
        }
        this.steps.clear();
        this.engines.clear();
    }

    @Override
    public void setTracer(StatsReporter statsTask) {
        this.renderEngine.setTracer(statsTask);
    }

    @Override
    public void setRenderEnabled(boolean enabled) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[LifeCycle]prepareEglThread start");
        }
        // An existing queue is kept and enabled is ignored; makeDefaultEglCurrent must empty it
        // first.
        if (!this.engines.isEmpty()) {
            CameraLogger.logInfo(TAG, "eglEngineQueue is not empty!");
            return;
        }
        this.resourceEnabled = enabled;
        this.engines.add(this.primaryEngine);
        this.engines.add(this.renderEngine);
        if (isThreadAlive()) {
            this.engines.add(this.recordEngine);
        }
        if (isRenderRunning()) {
            this.engines.add(this.resourceEngine);
        }
        // Every step is attached before any thread starts, so no early event goes unheard.
        int engineSize = this.engines.size();
        for (int i = 0; i < engineSize; i++) {
            EngineStep step = new EngineStep(this.engines, i);
            this.steps.add(step);
            this.engines.get(i).addListener(step, true);
        }
        for (int i = 0; i < engineSize; i++) {
            this.engines.get(i).startThread();
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[LifeCycle]prepareEglThread end");
        }
    }

    @Override
    public void addReadyCallback(EglThread.ReadyCallback callback) {
        synchronized (this.listeners) {
            // Duplicates are ignored, so each callback hears readiness once.
            if (!this.listeners.contains(callback)) {
                this.listeners.add(callback);
            }
        }
    }

    @Override
    public void removeReadyCallback(EglThread.ReadyCallback callback) {
        synchronized (this.listeners) {
            this.listeners.remove(callback);
        }
    }
}
