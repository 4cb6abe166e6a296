package com.lanredor.library.camera.listener;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Rect listener that additionally receives a RectF/Rect pair.
 *
 * @see RectChangeListener
 */

public interface RectSizeListener extends RectChangeListener {
    /** Receive a RectF/Rect update. */
    void onRectSize(RectF rectF, Rect rect);
}
