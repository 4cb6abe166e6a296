/*
 * Callback told a detection result along with its new bounds rectangle.
 */
package com.lanredor.library.renderarch.arch.listener;

import android.graphics.RectF;

import com.lanredor.library.renderarch.arch.DetectResult;

public interface RegionListener {
    void onBoundsChanged(DetectResult target, RectF bounds);
}
