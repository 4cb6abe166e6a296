/*
 * Defines the contract between a playback-controls overlay and the player it drives. The overlay
 * side covers show and hide, play/pause icons, buffering and touch hooks. The nested PlayerControl
 * is what the overlay calls to start, pause, seek and read position and duration.
 */
package com.lanredor.mtplayer.widget;

import android.view.View;

public interface MediaControl
{
    void setPlayer(PlayerControl player);

    void show();

    void hide();

    void setEnabled(boolean enabled);

    void setPlaying(boolean isPlaying);

    void toggle();

    void updatePlayPause(boolean isPlaying);

    void hideBuffering();

    void showBuffering(int percent);

    void setTouchListener(View.OnTouchListener l);

    //----------------------------------------------------------------------------------------------

    public interface PlayerControl
    {
        void start();

        boolean pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();
    }
}
