/*
 * Computes a crop rectangle centred on the sensor for a zoom factor clamped to the range 1 to
 * maxZoom, and hands it out as this ValueSource's value.
 */
package com.lanredor.library.camera.basecamera.v2.capture2;

import android.graphics.Rect;

import com.lanredor.library.camera.basecamera.v2.holder.ValueSource;
import com.lanredor.library.camera.util.CameraLogger;

public class ZoomedCropRegion implements ValueSource {
    private final Rect sensorRect;
    private float maxZoom;
    private Rect cropRect;

    public ZoomedCropRegion(Rect sensorRect, float maxZoom) {
        this.sensorRect = sensorRect;
        this.maxZoom = maxZoom;
        // Starting at 1x means cropRect is set before any getter can run.
        applyZoom(1f);
    }

    // 按缩放倍数计算以中心为基准的裁剪区域，边界向内对齐到偶数
    public float applyZoom(float zoom) {
        if (zoom > maxZoom) zoom = maxZoom;
        if (zoom < 1f) zoom = 1f;

        if (CameraLogger.isEnabled())
            CameraLogger.log("ZoomedCropRegion", "setZoom Value : " + zoom);

        Rect rect = sensorRect;
        int centerX = rect.width() / 2;
        int centerY = rect.height() / 2;
        // The centre comes from the sensor's width and height, not its left/top offset. For a
        // 4000x3000 sensor at 2x, deltaX is 1000 and deltaY is 750, giving 1000..3000 by
        // 750..2250. Y1 of 750 is odd, so it moves in to 752, while 2250 stays as it is.
        int deltaX = (int) (0.5f * rect.width() / zoom);
        int deltaY = (int) (0.5f * rect.height() / zoom);
        int X1 = centerX - deltaX;
        int Y1 = centerY - deltaY;
        int X2 = centerX + deltaX;
        int Y2 = centerY + deltaY;

        if (X1 % 2 != 0) X1++;
        if (Y1 % 2 != 0) Y1++;

        if (X2 % 2 != 0) X2--;
        if (Y2 % 2 != 0) Y2--;

        cropRect = new Rect(X1, Y1, X2, Y2);

        // Returns the clamped zoom, so a caller asking for 0.5 or for more than maxZoom learns the
        // value actually used.
        return zoom;
    }

    @Override
    public Object get() {
        return getCropRect();
    }

    public Rect getCropRect() {
        return cropRect;
    }
}
