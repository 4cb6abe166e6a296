/*
 * Throttles voice prompts before passing them to SpeechQueuePlayer. A request is refused within
 * 200 ms of the previous attempt unless forced. The same message is refused within 3000 ms after
 * it last finished, and a message is also refused while it is still playing. A forced play blocks
 * every later request until it completes. The player's callbacks keep currentMessage, idle and the
 * repeat timing in step, and reset, setEnabled, releaseFocus and stop clear that state.
 */
package com.lanredor.makeupassistant.camera.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * 语音播报
 */

public class AudioPrompter {
    private SpeechQueuePlayer player;
    private boolean enabled = true;
    private long lastMessageTime;
    private AudioMessage previousMessage;
    /**
     * While this is true, every playMessage call returns false until the completion callback
     * clears it.
     */
    private boolean forced = false;
    private AudioMessage currentMessage;
    /**
     * False from the moment a sound starts until it completes. AssistantVoiceController reads this
     * to decide when to stop speaking.
     */
    private boolean idle = true;
    private long lastAttemptTime;
    /**
     * SpeechQueuePlayer calls onPlayEnd just before a resource starts and onPlayStart when it
     * completes. So the first handler below marks the completion of playback and the second marks
     * its start.
     */
    private SpeechQueuePlayer.PlaybackListener playerListener = new SpeechQueuePlayer.PlaybackListener() {
        @Override
        public void onPlayStart(AudioMessage audioMessage) {
            previousMessage = audioMessage;
            // The completion time and message set the 3000 ms repeat window checked in
            // playMessage.
            lastMessageTime = System.currentTimeMillis();
            currentMessage = null;
            forced = false;
            idle = true;
        }

        @Override
        public void onPlayEnd(AudioMessage audioMessage) {
            currentMessage = audioMessage;
            idle = false;
        }
    };
    private AudioManager audioManager;

    public AudioPrompter(Context context) {
        player = new SpeechQueuePlayer(context);
        try {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void reset(){
        currentMessage = null;
        previousMessage = null;
        lastMessageTime = 0;
        lastAttemptTime = 0;
        forced = false;
        idle = true;
    }

    /**
     * Disabling releases the player and clears all state. From then on playMessage returns true
     * without playing anything.
     */
    public void setEnabled(boolean value) {
        this.enabled = value;
        if (!value) {
            player.release();
            reset();
        }
    }

    public boolean isIdle() {
        return idle;
    }

    public boolean play(AudioMessage playerMessage) {
        return playMessage(playerMessage, false);
    }

    /**
     * Returns true when disabled, on null, or when playback started. Returns false when a request
     * is throttled or refused.
     */
    public boolean playMessage(AudioMessage msg, boolean force) {
        synchronized (this) {
            if (!enabled) {
                return true;
            }

            if (null == msg) {
                return true;
            }

            // A forced play in progress, or the same message already current, skips straight to
            // returning false.
            if (!forced && (null == currentMessage || currentMessage != msg)) {
                // Example: a non-forced call 150 ms after the last attempt returns false and
                // leaves lastAttemptTime unchanged. A forced call skips this check.
                if (System.currentTimeMillis() - lastAttemptTime < 200 && !force) {
                    return false;
                }

                lastAttemptTime = System.currentTimeMillis();

                // Example: if MSG_FACIAL_NO_FACE finished at t=0, a request at t=2000 is refused
                // and one at t=3000 plays. A different message plays at once. A refused request
                // here has still updated lastAttemptTime.
                if (previousMessage != msg || System.currentTimeMillis() - lastMessageTime >= 3000) {
                    player.setListener(playerListener);
                    player.play(msg);
                    forced = force;
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Requests transient focus on the music stream with no focus listener. Failures are only
     * printed.
     */
    public void requestFocus(){
        if(null != audioManager){
            try {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Abandons focus, stops the current sound and clears the state. The player keeps its listener.
     */
    public void releaseFocus(){
        if(null != audioManager) {
            try {
                audioManager.abandonAudioFocus(null);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        player.stop();
        reset();
    }

    /**
     * clear drops the player's listener and releases the MediaPlayer, so no completion callback
     * reaches this prompter after the reset.
     */
    public void stop(){
        player.clear();
        reset();
    }
}
