/*
 * Lets the user drag eye and mouth key points over an image shown in a BeautyMakeupView. Points
 * are kept in image coordinates in startPoints. currentPoints holds one scratch PointBean per
 * name, refilled with the screen position through the container's bitmap matrix whenever points
 * are hit-tested or drawn. A touch picks the nearest point within a 30 dp radius. Each move turns
 * the finger delta into image coordinates through the container's invert matrix and clamps the
 * point to the bitmap bounds, and lifting the finger notifies the listener. getAdjustedPoints
 * reads the edited positions back as left eye, right eye and mouth.
 */
package com.lanredor.makeupsenior.widget.ball;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.bean.PointBean;
import com.lanredor.makeupcore.util.MotionEventUtil;
import com.lanredor.makeupeditor.widget.BeautyMakeupView;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupLayer;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 关键点调整图层，用于拖拽调整眼睛和嘴巴的关键点
 */
public class PointAdjustLayer extends BeautyMakeupLayer<BeautyMakeupView> {

    /**
     * The largest screen distance at which a touch still selects a point.
     */
    private final float touchRadius = DensityUtil.dp2px(30.0F);
    /**
     * Maps each name to its point in image coordinates. These are the caller's own objects from
     * setPoints, edited in place while dragging.
     */
    private HashMap<String, PointBean> startPoints;
    /**
     * Maps each name to its screen position, overwritten by mapToScreen before every use.
     */
    private HashMap<String, PointBean> currentPoints;
    private Bitmap eyeNormalBitmap, eyeSelectedBitmap;
    private Bitmap mouthNormalBitmap, mouthSelectedBitmap;
    private Paint bitmapPaint;
    private Matrix drawMatrix;

    /**
     * Holds the actual startPoints entry being dragged; drawPoints compares by reference to choose
     * the selected icon.
     */
    private PointBean selectedPoint = null;

    private PointBean tempPoint = new PointBean();

    /**
     * The last touch position that was acted on. Moves below the container's minimum distance
     * leave it unchanged, so small steps add up until they pass the threshold.
     */
    private PointBean lastTouch = new PointBean(0, 0);

    private PointBean currentTouch = new PointBean(0, 0);

    private PointAdjustListener listener;

    public PointAdjustLayer(BeautyMakeupView container) {
        super(container);
        startPoints = new HashMap<>(8);
        currentPoints = new HashMap<>(8);
        drawMatrix = new Matrix();
        loadBitmaps();
    }

    @Override
    public void drawLayer(Canvas canvas) {
        drawPoints(canvas);
    }



    @Override
    public void handleTouch(MotionEvent event) {
        // In every case except MOVE, handled events fall through to the single invalidate at the
        // end. MOVE returns early after its own redraw.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger drops the selection without calling onPointReleased.
                if (selectedPoint == null) return;
                selectedPoint = null;
                break;

            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                // If no point is in range, selectedPoint stays null and later moves only track the
                // finger.
                selectedPoint = findNearestPoint(lastTouch);
                if (selectedPoint == null) return;
                break;

            case MotionEvent.ACTION_MOVE:
                currentTouch.set(event.getX(), event.getY());
                // Moves shorter than the container's minimum distance are ignored and lastTouch is
                // kept, so the next move is measured from the older position.
                if (MotionEventUtil.distanceBetweenPoints(
                        lastTouch.getPointX(), currentTouch.getPointX(),
                        lastTouch.getPointY(), currentTouch.getPointY()) < getContainer().getMinMoveDis()) {
                    return;
                }

                if (selectedPoint != null) {
                    // The deltas are last minus current. For example, last (100, 200) and current
                    // (110, 195) give (-10, 5); dragPoint subtracts these, moving the point 10
                    // right and 5 up on screen.
                    dragPoint(selectedPoint,
                            lastTouch.getPointX() - currentTouch.getPointX(),
                            lastTouch.getPointY() - currentTouch.getPointY());
                    getContainer().invalidate();
                }
                lastTouch.set(currentTouch.getPointX(), currentTouch.getPointY());
                return;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only a release that ends a drag reaches the listener.
                if (selectedPoint == null) return;
                selectedPoint = null;
                if (listener != null) {
                    listener.onPointReleased();
                }
                break;

            default:
                return;
        }
        getContainer().invalidate();
    }

    public void setListener(PointAdjustListener listener) {
        this.listener = listener;
    }

    /**
     * 设置关键点坐标
     *
     * @param points 关键点名称到坐标的映射
     */
    public void setPoints(HashMap<String, PointBean> points) {
        // Null or empty input leaves the points untouched. Otherwise names are added or replaced,
        // and names missing from the new map keep their old points.
        if (points == null || points.isEmpty()) {
            return;
        }
        if (startPoints == null) {
            startPoints = new HashMap<>(8);
        }
        if (currentPoints == null) {
            currentPoints = new HashMap<>(8);
        }
        if (!points.isEmpty()) {
            for (Map.Entry<String, PointBean> entry : points.entrySet()) {
                String name = entry.getKey();
                PointBean point = entry.getValue();
                if (point != null) {
                    // Stored by reference, so dragging changes the caller's PointBean objects.
                    startPoints.put(name, point);

                    PointBean screenPoint = new PointBean(0, 0);
                    // The name is copied onto the point because getAdjustedPoints and drawPoints
                    // tell eye from mouth by the point's name, not by the map key.
                    point.setPointName(name);
                    // A placeholder screen position, filled in by mapToScreen at draw or hit-test
                    // time.
                    currentPoints.put(name, screenPoint);
                }
            }
        }
        getContainer().invalidate();
    }

    /**
     * 获取关键点坐标
     *
     * @return 左眼、右眼、嘴巴
     */
    public ArrayList<PointF> getAdjustedPoints() {
        ArrayList<PointF> result = new ArrayList<>();
        PointF leftEye = new PointF();
        PointF rightEye = new PointF();
        PointF mouth = new PointF();
        // With no points, an empty list is returned rather than three zero points.
        if (startPoints == null || startPoints.isEmpty()) {
            return result;
        }
        for (Map.Entry<String, PointBean> entry : startPoints.entrySet()) {
            PointBean point = entry.getValue();
            // Any name other than the two eye names counts as the mouth. If several such points
            // exist, the one the HashMap iterates last wins.
            if ("POINT_ADJUST_LEFT_EYE".equals(point.getPointName())) {
                leftEye.set(point.getPointX(), point.getPointY());
            } else if ("POINT_ADJUST_RIGHT_EYE".equals(point.getPointName())) {
                rightEye.set(point.getPointX(), point.getPointY());
            } else {
                mouth.set(point.getPointX(), point.getPointY());
            }
        }
        // The order is fixed as left eye, right eye, mouth; a point that is absent stays at (0,
        // 0).
        result.add(leftEye);
        result.add(rightEye);
        result.add(mouth);
        return result;
    }

    private PointBean findNearestPoint(PointBean touchPoint) {
        if (startPoints == null || startPoints.isEmpty()) {
            return null;
        }
        if (currentPoints == null || currentPoints.isEmpty()) {
            return null;
        }
        float minDistance = 0f;
        PointBean nearestPoint = null;
        int index = 0;
        for (Map.Entry<String, PointBean> entry : startPoints.entrySet()) {
            String name = entry.getKey();

            PointBean comparePoint = entry.getValue();
            if (comparePoint == null) {
                continue;
            }
            PointBean start = startPoints.get(name);
            PointBean current = currentPoints.get(name);
            // Refreshes the scratch screen position so the distance uses the current view matrix.
            mapToScreen(current, start);
            float distance = MotionEventUtil.distanceBetweenPoints(
                    touchPoint.getPointX(), current.getPointX(),
                    touchPoint.getPointY(), current.getPointY());
            // Index 0 seeds the minimum with the first point; later points replace it only when
            // strictly closer.
            if (index == 0 || minDistance > distance) {
                minDistance = distance;
                nearestPoint = start;
            }

            index++;
        }

        // If touchRadius is 90 px, a nearest point 20 px away is selected, while one 100 px away
        // gives null.
        return minDistance > touchRadius ? null : nearestPoint;
    }

    private void dragPoint(PointBean point, float dx, float dy) {
        // The finger delta is applied in screen space, at on-screen scale, before the result is
        // converted back to image coordinates.
        mapToScreen(tempPoint, point);
        tempPoint.set(tempPoint.getPointX() - dx, tempPoint.getPointY() - dy);
        mapToImage(point, tempPoint);

        // 限制在图片范围内
        if (point.getPointX() < 0) {
            point.setPointX(0);
        } else if (point.getPointX() > getContainer().getBitmapWidth()) {
            // For an 800-pixel-wide bitmap, x = 812 is clamped to 800, which keeps the point on
            // the image.
            point.setPointX(getContainer().getBitmapWidth());
        }
        if (point.getPointY() < 0) {
            point.setPointY(0);
        } else if (point.getPointY() > getContainer().getBitmapHeight()) {
            point.setPointY(getContainer().getBitmapHeight());
        }
    }

    private void mapToScreen(PointBean dst, PointBean imagePoint) {
        // Maps an image point to the screen through the container's bitmap matrix and writes the
        // result into dst.
        Matrix matrix = getContainer().getBitmapMatrix();
        float[] out = new float[2];
        matrix.mapPoints(out, new float[]{imagePoint.getPointX(), imagePoint.getPointY()});
        dst.set(out[0], out[1]);
    }

    private void drawPoints(Canvas canvas) {
        if (startPoints == null || startPoints.size() == 0) {
            return;
        }
        if (currentPoints == null || currentPoints.size() == 0) {
            return;
        }
        // Computed once per draw, so all icons share the same scale.
        float maxScale = getPointScale();
        if (startPoints == null || startPoints.isEmpty()) {
            return;
        }
        for (Map.Entry<String, PointBean> entry : startPoints.entrySet()) {
            String name = entry.getKey();
            PointBean comparePoint = entry.getValue();
            if (comparePoint == null) {
                continue;
            }
            PointBean point = currentPoints.get(name);
            // Writes the screen position into the scratch entry for this name; findNearestPoint
            // refreshes the same entry.
            mapToScreen(point, comparePoint);
            // 根据点名选择绘制的图标
            Bitmap bitmap;
            if ("POINT_ADJUST_LEFT_EYE".equals(comparePoint.getPointName()) ||
                    "POINT_ADJUST_RIGHT_EYE".equals(comparePoint.getPointName())) {
                // A reference comparison, so only the exact object being dragged gets the selected
                // icon.
                bitmap = (comparePoint == selectedPoint)
                        ? eyeSelectedBitmap
                        : eyeNormalBitmap;
            } else {
                // 嘴巴
                bitmap = (comparePoint == selectedPoint)
                        ? mouthSelectedBitmap
                        : mouthNormalBitmap;
            }
            drawBitmap(canvas, bitmap, point.getPointX(), point.getPointY(), maxScale);
        }
    }

    private void mapToImage(PointBean dst, PointBean screenPoint) {
        // The reverse of mapToScreen, using the container's image invert matrix; dragPoint depends
        // on the pair mapping back and forth consistently.
        Matrix matrix = getContainer().getImageInvertMatrix();
        float[] out = new float[2];
        matrix.mapPoints(out, new float[]{screenPoint.getPointX(), screenPoint.getPointY()});
        dst.set(out[0], out[1]);
    }

    private void loadBitmaps() {
        eyeNormalBitmap = BitmapFactory.decodeResource(
                getContainer().getResources(),
                BlinkHub.drawable.beauty_common_weitiao_keypoint_eye_point_b);
        eyeSelectedBitmap = BitmapFactory.decodeResource(
                getContainer().getResources(),
                BlinkHub.drawable.beauty_common_weitiao_keypoint_eye_point_c);
        mouthNormalBitmap = BitmapFactory.decodeResource(
                getContainer().getResources(),
                BlinkHub.drawable.beauty_common_weitiao_keypoint_eye_mouth_b);
        mouthSelectedBitmap = BitmapFactory.decodeResource(
                getContainer().getResources(),
                BlinkHub.drawable.beauty_common_weitiao_keypoint_eye_mouth_c);

        // Filtering smooths the icons when drawMatrix scales them.
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private void drawBitmap(Canvas canvas, Bitmap bitmap, float cx, float cy, float scale) {
        // A missing or recycled icon is skipped instead of drawn.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();

        drawMatrix.reset();
        drawMatrix.postScale(scale, scale);
        // Scales first, then shifts by half the scaled size so the icon is centered on (cx, cy). A
        // 40-pixel icon at scale 0.5 is drawn 20 pixels wide, starting at cx − 10.
        drawMatrix.postTranslate(cx - w * scale / 2, cy - h * scale / 2);
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
    }

    private float getPointScale() {
        // The inverse of the container scale, capped at 2.5. A scale of 2 gives icons at 0.5,
        // while a scale of 0.25 gives 4, which is cut to 2.5.
        return Math.min(1.0f / getContainer().getScale(), 2.5f);
    }

    /**
     * Fired when a dragged point is released by ACTION_UP or ACTION_CANCEL.
     */
    public interface PointAdjustListener {
        void onPointReleased();
    }
}
