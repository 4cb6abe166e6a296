/*
 * Draws defect outlines as stroked open polylines over the image shown in a BeautyMakeupView.
 * setPoints turns fractional coordinates into bitmap pixel coordinates in sourcePoints and builds
 * mappedPoints as a list of the same shape filled with placeholders. On every drawLayer each
 * source point is pushed through the container's bitmap matrix into its placeholder, so the
 * outline follows whatever zoom or pan that matrix holds at draw time. Touches are ignored.
 */
package com.lanredor.makeupassistant.report.facedefect.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.widget.BeautyMakeupView;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupLayer;

import java.util.ArrayList;
import java.util.List;

public class PathDefectLayer extends BeautyMakeupLayer<BeautyMakeupView> {

    /**
     * Polylines in bitmap pixels; each inner list must be matched in length by the inner list at
     * the same index of mappedPoints.
     */
    public ArrayList<ArrayList<PointF>> sourcePoints;
    public ArrayList<ArrayList<PointF>> mappedPoints;

    private Paint paint;

    public PathDefectLayer(BeautyMakeupView container) {
        super(container);

        initPaint();
    }

    /**
     * Writes into result instead of returning a new point, so the placeholders in mappedPoints are
     * overwritten on each frame.
     */
    private void mapPoint(PointF result, PointF source) {
        Matrix bitmapToScreen = getContainer().getBitmapMatrix();
        float[] floates = new float[2];
        bitmapToScreen.mapPoints(floates, new float[]{source.x, source.y});
        result.set(floates[0], floates[1]);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#f54040"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    private void drawPaths(Canvas canvas) {
        if (ListUtil.isEmpty(sourcePoints)
                || ListUtil.isEmpty(mappedPoints)
                || ListUtil.isEmpty(sourcePoints)) {

            return;
        }

        // Each polyline gets a fresh Path; the point at index 0 opens it with moveTo and later
        // non-null points extend it with lineTo, so three points give two segments and the shape
        // is never closed.
        for (int i = 0; i < sourcePoints.size(); i++) {
            ArrayList<PointF> pointFS = sourcePoints.get(i);
            ArrayList<PointF> pointFSMapped = mappedPoints.get(i);
            Path path = new Path();
            for (int j = 0; j < pointFS.size(); j++) {
                PointF pointF = pointFS.get(j);
                if(pointF == null) {
                    continue;
                }

                PointF mappedPoint = pointFSMapped.get(j);
                mapPoint(mappedPoint, pointF);

                float x = mappedPoint.x;
                float y = mappedPoint.y;
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }

            }
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void drawLayer(Canvas canvas) {
        drawPaths(canvas);
    }

    @Override
    public void handleTouch(MotionEvent event) {

    }

    /**
     * Each point is scaled by the image size, e.g. (0.25, 0.5) with an 800x600 image becomes (200,
     * 300). Empty input leaves the layer unchanged, and repeated calls append to the existing
     * lists rather than replace them.
     */
    public void setPoints(List<ArrayList<PointF>> pointses, int imageWidth, int imageHeight) {
        if(ListUtil.isEmpty(pointses)) {
            return;
        }

        if(sourcePoints == null) {
            sourcePoints = new ArrayList<>();
        }

        if(mappedPoints == null) {
            mappedPoints = new ArrayList<>();
        }

        for (ArrayList<PointF> pointFS : pointses) {
            ArrayList<PointF> sourcePointFS = new ArrayList<>();
            ArrayList<PointF> mappedPointFS = new ArrayList<>();
            for (PointF pointF : pointFS) {
                float x = pointF.x * imageWidth;
                float y = pointF.y * imageHeight;
                sourcePointFS.add(new PointF(x, y));
                mappedPointFS.add(new PointF(0, 0));
            }

            sourcePoints.add(sourcePointFS);
            mappedPoints.add(mappedPointFS);
        }
    }
}
