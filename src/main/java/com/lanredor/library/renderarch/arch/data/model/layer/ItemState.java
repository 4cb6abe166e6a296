/*
 * Collects one item's state: start and end times, active, hidden, paused and locked flags, a byte
 * input state and an image output state. It also holds float and integer rectangles, a clip,
 * flags, a detection source, user data and a size. The nested objects are final and built in the
 * constructor.
 */
package com.lanredor.library.renderarch.arch.data.model.layer;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.library.renderarch.arch.DetectResult;
import com.lanredor.library.renderarch.arch.data.model.ByteArrayState;
import com.lanredor.library.renderarch.arch.data.model.FlagRecord;
import com.lanredor.library.renderarch.arch.data.model.ImageBufferState;

public class ItemState {
    public long startTime;
    public long endTime;
    public boolean active;
    public boolean hidden;
    public boolean paused;
    public boolean locked;
    public final ByteArrayState inputState;
    public final ImageBufferState outputState;
    public final RectF bounds;
    public final RectF clipBounds;
    public final Rect rect;
    public final ClipState clip;
    public final FlagRecord flags;
    public DetectResult source;
    public Object userData;
    public int width;
    public int height;

    public ItemState() {
        inputState = new ByteArrayState();
        outputState = new ImageBufferState();
        bounds = new RectF();
        clipBounds = new RectF();
        rect = new Rect();
        clip = new ClipState();
        flags = new FlagRecord();
    }

    /**
     * Clears only the two buffer states and the clip, and flags.reset changes nothing. Times,
     * booleans, rectangles, source, userData and size keep their values.
     */
    public void reset() {
        inputState.reset();
        outputState.reset();
        clip.reset();
        flags.reset();
    }

}
