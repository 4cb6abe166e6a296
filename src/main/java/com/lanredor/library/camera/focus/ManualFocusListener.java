/*
 * Entry points a tap-to-focus plugin exposes: attach binds it to a FocusHost, and setFocusArea
 * takes the tap position and view geometry.
 */
package com.lanredor.library.camera.focus;

import android.graphics.Rect;

import com.lanredor.library.camera.graph.SourceNode;

public interface ManualFocusListener extends SourceNode {
    void attach(FocusHost focusHost);
    void setFocusArea(int touchX, int touchY, Rect drawRect, int width, int height, boolean notifyFocusAreas, boolean notifyMeteringAreas);
}
