/*
 * Pairs an android.graphics.Path with a float paint size; the getter and setter pass the same Path
 * object, so edits made to it show through the bean.
 */
package com.lanredor.makeupcore.bean;

import android.graphics.Path;

public class MaskBean extends BaseBean {
    private Path maskPath;
    private float mPaintSize;

    public Path getMaskPath() {
        return maskPath;
    }

    public float getmPaintSize() {
        return mPaintSize;
    }

    public void setMaskPath(Path maskPath) {
        this.maskPath = maskPath;
    }

    public void setmPaintSize(float mPaintSize) {
        this.mPaintSize = mPaintSize;
    }
}
