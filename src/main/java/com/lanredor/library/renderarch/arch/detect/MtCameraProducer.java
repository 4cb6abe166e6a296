/*
 * Connects the render thread's camera frames to detection and hands each frame on to the render
 * pipeline. The producer is either an image-reader producer or a YUV preview producer, and
 * isImageReaderMode() decides by runtime type, so setupYuvProducer() switches every mode check at
 * once. drawFrameToSurface() stores the frame in pendingInput, configures the producer with the
 * shared frameData and runs the GL detect step. It then ends in onBoundsChanged(), which copies
 * frameData and layer fields into the frame's config, clears pendingInput and dispatches the
 * frame. onPrepare() must run before frames are drawn, because it allocates previewBuffer and
 * registers this object as the producer's RegionListener.
 */
package com.lanredor.library.renderarch.arch.detect;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.lanredor.library.camera.graph.AbstractNode;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.graph.NodeProcessor;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.FrameBuffer;
import com.lanredor.library.renderarch.arch.GlConstants;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.RenderPartner;
import com.lanredor.library.renderarch.arch.RenderTexturePrograms;
import com.lanredor.library.renderarch.arch.Viewport;
import com.lanredor.library.renderarch.arch.data.model.FrameState;
import com.lanredor.library.renderarch.arch.data.model.layer.ItemState;
import com.lanredor.library.renderarch.arch.data.model.layer.LayerState;
import com.lanredor.library.renderarch.arch.data.model.layer.SessionState;
import com.lanredor.library.renderarch.arch.draw.DrawData;
import com.lanredor.library.renderarch.arch.draw.FrameTarget;
import com.lanredor.library.renderarch.arch.draw.RenderDrawFilter;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.listener.ErrorCallback;
import com.lanredor.library.renderarch.arch.listener.ExceptionListener;
import com.lanredor.library.renderarch.arch.listener.RegionListener;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;
import com.lanredor.library.renderarch.gl.Trace;
import com.lanredor.library.renderarch.gles.GlesSurface;
import com.lanredor.library.renderarch.gles.fbo.Fbo;
import com.lanredor.library.renderarch.gles.fbo.FboFactory;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Render producer that takes camera frames, runs detection on them and hands
 * them on to the render pipeline.
 */
public class MtCameraProducer extends RenderPartner implements RegionListener, FrameProducer {
    private static final String TAG = "MTCameraProducer";

    /**
     * Graph whose processors resumeDetect() and pauseDetect() start and stop; those methods
     * dereference it, so setNodeProviders() must be called first.
     */
    private NodeGraph nodeProviders;
    /**
     * Set by setPendingRestart() and consumed once by the next onPrepare(), which then swaps in a
     * YUV producer.
     */
    private boolean resumePending = false;
    /**
     * Capacity passed to the FrameBuffer constructor each time onPrepare() rebuilds previewBuffer.
     */
    private int bufferSize;

    /**
     * Passed to the producer's configure() as its detector, and takes back results given to
     * setFrameOutput().
     */
    private DetectionRunner processor;
    /**
     * True from the start of a detection pass until onBoundsChanged() dispatches successfully; a
     * -1 dispatch leaves it set until the next onPrepare() clears it.
     */
    private boolean detecting = false;

    /**
     * Created lazily by ensureGlResources(), which runs only on the YUV path;
     * drawTextureToPrimary() needs it to be non-null.
     */
    private RenderTexturePrograms primaryContext;
    /**
     * GL surface from the image-reader producer, recreated by ensureSurface() when the layer's
     * output size changes.
     */
    private GlesSurface surface;
    /**
     * 1x1 FBO whose id drawTextureToPrimary() uses as the draw target.
     */
    private Fbo offscreenSurface;
    private ErrorCallback outputListener;
    /**
     * Frame in flight: drawFrameToSurface() sets it and onBoundsChanged() reads and clears it, so
     * every frame that passes the running check must end in one onBoundsChanged() call.
     */
    private SessionState pendingInput;

    /**
     * Shared with the producer through configure(); the producer fills it and fillOutputFrame()
     * copies it out and then resets it.
     */
    private FrameState frameData = new FrameState();

    /**
     * Registered only on the image-reader producer; it reports code 16 to outputListener, if set,
     * and then falls back to a YUV producer.
     */
    private ExceptionListener errorCallback = new ExceptionListener() {
        @Override
        public void onException(Exception ex) {
            if (outputListener != null) {
                outputListener.onError(16, ex.toString());
            }

            // Fall back to the YUV preview pipeline.
            reinitYuvProducer(MtCameraProducer.this);
        }
    };
    /**
     * Rebuilt on every onPrepare() and released in onStop(); it is the draw target when the detect
     * step fails and the detector's renderer.
     */
    private FrameBuffer previewBuffer;
    /**
     * Created with 5 on first use, when the detect step succeeds in image-reader mode.
     */
    private FrameBuffer offscreenBuffer;
    private ImageProducer cameraProducer;
    /**
     * Width and height last passed to ensureSurface(), stored before the swap and compared against
     * to spot a size change.
     */
    private final IntSize surfaceSize = new IntSize();
    /**
     * Read and written only under stateLock; when true, drawFrameToSurface() skips detection.
     */
    private boolean detectEnabled = true;

    private ReadWriteLock stateLock = new ReentrantReadWriteLock();

    /**
     * The detector and its input and output holders are reused for every frame; runDetect()
     * overwrites their fields each time.
     */
    private RenderDrawFilter detector = new RenderDrawFilter();
    private DrawData detectInput = new DrawData();
    private FrameTarget detectOutput = new FrameTarget();
    /**
     * Single slot for the source texture id when the detected frame is drawn from src.
     */
    private final int[] textureIds = new int[1];
    private Viewport viewport = new Viewport();

    /**
     * cameraUseImageReader picks the producer; only the image-reader producer gets the queue limit
     * and the error listener, and previewSize becomes the preview buffer size.
     */
    public MtCameraProducer(RenderThread provider, boolean cameraUseImageReader, int imageReaderProducerDetectQueueMaxSize, int previewSize) {
        super(provider);
        bufferSize = previewSize;
        processor = new DetectionRunner();
        if (cameraUseImageReader) {
            CameraLogger.log(TAG, "use imageReader mode");
            cameraProducer = new ImageReaderProducer(imageReaderProducerDetectQueueMaxSize);
            ((ImageReaderProducer) cameraProducer).setListener(errorCallback);
        } else {
            CameraLogger.log(TAG, "use yuv mode");
            cameraProducer = new YuvPreviewDataProducer();
        }
    }

    /**
     * Does nothing in YUV mode. Example: a call with 1080x1920 stores 1080x1920, swaps to width
     * 1920 and height 1080, and creates the surface with (1080, 1920); a later 1920x1080 differs
     * from the stored size, so the surface is rebuilt even though the swapped size is the same.
     */
    private void ensureSurface(int width, int height) {
        if (!isImageReaderMode()) {
            return;
        }

        // Create the GL-backed image reader surface
        if (surface == null || width != surfaceSize.width || height != surfaceSize.height) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "[LifeCycle]Create imageReader surface star");
            }

            surfaceSize.width = width;
            surfaceSize.height = height;

            // Make width the longer edge
            if (width <= height) {
                int temp = width;
                width = height;
                height = temp;
            }

            // The old surface is released before the new one is created, so only one surface is
            // held at a time.
            if (surface != null) {
                surface.release();
                surface = null;
            }

            // Create the surface with the shorter edge first
            surface = ((ImageReaderProducer) cameraProducer).createSurface(provider.getGlContext(), provider.getHandler(), height, width);

            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "[LifeCycle]Create imageReader surface end prepare preview step(4/4)");
            }
        }
    }

    /**
     * Copies frameData and the layer's mesh, clip and flags into the frame's config. Bounds lock
     * only when they are not full size: (0,0,1,1) gives locked false, while (0.1,0,0.9,1), with
     * width 0.8, gives locked true; null gives the unlocked full rect.
     */
    private void fillOutputFrame(SessionState src, DetectResult source, RectF bounds) {
        ItemState config = src.config;
        config.inputState.copyFrom(frameData.byteState);
        config.outputState.copyFrom(frameData.bufferState);
        config.startTime = src.layer.timestamp;
        config.endTime = src.layer.mesh.lastUpdate;
        config.userData = frameData.userData;
        config.hidden = frameData.dirty;
        config.source = source;
        config.height = frameData.height;
        config.width = frameData.width;

        if (bounds != null) {
            config.locked = !(bounds.width() == 1.0f && bounds.height() == 1.0f);
            config.bounds.set(bounds);
        } else {
            config.locked = false;
            config.bounds.set(0, 0, 1, 1);
        }

        config.clipBounds.set(src.layer.mesh.bounds);
        config.rect.set(src.layer.rectInt);
        config.active = src.layer.visible;
        config.paused = src.layer.mesh.dirty;
        config.clip.copyFrom(src.layer.clip);
        config.flags.copyFrom(src.layer.flags);

        // Reset after copying, so the next frame does not inherit this frame's producer data.
        frameData.reset();
    }

    /**
     * Example: with viewport (0,0,720,1280), rotation 90, swapCoords false and scale 2, the width
     * and height swap to 1280 and 720, and glViewport gets (0,0,360,640). Rotation 0 with
     * swapCoords true swaps x and y twice, ending with the same viewport as rotation 90 with
     * swapCoords false.
     */
    private void drawFrame(FrameBuffer target, int[] textures, int textureTarget, FloatBuffer texCoords, float[] matrix, float[] set, Viewport v, float scale, int rotation, boolean swapCoords) {
        int x, y, width, height;
        if (rotation != 180 && rotation != 0) {
            x = v.x;
            y = v.y;
            width = v.width;
            height = v.height;
        } else {
            x = v.y;
            y = v.x;
            width = v.height;
            height = v.width;
        }

        float coordScale = scale;
        if (swapCoords) {
            int temp = x;
            x = y;
            y = temp;
        } else {
            int temp = width;
            width = height;
            height = temp;
        }

        // Width and height go in reversed positions here, which the swaps above take into account.
        GLES20.glViewport((int) (x / coordScale),
                (int) (y / coordScale),
                (int) (height / coordScale),
                (int) (width / coordScale));
        target.draw(
                GlConstants.vertices,
                texCoords,
                textures,
                textureTarget,
                0,
                matrix,
                set);
    }

    /**
     * Draws the source texture with the flip matrix into offscreenSurface; called only on the YUV
     * path, after ensureGlResources().
     */
    private void drawTextureToPrimary(Fbo source) {
        primaryContext.getPrimaryProgram().draw(
                GlConstants.vertices,
                GlConstants.texCoords,
                new int[]{source.getTexture().getId()},
                GLES20.GL_TEXTURE_2D,
                offscreenSurface.getId(),
                GlConstants.flipMatrix,
                GlConstants.identityMatrix);
    }

    /**
     * Loads the layer's slice, texture ids, coordinates and matrices into the reused detectInput,
     * with layer.height as the flags. The boolean it returns decides which inputs
     * drawFrameToSurface() draws from in image-reader mode.
     */
    private boolean runDetect(LayerState layer, Viewport slice, int[] resizedTextures, int indexCount, Fbo src, FloatBuffer texCoords, float[] matrix, float[] set) {
        DrawData input = detectInput;
        input.indices = resizedTextures;
        input.indexCount = indexCount;
        input.resources.copyFrom(slice);
        input.vertices = texCoords;
        input.matrix = matrix;
        input.texCoords = set;
        input.flags = layer.height;
        input.flipped = isImageReaderMode();

        FrameTarget output = detectOutput;
        output.texture = src;

        return detector.apply(input, output);
    }

    /**
     * Static helper that the anonymous errorCallback uses to reach setupYuvProducer().
     */
    static void reinitYuvProducer(MtCameraProducer self) {
        self.setupYuvProducer();
    }

    private boolean isDetectEnabled() {
        stateLock.readLock().lock();
        try {
            return detectEnabled;
        } finally {
            stateLock.readLock().unlock();
        }
    }

    /**
     * Mode follows the producer's runtime type, so it changes whenever setupYuvProducer() replaces
     * the producer.
     */
    private boolean isImageReaderMode() {
        return cameraProducer instanceof ImageReaderProducer;
    }

    /**
     * Create the YUV-based preview pipeline.
     */
    private void setupYuvProducer() {
        // Registers this object as listener on the new producer at once, so results from the next
        // frame reach onBoundsChanged().
        cameraProducer = new YuvPreviewDataProducer();
        cameraProducer.setDetectionListener(this);
        ensureGlResources();
    }

    /**
     * Idempotent: each resource is created only when it is null.
     */
    private void ensureGlResources() {
        if (offscreenSurface == null) {
            offscreenSurface = FboFactory.create(1, 1);
        }
        if (primaryContext == null) {
            primaryContext = new RenderTexturePrograms();
            primaryContext.initPrograms();
        }
    }

    /**
     * Inject the node providers that back the detection pipeline.
     */
    public void setNodeProviders(NodeGraph providers) {
        // The same graph backs the runner, the draw filter and the pause and resume loops.
        nodeProviders = providers;
        processor.setProvider(providers);
        detector.setCameraSource(providers);
    }

    /**
     * Prepares the camera frame for the render pipeline and starts detection on it.
     */
    public void drawFrameToSurface(SessionState source) {
        // Rejects the frame with -1 before pendingInput is touched, so no onBoundsChanged()
        // follows.
        if (!provider.isRunning()) {
            dispatchFrame(-1, source, "configEglSurfaceForImageReader but provider state is " + provider.getThreadName());
            return;
        }
        // Must be set before any branch below, because each branch ends in onBoundsChanged(),
        // which consumes it.
        pendingInput = source;
        LayerState layer = source.layer;
        ensureSurface(layer.mesh.outputMatrix.width, layer.mesh.outputMatrix.height);

        Trace.beginTrace("MTSurfaceFrame");

        Fbo src = source.texture;

        //update tracer for cameraProducer
        cameraProducer.setTracer(source.timer);

        // onBoundsChanged() checks the same condition, so the call just below always ends in a -1
        // dispatch.
        boolean applyGlProcessing = "STATE_PREPARE_FINISH".equals(state)
                && !stopping;
        if (!applyGlProcessing) {
            onBoundsChanged(null, null);
        } else {
            // layer.width is passed as the output orientation and layer.height as the input
            // rotation; runDetect() and drawFrame() also read layer.height as the rotation.
            cameraProducer.configure(processor, frameData, layer.mesh.inputMatrix, layer.mesh.outputMatrix, !layer.flags.visible, layer.width, layer.height, layer.rect, layer.clip.enabled, layer.mesh.visible);

            FloatBuffer texCoords = layer.mesh.texCoords == null ? GlConstants.texCoords : layer.mesh.texCoords;

            if (source.layer.clip.enabled) {
                StatsRegistry.getInstance().getStatsListener().onCounter("prepare_primary_context", 5);
            }

            // In YUV mode the result only goes to runDetect's filter; the success branch below is
            // used only in image-reader mode.
            boolean success = runDetect(layer, layer.mesh.transform, layer.mesh.indices, layer.mesh.indexCount, src, texCoords, layer.mesh.vertices, layer.mesh.matrix);

            if (!isImageReaderMode()) {
                drawTextureToPrimary(src);
            }

            if (source.layer.clip.enabled) {
                StatsRegistry.getInstance().getStatsListener().onCounter("copy_src", 6);
            }

            // When the flag is true, glFinish() completes the GL work and the frame is dispatched
            // at once with no result and full bounds; detecting stays false.
            boolean skip = isDetectEnabled();
            if (skip) {
                GLES20.glFinish();

                // Hand the frame on without detection.
                onBoundsChanged(null, null);
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logVerbose(TAG, "Skip detect to show preview faster");
                }
            } else {
                // Set before the frame is handed on, so isBusy() reports true until
                // onBoundsChanged() dispatches.
                detecting = true;
                if (isImageReaderMode()) {
                    ImageReaderProducer producer = (ImageReaderProducer) cameraProducer;
                    source.timer.startProcess("primary_imr_image_available");

                    int[] textureIds = this.textureIds;
                    Viewport viewport = layer.mesh.transform;
                    FloatBuffer coords = texCoords;
                    int inputTarget;
                    FrameBuffer renderBuffer;
                    float[] matrix;
                    float[] scaleAxis;
                    // On success the whole src texture, sized to src, goes through offscreenBuffer
                    // with the detector's rotation matrix. Otherwise the mesh's ids, normals,
                    // matrix and viewport go to previewBuffer, with mesh.indexCount as the texture
                    // target.
                    if (success) {
                        scaleAxis = detector.getRotationMatrix(layer.height);
                        matrix = GlConstants.outputTextureMatrix;
                        textureIds[0] = src.getTexture().getId();
                        this.viewport.set(0, 0, src.getWidth(), src.getHeight());
                        viewport = this.viewport;

                        if (offscreenBuffer == null) {
                            offscreenBuffer = new FrameBuffer(5);
                        }
                        renderBuffer = offscreenBuffer;
                        inputTarget = GLES20.GL_TEXTURE_2D;
                    } else {
                        scaleAxis = layer.mesh.normals;
                        matrix = layer.mesh.matrix;
                        textureIds = layer.mesh.indices;
                        inputTarget = layer.mesh.indexCount;
                        renderBuffer = previewBuffer;
                    }
                    drawFrame(renderBuffer,
                            textureIds,
                            inputTarget,
                            coords,
                            matrix,
                            scaleAxis,
                            viewport,
                            producer.getScale(),
                            layer.height,
                            layer.mesh.visible);
                    // Sends the drawn frame to the image-reader surface; no onBoundsChanged() call
                    // follows here in this mode, and the result comes through the listener
                    // registered in onPrepare().
                    surface.swapBuffers();
                } else {
                    // Submit all accumulated GL work for the YUV path.
                    GLES20.glFlush();
                }

                Trace.beginTrace("MTProcessData");
                // In YUV mode processFrame() waits for a camera frame or a stop and, on every
                // path, calls onBoundsChanged() on this object before it returns.
                if (!isImageReaderMode()) {
                    ((YuvPreviewDataProducer) cameraProducer).processFrame();
                }
                Trace.endTrace();
            }
        }
        Trace.endTrace();
    }

    public void setOutputListener(ErrorCallback listener) {
        this.outputListener = listener;
    }

    /**
     * Returns a detection result to the runner so it can be reused.
     */
    public void setFrameOutput(DetectResult item) {
        processor.releaseResult(item);
    }

    /**
     * Called when detection of the pending frame ends; dispatches the frame and
     * notifies the listeners.
     */
    @Override
    public void onBoundsChanged(DetectResult source, RectF bounds) {
        SessionState config = pendingInput;
        pendingInput = null;

        // Runs before the state check, so a rejected frame still carries a filled config.
        fillOutputFrame(config, source, bounds);

        boolean dispatch = "STATE_PREPARE_FINISH".equals(state)
                && !stopping;
        if (!dispatch) {
            dispatchFrame(-1, config, "onDetectProcessEnd send output frame return .the curr state is " + state + ",mIsStopping:" + stopping);
            return;
        }

        // detecting is cleared only after a successful dispatch, and the finish listeners are
        // notified in list order after that.
        dispatchFrame(0, config);
        detecting = false;

        List<LifecycleListener> observers = getListeners();
        for (int i = 0, size = observers.size(); i < size; i++) {
            if (observers.get(i) instanceof DetectFinishListener) {
                DetectFinishListener target = (DetectFinishListener) observers.get(i);
                target.onDetectFinish();
            }
        }
    }

    @Override
    public void prepareWithCallback(Runnable callback) {
        super.prepareWithCallback(callback);
    }

    /**
     * Null data clears the current color buffer and returns; frames arrive only in the prepared
     * state and are forwarded only to a YUV producer.
     */
    public void onYuvData(byte[] yuvData, int w, int h) {
        if (yuvData == null) {
            CameraLogger.logVerbose(TAG, "yuv data is null!!!");
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            return;
        }
        if (!"STATE_PREPARE_FINISH".equals(state)) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(TAG, "receive yuv data but producer state is " + state);
            }
            return;
        }
        // Forward the YUV frame to the producer that owns the camera input.
        if (!isImageReaderMode() && cameraProducer instanceof YuvPreviewDataProducer) {
            ((YuvPreviewDataProducer) cameraProducer).onYuvData(yuvData, w, h);
        }
    }

    /**
     * Returns true while a frame is being detected.
     */
    @Override
    public boolean isBusy() {
        return detecting;
    }

    @Override
    public String getState() {
        return state;
    }

    /**
     * In image-reader mode gives the producer back the input state and user data that
     * fillOutputFrame() copied into the config.
     */
    public void updateFrameParams(int needUpdate, SessionState input) {
        if (input != null && isImageReaderMode()) {
            ((ImageReaderProducer) cameraProducer).recycleBuffer(input.config.inputState, input.config.userData);
        }
    }

    /**
     * The producer stops before the base class, so no new camera frames arrive during shutdown.
     */
    @Override
    public void stopWithCallback(Runnable callback) {
        // Stop capture-side listeners so no more camera frames arrive.
        cameraProducer.stop();
        super.stopWithCallback(callback);
    }

    /**
     * When set, detection is skipped and frames are handed straight on to the preview.
     */
    public void setDetectEnabled(boolean enabled) {
        // Takes the write lock, so isDetectEnabled() never reads a value halfway through a change.
        stateLock.writeLock().lock();
        detectEnabled = enabled;
        stateLock.writeLock().unlock();
    }

    @Override
    public void prepare() {
        super.prepare();
    }

    @Override
    public void stop() {
        // Shutdown both the camera input and the downstream render pipeline.
        cameraProducer.stop();
        super.stop();
    }

    @Override
    protected void onPrepare() {
        // previewBuffer is rebuilt before the optional switch to YUV and before
        // detector.setRenderer(), so the detector always gets the fresh buffer.
        detecting = false;

        cameraProducer.setDetectionListener(this);
        if (previewBuffer != null) {
            previewBuffer.release();
        }
        previewBuffer = new FrameBuffer(bufferSize);
        // setupYuvProducer() registers the listener on the new producer again, replacing the
        // registration made just above on the old one.
        if (resumePending) {
            resumePending = false;
            setupYuvProducer();
        }

        detector.setRenderer(previewBuffer);

        if (!isImageReaderMode()) {
            ensureGlResources();
        }

        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[Lifecycle]yuv do not need crate surface mIsMadeOffScreenSurface ture");
        }
    }

    @Override
    protected void onStop() {
        // The producer is released but kept, so a later onPrepare() registers the listener on the
        // same instance again.
        if (previewBuffer != null) {
            previewBuffer.release();
            previewBuffer = null;
        }

        if (offscreenBuffer != null) {
            offscreenBuffer.release();
            offscreenBuffer = null;
        }

        if (cameraProducer != null) {
            cameraProducer.release();
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "[LifeCycle]release imageReader surface end stop preview step(4/4)");
            }
        }

        if (offscreenSurface != null) {
            offscreenSurface.release();
            offscreenSurface = null;
        }
        if (primaryContext != null) {
            primaryContext.release();
            primaryContext = null;
        }
        // The surface is only dropped here, so the next ensureSurface() creates a new one.
        surface = null;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void markStopping() {
        super.markStopping();
        // Marking a stop also stops the producer, which wakes a YUV producer waiting in
        // processFrame().
        cameraProducer.stop();
    }

    /**
     * Stops the current detection.
     */
    public void stopCurrentDetect() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "stopCurrDetect");
        }
        // Does nothing unless the render thread is running, and even then the image-reader
        // producer is left running.
        if (!provider.isRunning()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "setPreviewSize but failed,engine state is " + provider.getThreadName());
            }
            return;
        }
        //needn't stop imagereader producer
        if (!isImageReaderMode()) {
            cameraProducer.stop();
        }
    }

    /**
     * Switches to the YUV producer on the next prepare.
     */
    public void setPendingRestart() {
        resumePending = true;
    }

    /**
     * The runner resumes before the null check, so it stays resumed even when the node graph has
     * no processor list; only AbstractNode processors are started.
     */
    public void resumeDetect() {
        processor.resume();
        ArrayList<NodeProcessor> nodeProviders = this.nodeProviders.getProcessors();
        if (nodeProviders == null) {
            CameraLogger.logInfo(TAG, "resume detect but nodesProviders is null");
            return;
        }
        for (int i = 0; i < nodeProviders.size(); i++) {
            if (nodeProviders.get(i) instanceof AbstractNode) {
                ((AbstractNode) nodeProviders.get(i)).start();
            }
        }
    }

    public void pauseDetect() {
        // Mirrors resumeDetect(): the runner pauses first, then each AbstractNode processor is
        // stopped.
        processor.pause();
        ArrayList<NodeProcessor> nodeProviders = this.nodeProviders.getProcessors();
        if (nodeProviders == null) {
            CameraLogger.logInfo(TAG, "resume detect but nodesProviders is null");
            return;
        }
        for (int i = 0; i < nodeProviders.size(); i++) {
            if (nodeProviders.get(i) instanceof AbstractNode) {
                ((AbstractNode) nodeProviders.get(i)).stop();
            }
        }
    }

    public void clearDetectState() {
        processor.clearPendingNodes();
    }

    // Notified when detection of a frame has finished.
    public interface DetectFinishListener extends LifecycleListener {
        /**
         * Called after each successful dispatch of a frame, never after a -1 dispatch.
         */
        void onDetectFinish();
    }
}
