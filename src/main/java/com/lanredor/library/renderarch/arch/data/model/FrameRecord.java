/*
 * Gathers what is tracked for one frame: timing, a detection result, size, byte and image buffer
 * states, source, destination and clip rectangles, flags, a texture and status booleans. The
 * nested state objects are created once and are final, so reset clears them in place instead of
 * replacing them.
 */
package com.lanredor.library.renderarch.arch.data.model;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.data.TimeController;
import com.lanredor.library.renderarch.gles.fbo.Fbo;
import com.lanredor.library.renderarch.gles.fbo.cache.FboCache;

public class FrameRecord {
    public long timestamp;
    public long duration;
    public DetectResult target;
    public int width;
    public int height;

    /**
     * Final, so anyone holding these references keeps seeing the same objects across resets.
     */
    public final ByteArrayState outputBuffer;
    public final ImageBufferState inputBytes;
    public final RectF srcRect;
    public final RectF dstRect;
    public final Rect clipRect;
    public final FlagRecord flagState;
    public Fbo texture;
    public FboCache shader;
    public boolean released;
    public boolean ready;
    public boolean mirrored;
    public boolean flipped;
    public TimeController timer;
    public boolean dirty;

    public FrameRecord() {
        outputBuffer = new ByteArrayState();
        inputBytes = new ImageBufferState();
        srcRect = new RectF();
        dstRect = new RectF();
        clipRect = new Rect();
        flagState = new FlagRecord();
    }

    /**
     * Clears only the texture, the nested states and the released and ready flags. Timestamp,
     * duration, target, size, rectangles, shader, timer and the mirrored, flipped and dirty flags
     * keep their values.
     */
    public void reset() {
        texture = null;
        outputBuffer.reset();
        inputBytes.reset();
        // FlagRecord.reset does nothing, so flagState.visible survives a reset.
        flagState.reset();
        released = false;
        ready = false;
    }
}
