package com.lanredor.library.camera.listener;

import android.graphics.Rect;
import android.graphics.RectF;

import com.lanredor.library.camera.listener.base.BaseDisposable;
import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Base contract for receiving rect updates.
 */

public interface RectChangeListener extends BaseDisposable, BaseListener {
    /**
     * Called when preview/UI rects change, including whether each rect was updated.
     */
    void onRectsChanged(RectF cameraRect, boolean cameraRectChanged, Rect uiRect, boolean uiRectChanged, Rect viewportRect);
}
