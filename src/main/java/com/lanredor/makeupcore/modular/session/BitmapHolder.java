/*
 * Holds one shared Bitmap with cached and saved flags behind a static instance; resetInstance
 * replaces it with a fresh holder whose bitmap is null and whose flags are false.
 */
package com.lanredor.makeupcore.modular.session;

import android.graphics.Bitmap;

import com.lanredor.library.util.bitmap.BitmapUtil;

/**
 * Bitmap 的保管类
 */

public class BitmapHolder {
    private static BitmapHolder instance = new BitmapHolder();
    private Bitmap bitmap;
    private boolean cached;

    private boolean saved;

    public static BitmapHolder getInstance() {
        return instance;
    }

    public static void resetInstance() {
        instance = new BitmapHolder();
    }

    // 替换位图时回收旧的位图
    public void setBitmap(Bitmap bmp) {
        // The identity check keeps a bitmap from being recycled when the same one is set again; an
        // unavailable old bitmap is just replaced.
        if (BitmapUtil.isAvailable(this.bitmap) && this.bitmap != bmp) {
            BitmapUtil.recycle(this.bitmap);
        }
        this.bitmap = bmp;
    }

    public void setCached(boolean flag) {
        this.cached = flag;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isCached() {
        return cached;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isSaved() {
        return saved;
    }

}
