/*
 * Crops a bitmap around the first face EditorSession reports, growing the face box to 1.5 times
 * its width and twice its height about its centre; any Error is logged and gives null.
 */
package com.lanredor.makeupsenior.saveshare.compare.pic;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupeditor.facepoint.EditorSession;

public class ImageCropper {
    public static Bitmap cropBitmap(Bitmap source) {
        try {
            RectF rect = EditorSession.getInstance().getFaceRect(0);
            int width = source.getWidth();
            int height = source.getHeight();
            float x = rect.left * width;
            float y = rect.top * height;
            int w = (int) (rect.width() * width);
            int h0 = (int) (rect.height() * height);
            int h = 2 * h0;
            int nw = (int) (1.5 * w);
            int dw = nw - w;

            // Face left 0.3 and width 0.4 on a 1000 px wide image give x 300, nw 600 and dw 200,
            // so x becomes 200; a start below 0 is clamped to 0.
            x = ((x - dw / 2) > 0 ? (x - dw / 2) : 0);

            int dh = h - h0;

            y = ((y - dh / 2) > 0 ? (y - dh / 2) : 0);

            return BitmapUtil.cropBitmap(source, (int) x, (int) y, nw, h);
        } catch (Error error) {
            Debug.error(error);

            return null;
        }
    }
}
