/*
 * Holds a clip range as start and end FrameListener callbacks, with an index and enabled, locked
 * and dirty flags.
 */
package com.lanredor.library.renderarch.arch.data.model.layer;

import com.lanredor.library.renderarch.arch.input.InputCallbacks;

public class ClipState {
    public InputCallbacks.FrameListener startRegion;
    public InputCallbacks.FrameListener endRegion;
    /**
     * A new instance has index 0, not the -1 that reset sets.
     */
    public int index;
    public boolean enabled;
    public boolean locked;
    public boolean dirty;

    public ClipState() {

    }

    /**
     * Clears enabled, both callbacks and the index but leaves locked and dirty as they are,
     * although copyFrom does transfer them.
     */
    public void reset() {
        enabled = false;
        startRegion = null;
        endRegion = null;
        index = -1;
    }

    public void copyFrom(ClipState other) {
        this.startRegion = other.startRegion;
        this.endRegion = other.endRegion;
        this.index = other.index;
        this.enabled = other.enabled;
        this.locked = other.locked;
        this.dirty = other.dirty;
    }

}
