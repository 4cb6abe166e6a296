package com.lanredor.library.camera.listener;

import android.graphics.Rect;

import com.lanredor.library.camera.MTCameraLayout;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Observes layout changes.
 *
 * @see MTCameraLayout
 */

public interface LayoutListener extends BaseListener {
    /** Notify that the layout has changed. */
    void onLayoutChanged(MTCameraLayout layout);
    /** Notify that both preview and UI rects have changed. */
    void onLayoutRects(MTCameraLayout layout, Rect previewRect, Rect uiRect);
}
