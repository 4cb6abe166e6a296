/*
 * Shows editable face key points over the container's image and lets the user long-press one and
 * drag it. setPoints scales normalized input by the bitmap size and getPoints divides it back out.
 * In between, points are kept in bitmap pixels and mapped to the screen through the container's
 * bitmap matrix for drawing and hit-testing, and back through its image invert matrix while
 * dragging. A touch-down posts a 200 ms task that selects the nearest point and notifies
 * listeners. Later moves shift that point, and lifting, cancelling or a second finger clears the
 * selection. Two three-point groups are special: dragging a group's first point carries the other
 * two along, dragging its second point mirrors the third through the first, and while a group
 * point is selected only that group's connector is drawn.
 */
package com.lanredor.makeupsenior.widget.ball;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.bean.PointBean;
import com.lanredor.makeupcore.util.MotionEventUtil;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupBaseView;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupLayer;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 美妆关键点图层
 */
public class MakeupPointLayer extends BeautyMakeupLayer<BeautyMakeupBaseView> {
    public static String TAG = "MakeupPointLayer";

    //基础关键点 名称
    private final static String[] pointNamesNormal = {
            "51", "52", "53", "54", "55", "57",
            "33", "35", "38", "40",
            "61", "62", "63", "64", "65", "67",
            "50", "44", "46", "48",
            "86", "87", "88", "89", "90", "91", "92", "93", "94", "95", "96", "97", "99",
            "100", "101", "103", "104", "105",
            "8", "16","24",
    };
    //自定义关键点 名称
    private final static String[] pointNamesFull = {
            "51", "52", "53", "54", "55", "57",
            "33", "35", "38", "40",
            "61", "62", "63", "64", "65", "67",
            "50", "44", "46", "48",
            "86", "87", "88", "89", "90", "91", "92", "93", "94", "95", "96", "97", "99",
            "100", "101", "103", "104", "105",
            "8", "16","24",
            "59", "69",
            "115", "117",
            "114", "116"
    };

    /**
     * Selection radius in screen pixels, 30 * density; at density 3 this is 90 px.
     * findNearestPoint returns null when the closest point is farther than this.
     */
    private static final float maxSelectDistance = DensityUtil.getDensity() * 30;

    /**
     * Each group is first = anchor, second = handle, third = derived mirror. These names appear
     * only in pointNamesFull, so the groups have points only if useAltLayout was on when setPoints
     * ran.
     */
    private PointGroup leftGroup = new PointGroup("59", "115", "114");
    private PointGroup rightGroup = new PointGroup("69", "117", "116");
    /**
     * Maps a point name to its point in bitmap-pixel coordinates. A value can be null when the
     * last input lacked that name.
     */
    private Map<String, PointBean> pointMap;
    /**
     * Selected point's position at the last group update. drawPoints uses it to work out how far a
     * group's first point moved.
     */
    private PointBean lastDragPoint = new PointBean();
    private List<PointSelectListener> listeners;
    private Bitmap normalBitmap;
    private Bitmap checkedBitmap;
    /**
     * Handle sizes in px, multiplied by getHandleScale when drawn.
     */
    private final float smallRadius = DensityUtil.dp2px(3.5f);
    private final float largeRadius = DensityUtil.dp2px(5f);
    private final float ringStrokeWidth = DensityUtil.dp2px(1.5f);
    private final float lineStrokeWidth = DensityUtil.dp2px(1f);
    /**
     * Chooses pointNamesFull over pointNamesNormal. It must be set before setPoints to have an
     * effect.
     */
    private boolean useAltLayout = false;
    private Paint bitmapPaint;
    private Paint linePaint;
    private Matrix drawMatrix;
    /**
     * A reference to the entry inside pointMap, so movePoint edits the stored point in place.
     */
    private PointBean selectedPoint;
    /**
     * Scratch point overwritten by findNearestPoint, movePoint and drawPoints through mapToScreen.
     * Its value is only valid until the next of those calls.
     */
    private PointBean tempPoint;
    private PointBean screenStart = new PointBean();
    private PointBean screenEnd = new PointBean();
    /**
     * Last accepted touch position, used for the move threshold and for drag deltas in screen
     * pixels.
     */
    private float lastTouchX;
    private float lastTouchY;
    private Handler handler;
    private LongPressTask longPressTask;

    public MakeupPointLayer(BeautyMakeupBaseView container) {
        super(container);
        initPaints();
    }

    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Scans every point, maps each one to the screen and keeps the closest to (x, y). Null entries
     * and each group's third point are skipped, so a third point can never be selected.
     */
    private PointBean findNearestPoint(float x, float y) {
        if (pointMap == null || pointMap.isEmpty()) {
            return null;
        }
        float bestDistance = -1;
        PointBean bestPoint = null;
        for (Map.Entry<String, PointBean> entry : pointMap.entrySet()) {
            PointBean point = entry.getValue();
            if (point == null) {
                continue;
            }
            if (isThirdPointBean(point)) {
                continue;
            }
            mapToScreen(tempPoint, point);
            float distance = distance(tempPoint.getPointX(), tempPoint.getPointY(), x, y);
            // A bestDistance of -1 means no candidate yet, so the first valid point is always
            // taken.
            if (bestDistance < 0 || bestDistance > distance) {
                bestDistance = distance;
                bestPoint = point;
            }
        }
        // Example: with a 90 px limit, a nearest point 100 px away gives null, while one 40 px
        // away is returned.
        return bestDistance > maxSelectDistance ? null : bestPoint;
    }

    /**
     * Scales first and then translates, so the scaled bitmap is centred on (cx, cy). A 40 px
     * bitmap at scale 0.5 and centre (100,100) is drawn 20 px wide with its top-left at (90,90).
     */
    private void drawCenteredBitmap(Canvas canvas, Bitmap bitmap, float cx, float cy, float scale) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        drawMatrix.reset();
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(cx - width * scale / 2, cy - height * scale / 2);
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
    }

    /**
     * Takes screen coordinates. It draws a solid line between the two points and a dashed circle
     * centred on secondPoint whose radius is the line's length, so the circle passes through
     * lastPoint. It then marks lastPoint with a larger filled and ringed dot and secondPoint with
     * a small ring.
     */
    private void drawConnector(Canvas canvas, PointBean secondPoint, PointBean lastPoint) {
        if (secondPoint == null || lastPoint == null) {
            return;
        }
        float scale = getHandleScale();
        linePaint.setStrokeWidth(lineStrokeWidth);
        linePaint.setColor(Color.WHITE);
        canvas.drawLine(secondPoint.getPointX(), secondPoint.getPointY(), lastPoint.getPointX(), lastPoint.getPointY(), linePaint);

        // The dash pattern is 5 on and 5 off with phase 1. It is cleared right after the circle so
        // the later dots are not dashed.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        linePaint.setPathEffect(dashPathEffect);
        linePaint.setStyle(Paint.Style.STROKE);
        float dx = secondPoint.getPointX() - lastPoint.getPointX();
        float dy = secondPoint.getPointY() - lastPoint.getPointY();
        float radius = (float) Math.sqrt(dx * dx + dy * dy);
        canvas.drawCircle(secondPoint.getPointX(), secondPoint.getPointY(), radius, linePaint);
        linePaint.setPathEffect(null);

        linePaint.setColor(BaseApplication.getInstance().getResources().getColor(BlinkHub.color.color_ff5b40));
        linePaint.setStyle(Paint.Style.FILL);
        // The fill and then a white stroke at the same radius give a ringed, coloured dot.
        canvas.drawCircle(lastPoint.getPointX(), lastPoint.getPointY(), largeRadius * scale, linePaint);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(ringStrokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(lastPoint.getPointX(), lastPoint.getPointY(), largeRadius * scale, linePaint);
        canvas.drawCircle(secondPoint.getPointX(), secondPoint.getPointY(), smallRadius * scale, linePaint);
    }

    /**
     * Moves the point to the screen, adds the finger delta there, maps it back to image space,
     * then clamps it to 0..bitmapWidth by 0..bitmapHeight. A point at screen (50,50) with delta
     * (10,-5) goes to (60,45) before mapping back.
     */
    private void movePoint(PointBean point, float deltaX, float deltaY) {
        mapToScreen(tempPoint, point);
        tempPoint.set(tempPoint.getPointX() + deltaX, tempPoint.getPointY() + deltaY);
        mapToImage(point, tempPoint);
        if (point.getPointX() < 0) {
            point.setPointX(0);
        } else if (point.getPointX() > getContainer().getBitmapWidth()) {
            point.setPointX(getContainer().getBitmapWidth());
        }
        if (point.getPointY() < 0) {
            point.setPointY(0);
        } else if (point.getPointY() > getContainer().getBitmapHeight()) {
            point.setPointY(getContainer().getBitmapHeight());
        }
    }

    /**
     * Applies the container's bitmap matrix to take bitmap pixels to screen pixels. It allocates
     * two small arrays on each call.
     */
    private void mapToScreen(PointBean target, PointBean source) {
        Matrix matrix = getContainer().getBitmapMatrix();
        float[] inPoint = new float[]{source.getPointX(), source.getPointY()};
        float[] outPoint = new float[2];
        matrix.mapPoints(outPoint, inPoint);
        target.set(outPoint[0], outPoint[1]);
    }

    private boolean isThirdPointBean(PointBean point) {
        return isThirdPoint(point.getPointName());
    }

    private boolean isGroupPoint(String name) {
        return leftGroup.isFirst(name) || rightGroup.isFirst(name);
    }

    /**
     * Runs from the long-press task. If no point is within range, selectedPoint becomes null and
     * no listener is told.
     */
    private void selectNearest(float x, float y) {
        selectedPoint = findNearestPoint(x, y);
        lastDragPoint.set(selectedPoint);
        if (selectedPoint != null) {
            // Only a successful pick redraws and notifies listeners.
            getContainer().invalidate();
            if (listeners != null && listeners.size() > 0) {
                for (PointSelectListener listener : listeners) {
                    listener.onPointSelected();
                }
            }
        }
    }

    private void drawPoints(Canvas canvas) {
        if (pointMap == null || pointMap.isEmpty()) {
            return;
        }
        // When the selected point belongs to a group, this branch updates the group's geometry and
        // draws only its connector. It returns before any other point is drawn, so the group
        // update happens during drawing.
        if (selectedPoint != null && lastDragPoint != null && (leftGroup.containsAny(selectedPoint.getPointName()) || rightGroup.containsAny(selectedPoint.getPointName()))) {
            String selectedPointName = selectedPoint.getPointName();
            PointGroup group = leftGroup.containsAny(selectedPointName) ? leftGroup : rightGroup;
            PointBean group1;
            PointBean group2;
            // If the first point is being dragged, the delta since the last draw is added to the
            // second and third points so the group moves as one. Example: first moves from
            // (100,100) to (110,95), so (10,-5) is added to both. lastDragPoint then advances so
            // the same delta is not applied again on the next draw.
            if (isGroupPoint(selectedPointName)) {
                group2 = pointMap.get(selectedPointName);
                float deltaX = selectedPoint.getPointX() - lastDragPoint.getPointX();
                float deltaY = selectedPoint.getPointY() - lastDragPoint.getPointY();
                group1 = pointMap.get(group.getSecond());
                PointBean group3 = pointMap.get(group.getThird());
                group1.set(group1.getPointX() + deltaX, group1.getPointY() + deltaY);
                group3.set(group3.getPointX() + deltaX, group3.getPointY() + deltaY);
                lastDragPoint.set(selectedPoint.getPointX(), selectedPoint.getPointY());
            } else {
                // If the second point is being dragged, the third is recomputed as 2*first -
                // second, the reflection of the second through the first. Example: first (100,100)
                // and second (130,90) give third (70,110).
                group1 = pointMap.get(selectedPointName);
                group2 = pointMap.get(group.getFirst());
                PointBean group3 = pointMap.get(group.getThird());
                group3.set(group2.getPointX() * 2 - group1.getPointX(), group2.getPointY() * 2 - group1.getPointY());
            }
            // In both cases the connector runs from the group's first point to its second point.
            mapToScreen(screenStart, group2);
            mapToScreen(screenEnd, group1);
            drawConnector(canvas, screenStart, screenEnd);
            return;
        }

        // Normal view: null entries, the selected point and third points are skipped. Second
        // points get a filled dot and the rest get normalBitmap, all at the handle scale.
        float scale = getHandleScale();
        for (Map.Entry<String, PointBean> entry : pointMap.entrySet()) {
            PointBean point = entry.getValue();
            if (point == null) {
                continue;
            }
            if (point.equals(selectedPoint)) {
                continue;
            }
            String name = point.getPointName();
            if (isThirdPointBean(point)) {
                continue;
            }
            mapToScreen(tempPoint, point);

            if (isSecondPoint(name)) {
                linePaint.setPathEffect(null);
                linePaint.setColor(getContainer().getResources().getColor(BlinkHub.color.color_ff5b40));
                linePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(tempPoint.getPointX(), tempPoint.getPointY(), largeRadius * scale, linePaint);
            } else {
                drawCenteredBitmap(canvas, normalBitmap, tempPoint.getPointX(), tempPoint.getPointY(), scale);
            }
        }
        if (selectedPoint != null) {
            mapToScreen(tempPoint, selectedPoint);
            // The selected point is drawn last, at scale 1 with checkedBitmap, so it sits on top
            // of the others.
            drawCenteredBitmap(canvas, checkedBitmap, tempPoint.getPointX(), tempPoint.getPointY(), 1);
        }
    }

    /**
     * movePoint uses this to take screen coordinates back into image space through the container's
     * image invert matrix.
     */
    private void mapToImage(PointBean target, PointBean source) {
        Matrix matrix = getContainer().getImageInvertMatrix();
        float[] inPoint = new float[]{source.getPointX(), source.getPointY()};
        float[] outPoint = new float[2];
        matrix.mapPoints(outPoint, inPoint);
        target.set(outPoint[0], outPoint[1]);
    }

    private boolean isSecondPoint(String name) {
        return leftGroup.isSecond(name) || rightGroup.isSecond(name);
    }

    /**
     * Decodes both marker bitmaps once. The Handler binds to the constructing thread's looper,
     * which is where LongPressTask runs.
     */
    private void initPaints() {
        normalBitmap = BitmapFactory.decodeResource(getContainer().getResources(), BlinkHub.drawable.beauty_common_weitiao_keypoint_normal);
        checkedBitmap = BitmapFactory.decodeResource(getContainer().getResources(), BlinkHub.drawable.beauty_common_weitiao_keypoint_keypoint_check);
        tempPoint = new PointBean();
        drawMatrix = new Matrix();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setFilterBitmap(true);
        handler = new Handler();
    }

    private boolean isThirdPoint(String name) {
        return leftGroup.isThird(name) || rightGroup.isThird(name);
    }

    /**
     * Listeners hear onPointReleased only if a point was selected. The pending long-press is
     * always removed, so lifting within 200 ms selects nothing.
     */
    private void cancelSelection() {
        if (selectedPoint != null) {
            selectedPoint = null;
            if (listeners != null && listeners.size() > 0) {
                for (PointSelectListener listener : listeners) {
                    listener.onPointReleased();
                }
            }
            getContainer().invalidate();
        }
        if (longPressTask != null) {
            handler.removeCallbacks(longPressTask);
            longPressTask = null;
        }
    }

    /**
     * Takes the inverse of the container zoom, caps it at 2.5 and halves it. Zoom 0.25 gives 4,
     * capped to 2.5, so 1.25; zoom 2 gives 0.25. Handles therefore shrink on screen as the image
     * is zoomed in.
     */
    private float getHandleScale() {
        float scale = 1f / getContainer().getScale();
        if (scale > 2.5f) {
            scale = 2.5f;
        }
        return scale / 2f;
    }

    @Override
    public void drawLayer(Canvas canvas) {
        drawPoints(canvas);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Records the start of the gesture and schedules selection. A point is picked only if
            // no up, cancel or second finger arrives within 200 ms.
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                float y = event.getY();
                lastTouchX = x;
                lastTouchY = y;
                longPressTask = new LongPressTask(new PointF(x, y));
                handler.postDelayed(longPressTask, 200);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                float y = event.getY();
                // A short move returns without updating lastTouchX/Y, so small steps add up until
                // one passes getMinMoveDis.
                if (MotionEventUtil.distanceBetweenPoints(x, lastTouchX, y, lastTouchY) < getContainer().getMinMoveDis()) {
                    return;
                }
                if (selectedPoint != null) {
                    // The delta is in screen pixels from the last accepted position; movePoint
                    // converts it into image space.
                    movePoint(selectedPoint, x - lastTouchX, y - lastTouchY);
                    getContainer().invalidate();
                }
                lastTouchX = x;
                lastTouchY = y;
                break;
            }
            // Any of these ends the gesture: the selection and the pending long-press are cleared.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelSelection();
                break;
        }
    }

    public void addListener(PointSelectListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    /**
     * Takes points in 0..1 coordinates keyed by name and stores copies scaled to bitmap pixels, so
     * the caller's beans are not changed. For example, (0.5, 0.25) on an 800x600 bitmap becomes
     * (400, 150). A null map or a zero bitmap size returns early and leaves the stored points as
     * they were.
     */
    public void setPoints(Map<String, PointBean> points) {
        if (points == null) {
            return;
        }
        if (pointMap == null) {
            pointMap = new HashMap<>(pointNamesNormal.length);
        }
        float width = getContainer().getBitmapWidth();
        float height = getContainer().getBitmapHeight();
        if (width == 0 || height == 0) {
            return;
        }
        Map<String, PointBean> tempPoints = new HashMap<>(points.size());
        for (Map.Entry<String, PointBean> entry : points.entrySet()) {
            PointBean point = entry.getValue();
            if (point == null || TextUtils.isEmpty(point.getPointName())) {
                continue;
            }
            PointBean newPoint = new PointBean();
            newPoint.set(point.getPointX() * width, point.getPointY() * height);
            newPoint.setPointName(point.getPointName());
            tempPoints.put(point.getPointName(), newPoint);
        }
        // Each name in the chosen list is stored, and a name absent from the input is stored as
        // null. The map is never cleared, so names from an earlier call that are not in this list
        // keep their old points.
        if (useAltLayout) {
            for (String name : pointNamesFull) {
                pointMap.put(name, tempPoints.get(name));
            }
        } else {
            for (String name : pointNamesNormal) {
                pointMap.put(name, tempPoints.get(name));
            }
        }
    }

    /**
     * Takes effect only at the next setPoints call.
     */
    public void setAlternate(boolean use) {
        this.useAltLayout = use;
    }

    /**
     * Reverses setPoints by dividing by the bitmap size, so (400,150) on 800x600 becomes (0.5,
     * 0.25). Null entries are left out, and the result is empty when there are no points or the
     * bitmap size is zero.
     */
    public HashMap<String, PointBean> getPoints() {
        HashMap<String, PointBean> exportPoints = new HashMap<>(8);
        float width = getContainer().getBitmapWidth();
        float height = getContainer().getBitmapHeight();
        if (width == 0 || height == 0) {
            return exportPoints;
        }
        if (pointMap == null || pointMap.isEmpty()) {
            return exportPoints;
        }
        for (Map.Entry<String, PointBean> entry : pointMap.entrySet()) {
            String name = entry.getKey();
            PointBean value = entry.getValue();
            if (value != null) {
                PointBean point = new PointBean(value.getPointX() / width, value.getPointY() / height);
                point.setPointName(value.getPointName());
                exportPoints.put(name, point);
            }
        }
        return exportPoints;
    }

    /**
     * onPointSelected fires when a long-press finds a point within range; onPointReleased fires
     * when that selection is cleared.
     */
    public interface PointSelectListener {
        void onPointSelected();

        void onPointReleased();
    }

    /**
     * Three point names with equality tests. Because each test calls equals on the stored name, a
     * null name gives false.
     */
    private static class PointGroup {
        private String first;
        private String second;
        private String third;

        PointGroup(String point1, String point2, String point3) {
            this.first = point1;
            this.second = point2;
            this.third = point3;
        }

        String getFirst() {
            return first;
        }

        boolean containsAny(String name) {
            return isFirst(name) || isSecond(name) || isThird(name);
        }

        String getSecond() {
            return second;
        }

        boolean isFirst(String name) {
            return first.equals(name);
        }

        String getThird() {
            return third;
        }

        boolean isSecond(String name) {
            return second.equals(name);
        }

        boolean isThird(String name) {
            return third.equals(name);
        }
    }

    /**
     * Holds the touch-down position and, when run after the 200 ms delay, selects the point
     * nearest to it.
     */
    private class LongPressTask implements Runnable {
        private PointF point;

        private LongPressTask(PointF point) {
            this.point = point;
        }

        @Override
        public void run() {
            if (point != null) {
                selectNearest(point.x, point.y);
            }
        }
    }
}
