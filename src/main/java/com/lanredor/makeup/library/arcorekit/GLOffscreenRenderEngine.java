/*
 * Runs an offscreen OpenGL pipeline over one image. Every public operation is posted to a render
 * thread through a TaskScheduler and runs under one lock. start creates the drawing program, and
 * loadImage builds two same-sized framebuffers plus a texture of the bitmap. requestRender draws
 * the bitmap into one framebuffer, then passes the image through each enabled renderer in the
 * order added, ping-ponging between the two, with face data and masks handed to each renderer
 * first. An optional display renderer receives the final framebuffer, and stop releases everything
 * and recycles the bitmap.
 */
package com.lanredor.makeup.library.arcorekit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.lanredor.makeup.library.arcorekit.face.FaceDetectResult;
import com.lanredor.makeup.library.arcorekit.renderer.Renderer;
import com.lanredor.makeup.library.arcorekit.util.ARCoreKitLog;
import com.lanredor.makeup.library.opengl.render.DoubleFbo;
import com.lanredor.makeup.library.opengl.render.Fbo;
import com.lanredor.makeup.library.opengl.render.FboFactory;
import com.lanredor.makeup.library.opengl.render.Texture;
import com.lanredor.makeup.library.opengl.render.TextureDrawer;
import com.lanredor.makeup.library.opengl.render.TextureFactory;
import com.lanredor.makeup.library.opengl.util.GlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 离屏渲染引擎：在渲染线程中加载图片，并按添加顺序依次执行各个 Renderer
 */
public class GLOffscreenRenderEngine {

    /**
     * Created in start and released in stop; requestRender does nothing while it is null.
     */
    private TextureDrawer program;

    /**
     * Front and back framebuffers sized to the loaded bitmap; replaced on each loadImage.
     */
    private DoubleFbo doubleFbo;

    private Texture bitmapTexture;

    /**
     * Pipeline order is insertion order; addRenderer and every posted task touch the list under
     * lock.
     */
    private List<Renderer> renderers = new ArrayList<>();

    private TaskScheduler glThread;

    private Texture hairMask;
    private Texture eraserMask;
    /**
     * Last value posted by setFaceData, handed to each enabled renderer on every frame; it may be
     * null.
     */
    private FaceDetectResult faceData;
    private com.lanredor.makeup.library.arcorekit.render.Renderer config;
    /**
     * Bitmap from the last successful loadImage, recycled by stop.
     */
    private Bitmap bitmap;

    /**
     * config may be null; requestRender then renders offscreen without displaying.
     */
    public GLOffscreenRenderEngine(com.lanredor.makeup.library.arcorekit.render.Renderer renderer, TaskScheduler glThread) {
        this.glThread = glThread;
        this.config = renderer;
    }

    /**
     * 释放 OpenGL 的一些资源
     */
    private void releaseResources() {

        if (doubleFbo != null) {
            doubleFbo.release();
            doubleFbo = null;
        }
        if (bitmapTexture != null) {
            bitmapTexture.release();
            bitmapTexture = null;
        }
        if (hairMask != null) {
            hairMask.release();
            hairMask = null;
        }
        if (eraserMask != null) {
            eraserMask.release();
            eraserMask = null;
        }
    }

    /**
     * 执行渲染任务时持有的锁
     */
    private final Object lock = new Object();

    public void start() {

        postToGlThread(new Runnable() {
            @Override
            public void run() {
                ARCoreKitLog.debug("GLOffscreenRenderEngine", "start()...");
                // GL objects need a current context, so the program is built inside the posted
                // task.
                program = new TextureDrawer();
                for (com.lanredor.makeup.library.arcorekit.renderer.Renderer renderer : renderers) {
                    renderer.onSuccess();
                }
            }
        });
    }

    /**
     * 由 Bitmap 创建橡皮擦遮罩纹理
     */
    public void loadEraserMask(final Bitmap src) {

        postToGlThread(new Runnable() {
            @Override
            public void run() {

                if (src == null || src.isRecycled()) {
                    ARCoreKitLog.warning("GLOffscreenRenderEngine", "setEraserMask()... eraserMask invalidate");
                    return;
                }

                // The source bitmap is not recycled here. setEraserMask posts again, so the swap
                // happens one task later.
                Texture texture = TextureFactory.createTexture(src);
                setEraserMask(texture);
            }
        });
    }

    /**
     * 加载图片，创建双缓冲 Fbo 与图片纹理，结果通过 callback 回调
     */
    public void loadImage(final Bitmap bitmap, final LoadCallback callback) {

        postToGlThread(new Runnable() {
            @Override
            public void run() {

                // Stays false for a null or recycled bitmap, and the callback then reports that.
                boolean loaded = false;
                try {

                    if (bitmap == null || bitmap.isRecycled()) {
                        ARCoreKitLog.warning("GLOffscreenRenderEngine", "loadImage()... bitmap invalidate");
                    } else {
                        // stop recycles this bitmap, so the caller must not use or recycle it
                        // afterwards.
                        GLOffscreenRenderEngine.this.bitmap = bitmap;

                        // Drops the old framebuffers and texture and also both masks, so masks set
                        // before this load are lost and must be set again.
                        releaseResources();

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        // Both framebuffers match the bitmap: a 1080x1440 image gives two
                        // 1080x1440 targets, so renderers can swap them freely.
                        Fbo fbo1 = FboFactory.createFbo(width, height);
                        Fbo fbo2 = FboFactory.createFbo(width, height);

                        doubleFbo = new DoubleFbo(fbo1, fbo2);
                        bitmapTexture = TextureFactory.createTexture(bitmap);
                        loaded = true;
                    }
                } catch (Throwable e) {
                    // A failure reports false before the exception is rethrown, so the normal
                    // onResult below is not reached.
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    throw e;
                }

                // 加载结束
                if (callback != null) {
                    callback.onResult(loaded);
                }
            }
        });
    }

    /**
     * Posted rather than set directly, so the change is ordered with render tasks on the same
     * thread.
     */
    public void setFaceData(final FaceDetectResult faceData) {
        postToGlThread(new Runnable() {
            @Override
            public void run() {
                GLOffscreenRenderEngine.this.faceData = faceData;
            }
        });
    }

    /**
     * 渲染一帧
     */
    public void requestRender(final RenderDoneCallback callback) {
        postToGlThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Skipped until start and a successful loadImage have run; the finally block
                    // still calls onDone.
                    if (program == null || doubleFbo == null || bitmapTexture == null) {
                        ARCoreKitLog.warning("GLOffscreenRenderEngine", "requestRender()... mProgram == null || mDoubleFbo == null || mBitmapTexture == null");
                        return;
                    }

                    // Front is the pipeline input and back is its output; the bitmap is first
                    // drawn into the front framebuffer as the starting image.
                    Fbo input = doubleFbo.getFront();
                    Fbo output = doubleFbo.getBack();

                    int textureWidth = input.getTextureWidth();
                    int textureHeight = input.getTextureHeight();

                    // The viewport covers the whole framebuffer, which has the bitmap's size.
                    GLES20.glViewport(0, 0, textureWidth, textureHeight);
                    if (!input.bind()) {
                        ARCoreKitLog.warning("GLOffscreenRenderEngine", "requestRender()... inputFbo.bindToCurrentGL() failed.");
                        return;
                    }

                    // Clears the bound front framebuffer before the bitmap texture is drawn into
                    // it.
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                    program.draw(bitmapTexture.getId());

                    // 图像的更新，遵照流水线的顺序进行更新
                    for (com.lanredor.makeup.library.arcorekit.renderer.Renderer renderer : renderers) {
                        // Disabled renderers are skipped entirely and receive no face data or
                        // masks.
                        if (!renderer.isEnabled()) {
                            continue;
                        }
                        renderer.setFaceFrame(faceData);
                        GlUtil.checkGlError("[" + renderer + "].dispatchFaceData");

                        // Each mask is passed only when present and valid: hairMask through
                        // updateFace, eraserMask through prepareTexture.
                        if (hairMask != null && hairMask.isValid()) {
                            renderer.updateFace(hairMask.getId(), hairMask.getWidth(), hairMask.getHeight());
                            GlUtil.checkGlError("[" + renderer + "].dispatchHairMaskTexture");
                        }

                        if (eraserMask != null && eraserMask.isValid()) {
                            renderer.prepareTexture(eraserMask.getId(), eraserMask.getWidth(), eraserMask.getHeight());
                            GlUtil.checkGlError("[" + renderer + "].dispatchEraserMaskTexture");
                        }

                        // 将输入 Fbo、输出 Fbo 及其纹理一起传给 Renderer
                        int fboId = renderer.drawFrame(
                                input.getId(), output.getId(),
                                input.getTexture().getId(), output.getTexture().getId(),
                                textureWidth, textureHeight
                        );
                        GlUtil.checkGlError("[" + renderer + "].render");

                        // drawFrame returns the id of the framebuffer that holds its result, and
                        // selectResult records it. Front and back are read again afterwards
                        // because that choice can swap them for the next renderer.
                        doubleFbo.selectResult(fboId);

                        // 重新刷新数据
                        input = doubleFbo.getFront();
                        output = doubleFbo.getBack();
                    }

                    // 一个离屏渲染计算完成，使用纹理刷到屏幕上
                    if (config != null) {
                        // The result framebuffer is wrapped in a TextureHolder; with config null
                        // the frame stays offscreen.
                        config.render(program, new TextureHolder(doubleFbo.getResult()));
                        GlUtil.checkGlError("[" + config + "].display");
                    }
                } finally {
                    // Runs on every path, including the early returns above, so a caller waiting
                    // on the frame is always released.
                    if (callback != null) {
                        callback.onDone();
                    }
                }
            }
        });
    }

    /**
     * 增加 Renderer
     */
    public void addRenderer(com.lanredor.makeup.library.arcorekit.renderer.Renderer renderer) {
        // Adding the same renderer twice is ignored. A renderer added after start has not been
        // started.
        synchronized (lock) {
            if (renderers.contains(renderer)) {
                return;
            }
            renderers.add(renderer);
        }
    }

    /**
     * 用于更新头发颜色的遮罩
     */
    public void setHairMask(final Texture texture) {

        postToGlThread(new Runnable() {
            @Override
            public void run() {
                // The previous mask is released before the engine takes ownership of the new
                // texture, which is then released on the next set, on loadImage or on stop.
                if (hairMask != null) {
                    hairMask.release();
                }
                hairMask = texture;
            }
        });
    }

    /**
     * 从图片文件加载头发遮罩
     */
    public void loadImageFile(final String url) {
        postToGlThread(new Runnable() {
            @Override
            public void run() {
                // Decoding happens on the render thread, and a file that does not decode is
                // ignored.
                Bitmap bitmap = BitmapFactory.decodeFile(url);
                if (bitmap == null) {
                    return;
                }
                Texture texture = TextureFactory.createTexture(bitmap);
                // The decoded bitmap is needed only for the upload, so it is recycled at once.
                // setHairMask posts again, so the swap happens one task later.
                bitmap.recycle();
                setHairMask(texture);
            }
        });
    }

    /**
     *
     * @param immediate true 在渲染线程异步执行，否则在调用者线程同步执行
     */
    public void stop(boolean immediate) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ARCoreKitLog.debug("GLOffscreenRenderEngine", "stop()...");

                // Renderers are notified through onFailure before the shared GL objects are freed.
                for (com.lanredor.makeup.library.arcorekit.renderer.Renderer renderer : renderers) {
                    renderer.onFailure();
                }

                // Waits for queued GL commands to finish before the objects they use are deleted.
                GLES20.glFinish();

                if (program != null) {
                    program.release();
                    program = null;
                }

                releaseResources();

                if (bitmap != null) {
                    bitmap.recycle();
                    bitmap = null;
                }
            }
        };

        // With immediate false, the GL calls run on the caller's thread, which must have the
        // context current; holding lock keeps any posted task from running at the same time.
        if (immediate) {
            postToGlThread(runnable);
        } else {
            synchronized (lock) {
                runnable.run();
            }
        }
    }

    public interface LoadCallback {
        /**
         *
         * @param success true 所有数据加载完成，false 失败
         */
        void onResult(boolean success);
    }

    public interface RenderDoneCallback {
        void onDone();
    }

    /**
     * 提供给外部的封装类
     */
    public class TextureHolder {

        /**
         * Final framebuffer of the pipeline, handed to the display renderer.
         */
        private Fbo fbo;

        TextureHolder(Fbo fbo) {
            this.fbo = fbo;
        }

        public Fbo getFbo() {
            return fbo;
        }
    }

    /**
     * Read without lock; null before the first successful loadImage and after stop.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Works like setHairMask: the previous eraser texture is released, and the engine owns the new
     * one until it is replaced, reloaded or stopped.
     */
    public void setEraserMask(final Texture texture) {
        postToGlThread(new Runnable() {
            @Override
            public void run() {
                if (eraserMask != null) {
                    eraserMask.release();
                }
                eraserMask = texture;
            }
        });
    }

    /**
     * Every task holds lock, so stop(false) cannot interleave with a render step.
     */
    public void postToGlThread(final Runnable task) {
        glThread.postToRenderThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    task.run();
                }
            }
        });
    }

    /**
     * Posts to the scheduler's main thread, not the render thread, but still runs the task under
     * the same lock.
     */
    public void runOnGlThread(final Runnable task) {
        glThread.postToMainThread(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    task.run();
                }
            }
        });
    }
}
