/*
 * Loads one sound resource into a SoundPool and plays it at the current stream volume. A play
 * request made before loading finishes is kept in pendingPlay. The load-complete callback replays
 * it, but only for a successful load of this instance's sample id.
 */
package com.lanredor.makeupcore.util;

import android.media.AudioManager;
import android.media.SoundPool;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;

public class SoundEffectPlayer {
    private static final String TAG = "Debug_az";
    private AudioManager audioManager;
    private boolean loaded;
    private boolean pendingPlay;
    /**
     * At most two streams can play at once. The stream type 3 is the same stream whose volume
     * playOrQueue reads.
     */
    private SoundPool soundPool = new SoundPool(2, 3, 0);
    private int soundId;

    public SoundEffectPlayer(int i) {
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Debug.info(TAG, "onLoadComplete()... sampleId = [" + sampleId + "], status = [" + status + "]");
                // Status 0 is SoundPool's success code. Checking the sample id ignores loads that
                // belong to other samples.
                if (status == 0 && soundId == sampleId) {
                    loaded = true;
                    if (pendingPlay) {
                        play();
                    }
                }
            }
        });
        audioManager = (AudioManager) BaseApplication.getInstance().getSystemService("audio");
        soundId = soundPool.load(BaseApplication.getInstance(), i, 1);
    }

    public void play() {
        playOrQueue(true);
    }

    public void playOrQueue(boolean pendingPlay) {
        // Passing false before the sound has loaded drops the request. Passing true defers it to
        // onLoadComplete.
        this.pendingPlay = pendingPlay;
        // The current level is divided by the maximum, so 6 of 15 gives 0.4. That value is used
        // for both channels.
        float streamVolume = ((float) audioManager.getStreamVolume(3)) / ((float) audioManager.getStreamMaxVolume(3));
        if (loaded) {
            this.pendingPlay = false;
            SoundPool soundPool = this.soundPool;
            int i = soundId;
            soundPool.play(i, streamVolume, streamVolume, 1, 0, 1.0f);
        }
    }

    public void release() {
        SoundPool soundPool = this.soundPool;
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
