package com.lanredor.makeupsenior.model;

import android.graphics.Bitmap;

/**
 * Hands the editor's bitmaps to the screens it opens (save and share, hair colour): the original
 * (first), the edited one without watermark (second) and the saved result. It stores references
 * only; the editor owns the bitmaps and recycles them when it finishes.
 */
public class BitmapCache2 {

    private static final BitmapCache2 INSTANCE = new BitmapCache2();

    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private Bitmap resultBitmap;

    private BitmapCache2() {
    }

    public static BitmapCache2 getInstance() {
        return INSTANCE;
    }

    public Bitmap getFirstBitmap() {
        return firstBitmap;
    }

    public void setFirstBitmap(Bitmap bitmap) {
        this.firstBitmap = bitmap;
    }

    public Bitmap getSecondBitmap() {
        return secondBitmap;
    }

    public void setSecondBitmap(Bitmap bitmap) {
        this.secondBitmap = bitmap;
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void setResultBitmap(Bitmap bitmap) {
        this.resultBitmap = bitmap;
    }

    /**
     * Drops the three references; the bitmaps themselves are left to their owner.
     */
    public void recycle() {
        firstBitmap = null;
        secondBitmap = null;
        resultBitmap = null;
    }
}
