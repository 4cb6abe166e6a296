/*
 * Takes camera frames from the render thread and, on the engine's queue, copies each one into a
 * texture from a cache, then either runs the dispatcher's effect and output steps or, for a
 * capture frame, reads out an original and/or effect image for the clip's callbacks.
 * onFrameAvailable posts the work. renderFrame calls drawFrame, returns the acquired texture to
 * the cache when ownership allows, resets the shared frameData record and reports a result code
 * through dispatchFrame: -1 for skip or failure, 0 for drawn, 2 for captured. onPrepare must run
 * before frames are drawn, since it builds the texture programs and the cache that onStop later
 * frees and nulls. The waitingCapture and needRecycleFbo flags carry state from one frame to the
 * next.
 */
package com.lanredor.library.renderarch.arch.consumer;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.os.Build;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.graph.NodeGraph;
import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.camera.util.RgbaBufferUtils;
import com.lanredor.library.renderarch.arch.FrameBuffer;
import com.lanredor.library.renderarch.arch.GlConstants;
import com.lanredor.library.renderarch.arch.ImageCapture;
import com.lanredor.library.renderarch.arch.RenderPartner;
import com.lanredor.library.renderarch.arch.RenderTexturePrograms;
import com.lanredor.library.renderarch.arch.data.model.ByteArrayState;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.arch.data.model.ImageBufferState;
import com.lanredor.library.renderarch.arch.data.model.ShaderInfo;
import com.lanredor.library.renderarch.arch.data.model.layer.ClipState;
import com.lanredor.library.renderarch.arch.data.model.layer.ItemState;
import com.lanredor.library.renderarch.arch.data.model.layer.SessionState;
import com.lanredor.library.renderarch.arch.engine2.EglListener;
import com.lanredor.library.renderarch.arch.thread.RenderThread;
import com.lanredor.library.renderarch.arch.input.InputCallbacks;
import com.lanredor.library.renderarch.arch.stats.StatsRegistry;
import com.lanredor.library.renderarch.arch.stage.RenderStage;
import com.lanredor.library.renderarch.gl.Trace;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gles.fbo.Fbo;
import com.lanredor.library.renderarch.gles.fbo.cache.FboCache;
import com.lanredor.library.renderarch.gles.fbo.cache.FboTextureCache;

import java.util.Arrays;

public class CameraConsumer extends RenderPartner implements OutputTarget, EglListener
{
    public static String TAG         = "MTCameraConsumer";

    /**
     * Shader programs used by bindTexture and takeCapture; built in onPrepare and set to null in
     * onStop, so they are absent before the first prepare.
     */
    private RenderTexturePrograms texturePrograms;
    /**
     * Pool that hands out the per-frame textures; created in onPrepare and cleared and nulled in
     * onStop, which is why clearCache and recycleFbo check it for null.
     */
    private FboCache              textureCache;
    /**
     * Last scene passed to the dispatcher; setSceneConfig compares against it so the dispatcher
     * hears only about changes.
     */
    private ShaderInfo            sceneConfig;

    private volatile boolean waitingCapture   = false;//是否正在等待拍照帧，等待期间只渲染拍照帧，其他帧丢弃
    /**
     * One record reused for every frame: fillRenderFrame fills it and renderFrame resets it after
     * each draw, so data a callback keeps must be copied out of it.
     */
    private FrameRecord      frameData       = new FrameRecord();
    /**
     * Set by takeCapture through isNeedRecycleFbo and read only for capture frames, in
     * needRecycleFboWhenCapture.
     */
    private boolean          needRecycleFbo  = true; // capture完成是否需要进行recycle fbo
    private final ConsumerDispatcher dispatcher;

    public CameraConsumer(RenderThread provider)
    {
        // The dispatcher is created once here and kept for the object's whole life; effects,
        // listeners, outputs and the programs all register with it.
        super(provider);
        dispatcher = new ConsumerDispatcher(provider);
        dispatcher.addFrameCallback(texturePrograms);
    }

    /**
     * Wraps a capture request's texture for a callback that takes native data. The two byte
     * holders are deep-copied only when the record's flipped flag is set, and left null otherwise.
     * Copies are needed because frameData is reset right after the frame. Returns null, after
     * logging, when either argument is null.
     */
    private MTCamera.CameraComponents packageCaptureInfo(ImageCapture.CaptureRequest config,
                                                    FrameRecord renderFrameData)
    {
        if (config != null && renderFrameData != null)
        {
            final MTCamera.CameraComponents info = new MTCamera.CameraComponents();
            info.renderTarget = config.texture;
            info.frameData = renderFrameData.flipped ? copyFrameInfo(renderFrameData.inputBytes) : null;
            info.frameInfo = renderFrameData.flipped ? copyYuvFrame(renderFrameData.outputBuffer) : null;
            return info;
        }
        else
        {
            if (CameraLogger.isEnabled())
            {
                CameraLogger.logInfo(TAG, "packageCaptureInfo params error! config:" + config + " renderFrameData:" + renderFrameData);
            }
            return null;
        }
    }

    /**
     * Returns a new holder with the fields of original and, when it has one, its own cloned RGBA
     * buffer, so the callback's data is not tied to the reused frame record; null in gives null
     * out.
     */
    private ImageBufferState copyFrameInfo(ImageBufferState original)
    {
        if (original == null)
        {
            return null;
        }
        final ImageBufferState target = new ImageBufferState();
        target.copyFrom(original);
        if (original.buffer != null)
        {
            target.buffer = RgbaBufferUtils.cloneRgbaBuffer(original.buffer);
        }
        return target;
    }

    /**
     * Works like copyFrameInfo for byte data: after copyFrom, the array is replaced by an
     * Arrays.copyOf of its full length, so the two holders no longer share one array; null input
     * returns null.
     */
    private ByteArrayState copyYuvFrame(ByteArrayState originalData)
    {
        if (originalData == null)
        {
            return null;
        }

        final ByteArrayState newData = new ByteArrayState();
        newData.copyFrom(originalData);
        if (originalData.bytes != null)
        {
            newData.bytes = Arrays.copyOf(originalData.bytes, originalData.bytes.length);
            CameraLogger.log(TAG,
                    "copyYUV srcData length:" + originalData.bytes.length + " width:" + originalData.offset
                            + " height:" + originalData.length + " this:" + originalData.bytes);
            CameraLogger.log(TAG,
                    "copyYUV destData length:" + newData.bytes.length + " width:" + newData.offset
                            + " height:" + newData.length + " this:" + newData.bytes);
        }
        return newData;
    }


    /**
     * Static accessors for the anonymous Runnable in onFrameAvailable, which calls them with the
     * captured instance.
     */
    static String getState(CameraConsumer e)
    {
        return e.state;
    }


    private void bindTexture(int layout, int texIndex)
    {
        // Draws the texture whose id is layout with the primary program, passing texIndex as the
        // draw target; takeCapture and drawFrame use it to copy the session texture into
        // frame.texture. It writes slot 0 of the array from getTextureIds, so that entry is
        // overwritten on each call.
        FrameBuffer fbo = texturePrograms.getPrimaryProgram();
        int[] textureIds = texturePrograms.getTextureIds();
        textureIds[0] = layout;
        fbo.draw(
                GlConstants.VERTEX_COORDS,
                GlConstants.TEXTURE_COORDS,
                textureIds,
                3553,
                texIndex,
                GlConstants.MVP_MATRIX,
                GlConstants.TEXTURE_MATRIX);
    }

    static void dispatchFrame(CameraConsumer e, int type, SessionState source, String msg)
    {
        e.dispatchFrame(type, source, msg);
    }

    static void renderFrameFor(CameraConsumer e, SessionState source)
    {
        e.renderFrame(source);
    }

    private void fillRenderFrame(SessionState source, FrameRecord out)
    {
        // 拷贝输出，捕获数据
        Fbo fbo = source.texture;
        // Acquires a cache texture the size of the session texture. This must run before the
        // bindTexture calls in drawFrame and takeCapture, which draw into out.texture.
        out.texture = textureCache.acquire(fbo.getWidth(), fbo.getHeight());
        // 固定数据
        out.timestamp = source.config.startTime;
        out.duration = source.config.endTime;
        out.target = source.config.source;
        // inputBytes receives outputState and outputBuffer receives inputState; packageCaptureInfo
        // later copies these two holders for native callbacks.
        out.inputBytes.copyFrom(source.config.outputState);
        out.outputBuffer.copyFrom(source.config.inputState);
        // The config's hidden flag becomes flipped, which decides in packageCaptureInfo whether
        // the byte holders are copied.
        out.flipped = source.config.hidden;
        out.width = source.config.width;
        out.height = source.config.height;
        out.mirrored = source.config.locked;
        out.srcRect.set(source.config.bounds);
        out.dstRect.set(source.config.clipBounds);
        out.clipRect.set(source.config.rect);
        out.flagState.copyFrom(source.config.flags);
        out.released = source.config.clip.enabled;
        out.dirty = source.config.paused;
        out.timer = source.timer;
        // 渲染数据
        out.shader = textureCache;
    }

    private void takeCapture(SessionState source, Fbo layout)
    {
        // Reads out a capture frame. The session texture is first copied into frame.texture, and a
        // separate copy may also be rendered. The original-image callback (startRegion) and the
        // effect-image callback (endRegion) are then served in that order. A ready callback
        // receives a CameraComponents wrapping a texture, and any other callback receives a Bitmap
        // read with the computed rotation. Stats counters are sent for both images even when a
        // callback is absent, and at the end it decides whether renderFrame may recycle
        // frame.texture.
        if (CameraLogger.isEnabled())
        {
            CameraLogger.log(TAG, "takeCapture");
        }
        final FrameRecord frame = this.frameData;
        final ClipState clip = source.config.clip;
        // Tag handed to both callbacks; null when the frame has no target.
        final Object tag = (frame.target != null) ? frame.target.result : null;

        StatsRegistry.getInstance().getExtendedListener().onSize(layout.getWidth(), layout.getHeight());
        GLES20.glViewport(0, 0, layout.getWidth(), layout.getHeight());
        // Copies the session texture into frame.texture before any read-out.
        bindTexture(layout.getTexture().getId(), frame.texture.getId());
        if (CameraLogger.isEnabled())
        {
            CameraLogger.log(TAG, "takeCapture draw2DTextureToTarget end");
        }
        if (CameraLogger.isEnabled())
        {
            CameraLogger.log(TAG, "takeCapture isCaptureUsedAlphaPipe：" + clip.dirty);
        }
        // The secondary program is chosen when clip.dirty is set, which the log labels as the
        // alpha pipe; ImageCapture uses it for both renderToTexture and capture.
        FrameBuffer current = clip.dirty ? texturePrograms.getSecondaryProgram() : texturePrograms.getPrimaryProgram();
        final ImageCapture capture = new ImageCapture(current);

        StatsRegistry.getInstance().getStatsListener().onCounter("prepare_render", 10);
        int rotation = 0;
        // -1 means no orientation. Otherwise rotation is (index - width + 360) % 360, e.g. index
        // 90 and width 180 give 270; when both values are in 0..359 the sum lies in 1..719, so the
        // result stays in 0..359.
        if (clip.index != -1)
        {
            rotation = (clip.index - frame.width + 360) % 360;
        }
        Fbo rendered;
        // When the start callback is ready and the effect callback is ready or the image is
        // flipped, a separate copy of the frame texture is rendered first. The original-image
        // branch may release its input after flipping, and the effect branch below still needs
        // frame.texture intact.
        if (clip.startRegion != null && clip.endRegion != null && clip.startRegion.isReady() && (clip.endRegion.isReady() || clip.locked))
        {//需要同时生成原图和效果图，提前把effect处理用的fbo生成好
            ImageCapture.CaptureRequest config = new ImageCapture.CaptureRequest();
            config.flipped = false;
            config.texture = frame.texture;
            config.cropRect = new RectF(0, 0, 1, 1);
            rendered = capture.renderToTexture(config);
        }
        else
        {
            rendered = frame.texture;
        }
        // 绘制原始图片
        if (clip.startRegion != null)
        {
            final ImageCapture.CaptureRequest config = new ImageCapture.CaptureRequest();
            config.flipped = clip.locked;
            config.cropRect = frame.dstRect;
            config.texture = rendered;
            // 优先使用callback
            if (clip.startRegion.isReady())
            {
                // Flipping renders into a new texture, then releases the input and swaps it in;
                // when rendered is the separate copy, frame.texture is left intact.
                if (config.flipped)
                {
                    Fbo flippedFbo = capture.renderToTexture(config);
                    config.texture.release();
                    config.texture = flippedFbo;
                }
                final MTCamera.CameraComponents info = packageCaptureInfo(config, frame);
                if (CameraLogger.isEnabled())
                {
                    CameraLogger.log(TAG, "takeCapture originalNativeImage read end");
                }
                StatsRegistry.getInstance().getStatsListener().onCounter("capture_origin_image", 11);
                clip.startRegion.onFrame(info, tag);
                StatsRegistry.getInstance().getStatsListener().onCounter("dispatcher_origin_image_ext", 12);
                if (CameraLogger.isEnabled())
                {
                    CameraLogger.log(TAG, "takeCapture originalNativeImage onCaptureCompleted end");
                }
            }
            else
            {
                // Bitmap path: the rotation is applied only here, not to textures handed to ready
                // callbacks.
                config.rotation = rotation;
                final Bitmap image = capture.capture(config);
                if (CameraLogger.isEnabled())
                {
                    CameraLogger.log(TAG, "takeCapture originalImage read end");
                }
                StatsRegistry.getInstance().getStatsListener().onCounter("capture_origin_image", 11);
                clip.startRegion.onFrame(image, tag);
                StatsRegistry.getInstance().getStatsListener().onCounter("dispatcher_origin_image_ext", 12);
                if (CameraLogger.isEnabled())
                {
                    CameraLogger.log(TAG, "takeCapture originalImage onCaptureCompleted end");
                }
            }
        }
        else
        {
            //++回调监控
            StatsRegistry.getInstance().getStatsListener().onCounter("capture_origin_image", 11);
            StatsRegistry.getInstance().getStatsListener().onCounter("dispatcher_origin_image_ext", 12);
            //--回调监控
        }

        // 绘制效果图片
        if (clip.endRegion != null)
        {
            // Runs the dispatcher's effect drawing on frame before the effect image is read from
            // frame.texture.
            drawTexture(frame);
            if (CameraLogger.isEnabled())
            {
                CameraLogger.log(TAG, "takeCapture filteredImageCallback dispatcherDrawTexture end");
            }
            final ImageCapture.CaptureRequest config = new ImageCapture.CaptureRequest();
            config.flipped = clip.locked;
            config.texture = frame.texture;
            config.cropRect = frame.dstRect;
            // 优先使用callback
            if (clip.endRegion.isReady())
            {
                if (config.flipped)
                {
                    Fbo flippedFbo = capture.renderToTexture(config);
                    // This release of frame.texture is why isNeedRecycleFbo returns false whenever
                    // endRegion is ready, so the cache does not take the texture back as well.
                    config.texture.release();
                    config.texture = flippedFbo;
                }
                final MTCamera.CameraComponents info = packageCaptureInfo(config, frame);
                if (CameraLogger.isEnabled())
                {
                    CameraLogger.log(TAG, "takeCapture filteredNativeImage read end");
                }
                StatsRegistry.getInstance().getStatsListener().onCounter("capture_effect_image_ext", 13);
                clip.endRegion.onFrame(info, tag);
                if (CameraLogger.isEnabled())
                {
                    CameraLogger.log(TAG, "takeCapture filteredNativeImage onCaptureCompleted end");
                }
            }
            else
            {
                config.rotation = rotation;
                final Bitmap image = capture.capture(config);
                if (CameraLogger.isEnabled())
                {
                    CameraLogger.log(TAG, "takeCapture filteredImage read end");
                }
                StatsRegistry.getInstance().getStatsListener().onCounter("capture_effect_image_ext", 13);
                clip.endRegion.onFrame(image, tag);
                if (CameraLogger.isEnabled())
                {
                    CameraLogger.log(TAG, "takeCapture filteredImage onCaptureCompleted end");
                }
            }
        }
        else
        {
            StatsRegistry.getInstance().getStatsListener().onCounter("capture_effect_image_ext", 13);
        }
        StatsRegistry.getInstance().getStatsListener().onEvent("capture_finish");

        // renderFrame reads this right after takeCapture returns.
        this.needRecycleFbo = isNeedRecycleFbo(clip);
        if (CameraLogger.isEnabled())
        {
            CameraLogger.log(TAG, "takeCapture end isNeedRecycleFboWhenCapture: " + this.needRecycleFbo);
        }
    }

    private void setSceneConfig(ShaderInfo scene)
    {
        // Builds a new ShaderInfo and notifies the dispatcher only when none is stored yet or the
        // stored one does not match, so frames with an unchanged scene cause no onSceneChanged.
        if (this.sceneConfig == null || !this.sceneConfig.matches(scene))
        {
            this.sceneConfig = new ShaderInfo(scene);
            if (CameraLogger.isEnabled())
            {
                CameraLogger.log(TAG, "scene changed:" + this.sceneConfig);
            }

            dispatcher.onSceneChanged(this.sceneConfig);
        }
    }

    private void drawTexture(FrameRecord frame)
    {
        // Effect drawing through the dispatcher with the texture cache; used for normal frames and
        // for the effect image in takeCapture.
        if (this.dispatcher != null)
        {
            this.dispatcher.drawTexture(frame, textureCache);
        }
    }

    private void outputTexture(FrameRecord frame, int texture)
    {
        // Hands the finished texture id to the dispatcher's outputs; only normal, non-capture
        // frames reach this.
        if (this.dispatcher != null)
        {
            this.dispatcher.outputTexture(this.texturePrograms, frame, texture);
        }
    }

    /**
     * Decides ownership of the capture textures. When a ready callback takes frame.texture inside
     * CaptureInfo or releases it after flipping, the cache must not reclaim it. The receiver hands
     * it back through recycleFbo. A null clip or no callbacks means the cache recycles as usual.
     */
    private boolean isNeedRecycleFbo(ClipState clip)
    {
        if (clip == null)
        {
            return true;
        }
        // The original-image callback takes precedence; the effect callback is looked at only when
        // there is no original one.
        InputCallbacks.FrameListener callback = null;
        if (clip.startRegion != null)
        {
            callback = clip.startRegion;
        }
        else if (clip.endRegion != null)
        {
            callback = clip.endRegion;
        }
        else
        {
            return true;
        }
        // Traces: original ready with no effect callback gives (false || false) && true = false,
        // so the callback keeps the texture. Original ready with an effect callback that is not
        // ready and locked gives (false || true) && true = true, since the original got the
        // separate copy. With neither ready the result is true. With the effect ready it is always
        // false.
        return (!callback.isReady() || (clip.endRegion != null && clip.locked))
                && (clip.endRegion == null || !clip.endRegion.isReady());
    }

    static void dispatchFrameChecked(CameraConsumer e, int type, SessionState source, String msg)
    {
        e.dispatchFrame(type, source, msg);
    }

    // =================== CameraConsumer生命周期和内部函数 ======================
    // ---- 渲染和信息分发接口 ----

    private void renderFrame(SessionState source)
    {
        // Runs one frame between trace markers. It draws, then returns frame.texture to the cache
        // unless ownership passed to a capture callback. It then resets frameData for the next
        // frame and reports the result. The recycle step reads frameData and so must come before
        // the reset.
        Trace.beginTrace("MTRenderFrame");

        int result = drawFrame(source);
        // A null source, config or clip counts as a non-capture frame, which always recycles.
        boolean captureFrame = (source != null && source.config != null && source.config.clip != null) ? source.config.clip.enabled : false;
        // texture is null when drawFrame returned before fillRenderFrame; a set ready flag on the
        // record skips recycling here.
        if (frameData.texture != null && !frameData.ready)
        {
            if (needRecycleFboWhenCapture(captureFrame))
            {
                textureCache.recycle(frameData.texture);
            }
        }
        frameData.reset();

        // -1 goes through the overload that carries a null message; 0 and 2 use the two-argument
        // form.
        if (result == -1)
        {
            dispatchFrame(result, source, null);
        }
        else
        {
            dispatchFrame(result, source);
        }
        Trace.endTrace();
    }


    static boolean isStopping(CameraConsumer e)
    {
        return e.stopping;
    }

    /**
     * Returns -1 in several cases: there is no session texture, the consumer is not prepared or is
     * stopping, a capture is pending and this frame is not the capture frame, or stopping is seen
     * between steps. Returns 2 after a capture and 0 after a normal draw and output.
     */
    private int drawFrame(SessionState source)
    {
        Fbo fbo = (source == null) ? null : source.texture;
        if (fbo == null)
        {
            return -1;
        }

        final ItemState session = source.config;
        final FrameRecord frame = this.frameData;

        // While waitingCapture is set, only the frame with clip.enabled passes; every other frame
        // is dropped with -1.
        if (state.equals("STATE_PREPARE_FINISH") && !stopping && (!waitingCapture || session.clip.enabled))
        { // 仅在完成相关资源准备时才进行渲染/更新
            // A visible layer empties the cache before this frame's texture is acquired from it.
            if (source.layer.visible)
            {
                CameraLogger.log(TAG, "draw clear cache");
                textureCache.clear();
            }
            fillRenderFrame(source, frame);
            setSceneConfig(source.state);

            // 3. 渲染数据
            if (session.clip.enabled)
            {
                // The flag is cleared first so that later frames render normally again.
                setWaitingCapture(false);
                takeCapture(source, fbo);
                return 2;
            }
            else
            {
                GLES20.glViewport(0, 0, fbo.getWidth(), fbo.getHeight());
                // Copies the session texture into frame.texture, which the effect and output steps
                // then work on.
                bindTexture(fbo.getTexture().getId(), frame.texture.getId());

                if ("Redmi 5 Plus".equals(Build.MODEL))
                {
                    // 该机型上需要强制glFlush
                    GLES20.glFlush();
                }
                // stopping is read again before each dispatcher step; returning -1 here still lets
                // renderFrame recycle the texture acquired above.
                if (stopping)
                {
                    CameraLogger.logInfo(TAG, "draw dispatcherDrawTexture begin, return .the curr state is stopping");
                    return -1;
                }
                drawTexture(frame);
                int texture = frame.texture.getTexture().getId();
                if (stopping)
                {
                    CameraLogger.logInfo(TAG, "draw dispatcherOutputTexture begin, return .the curr state is stopping");
                    return -1;
                }
                outputTexture(frame, texture);
                return 0;
            }
        }
        else
        {
            CameraLogger.log(TAG, "handleMessage MSG_ON_FRAME_AVAILABLE error, the curr state is " + state + ",mIsStopping:" + stopping + ",mWaitingCapture:" + waitingCapture + ",isCaptureFrame:" + !session.clip.enabled);
            return -1;
        }
    }


    static RenderThread getEngine(CameraConsumer e)
    {
        return e.provider;
    }

    private boolean needRecycleFboWhenCapture(boolean clip)
    {
        // Non-capture frames always recycle, and a capture frame recycles only if takeCapture left
        // needRecycleFbo true; e.g. clip=false gives true whatever the field holds.
        return !clip || this.needRecycleFbo;
    }

    static RenderThread getEngineInfo(CameraConsumer e)
    {
        return e.provider;
    }

    @Override
    public void clearCache()
    {
        // While provider.isEmpty() is false the call re-posts itself through postToEngine and
        // returns; only a call made when it is true clears, and only in the prepared state with a
        // cache present.
        if (!provider.isEmpty()) {
            final CameraConsumer self = this;
            postToEngine(new Runnable()
            {
                @Override
                public void run()
                {
                    self.clearCache();
                }
            });
            return;
        }
        if (CameraLogger.isEnabled())
        {
            CameraLogger.logInfo(TAG, "clear cache");
        }
        FboCache cache = textureCache;
        if (state.equals("STATE_PREPARE_FINISH") && cache != null)
        {
            cache.clear();
        }
    }

    @Override
    public void finishStop()
    {
        // Clears the capture wait before stopping the dispatcher.
        setWaitingCapture(false);
        dispatcher.stop();
    }

    public void setCacheSize(int size)
    {
        dispatcher.setTargetId(size);
    }

    public void setNodeGraph(NodeGraph graph)
    {
        dispatcher.setPipeline(graph);
    }

    @Override
    public void addListener(RenderPartner.LifecycleListener listener)
    {
        // Listeners that also implement DispatchListener are registered with the dispatcher as
        // well as with the base class.
        super.addListener(listener);
        if (listener instanceof ConsumerDispatcher.DispatchListener)
        {
            dispatcher.addDispatchListener((ConsumerDispatcher.DispatchListener) listener);
        }
    }

    public void setFrameListener(CallbackHub.Listener callback)
    {
        dispatcher.addCallback(callback);
    }

    public void onFrameAvailable(final SessionState source)
    {
        final CameraConsumer self = this;
        // Posts the frame to the engine queue. The posted task starts the render_total timer and
        // renders the frame when prepared and not stopping. It reports -1 with a message naming
        // the thread when the engine is not running, and -1 with a null message when not prepared
        // or stopping.
        postToEngine(new Runnable()
        {
            @Override
            public void run()
            {
                // Counts waits only for capture frames, judged by the layer's clip flag.
                if (source.layer.clip.enabled)
                {
                    StatsRegistry.getInstance().getStatsListener().onCounter("wait_render", 9);
                }
                source.timer.startProcess("render_total");
                if (getState(self).equals("STATE_PREPARE_FINISH") && !isStopping(self))
                {
                    if (!getEngine(self).isRunning())
                    {
                        dispatchFrame(self, -1, source, "consumer draw frame but engine state is " + getEngineInfo(self).getThreadName());
                        return;
                    }
                    renderFrameFor(self, source);
                    return;
                }
                dispatchFrameChecked(self, -1, source, null);
            }
        });
    }

    public void addRenderStage(RenderStage processor)
    {
        dispatcher.addOutputReceiver(processor);
    }

    @Override
    public void recycleFbo(final Fbo fbo)
    {
        // Takes back a texture that a capture callback kept. Like clearCache it re-posts itself
        // while provider.isEmpty() is false. On a running provider the texture returns to the
        // cache when prepared and a cache exists, and is released otherwise; when the provider is
        // not running nothing is done with it.
        if (fbo != null)
        {
            if (!this.provider.isEmpty())
            {
                final CameraConsumer self = this;
                postToEngine(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        self.recycleFbo(fbo);
                    }
                });
                return;
            }
            if (this.provider.isRunning())
            {
                FboCache cache = this.textureCache;
                if (state.equals("STATE_PREPARE_FINISH") && cache != null)
                {
                    cache.recycle(fbo);
                    return;
                }
                fbo.release();
            }
        }
    }

    @Override
    public void onEglCoreCreated(EglCore core)
    {
        dispatcher.onEnginePrepared(core);
    }

    @Override
    public void prepareWithCallback(Runnable callback)
    {
        super.prepareWithCallback(callback);
    }

    public void addEffects(RenderConsumer.Renderer... effects)
    {
        dispatcher.addCallbacks(effects);
    }

    @Override
    public void dispatchAlreadyPrepared()
    {
        dispatcher.onEngineStopBefore();
    }

    public void removeFrameListener(CallbackHub.Listener callback)
    {
        dispatcher.removeCallback(callback);
    }

    public void removeRenderStage(RenderStage processor)
    {
        dispatcher.removeOutputReceiver(processor);
    }

    @Override
    public void stopWithCallback(Runnable callback)
    {
        super.stopWithCallback(callback);
    }

    public void setWaitingCapture(boolean capture)
    {
        // True makes drawFrame drop every frame except the next capture frame; drawFrame clears it
        // when that frame arrives.
        waitingCapture = capture;
    }

    @Override
    public void prepare()
    {
        super.prepare();
    }

    @Override
    public void stop()
    {
        super.stop();
    }

    @Override
    protected void onPrepare()
    {
        // Clears the capture wait and creates the programs on first use. It then registers them
        // with the dispatcher, releases and re-initialises them so a repeated prepare starts from
        // freshly built programs, and makes a new cache.
        setWaitingCapture(false);

        if (texturePrograms == null)
        {
            texturePrograms = new RenderTexturePrograms();
        }
        else if (CameraLogger.isEnabled())
        {
            CameraLogger.logVerbose(TAG, "[LifeCycle]runPrepare mTexturePrograms is not null");
        }
        dispatcher.addFrameCallback(texturePrograms);
        texturePrograms.release();
        texturePrograms.initPrograms();
        textureCache = new FboTextureCache();
    }

    @Override
    protected void onStop()
    {
        // Frees the programs and cache and nulls both; neither may be used again until onPrepare
        // runs.
        texturePrograms.release();
        texturePrograms = null;

        textureCache.clear();
        textureCache = null;
    }

    @Override
    public String getTag()
    {
        return TAG;
    }

    public void attachToProvider()
    {
        // Registers this as the provider's sink and marks the dispatcher's EGL listener ready;
        // detachFromProvider undoes both and also marks the dispatcher dirty.
        provider.setSink(this);
        dispatcher.setEglListenerReady(true);
    }

    public void detachFromProvider()
    {
        provider.removeSink(this);
        dispatcher.markDirty();
        dispatcher.setEglListenerReady(false);
    }

    public void release()
    {
        dispatcher.start();
    }
}
