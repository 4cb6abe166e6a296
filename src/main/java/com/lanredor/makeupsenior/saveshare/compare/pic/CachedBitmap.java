/*
 * Wraps one poster bitmap with the size and image type recorded when it was loaded, so
 * PosterBitmapLoader can match cached entries by type and reuse them across refreshes; recycle
 * frees only bitmaps not flagged as shared.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.graphics.Bitmap;

import com.lanredor.library.util.bitmap.BitmapUtil;

/**
 * A bitmap with its recorded size and image type. Shared bitmaps come directly from EditorBitmapCache
 * and are never recycled here.
 */
public class CachedBitmap {
    private Bitmap bitmap;
    private int width;
    private int height;
    private int imageType;
    private boolean shared;

    public int getWidth() {
        return width;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The shared flag decides whether recycle later frees this bitmap, so pass true for bitmaps
     * owned elsewhere.
     */
    public void setBitmap(Bitmap bitmap, boolean shared) {
        this.bitmap = bitmap;
        this.shared = shared;
    }

    public int getHeight() {
        return height;
    }

    public int getImageType() {
        return imageType;
    }

    public void recycle() {
        if (shared) {
            return;
        }

        BitmapUtil.recycleBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
