/*
 * Shows video through a SurfaceView and sizes the view with VideoLayoutHelper from the video size,
 * sample aspect ratio, window size and layout mode. The player is bound to the surface holder
 * whenever both exist, whichever arrives first: setPlayer binds if the surface is already created,
 * and surfaceCreated binds if a player is already set. surfaceDestroyed and release unbind it.
 * Rotation and padding are not supported and are only logged.
 */
package com.lanredor.mtplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.lanredor.mtplayer.Player;
import com.lanredor.mtplayer.video.VideoLayoutHelper;

/*
 * Displays video from a player by creating a SurfaceView and managing the lifecycle
 * of the Surface.
 */
public class MediaSurfaceView extends SurfaceView implements SurfaceHolder.Callback, RenderView
{
    private static final String TAG = MediaSurfaceView.class.getSimpleName();

    private Player player;
    private SurfaceHolder surfaceHolder;
    private int videoWidth = 0;
    private int videoHeight = 0;
    private int sarNum = 0;
    private int sarDen = 0;
    private int layoutMode = 1;

    /**
     * Stays at -1 until setWindowSize is called.
     */
    private int windowWidth = -1;
    private int windowHeight = -1;


    public MediaSurfaceView(Context context)
    {
        super(context);
        initView();
    }

    public MediaSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    private void initView()
    {
        // Get the view ready to receive video surface/size updates.
        getHolder().addCallback(this);
        // The surface data (RGB, compressed, direct bytebuffer etc) won't be owned by the Java code.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Gives the view a transparent background.
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void updateSurfaceSize()
    {
        // Nothing is laid out until both video dimensions are positive.
        if (videoWidth > 0 && videoHeight > 0) {
            // Rotation is always passed as 0 here, since this view cannot rotate.
            int[] layout = VideoLayoutHelper.computeLayout(getContext(), layoutMode, windowWidth, windowHeight, videoWidth, videoHeight, sarNum, sarDen, 0);
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            // Layout params are replaced only when the computed size differs, which avoids
            // needless layout passes.
            if (lp != null && (layout[0] != lp.width || layout[1] != lp.height)) {
                lp.width = layout[0];
                lp.height = layout[1];
                this.setLayoutParams(lp);
            }

            if (surfaceHolder != null) {
                // The surface buffer keeps the video's native size, while the view's layout size
                // scales it on screen.
                surfaceHolder.setFixedSize(videoWidth, videoHeight);
            }
        }
    }

    @Override
    public void release()
    {
        // Detach the display from the player before dropping it.
        if (this.player != null) {
            this.player.setDisplay(null);
        }

        // Once cleared, later surface callbacks no longer touch the old player.
        this.player = null;
    }

    /**
     * Receive the video width
     */
    @Override
    public void setVideoSize(int width, int height)
    {
        videoWidth = width;
        videoHeight = height;
        updateSurfaceSize();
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
        return this.surfaceHolder != null;
    }

    @Override
    public void setVideoPadding(int paddingWidth, int paddingHeight)
    {
        // Padding is ignored for this view type.
        Log.e("", "SurfaceView doesn't support video padding!\n");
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
        // Type 0 marks the SurfaceView renderer; MediaTextureView reports 1.
        return 0;
    }

    @Override
    public void setLayoutMode(int layout)
    {
        this.layoutMode = layout;
        this.updateSurfaceSize();
    }

    @Override
    public void setPlayer(Player player)
    {
        this.player = player;
        if (this.player != null) {
            if (this.surfaceHolder != null) {
                // our surface already created, so bind the player
                this.player.setDisplay(this.surfaceHolder);
            }
            // so we can handle it and keep screen on when player is playing
            this.player.setScreenOnWhilePlaying(true);
        }
        // Redraws and relays out so the new player's output and size take effect.
        this.invalidate();
        this.requestLayout();
    }

    @Override
    public void setVideoRotation(int degree)
    {
        Log.e("", "SurfaceView doesn't support rotation (" + degree + ")!\n");
    }

    // Implements SurfaceHolder.Callback
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
        Log.d(TAG, "---------surfaceChanged w=" + width + " h" + height);
    }

    // Implements SurfaceHolder.Callback
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        Log.d(TAG, "---------surfaceCreated :  holder : " + holder + "  --[obj]" + hashCode());
        // Storing the holder makes hasSurface true and lets a later setPlayer bind at once.
        surfaceHolder = holder;
        if (this.player != null && holder != null) {
            this.player.setDisplay(holder);
        }
    }

    // Implements SurfaceHolder.Callback
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        Log.d(TAG, "----------surfaceDestroyed");
        // Clearing the holder makes hasSurface false, and detaching stops the player from drawing
        // into a destroyed surface.
        surfaceHolder = null;
        if (this.player != null) {
            this.player.setDisplay(null);
        }
    }

}
