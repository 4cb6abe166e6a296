/*
 * Keeps one slot per listener kind and reports events through final notify methods that subclasses
 * call. Each setter overwrites its slot, so only the most recent listener of a kind is called, and
 * passing null clears it. Every notify method checks its slot first. An event with no listener is
 * dropped: the void methods do nothing and the boolean ones return false.
 */
package com.lanredor.mtplayer;

import android.os.Bundle;

/**
 * Holds a player's listeners and reports events to them through the notify methods.
 */
public abstract class BaseMediaPlayer implements Player {

    private PreparedListener mOnPreparedListener;
    private CompletionListener mOnCompletionListener;
    private BufferingListener mOnBufferingUpdateListener;
    private SeekCompleteListener mOnSeekCompleteListener;
    private VideoSizeListener mOnVideoSizeChangedListener;
    private ErrorListener mOnErrorListener;
    private InfoListener mOnInfoListener;
    private PlayStateListener mOnPlayStateChangeListener;
    /**
     * Protected, unlike the other slots, so subclasses can read it directly as well as through
     * notifyOnNativeInvoked.
     */
    protected NativeInvokeListener mOnNativeInvokeListener;

    public void setOnPreparedListener(PreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(CompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(BufferingListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    public void setOnSeekCompleteListener(SeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(VideoSizeListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnErrorListener(ErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(InfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnPlayStateChangeListener(PlayStateListener listener) {
        mOnPlayStateChangeListener = listener;
    }

    public void setOnNativeInvokeListener(NativeInvokeListener listener) {
        mOnNativeInvokeListener = listener;
    }

    /**
     * Nulls all nine slots, including the native invoke listener.
     */
    public void resetListeners() {
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnBufferingUpdateListener = null;
        mOnSeekCompleteListener = null;
        mOnVideoSizeChangedListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnPlayStateChangeListener = null;
        mOnNativeInvokeListener = null;
    }

    protected final void notifyonPrepared() {
        if (mOnPreparedListener != null)
            mOnPreparedListener.onPrepared(this);
    }

    /**
     * The notify methods that return a value report whether a listener handled the event.
     */
    protected final boolean notifyOnCompletion() {
        // Short-circuits. With no listener the result is false and nothing is called. With a
        // listener, its return value is passed back unchanged.
        return mOnCompletionListener != null && mOnCompletionListener.onCompletion(this);
    }

    protected final void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null)
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
    }

    /**
     * A result of 0 is a failed seek; any other value a successful one.
     */
    protected final void notifyOnSeekComplete(int result) {
        // The native code becomes a boolean. For example, 1 and -1 both give isSuccess true, and
        // only 0 gives false.
        if (mOnSeekCompleteListener != null)
            mOnSeekCompleteListener.onSeekComplete(this, result != 0);
    }

    /**
     * The four values are forwarded unchanged, and none of them is checked here.
     */
    protected final void notifyOnVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (mOnVideoSizeChangedListener != null)
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sarNum, sarDen);
    }

    /**
     * false when unset, so the caller sees the error as not handled.
     */
    protected final boolean notifyOnError(int what, int extra) {
        return mOnErrorListener != null && mOnErrorListener.onError(this, what, extra);
    }

    protected final boolean notifyOnInfo(int what, int extra) {
        return mOnInfoListener != null && mOnInfoListener.onInfo(this, what, extra);
    }

    /**
     * Unlike the other callbacks, this listener gets only the state code and no player reference.
     */
    protected final void notifyOnPlayStateChange(int playState) {
        if (mOnPlayStateChangeListener != null)
            mOnPlayStateChangeListener.onPlayStateChange(playState);
    }

    /**
     * Follows the same false-when-unset rule as notifyOnError and notifyOnInfo.
     */
    protected final boolean notifyOnNativeInvoked(int what, Bundle args) {
        return mOnNativeInvokeListener != null && mOnNativeInvokeListener.onNativeInvoke(what, args);
    }
}
