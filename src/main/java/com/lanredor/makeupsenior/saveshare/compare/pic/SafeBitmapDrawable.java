/*
 * BitmapDrawable that skips drawing when its bitmap is null or already recycled, so a view whose
 * bitmap was freed elsewhere draws nothing instead of failing in Canvas.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class SafeBitmapDrawable extends BitmapDrawable {
    public SafeBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    private boolean isBitmapValid() {
        synchronized (this) {
            Bitmap bitmap = getBitmap();

            return (bitmap != null && !bitmap.isRecycled());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (isBitmapValid()) {
            super.draw(canvas);
        }
    }
}
