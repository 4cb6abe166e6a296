/*
 * Connects a camera to a three-stage frame pipeline: an input engine, a detecting producer and a
 * rendering consumer, all taken from a render partner that the subclass builds on a render
 * controller. On success a frame's SessionState moves from the input engine to the producer
 * (drawFrameToSurface) and then to the consumer (onFrameAvailable). Every failure, and every
 * consumer result, hands the state back to the input engine through returnBuffer. Four readiness
 * flags guarded by prepareLock record when the three stages and the EGL side are up. onPreResume
 * posts the partner's preparation to the controller, and onPostResume blocks until all four flags
 * are set before it stops the partner and calls prepareRender. Errors from the producer and the
 * controller pass through ErrorNotifier, which can disable the render partner.
 */
package com.lanredor.library.renderarch.arch.input.camerainput;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.GraphAware;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.listener.ArchDataListener;
import com.lanredor.library.camera.listener.CameraEventListener;
import com.lanredor.library.camera.listener.CameraLifecycleListener;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.CameraStatePlugin;
import com.lanredor.library.camera.listener.FrameDataListener;
import com.lanredor.library.camera.listener.IntListener;
import com.lanredor.library.camera.listener.PreviewListener;
import com.lanredor.library.camera.listener.RectChangeListener;
import com.lanredor.library.camera.listener.RectSizeListener;
import com.lanredor.library.camera.listener.ResumeListener;
import com.lanredor.library.camera.listener.ZoomListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.CameraLogSwitch;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.RenderPartnerLifecycleManager;
import com.lanredor.library.renderarch.arch.consumer.CameraConsumer;
import com.lanredor.library.renderarch.arch.consumer.ConsumerDispatcher;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.renderarch.arch.data.model.ShaderInfo;
import com.lanredor.library.renderarch.arch.data.model.layer.SessionState;
import com.lanredor.library.renderarch.arch.detect.MtCameraProducer;
import com.lanredor.library.renderarch.arch.listener.ErrorCallback;
import com.lanredor.library.renderarch.arch.engine.GlRenderEngine;
import com.lanredor.library.renderarch.arch.engine2.EglListener;
import com.lanredor.library.renderarch.arch.engine2.EglThread;
import com.lanredor.library.renderarch.arch.engine2.RenderController;
import com.lanredor.library.renderarch.arch.engine2.RenderHost;
import com.lanredor.library.renderarch.arch.input.CameraFrameInput;
import com.lanredor.library.renderarch.arch.input.InputBase;
import com.lanredor.library.renderarch.arch.input.InputCallbacks;
import com.lanredor.library.renderarch.arch.stage.RenderStage;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;
import com.lanredor.library.renderarch.arch.stats.StatsReporter;
import com.lanredor.library.renderarch.gl.Clock;
import com.lanredor.library.renderarch.gles.EglCore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply the render partner, the log tag, the isReadyToRender check and the preview and
 * capture-error hooks. The many listener interfaces let one instance receive camera lifecycle,
 * state, size, zoom and frame-byte events.
 */
public abstract class AbstractCameraInput extends InputCallbacks
        implements CameraStateListener, PreviewListener, ArchDataListener, ResumeListener, CameraLifecycleListener, RectSizeListener, IntListener, CameraStatePlugin,
        ZoomListener, RectChangeListener, FrameDataListener {
    /**
     * Bound to the main looper; InputController.postToMain uses it to run tasks on the UI thread.
     */
    private final Handler mainHandler;
    private final CameraFrameInput inputEngine;
    private final MtCameraProducer frameProducer;
    private final CameraConsumer renderFlow;
    private final RenderPartnerLifecycleManager renderPartner;
    /**
     * The value -1 makes updateOrientation derive the orientation from rotation instead of from
     * this field.
     */
    private int baseOrientation;
    private int orientation;
    /**
     * Set by onZoomApplied and returned by the capture host's getFrameId.
     */
    private int rotation;
    private ErrorNotifier errorNotifier;
    private CameraCapturer renderer;
    private StatsReporter renderSurface;
    private NodeGraph cameraConfig;
    /**
     * Passed to the producer's setDetectEnabled in the constructor and again in
     * onAfterSwitchCamera; volatile because the setter and the reader may run on different
     * threads.
     */
    private volatile boolean skipFirstFrameDetect;
    /**
     * Monitor for the four partner flags and prepared; waitPrepared waits on it and
     * notifyPrepareIfReady wakes it.
     */
    private final Object prepareLock;
    private PenetrateHelper captureHelper;
    /**
     * Multiplier applied to the preview size before it is pushed to the input engine as the
     * texture size.
     */
    private float previewScale;
    private boolean autoSize;
    private MTCamera.PreviewSize previewSize;
    /**
     * Last texture size pushed to the input engine; null forces the next updatePreviewSurfaceSize
     * call to push again.
     */
    private MTCamera.PreviewSize surfaceTextureSize;
    private InputController controller;
    private boolean eglCoreEnabled;
    /**
     * Chooses which controller thread receives surfaceReadyListener and is passed to
     * setRenderEnabled in onPreCreate. onDestroy reads it to pick the thread to unregister from,
     * so it must not change between construction and destroy.
     */
    private boolean useSurfaceA;
    private boolean resumed;
    private RenderController eglCore;
    /**
     * Set once per resume cycle when all four partners are ready; onPreResume clears it.
     */
    private boolean prepared;
    private boolean mirrored;
    /**
     * Gates FPS reporting in the consumer listener. onFirstFrameAvailable sets it, and a stop of
     * the preview or an aspect-ratio change clears it.
     */
    private AtomicBoolean firstFrameAvailable;
    /**
     * Flags one to three follow the input engine, the producer and the consumer listeners in
     * bindListeners; flag four follows the EGL listeners.
     */
    private boolean partnerOneReady;
    private boolean partnerTwoReady;
    private boolean partnerThreeReady;
    private boolean partnerFourReady;
    /**
     * Set to null in onDestroy, which is why every use checks for null first.
     */
    private FpsManager perfMonitor;
    private ErrorCallback errorListener;
    private final EglListener textureListener;
    private final EglListener surfaceReadyListener;
    private EglThread.ReadyCallback shareContextListener;
    private CameraCapturer.CaptureHost captureListener;

    /**
     * Defaults are assigned first and then overwritten from the builder. The render controller has
     * to be chosen before createRenderPartner, because the partner is built on it.
     */
    protected AbstractCameraInput(Builder builder) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.baseOrientation = -1;
        this.errorNotifier = new ErrorNotifier();
        this.skipFirstFrameDetect = true;
        this.prepareLock = new Object();
        this.previewScale = 1.0F;
        this.autoSize = true;
        this.controller = new InputController();
        this.eglCoreEnabled = true;
        this.mirrored = false;
        this.firstFrameAvailable = new AtomicBoolean();
        // Registered on the controller's main thread. Only dispatchAlreadyPrepared acts here, and
        // it clears partner four.
        this.textureListener = new EglListener() {
            @Override
            public void onEglCoreCreated(EglCore eglCore) {
            }

            @Override
            public void dispatchAlreadyPrepared() {
                AbstractCameraInput.this.setPartnerFourReady(false);
            }

            @Override
            public void finishStop() {
            }
        };
        // Partner four becomes ready when an EGL core is created on the chosen thread and is
        // cleared again by dispatchAlreadyPrepared.
        this.surfaceReadyListener = new EglListener() {
            @Override
            public void onEglCoreCreated(EglCore eglCore) {
                AbstractCameraInput.this.setPartnerFourReady(true);
            }

            @Override
            public void dispatchAlreadyPrepared() {
                AbstractCameraInput.this.setPartnerFourReady(false);
            }

            @Override
            public void finishStop() {
            }
        };
        // When the controller signals this callback, the producer is marked for a pending restart
        // and code 18 is raised; ErrorNotifier treats code 18 by disabling the render partner.
        this.shareContextListener = new EglThread.ReadyCallback() {
            @Override
            public void onReady() {
                AbstractCameraInput.this.frameProducer.setPendingRestart();
                AbstractCameraInput.this.errorNotifier.onError(18, "Share context error");
            }
        };
        // Bridges CameraCapturer back into this input: capture requests go to the input engine,
        // and size, readiness and mirror queries come from this object.
        this.captureListener = new CameraCapturer.CaptureHost() {
            @Override
            public void startCapture(InputCallbacks.FrameListener listener, InputCallbacks.FrameListener listener2, int rotateDegree, IntSize captureSize, boolean manualCaptureInPlace) {
                AbstractCameraInput.this.inputEngine.requestCapture(listener, listener2, rotateDegree, captureSize, manualCaptureInPlace);
                // The consumer is flagged as waiting for a capture only after the input engine has
                // accepted the request.
                AbstractCameraInput.this.renderFlow.setWaitingCapture(true);
            }

            @Override
            public int getFrameId() {
                return AbstractCameraInput.this.rotation;
            }

            @Override
            public MTCamera.PreviewSize getPreviewSize() {
                // Returns a size only when it differs from the current texture size. For example,
                // a preview of 1280x720 against a texture of 640x360 returns 1280x720, while a
                // texture already at 1280x720 returns null. The scale used here is 1.0, not
                // previewScale.
                MTCamera.PreviewSize previewSize = AbstractCameraInput.this.getPreviewSize();
                MTCamera.Size surfaceTextureSize = AbstractCameraInput.this.getResolution();
                if (previewSize == null) {
                    return null;
                }
                int width = (int) (((float) previewSize.width) * 1.0f);
                int height = (int) (((float) previewSize.height) * 1.0f);
                if (surfaceTextureSize == null || surfaceTextureSize.width != width || surfaceTextureSize.height != height) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(AbstractCameraInput.this.getLogTag(), "getCapture surface texture size: " + width + "x" + height);
                    }
                    return new MTCamera.PreviewSize(width, height);
                }
                return null;
            }

            @Override
            public boolean isPreviewSizeFixed() {
                return AbstractCameraInput.this.isReadyToRender();
            }

            @Override
            public void setMirror(boolean mirror) {
                // onPreviewStarted runs first, then the capture helper's mirrored flag is set to
                // the inverse of the argument: true gives setMirrored(false).
                AbstractCameraInput.this.onPreviewStarted();
                AbstractCameraInput.this.setCaptureActive(mirror);
            }

            @Override
            public void onFrameCaptured() {
                AbstractCameraInput.this.onPreviewStopped();
            }
        };
        this.renderer = new CameraCapturer(this.captureListener, Builder.getInputCallback(builder));
        this.errorListener = Builder.getErrorListener(builder);
        this.skipFirstFrameDetect = Builder.isRenderEnabled(builder);
        this.previewScale = Builder.getPreviewScale(builder);
        this.autoSize = Builder.isAutoSize(builder);
        this.mirrored = Builder.isMirrored(builder);
        if (this.renderSurface != null) {
            this.renderSurface.setEnabled(this.mirrored);
        }
        // Without a builder-supplied monitor, a default FpsManager is built, so perfMonitor is
        // non-null until onDestroy.
        this.perfMonitor = Builder.getPerfMonitor(builder) == null ? new FpsManager.FpsManagerBuilder().build() : Builder.getPerfMonitor(builder);
        this.useSurfaceA = Builder.isEnableFlowCheck(builder);
        // A supplied controller overrides the flow-check flag: useSurfaceA then follows whether
        // that controller's render is already running.
        if (Builder.getEglCore(builder) == null) {
            this.eglCore = new RenderController.RenderFactory().create();
        } else {
            this.eglCore = Builder.getEglCore(builder);
            this.useSurfaceA = this.eglCore.isRenderRunning();
        }
        // This is called from inside the base constructor, so it runs before the subclass
        // constructor body and must not depend on subclass fields.
        this.renderPartner = createRenderPartner(this.eglCore, Builder.isAutoStart(builder));
        // The partner's input has to be a CameraFrameInput, otherwise this cast throws.
        this.inputEngine = (CameraFrameInput) this.renderPartner.getInput();
        this.frameProducer = this.renderPartner.getRenderer();
        this.frameProducer.setDetectEnabled(this.skipFirstFrameDetect);
        this.renderFlow = this.renderPartner.getEngine();
        // The builder's skipFirstFrame value goes to the input engine's setEnabled.
        setEnabled(Builder.isSkipFirstFrame(builder));
        // The input engine's render FPS cap comes from the monitor's sample count.
        this.inputEngine.setRenderMaxFps(this.perfMonitor.getSampleCount());
        this.inputEngine.setMirrorEnabled(Builder.isAutoSize(builder));
        // Removed again in onDestroy; the sinks registered below are removed there the same way.
        this.eglCore.addReadyCallback(this.shareContextListener);
        this.frameProducer.setOutputListener(new ErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                // Code 16 disables the render partner here before it is forwarded, and
                // ErrorNotifier then stops the partner for the same code.
                if (errorCode == 16) {
                    AbstractCameraInput.this.getRenderPartner().setEnabled(false);
                }
                AbstractCameraInput.this.errorNotifier.onError(errorCode, message);
            }
        });
        this.eglCore.getThread().setSink(this.textureListener);
        if (this.useSurfaceA) {
            this.eglCore.getGlThread().setSink(this.surfaceReadyListener);
        } else {
            this.eglCore.getRenderThread().setSink(this.surfaceReadyListener);
        }
        bindListeners();
    }

    protected abstract RenderPartnerLifecycleManager createRenderPartner(RenderController eglCore, boolean autoStart);

    /**
     * Connects the three stages. Each listener reports its stage's readiness into
     * onPartnerStateChange and passes a finished frame on or hands its buffer back to the input
     * engine.
     */
    private void bindListeners() {
        this.inputEngine.setProducer(this.frameProducer);
        this.inputEngine.addListener(new CameraTextureInput.FrameConsumer() {
            @Override
            public void onPrepareFinished() {
                // The input engine's listener drives partner one: prepared or already prepared
                // sets it, stopped clears it.
                AbstractCameraInput.this.onPartnerStateChange(Boolean.valueOf(true), null, null);
            }

            @Override
            public void onAlreadyPrepared() {
                AbstractCameraInput.this.onPartnerStateChange(Boolean.valueOf(true), null, null);
            }

            @Override
            public void onStopped() {
                AbstractCameraInput.this.onPartnerStateChange(Boolean.valueOf(false), null, null);
            }

            @Override
            public void onFrame(SessionState sharedState) {
            }

            @Override
            public void onFrame(int resultCode, SessionState sharedState) {
                // Result 0 hands the frame to the producer. Any other code is logged and the state
                // is returned to the input engine so the buffer goes back to it.
                if (resultCode == 0) {
                    AbstractCameraInput.this.frameProducer.drawFrameToSurface(sharedState);
                    return;
                }
                CameraLogger.logInfo(AbstractCameraInput.this.getLogTag(), "CameraInputEngine frameFlowListener onFinish resultCode:" + resultCode);
                AbstractCameraInput.this.inputEngine.returnBuffer(sharedState);
            }

            @Override
            public void onFrameWithTag(int resultCode, SessionState sharedState, String message) {
                // Every code except -2 is reported to the subclass through onCaptureError.
                if (resultCode != -2) {
                    AbstractCameraInput.this.onCaptureError();
                }
                if (sharedState != null) {
                    AbstractCameraInput.this.inputEngine.returnBuffer(sharedState);
                }
                if (CameraLogger.isEnabled() && !TextUtils.isEmpty(message)) {
                    CameraLogger.logInfo(AbstractCameraInput.this.inputEngine.getTag(), message);
                }
            }
        });
        this.frameProducer.addListener(new MtCameraProducer.DetectFinishListener() {
            @Override
            public void onPrepareFinished() {
                // The producer's listener drives partner two.
                AbstractCameraInput.this.onPartnerStateChange(null, Boolean.valueOf(true), null);
            }

            @Override
            public void onAlreadyPrepared() {
                AbstractCameraInput.this.onPartnerStateChange(null, Boolean.valueOf(true), null);
            }

            @Override
            public void onStopped() {
                AbstractCameraInput.this.onPartnerStateChange(null, Boolean.valueOf(false), null);
            }

            @Override
            public void onFrame(int resultCode, SessionState sharedState) {
                // On success the "primary_total" timer is closed before the frame moves on to the
                // consumer. On failure the producer records the result code and the buffer goes
                // back to the input engine.
                if (resultCode == 0) {
                    sharedState.timer.endProcess("primary_total");
                    AbstractCameraInput.this.renderFlow.onFrameAvailable(sharedState);
                    return;
                }
                CameraLogger.logInfo(AbstractCameraInput.this.getLogTag(), "Producer frameFlowListener onFinish resultCode:" + resultCode);
                AbstractCameraInput.this.frameProducer.updateFrameParams(resultCode, sharedState);
                AbstractCameraInput.this.inputEngine.returnBuffer(sharedState);
            }

            @Override
            public void onFrameWithTag(int resultCode, SessionState data, String message) {
                if (data != null) {
                    AbstractCameraInput.this.frameProducer.updateFrameParams(resultCode, data);
                    AbstractCameraInput.this.inputEngine.returnBuffer(data);
                }
                if (CameraLogger.isEnabled() && !TextUtils.isEmpty(message)) {
                    CameraLogger.logInfo(AbstractCameraInput.this.frameProducer.getTag(), message);
                }
            }

            @Override
            public void onDetectFinish() {
                // Once detection has finished, the input engine is told to complete its stop.
                AbstractCameraInput.this.inputEngine.finishStop();
            }
        });
        this.renderFlow.addListener(new ConsumerDispatcher.DispatchListener() {
            @Override
            public void onPrepareFinished() {
                // The consumer's listener drives partner three.
                AbstractCameraInput.this.onPartnerStateChange(null, null, Boolean.valueOf(true));
            }

            @Override
            public void onAlreadyPrepared() {
                AbstractCameraInput.this.onPartnerStateChange(null, null, Boolean.valueOf(true));
            }

            @Override
            public void onStopped() {
                AbstractCameraInput.this.onPartnerStateChange(null, null, Boolean.valueOf(false));
            }

            @Override
            public void onFrameReady(DetectResult detectResult, boolean isAbort) {
                // Aborted results are dropped; the rest become the producer's frame output.
                if (!isAbort) {
                    AbstractCameraInput.this.frameProducer.setFrameOutput(detectResult);
                }
            }

            @Override
            public void onFrame(int resultCode, SessionState sharedState) {
                // On success both render timers are closed. FPS is reported only after the first
                // frame has arrived, keyed by the input size, for example "720x1280".
                if (resultCode == 0) {
                    sharedState.timer.endProcess("render_total");
                    sharedState.timer.endProcess("one_frame_handle");
                    FpsManager fpsManager = AbstractCameraInput.this.perfMonitor;
                    if (fpsManager != null && AbstractCameraInput.this.firstFrameAvailable.get()) {
                        fpsManager.reportCounter(sharedState.timer.getTotals(), sharedState.layer.mesh.inputMatrix.width + "x" + sharedState.layer.mesh.inputMatrix.height);
                    }
                }
                // The consumer is the last stage, so every result, success or not, updates the
                // producer's frame parameters and returns the buffer.
                AbstractCameraInput.this.frameProducer.updateFrameParams(resultCode, sharedState);
                AbstractCameraInput.this.inputEngine.returnBuffer(sharedState);
            }

            @Override
            public void onFrameWithTag(int resultCode, SessionState data, String message) {
                if (data != null) {
                    AbstractCameraInput.this.frameProducer.updateFrameParams(resultCode, data);
                    AbstractCameraInput.this.inputEngine.returnBuffer(data);
                }
                if (CameraLogger.isEnabled() && !TextUtils.isEmpty(message)) {
                    CameraLogger.logInfo(AbstractCameraInput.this.renderFlow.getTag(), message);
                }
            }
        });
    }

    // Releases waiters of waitPrepared() once all four render partners report ready.
    private void notifyPrepareIfReady() {
        synchronized (this.prepareLock) {
            // The !prepared check makes the timer event and notifyAll fire once per resume cycle,
            // even when flags toggle again later. The lock is reentrant, so callers that already
            // hold it can call this.
            if (this.partnerOneReady && this.partnerTwoReady && this.partnerThreeReady && this.partnerFourReady && !this.prepared) {
                this.prepared = true;
                StatsRegistry.getInstance().getStatsListener().onTimer("render_partner_prepare");
                this.prepareLock.notifyAll();
            } else if (CameraLogger.isEnabled()) {
                CameraLogger.log(getLogTag(), "tryNotifyPrepareLock but " + this.partnerOneReady + " " + this.partnerTwoReady + " " + this.partnerThreeReady + " " + this.partnerFourReady + " " + this.resumed + " " + this.prepared);
            }
        }
    }

    /**
     * Binding applies only when the controller is a GlRenderEngine; otherwise nothing is bound.
     */
    private void bindInputs() {
        if (this.eglCore instanceof GlRenderEngine) {
            ((GlRenderEngine) this.eglCore).abortOnShareError(null, this.inputEngine, this.frameProducer, this.renderFlow, this.errorNotifier);
        }
    }

    /**
     * Returns true only when a new texture size was pushed. For example, a 1920x1080 preview at
     * scale 0.5 gives 960x540, and false comes back if the texture is already 960x540. The
     * float-to-int cast truncates, so 1080 * 0.33 = 356.4 becomes 356. It also returns false when
     * no preview size has been set yet.
     */
    private boolean updatePreviewSurfaceSize() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getLogTag(), "Set preview size scale to " + this.previewScale);
        }
        if (this.previewSize == null) {
            return false;
        }
        int previewWidth = (int) (((float) this.previewSize.width) * this.previewScale);
        int previewHeight = (int) (((float) this.previewSize.height) * this.previewScale);
        if (this.surfaceTextureSize != null) {
            if (this.surfaceTextureSize.width == previewWidth) {
                if (this.surfaceTextureSize.height == previewHeight) {
                    return false;
                }
            }
        }
        CameraLogger.log(getLogTag(), "Set surface texture size: " + previewWidth + "x" + previewHeight);
        this.inputEngine.setPreviewTextureSize(previewWidth, previewHeight);
        this.surfaceTextureSize = new MTCamera.PreviewSize(previewWidth, previewHeight);
        // Graph outputs that are CameraEventListeners learn the new texture size through
        // onDimension.
        if (getCameraConfig() != null) {
            ArrayList<BaseListener> outputs = getCameraConfig().getOutputs();
            for (int i = 0; i < outputs.size(); i++) {
                if (outputs.get(i) instanceof CameraEventListener) {
                    ((CameraEventListener) outputs.get(i)).onDimension((MTCamera.Size) this.surfaceTextureSize);
                }
            }
        }
        return true;
    }

    private MTCamera.PreviewSize getPreviewSize() {
        return this.previewSize;
    }

    /**
     * Adds 90 degrees modulo 360 to the source angle. A rotation of 270 gives 0, and 0 gives 90.
     */
    private void updateOrientation() {
        int finalOrientation;
        if (this.baseOrientation == -1) {
            finalOrientation = (this.rotation + 90) % 360;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getLogTag(), "Update process orientationA: " + finalOrientation);
            }
        } else {
            finalOrientation = (this.baseOrientation + 90) % 360;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getLogTag(), "Update process orientationB: " + finalOrientation);
            }
        }
        setOrientation(finalOrientation);
    }

    /**
     * Blocks the calling thread until notifyPrepareIfReady sets prepared, and returns at once if
     * it is already set. An interrupt ends the wait early: the stack trace is printed and the
     * method returns.
     */
    private void waitPrepared() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getLogTag(), " [LifeCycle]waitPrepared " + this.prepared);
        }
        synchronized (this.prepareLock) {
            if (!this.prepared) {
                try {
                    this.prepareLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getLogTag(), " [LifeCycle]waitPrepared completed.");
        }
    }

    private void setPreviewSize(MTCamera.PreviewSize size) {
        this.previewSize = size;
    }

    /**
     * A null argument leaves that partner's flag unchanged, so (true, null, null) sets only
     * partner one. Passing all three as null only logs.
     */
    private void onPartnerStateChange(Boolean inputReady, Boolean producerReady, Boolean consumerReady) {
        synchronized (this.prepareLock) {
            if (inputReady == null && producerReady == null && consumerReady == null) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(getLogTag(), "onOneRenderPartnerStateChange error,state all null!");
                }
            } else {
                if (inputReady != null) {
                    this.partnerOneReady = inputReady;
                }
                if (producerReady != null) {
                    this.partnerTwoReady = producerReady;
                }
                if (consumerReady != null) {
                    this.partnerThreeReady = consumerReady;
                }
                notifyPrepareIfReady();
                if (this.partnerOneReady && this.partnerTwoReady && this.partnerThreeReady && CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(getLogTag(), "[LifeCycle]--------------RenderPartner prepare end, prepare preview step(2/4)--------------");
                }
                // The stop message is logged only when all three stage flags are false; partner
                // four does not count here.
                if (!this.partnerOneReady && !this.partnerTwoReady && !this.partnerThreeReady) {
                    CameraLogger.logInfo(getLogTag(), "--------------[LifeCycle]RenderPartner stop end, stop preview step(2/4)--------------");
                }
            }
        }
    }

    private void setOrientation(int orientation) {
        this.orientation = orientation;
        // The orientation is also queued on the capture helper's orientation task, which
        // startCapture flushes after preparing the partner.
        getCaptureHelper().getOrientationTask().requestOrientation(orientation);
    }

    /**
     * Called from the EGL listener callbacks, which is why it takes the lock before updating the
     * flag.
     */
    private void setPartnerFourReady(boolean ready) {
        synchronized (this.prepareLock) {
            this.partnerFourReady = ready;
            notifyPrepareIfReady();
        }
    }

    private void setCaptureActive(boolean active) {
        getCaptureHelper().setMirrored(!active);
    }

    /**
     * Used by ErrorNotifier for codes 16 and 18. Once the partner is disabled, hasFrame returns
     * true.
     */
    void stopRenderPartner() {
        this.renderPartner.setEnabled(false);
    }

    public boolean isEglCoreEnabled() {
        return this.eglCoreEnabled;
    }

    public NodeGraph getCameraConfig() {
        return this.cameraConfig;
    }

    public InputController getController() {
        return this.controller;
    }

    /**
     * Stores the preview scale and recomputes the texture size right away. Nothing is pushed until
     * a preview size exists.
     */
    public void setIntensity(float scale) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getLogTag(), "setPreviewSizeScale scale: " + scale);
        }
        this.previewScale = scale;
        updatePreviewSurfaceSize();
    }

    @Override
    public void onIntValue(int value) {
        this.inputEngine.setActivityOrientation(value);
    }

    @Override
    public void onRectSize(RectF visibleRect, Rect outputRect) {
        this.inputEngine.setValidRect(visibleRect, outputRect);
    }

    @Override
    public void onRectsChanged(RectF cropRect, boolean cropRectChanged, Rect transformRect, boolean transformRectChanged, Rect bitmapRect) {
    }

    @Override
    public void onAspectRatioChanged(MTCamera.AspectRatio state) {
    }

    /**
     * Clears the first-frame flag and the FPS output, so the consumer reports no FPS until
     * onFirstFrameAvailable runs again.
     */
    @Override
    public void onAspectRatioChange(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {
        this.firstFrameAvailable.set(false);
        FpsManager fpsManager = this.perfMonitor;
        if (fpsManager != null) {
            fpsManager.resetOutput();
        }
    }

    @Override
    public void onBeforeStartPreview(MTCamera.CameraInfo error) {
    }

    @Override
    public void onOpenSuccess(MTCamera camera, MTCamera.CameraInfo error) {
    }

    /**
     * Hands the graph to the consumer, the producer, the controller and the partner. A partner
     * that is GraphAware is also added to the graph as a node.
     */
    @Override
    public void attachGraph(NodeGraph config) {
        this.cameraConfig = config;
        this.renderFlow.setNodeGraph(config);
        this.frameProducer.setNodeProviders(config);
        this.eglCore.setCameraSource(config);
        this.renderPartner.setCameraListeners(config);
        if (this.renderPartner instanceof GraphAware) {
            ((GraphAware) this.renderPartner).attachGraph(config);
            config.addNode((GraphAware) this.renderPartner);
        }
    }

    @Override
    public void onCreate(CameraHost owner) {
    }

    /**
     * The consumer is attached to its provider before inputs are bound; binding applies only when the
     * controller is a GlRenderEngine.
     */
    @Override
    public void onCreateWithState(CameraHost owner, Bundle options) {
        this.renderFlow.attachToProvider();
        bindInputs();
    }

    public void submitInputData(ShaderInfo shaderInfo) {
        this.inputEngine.setDrawScene(shaderInfo);
    }

    public void addStage(RenderStage stage) {
        this.renderFlow.addRenderStage(stage);
    }

    @Override
    public void onArchData(StatsReporter frameStats) {
        if (frameStats != null) {
            frameStats.setEnabled(this.mirrored);
        }
        this.renderPartner.setFrameStats(frameStats);
        this.eglCore.setTracer(frameStats);
        this.renderSurface = frameStats;
    }

    /**
     * After onDestroy the monitor is null and this call does nothing.
     */
    public void addPerfListener(FpsManager.FpsListener fpsListener) {
        if (this.perfMonitor != null) {
            this.perfMonitor.addInputListener(fpsListener);
        }
    }

    @Override
    public void onError(String tag) {
    }

    /**
     * Enables or disables the input engine; the constructor calls it with the builder's
     * skipFirstFrame value.
     */
    public void setEnabled(boolean enabled) {
        this.inputEngine.setEnabled(enabled);
    }

    public void setOutputOptions(boolean enableOutputCrop, boolean renderEnabled, boolean flip, boolean forcePreshow) {
        configureRender(enableOutputCrop, renderEnabled, flip, forcePreshow, false);
    }

    /**
     * Every overload ends in captureOneFrame with -1 as the last argument. Missing values default
     * to false, and both centre coordinates to 0. Arguments are passed by position while names
     * differ between overloads, so the 5-argument renderEnabled lands in the second crop slot;
     * match by position when editing.
     */
    public void configureRender(boolean enableOutputCrop, boolean renderEnabled, boolean flip, boolean forcePreshow, boolean cacheFrame) {
        configureRender(enableOutputCrop, renderEnabled, flip, forcePreshow, cacheFrame, 0, 0);
    }

    public void configureRender(boolean enableOutputCrop1, boolean enableOutputCrop2, boolean renderEnabled, boolean flip, boolean forceMirror, int centerX, int centerY) {
        configureRender(enableOutputCrop1, enableOutputCrop2, renderEnabled, flip, forceMirror, false, centerX, centerY);
    }

    public void configureRender(boolean enableOutputCrop1, boolean enableOutputCrop2, boolean renderEnabled, boolean flip, boolean forceMirror, boolean scaleFitCenter, int centerX, int centerY) {
        // renderer is set to null in onDestroy, so this must not be called after destroy.
        this.renderer.captureOneFrame(enableOutputCrop1, enableOutputCrop2, renderEnabled, flip, forceMirror, scaleFitCenter, centerX, centerY, -1);
    }

    /**
     * Raw frame bytes go straight to the producer with their width and height.
     */
    @Override
    public void onFrameBytes(byte[] buffer, int width, int height) {
        this.frameProducer.onYuvData(buffer, width, height);
    }

    protected abstract void onPreviewStarted();

    protected abstract void onPreviewStopped();

    protected abstract void onCaptureError();

    public void setFilters(RenderConsumer.Renderer... stages) {
        this.renderFlow.addEffects(stages);
    }

    protected abstract boolean isReadyToRender();

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * The monitor's input statistics are flushed when the preview starts and reset on onStop.
     */
    @Override
    public void onStart() {
        if (this.perfMonitor != null) {
            this.perfMonitor.flushInput();
        }
    }

    /**
     * The value is stored as rotation and the orientation is recomputed from it at once.
     */
    @Override
    public void onZoomApplied(int rotation) {
        this.rotation = rotation;
        updateOrientation();
    }

    @Override
    public void onStart(CameraHost owner) {
    }

    @Override
    public void onStartWithState(CameraHost owner, Bundle options) {
    }

    public void removeStage(RenderStage stage) {
        this.renderFlow.removeRenderStage(stage);
    }

    public void removePerfListener(FpsManager.FpsListener fpsListener) {
        if (this.perfMonitor != null) {
            this.perfMonitor.removeInputListener(fpsListener);
        }
    }

    @Override
    public void onMessage(String tag) {
    }

    /**
     * Only onAfterSwitchCamera reads the value, so a change takes effect at the next camera
     * switch.
     */
    public void setSkipFirstFrameDetect(boolean skipFirstFrameDetect) {
        this.skipFirstFrameDetect = skipFirstFrameDetect;
    }

    @Override
    public void onZoomChanged(int zoomLevel) {
    }

    @Override
    public void onAfterSwitchCamera() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getLogTag(), "onResetFirstFrame, skip first frame detect: " + this.skipFirstFrameDetect);
        }
        // Detection is turned on again according to the flag; onFirstFrameAvailable turns it off
        // once a frame has arrived.
        this.frameProducer.setDetectEnabled(this.skipFirstFrameDetect);
    }

    @Override
    public void onResume(CameraHost owner) {
    }

    @Override
    public void onResumeWithState(CameraHost owner, Bundle options) {
    }

    @Override
    public void onStop() {
        if (this.perfMonitor != null) {
            this.perfMonitor.resetInput();
        }
    }

    @Override
    public void onPause(CameraHost owner) {
    }

    /**
     * The controller's render is enabled or disabled to match the thread chosen for
     * surfaceReadyListener.
     */
    @Override
    public void onPreCreate(CameraHost owner, Bundle options) {
        this.eglCore.setRenderEnabled(this.useSurfaceA);
    }

    /**
     * Undoes the registrations made in the constructor. The sink is removed from the same thread
     * it was added to, chosen by useSurfaceA. After this call perfMonitor and renderer are null.
     */
    @Override
    public void onDestroy(CameraHost owner) {
        this.renderer = null;
        this.errorListener = null;
        if (this.perfMonitor != null) {
            this.perfMonitor.release();
        }
        this.renderFlow.detachFromProvider();
        this.perfMonitor = null;
        this.frameProducer.clearDetectState();
        this.eglCore.setCameraSource((NodeGraph) null);
        this.eglCore.removeReadyCallback(this.shareContextListener);
        this.eglCore.getThread().removeSink(this.textureListener);
        if (this.useSurfaceA) {
            this.eglCore.getGlThread().removeSink(this.surfaceReadyListener);
        } else {
            this.eglCore.getRenderThread().removeSink(this.surfaceReadyListener);
        }
    }

    @Override
    public void onPostCreate(CameraHost owner, Bundle options) {
    }

    /**
     * Returns true while the render partner is disabled, for example after error 16 or 18.
     */
    @Override
    public boolean hasFrame() {
        return !this.renderPartner.isEnabled();
    }

    /**
     * The helper is created lazily on first use from the three stages, and the same instance is
     * returned afterwards.
     */
    public PenetrateHelper getCaptureHelper() {
        if (this.captureHelper == null) {
            this.captureHelper = new PenetrateHelper(this.inputEngine, this.frameProducer, this.renderFlow);
        }
        return this.captureHelper;
    }

    @Override
    public void onPreStart(CameraHost owner) {
    }

    @Override
    public void onPostStart(CameraHost owner, Bundle options) {
    }

    public void startRender() {
        this.renderFlow.release();
    }

    /** Draws the camera's latest image again, e.g. after an effect was switched on or off. */
    public void requestRender() {
        this.inputEngine.dispatchAlreadyPrepared();
    }

    /**
     * resumed and prepared are reset before posting, so the following waitPrepared waits for a
     * fresh round of readiness. With the EGL core disabled, a null callback is posted.
     */
    @Override
    public void onPreResume(CameraHost owner) {
        CameraLogger.log(getLogTag(), " [LifeCycle]onInternalResume");
        this.resumed = true;
        this.prepared = false;
        RenderController.TaskCallback callback = null;
        RenderController engine = this.eglCore;
        if (this.eglCoreEnabled) {
            StatsRegistry.getInstance().getStatsListener().onTimer("egl_core_prepare");
            callback = new RenderController.TaskCallback() {
                @Override
                public void execute() {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(AbstractCameraInput.this.getLogTag(), "mMTEngine.prepareEglCore prepareRenderPartner");
                    }
                    StatsRegistry.getInstance().getStatsListener().onTimer("egl_core_prepare");
                    StatsRegistry.getInstance().getStatsListener().onTimer("render_partner_prepare");
                    // startCapture prepares the render partner, and the stage listeners then set
                    // the partner flags that release waitPrepared.
                    AbstractCameraInput.this.getController().startCapture();
                }
            };
        }
        engine.postWhenReady(callback);
    }

    @Override
    public void onBeforeStopPreview() {
    }

    /**
     * Runs with core logging switched on. It waits for all four partners, pauses detection, stops
     * the partner and then prepares the controller's render. The wait and the total are timed only
     * when stats are enabled. startNanos stays 0 otherwise, and that skips both recordings.
     */
    @Override
    public void onPostResume(CameraHost owner) {
        CameraLogger.log(getLogTag(), " [LifeCycle]onInternalPause");
        CameraLogSwitch.setEnabled(true);
        StatsReporter frameStats = this.renderSurface;
        if (this.eglCoreEnabled) {
            long startNanos = 0;
            if (!(frameStats == null || !frameStats.isEnabled())) {
                startNanos = Clock.nanoTime();
            }
            waitPrepared();
            if (!(frameStats == null || !frameStats.isEnabled() || startNanos <= 0)) {
                frameStats.recordTime("wait_resume", Clock.nanosToMillis(Clock.nanoTime() - startNanos));
            }
            this.frameProducer.pauseDetect();
            StatsRegistry.getInstance().getStatsListener().onTimer("render_partner_release");
            this.renderPartner.stop();
            StatsRegistry.getInstance().getStatsListener().onTimer("render_partner_release");
            StatsRegistry.getInstance().getStatsListener().onTimer("egl_core_release");
            this.eglCore.prepareRender();
            StatsRegistry.getInstance().getStatsListener().onTimer("egl_core_release");
            if (!(frameStats == null || !frameStats.isEnabled() || startNanos <= 0)) {
                frameStats.recordTime("all_pause", Clock.nanosToMillis(Clock.nanoTime() - startNanos));
            }
        } else {
            this.eglCore.prepareRender();
        }
        this.resumed = false;
        CameraLogSwitch.setEnabled(false);
    }

    @Override
    public void onFirstFrameAvailable() {
        // After the first frame, detection is switched off and FPS reporting in the consumer
        // listener begins.
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getLogTag(), "onFirstFrameAvailable");
        }
        this.frameProducer.setDetectEnabled(false);
        this.firstFrameAvailable.set(true);
    }

    @Override
    public void onPrePause(CameraHost owner) {
    }

    @Override
    public void onAfterStartPreview() {
    }

    @Override
    public void onPostPause(CameraHost owner) {
        // The controller's default EGL context is made current after a pause.
        this.eglCore.makeDefaultEglCurrent();
    }

    @Override
    public void clearFrame() {
    }

    @Override
    public void onAfterStopPreview() {
        // Same reset as onAspectRatioChange: FPS reporting stops until the next first frame.
        this.firstFrameAvailable.set(false);
        FpsManager fpsManager = this.perfMonitor;
        if (fpsManager != null) {
            fpsManager.resetOutput();
        }
    }

    @Override
    public void onAfterCameraStopPreview() {
    }

    @Override
    public void onCameraClosed() {
    }

    @Override
    public void onReady() {
    }

    public void onSurfaceDestroyed() {
    }

    public boolean isAutoSize() {
        return this.autoSize;
    }

    /**
     * Returns the last pushed texture size, or null before the first push or after
     * resetSurfaceTextureSize.
     */
    public MTCamera.Size getResolution() {
        return this.surfaceTextureSize;
    }

    protected abstract String getLogTag();

    public RenderPartnerLifecycleManager getRenderPartner() {
        return this.renderPartner;
    }

    public RenderHost getEglCore() {
        return this.eglCore;
    }

    public FpsManager getPerfMonitor() {
        return this.perfMonitor;
    }

    /**
     * Every error goes to the builder's listener. Codes 16 and 18 also disable the render partner.
     * reportEglError runs only the first time a code is seen by this instance, so code 18 raised
     * twice calls the listener twice but the stats only once.
     */
    private class ErrorNotifier implements ErrorCallback {
        private final Set<Integer> reportedCodes;

        private ErrorNotifier() {
            this.reportedCodes = new HashSet();
        }

        @Override
        public void onError(int errorCode, String message) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(AbstractCameraInput.this.getLogTag(), "MTErrorNotifierProxy notifyError code:" + errorCode);
            }
            if (errorCode == 16 || errorCode == 18) {
                AbstractCameraInput.this.stopRenderPartner();
            }
            if (AbstractCameraInput.this.errorListener != null) {
                AbstractCameraInput.this.errorListener.onError(errorCode, message);
            }
            if (!this.reportedCodes.contains(Integer.valueOf(errorCode))) {
                this.reportedCodes.add(Integer.valueOf(errorCode));
                StatsReporter frameStats = AbstractCameraInput.this.renderSurface;
                if (frameStats != null) {
                    frameStats.reportEglError(errorCode);
                }
            }
        }
    }

    /**
     * Lets collaborators reach private state and steps of the outer input without access to its
     * fields.
     */
    public class InputController {
        public void syncPreviewSize() {
            AbstractCameraInput.this.updatePreviewSurfaceSize();
        }

        public void postToMain(Runnable task) {
            AbstractCameraInput.this.mainHandler.post(task);
        }

        /**
         * The same number serves as the input engine's timestamp (widened to long) and as the
         * consumer's cache size.
         */
        public void setFrameTimestamp(int frameId) {
            AbstractCameraInput.this.inputEngine.setFrameTimestamp((long) frameId);
            AbstractCameraInput.this.renderFlow.setCacheSize(frameId);
        }

        public void setInputSize(int width, int height) {
            AbstractCameraInput.this.inputEngine.setSurfaceSize(width, height);
        }

        public void setPreviewSize(MTCamera.PreviewSize size) {
            AbstractCameraInput.this.setPreviewSize(size);
        }

        public InputBase getInputEngine() {
            return AbstractCameraInput.this.inputEngine;
        }

        public void refreshOrientation() {
            AbstractCameraInput.this.updateOrientation();
        }

        public void finishFrameFlow() {
            AbstractCameraInput.this.frameProducer.stopCurrentDetect();
        }

        /**
         * Forces the next syncPreviewSize to push a size even if it matches the previous one.
         */
        public void resetSurfaceTextureSize() {
            AbstractCameraInput.this.surfaceTextureSize = null;
        }

        public boolean isAutoSizeEnabled() {
            return AbstractCameraInput.this.autoSize;
        }

        /**
         * The partner is prepared before pending orientation requests are flushed, so orientations
         * queued earlier are applied after preparation starts.
         */
        public void startCapture() {
            AbstractCameraInput.this.renderPartner.prepare();
            AbstractCameraInput.this.getCaptureHelper().getOrientationTask().flushPending();
        }
    }

    /**
     * Self-typed so that setters return the concrete builder type. Fields without a setter here
     * keep their defaults, and the outer constructor reads every field through the static
     * accessors.
     */
    public static abstract class Builder<T extends Builder<T>> {
        private InputCallbacks.SimpleFrameListener inputCallback;
        private float previewScale = 1.0F;
        private boolean autoSize = true;
        private boolean autoStart = true;
        private boolean enableFlowCheck = true;
        private boolean mirrored = false;
        private ErrorCallback errorListener;
        private boolean skipFirstFrame = true;
        private boolean renderEnabled = true;
        private FpsManager perfMonitor;
        private RenderController eglCore;

        static InputCallbacks.SimpleFrameListener getInputCallback(Builder builder) {
            return builder.inputCallback;
        }

        static ErrorCallback getErrorListener(Builder builder) {
            return builder.errorListener;
        }

        static boolean isRenderEnabled(Builder builder) {
            return builder.renderEnabled;
        }

        static float getPreviewScale(Builder builder) {
            return builder.previewScale;
        }

        static boolean isAutoSize(Builder builder) {
            return builder.autoSize;
        }

        static boolean isMirrored(Builder builder) {
            return builder.mirrored;
        }

        static FpsManager getPerfMonitor(Builder builder) {
            return builder.perfMonitor;
        }

        static boolean isEnableFlowCheck(Builder builder) {
            return builder.enableFlowCheck;
        }

        static RenderController getEglCore(Builder builder) {
            return builder.eglCore;
        }

        static boolean isAutoStart(Builder builder) {
            return builder.autoStart;
        }

        static boolean isSkipFirstFrame(Builder builder) {
            return builder.skipFirstFrame;
        }

        /**
         * Sets the preview-size scale; the cast to T only returns this for chaining.
         */
        public T setIntensity(float previewSizeScale) {
            this.previewScale = previewSizeScale;
            return (T) this;
        }

        public T setFrameListener(InputCallbacks.SimpleFrameListener cameraInputListener) {
            this.inputCallback = cameraInputListener;
            return (T) this;
        }

        /**
         * Leaving this null makes the outer constructor build a default FpsManager.
         */
        public T setFpsManager(FpsManager perfMonitor) {
            this.perfMonitor = perfMonitor;
            return (T) this;
        }
    }
}
