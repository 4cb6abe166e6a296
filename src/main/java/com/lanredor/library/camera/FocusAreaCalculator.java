package com.lanredor.library.camera;

import android.graphics.Rect;

import java.util.List;

/**
 * Camera information that can turn a touch on the preview into focus or metering areas in the
 * camera's own coordinates.
 */
public interface FocusAreaCalculator {
    /**
     * touchX and touchY are relative to drawRect, the preview as shown; halfWidth and halfHeight
     * size the area around the touch, in view pixels.
     */
    List<MTCamera.CameraArea> computeAreas(int touchX, int touchY, Rect drawRect, int halfWidth, int halfHeight, int weight);
}
