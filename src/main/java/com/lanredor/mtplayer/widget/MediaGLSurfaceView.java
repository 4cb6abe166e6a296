/*
 * Draws video through OpenGL ES 2: on the GL thread, onSurfaceCreated creates a texture, wraps it
 * in a SurfaceTexture and a Surface, and hands that Surface to the bound Player, which writes
 * frames into it. Each frame that arrives calls requestRender, and onDrawFrame latches it and has
 * FrameProcessor draw it with the view's current size, rotation, flip and padding. Layout setters
 * recompute this view's LayoutParams through VideoLayoutHelper. Surface and player are volatile
 * because the GL thread sets the surface while setPlayer and release can run on other threads.
 */
package com.lanredor.mtplayer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.ViewGroup;

import com.lanredor.mtplayer.Player;
import com.lanredor.mtplayer.gl.FrameProcessor;
import com.lanredor.mtplayer.video.VideoLayoutHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MediaGLSurfaceView extends GLSurfaceView implements RenderView {

    private static final String TAG = MediaGLSurfaceView.class.getSimpleName();

    /**
     * Holds the FrameProcessor that setLutImage reaches through it.
     */
    private GLRenderer renderer;

    /**
     * Set by setVideoSize; updateLayout does nothing until both are positive, and onDrawFrame
     * passes them to FrameProcessor as the video size.
     */
    private int surfaceWidth = 0;
    private int surfaceHeight = 0;
    private int sarNum = 0;
    private int sarDen = 0;

    private int layoutMode = 1;

    /**
     * -1 until setWindowSize provides a size.
     */
    private int videoWidth = -1;
    private int videoHeight = -1;
    private int videoRotation = 0;
    private boolean flipX = false;
    private boolean flipY = false;
    private int paddingX = 0;
    private int paddingY = 0;

    /**
     * Written by onSurfaceReady on the GL thread; read by setPlayer and hasSurface.
     */
    private volatile Surface surface;
    private volatile Player player;

    public MediaGLSurfaceView(Context context) {
        super(context);
        initRenderer(null);
    }

    public MediaGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRenderer(null);
    }

    /**
     * Publishes the new Surface and forwards it to a bound player; a player bound later gets it
     * through setPlayer.
     */
    private void onSurfaceReady(Surface surface) {
        Log.d(TAG, "----------glSurfaceReady");
        this.surface = surface;
        Player player = this.player;
        if (player != null)
            player.setSurface(surface);
    }

    // 初始化GLES版本与Render
    private void initRenderer(FrameProcessor processor) {
        // Must run before setRenderer, since the GLES version cannot be set once a renderer is
        // installed.
        setEGLContextClientVersion(2);
        if (processor == null)
            processor = new FrameProcessor();
        this.renderer = new GLRenderer(processor);
        setRenderer(renderer);
        // Frames are drawn only when requestRender is called from onFrameAvailable, not
        // continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        setBackgroundColor(0);
    }

    private void updateLayout() {
        if (surfaceWidth > 0 && surfaceHeight > 0) {
            // params[0] and params[1] are used as the new width and height of this view.
            int[] params = VideoLayoutHelper.computeLayout(
                    getContext(), layoutMode,
                    videoWidth, videoHeight,
                    surfaceWidth, surfaceHeight,
                    sarNum, sarDen, videoRotation);
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // LayoutParams are replaced only when the size changes, avoiding needless layout
            // passes; without LayoutParams nothing happens.
            if (layoutParams != null && (params[0] != layoutParams.width || params[1] != layoutParams.height)) {
                layoutParams.width = params[0];
                layoutParams.height = params[1];
                setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void release() {
        // Detaches the player from the surface and drops it; the Surface and texture themselves
        // stay alive.
        if (player != null)
            player.setSurface(null);
        this.player = null;
    }

    @Override
    public void setVideoSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        updateLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int num, int den) {
        sarNum = num;
        sarDen = den;
        updateLayout();
    }

    @Override
    public boolean hasSurface() {
        return surface != null;
    }

    @Override
    public void setVideoPadding(int width, int height) {
        paddingX = width;
        paddingY = height;
    }

    @Override
    public void setWindowSize(int video_width, int video_height) {
        videoWidth = video_width;
        videoHeight = video_height;
        updateLayout();
    }

    @Override
    public final int getRenderViewType() {
        // Matches the type code MTVideoView uses to build this view.
        return 2;
    }

    @Override
    public void setVideoRotation(int degree) {
        videoRotation = degree;
        updateLayout();
    }

    @Override
    public void setLayoutMode(int mode) {
        layoutMode = mode;
        updateLayout();
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
        if (player != null) {
            if (surface != null)
                player.setSurface(surface);
            // Also passes this view's holder with screen-on set to true for every bound player.
            player.setScreenOnWhilePlaying(true, getHolder());
        }
        // 重新绘制当前View
        // 重新测量View
        invalidate();
        // Triggers a new measure and layout pass after the player changes.
        requestLayout();
    }

    // LUT
    public void setLutImage(Bitmap bitmap) {
        // Goes straight to the frame processor; the table is used by whatever draw runs next.
        renderer.frameProcessor.setLutImage(bitmap);
    }

    /**
     * Runs on the GL thread except onFrameAvailable, which only requests a render.
     */
    class GLRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
        final MediaGLSurfaceView surfaceView = MediaGLSurfaceView.this;
        private FrameProcessor frameProcessor;
        private int textureId;
        /**
         * Receives the 4x4 texture transform matrix each frame.
         */
        private float[] tmpVector4 = new float[16];
        private SurfaceTexture surfaceTexture;

        public GLRenderer(FrameProcessor processor) {
            frameProcessor = processor;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // 更新纹理并绘制下一帧到 [SurfaceTexture] 支持的纹理中
            // 调用 SurfaceTexture.getTransformMatrix() 以检索纹理到当前输入变换矩阵
            if (surfaceTexture == null)
                return;
            // updateTexImage must run on the thread owning the GL context, which onDrawFrame does.
            synchronized (this) {
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(tmpVector4);
                frameProcessor.setTransformMatrix(tmpVector4);
            }
            frameProcessor.setVideoSize(surfaceView.surfaceWidth, surfaceView.surfaceHeight);
            frameProcessor.setRotation(surfaceView.videoRotation);
            frameProcessor.setFlip(surfaceView.flipX, surfaceView.flipY);
            frameProcessor.setPadding(surfaceView.paddingX, surfaceView.paddingY);
            frameProcessor.draw();
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // requestRender can be called from any thread, so frames arriving from the decoder
            // schedule a draw.
            surfaceView.requestRender();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The viewport follows the GL surface size, which can differ from the video size.
            frameProcessor.setViewportSize(width, height);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // A negative id means no texture was created, so no Surface is offered to the player.
            textureId = frameProcessor.createTexture(-1, surfaceView.getContext());
            if (textureId < 0) {
                return; // No Texture
            }

            // onSurfaceCreated can run again when the GL context is recreated, so the previous
            // texture and Surface are kept to release them.
            SurfaceTexture oldTexture = surfaceTexture;
            Surface oldSurface = surfaceView.surface;
            surfaceTexture = new SurfaceTexture(textureId);
            surfaceTexture.setOnFrameAvailableListener(this);
            Surface surface = new Surface(surfaceTexture);
            // The new Surface reaches the player before the old one and its texture are released.
            surfaceView.onSurfaceReady(surface);
            if (oldSurface != null)
                oldSurface.release();
            if (oldTexture != null)
                oldTexture.release();
        }
    }
}
