/*
 * Abstract contract for a render engine that owns its render threads through RenderHost. It covers
 * preparing, requesting and performing release, ready callbacks, posting tasks once ready, and a
 * camera source graph. requestRelease, needsRelease and releaseRender are meant to be used
 * together, as markReleased in GlRenderEngine does under a lock.
 */
package com.lanredor.library.renderarch.arch.engine2;

import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;

public abstract class RenderController implements RenderHost {
    public abstract void prepareRender();

    public abstract void setTracer(StatsReporter statsReporter);

    public abstract void addReadyCallback(EglThread.ReadyCallback readyCallback);

    public abstract boolean isRenderRunning();

    public abstract void postWhenReady(TaskCallback taskCallback);

    public abstract void setRenderEnabled(boolean renderEnabled);

    public abstract void setCameraSource(NodeGraph engineRenderNode);

    public abstract void makeDefaultEglCurrent();

    protected abstract void requestRelease(boolean releaseEgl);

    protected abstract void notifyPrepared();

    public abstract RenderThread getThread();

    protected abstract boolean needsRelease();

    protected abstract void releaseRender();

    public abstract void removeReadyCallback(EglThread.ReadyCallback readyCallback);

    public interface TaskCallback {
        void execute();
    }

    public static class RenderFactory {

        public RenderFactory() {
        }

        /**
         * Each call builds a new, unshared EngineQueueImpl.
         */
        public RenderController create() {
            return new EngineQueueImpl();
        }
    }

}
