/*
 * Declares the playback queries and output setters that a view or controller calls on a player,
 * plus the listener types that BaseMediaPlayer stores and invokes. Listeners that return boolean
 * report whether they handled the event. The void ones only observe.
 */
package com.lanredor.mtplayer;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * What a render view and a controller need from a player, and the player's listeners.
 */
public interface Player {

    long getCurrentPosition();

    long getDuration();

    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);

    void setScreenOnWhilePlaying(boolean screenOn);

    void setScreenOnWhilePlaying(boolean screenOn, SurfaceHolder holder);

    /**
     * Called before a render view destroys its SurfaceTexture; false keeps the texture alive.
     */
    boolean onSurfaceTextureDestroying(SurfaceTexture surfaceTexture);

    interface PreparedListener {
        void onPrepared(Player player);
    }

    interface CompletionListener {
        /**
         * Its return value reaches the player through notifyOnCompletion, which gives false when
         * no listener is set.
         */
        boolean onCompletion(Player player);
    }

    interface BufferingListener {
        void onBufferingUpdate(Player player, int percent);
    }

    /**
     * isSuccess is derived by BaseMediaPlayer from a native result code, and any non-zero code
     * means true.
     */
    interface SeekCompleteListener {
        void onSeekComplete(Player player, boolean isSuccess);
    }

    interface ErrorListener {
        boolean onError(Player player, int what, int extra);
    }

    interface InfoListener {
        boolean onInfo(Player player, int what, int extra);
    }

    /**
     * Gets only the state code, not the player that changed.
     */
    interface PlayStateListener {
        void onPlayStateChange(int playState);
    }

    interface VideoSizeListener {
        void onVideoSizeChanged(Player player, int width, int height, int videoSarNum, int videoSarDen);
    }

    interface NativeInvokeListener {
        /**
         * what and args are not interpreted in this interface. The return value is passed back
         * through notifyOnNativeInvoked.
         */
        boolean onNativeInvoke(int what, Bundle args);
    }

    interface SurfaceTextureListener {
        boolean onSurfaceTextureDestroying(SurfaceTexture surfaceTexture);
    }
}
