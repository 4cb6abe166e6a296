/*
 * Feeds camera frames into a video encoder's input surface through OpenGL, acting as a render
 * stage attached to the camera input while recording runs. The encoder listener installed at
 * construction supplies the input surface and frame size when recording is prepared; its start and
 * stop callbacks attach and detach this stage and toggle surfaceReady. For each frame, process()
 * either draws at once through handleRecord or fences and queues the draw onto recordEngine, with
 * at most maxPendingCount frames in flight. setup() and release() create and destroy the GL
 * resources on that same engine, so setCameraInput must run before either of them.
 */
package com.lanredor.library.camera.component.videorecorder.encode;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.view.Surface;

import com.lanredor.library.camera.component.videorecorder.EventReporter;
import com.lanredor.library.camera.component.videorecorder.callback.MessageListener;
import com.lanredor.library.camera.component.videorecorder.timing.TimeStamper;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.FrameBuffer;
import com.lanredor.library.renderarch.arch.GlConstants;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.RenderTexturePrograms;
import com.lanredor.library.renderarch.arch.consumer.OutputTarget;
import com.lanredor.library.renderarch.arch.data.FrameHolder;
import com.lanredor.library.renderarch.arch.data.TimeController;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.arch.engine2.RenderHost;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.input.camerainput.AbstractCameraInput;
import com.lanredor.library.renderarch.arch.stage.RenderStage;
import com.lanredor.library.renderarch.gl.Clock;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gles.SurfaceRenderer;
import com.lanredor.library.renderarch.gles.fbo.Fbo;
import com.lanredor.library.renderarch.gles.fbo.FboFactory;
import com.lanredor.library.renderarch.gles.fbo.cache.FboCache;
import com.lanredor.library.renderarch.gles.fbo.cache.FboTextureCache;

import java.nio.FloatBuffer;
import java.util.HashSet;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.atomic.AtomicInteger;

public class EncodeTextureOutputReceiver extends RenderStage {

    static {
        TimeController.reportKeys.add("EncodeTextureOutputReceiver");
    }

    /**
     * Only consulted by isOnRenderThread to choose between releasing buffers directly and posting
     * the release.
     */
    private volatile RenderHost engineProvider;

    private SurfaceRenderer eglSurface;

    private MediaEncoder recorder;
    private WaterMarkSprite watermarkRenderer;
    private FrameHolder watermark;
    private RenderTexturePrograms texturePrograms;
    /**
     * Rotation in degrees of the recorded output. It is combined with each frame's own rotation in
     * drawTexture, so it should stay a multiple of 90.
     */
    private int rotation = 90;
    private Surface videoSurface;
    private AbstractCameraInput cameraInput;

    private volatile boolean discardFrames = false;
    private MediaEncoder.ExternalAudioSource frameListener;
    private MessageListener statusListener;

    private TimeStamper timestampMapper;

    /**
     * Nanoseconds cut from the start of the recording; setTimeOffsetMs converts from milliseconds.
     */
    private long timeOffset = 0;
    /**
     * First frame timestamp of the current recording; -1 until a frame arrives, and reset by the
     * encoder's start callback.
     */
    private long firstTimestamp = -1;
    private boolean watermarkEnabled = false;
    /**
     * Set whenever the GL context is rebuilt or a new watermark arrives, so the next drawn frame
     * recreates the watermark sprite.
     */
    private boolean watermarkDirty;
    private float recordSpeed = 1.f;

    private RectF cropRect;
    private IntSize cropSize;

    /**
     * True while pendingSurface holds a frame drawn by encodeFrame that the next process() call
     * must encode in place of the incoming texture.
     */
    private volatile boolean pendingDraw = false;
    private Fbo pendingSurface;
    private boolean mirror;
    //当前引擎异步化,引擎绘制线程和录制线程不是相同线程的才叫异步化(请使用唯一的变量判断)
    private volatile boolean asyncEnabled = true;
    //是否使用栅栏同步
    private volatile boolean fenceEnabled = true;

    private volatile boolean fenceError = false;

    /**
     * Thread that owns the encoder's EGL surface; handleRecord, setup and release all run their GL
     * work on it.
     */
    private volatile RenderThread recordEngine;
    private volatile OutputTarget outputTarget;
    /**
     * Two-party barrier that lets waitRecordThreadEnd block the caller until the record thread has
     * reached a posted task.
     */
    private final CyclicBarrier barrier = new CyclicBarrier(2);

    /**
     * Number of handleRecord tasks posted to recordEngine that have not yet finished; process()
     * drops frames once it reaches maxPendingCount.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    private volatile long maxPendingCount = 3;

    /**
     * Frame sizes for which one extra Fbo has already been handed to a pool; every new size adds
     * one buffer so queued frames do not starve the pool.
     */
    private final HashSet<IntSize> textureCache = new HashSet<>(16);

    /**
     * Reused lookup key so that checking textureCache does not allocate on every frame.
     */
    private final IntSize lookupSize = new IntSize();

    private final EncodeOutputReporter frameProcessor;
    private IntSize frameSize;

    /**
     * Minimum spacing in nanoseconds between encoded frames, derived from the encoder frame rate
     * when recording starts.
     */
    private float frameInterval;
    private float lastPts;
    private FboCache surfaceFactory;
    private volatile boolean surfaceReady;

    public EncodeTextureOutputReceiver(EventReporter reporter) {
        frameProcessor = new EncodeOutputReporter(reporter);
        initCallbacks();
    }

    private boolean viewportLogged = false;

    /**
     * Sets the GL viewport for the encoder surface. Without a crop it covers width×height. With a
     * crop, the viewport takes the crop buffer size and is shifted so the crop rectangle's origin
     * lands at 0, then pulled back so its far edge still reaches the target edge. Example: crop
     * top 0.2, cropSize height 1600, target height 1440, orientation 90: adjustY = -320, and
     * 1600-320 = 1280 < 1440, so adjustY becomes -160. The viewport then spans -160..1440.
     */
    private void applyViewport(int width, int height, int orientation) {
        RectF rect = cropRect;
        IntSize size = cropSize;
        if (rect == null || size == null) {
            GLES20.glViewport(0, 0, width, height);
            return;
        }

        float initX = rect.left;
        float initY = rect.top;
        // With orientation 0 the vertical offset is measured from the crop's bottom edge, because
        // GL viewports have their origin at the bottom-left.
        if (orientation == 0) {
            initY = 1.f - rect.bottom;
        }

        int w = size.width;
        int h = size.height;
        int adjustX = Math.round(-w * initX);
        int adjustY = Math.round(-h * initY);
        if (adjustX != 0 && w + adjustX < width) {
            adjustX += (width - w - adjustX);
        }
        if (adjustY != 0 && h + adjustY < height) {
            adjustY += (height - h - adjustY);
        }
        GLES20.glViewport(adjustX, adjustY, Math.max(w, width), Math.max(h, height));
        if (!viewportLogged && CameraLogger.isEnabled()) {
            viewportLogged = true;
            CameraLogger.log(getName(), "setRecordViewPort "
                    + adjustX + " " + adjustY + " " + w + " " + h + " " + width + " " + height + " " + orientation);
        }

    }

    /**
     * A sync handle counts as usable only if it is non-zero and is not one of the GL error codes;
     * process() passes GL_INVALID_VALUE on purpose when no fence was made, so that no wait
     * happens.
     */
    private static boolean isValidFence(long sync) {
        return sync != 0 && sync != GLES20.GL_INVALID_ENUM && sync != GLES20.GL_INVALID_VALUE;
    }

    private static boolean isSyncSignaled(long status) {
        return status == GLES30.GL_ALREADY_SIGNALED ||
                status == GLES30.GL_CONDITION_SATISFIED;
    }

    /**
     * Sets a flag that shouldUseFence checks, so after one failed wait every later frame falls
     * back to glFinish instead of fences.
     */
    private void markFenceError() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getName(), "use fence error");
        }
        fenceError = true;
    }

    /**
     * Draws one frame onto the encoder surface and submits it with a presentation time. The frame
     * is skipped when recording has stopped, frames are being discarded, the timestamp is
     * negative, the timestamp mapper rejects it, or it falls before timeOffset. isNewResource
     * marks a buffer taken from the Fbo cache by encodeFrame. acquiredResource is true only on the
     * queued path, where the pending count and buffer ownership must be settled in the finally
     * block.
     */
    private void handleRecord(long persistSync, int textureId, int h,
                              long timestamp, final Fbo resource,
                              boolean isNewResource, boolean acquiredResource) {
        boolean receivedSync = false;
        try {
            if (!surfaceReady) {//录制结束，视频已经stop了
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getName(), "handle record extra surface invalid, ignore this frame");
                }
                return;
            }

            if (discardFrames) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getName(), "discard frame, ignore this frame");
                }
                return;
            }
            if (timestamp < 0) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(getName(), "invalid surface texture timestamp");
                }
                return;
            }

            // Timestamps are measured from the first frame of the recording, so the first accepted
            // frame gets pts 0.
            if (firstTimestamp < 0) {
                firstTimestamp = timestamp;
            }
            long resolvedMs = timestamp - firstTimestamp;
            final long pts;
            if (timestampMapper != null) {
                if (timestampMapper.accept(resolvedMs)) {
                    pts = timestampMapper.stamp(resolvedMs);
                } else {
                    return;
                }
            } else {
                // Without a mapper, speed scales time. Example: at speed 2, a frame 100,000,000 ns
                // into the recording gets pts 50,000,000.
                pts = (long) (resolvedMs / recordSpeed);
            }

            if (pts < timeOffset) {
                return;
            }
            final long realPts = pts - timeOffset;
            resolvedMs -= timeOffset;

            // Frames are thinned only when time is compressed or mapped. At 30 fps the interval is
            // about 33,333,333 ns, and any frame closer than that to the last encoded one only
            // reports progress in microseconds and is not drawn.
            if (recordSpeed > 1.01f || timestampMapper != null) {
                if (realPts - lastPts < frameInterval) {
                    recorder.onVideoProgress(-1, resolvedMs / 1000);
                    return;
                }
            }
            lastPts = realPts;
            long beforeDraw = Clock.nanoTime();
            // Waits on the producer's fence, with no flags and no timeout, before sampling its
            // texture. The fence is then deleted and marked as handled so the finally block does
            // not delete it again.
            if (isValidFence(persistSync)) {
                int stat = GLES30.glClientWaitSync(persistSync, 0, GLES30.GL_TIMEOUT_IGNORED);
                GLES30.glDeleteSync(persistSync);
                receivedSync = true;
                // Anything other than already-signaled or condition-satisfied disables fences for
                // later frames and is reported together with the GL context's error code.
                if (!isSyncSignaled(stat)) {
                    markFenceError();
                    int traceFrameId = recordEngine.getGlContext() != null
                            ? recordEngine.getGlContext().getError() : recordEngine.getGlSurface().getError();
                    frameProcessor.reportFenceError(stat, traceFrameId);
                }
            }
            long start = Clock.nanoTime();
            if (texturePrograms != null) {

                final FrameBuffer textureOesProgram = texturePrograms.getSecondaryProgram();
                FrameBuffer textureExt2d = texturePrograms.getPrimaryProgram();

                // The base frame is drawn with the primary program; the watermark is blended on
                // top with the secondary program, using the encoder frame size.
                drawTexture(textureExt2d, mirror, textureId, frameSize.width, frameSize.height, rotation, h);

                if (watermarkEnabled) {
                    refreshWatermark();
                    if (watermarkRenderer != null) {
                        watermarkRenderer.draw(textureOesProgram, frameSize);
                    }
                }

                // The presentation time must be set before swapBuffers so the encoder stamps this
                // frame with realPts nanoseconds; progress is reported in microseconds.
                eglSurface.setPresentationTime(realPts);
                recorder.onVideoProgress(realPts / 1000, resolvedMs / 1000);
                eglSurface.swapBuffers();

                long curMillis = Clock.nanoTime();
                long drawCost = curMillis - beforeDraw;
                frameProcessor.recordDrawCost(Clock.nanosToMillis(drawCost), Clock.nanosToMillis(start - beforeDraw));
            } else {
                CameraLogger.logInfo(getName(), "return encode draw real");
            }

        } finally {
            // A fence that was never waited on, because of an early return, is still deleted here
            // so sync objects are not leaked.
            if (!receivedSync) {
                if (isValidFence(persistSync)) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo(getName(), "handleRecord fence obj has not recycle, do recycle");
                    }
                    GLES30.glDeleteSync(persistSync);
                }
            }
            if (acquiredResource) {
                pendingCount.decrementAndGet();
            }

            // Buffers from encodeFrame go back to the Fbo cache. Queued camera buffers go back to
            // the output target. On the inline path a camera buffer is left with its owner.
            if (isNewResource) {
                postRelease(resource);
            } else if (acquiredResource) {
                outputTarget.recycleFbo(resource);
            }
        }
    }

    /**
     * The first parameter receives whichever program the caller passes; handleRecord passes the
     * primary program.
     */
    private void drawTexture(FrameBuffer textureOesProgram,
                             boolean mirror, int textureId,
                             int width, int height,
                             int rotation, int h) {

        // Combines the stage rotation with the frame's own rotation. Example: rotation 90 and h
        // 180 give (90-180+360)%360 = 270, which selects rotation matrix index 3. Both values must
        // be multiples of 90 for the index to match a matrix.
        int realRotation = (rotation - h + 360) % 360;
        applyViewport(width, height, realRotation);

        float[] vertex = mirror ? GlConstants.MIRROR_MATRIX : GlConstants.DEFAULT_MATRIX;
        FloatBuffer pos = GlConstants.VERTEX_BUFFER;
        FloatBuffer texCoords = GlConstants.TEXTURE_BUFFER;

        final FrameBuffer oesProgram = textureOesProgram;

        final float[] mvp = GlConstants.ROTATION_MATRICES[realRotation / 90];

        oesProgram.draw(pos, texCoords, new int[]{textureId}, GLES20.GL_TEXTURE_2D, 0, vertex, mvp);
    }

    /**
     * Returns an Fbo to the cache, or frees it. On a thread other than the render thread, the
     * release is posted to recordEngine and skipped if that engine has stopped running by then.
     */
    private void postRelease(final Fbo resource) {
        if (resource == null) {
            return;
        }

        final EncodeTextureOutputReceiver receiver = this;

        if (isOnRenderThread()) {
            releaseBuffer(resource);
        } else {
            recordEngine.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (receiver.recordEngine.isRunning()) {
                        releaseBuffer(resource);
                    }
                }
            });
        }
    }

    private void postToRenderThread(Runnable r) {
        recordEngine.runNow(r);
    }

    private void notifyStatus(String msg) {
        if (statusListener != null) {
            statusListener.onMessage(msg);
        }
    }

    /**
     * After recording stops, or once the cache is cleared, buffers are freed outright, because a
     * cache that is going away must not keep them.
     */
    private void releaseBuffer(Fbo resource) {
        final FboCache factory = surfaceFactory;

        if (!surfaceReady || factory == null) {
            resource.release();
            return;
        }

        factory.recycle(resource);
    }

    /**
     * Builds the encoder's EGL window surface on videoSurface, which comes from the recorder's
     * onPrepared callback. It then makes that surface current, because the programs created next
     * need a current context.
     */
    private void initGlResources(EglCore surfaceRenderer) {
        notifyStatus(frameProcessor.getRecordMode());
        eglSurface = new SurfaceRenderer(surfaceRenderer, videoSurface, false);
        if (CameraLogger.isEnabled()) {
            CameraLogger.logVerbose(getName(), "[EGLLifecycle] do onPrepareGLContext, Surface mVideoWindowSurface create:" + eglSurface);
        }
        eglSurface.makeCurrent();
        watermarkDirty = true;

        if (texturePrograms == null) {
            texturePrograms = new RenderTexturePrograms();
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logVerbose(getName(), "[LifeCycle]runPrepare mTexturePrograms is not null");
            }
        }

        // release() runs even on a newly created instance, so reinitialising never keeps programs
        // from an earlier context.
        texturePrograms.release();
        texturePrograms.initPrograms();
        // Tasks from a previous context never ran to completion, so the in-flight count starts
        // again from zero.
        pendingCount.getAndSet(0);

        frameProcessor.setSettingMaxPendingCount(maxPendingCount);
        frameProcessor.markRecordStart();
    }

    /**
     * Frees buffers owned outside the GL context: the Fbo cache and any frame encodeFrame drew
     * that process() never consumed.
     */
    private void releaseEncodeResources() {
        if (surfaceFactory != null) {
            surfaceFactory.clear();
            surfaceFactory = null;
        }

        pendingDraw = false;

        if (pendingSurface != null) {
            pendingSurface.release();
            pendingSurface = null;
        }

    }

    /**
     * Tears down everything created on the record thread. After this, texturePrograms is null, so
     * any handleRecord still queued skips its draw.
     */
    private void releaseGlContext() {
        frameProcessor.markRecordEnd();
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getName(), "onReleaseGLContext:" + isOnRenderThread());
        }

        // Off the render thread, glFinish makes sure the GPU has finished with these objects
        // before they are deleted.
        if (!isOnRenderThread()) {
            GLES20.glFinish();
        }
        texturePrograms.release();
        texturePrograms = null;

        if (watermarkRenderer != null) {
            watermarkRenderer.release();
            watermarkRenderer = null;
        }

        eglSurface.destroy();
        eglSurface = null;

        // Clearing the size set lets the next recording add pool buffers again, since the output
        // target's cache is cleared here as well.
        textureCache.clear();
        outputTarget.clearCache();
        recordEngine.clearSinks();
    }

    private boolean tryPostToRenderThread(final Runnable r) {
        return recordEngine.postTask(r);
    }

    /**
     * Blocks the caller until recordEngine runs a posted task that meets it at the barrier.
     * release() uses this so releaseGlContext has run before the encode resources are freed.
     */
    private void waitRecordThreadEnd() {
        // reset() makes the barrier usable again after an earlier await broke or was interrupted.
        barrier.reset();
        final long startMillis = Clock.nanoTime();
        boolean success = tryPostToRenderThread(new Runnable() {
            @Override
            public void run() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getName(), "wait record thread end success");
                }
                try {
                    barrier.await();
                } catch (BrokenBarrierException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        if (!success) {
            // 当接收到发布事件时候,引擎已经释放了
            // 不能等待一个永远不响应的事件.
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(getName(), "record thread is exit! wait ignore");
            }
            return;
        }
        try {
            barrier.await();
        } catch (BrokenBarrierException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (CameraLogger.isEnabled()) {
            long endMillis = Clock.nanoTime();
            CameraLogger.logInfo(getName(), "wait record end cost:" + Clock.nanosToMillis(endMillis - startMillis));
        }
    }

    /**
     * Decides whether postRelease may release a buffer directly, from what the engine provider's
     * render thread reports through isEmpty().
     */
    private boolean isOnRenderThread() {
        return engineProvider.getRenderThread().isEmpty();
    }

    //设置录制器的时间增益
    public void setRecordSpeed(float speed) {
        if (speed <= 0.00001f) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(getName(), "invalid record speed:" + speed);
            }
            return;
        }
        recordSpeed = speed;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setMaxPendingCount(long value) {
        maxPendingCount = value;
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getName(), "max pending record count:" + maxPendingCount);
        }
    }

    /**
     * The rectangle is given in fractions of the frame, and width and height are the pixel size
     * the viewport is stretched to; applyViewport uses both.
     */
    public void setCropRect(RectF rect, int width, int height) {
        cropRect = rect;
        cropSize = new IntSize(width, height);
    }

    /**
     * Creates the encoder and installs its callbacks; runs once, from the constructor.
     */
    private void initCallbacks() {
        final EncodeTextureOutputReceiver receiver = this;

        recorder = new MediaEncoder();
        recorder.initThreads();
        recorder.setHasVideo(true);

        recorder.addListener(new MediaEncoder.RecordListener() {
            @Override
            public void onProgress(long totalMillis, long curMillis) {

            }

            @Override
            public void onPrepared(int errCode) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getName(), "onRecordPrepare");
                }
                // On success, the frame size and input surface are captured here. A non-zero error
                // leaves videoSurface null, so the later start and stop callbacks return early.
                if (errCode == 0) {
                    frameSize = recorder.getVideoSize();
                    videoSurface = recorder.createInputSurface();
                }
            }

            @Override
            public void onStarted(int errCode) {
                if (CameraLogger.isEnabled()) CameraLogger.log(getName(), "onRecordStart");
            }

            @Override
            public void onStopped(int errCode) {
                if (CameraLogger.isEnabled()) CameraLogger.log(getName(), "onRecordStop");
            }

            @Override
            public void onVideoFileAvailable() {
            }
        });

        recorder.setExternalAudioSrc(new MediaEncoder.ExternalAudioSource() {

            @Override
            public void start() {
                //这里开始分发视频流
                if (CameraLogger.isEnabled()) CameraLogger.log(getName(), "onVideoShouldStart");
                if (videoSurface == null) {
                    return;
                }

                // Resetting firstTimestamp makes the new recording start at pts 0. surfaceReady is
                // set before the stage is attached so the first frame is accepted.
                firstTimestamp = -1;
                surfaceReady = true;

                frameProcessor.reset();
                // Needs cameraInput, so setCameraInput must have been called before recording
                // starts.
                cameraInput.addStage(receiver);

                if (frameListener != null) {
                    frameListener.start();
                }
                final int frameRate = recorder.getFrameRate();
                // A missing or non-positive encoder frame rate falls back to 24 fps, which gives
                // an interval of about 41,666,667 ns.
                final int fps = frameRate <= 0 ? 24 : frameRate;
                frameInterval = 1.f / fps * 1e9f;
                // Starting lastPts one nanosecond beyond one interval before zero lets the first
                // frame pass the spacing check even at pts 0.
                lastPts = -frameInterval - 1;
            }

            @Override
            public void stop() {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getName(), "onVideoShouldStop begin");
                }
                if (videoSurface == null) {
                    return;
                }
                long startMillis = Clock.nanoTime();

                // Cleared first, so frames already queued on the record thread are dropped by
                // handleRecord while the stage detaches.
                surfaceReady = false;

                if (frameListener != null) {
                    frameListener.stop();
                }

                cameraInput.removeStage(receiver);

                frameProcessor.report();

                if (CameraLogger.isEnabled()) {
                    long endMillis = Clock.nanoTime();
                    CameraLogger.log(getName(), "[MainLock]onVideoShouldStop cost time:" + Clock.nanosToMillis(endMillis - startMillis));
                }
            }

        });
    }

    public void setStatusListener(MessageListener listener) {
        statusListener = listener;
    }

    public void setFrameListener(MediaEncoder.ExternalAudioSource listener) {
        frameListener = listener;
    }

    public void setTimestampMapper(TimeStamper mapper) {
        this.timestampMapper = mapper;
    }

    public void setOutputTarget(OutputTarget outputTarget) {
        this.outputTarget = outputTarget;
    }

    public void setRecordEngine(RenderThread engine) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getName(), "record engine:" + engine.getName());
        }
        this.recordEngine = engine;
    }

    public void setEngineProvider(RenderHost provider) {
        this.engineProvider = provider;
    }

    /**
     * The holder is handed over on the record thread, so refreshWatermark, which runs there inside
     * handleRecord, reads a consistent pair of values.
     */
    public void setWatermark(final FrameHolder holder) {
        CameraLogger.log(getName(), "post setWaterMark");
        final EncodeTextureOutputReceiver receiver = this;
        postToRenderThread(new Runnable() {
            @Override
            public void run() {
                CameraLogger.log(getName(), "setWaterMark: " + holder);
                receiver.watermarkDirty = true;
                receiver.watermark = holder;
            }
        });
    }

    /**
     * Rebuilds the sprite only when marked dirty and frees the old one first; a null holder leaves
     * whatever WaterMarkSprite.create returns for it.
     */
    private void refreshWatermark() {
        if (!watermarkDirty) {
            return;
        }
        watermarkDirty = false;
        if (watermarkRenderer != null) {
            watermarkRenderer.release();
            watermarkRenderer = null;
        }
        watermarkRenderer = WaterMarkSprite.create(watermark);
    }

    /**
     * Copies the given texture into an Fbo of width×height taken from the cache, and marks it
     * pending. The next process() call then encodes this copy instead of the frame's own texture.
     * Does nothing before recording starts or after the cache is cleared.
     */
    public void encodeFrame(RenderTexturePrograms renderTexturePrograms,
                            int textureID, int width, int height) {
        if (!surfaceReady) {
            return;
        }
        final FboCache factory = surfaceFactory;
        if (factory == null) {
            return;
        }
        pendingSurface = factory.acquire(width, height);

        final FrameBuffer textureOesProgram = renderTexturePrograms.getPrimaryProgram();
        final FloatBuffer pos = GlConstants.VERTEX_BUFFER;
        final FloatBuffer texCoords = GlConstants.TEXTURE_BUFFER;
        int textureId = pendingSurface.getId();

        float[] vertex = GlConstants.DEFAULT_MATRIX;
        final float[] mvp = GlConstants.FBO_MATRIX;

        // The acquired Fbo's id is passed as the draw target, so the copy lands in pendingSurface
        // with the plain FBO orientation matrix.
        textureOesProgram.draw(pos, texCoords, new int[]{textureID},
                GLES20.GL_TEXTURE_2D, textureId, vertex, mvp);
        pendingDraw = true;
    }

    public void setCameraInput(AbstractCameraInput cameraInput) {
        this.cameraInput = cameraInput;
        setEngineProvider(cameraInput.getEglCore());
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getName(), "is enable async:" + asyncEnabled);
        }
        // Encoding runs on the engine's primary thread only when that thread is alive and async
        // mode is on; otherwise it shares the render thread.
        setRecordEngine(cameraInput.getEglCore().isThreadAlive() && asyncEnabled
                ? cameraInput.getEglCore().getPrimaryThread() : cameraInput.getEglCore().getRenderThread());
        setOutputTarget(cameraInput.getRenderPartner().getOutputTarget());
    }

    @Override
    public void setup(final EglCore surfaceRenderer) {
        // A fresh cache is made on every setup, because release() drops the previous one.
        surfaceFactory = new FboTextureCache();
        if (isActive()) {
            // Uses the engine's GL context when it has one and otherwise its GL surface; the same
            // fallback is used for error reporting.
            initGlResources(recordEngine.getGlContext() != null
                    ? recordEngine.getGlContext() : recordEngine.getGlSurface());
        } else {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logVerbose(getName(), "encode fence:"
                        + shouldUseFence() + " enable fence:" + fenceEnabled + " has occurred error:" + fenceError);
            }
            //main入队等待处理.
            postToRenderThread(new Runnable() {
                @Override
                public void run() {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logVerbose(getName(), "onPrepareGLContext async init trigger");
                    }

                    frameProcessor.setRecordMode(true, shouldUseFence());

                    initGlResources(recordEngine.getGlContext() != null
                            ? recordEngine.getGlContext() : recordEngine.getGlSurface());
                }
            });
        }
    }

    public void setAsyncEnabled(boolean enabled) {
        asyncEnabled = enabled;
    }

    /**
     * True when recordEngine reports isEmpty(); process(), setup() and release() then do their GL
     * work in the current call instead of posting it.
     */
    @Override
    public boolean isActive() {
        return recordEngine != null && recordEngine.isEmpty();
    }

    @Override
    public boolean isFinished() {
        //已开启异步化对外回调
        return true;
    }

    @Override
    public boolean process(RenderTexturePrograms renderTexturePrograms, FrameRecord resource, int textureId) {
        // While discarding, a frame drawn by encodeFrame is still returned to the cache so it is
        // not lost.
        if (discardFrames) {
            if (pendingDraw) {
                pendingDraw = false;
                postRelease(pendingSurface);
            }
            return true;
        }

        //rotation 是相对于当前序列的参考偏移量
        int contextRotation = resource.height;
        boolean acquiredResource = pendingDraw;
        if (pendingDraw) {
            textureId = pendingSurface.getTexture().getId();
        }
        // The pending state is taken and cleared together, so each encodeFrame result is consumed
        // by exactly one process() call.
        Fbo resource2 = pendingSurface;

        pendingSurface = null;
        pendingDraw = false;

        boolean returnValue = true;

        boolean readyRecord = isActive();
        Fbo res = acquiredResource ? resource2 : resource.texture;

        // The inline path passes GL_INVALID_VALUE as the fence, so no wait happens, and false for
        // acquiredResource, so the pending count is not touched.
        if (readyRecord) {
            handleRecord(GLES20.GL_INVALID_VALUE, textureId, contextRotation, resource.duration, res, acquiredResource, false);
        } else {
            int queueCount = pendingCount.get();
            // Queued frames are capped at maxPendingCount, 3 by default. A frame over the cap is
            // counted as dropped, and only an encodeFrame buffer has to be returned here.
            if (queueCount >= maxPendingCount) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(getName(), "skip record one frame, curr wait count:" + queueCount);
                }
                if (acquiredResource) {
                    postRelease(res);
                }
                frameProcessor.incrementDropCount();
                return true;
            }
            long sync;
            // The fence is flushed so the record thread's wait can complete; if it cannot be
            // created, glFinish makes the whole frame complete before queuing instead.
            if (shouldUseFence()) {
                sync = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
                if (!isValidFence(sync)) {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.logInfo(getName(), "create sync obj error:" + sync);
                    }
                    int traceFrameId = recordEngine.getGlContext() != null
                            ? recordEngine.getGlContext().getError() : recordEngine.getGlSurface().getError();
                    frameProcessor.reportFenceError(sync, traceFrameId);
                    GLES20.glFinish();
                } else {
                    GLES20.glFlush();
                }
            } else {
                sync = GLES20.GL_INVALID_VALUE;
                GLES20.glFinish();
            }

            final long timestamp = resource.duration;

            // The count goes up before posting and comes down in handleRecord's finally block, so
            // it covers exactly the tasks still in flight.
            int queued = pendingCount.incrementAndGet();

            frameProcessor.updateRealMaxPendingCount(queued);

            // The first time a size is seen, one extra Fbo of that size is added to the pool that
            // will receive this frame's buffer: the Fbo cache for encodeFrame frames, the output
            // target otherwise.
            lookupSize.set(res.getWidth(), res.getHeight());
            if (!textureCache.contains(lookupSize)) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(getName(), "create new texture for record:" + lookupSize);
                }
                textureCache.add(new IntSize(lookupSize.width, lookupSize.height));

                if (acquiredResource) {
                    postRelease(FboFactory.create(res.getWidth(), res.getHeight()));
                } else {
                    outputTarget.recycleFbo(FboFactory.create(res.getWidth(), res.getHeight()));
                }
            }

            // Marked not ready when the encoded buffer came from encodeFrame rather than from this
            // frame record.
            resource.ready = !acquiredResource;

            // Copied into final locals because the posted task runs later, after this method's
            // fields may have changed.
            final long fenceObj = sync;
            final int textureIdObj = textureId;
            final int contextRotationObj = contextRotation;
            final long timestampObj = timestamp;
            final Fbo resourceObj = res;
            final boolean pendingDrawObj = acquiredResource;

            postToRenderThread(new Runnable() {
                @Override
                public void run() {
                    handleRecord(fenceObj, textureIdObj, contextRotationObj, timestampObj, resourceObj, pendingDrawObj, true);
                }
            });
        }

        return returnValue;
    }

    public MediaEncoder getRecorder() {
        return recorder;
    }

    /**
     * Milliseconds to nanoseconds; for example 500 becomes 500,000,000, which is compared against
     * pts in handleRecord.
     */
    public void setTimeOffsetMs(long timeOffset) {
        this.timeOffset = timeOffset * 1000000L;
    }

    public void setFenceEnabled(boolean fenceEnabled) {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(getName(), "set enable use fence:" + fenceEnabled);
        }
        this.fenceEnabled = fenceEnabled;
    }

    /**
     * Fences stay off for the rest of the stage's life once a fence creation or wait has failed.
     */
    private boolean shouldUseFence() {
        return fenceEnabled && !fenceError;
    }

    @Override
    public void release() {
        if (isActive()) {
            releaseGlContext();
        } else {
            postToRenderThread(new Runnable() {
                @Override
                public void run() {
                    if (CameraLogger.isEnabled()) {
                        CameraLogger.log(getName(), "handleOnReleaseGLContext");
                    }
                    releaseGlContext();
                }
            });
            waitRecordThreadEnd();
        }
        releaseEncodeResources();
    }

    public void setWatermarkEnabled(boolean enable) {
        watermarkEnabled = enable;
    }

    public void setMirror(boolean value) {
        this.mirror = value;
    }

    /**
     * Not ready until the encoder's start callback has set surfaceReady. On the inline path
     * readiness also requires the encoder surface to become current. Otherwise the stage is ready
     * at once, because drawing happens later on the record thread.
     */
    @Override
    public boolean isReady() {
        if (!surfaceReady) {
            return false;
        }
        if (!isActive()) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.logInfo(getName(), "glMakeCurrent");
            }
            return true;
        } else {
            return eglSurface.makeCurrent();
        }
    }

    @Override
    public String getName() {
        return "EncodeTextureOutputReceiver";
    }
}
