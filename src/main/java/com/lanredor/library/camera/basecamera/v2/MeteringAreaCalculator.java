/*
 * Turns a tap on the preview into one metering rectangle in sensor active-array coordinates.
 * calculateMeteringAreas scales the tap to 0..1, turns it by the display rotation about the centre
 * and mirrors x for the front camera. createMeteringArea then turns it by the sensor orientation,
 * places it inside the crop from computeZoomedArea, and clamps a square around it to that crop.
 * All camera data comes from the CameraInfoImpl2 passed in.
 */
package com.lanredor.library.camera.basecamera.v2;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.util.CameraLogger;

import java.util.ArrayList;
import java.util.List;

public class MeteringAreaCalculator {

    private static int clamp(int x, int min, int max) {
        return Math.min(Math.max(x, min), max);
    }

    /**
     * Turns a 0..1 point by the sensor orientation; at 90, (0.2, 0.3) becomes (0.3, 0.8). Angles
     * other than 0, 90, 180 and 270 throw.
     */
    private static PointF rotatePoint(CameraInfoImpl2 cameraInfo, PointF point)
    {
        switch (cameraInfo.getOrientation()) {
            case 0: return point;
            case 90: return new PointF(point.y, 1f - point.x);
            case 180: return new PointF(1f - point.x, 1f - point.y);
            case 270: return new PointF(1f - point.y, point.x);
            default: throw new IllegalArgumentException("Unsupported Sensor Orientation");
        }
    }

    /**
     * Crop of the active array centred on its middle and shrunk by zoom. For a width of 4000 at
     * zoom 2, centerX is 2000 and deltaX is 1000, giving left 1000 and right 3000; at zoom 1 the
     * crop spans the full width.
     */
    private static Rect computeZoomedArea(CameraInfoImpl2 cameraInfo) {
        float zoom = cameraInfo.getZoomRatio();

        Rect activeArray = cameraInfo.getCameraCharacteristics().get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        final int centerX = activeArray.width() / 2;
        final int centerY = activeArray.height() / 2;

        final int deltaX = (int) (0.5f * activeArray.width() / (zoom));
        final int deltaY = (int) (0.5f * activeArray.height() / (zoom));

        return new Rect(centerX - deltaX,
                centerY - deltaY,
                centerX + deltaX,
                centerY + deltaY);
    }

    private static MTCamera.CameraArea createMeteringArea(CameraInfoImpl2 cameraInfo, PointF normalizedPoint, Rect currentZoomRect)
    {
        if(CameraLogger.isEnabled()){
            CameraLogger.log("FocusMeteringAreasCalculator", "regionForNormalizedCoord : " + normalizedPoint.toString() + "/" + currentZoomRect.toString());
        }

        // Half the side of the square, taken from the shorter crop side: a 2000x1500 crop gives
        // 1500 * 0.1225 * 0.5 = 91.875, cut to 91.
        int regionSize;
        if (currentZoomRect.width() <= currentZoomRect.height()) {
            regionSize = (int) (currentZoomRect.width() * FocusAreaConstants.getFocusAreaRatio() * 0.5f);
        } else {
            regionSize = (int) (currentZoomRect.height() * FocusAreaConstants.getFocusAreaRatio() * 0.5f);
        }

        PointF rotatedCoord = rotatePoint(cameraInfo, normalizedPoint);
        final int xCenterSensor = (int) (currentZoomRect.left + rotatedCoord.x * currentZoomRect.width());
        final int yCenterSensor = (int) (currentZoomRect.top + rotatedCoord.y * currentZoomRect.height());
        Rect rectToClamp = new Rect(xCenterSensor - regionSize,
                yCenterSensor - regionSize,
                xCenterSensor + regionSize,
                yCenterSensor + regionSize);

        // rect and rectToClamp are the same object, so the clamping below shows in the log and in
        // the result. Near an edge the square shrinks to stay inside the crop.
        Rect rect =  rectToClamp;

        rectToClamp.left = clamp(rectToClamp.left, currentZoomRect.left, currentZoomRect.right);
        rectToClamp.top = clamp(rectToClamp.top, currentZoomRect.top, currentZoomRect.bottom);
        rectToClamp.right = clamp(rectToClamp.right, currentZoomRect.left, currentZoomRect.right);
        rectToClamp.bottom = clamp(rectToClamp.bottom, currentZoomRect.top, currentZoomRect.bottom);

        if(CameraLogger.isEnabled()){
            CameraLogger.log("FocusMeteringAreasCalculator", "regionForNormalizedCoord : " + rect.toString());
        }
        // The weight is FocusAreaConstants.getFocusAreaSize(), which is 122.
        return new MTCamera.CameraArea(FocusAreaConstants.getFocusAreaSize(), rect);
    }

    public static List<MTCamera.CameraArea> calculateMeteringAreas(int x, int y, Rect previewSize, CameraInfoImpl2 cameraInfo) {
        // Tap coordinates are divided by the preview width and height, so a tap at (540, 960) on a
        // 1080x1920 preview becomes (0.5, 0.5).
        float points[] = {(float) x / previewSize.width(), (float) y / previewSize.height()};

        Matrix transformToCameraMatrix = new Matrix();
        // Rotates the normalized point by getRotation degrees about (0.5, 0.5), which keeps the
        // centre fixed.
        transformToCameraMatrix.setRotate(cameraInfo.getRotation(), 0.5f, 0.5f);
        transformToCameraMatrix.mapPoints(points);

        // For the front camera x is flipped, so 0.2 becomes 0.8, before the sensor rotation is
        // applied.
        if ("FRONT_FACING".equals(cameraInfo.getFacing())) {
            points[0] = 1f - points[0];
        }

        PointF originalPoint = new PointF(points[0], points[1]);

        MTCamera.CameraArea result = createMeteringArea(cameraInfo, originalPoint, computeZoomedArea(cameraInfo));

        List<MTCamera.CameraArea> areas = new ArrayList<>();
        areas.add(result);

        return areas;
    }

}
