/*
 * Shows video through a TextureView. A static weak map caches one Surface per SurfaceTexture, so
 * repeated attaches hand the player the same Surface. Layout size comes from VideoLayoutHelper
 * with rotation included, then the view's own rotation and scale apply that rotation and any flip,
 * while padding uses a scale transform. When the texture goes away, the player decides through
 * onSurfaceTextureDestroying whether the Surface is released here. That decision is also returned
 * to TextureView, telling it whether to release the SurfaceTexture itself.
 */
package com.lanredor.mtplayer.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.lanredor.mtplayer.Player;
import com.lanredor.mtplayer.video.VideoLayoutHelper;

import java.util.WeakHashMap;

/**
 * Displays video from a MediaPlayer by rendering frames into a TextureView instance.
 * <p>
 * A TextureView takes care of obtaining the SurfaceTexture for its own use instead of asking
 * you to surround it in a series of Surface callbacks (the approach taken by SurfaceView).
 * SurfaceTexture is a more recent addition to Android and requires that you take on more
 * responsibility in managing lifetimes and object churn.
 * <pre>
 * Usage:
 *
 * MediaTextureView myView = new MediaTextureView(context);
 * myView.setPlayer(player);
 * ll.addView(myView, 0);
 * </pre>
 */
public class MediaTextureView extends TextureView implements TextureView.SurfaceTextureListener, RenderView
{
    private static final String TAG = MediaTextureView.class.getSimpleName();

    /**
     * Shared by all instances. Keys are weak, so an entry disappears once its SurfaceTexture is
     * garbage collected.
     */
    private static WeakHashMap<SurfaceTexture, Surface> surfaceMap = new WeakHashMap<SurfaceTexture, Surface>();

    private Player player;
    /**
     * Starts true and keeps its last value whenever no player is set to decide.
     */
    private boolean keepSurface = true;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int sarNum = 0;
    private int sarDen = 0;
    private int layoutMode = 1;

    private int windowWidth = -1;
    private int windowHeight = -1;
    private float zoom = 1.0f;
    private int videoRotation = 0;
    private boolean flipX = false;
    private boolean flipY = false;
    private int paddingX = 0;
    private int paddingY = 0;

    private Matrix transformMatrix = new Matrix();

    private static Surface removeSurface(SurfaceTexture key)
    {
        return surfaceMap.remove(key);
    }

    /**
     * Returns null for a null texture. With create false it only looks up, as hasSurface does;
     * with create true it builds and caches a Surface on a miss.
     */
    private static Surface obtainSurface(SurfaceTexture st, boolean create)
    {
        if (st == null) {
            return null;
        }
        Surface s = surfaceMap.get(st);
        if (s == null && create) {
            s = new Surface(st);
            surfaceMap.put(st, s);
        }
        return s;
    }

    public MediaTextureView(Context context)
    {
        super(context);
        init();
    }

    public MediaTextureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void applyRotation(int degree, float ar)
    {
        // At 90 or 270 degrees the view is turned sideways, so X is scaled by 1/ar and Y by ar to
        // fill the laid-out box. For example, a 1600x900 layout has ar ≈ 1.778, giving scaleX
        // 0.5625 and scaleY 1.778, so the rotated view covers 1600x900. A negative scale mirrors
        // the axis for flipping.
        if (Math.abs(degree) == 90 || Math.abs(degree) == 270) {
            if (flipX) {
                setScaleX(-1 / ar);
            }
            else {
                setScaleX(1 / ar);
            }
            if (flipY) {
                setScaleY(-ar);
            }
            else {
                setScaleY(ar);
            }
        }
        else {
            if (flipX) {
                setScaleX(-1);
            }
            else {
                setScaleX(1);
            }
            if (flipY) {
                setScaleY(-1);
            }
            else {
                setScaleY(1);
            }
        }
        setRotation(degree);
    }

    private void init()
    {
        // Register our listener for texture updates and surface changes.
        this.setSurfaceTextureListener(this);
    }

    private void updateSurfaceSize()
    {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        int[] layout = VideoLayoutHelper.computeLayout(getContext(), layoutMode, windowWidth, windowHeight, videoWidth, videoHeight, sarNum, sarDen, videoRotation);
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        if (lp != null && (layout[0] != lp.width || layout[1] != lp.height)) {
            lp.width = layout[0];
            lp.height = layout[1];
            this.setLayoutParams(lp);
        }

        // The aspect ratio is taken from the computed layout, so rotation and scale are reapplied
        // after every resize.
        this.applyRotation(videoRotation, (float) layout[0] / layout[1]);
    }

    /**
     * Does nothing until the texture exists, since onSurfaceTextureAvailable calls this again at
     * that point.
     */
    private void attachSurface()
    {
        SurfaceTexture st = getSurfaceTexture();
        if (st == null) {
            return;
        }
        if (player != null) {
            player.setSurface(obtainSurface(st, true));
        }
    }

    @Override
    public void release()
    {
        SurfaceTexture st = getSurfaceTexture();
        if (player != null) {
            // The player decides whether the cached Surface should be released; if so, the player
            // is detached first.
            keepSurface = player.onSurfaceTextureDestroying(st);
            if (keepSurface) {
                player.setSurface(null);
            }
        }
        player = null;

        if (keepSurface) {
            // The map entry is removed and the Surface released, so a later attach on the same
            // texture builds a fresh Surface.
            Surface s = removeSurface(st);
            if (s != null) {
                s.release();
            }
        }
    }

    /**
     * Receive the video width
     */
    @Override
    public void setVideoSize(int width, int height)
    {
        videoWidth = width;
        videoHeight = height;
        this.updateSurfaceSize();
    }

    @Override
    public void setVideoSampleAspectRatio(int num, int den)
    {
        this.sarNum = num;
        this.sarDen = den;
        this.updateSurfaceSize();
    }

    /**
     * Check if a valid surface is available
     */
    @Override
    public boolean hasSurface()
    {
        return obtainSurface(this.getSurfaceTexture(), false) != null;
    }

    public void setVideoPadding(int paddingX, int paddingY)
    {
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        if (videoWidth != 0 && videoHeight != 0) {
            // Scales the frame up by (padding + 1) / videoSize. For example, width 1280 with
            // paddingX 63 gives 64 / 1280 + 1 = 1.05. This only happens once the video size is
            // known.
            transformMatrix.setScale((paddingX + 1f) / videoWidth + 1.0f, (paddingY + 1f) / videoHeight + 1.0f);
            this.setTransform(transformMatrix);
        }
    }

    @Override
    public void setWindowSize(int width, int height)
    {
        windowWidth = width;
        windowHeight = height;
        this.updateSurfaceSize();
    }

    @Override
    public final int getRenderViewType()
    {
        // Type 1 marks the TextureView renderer; MediaSurfaceView reports 0.
        return 1;
    }

    /**
     * Callback when the SurfaceTexture is ready for us to use.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height)
    {
        Log.d(TAG, "----------onSurfaceTextureAvailable " + st);
        // Binds the player now if setPlayer ran before the texture existed.
        this.attachSurface();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st)
    {
        Log.d(TAG, "----------onSurfaceTextureDestroyed");
        if (player != null) {
            // Same decision as in release. With no player set, the previous keepSurface value is
            // used.
            keepSurface = player.onSurfaceTextureDestroying(st);
            if (keepSurface) {
                player.setSurface(null);
            }
        }

        if (keepSurface) {
            Surface s = removeSurface(st);
            if (s != null) {
                s.release();
            }
        }

        // Returning true lets TextureView release the SurfaceTexture itself; returning false
        // leaves it alive after the view drops it.
        return keepSurface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height)
    {
    }

    /**
     * Called when the SurfaceTexture frame count has increased
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st)
    {
        // Nothing to do here.
    }

    public void setLayoutMode(int layoutMode)
    {
        this.layoutMode = layoutMode;
        this.updateSurfaceSize();
    }

    @Override
    public void setPlayer(Player player)
    {
        // Passing the same player again skips reattaching and relayout.
        if (this.player == player) {
            return;
        }
        this.player = player;
        // Without a texture, attaching waits for onSurfaceTextureAvailable.
        if (this.player != null && this.getSurfaceTexture() != null) {
            this.attachSurface();
        }
        this.invalidate();
        this.requestLayout();
    }

    public void setVideoRotation(int degree)
    {
        this.videoRotation = degree;
        // The angle feeds both the layout computation and applyRotation.
        this.updateSurfaceSize();
    }
}
