package com.lanredor.library.renderarch.arch;

import android.opengl.GLES20;

/**
 * A GL viewport rectangle in pixels.
 */
public class Viewport {
    public int x;
    public int y;
    public int width;
    public int height;

    public void set(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void copyFrom(Viewport other) {
        set(other.x, other.y, other.width, other.height);
    }

    /** Makes this the GL viewport of the current context. */
    public void apply() {
        GLES20.glViewport(x, y, width, height);
    }
}
