/*
 * Runs the AI engine over each camera frame in two passes and fans the results out to the graph's
 * AiEngineListener source nodes. computeValue wraps the frame's pixels in an engine frame, lets
 * every listener enable options through prepareFrame, and runs the detect engine only if one of
 * them asked. consumeAs hands frame and result to every listener; then, when a track engine
 * exists, it runs a texture-based pass through the active AiEngineDetector modules and finally
 * releases the images. onCreateWithState builds the engines and attaches listeners with the
 * register thread, and onTimestamp ties GPU registration and detector start and stop to the render
 * thread's EGL callbacks. attachGraph must come first, because every listener walk and the render
 * input lookup read the stored graph.
 */
package com.lanredor.makeup.library.camerakit.aiengine;

import android.content.Context;
import android.os.Bundle;

import com.lanredor.library.camera.CameraHost;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.AbstractNode;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.graph.SourceNode;
import com.lanredor.library.camera.listener.CameraStateListener;
import com.lanredor.library.camera.listener.base.BaseListener;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.arch.data.model.FrameState;
import com.lanredor.library.renderarch.arch.engine2.EglListener;
import com.lanredor.library.renderarch.arch.engine2.EngineThread;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraRenderInput;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.mtlab.MTAiInterface.MTAiEngineResult;
import com.lanredor.mtlab.MTAiInterface.MeituAiEngine;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineEnableOption;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineImage;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runs the AI engine on camera frames and dispatches the results to the AI engine listeners of the pipeline.
 */
public class AiEngineDetectProvider extends AbstractNode implements CameraStateListener {

    /**
     * Also serves as the node name and the output key through getDefaultName.
     */
    private static final String TAG = "AiEngineDetectProvider";

    /**
     * Created in onCreateWithState and run on the byte-based pass in computeValue.
     */
    private MeituAiEngine detectEngine;
    /**
     * One option object is reused for every frame, so it is cleared before listeners fill it in
     * again.
     */
    private MTAiEngineEnableOption detectOption;

    /**
     * Created only when some module is an active AiEngineDetector; while it is null, consumeAs
     * skips the texture pass and GPU register and unregister do nothing.
     */
    private MeituAiEngine trackEngine;
    private MTAiEngineEnableOption trackOption;

    /**
     * Set only when the engine's register call returns 0 and cleared only when unregister returns
     * 0, so repeated EGL callbacks never register twice and a failed call is attempted again on
     * the next callback.
     */
    private boolean gpuRegistered;

    /**
     * Varargs from the constructor; null entries are skipped when added to the graph and count as
     * inactive in isActiveModule.
     */
    private AiEngineModule[] modules;

    private NodeGraph pipeline;

    /**
     * Created and started in the constructor, handed to every listener in attach, and quit in
     * onDestroy.
     */
    private EngineThread registerThread = new EngineThread("AiEngineDetectProvider-RegisterThread");

    public static String getDefaultName() {
        return TAG;
    }

    /**
     * The register thread runs from construction on, whether or not the provider is ever attached
     * to a graph.
     */
    public AiEngineDetectProvider(AiEngineModule... modules) {
        this.modules = modules;

        registerThread.createThread();
        registerThread.startThread();
    }

    @Override
    public Object computeValue(FrameState state, Map<String, Object> attrs) {
        if (state == null) {
            return null;
        }
        MTAiEngineFrame detect = null;
        MTAiEngineResult detectResult = null;

        // detectResult is still null here, so consumeAs receives null and returns without
        // dispatching; this check guards both image paths in createImage.
        if (state.byteState.bytes == null) {
            CameraLogger.logInfo(TAG, "yuvData is null, please check data");
            return detectResult;
        }
        MTAiEngineImage image = null;

        image = createImage(state);

        detect = new MTAiEngineFrame();
        detect.colorImage = image;
        detect.captureFrame = state.flipped;
        // Drops options enabled for the previous frame before listeners enable this frame's.
        detectOption.clearOption();

        // When no listener asks, the engine is not run, but the frame is still returned with a
        // null result, so listeners still receive onResult(frame, null).
        if (detectAny(detect, detectOption))
            detectResult = detectEngine.run(detect, detectOption, 1);

        return new DetectResult(detect, detectResult);
    }

    /**
     * Dispatches the detection result and, when a track engine exists, runs the texture based detection.
     */
    @Override
    public void consumeAs(Object value, FrameRecord frameRecord) {

        // A null value from computeValue leaves frame null and ends the call here.
        DetectResult result = (DetectResult) value;
        MTAiEngineFrame frame = result == null ? null : result.frame;
        MTAiEngineResult doubleDetectResult = result == null ? null : result.result;
        if (frame == null) {
            return;
        }
        // Listeners see the byte-pass result before the texture pass; both passes read the same
        // frame, which is why the images are released only after both.
        dispatchResult(frame, doubleDetectResult);

        if (trackEngine != null) {
            // The current frame record's texture id is stored on the same frame the byte pass
            // used.
            runDetection(frame, frameRecord.texture.getTexture().getId());
        }

        if (frame.colorImage != null) {
            frame.colorImage.release();
        }
        if (frame.grayImage != null) {
            frame.grayImage.release();
        }
        frame.clearFrame();
    }

    /**
     * sends detection result to all concerned AiEngineModules.
     */
    private void dispatchResult(MTAiEngineFrame frame, MTAiEngineResult result) {
        // Visits listeners in the order of the graph's source list.
        forEachListener(new AiEngineConsumer<AiEngineListener>() {
            @Override
            public void accept(AiEngineListener listener) {
                listener.onResult(frame, result);
            }
        });
    }

    @Override
    public void attachGraph(NodeGraph converger) {
        super.attachGraph(converger);

        // Kept for forEachListener and onTimestamp; until this runs, getPipeline returns null and
        // both would fail.
        this.pipeline = converger;
    }

    @Override
    public void onCreate(CameraHost cameraHost) {

    }

    /**
     * Releases all listeners and quits the register thread.
     */
    @Override
    @Deprecated
    public void onDestroy(CameraHost cameraHost) {
        // Listeners are released before the register thread they were given is quit.
        forEachListener(new AiEngineConsumer<AiEngineListener>() {
            @Override
            public void accept(AiEngineListener listener) {
                listener.release();
            }
        });
        registerThread.quitThread();
    }

    @Override
    public void onTimestamp(final MTCamera cameraInput, long timestamp) {
        super.onTimestamp(cameraInput, timestamp);
        CameraRenderInput cameraRenderInput = null;

        // Takes the first CameraRenderInput among the graph outputs; without one the provider
        // cannot reach the render thread, so it fails immediately.
        for (BaseListener listener : getPipeline().getOutputs()) {
            if (listener instanceof CameraRenderInput) {
                cameraRenderInput = (CameraRenderInput) listener;
                break;
            }
        }

        if (cameraRenderInput == null) {
            throw new RuntimeException("You must add MTCameraRenderManager component to camera.");
        }

        // Captured for the anonymous listener, which reaches the provider's private state through
        // the static helpers at the bottom.
        final AiEngineDetectProvider provider = this;
        cameraRenderInput.getEglCore().getRenderThread().setSink(new EglListener() {
            @Override
            public void onEglCoreCreated(EglCore eglCore) {
                // The GPU environment is registered on the track engine before any detector's
                // onStart runs, so detectors start with the environment already in place.
                registerGpu(provider, getTrackEngine(provider));

                for (AiEngineModule module : getModules(provider)) {
                    if (isActiveModule(provider, module)) {
                        ((AiEngineDetector)module).onStart();
                    }
                }
            }

            @Override
            public void finishStop() {

            }

            @Override
            public void dispatchAlreadyPrepared() {

                // Mirror order of onEglCoreCreated: detectors stop before the GPU environment is
                // unregistered.
                for (AiEngineModule module : getModules(provider)) {
                    if (isActiveModule(provider, module)) {
                        ((AiEngineDetector)module).onStop();
                    }
                }
                unregisterGpu( provider, getTrackEngine(provider));
            }
        });

        // Modules are added to the graph only here, after the render sink is installed.
        for (AiEngineModule module : modules) {
            if (module != null) {
                getPipeline().addNode(module);
            }
        }
    }

    /**
     * An instance of engine library will be created.
     */
    @Override
    public void onCreateWithState(CameraHost host, Bundle savedInstanceState) {
        // Without a context no engine is built and listeners are never attached, so detectEngine
        // and detectOption stay null.
        Context context = host.getContext();
        if (context == null) {
            CameraLogger.logVerbose(TAG, "context is null");
            return;
        }

        detectEngine = new MeituAiEngine(context, 1);
        detectOption = new MTAiEngineEnableOption();

        // At most one track engine is made, however many detectors are active; for modules [plain,
        // activeA, activeB] it is created on activeA and the loop stops.
        for (AiEngineModule module : modules) {
            if (isActiveModule(module)) {
                trackEngine = new MeituAiEngine(context, 1);
                trackOption = new MTAiEngineEnableOption();
                break;
            }
        }
        final AiEngineDetectProvider provider = this;
        // Runs after both engines exist, so attach can pass the track engine along; it is null
        // when no active detector was found.
        forEachListener(new AiEngineConsumer<AiEngineListener>() {
            @Override
            public void accept(AiEngineListener listener) {
                listener.attach(provider, getRegisterThread(provider));
            }
        });
    }

    @Override
    public void consume(Object value) {

    }

    @Override
    public void onStart(CameraHost cameraHost) {

    }

    @Override
    public void onStartWithState(CameraHost cameraHost, Bundle savedInstanceState) {

    }

    @Override
    public void onResume(CameraHost host) {

    }

    @Override
    public void onResumeWithState(CameraHost cameraHost, Bundle savedInstanceState) {

    }

    @Override
    public void onPause(CameraHost host) {

    }

    @Override
    public String getName() {
        return getDefaultName();
    }

    @Override
    public String getOutputKey() {
        return getDefaultName();
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public NodeGraph getPipeline() {
        return this.pipeline;
    }

    public MeituAiEngine getDetectEngine() {
        return detectEngine;
    }

    public MeituAiEngine getTrackEngine() {
        return trackEngine;
    }

    /**
     * private utilities and static classes
     */

    private void forEachListener(AiEngineConsumer<AiEngineListener> consumer) {
        // A null source list turns every walk into a no-op, and sources that are not listeners are
        // skipped.
        ArrayList<SourceNode> nodes = getPipeline().getSources();
        if (nodes == null) {
            return;
        }
        int length = nodes.size();
        for (int i = 0; i < length; i++) {
            SourceNode node = nodes.get(i);
            if (node instanceof AiEngineListener) {
                consumer.accept((AiEngineListener) node);
            }
        }
    }

    private boolean detectAny(final MTAiEngineFrame frame, final MTAiEngineEnableOption option) {
        // A one-element array lets the anonymous consumer set the flag; the walk does not stop at
        // the first yes, so every listener's options go into the same run.
        final boolean[] any = {false};
        forEachListener(new AiEngineConsumer<AiEngineListener>() {
            @Override
            public void accept(AiEngineListener listener) {
                if (listener.prepareFrame(frame, option)) {
                    any[0] = true;
                }
            }
        });

        return any[0];
    }

    private boolean isActiveModule(AiEngineModule module) {
       // False for null or non-detector modules, which is what makes the casts to AiEngineDetector
       // after this check hold.
       return ((module instanceof AiEngineDetector) && ((AiEngineDetector)module).isActive());
    }

    /**
     * The track option is cleared on each call, and onDetected reaches every active detector
     * whether or not a run happened.
     */
    private void runDetection(MTAiEngineFrame detect, int textureId) {
        detect.frameTextureID = textureId;
        trackOption.clearOption();
        MTAiEngineResult trackResult = null;
        boolean anyDetect = false;

        // every active detector fills in the option before the single engine run
        for (AiEngineModule module : modules) {
            if (isActiveModule(module)) {
                if (((AiEngineDetector)module).shouldDetect(detect, trackOption)) {
                    anyDetect = true;
                }
            }
        }
        // Example: with two active detectors where A says no and B says yes, the engine runs once
        // and both receive its result; if both say no, both receive null.
        if (anyDetect) {
            trackResult = trackEngine.run(detect, trackOption, 1);
        }

        for (AiEngineModule module : modules) {
            if (isActiveModule(module)) {
                ((AiEngineDetector)module).onDetected(detect, trackResult);
            }
        }
    }

    /**
     * A dirty state is read from bufferState; any other state is read from byteState.
     */
    private MTAiEngineImage createImage(FrameState state) {
        MTAiEngineImage image = null;
        if (state.dirty) {
            // A direct buffer generally has no accessible backing array, so array() is only used
            // on the heap-buffer path.
            if (state.bufferState.buffer.isDirect()) {
                image = MTAiEngineImage.createImageFromFormatByteBuffer(
                        state.bufferState.width,
                        state.bufferState.height,
                        state.bufferState.buffer,
                        1,
                        state.bufferState.rotation,
                        state.bufferState.rowBytes);
            } else {
                image = MTAiEngineImage.createImageFromFormatByteArray(
                        state.bufferState.width,
                        state.bufferState.height,
                        state.bufferState.buffer.array(),
                        1,
                        state.bufferState.rotation,
                        state.bufferState.rowBytes
                );
            }
        } else {
            image = MTAiEngineImage.createImageFromFormatByteArray(
                    state.byteState.offset,
                    state.byteState.length,
                    state.byteState.bytes,
                    4,
                    state.byteState.rotation,
                    state.byteState.offset
            );
        }

        return image;
    }

    private void unregisterGpuEnvironment(MeituAiEngine engine) {
        // Does nothing when there is no track engine or nothing is registered; a non-zero return
        // keeps the flag set so a later call tries again.
        if ((engine != null)  && gpuRegistered) {
            String message = null;
            if (engine.unregisterGpuEnvironment() == 0) {
                gpuRegistered = false;
                message = "unregister gpu environment success.";
            } else
                message = "unregister gpu environment failed.";
            CameraLogger.log(TAG, message);
        }
    }

    private void registerGpuEnvironment(MeituAiEngine engine) {
        // Does nothing without a track engine or when already registered; a non-zero return leaves
        // the flag false.
        if ((engine != null) && !gpuRegistered) {
            String message = null;
            if (engine.registerGpuEnvironment() == 0) {
                gpuRegistered = true;
                message = "register gpu environment success.";
            } else {
                message = "register gpu environment failed.";
            }
            CameraLogger.log(TAG, message);
        }
    }

    /**
     * These package-level helpers let the anonymous EglListener in onTimestamp reach the
     * provider's private members.
     */
    static void unregisterGpu(AiEngineDetectProvider provider,MeituAiEngine engine) {
        provider.unregisterGpuEnvironment(engine);
    }

    static MeituAiEngine getTrackEngine(AiEngineDetectProvider provider) {
        return provider.getTrackEngine();
    }

    static void registerGpu(AiEngineDetectProvider provider, MeituAiEngine engine) {
        provider.registerGpuEnvironment(engine);
    }

    static boolean isActiveModule(AiEngineDetectProvider provider, AiEngineModule module) {
        return provider.isActiveModule(module);
    }

    static AiEngineModule[] getModules(AiEngineDetectProvider provider) {
        return provider.modules;
    }

    static EngineThread getRegisterThread(AiEngineDetectProvider provider) {
        return provider.registerThread;
    }

    /**
     * Pairs the engine frame with the detect result, which is null when no listener asked for a
     * run; consumeAs reads both fields directly.
     */
    public static class DetectResult {
        private MTAiEngineFrame frame;
        private MTAiEngineResult result;
        DetectResult(MTAiEngineFrame frame, MTAiEngineResult result) {
            this.frame = frame;
            this.result = result;
        }

        public MTAiEngineResult getResult() {
            return result;
        }
    }
}
