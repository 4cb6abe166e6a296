/*
 * Runs one EGL context on a looper thread and drives its lifecycle through a string state. The
 * state moves from THREAD_QUITED to THREAD_RUNNING via startThread, then to GL_CREATED via
 * prepare, back to THREAD_RUNNING via releaseEglCore, and back to THREAD_QUITED via
 * releaseEglThread. Instead of starting its own thread, the engine can adopt an external handler
 * and core through shareThreadAndEglCore. Most work is posted to the handler, so listener changes
 * and callbacks happen in queue order on that thread. The listener list is guarded by its own
 * monitor, and RenderListener subtypes also receive thread and release events.
 */
package com.lanredor.library.renderarch.arch.engine2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanredor.library.camera.util.CameraLogSwitch;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;
import com.lanredor.library.renderarch.gl.Clock;
import com.lanredor.library.renderarch.gles.EglContext;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gles.GlesSurface;

import java.util.ArrayList;
import java.util.List;

public abstract class EglThread implements RenderThread {
    private EngineThread handlerThread = null;
    private Handler handler = null;
    /**
     * Volatile because callers on other threads read it. Most writes go through changeState, so
     * writes made off the engine thread take effect only when the posted task runs.
     */
    protected volatile String state = "THREAD_QUITED";

    protected final List<EglListener> listeners = new ArrayList();

    protected EglCore eglCore;

    /**
     * Set only by shareThreadAndEglCore and cleared on EGL release. When no core of its own was
     * created, prepare hands this core to listeners instead.
     */
    protected EglCore sharedEglCore;
    /**
     * A 1x1 surface that keeps the own core current when no real surface is bound. It is created
     * in prepare and released before the core.
     */
    private GlesSurface dummySurface;

    private final String threadName;
    private StatsReporter tracer;

    public EglThread(String name) {
        this.threadName = name;
    }

    /**
     * Must follow createThread, because the handler comes from the started thread. The state
     * change is posted rather than immediate, since the caller is not on the new thread.
     */
    private void startHandlerThread() {
        this.handlerThread.startThread();
        this.handler = this.handlerThread.getHandler();
        this.changeState("THREAD_RUNNING");
    }

    /**
     * Quits any thread of its own and runs from now on through the given handler. Because
     * handlerThread becomes null, isEmpty falls back to comparing loopers. The state is written
     * directly, so it is already THREAD_RUNNING when this returns.
     */
    public void shareThreadAndEglCore(Handler handler, EglCore glCore) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(this.getName(), "[LifeCycle]shareThreadAndEglCore");
        }
        if (handlerThread != null) {
            handlerThread.quitThread();
        }
        this.state = "THREAD_RUNNING";
        this.sharedEglCore = glCore;
        this.handlerThread = null;
        this.handler = handler;
    }

    @Override
    public void setSink(EglListener listener) {
        addListener(listener, false);
    }

    /**
     * Duplicates are ignored, and front puts the listener first so it is notified before the
     * others. While the thread is quited, the list is changed right away with no callbacks.
     * Otherwise the add is queued, so a listener that arrives late still catches up: it gets
     * onThreadStarted and, if the core already exists, finishStop and then onEglCoreCreated with
     * the own core.
     */
    public void addListener(final EglListener listener, final boolean front) {
        if ("THREAD_QUITED".equals(this.state)) {
            synchronized (this.listeners) {
                if (!this.listeners.contains(listener)) {
                    if (front) {
                        this.listeners.add(0, listener);
                    } else {
                        this.listeners.add(listener);
                    }
                }
            }
        } else {
            postTask(new Runnable() {
                @Override
                public void run() {
                    synchronized (listeners) {
                        if (!listeners.contains(listener)) {
                            if (front) {
                                listeners.add(0, listener);
                            } else {
                                listeners.add(listener);
                            }
                        }
                    }
                    if (!"THREAD_QUITED".equals(state) && listener instanceof RenderListener) {
                        ((RenderListener) listener).onThreadStarted(handler);
                    }
                    if ("GL_CREATED".equals(state)) {
                        listener.finishStop();
                        listener.onEglCoreCreated(eglCore);
                    }
                }
            });
        }
    }

    public void setTracer(StatsReporter tracing) {
        tracer = tracing;
    }

    /**
     * Acts only if the queued task still finds THREAD_RUNNING. Listeners get finishStop before the
     * core is built. If the build throws, they also get onRenderStarted. Either way the state ends
     * as GL_CREATED, and onEglCoreCreated receives the own core, or the shared core when the own
     * one is null.
     */
    public void prepare(final EglContext sharedContext) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if ("THREAD_RUNNING".equals(state)) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(getName(), "[LifeCycle]beforeCreateEGLCore");
                    }
                    notifyPrepared();
                    try {
                        // The shared context lets this core share GL objects with the context it
                        // was given.
                        eglCore = new EglCore.Builder().setSharedContext(sharedContext).build();
                        dummySurface = new GlesSurface(eglCore, 1, 1);
                        dummySurface.makeCurrent();
                    } catch (Exception e) {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.logException(getName(), "[LifeCycle]create eglCore fail", e);
                        }
                        notifyRenderStarted();
                    } finally {
                        // listeners are notified even when creation failed, falling back to the shared core
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(getName(), "[LifeCycle]create eglCore success");
                        }
                        changeState("GL_CREATED");
                        // This already runs on the engine thread, so runNow executes it inline,
                        // right after the state change above.
                        runNow(new Runnable() {
                            @Override
                            public void run() {
                                // Only the thread named "MTRenderEglEngine" reports the prepare
                                // timer, and it does so both before and after listeners are
                                // notified.
                                if ("MTRenderEglEngine".equals(threadName)) {
                                    StatsRegistry.getInstance().getStatsListener().onTimer("after_render_prepare");
                                }
                                notifyEglCoreCreated(eglCore == null ? sharedEglCore : eglCore);
                                if ("MTRenderEglEngine".equals(threadName)) {
                                    StatsRegistry.getInstance().getStatsListener().onTimer("after_render_prepare");
                                }
                            }
                        });
                    }
                } else {
                    // Called when prepare runs before the thread is running, or after the core
                    // already exists. Render listeners are told about the mismatch and no core is
                    // built.
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo(getName(), "try to prepare but state is " + state);
                    }
                    synchronized (listeners) {
                        for (EglListener v : listeners) {
                            if (v instanceof RenderListener) {
                                ((RenderListener) v).onStateMismatch();
                            }
                        }
                    }
                }
            }
        });
    }

    public void notifyRenderStarted() {
        synchronized (listeners) {
            for (EglListener v : listeners) {
                if (v instanceof RenderListener) {
                    ((RenderListener) v).onRenderStarted();
                }
            }
        }
    }

    public void notifyPrepared() {
        synchronized (listeners) {
            for (EglListener v : listeners) {
                v.finishStop();
            }
        }
    }

    public void notifyEglCoreCreated(EglCore core) {
        synchronized (listeners) {
            for (EglListener v : listeners) {
                v.onEglCoreCreated(core);
            }
        }
    }

    /**
     * From another thread the change is posted, not immediate. For example, startThread returns
     * while the state still reads THREAD_QUITED, so an addListener call made right after it
     * changes the list directly. A prepare posted afterwards still sees THREAD_RUNNING, because
     * the handler runs tasks in order.
     */
    protected void changeState(final String state) {
        runNow(new Runnable() {
            @Override
            public void run() {
                CameraLogger.logVerbose(getName(), "[LifeCycle]engine state change to " + state + " from " + EglThread.this.state);
                EglThread.this.state = state;
            }
        });
    }

    // true when called on this engine's own thread
    @Override
    public boolean isEmpty() {
        // With a thread of its own, that thread is asked directly. With an adopted handler, its
        // looper is compared with the current one. When both are null it returns false.
        return (handlerThread != null) ? (handlerThread.isCurrentThread()) : (handler != null && handler.getLooper() == Looper.myLooper());
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public EglCore getGlContext() {
        // Null before prepare and after releaseEglCore, and also when core creation failed.
        return eglCore;
    }

    @Override
    public EglCore getGlSurface() {
        return sharedEglCore;
    }

    @Override
    public boolean postTask(Runnable runnable) {
        // Needs a handler, which comes from startThread or shareThreadAndEglCore. After
        // releaseEglThread the handler is null, so this call would throw.
        return getHandler().post(runnable);
    }

    @Override
    public String getThreadName() {
        // Returns the lifecycle state string, not threadName.
        return state;
    }

    // makes the dummy surface current again
    @Override
    public void clearSinks() {
        // Makes the dummy surface current again only in GL_CREATED. In any other state it just
        // logs.
        if (!"GL_CREATED".equals(state)) {
            CameraLogger.logInfo(getName(), "call syncMakeDefaultEglCurrent, state error! the curr state is " + state);
        } else if (dummySurface != null) {
            dummySurface.makeCurrent();
        }
    }

    // posts at the front of the queue
    @Override
    public void postDelayed(Runnable runnable) {
        // The task runs ahead of anything already queued, including pending state changes.
        getHandler().postAtFrontOfQueue(runnable);
    }

    /**
     * While the thread is alive, removal is queued after pending work. A listener still registered
     * first gets dispatchAlreadyPrepared if the core exists, then onThreadQuit. Once quited, the
     * listener is removed directly and gets no callback.
     */
    @Override
    public void removeSink(final EglListener listener) {
        if (!"THREAD_QUITED".equals(state)) {
            postTask(new Runnable() {
                @Override
                public void run() {
                    synchronized (listeners) {
                        if (listeners.contains(listener)) {
                            if ("GL_CREATED".equals(state)) {
                                listener.dispatchAlreadyPrepared();
                            }
                            if (!"THREAD_QUITED".equals(state) && listener instanceof RenderListener) {
                                ((RenderListener) listener).onThreadQuit();
                            }
                            listeners.remove(listener);
                        }
                    }
                }
            });
        } else {
            synchronized (listeners) {
                if (listeners.contains(listener)) {
                    listeners.remove(listener);
                }
            }
        }
    }

    /**
     * Does something only from THREAD_QUITED, so a second call while running just logs. Each
     * dispatched message is logged before and after it runs, when debug logging is on.
     */
    public void startThread() {
        if ("THREAD_QUITED".equals(state)) {
            this.handlerThread = new EngineThread(threadName) {
                @Override
                public void onPreDispatch(Message msg) {
                    super.onPreDispatch(msg);
                    if (CameraLogSwitch.isEnabled()) {
                        if (msg.getCallback() != null) {
                            CameraLogSwitch.debug(EglThread.this.getName(), "runnable start: " + msg.getCallback());
                        }
                    }
                }

                @Override
                public void onPostDispatch(Message msg) {
                    super.onPostDispatch(msg);
                    if (CameraLogSwitch.isEnabled()) {
                        if (msg.getCallback() != null) {
                            CameraLogSwitch.debug(EglThread.this.getName(), "runnable complete: " + msg.getCallback());
                        }
                    }
                }
            };
            this.handlerThread.createThread();

            this.startHandlerThread();

            synchronized (this.listeners) {
                // Render listeners hear onThreadStarted on the calling thread with the new
                // handler. Listeners added later get it through the queued path in addListener.
                for (int i = 0, size = listeners.size(); i < size; i++) {
                    if (listeners.get(i) instanceof RenderListener) {
                        ((RenderListener) listeners.get(i)).onThreadStarted(this.handler);
                    }
                }
            }
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getName(), "[LifeCycle]thread started");
            }
        } else if (CameraLogger.isEnabled()) {
            CameraLogger.logInfo(getName(), "[LifeCycle]onCreate,but state is " + state);
        }
    }

    /**
     * Runs inline when already on the engine thread. Otherwise it posts the task and returns
     * before the task has run.
     */
    @Override
    public void runNow(Runnable runnable) {
        if (isEmpty()) {
            runnable.run();
        } else {
            postTask(runnable);
        }
    }

    @Override
    public boolean isRunning() {
        // True only in GL_CREATED, that is, while a core exists.
        return "GL_CREATED".equals(state);
    }

    @Override
    public boolean isPaused() {
        // True whenever the thread has not quit, which includes both THREAD_RUNNING and
        // GL_CREATED.
        return !"THREAD_QUITED".equals(state);
    }

    /**
     * Queued, so the release runs after earlier tasks. In any state other than GL_CREATED it only
     * sends onPaused. Otherwise listeners get dispatchAlreadyPrepared while the core is still
     * current, then the surface and the core are destroyed. The state returns to THREAD_RUNNING,
     * so prepare can run again, and finally onEglReleased is sent.
     */
    protected void releaseEglCore() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getName(), "trigger releaseEGLCore");
        }
        postTask(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getName(), "[LifeCycle]release eglCore");
                }
                if (!"GL_CREATED".equals(state)) {
                    CameraLogger.logInfo(getName(), "[LifeCycle]the curr state is " + state + ", try pause error!");
                    synchronized (listeners) {
                        for (int i = 0, size = listeners.size(); i < size; i++) {
                            if (listeners.get(i) instanceof RenderListener) {
                                ((RenderListener) listeners.get(i)).onPaused();
                            }
                        }
                    }
                    return;
                }
                StatsReporter tracing = tracer;
                long startTime = 0;
                // startTime stays 0 unless tracing is enabled. The check further down then skips
                // recording, so a disabled tracer reports no wait time.
                if (tracing != null) {
                    if (tracing.isEnabled()) {
                        startTime = Clock.nanoTime();
                    }
                }
                if ("MTRenderEglEngine".equals(threadName)) {
                    StatsRegistry.getInstance().getStatsListener().onTimer("before_render_release");
                }
                synchronized (listeners) {
                    for (int i = 0, size = listeners.size(); i < size; i++) {
                        listeners.get(i).dispatchAlreadyPrepared();
                    }
                }
                if ("MTRenderEglEngine".equals(threadName)) {
                    StatsRegistry.getInstance().getStatsListener().onTimer("before_render_release");
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getName(), "[LifeCycle]release eglCore onEngineStopAfter");
                }

                if (tracing != null && tracing.isEnabled() && startTime > 0L) {
                    tracing.recordTime("wait_out_gl_release", Clock.nanosToMillis(Clock.nanoTime() - startTime));
                }

                // The surface belongs to the core, so it is released first.
                if (dummySurface != null) {
                    dummySurface.release();
                    dummySurface = null;
                }

                if (eglCore != null) {
                    eglCore.release();
                    eglCore = null;
                }
                sharedEglCore = null;

                // Assigned directly because this code already runs on the engine thread.
                state = "THREAD_RUNNING";
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getName(), "[LifeCycle]release eglCore end");
                }
                synchronized (listeners) {
                    for (int i = 0, size = listeners.size(); i < size; i++) {
                        if (listeners.get(i) instanceof RenderListener) {
                            ((RenderListener) listeners.get(i)).onEglReleased();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, whatever the current state, and only logs when
     * the state is not THREAD_RUNNING. Only a thread of its own is quit; an adopted handler is
     * just dropped. After this, posting any task throws until startThread runs again.
     */
    protected void releaseEglThread() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getName(), "[LifeCycle]release egl thread start");
        }
        if (!"THREAD_RUNNING".equals(state) && CameraLogger.isEnabled()) {
            CameraLogger.logInfo(getName(), "[LifeCycle]try release egl thread error, current state is " + state);
        }
        state = "THREAD_QUITED";
        if (handlerThread != null) {
            handlerThread.quitThread();
            handlerThread = null;
        }
        handler = null;
        synchronized (listeners) {
            for (int i = 0, size = listeners.size(); i < size; i++) {
                if (listeners.get(i) instanceof RenderListener) {
                    ((RenderListener) listeners.get(i)).onThreadQuit();
                }
            }
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getName(), "[LifeCycle]release egl thread end");
        }
    }

    /**
     * GlRenderEngine registers one through addReadyCallback to set its contextShared flag.
     */
    public interface ReadyCallback {
        void onReady();
    }

}
