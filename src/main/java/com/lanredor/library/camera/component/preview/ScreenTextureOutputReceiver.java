/*
 * Draws each incoming texture onto a window surface, inside a viewport and scissor box worked out
 * from the frame's clip rect, destination rect and rotation. setup and setSurface each store one
 * half of what the window surface needs, and whichever arrives second creates it; release and
 * onDestroySurface tear it down. process skips the draw when the stage is disabled, has no window
 * surface, or the frame's clip rect does not match the held rect. It can also clear and swap
 * instead of drawing while a requested target size is still pending. It then draws through the
 * programs' secondary framebuffer, swaps buffers, notifies listeners once after a flagged first
 * frame, and times the gap between frames. FrameState keeps the values other threads write, each
 * group behind its own read-write lock.
 */
package com.lanredor.library.camera.component.preview;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.lanredor.library.camera.util.CameraLogger;
import com.lanredor.library.renderarch.arch.FrameBuffer;
import com.lanredor.library.renderarch.arch.GlConstants;
import com.lanredor.library.renderarch.arch.IntSize;
import com.lanredor.library.renderarch.arch.RenderTexturePrograms;
import com.lanredor.library.renderarch.arch.Viewport;
import com.lanredor.library.renderarch.arch.data.model.FrameRecord;
import com.lanredor.library.renderarch.arch.input.InputCallbacks;
import com.lanredor.library.renderarch.arch.stage.RenderStage;
import com.lanredor.library.renderarch.gl.Clock;
import com.lanredor.library.renderarch.gl.DeviceChecker;
import com.lanredor.library.renderarch.gl.FrameMatrixHelper;
import com.lanredor.library.renderarch.gles.EglCore;
import com.lanredor.library.renderarch.gles.SurfaceRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 用来处理显示用的GLSurfaceView
 */

public class ScreenTextureOutputReceiver extends RenderStage {

    private static final String TAG = "ScreenTextureOutputReceiver";

    /**
     * Holds the rect that a frame's clip rect must equal for the frame to be drawn; setRect copies
     * the values into its own Rect, creating one if the holder was built with null.
     */
    public static class RectHolder {

        private Rect rect;

        public RectHolder(Rect rect) {
            this.rect = rect;
        }

        public void setRect(Rect rect) {
            if (this.rect == null)
                this.rect = new Rect();
            this.rect.set(rect);
        }

        /**
         * A null on either side gives false, so a holder without a rect matches no frame.
         */
        public boolean matchesRect(Rect inRect) {
            return rect != null && inRect != null && rect.equals(inRect);
        }
    }

    /**
     * Milliseconds; isSlowFrame compares the gap between two consecutive drawn frames against it.
     */
    private static final long SLOW_FRAME_THRESHOLD = 200;

    /**
     * A one-element array reused on every frame to pass the input texture id to the draw call.
     */
    private int[] textureIds = new int[1];
    private final Viewport mViewport = new Viewport();
    private float textureMatrix[] = GlConstants.TEXTURE_MATRIX;
    /**
     * Passed as degrees to updateViewport and FrameMatrixHelper; only setRotation changes it.
     */
    private int rotation = 1;
    /**
     * Counts the device-specific clears done in process; it is reset to 0 when the crop rect
     * changes or a window surface is created, so two more frames get cleared.
     */
    private int clearCount;
    private List<InputCallbacks.Callback> frameListeners = new ArrayList<>();
    /**
     * Null means no frame has been timed yet; resetFrameTiming puts it back to null.
     */
    private Long lastFrameTime;
    private volatile boolean enabled = true;
    /**
     * Set by setTargetSize and cleared by flushFrame once the surface matches, or by
     * onDestroySurface; FrameState keeps its own separate flag for canRender.
     */
    private volatile boolean sizeChanged = false;
    private volatile boolean forceSizeCheck = false;
    private volatile int clearColor = 0xff000000;
    /**
     * Replaced rather than mutated in setScreenSize, so the render thread always reads a complete
     * size; its height turns top-left rect coordinates into GL's bottom-left origin.
     */
    private volatile IntSize screenSize = new IntSize();
    private final FrameState state = new FrameState();
    private SurfaceRenderer windowSurface;
    private EglCore eglCore;
    private Object surface;
    /**
     * Once a slow gap is seen this stays true until resetFrameTiming.
     */
    private boolean renderIntervalExceeded = false;

    /**
     * Reads on the render thread and writes from other threads go through the locks for the
     * first-frame flag, rect holder, screen size and surface rect; the target size uses a volatile
     * reference plus an atomic flag instead.
     */
    private class FrameState {

        private ReadWriteLock frameLock = new ReentrantReadWriteLock();
        private volatile boolean firstFrameRendered;
        private volatile RectHolder rectHolder;

        private ReadWriteLock screenLock = new ReentrantReadWriteLock();
        private final IntSize screenSize = new IntSize();
        private ReadWriteLock surfaceLock = new ReentrantReadWriteLock();
        private final RectF surfaceRect = new RectF();

        private SurfaceRenderer windowSurface;

        private volatile IntSize targetSize = new IntSize();
        private AtomicBoolean sizeChanged = new AtomicBoolean();

        private boolean isFirstFrameRendered() {
            frameLock.readLock().lock();
            try {
                return firstFrameRendered;
            } finally {
                frameLock.readLock().unlock();
            }
        }

        private void resetTargetSize() {
            targetSize.set(0, 0);
        }

        /**
         * A new IntSize is published instead of mutating the old one, so canRender never sees a
         * half-written width and height.
         */
        public void setTargetSize(int width, int height) {
            targetSize = new IntSize(width, height);
            sizeChanged.set(true);
        }

        /**
         * Only updates a holder already set by setFirstFrameWithRect; with no holder the call
         * changes nothing.
         */
        public void setCropRect(Rect rect) {
            frameLock.writeLock().lock();
            if (rectHolder != null)
                rectHolder.setRect(rect);
            frameLock.writeLock().unlock();
        }

        public void setSurfaceRect(RectF rect) {
            surfaceLock.writeLock().lock();
            surfaceRect.set(rect);
            surfaceLock.writeLock().unlock();
        }

        public void setScreenSize(IntSize screenSize) {
            screenLock.writeLock().lock();
            this.screenSize.copyFrom(screenSize);
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "setScreenSize,size:" + screenSize.toString());
            }
            screenLock.writeLock().unlock();
        }

        public void setWindowSurface(SurfaceRenderer windowSurface) {
            this.windowSurface = windowSurface;
        }

        public void setFirstFrameRendered(boolean firstFrameRendered) {
            frameLock.writeLock().lock();
            this.firstFrameRendered = firstFrameRendered;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "updateFirstFrameRenderStatus:" + this.firstFrameRendered);
            }
            frameLock.writeLock().unlock();
        }

        public void setFirstFrameWithRect(boolean firstFrameRendered, RectHolder rectHolder) {
            frameLock.writeLock().lock();
            this.rectHolder = rectHolder;
            this.firstFrameRendered = firstFrameRendered;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "updateFirstFrameRenderStatus:" + this.firstFrameRendered);
            }
            frameLock.writeLock().unlock();
        }

        public boolean isTargetSizeMatched() {
            return targetSize.matches(windowSurface.getWidth(), windowSurface.getHeight());
        }

        /**
         * While a target size is pending and the window surface's dimensions still differ, this
         * returns false. Otherwise it returns the first-frame flag, which process uses to decide
         * whether to notify listeners.
         */
        public boolean canRender(FrameRecord frame) {
            boolean sizeNotChanged = !sizeChanged.get() || isTargetSizeMatched();
            if (!sizeNotChanged) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.logInfo(TAG, "SurfaceView surface size changed or not yet,mTargetSize:" + targetSize.width + "x" + targetSize.height + "mWindowSurface:" + windowSurface.getWidth() + "x" + windowSurface.getHeight());
                }
                return false;
            }
            return isFirstFrameRendered();
        }

        /**
         * Frames are drawn only when the held rect equals the frame's clip rect, so a crop change
         * set here holds back frames until one with the new rect arrives.
         */
        public boolean isCropRectMatched(FrameRecord frame) {
            frameLock.readLock().lock();
            try {
                return rectHolder != null && rectHolder.matchesRect(frame.clipRect);
            } finally {
                frameLock.readLock().unlock();
            }
        }

        /**
         * Clears only the pending target size (to 0x0) and its flag; the rect holder, first-frame
         * flag and screen size are kept.
         */
        static void reset(FrameState frameState) {
            frameState.resetTargetSize();
            frameState.sizeChanged.set(false);
        }
    }

    public void setClearColor(int clearColor) {
        this.clearColor = clearColor;
    }

    public void setScreenSize(int width, int height) {
        this.screenSize = new IntSize(width, height);
        state.setScreenSize(screenSize);
    }

    /**
     * Returns the ratio along the axis where the rect is at least as large as the scaled size, or
     * picks min/max when both axes agree. For example, a 1000x500 rect against 800x800 falls to
     * the last branch and gives 1000/800 = 1.25.
     */
    private float computeAspectScale(int tw, int th, int vw, int vh) {
        float scaleX = tw * 1.0f / vw;
        float scaleY = th * 1.0f / vh;
        if (tw >= vw && th >= vh) {
            return Math.min(scaleX, scaleY);
        } else if (tw < vw && th < vh) {
            return Math.max(scaleX, scaleY);
        } else if (tw < vw) {
            return scaleY;
        } else {
            return scaleX;
        }
    }

    /**
     * Rounds up so the viewport never comes out a pixel short, e.g. 0.5 * 1081 = 540.5 gives 541.
     */
    private int ceilScale(float scale, int tw) {
        return (int) Math.ceil(scale * tw);
    }

    /**
     * When the frame's flipped flag is set, the viewport is the rect itself with y flipped. For
     * screen height 1920, top 100 and height 800, that gives y = 1920 - 100 - 800 = 1020.
     */
    private void updateViewport(Rect rect, boolean isDoubleSourceMode, int rotation, RectF dstRect, int tw, int th) {
        IntSize viewSurfaceSize = screenSize;
        if (isDoubleSourceMode) {
            int left = rect.left;
            int top = rect.top;
            int rw = rect.width();
            int rh = rect.height();
            int ll = left;
            int tt = viewSurfaceSize.height - top - rh;
            mViewport.width = rw;
            mViewport.height = rh;
            mViewport.x = ll;
            mViewport.y = tt;
        } else {
            float vw;
            float vh;
            // at 0/180 degrees the destination rect and texture size are swapped
            if (rotation == 0 || rotation == 180) {
                vw = dstRect.height();
                vh = dstRect.width();
                int t = tw;
                tw = th;
                th = t;
            } else {
                vw = dstRect.width();
                vh = dstRect.height();
            }
            // The texture size is scaled by the destination rect, the result is fitted to the clip
            // rect, and the viewport is centred in it. With dst 1x1, rotation 90, texture 720x1280
            // and rect 1080x1920 at the origin: scale min(1.5, 1.5) = 1.5, viewport 1080x1920,
            // offsets 0.
            int scaledWidth = ceilScale(vw, tw);
            int scaledHeight = ceilScale(vh, th);
            float aspectScale = computeAspectScale(rect.width(), rect.height(), scaledWidth, scaledHeight);
            int viewportWidth = ceilScale(aspectScale, tw);
            int viewportHeight = ceilScale(aspectScale, th);
            int rw = rect.width();
            int rh = rect.height();
            // The offset goes negative when the viewport is larger than the rect, centring the
            // overflow on both sides.
            int tx = (rw - viewportWidth) / 2;
            int ty = (rh - viewportHeight) / 2;
            int left = rect.left;
            int top = rect.top;

            int ll = left + tx;
            int tt = viewSurfaceSize.height - top - rh + ty;

            mViewport.width = viewportWidth;
            mViewport.height = viewportHeight;
            mViewport.x = ll;
            mViewport.y = tt;
        }
    }

    /**
     * Resetting clearCount lets the device-specific clear run again on the next two frames.
     */
    public void setCropRect(Rect rect) {
        state.setCropRect(rect);
        clearCount = 0;
    }

    public void setSurfaceRect(RectF dstRect) {
        state.setSurfaceRect(dstRect);
    }

    public void addFrameListener(InputCallbacks.Callback listener) {
        frameListeners.add(listener);
    }

    @Override
    public void setup(EglCore eglCore) {
        // Both setup and setSurface lock this object, so whichever of the two arrives second
        // creates the window surface exactly once.
        synchronized (this) {
            this.eglCore = eglCore;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "[LifeCycle]onPrepareGLContext" + " eglCore:" + (eglCore != null)
                        + ",surface:" + (surface != null));
            }
            tryInitWindowSurface();
        }
    }

    public void setSurface(Object sc) {
        synchronized (this) {
            this.surface = sc;
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "[LifeCycle]onPrepareGLContext" + " eglCore:" + (eglCore != null)
                        + ",surface:" + (surface != null));
            }
            tryInitWindowSurface();
        }
    }

    /**
     * Rebuilt on every frame from the current rotation and the frame height.
     */
    private void updateTextureMatrix(int textureHeight) {
        textureMatrix = FrameMatrixHelper.getTextureMatrix(rotation, textureHeight);
    }

    public static boolean isSlowFrame(long costMs) {
        return costMs > SLOW_FRAME_THRESHOLD;
    }

    /**
     * Returns whether process may draw. If a size change is pending and the surface now matches,
     * it clears the flag, swaps one cleared buffer and returns true. If it does not match yet, it
     * swaps a cleared buffer and returns false. With no pending change it returns true without
     * touching GL.
     */
    private boolean flushFrame() {
        boolean forceSwap = false;
        boolean drawNeedSurfaceSizeEqual;
        if (sizeChanged) {
            if (state.isTargetSizeMatched()) {
                sizeChanged = false;
                forceSwap = true;
                drawNeedSurfaceSizeEqual = true;
            } else {
                drawNeedSurfaceSizeEqual = false;
            }
        } else {
            drawNeedSurfaceSizeEqual = true;
        }
        if (forceSwap) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "force swap buffer");
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(Color.red(clearColor) / 255.0f, Color.green(clearColor) / 255.0f, Color.blue(clearColor) / 255.0f, Color.alpha(clearColor) / 255.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            windowSurface.swapBuffers();
        }
        if (!drawNeedSurfaceSizeEqual) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(Color.red(clearColor) / 255.0f, Color.green(clearColor) / 255.0f, Color.blue(clearColor) / 255.0f, Color.alpha(clearColor) / 255.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            windowSurface.swapBuffers();
        }
        return drawNeedSurfaceSizeEqual;
    }

    /**
     * Needs both the surface object and the EGL core; the window surface is built only if none
     * exists, and makeCurrent binds the context to it before any drawing.
     */
    private void tryInitWindowSurface() {
        if (surface == null || eglCore == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "[LifeCycle]tryIniWindowSurface but not all params ready");
            }
            return;
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[LifeCycle]tryIniWindowSurface");
        }
        if (windowSurface == null) {
            windowSurface = new SurfaceRenderer(eglCore, surface, false);
            state.setWindowSurface(windowSurface);
            windowSurface.makeCurrent();
            clearCount = 0;
        }
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[LifeCycle] preview prepare end prepare preview step(3/4)");
        }
    }

    /**
     * Clears the first-frame flag before calling the listeners, so later frames do not notify
     * again until the flag is set once more.
     */
    private void notifyFrameListeners() {
        setFirstFrameRendered(false);
        for (int i = 0, count = frameListeners.size(); i < count; i++) {
            frameListeners.get(i).onComplete();
        }
    }

    void setFirstFrameRendered(boolean firstFrameRendered) {
        state.setFirstFrameRendered(firstFrameRendered);
    }

    /**
     * Sets the first-frame flag and the rectangle that a frame's clip rect must match to be drawn.
     */
    public void setFirstFrameWithRect(boolean firstFrameRendered, RectHolder rectHolder) {
        state.setFirstFrameWithRect(firstFrameRendered, rectHolder);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return true;
    }


    /**
     * Returns false when nothing can be drawn (disabled, no window surface, crop mismatch). It
     * returns true otherwise, including when flushFrame swapped a cleared buffer instead of
     * drawing.
     */
    @Override
    public boolean process(RenderTexturePrograms programs, FrameRecord frame, int inputTexture) {
        if (!enabled) return false;
        if (windowSurface == null) {
            if (CameraLogger.isEnabled()) {
                CameraLogger.log(TAG, "onOutPutTexture: mDisplaySurface is null!");
            }
            return false;
        }

        if (!state.isCropRectMatched(frame)) {
            return false;
        }

        // Read before drawing, so listeners are told only after the swap of the frame that passed
        // canRender.
        boolean isFirstFrame = state.canRender(frame);
        boolean isG8142Device = DeviceChecker.isSupportedG8142Device();
        // On devices matching DeviceChecker, the default framebuffer is cleared to clearColor for
        // at most two frames after each reset of clearCount.
        if (clearCount < 2 && isG8142Device) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(Color.red(clearColor) / 255.0f, Color.green(clearColor) / 255.0f, Color.blue(clearColor) / 255.0f, Color.alpha(clearColor) / 255.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            clearCount++;
        }
        updateViewport(frame.clipRect, frame.flipped, rotation, frame.dstRect, frame.texture.getWidth(), frame.texture.getHeight());

        mViewport.apply();

        // The size check runs only when forceSizeCheck is set; an early true here counts the frame
        // as handled even though only a cleared buffer was shown.
        if (forceSizeCheck) {
            boolean isFlushed = flushFrame();
            if (!isFlushed) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "isDrawNeedForceViewSurfaceSizeEqual false");
                }
                return true;
            }
        }

        updateTextureMatrix(frame.height);

        float[] texMatrix = textureMatrix;
        textureIds[0] = inputTexture;
        FrameBuffer fb = programs.getSecondaryProgram();

        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        IntSize size = screenSize;
        Rect cropRect = frame.clipRect;
        // Limits the draw to the clip rect in bottom-left coordinates. For screen height 1920 and
        // clip bottom 1700, the scissor starts at y = 220.
        GLES20.glScissor(cropRect.left, size.height - cropRect.bottom, cropRect.width(), cropRect.height());
        fb.draw(GlConstants.VERTEX_COORDS,
                GlConstants.TEXTURE_COORDS,
                textureIds,
                GLES20.GL_TEXTURE_2D, 0, GlConstants.MVP_MATRIX, texMatrix);
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);

        // Shows the drawn frame on the window surface.
        windowSurface.swapBuffers();

        if (isFirstFrame) {
            notifyFrameListeners();
        }

        // The first timed call only records the time. Later calls log the gap into the frame timer
        // and set renderIntervalExceeded when it exceeds 200 ms.
        Long lastTime = lastFrameTime;
        Long currentTime;
        if (lastTime == null) {
            currentTime = Clock.nanoTime();
        } else {
            long last = lastTime;
            frame.timer.startProcessAt("frame_render_interval", last);
            long now = Clock.nanoTime();
            frame.timer.endProcessAt("frame_render_interval", now);
            renderIntervalExceeded = renderIntervalExceeded || isSlowFrame(Clock.nanosToMillis(now - last));
            // If resetFrameTiming cleared the field during this call, the new time is not stored
            // and timing starts again on the next frame.
            if (lastFrameTime == null) {
                return true;
            }
            currentTime = now;
        }
        lastFrameTime = currentTime;

        return true;
    }

    /**
     * Releases the window surface and drops the EGL core but keeps the surface object, so a later
     * setup with a new core builds the window surface again.
     */
    @Override
    public void release() {
        if (CameraLogger.isEnabled()) {
            CameraLogger.log(TAG, "[LifeCycle]onReleaseGLContext");
        }
        synchronized (this) {
            if (windowSurface != null) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "[LifeCycle]onReleaseGLContext release surface success stop preview step(3/4)");
                }
                windowSurface.release();
                windowSurface = null;
            }
            eglCore = null;
        }
    }

    @Override
    public boolean isReady() {
        // Reading the field once keeps a release running at the same time from nulling it between
        // the check and makeCurrent.
        SurfaceRenderer renderer = windowSurface;
        return renderer != null && renderer.makeCurrent();
    }

    /**
     * Releases the window surface only when force is set. The stored surface is cleared only if it
     * is the same object, so a newer surface set meanwhile is kept. Both target-size flags are
     * reset either way.
     */
    public void onDestroySurface(Object surface, boolean force) {
        synchronized (this) {
            if (force && windowSurface != null) {
                if (CameraLogger.isEnabled()) {
                    CameraLogger.log(TAG, "[LifeCycle]onDestroySurface release surface success \uff0c stop preview step(3/4)");
                }
                windowSurface.release();
                windowSurface = null;
            }
            if (this.surface == surface) {
                this.surface = null;
            }
            FrameState.reset(state);
            sizeChanged = false;
        }
    }

    public void setRotation(int degree) {
        this.rotation = degree;
    }

    /**
     * Sets both flags: the outer one drives flushFrame and the FrameState one drives canRender.
     */
    public void setTargetSize(int width, int height) {
        state.setTargetSize(width, height);
        sizeChanged = true;
    }

    public void setForceSizeCheck(boolean forceSizeCheck) {
        this.forceSizeCheck = forceSizeCheck;
    }

    @Override
    public String getName() {
        return TAG;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Call this before a new timing window; the next process call then only records a start time.
     */
    public void resetFrameTiming() {
        renderIntervalExceeded = false;
        lastFrameTime = null;
    }

    public boolean isRenderIntervalExceeded() {
        return renderIntervalExceeded;
    }
}
