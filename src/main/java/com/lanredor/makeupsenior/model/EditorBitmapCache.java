package com.lanredor.makeupsenior.model;

import android.graphics.Bitmap;

/**
 * Hands the editor's bitmaps to the screens it opens (save and share, hair colour): the original
 * (first), the edited one without watermark (second) and the saved result. It stores references
 * only; the editor owns the bitmaps and recycles them when it finishes.
 */
public class EditorBitmapCache {

    private static final EditorBitmapCache INSTANCE = new EditorBitmapCache();

    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private Bitmap resultBitmap;

    private EditorBitmapCache() {
    }

    public static EditorBitmapCache getInstance() {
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
