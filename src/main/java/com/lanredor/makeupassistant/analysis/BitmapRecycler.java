/*
 * Singleton that owns at most one cached bitmap and recycles it on demand.
 */
package com.lanredor.makeupassistant.analysis;

import android.graphics.Bitmap;

import com.lanredor.library.util.bitmap.BitmapUtil;

public class BitmapRecycler {
    private Bitmap cachedBitmap;

    public static BitmapRecycler getInstance() {
        return BitmapRecyclerHolder.INSTANCE;
    }

    /**
     * The reference is cleared after recycling so a later call does not touch the same recycled
     * bitmap again.
     */
    public void recycleBitmap() {
        BitmapUtil.recycle(cachedBitmap);
        cachedBitmap = null;
    }

    private static class BitmapRecyclerHolder {
        private static final BitmapRecycler INSTANCE = new BitmapRecycler();
    }
}
