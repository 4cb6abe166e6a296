/*
 * Plays AudioMessage resources through BasePlayer and reports around each one. The
 * PlaybackListener's onPlayEnd fires just before the resource starts, and onPlayStart fires when
 * it completes, followed by the ResourceCallback with the resource id. Only the latest message is
 * tracked, because each play replaces the current sound.
 */
package com.lanredor.makeupassistant.camera.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 语音队列
 */

public class SpeechQueuePlayer extends BasePlayer {
    private AudioMessage currentMessage = null;
    private int lastResourceId = 0;
    private ResourceCallback callback;
    private PlaybackListener listener;
    /**
     * Every play shares this listener. It reads currentMessage and lastResourceId when playback
     * completes, so both refer to the most recent play call.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (null != listener) {
                listener.onPlayStart(currentMessage);
            }
            if (null != callback) {
                callback.onResourceFinished(lastResourceId);
            }
        }
    };

    public SpeechQueuePlayer(Context context) {
        super(context);
    }

    /**
     * Without a listener, AudioPrompter gets no notifications until setListener runs again.
     * AudioPrompter's playMessage calls setListener before each play.
     */
    public void clear() {
        listener = null;
        release();
    }

    /**
     * msg must not be null. AudioPrompter's playMessage returns before reaching here when it is.
     */
    public void play(AudioMessage msg) {
        currentMessage = msg;
        lastResourceId = msg.mResourceId;
        if(null!=listener) {
            listener.onPlayEnd(msg);
        }
        playResource(msg.mResourceId, completionListener);
    }

    public void setCallback(ResourceCallback callback) {
        this.callback = callback;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public interface ResourceCallback {
        void onResourceFinished(int resId);
    }

    public interface PlaybackListener {
        void onPlayEnd(AudioMessage msg);
        void onPlayStart(AudioMessage msg);
    }
}
