/*
 * Plays one raw audio resource at a time through a single MediaPlayer on the music stream. Each
 * new play releases the previous player first, so a new sound cuts off the old one.
 */
package com.lanredor.makeupassistant.camera.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lanredor.library.util.Debug.Debug;

public class BasePlayer {
    private Context context;
    private MediaPlayer mediaPlayer;

    BasePlayer(Context context) {
        this.context = context;
    }

    /**
     * If creation or start throws, the completion listener is called directly, so callers still
     * see an end. If create returns null, nothing plays and no callback fires.
     */
    void playResource(int resId, MediaPlayer.OnCompletionListener completionListener) {
        try {
            release();
            mediaPlayer = MediaPlayer.create(context, resId);
            if (null != mediaPlayer) {
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
            }
        } catch (Exception ex) {
            Debug.error(ex);
            if (null != completionListener) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    }


    /**
     * This stops only a playing player. The player is kept and the completion listener is not
     * called.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying() ) {
            mediaPlayer.stop();
        }
    }

    /**
     * The completion listener is removed before reset and release, so the released player cannot
     * call back. Errors are only logged.
     */
    void release() {
        synchronized (this) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (Exception ex) {
                Debug.error(ex);
            }
        }
    }

}
