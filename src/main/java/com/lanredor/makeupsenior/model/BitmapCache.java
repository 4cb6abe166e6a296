/*
 * Process-wide singleton that holds two bitmap references set by callers: an image and a processed
 * image.
 */
package com.lanredor.makeupsenior.model;

import android.graphics.Bitmap;

public class BitmapCache {
    private Bitmap image;
    private Bitmap processedImage;

    private static final class InstanceHolder {
        private static final BitmapCache instance = new BitmapCache();

        static BitmapCache get() {
            return InstanceHolder.instance;
        }
    }

    private BitmapCache() {

    }

    public static BitmapCache getInstance() {
        return InstanceHolder.get();
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setProcessedImage(Bitmap image) {
        this.processedImage = image;
    }

    public Bitmap getProcessedImage() {
        return this.processedImage;
    }

    /**
     * Only drops both references; the bitmaps are not recycled here, so their memory is freed once
     * no other holder keeps them.
     */
    public void clear() {
        image = null;
        processedImage = null;
    }
}
