/*
 * Turns camera frame-available signals into filled per-frame session objects for the render
 * pipeline. A frame enters through RenderProxy.onFrameAvailable and passes a chain of state, busy,
 * enabled, capture and frame-rate checks. It then takes a SessionState from a fixed-size blocking
 * pool and has packRenderParams copy the CameraEngine's transform, layer, mesh and capture data
 * into it, together with an FBO texture sized to the surface. Callers hand sessions back with
 * returnBuffer. onPrepare must create the pool and the FBO cache before any frame arrives, and
 * onStop releases them. Setters mostly post their engine changes to another thread instead of
 * applying them directly.
 */
package com.lanredor.library.renderarch.arch.input;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.data.model.ShaderInfo;
import com.lanredor.library.renderarch.arch.data.model.layer.ClipState;
import com.lanredor.library.renderarch.arch.data.model.layer.LayerState;
import com.lanredor.library.renderarch.arch.data.model.layer.MeshBuffer;
import com.lanredor.library.renderarch.arch.data.model.layer.SessionState;
import com.lanredor.library.renderarch.arch.detect.FrameProducer;
import com.lanredor.library.renderarch.arch.input.camerainput.CameraEngine;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.gl.Clock;
import com.lanredor.library.renderarch.gl.FpsCounter;
import com.lanredor.library.renderarch.gl.Trace;
import com.lanredor.library.renderarch.gles.fbo.cache.FboSizeCacheWrap;
import com.lanredor.library.renderarch.gles.fbo.cache.FboTextureCache;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public abstract class CameraFrameInput extends InputBase {
    /**
     * Single proxy handed out by getRenderProxy, so frame callbacks and size updates reach this
     * instance's private handlers.
     */
    private RenderProxy proxy = new RenderProxy();

    /**
     * Groups the CameraEngine with the last posted frame timestamp and the pending capture
     * request, which stats holds until packRenderParams consumes it.
     */
    public static class CaptureState {
        private long timestamp;
        public final CameraEngine engine = new CameraEngine();
        private final ClipState stats = new ClipState();
    }

    /**
     * Number of SessionState objects made in onPrepare, and so the most frames that can be in
     * flight at once; a value below 1 makes the ArrayBlockingQueue constructor throw.
     */
    private int queueCapacity;
    private ArrayBlockingQueue<SessionState> produceQueue;

    /**
     * Keeps every session created, including those currently handed out, so onStop can release
     * their textures.
     */
    private final List<SessionState> buffers = new LinkedList<>();

    private final CaptureState captureState = new CaptureState();

    private FrameProducer producer;

    /**
     * Holds frame textures keyed by size, created in onPrepare and set to null in onStop.
     */
    private FboSizeCacheWrap fboPool;

    /**
     * Last surface size seen by packRenderParams, used to detect size changes;
     * RenderProxy.setCachedSize can also overwrite it.
     */
    private int cachedWidth;
    private int cachedHeight;

    /**
     * Set when a frame was refused because the producer was busy, so finishStop can replay it
     * through dispatchAlreadyPrepared.
     */
    private boolean needsRedraw;

    private boolean enabled = true;

    /**
     * Starts at -1 until setRenderMaxFps supplies a limit.
     */
    private final FpsCounter fpsLimiter = new FpsCounter(-1);

    public CameraFrameInput(RenderThread renderThread, int queueCapacity) {
        super(renderThread);
        this.queueCapacity = queueCapacity;
    }

    public class RenderProxy {

        final CameraFrameInput owner = CameraFrameInput.this;

        public void onFrameAvailable() {
            owner.handleFrameAvailable();
        }

        /**
         * Writing the cached size here stops packRenderParams from treating a surface of that size
         * (or its transpose) as a change, so the FBO cache is not cleared.
         */
        public void setCachedSize(int w, int h) {
            owner.cachedWidth = w;
            owner.cachedHeight = h;
        }
    }

    /**
     * When this returns true, handleFrameAvailable drops the frame rather than rendering it.
     */
    public boolean isFrameLimitReached() {
        return fpsLimiter.isDue();
    }

    public void throttleFrame() {
        fpsLimiter.onFrame();
    }

    private boolean isEnabled() {
        return enabled;
    }

    /**
     * Every early exit except the disabled case reports the frame with code -1, so downstream code
     * still gets one answer per signal.
     */
    private void handleFrameAvailable() {
        SessionState session;
        long startProduceInput = Clock.nanoTime();
        if (!state.equals("STATE_PREPARE_FINISH") || stopping) {
            dispatchFrame(-1, null, "handleFrameAvailable return .state:" + state);
            return;
        }

        if (!"STATE_PREPARE_FINISH".equals(producer.getState())) {
            dispatchFrame(-1, null, "handleFrameAvailable return ,producer state:" + producer.getState());
            return;
        }

        if (!provider.isRunning()) {
            dispatchFrame(-1, null, "handleFrameAvailable return,engine state :" + provider.getThreadName());
            return;
        }

        // The skipped frame is remembered in needsRedraw and replayed by finishStop.
        if (producer.isBusy()) {
            //如果上一次工作没有完成，等待上一次的回调
            needsRedraw = true;
            dispatchFrame(-1, null, null);
            return;
        }

        if (!isEnabled()) {
            return;
        }

        // A pending capture bypasses the frame-rate limit, so the capture frame is never dropped
        // as surplus.
        boolean waitSignal = updateTexImageIfNeeded();
        if (!waitSignal) {
            if (isFrameLimitReached()) {
                dispatchFrame(-1, null, "skip one frame");
                return;
            }
            throttleFrame();
        } else {
            StatsRegistry.getInstance().getStatsListener().onCounter("wait_capture", 3);
        }

        try {
            //获取可用的帧buffer
            session = produceQueue.take();
            // The previous frame's texture goes back into the pool before reset, because
            // packRenderParams acquires a fresh one for this frame.
            fboPool.recycle(session.texture);
            session.texture = null;
            session.reset();
            // Queue wait is timed from the moment the signal arrived, so blocking in take shows up
            // in take_queue.
            session.timer.startProcessAt("take_queue",startProduceInput);
            session.timer.endProcess("take_queue");
            session.timer.startProcess("primary_total");
            session.timer.startProcessAt("one_frame_handle",startProduceInput);
            if(waitSignal) {
                StatsRegistry.getInstance().getStatsListener().onCounter("take_frame_data", 4);
            }
        } catch (InterruptedException e) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logException(getTag(), e);
            }
            dispatchFrame(-1, null, e.getMessage());
            return;
        }

        // Subclass hook called after the session is reset and before packRenderParams fills it.
        onBufferTaken(session);

        packRenderParams(session);

        // A missing or zero-sized texture means the FBO pool could not supply a usable target, so
        // the frame is reported as failed.
        if (session.texture != null && session.texture.getWidth() > 0 && session.texture.getHeight() > 0) {
            // State is checked again because the input may have been stopped while take was
            // blocking.
            if (!state.equals("STATE_PREPARE_FINISH") || stopping) {
                dispatchFrame(-1, session, "frame available but surfaceEngine not prepared");
                return;
            }
            dispatchFrame(0, session);
            return;
        }else {
            CameraLogger.log(getTag(), "draw error!drawingFbo width or height equal zero! drawingFbo is null!!");
            dispatchFrame(-1, session, null);
            Trace.endTrace();
        }
    }

    // while a capture is pending, only the capture and preview texture sizes are re-applied
    private boolean updateTexImageIfNeeded() {
        boolean waitSignal = false;
        // The capture request placed by requestCapture stays in effect until packRenderParams
        // clears it.
        if (captureState.stats.enabled) {
            waitSignal = true;
            CameraLogger.log(getTag(), "skip updateTexImage when need capture");
            IntSize captureSize = captureState.engine.getCaptureSize();
            captureState.engine.updateCaptureSize(captureSize);
            IntSize previewSize = captureState.engine.getPreviewSize();
            captureState.engine.setPreviewTextureSize(previewSize.width, previewSize.height);
        }
        return waitSignal;
    }

    /**
     * Only acts if handleFrameAvailable turned a frame away while the producer was busy, and
     * clears the flag so it is replayed once.
     */
    public void finishStop() {
        if (needsRedraw) {
            //如果上一次即将返回的数据response未来得及处理
            needsRedraw = false;
            dispatchAlreadyPrepared();
        }
    }

    public void setRenderMaxFps(int fps) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "setRenderMaxFps:" + fps);
        }
        fpsLimiter.setFps(fps);
    }

    /**
     * Surface size is applied on the render thread, the same thread that reads it in
     * packRenderParams.
     */
    public void setSurfaceSize(final int width, final int height) {
        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                captureState.engine.setSurfaceSize(width, height);
            }
        });
    }

    public void setFrameTimestamp(final long timestamp) {
        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                captureState.timestamp = timestamp;
            }
        });
    }

    /**
     * If posting to the engine fails, both rectangles are set right away on the caller's thread.
     */
    public void setValidRect(final RectF rectF,final Rect rect) {
        if (!postToEngine(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getTag(), "handle setValidRect:" + String.valueOf(rectF));
                }
                captureState.engine.setValidRect(rectF);
                captureState.engine.setValidRect(rect);
            }
        }, "setValidRect")) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getTag(), "post setValidRect fail,set on other thread:" + rectF.toString());
            }
            captureState.engine.setValidRect(rectF);
            captureState.engine.setValidRect(rect);
        }
    }

    //将buffer返回到可用buffer队列
    public void returnBuffer(SessionState buffer) {
        // put blocks while the queue is full. A NullPointerException arises if the queue was never
        // created or the buffer is null; it is logged and the buffer is not queued.
        try {
            produceQueue.put(buffer);
        } catch (InterruptedException e) {
            e.printStackTrace();
            CameraLogger.logInfo(getTag(), "return fbo into produce queue failed");
        }catch (NullPointerException e){
            e.printStackTrace();
            CameraLogger.logInfo(getTag(), "return fbo into produce queue failed ,stageDataContainer is null");
        }
    }

    public void setDrawScene(final ShaderInfo scene) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getTag(), "setDrawScene scene:" + String.valueOf(scene));
                }
                captureState.engine.setDrawScene(scene);
            }
        },"setDrawScene");
    }

    public void setProducer(FrameProducer producer) {
        this.producer = producer;
    }

    /**
     * Records a one-shot capture request on the render thread; the next frame packed carries it
     * and clears it.
     */
    public void requestCapture(final InputCallbacks.FrameListener startRegion, final InputCallbacks.FrameListener endRegion, final int index, final IntSize size, final boolean dirty) {
        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getTag(), "need capture image " + String.valueOf(size));
                }
                // A null size keeps the engine's current capture size.
                final IntSize actualSize = size == null ? captureState.engine.getCaptureSize() : size;
                captureState.engine.setCaptureSize(actualSize.width, actualSize.height);
                captureState.stats.enabled = true;
                captureState.stats.startRegion = startRegion;
                captureState.stats.endRegion = endRegion;
                captureState.stats.index = index;
                captureState.stats.dirty = dirty;
                StatsRegistry.getInstance().getStatsListener().onCounter("triggered_capture",2);
            }
        });
    }

    /**
     * Called by finishStop to re-deliver a frame that was skipped while the producer was busy.
     */
    abstract public void dispatchAlreadyPrepared();

    public void setPreviewTextureSize(final int w, final int h) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getTag(), "setPreviewTextureSize w,h:" + w + "," + h);
                }
                captureState.engine.setPreviewTextureSize(w, h);
            }
        },"setPreviewTextureSize");
    }

    /**
     * Reads all per-frame values from the CameraEngine after updateFrame, so every session
     * reflects the latest camera frame.
     */
    protected void packRenderParams(SessionState session) {
        captureState.engine.updateFrame();//every frame render must be use latest update frame

        session.state.copyFrom(captureState.engine.getTransform());

        boolean showResult = false;
        // Transposed sizes count as unchanged: with 1080x1920 cached, a 1920x1080 surface leaves
        // the cache alone, but 720x1280 triggers a reset.
        if (!(cachedWidth == captureState.engine.getSurfaceWidth() && cachedHeight == captureState.engine.getSurfaceHeight()
                || (cachedHeight == captureState.engine.getSurfaceWidth() && cachedWidth == captureState.engine.getSurfaceHeight()))) {
            cachedWidth = captureState.engine.getSurfaceWidth();
            cachedHeight = captureState.engine.getSurfaceHeight();
            showResult = true;

        }
        if (showResult) {
            CameraLogger.log(getTag(), "clear cache");
            // The pool keeps only the new size and its transpose, so either orientation can be
            // acquired without another reset.
            fboPool.clearSizes();
            fboPool.addSize(cachedWidth, cachedHeight);
            fboPool.addSize(cachedHeight, cachedWidth);
            fboPool.clear();
        }
        LayerState layer = session.layer;
        layer.timestamp = captureState.timestamp;
        // Visible is true only on the frame where the surface size changed.
        layer.visible = showResult;

        // The flag is the inverse of the engine's mirror state.
        layer.flags.visible = !captureState.engine.isMirrored();

        layer.width = captureState.engine.getLayerWidth();
        layer.height = captureState.engine.getLayerHeight();
        layer.rect.set(captureState.engine.getRectF());
        layer.rectInt.set(captureState.engine.getRect());

        MeshBuffer mesh = layer.mesh;
        mesh.transform.copyFrom(captureState.engine.getTransformMatrix());
        mesh.bounds.set(captureState.engine.getBounds());
        mesh.dirty = captureState.engine.isDirty();
        mesh.texCoords = captureState.engine.getTexCoords();
        mesh.inputMatrix.copyFrom(captureState.engine.getInputMatrix());
        mesh.outputMatrix.set(captureState.engine.getSurfaceWidth(), captureState.engine.getSurfaceHeight());

        // Capture data is copied into the session's clip, and the request is cleared so only this
        // frame takes part in the capture.
        if (captureState.stats.enabled) {
            layer.clip.copyFrom(captureState.stats);
            // Locked only when the engine is both ready and mirrored.
            layer.clip.locked = captureState.engine.isReady() && captureState.engine.isMirrored();
            captureState.stats.enabled = false;
            captureState.engine.setValidRect(captureState.engine.getValidRect());
            CameraLogger.log(getTag(), "packRenderParamInfo SurfaceTextureSize w，h:" + captureState.engine.getCaptureSize().width+" " + captureState.engine.getCaptureSize().height);
        }

        // The texture always matches the current surface size, never the transposed size.
        session.texture = fboPool.acquire(captureState.engine.getSurfaceWidth(),captureState.engine.getSurfaceHeight());
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns whether the orientation change was posted; it is logged either way.
     */
    public boolean processDeviceOrientation(final int orientation) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "new processOrientation:" + orientation);
        }
        return postToEngine(new Runnable() {
            @Override
            public void run() {
                captureState.engine.setDeviceOrientation(orientation);
            }
        },"setDeviceOrientation");
    }

    public void setActivityOrientation(final int orientation) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                captureState.engine.setActivityOrientation(orientation);
            }
        },"setActivityOrientation");
    }

    public void setDisableAutoMirrorWhenCapturing(final boolean value) {
        postToEngine(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getTag(), "handle setDisableAutoMirrorWhenCapturing");
                }
                captureState.engine.setDisableAutoMirrorWhenCapturing(value);
            }
        },"setDisableAutoMirrorWhenCapturing");
    }

    public void setCameraFacing(final boolean facing) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getTag(), "setCameraFacing");
        }
        postToEngine(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getTag(), "setCameraFacing:" + facing);
                }
                captureState.engine.setCameraFacing(facing);
            }
        },"setCameraFacing");
    }

    /**
     * Applied directly on the caller's thread rather than posted.
     */
    public void setMirrorEnabled(boolean value) {
        captureState.engine.setMirrorEnabled(value);
    }

    @Override
    protected void onPrepare() {
        // Any pending replay from a previous run is dropped.
        needsRedraw = false;
        produceQueue = new ArrayBlockingQueue<SessionState>(queueCapacity);
        try {
            // Each session goes both into the queue, which hands out free ones, and into buffers,
            // which tracks all of them for release.
            for (int i = 0; i < queueCapacity; i++) {
                final SessionState stageDataContainer = new SessionState();
                produceQueue.put(stageDataContainer);
                buffers.add(stageDataContainer);
            }
        } catch (InterruptedException e) {
            CameraLogger.logException(getTag(), "[LifeCycle]init produce queue failed", e);
        }
        fboPool = new FboSizeCacheWrap(new FboTextureCache());
    }

    @Override
    protected void onStop() {
        // A pending capture is dropped so it cannot carry into the next prepare.
        captureState.stats.enabled = false;
        captureState.engine.setDrawScene(null);
        // Sessions still held outside the queue are reached through buffers, so their textures are
        // released as well.
        for (SessionState buffer : buffers) {
            if (buffer.texture != null) {
                buffer.texture.release();
                buffer.texture = null;
            }
        }
        buffers.clear();
        if (produceQueue != null) {
            produceQueue.clear();
        }
        if (fboPool != null) {
            fboPool.clear();
            fboPool = null;
        }
    }

    protected void onBufferTaken(final SessionState session) {
    }

    protected RenderProxy getRenderProxy() {
        return proxy;
    }
}
