/*
 * Holds one frame's index, bitmap and IntSize state as plain mutable fields with getters and
 * setters. The index starts at 0 and the state at null until they are set.
 */
package com.lanredor.library.renderarch.arch.data;

import android.graphics.Bitmap;

import com.lanredor.library.renderarch.arch.IntSize;

public class FrameHolder {
    private int index = 0;
    private Bitmap bitmap;
    private IntSize state = null;

    public IntSize getState() {
        return state;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setState(IntSize state) {
        this.state = state;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
