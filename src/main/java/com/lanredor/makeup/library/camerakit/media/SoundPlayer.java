/*
 * Plays one sound resource through a SoundPool and accepts play requests made before the sample
 * finishes loading. Such a request is remembered in pendingPlay and carried out by the
 * load-complete listener. Volume is recomputed from the music stream level on each play.
 */
package com.lanredor.makeup.library.camerakit.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPlayer {
    private SoundPool soundPool;
    private int soundId;
    private AudioManager audioManager;
    private boolean loaded;
    private boolean pendingPlay;

    public SoundPlayer(Context context, int resid) {
        // Up to two streams at once, on the music stream; the last argument is the sample-rate
        // quality, 0 here.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means success; comparing sampleId with soundId ignores completions for
                // any other sample.
                if (status == 0 && soundId == sampleId) {
                    loaded = true;
                    // play a request that came in before loading finished
                    if (pendingPlay) {
                        play();
                    }
                }
            }
        });
        context = context.getApplicationContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        soundId = soundPool.load(context, resid, 1);
    }

    public void play() {
        playWhenReady(true);
    }

    public void playWhenReady(boolean playWhenReady) {
        pendingPlay = playWhenReady;
        // The float cast avoids integer division: a level of 7 out of 15 gives about 0.47, not 0.
        float volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // If the sample is not loaded yet, pendingPlay keeps the request for the listener; passing
        // false clears a pending request.
        if (loaded && playWhenReady) {
            pendingPlay = false;
            soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
        }
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
