package com.lanredor.library.camera.listener;

import com.lanredor.library.camera.listener.base.BaseListener;

/**
 * Receives zoom update notifications.
 */

public interface ZoomListener extends BaseListener {
    /** Called when a new target zoom value is emitted. */
    void onZoomChanged(int value);
    /** Called when the zoom value is applied. */
    void onZoomApplied(int value);
}
