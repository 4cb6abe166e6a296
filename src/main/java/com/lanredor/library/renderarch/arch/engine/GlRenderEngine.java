/*
 * Coordinates a camera render engine on top of the engine queue, adding three behaviours. It
 * records when the EGL ready callback has fired, and only after that does a share-context error
 * trigger a camera restart, a camera close and an error report. It routes posted tasks to
 * whichever thread can currently run them. It also releases the render under the instance lock.
 * Several lifecycle overrides are left empty, so calls to them have no effect here.
 */
package com.lanredor.library.renderarch.arch.engine;

import android.os.Handler;
import android.os.Looper;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.listener.ErrorCallback;
import com.lanredor.library.renderarch.arch.consumer.CameraConsumer;
import com.lanredor.library.renderarch.arch.detect.MtCameraProducer;
import com.lanredor.library.renderarch.arch.engine2.EglThread;
import com.lanredor.library.renderarch.arch.engine2.EngineQueueImpl;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.input.InputBase;

public class GlRenderEngine extends EngineQueueImpl {
    /**
     * Starts false and becomes true only through the ready callback registered in the constructor.
     * Until then, abortOnShareError does nothing.
     */
    private boolean contextShared = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GlRenderEngine() {
        addReadyCallback(new EglThread.ReadyCallback() {
            @Override
            public void onReady() {
                contextShared = true;
            }
        });
    }

    @Override
    public void prepareRender() {
    }

    /**
     * The producer is marked for restart first, on the calling thread. The camera close is queued
     * to the main looper, and the error callback then runs right away on the calling thread. As a
     * result, the error report can arrive before the camera is actually closed.
     */
    public void abortOnShareError(final MTCamera camera, final InputBase inputBase, final MtCameraProducer cameraProducer, final CameraConsumer cameraConsumer, final ErrorCallback errorCallback) {
        if (contextShared) {
            cameraProducer.setPendingRestart();
            // the camera has to be closed on the main thread
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        camera.closeCamera();
                    }
                }
            });
            if (errorCallback != null) {
                errorCallback.onError(18, "Share context error");
            }
        }
    }

    @Override
    public void postWhenReady(final TaskCallback callback) {
        if (callback == null) {
            return;
        }
        // When the render is running, the task goes to the GL thread, but only if that thread has
        // a live EGL core. When the render is not running, it goes to the render thread instead.
        // If the chosen thread is not running, the callback is dropped without being run or
        // reported.
        if (isRenderRunning() && getGlThread().isRunning()) {
            getGlThread().postTask(new Runnable() {
                @Override
                public void run() {
                    callback.execute();
                }
            });
        } else if (!isRenderRunning() && getRenderThread().isRunning()) {
            getRenderThread().postTask(new Runnable() {
                @Override
                public void run() {
                    callback.execute();
                }
            });
        }
    }

    @Override
    public void setRenderEnabled(boolean renderEnabled) {
    }

    @Override
    public RenderThread getGlThread() {
        return super.getGlThread();
    }

    @Override
    public RenderThread getRenderThread() {
        return super.getRenderThread();
    }

    @Override
    protected void markReleased(boolean force, boolean notify) {
        // Locking on this makes the release request and the needsRelease check one step, so two
        // concurrent calls cannot both call releaseRender. With force false, a release happens
        // only if one was already requested.
        synchronized (this) {
            if (force) {
                requestRelease(true);
            }

            if (needsRelease()) {
                releaseRender();
            }

        }
    }

    @Override
    public void makeDefaultEglCurrent() {
    }
}
