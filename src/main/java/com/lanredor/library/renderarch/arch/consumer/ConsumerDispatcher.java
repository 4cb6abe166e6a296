/*
 * Routes each rendered frame through a node graph and then out to a list of render stages. Frames
 * enter through drawTexture, which hands them to a fixed chain of drawers: a FrameNotifier whose
 * listener resolves the graph's value nodes, then an inner drawer. The inner drawer feeds data
 * listeners, processors, the callback hub and dispatch listeners. outputTexture then passes the
 * frame to each registered RenderStage while holding a shared lock. Adding or removing a receiver
 * is applied directly, posted as a task to the render thread, or only recorded in the list.
 * onEnginePrepared sets up the listed receivers and onEngineStopBefore releases them.
 */
package com.lanredor.library.renderarch.arch.consumer;

import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.graph.NodeProcessor;
import com.lanredor.library.camera.graph.ValueNode;
import com.lanredor.library.camera.listener.DataListener;
import com.lanredor.library.camera.listener.FrameListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.CameraLogSwitch;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.MethodTimeUtils;
import com.lanredor.library.camera.util.TraceUtils;
import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.RenderPartner;
import com.lanredor.library.renderarch.arch.RenderTexturePrograms;
import com.lanredor.library.renderarch.arch.data.TimeController;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.arch.data.model.PipelineState;
import com.lanredor.library.renderarch.arch.data.model.ShaderInfo;
import com.lanredor.library.renderarch.arch.detect.DetectionRunner;
import com.lanredor.library.renderarch.arch.frame.notifier.FrameNotifier;
import com.lanredor.library.renderarch.arch.stage.RenderStage;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.gl.Clock;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gles.fbo.Fbo;
import com.lanredor.library.renderarch.gles.fbo.cache.FboCache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;

public class ConsumerDispatcher implements FrameReceiver, TextureDrawer {
    private NodeGraph pipeline;
    /**
     * Set whenever the receiver list changes or markDirty is called; outputTexture clears it and
     * uses it to force a readiness check on a receiver.
     */
    private boolean dirty;
    private final RenderThread renderState;
    private final List<DispatchListener> listeners;
    /**
     * A frame is accepted only when its timestamp equals this value and the value is positive; the
     * initial -1 rejects every frame until setTargetId is called with a positive id.
     */
    private int targetId;
    private final List<RenderStage> outputReceivers;
    private CallbackHub callbacks;
    /**
     * Guards outputReceivers and the GL setup and release of receivers in addOutputReceiver,
     * outputTexture, onEnginePrepared, onEngineStopBefore and the fallback branch of
     * removeOutputReceiver.
     */
    private final Object lock;
    /**
     * When false, the handle methods still add receivers to the list or drop them from it, but
     * they neither set them up nor release them.
     */
    private volatile boolean hasEglListener;
    /**
     * One object reused for every frame: dispatchTexture overwrites its fields in place. It is
     * created by prepareEffects and nulled by releaseEffects, so frames outside that window skip
     * the data listeners.
     */
    private PipelineState effectFrameData;
    /**
     * Number of receivers that are both active and finished. onEnginePrepared recounts it from
     * zero, and the handle methods adjust it while the render state is running; when it is above
     * one, outputTexture checks readiness for every receiver.
     */
    private int glReceiverCount;

    /**
     * Inner drawer placed after the FrameNotifier in the drawers list; it does the per-frame work
     * for data listeners, processors, FBO acquisition and dispatch listeners.
     */
    private TextureDrawer textureDrawer = new TextureDrawer() {
        private void detectedData(FrameRecord detectedBuffer) {
            // The detect result, its payload and a graph must all exist, or no processor sees this
            // frame here.
            if (detectedBuffer.target == null || detectedBuffer.target.result == null
                    || pipeline == null) {
                return;
            }
            DetectResult result = detectedBuffer.target;
            DetectionRunner.DetectionResult data = (DetectionRunner.DetectionResult) result.result;
            ArrayList<NodeProcessor> processors = pipeline.getProcessors();
            int size = processors.size();
            for (int i = 0; i < size; i++) {
                NodeProcessor nodeProcessor = processors.get(i);
                // Each processor looks up its value in the detection results by its own output
                // key.
                Object value = data.results.get(processors.get(i).getOutputKey());
                // The released flag is read on every iteration, so processors get values only
                // while the frame is not released.
                if (!detectedBuffer.released) {
                    nodeProcessor.consume(value);
                }
            }
        }

        private void dispatchTexture(FrameRecord bufferData) {
            if (pipeline == null) {
                return;
            }
            // Without prepared effects, that is before onEnginePrepared or after
            // onEngineStopBefore, the frame is not copied and data listeners are skipped; logging
            // only adds an info line.
            if (effectFrameData == null) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "onDispatchTexture mEffectFrameData is null.");
                    return;
                }
                return;
            }
            // The frame's size, flags and buffers are copied into the shared state before any
            // listener runs, so each DataListener sees the same snapshot for this frame,
            // overwritten again on the next one.
            effectFrameData.enabled = bufferData.released;
            effectFrameData.width = bufferData.width;
            effectFrameData.height = bufferData.height;
            effectFrameData.flags.copyFrom(bufferData.flagState);
            effectFrameData.byteState.copyFrom(bufferData.outputBuffer);
            effectFrameData.bufferState.copyFrom(bufferData.inputBytes);
            bufferData.timer.startProcess("render_texture_callback");
            // Only outputs that implement DataListener are called; other listener types in the
            // graph's outputs are ignored here.
            ArrayList<BaseListener> detectOutputs = pipeline.getOutputs();
            for (int i = 0; i < detectOutputs.size(); i++) {
                if (detectOutputs.get(i) instanceof DataListener) {
                    // Wall-clock time is read only when method timing is enabled; otherwise start
                    // stays 0 and nothing is logged.
                    long start = MethodTimeUtils.isTimingEnabled() ? System.currentTimeMillis() : 0L;
                    ((DataListener) detectOutputs.get(i)).onDataReceived(effectFrameData);
                    if (MethodTimeUtils.isTimingEnabled()) {
                        MethodTimeUtils.logMethodTime(detectOutputs.get(i), "onTextureCallback", start);
                    }
                }
            }
            bufferData.timer.endProcess("render_texture_callback");
        }

        private void acquireFbo(FrameRecord data, FboCache fboCache) {
            Fbo fbo = data.texture;
            // The hub receives the current texture and the cache, and its return value replaces
            // the frame's texture, so every later step and consumer sees the returned FBO.
            data.texture = callbacks.acquireFbo(data, fbo, fboCache);
        }

        private void sendToConsumers(FrameRecord bufferData) {
            DetectResult target = bufferData.target;
            if (target == null) {
                return;
            }
            DetectionRunner.DetectionResult data = (DetectionRunner.DetectionResult) target.result;
            // A missing payload or graph means no processor runs in this pass.
            if (data == null || pipeline == null) {
                return;
            }
            ArrayList<NodeProcessor> processors = pipeline.getProcessors();
            int size = processors.size();
            for (int i = 0; i < size; i++) {
                NodeProcessor processor = processors.get(i);
                // Disabled processors are skipped entirely, so they get neither a value nor a
                // timer span.
                if (!processor.isEnabled()) {
                    continue;
                }
                Object value = data.results.get(processors.get(i).getOutputKey());
                long start = MethodTimeUtils.isTimingEnabled() ? System.currentTimeMillis() : 0L;
                // Per-processor timer spans, keyed by processor name, are recorded only while
                // TimeController.enabled is set.
                if (TimeController.enabled) {
                    bufferData.timer.startProcess(processor.getName());
                }
                // Unlike detectedData, this call also passes the frame along with the looked-up
                // value.
                processor.consumeAs(value, bufferData);
                if (TimeController.enabled) {
                    bufferData.timer.endProcess(processor.getName());
                }
                if (MethodTimeUtils.isTimingEnabled()) {
                    MethodTimeUtils.logMethodTime(processors.get(i), "send", start);
                }
            }
        }

        @Override
        public void drawTexture(FrameRecord bufferData, FboCache fboCache) {
            // Same target check as outputTexture: with targetId 7, a frame whose timestamp is 7
            // passes and one with 8 is dropped with a log line.
            if (!matchesTargetId(bufferData.timestamp)) {
                CameraLogger.log(TAG, "outputTexture stream data is invalid stream");
                return;
            }
            if (CameraLogSwitch.isEnabled()) {
                CameraLogSwitch.debug(TAG, "drawTexture start");
            }
            // Data listeners get the copied frame state first. Processors then consume values with
            // the frame, and the callback hub may replace the texture. Processors consume again
            // without the frame, and dispatch listeners are told last.
            dispatchTexture(bufferData);
            if (CameraLogSwitch.isEnabled()) {
                CameraLogSwitch.debug(TAG, "drawTexture onDispatchDetectedData");
            }
            sendToConsumers(bufferData);
            if (CameraLogSwitch.isEnabled()) {
                CameraLogSwitch.debug(TAG, "drawTexture rendererExecute");
            }
            acquireFbo(bufferData, fboCache);
            detectedData(bufferData);
            // Dispatch listeners receive the detect result and the frame's released flag, in
            // registration order.
            int length = listeners.size();
            for (int i = 0; i < length; i++) {
                listeners.get(i).onFrameReady(bufferData.target, bufferData.released);
            }
            if (CameraLogSwitch.isEnabled()) {
                CameraLogSwitch.debug(TAG, "drawTexture complete");
            }
        }
    };
    /**
     * Built once in the constructor; its order makes the FrameNotifier receive each frame before
     * the inner drawer.
     */
    private List<TextureDrawer> drawers;
    private static final String TAG = "ConsumerDispatcher";

    /**
     * Called once per frame drawn by the inner drawer, after every processor step, with that
     * frame's detect result and released flag.
     */
    public interface DispatchListener extends RenderPartner.LifecycleListener {
        void onFrameReady(DetectResult result, boolean drawEnabled);
    }


    public ConsumerDispatcher(RenderThread renderState) {
        // Starts dirty so the first outputTexture pass checks its first receiver's readiness.
        this.dirty = true;
        this.listeners = new ArrayList<>();
        this.targetId = -1;
        this.lock = new Object();
        // textureDrawer is assigned by its field initializer before this body runs, so
        // createDrawers adds a non-null drawer.
        this.drawers = createDrawers();
        this.outputReceivers = new ArrayList<>();
        this.callbacks = new CallbackHub();
        this.renderState = renderState;
    }

    /**
     * Resolves each valid value node against the frame in graph order. Each node is wrapped in a
     * trace section and, when the frame carries a timer, a timer span named after the node.
     */
    private void runProcessors(FrameRecord bundle) {
        if (this.pipeline == null) {
            return;
        }
        ArrayList<ValueNode> nodes = this.pipeline.getValueNodes();
        int n = nodes.size();
        for (int i = 0; i < n; ++i) {
            ValueNode node = nodes.get(i);
            // Invalid nodes are skipped without trace or timer entries.
            if (!node.isValid()) continue;
            String tag = node.getName();
            TraceUtils.beginTrace(tag);
            if (bundle.timer != null) {
                bundle.timer.startProcess(tag);
            }
            long processStartTime = MethodTimeUtils.isTimingEnabled() ? System.currentTimeMillis() : 0L;
            node.resolve(bundle);
            if (MethodTimeUtils.isTimingEnabled()) {
                MethodTimeUtils.logMethodTime(nodes.get(i), "processTexture", processStartTime);
            }
            if (bundle.timer != null) {
                bundle.timer.endProcess(tag);
            }
            TraceUtils.endTrace();
        }
    }

    /**
     * Compares after widening targetId to long; a zero or negative target never matches, whatever
     * the timestamp.
     */
    private boolean matchesTargetId(long timestamp) {
        return this.targetId > 0 && timestamp == ((long) this.targetId);
    }

    private void handleRemoveReceiver(RenderStage stage) {
        CameraLogger.log(TAG, "handleRemoveOutputReceiver");
        // Removing a stage that is not listed only logs, leaving dirty and glReceiverCount
        // unchanged.
        if (!this.outputReceivers.remove(stage)) {
            CameraLogger.log(TAG, "handleRemoveOutputReceiver failed, it is not exist!");
            return;
        }
        // Mirrors the increments in handleAddReceiver and onEnginePrepared, so the count covers
        // only active and finished receivers.
        if (stage.isActive() && stage.isFinished()) {
            this.glReceiverCount--;
        }
        this.dirty = true;
        // When the render state is not running, the stage is dropped from the list but no GL
        // release or sink clearing happens.
        if (!this.renderState.isRunning()) {
            if (CameraLogger.isEnabled()) {
                String threadName = this.renderState.getThreadName();
                CameraLogger.log(TAG, "the curr state is " + threadName + ",it isn't required to release the output gl resource");
                return;
            }
            return;
        }
        if (this.hasEglListener) {
            stage.release();
        } else if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(TAG, "remove a receiver success,but eglEngineListener is not exists,do not notify outputReceiver to release gl resource");
        }
        // Once the last receiver is gone, the render state's sinks are cleared.
        if (this.outputReceivers.size() == 0) {
            this.renderState.clearSinks();
        }
    }

    private void handleAddReceiver(RenderStage stage) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "handleAddOutputReceiver:" + stage);
        }
        // A duplicate is rejected before dirty is set, so re-adding the same stage changes
        // nothing.
        if (this.outputReceivers.contains(stage)) {
            CameraLogger.log(TAG, "handleAddOutputReceiver failed, it was added!");
            return;
        }
        this.dirty = true;
        this.outputReceivers.add(stage);
        // Not running: the stage stays listed but is not set up; onEnginePrepared later sets up
        // every listed receiver.
        if (!this.renderState.isRunning()) {
            if (CameraLogger.isEnabled()) {
                String threadName = this.renderState.getThreadName();
                CameraLogger.log(TAG, "the curr state is " + threadName + ",it isn't required to release the output gl resource");
                return;
            }
            return;
        }
        if (this.hasEglListener) {
            if (stage.isActive() && stage.isFinished()) {
                this.glReceiverCount++;
            }
            // Sets up the stage with the render state's GL context, falling back to its GL surface
            // when the context is null.
            stage.setup(this.renderState.getGlContext() == null ? this.renderState.getGlSurface() : this.renderState.getGlContext());
            return;
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(TAG, "add a receiver success,but eglEngineListener is not exists,do not notify outputReceiver to prepare gl resource");
        }
    }

    /**
     * Creates fresh shared state for dispatchTexture and tells every DataListener output that data
     * is starting.
     */
    private void prepareEffects() {
        this.effectFrameData = new PipelineState();
        if (this.pipeline == null) {
            return;
        }
        ArrayList<BaseListener> detectOutputs = this.pipeline.getOutputs();
        for (int i = 0; i < detectOutputs.size(); i++) {
            if (detectOutputs.get(i) instanceof DataListener) {
                ((DataListener) detectOutputs.get(i)).onDataStart();
            }
        }
    }

    /**
     * Clears the shared state first so dispatchTexture returns early from then on, then tells
     * every DataListener output that data has stopped.
     */
    private void releaseEffects() {
        this.effectFrameData = null;
        if (this.pipeline == null) {
            return;
        }
        ArrayList<BaseListener> detectOutputs = this.pipeline.getOutputs();
        for (int i = 0; i < detectOutputs.size(); i++) {
            if (detectOutputs.get(i) instanceof DataListener) {
                ((DataListener) detectOutputs.get(i)).onDataStop();
            }
        }
    }

    private List<TextureDrawer> createDrawers() {
        List<TextureDrawer> result = new ArrayList<>();
        FrameNotifier frameNotifier = new FrameNotifier();
        result.add(frameNotifier);
        frameNotifier.setListener(new FrameNotifier.Listener() {
            @Override
            public void onFrameRecord(FrameRecord record) {
                // A missing record, or one whose output buffer has no bytes, does not run the
                // value nodes.
                if (record == null || record.outputBuffer.bytes == null) {
                    return;
                }
                runProcessors(record);
            }
        });
        result.add(this.textureDrawer);
        return result;
    }

    /**
     * Forces the next outputTexture pass to run the readiness check on its first receiver.
     */
    public void markDirty() {
        this.dirty = true;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setPipeline(NodeGraph graph) {
        this.pipeline = graph;
    }

    public void addCallback(CallbackHub.Listener listener) {
        this.callbacks.addListener(listener);
    }

    public void addDispatchListener(DispatchListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Forwards scene shader info to every FrameListener output of the graph in order, timing each
     * call when method timing is on.
     */
    public void onSceneChanged(ShaderInfo shaderInfo) {
        if (this.pipeline == null) {
            return;
        }
        ArrayList<BaseListener> detectOutputs = this.pipeline.getOutputs();
        for (int i = 0; i < detectOutputs.size(); i++) {
            if (detectOutputs.get(i) instanceof FrameListener) {
                long processStartTime = MethodTimeUtils.isTimingEnabled() ? System.currentTimeMillis() : 0L;
                ((FrameListener) detectOutputs.get(i)).onFrame(shaderInfo);
                if (MethodTimeUtils.isTimingEnabled()) {
                    MethodTimeUtils.logMethodTime(detectOutputs.get(i), "renderProcessSceneChanged", processStartTime);
                }
            }
        }
    }

    @Override
    public void drawTexture(FrameRecord frame, FboCache fboCache) {
        // Passes the frame to each drawer in list order, so the FrameNotifier receives it before
        // the inner drawer.
        int length = this.drawers.size();
        for (int i = 0; i < length; i++) {
            this.drawers.get(i).drawTexture(frame, fboCache);
        }
    }

    /**
     * Under the lock, a stage is handled at once when the render state reports empty, or posted to
     * the render thread when posting succeeds. Otherwise it is only listed and marked dirty,
     * leaving GL setup to onEnginePrepared.
     */
    public void addOutputReceiver(final RenderStage stage) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "begin addOutputReceiver");
        }
        long start = System.currentTimeMillis();
        synchronized (this.lock) {
            if (this.renderState.isEmpty()) {
                handleAddReceiver(stage);
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "added in this render thread");
                }
            } else if (!postToRenderThread(new Runnable() {
                @Override
                public void run() {
                    handleAddReceiver(stage);
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "added in render thread");
                    }
                }
            })) {
                // Returning on a duplicate here exits before the cost-time log.
                if (this.outputReceivers.contains(stage)) {
                    CameraLogger.log(TAG, "handleAddOutputReceiver failed, it was added!");
                    return;
                }
                this.dirty = true;
                this.outputReceivers.add(stage);
            }
        }
        if (CameraLogger.isEnabled()) {
            long cost = System.currentTimeMillis() - start;
            CameraLogger.log(TAG, "addOutputReceiver cost time:" + cost);
        }
    }

    public void addFrameCallback(RenderTexturePrograms eglEffects) {
        this.callbacks.addTexturePrograms(eglEffects);
    }

    /**
     * Under the lock, sends the frame to each receiver in list order, after dropping frames whose
     * timestamp does not match targetId. Each receiver gets a timer span named after it when the
     * frame carries a timer.
     */
    @Override
    public void outputTexture(RenderTexturePrograms textureProgram, FrameRecord renderBundle, int targetId) {
        if (!matchesTargetId(renderBundle.timestamp)) {
            CameraLogger.log(TAG, "outputTexture stream data is invalid stream");
            return;
        }
        synchronized (this.lock) {
            int size = this.outputReceivers.size();
            for (int i = 0; i < size; i++) {
                RenderStage stage = this.outputReceivers.get(i);
                if (renderBundle.timer != null) {
                    renderBundle.timer.startProcess(stage.getName());
                }
                boolean dirty = this.dirty;
                // After a receiver change, or with several GL receivers, the receiver's context must be made current
                if (dirty || this.glReceiverCount > 1) {
                    // Only the first receiver of a pass clears dirty, so later receivers in that
                    // pass are checked only when glReceiverCount is above one. For example, with
                    // dirty set, two receivers and a count of 1, only the first is checked.
                    if (dirty) {
                        this.dirty = false;
                    }
                    // An active, finished receiver that reports not ready does not process this
                    // frame.
                    if (stage.isActive() && stage.isFinished() && !stage.isReady()) {
                        CameraLogger.logInfo(TAG, "onOutPutTexture makeCurrent failed!" + stage);
                        continue;
                    }
                }
                stage.process(textureProgram, renderBundle, targetId);
                if (renderBundle.timer != null) {
                    renderBundle.timer.endProcess(stage.getName());
                }
            }
        }
    }

    /**
     * Sets up every listed receiver with the new EGL core and recounts glReceiverCount from zero.
     * The shared effect state is then prepared outside the lock.
     */
    public void onEnginePrepared(EglCore eglCore) {
        synchronized (this.lock) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "[LifeCycle]start onEnginePrepareAfter");
            }
            int size = this.outputReceivers.size();
            this.glReceiverCount = 0;
            // The stats timer named internal_init is signalled before and after the setup loop.
            StatsRegistry.getInstance().getStatsListener().onTimer("internal_init");
            for (int i = 0; i < size; i++) {
                RenderStage stage = this.outputReceivers.get(i);
                stage.setup(eglCore);
                if (stage.isActive() && stage.isFinished()) {
                    this.glReceiverCount++;
                }
            }
            StatsRegistry.getInstance().getStatsListener().onTimer("internal_init");
        }
        prepareEffects();
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[LifeCycle]end onEnginePrepareAfter");
        }
    }

    public void setEglListenerReady(boolean ready) {
        this.hasEglListener = ready;
    }

    public void addCallbacks(RenderConsumer.Renderer... entries) {
        this.callbacks.addAll(entries);
    }

    /**
     * Posts the task and returns true only when the render state reports paused. Otherwise nothing
     * is posted, and callers handle the change themselves.
     */
    protected boolean postToRenderThread(Runnable task) {
        if (this.renderState.isPaused()) {
            this.renderState.postTask(task);
            return true;
        }
        return false;
    }

    /**
     * Releases the effect state first, so dispatchTexture stops copying frames, then releases
     * every listed receiver. The list itself is kept, so onEnginePrepared can set the same
     * receivers up again.
     */
    public void onEngineStopBefore() {
        synchronized (this.lock) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "[LifeCycle]start onEngineStopBefore");
            }
            releaseEffects();
            StatsRegistry.getInstance().getStatsListener().onTimer("internal_release");
            for (RenderStage output : this.outputReceivers) {
                output.release();
            }
            StatsRegistry.getInstance().getStatsListener().onTimer("internal_release");
        }
    }

    public void removeCallback(CallbackHub.Listener listener) {
        this.callbacks.removeListener(listener);
    }

    public void removeOutputReceiver(final RenderStage stage) {
        long start = Clock.nanoTime();
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[MainLock]removeOutputReceiver begin :" + Thread.currentThread().getName() + " obj:" + stage);
        }
        // Unlike addOutputReceiver, this direct path runs without holding the lock.
        if (this.renderState.isEmpty()) {
            handleRemoveReceiver(stage);
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "removed in this render thread");
            }
        } else {
            // The caller waits on the barrier until the render thread has removed the receiver
            final CyclicBarrier barrier = new CyclicBarrier(2);
            // The barrier has two parties, the calling thread and the posted task; neither await
            // returns until both have arrived.
            if (postToRenderThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(ConsumerDispatcher.TAG, "removeOutputReceiver post run:" + stage);
                        }
                        handleRemoveReceiver(stage);
                        if (CameraLogger.isEnabled()) {
                            CameraLogger.log(ConsumerDispatcher.TAG, "removed in render thread");
                        }
                    } catch (Throwable th) {
                        // Even when the removal throws, the task reaches the barrier before
                        // rethrowing, so the waiting caller is released.
                        try {
                            barrier.await();
                        } catch (InterruptedException e3) {
                            CameraLogger.logException(ConsumerDispatcher.TAG, e3);
                            e3.printStackTrace();
                        } catch (BrokenBarrierException e4) {
                            CameraLogger.logException(ConsumerDispatcher.TAG, e4);
                            e4.printStackTrace();
                        }
                        throw th;
                    }
                    try {
                        barrier.await();
                    } catch (InterruptedException e) {
                        CameraLogger.logException(ConsumerDispatcher.TAG, e);
                        e.printStackTrace();
                    } catch (BrokenBarrierException e2) {
                        CameraLogger.logException(ConsumerDispatcher.TAG, e2);
                        e2.printStackTrace();
                    }
                }
            })) {
                try {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(TAG, "[MainLock]removeOutputReceiver wait");
                    }
                    // Blocks until the posted task has finished its removal and reached the
                    // barrier; interruption or a broken barrier is logged and the method carries
                    // on.
                    barrier.await();
                } catch (InterruptedException e) {
                    CameraLogger.logException(TAG, e);
                    e.printStackTrace();
                } catch (BrokenBarrierException e2) {
                    CameraLogger.logException(TAG, e2);
                    e2.printStackTrace();
                }
            } else {
                // When posting fails, the stage is only dropped from the list and marked dirty,
                // with no GL release or sink clearing.
                synchronized (this.lock) {
                    if (this.outputReceivers.remove(stage)) {
                        this.dirty = true;
                    }
                }
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "remove outputReceiver but gl thread not create, removed in this thread");
                }
            }
        }
        if (CameraLogger.isEnabled()) {
            long cost = Clock.nanoTime() - start;
            CameraLogger.log(TAG, "[MainLock]removeOutputReceiver cost time:" + Clock.nanosToMillis(cost));
        }
    }

    public void start() {
        this.callbacks.start();
    }

    public void stop() {
        this.callbacks.stop();
    }
}
