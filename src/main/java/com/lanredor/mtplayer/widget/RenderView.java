package com.lanredor.mtplayer.widget;

import com.lanredor.mtplayer.Player;

public interface RenderView
{
    void release();

    void setVideoSize(int width, int height);

    void setVideoSampleAspectRatio(int num, int den);

    boolean hasSurface();

    /**
     * Applies a padding to the rendered video.
     *
     * @param padX padding size in x direction
     * @param padY padding size in y direction
     */
    void setVideoPadding(int padX, int padY);

    void setWindowSize(int width, int height);

    /**
     * 0 for MediaSurfaceView, 1 for MediaTextureView.
     */
    int getRenderViewType();

    void setKeepScreenOn(boolean state);

    void setLayoutMode(int layoutMode);

    void setPlayer(Player player);

    /**
     * In degrees; MediaSurfaceView only logs it.
     */
    void setVideoRotation(int degree);
}
