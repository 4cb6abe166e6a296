/*
 * Connects a camera input's render thread to an on-screen SurfaceView. The input supplies the
 * render thread and the frame stages, a ScreenTextureOutputReceiver draws into the view's surface,
 * and the layout found in the owner shows the preview and, optionally, fps counters. Surface
 * events drive the flow. Creation hands the holder to the renderer, either at once on the render
 * thread or later in onEglCoreCreated if that thread is not running, and adds the renderer as an
 * input stage. Size changes set the renderer's sizes, and destruction waits for the render thread
 * before removing the stage. attachGraph must run before createLayout finds a layout, because the
 * found layout is added to the graph.
 */
package com.lanredor.library.camera.component.preview;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCameraLayout;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.CameraActionListener;
import com.lanredor.library.camera.listener.CameraLayoutProvider;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.IntListener;
import com.lanredor.library.camera.listener.RectChangeListener;
import com.lanredor.library.camera.listener.RectSizeListener;
import com.lanredor.library.camera.listener.ResumeListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.engine2.EglListener;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.input.InputCallbacks;
import com.lanredor.library.renderarch.arch.input.camerainput.AbstractCameraInput;
import com.lanredor.library.renderarch.arch.input.camerainput.FpsManager;
import com.lanredor.library.renderarch.arch.input.camerainput.FpsSampler;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gl.Clock;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

/**
 * Base class of the preview managers.
 */
public abstract class BasePreview
        implements CameraStateListener,
        CameraLayoutProvider,
        ResumeListener,
        RectSizeListener,
        IntListener,
        RectChangeListener,
        EglListener {

    /**
     * When true, the constructor registers input and output fps listeners and createLayout tells
     * the layout to show fps.
     */
    private boolean fpsEnabled = false;
    private boolean autoCorrectOrientation = false;
    /**
     * Has two parties: the main thread in surfaceDestroyed and the render-thread task that it
     * posts. Each waits for the other, so the main thread does not return before the renderer has
     * released the surface.
     */
    private final CyclicBarrier barrier = new CyclicBarrier(2);
    private AbstractCameraInput cameraInput;
    private CameraHost owner;
    /**
     * Id of the camera layout view in the owner.
     */
    private int layoutId;
    /**
     * The view whose holder feeds the renderer. bindSurfaceView sets it only while it is null, so
     * once bound it is never replaced.
     */
    private MTSurfaceView surfaceView;
    /**
     * Set by attachGraph. It is used to register the found layout and to find the listeners that
     * are told when the preview stops.
     */
    private NodeGraph controller;
    private RenderThread renderExecutor;
    private MTCameraLayout cameraLayout;
    /**
     * Set on each resume and used only to log how long after resume the surface was destroyed.
     */
    private long startTime;

    private boolean initialized;

    /**
     * Optional extra SurfaceHolder callback. When non-null, it receives each surface event after
     * this class has handled it.
     */
    private SurfaceHolder.Callback holderCallback;

    /**
     * Guards surfaceHolder between surface creation on the main thread and onEglCoreCreated, so
     * that a parked holder is applied once and then cleared.
     */
    private final Object lock = new Object();
    /**
     * Holder parked when the surface appears before the render thread is running. It is consumed
     * and set back to null in onEglCoreCreated.
     */
    private SurfaceHolder surfaceHolder;
    protected ScreenTextureOutputReceiver renderer;
    /**
     * Last crop rect sent to the renderer. onRectSize compares against it so that an unchanged
     * rect causes no render-thread work, and onReady uses it for the first-frame rect.
     */
    private volatile Rect surfaceRect = new Rect();

    /**
     * The render thread is read from the input's EGL core, so the builder's cameraInput must be
     * non-null. createFrameCallback is called here, which means a subclass's override runs before
     * that subclass's field initializers.
     */
    public BasePreview(PreviewBuilder builder) {
        // initial properties
        cameraInput = builder.cameraInput;
        fpsEnabled = builder.fpsEnabled;
        renderExecutor = cameraInput.getEglCore().getRenderThread();

        // default init
        initialized = cameraInput.isAutoSize();
        renderer = new ScreenTextureOutputReceiver();
        renderer.setForceSizeCheck(builder.mirrorPreview);
        renderer.setClearColor(builder.backgroundColor);

        owner = builder.owner;
        layoutId = builder.layoutId;
        autoCorrectOrientation = builder.autoCorrectOrientation;

        // Input fps goes straight to the layout. Output fps also sends the per-sample analysis
        // back to the perf monitor, but only when both the analysis and the monitor exist. The
        // layout may still be null when these fire, in which case the value is dropped.
        if (fpsEnabled) {
            cameraInput
                    .addPerfListener(new FpsManager.FpsListener() {
                        @Override
                        public void onFpsUpdate(long fps, Map<String, FpsSampler.AnalysisEntity> info) {
                            notifyInputFps(fps);
                        }
                    });

            cameraInput
                    .getPerfMonitor().addOutputListener(new FpsManager.FpsListener() {
                        @Override
                        public void onFpsUpdate(long fps, Map<String, FpsSampler.AnalysisEntity> info) {
                            notifyOutputFps(fps);
                            if (info != null) {
                                FpsManager monitor = cameraInput.getPerfMonitor();
                                if (monitor != null) {
                                    monitor.reportOutputAnalysis(info);
                                }
                            }
                        }
                    });
        }
        // The subclass callback is attached last, after the renderer has been configured, so it is
        // registered for the renderer's frames from the start.
        renderer.addFrameListener(createFrameCallback());
    }

    /**
     * Binds the preview surfaceView.
     *
     * @param surfaceView specified custom surfaceView, may be null, if so, we will new a
     *                    {@link MTSurfaceView} to replace it.
     *                    if the param is not null and is not the previous surfaceView, it is ignored and only logged
     */
    private void bindSurfaceView(MTSurfaceView surfaceView) {
        if (surfaceView == null) {
            if (this.surfaceView == null) {
                // 1. surfaceView == null,  mSurfaceView == null
                // create a new surfaceView
                this.surfaceView = new MTSurfaceView(owner.getContext());
                // The SurfaceCallback is attached only when a view is first bound, so the bound
                // view gets exactly one callback from this class.
                this.surfaceView.getHolder().addCallback(new SurfaceCallback());
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getLogTag(), "init surfaceView ,create a new surfaceView");
                }
            } else {
                // 2. surfaceView == null,  mSurfaceView != null
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getLogTag(), "init surfaceView in viewCreated");
                }
            }
        } else {
            if (this.surfaceView == null) {
                // 3. surfaceView != null,  mSurfaceView == null
                // receive a surfaceView for the first time, directly bind lifecycle
                this.surfaceView = surfaceView;
                this.surfaceView.getHolder().addCallback(new SurfaceCallback());
            } else if (surfaceView == this.surfaceView) {
                // 4. surfaceView != null,  mSurfaceView != null
                // receive a same surfaceView, nothing to do
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getLogTag(), "init surfaceView ,receive a same surfaceView");
                }
            } else {
                // a different instance is not supported; only logged
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(getLogTag(), "init surfaceView with a "
                            + "different surfaceView instance");
                }
            }
        }
    }

    /**
     * Called from surfaceChanged. The same width and height become both the renderer's screen size
     * and its target size; for example, a 1080x1920 surface sets both to 1080x1920.
     */
    private void dispatchSurfaceSize(int width, int height) {
        forwardSurfaceSize(width, height);
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getLogTag(), "setIsRequestUpdateSurface true");
        }
        renderer.setTargetSize(width, height);
    }

    private void forwardSurfaceSize(int width, int height) {
        if (renderer != null) {
            renderer.setScreenSize(width, height);
        }
    }

    private void notifyInputFps(long fps) {
        if (cameraLayout != null) {
            cameraLayout.setInputFps(fps);
        }
    }

    private void notifyOutputFps(long fps) {
        if (cameraLayout != null) {
            cameraLayout.setOutputFps(fps);
        }
    }

    /**
     * Under the lock, a running render thread is given a task that sets the surface on that
     * thread; otherwise the holder is parked for onEglCoreCreated. In either case the renderer is
     * then added as an input stage, and surfaceDestroyed undoes this later.
     */
    private void notifySurfaceCreated() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getLogTag(), "[LifeCycle] tryNotifySurfaceCreated invoked");
        }
        CameraLogger.log(getLogTag(),
                "[LifeCycle] notify surface is created");
        synchronized (lock) {
            if (renderExecutor.isRunning()) {
                final BasePreview preview = this;
                renderExecutor.postTask(new Runnable() {
                    @Override
                    public void run() {
                        renderer.setSurface(preview.surfaceView.getHolder());
                    }
                });
            } else {
                // applied in onEglCoreCreated
                surfaceHolder = surfaceView.getHolder();
            }
        }
        cameraInput.addStage(renderer);

        // notify surfaceCreated directly
        if (holderCallback != null) {
            holderCallback.surfaceCreated(surfaceView.getHolder());
        }
    }

    /**
     * The camera rect is passed on every time, but the crop rect is posted through
     * renderExecutor.runNow only when it differs from the last one. For example, two calls with
     * the same 0,0,1080,1440 rect cause a single crop update.
     */
    @Override
    public void onRectSize(RectF cameraRect, Rect surfaceRect) {
        renderer.setSurfaceRect(cameraRect);
        if (!this.surfaceRect.equals(surfaceRect)) {
            // Rect.set copies the values, so later changes to the caller's Rect do not affect the
            // next comparison.
            this.surfaceRect.set(surfaceRect);
            final Rect target = surfaceRect;
            renderExecutor.runNow(new Runnable() {
                @Override
                public void run() {
                    renderer.setCropRect(target);
                }
            });
        }
    }

    @Override
    public void onRectsChanged(RectF cameraRect, boolean cameraSizeChanged, Rect previewRect,
                               boolean previewRectChanged, Rect previewCrop) {
    }

    @Override
    public void onIntValue(int value) {
        // Every int value received is applied to the renderer as its rotation.
        renderer.setRotation(value);
    }

    @Override
    public void finishStop() {
    }

    @Override
    public void onCreate(CameraHost owner) {

    }

    /**
     * Registers this object with the render thread; onDestroy removes it again.
     */
    @Override
    public void onCreateWithState(CameraHost owner, Bundle savedState) {
        // set receive callback
        renderExecutor.setSink(this);
    }

    @Override
    public void onStart(CameraHost owner) {

    }

    @Override
    public void dispatchAlreadyPrepared() {

    }

    @Override
    public void onStartWithState(CameraHost owner, Bundle savedState) {

    }

    @Override
    public void onResume(CameraHost owner) {
        startTime = Clock.nanoTime();
    }

    @Override
    public void onResumeWithState(CameraHost owner, Bundle savedState) {
    }

    /**
     * start and stop only toggle renderer output; the surface and the input stage stay as they
     * are.
     */
    public void start() {
        renderer.setEnabled(true);
    }

    @Override
    public void onPause(CameraHost owner) {

    }

    public void stop() {
        renderer.setEnabled(false);
    }

    @Override
    public void onDestroy(CameraHost owner) {
        renderExecutor.removeSink(this);
    }

    /**
     * Only the first call that finds a layout builds it; later calls return the cached layout,
     * even if a different view is passed. If no view has layoutId, null is returned, the view is
     * still bound, and the next call tries again. A newly created view is added full size only
     * when none was passed in.
     */
    @Override
    public MTCameraLayout createLayout(MTSurfaceView surfaceView) {
        if (cameraLayout != null) {
            return cameraLayout;
        }

        cameraLayout = createCameraLayout();
        bindSurfaceView(surfaceView);
        if (cameraLayout != null && surfaceView == null) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            cameraLayout.addPreviewView(this.surfaceView, params);
        }
        if (cameraLayout != null) {
            cameraLayout.setFpsEnabled(fpsEnabled);  // sync fps switch
        }
        return cameraLayout;
    }

    /**
     * A found layout joins the graph, which needs controller to be attached already, and receives
     * the orientation auto-correct flag from the builder.
     */
    private MTCameraLayout createCameraLayout() {
        MTCameraLayout layout = (MTCameraLayout) owner.findViewById(layoutId);
        if (layout != null) {
            controller.addNode(layout);
            layout.setEnableAutoCorrectPreviewOrientation(autoCorrectOrientation);
        }
        return layout;
    }

    /**
     * Attach camera controller to this layout provider.
     */
    @Override
    public void attachGraph(NodeGraph graph) {
        controller = graph;
    }

    /**
     * Tells every graph output that is a CameraActionListener that the preview stopped.
     * surfaceDestroyed calls this after the renderer has released the surface.
     */
    private void notifyFrameListeners() {
        ArrayList<BaseListener> outputs = controller.getOutputs();
        for (int i = 0; i < outputs.size(); i++) {
            if (outputs.get(i) instanceof CameraActionListener) {
                ((CameraActionListener) outputs.get(i)).onPreviewStop();
            }
        }
    }

    /**
     * Applies a holder parked by notifySurfaceCreated, then clears it so that a later EGL core
     * creation does not set the same holder again.
     */
    @Override
    public void onEglCoreCreated(EglCore eglcore) {
        synchronized (lock) {
            if (surfaceHolder != null) {
                renderer.setSurface(surfaceHolder);
                surfaceHolder = null;
            }
        }
    }

    /**
     * Marks the next frame as a first frame and pairs it with a holder built from the current crop
     * rect.
     */
    @Override
    public void onReady() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getLogTag(), "onResetFirstFrame");
        }
        renderer.setFirstFrameWithRect(true,
                new ScreenTextureOutputReceiver.RectHolder(surfaceRect));
    }

    protected abstract InputCallbacks.Callback createFrameCallback();

    protected abstract String getLogTag();

    /**
     * Handles each surface event of the bound view first, then forwards it to holderCallback when
     * one is set.
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getLogTag(),
                        "[LifeCycle] surfaceChanged,width=" + width + ",height="
                                + height);
            }
            dispatchSurfaceSize(width, height);
            if (holderCallback != null) {
                holderCallback.surfaceChanged(holder, format, width, height);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getLogTag(), "[LifeCycle] preview prepare star");
            }
            notifySurfaceCreated();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            long surfaceDestroyedTime = Clock.nanoTime();
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getLogTag(),
                        "[LifeCycle][MainLockT] surfaceDestroyed begin"
                                + " pause- surfaceDestroyed cost time:"
                                + Clock.nanosToMillis(
                                surfaceDestroyedTime - startTime));
            }
            // With a running render thread, the surface is released on that thread while this
            // thread blocks on the barrier until the task reaches it. reset first clears any
            // broken state left by an earlier round. Without a running thread, the renderer
            // releases the surface directly with false as its flag.
            if (renderExecutor.isRunning()) {
                barrier.reset();
                renderExecutor.postTask(new Runnable() {
                    @Override
                    public void run() {
                        renderer.onDestroySurface(holder, true);
                        try {
                            barrier.await();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (BrokenBarrierException e) {
                            e.printStackTrace();
                        }
                    }
                });
                try {
                    barrier.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (BrokenBarrierException e) {
                    e.printStackTrace();
                }
            } else {
                renderer.onDestroySurface(holder, false);
            }
            // Only after the surface is released are the listeners told and the renderer removed
            // from the input stages.
            notifyFrameListeners();
            cameraInput.removeStage(renderer);
            if (holderCallback != null) {
                CameraLogger.log(getLogTag(), "[LifeCycle]"
                        + " surfaceDestroyed mIsPaused is false, try stopEngine");
                holderCallback.surfaceDestroyed(holder);
            }
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getLogTag(), "[MainLock]surfaceDestroyed cost time:"
                        + Clock.nanosToMillis(Clock.nanoTime() - surfaceDestroyedTime));
            }
        }

    }

    /**
     * Self-typed builder that subclasses extend with their own build method. The defaults are fps
     * off, no orientation correction, mirrorPreview off and a black background.
     */
    public abstract static class PreviewBuilder<T extends PreviewBuilder<T>> {
        private CameraHost owner;
        private int layoutId;
        private AbstractCameraInput cameraInput;
        private boolean fpsEnabled = false;
        boolean autoCorrectOrientation = false;
        private boolean mirrorPreview = false;
        private int backgroundColor = Color.BLACK;

        public PreviewBuilder(Object owner, int layoutId, AbstractCameraInput cameraInput) {
            // The raw owner is wrapped in a CameraHost and is used for context and view lookup.
            this.owner = new CameraHost(owner);
            this.layoutId = layoutId;
            this.cameraInput = cameraInput;
        }
    }
}
