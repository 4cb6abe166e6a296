/*
 * Holds per-frame data: byte and image buffer states, bounds, size, flags, a timer and user data.
 * reset clears the two buffer states and userData, leaving bounds, size, flags and timer as they
 * were.
 */
package com.lanredor.library.renderarch.arch.data.model;

import android.graphics.RectF;

import com.lanredor.library.renderarch.arch.data.TimeController;

public class FrameState {
    public final ByteArrayState byteState;
    public final ImageBufferState bufferState;
    public final RectF bounds;
    public int width;
    public int height;
    public boolean dirty;
    public Object userData;
    public TimeController timer;
    public boolean flipped;

    public FrameState() {
        byteState = new ByteArrayState();
        bufferState = new ImageBufferState();
        bounds = new RectF();
    }

    public void reset() {
        byteState.reset();
        bufferState.reset();
        userData = null;
    }

}
