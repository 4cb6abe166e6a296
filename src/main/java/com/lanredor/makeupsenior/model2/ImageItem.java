/*
 * Immutable holder pairing an enabled flag with an integer level and a bitmap; the one-argument
 * constructor leaves level at 0 and bitmap null, so callers must expect a missing image.
 */
package com.lanredor.makeupsenior.model2;

import android.graphics.Bitmap;

public class ImageItem {
    private boolean enabled;
    private int level;
    private Bitmap bitmap;

    public ImageItem(boolean enabled) {
        this.enabled = enabled;
    }

    public ImageItem(boolean enabled, int level, Bitmap bitmap) {
        this.enabled = enabled;
        this.level = level;
        this.bitmap = bitmap;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public int getLevel() {
        return level;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
