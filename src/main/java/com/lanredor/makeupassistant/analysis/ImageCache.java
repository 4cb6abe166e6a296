/*
 * Singleton that holds the source and target bitmaps plus the front and back image paths between
 * screens. analyze reads both paths to name the images in its extend data.
 */
package com.lanredor.makeupassistant.analysis;

import android.graphics.Bitmap;

import com.lanredor.library.util.bitmap.BitmapUtil;

public class ImageCache {
    private Bitmap sourceBitmap;
    private Bitmap targetBitmap;

    private String frontPath;
    private String backPath;

    public static ImageCache getInstance() {
        return ImageCacheHolder.INSTANCE;
    }


    /**
     * The private constructor leaves the holder's instance as the only one.
     */
    private ImageCache() {
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public void setFrontPath(String frontPath) {
        this.frontPath = frontPath;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setTargetBitmap(Bitmap targetBitmap) {
        this.targetBitmap = targetBitmap;
    }

    public void setBackPath(String backPath) {
        this.backPath = backPath;
    }

    public Bitmap getTargetBitmap() {
        return targetBitmap;
    }

    public String getFrontPath() {
        return frontPath;
    }

    public String getBackPath() {
        return backPath;
    }

    /**
     * Recycles both bitmaps and clears both paths, so extend data built afterwards has no image
     * paths to name.
     */
    public void release() {
        BitmapUtil.recycle(sourceBitmap);
        BitmapUtil.recycle(targetBitmap);
        this.frontPath = null;
        this.backPath = null;
    }

    private static final class ImageCacheHolder {
        private static final ImageCache INSTANCE = new ImageCache();
    }

}
