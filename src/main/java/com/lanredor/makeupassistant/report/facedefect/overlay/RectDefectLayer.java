/*
 * Draws defect regions as stroked rectangles over the image in a BeautyMakeupView. setRects scales
 * fractional rectangles into bitmap pixels in sourceRects and adds a placeholder at the same index
 * of mappedRects. Each drawLayer maps every source rectangle through the container's bitmap matrix
 * into its placeholder and strokes it. Touches are ignored.
 */
package com.lanredor.makeupassistant.report.facedefect.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.widget.BeautyMakeupView;
import com.lanredor.makeupeditor.widget.makeuplayer.BeautyMakeupLayer;

import java.util.ArrayList;
import java.util.List;

public class RectDefectLayer extends BeautyMakeupLayer<BeautyMakeupView> {

    public List<RectF> sourceRects;
    public List<RectF> mappedRects;

    private Paint paint;

    public RectDefectLayer(BeautyMakeupView container) {
        super(container);

        initPaint();
    }

    private void drawRect(Canvas canvas, RectF rectF) {
        if (rectF == null || canvas == null) {
            return;
        }
        canvas.drawRect(rectF, paint);
    }

    /**
     * Matrix.mapRect stores the axis-aligned bounds of the transformed rectangle, so under a
     * rotation the drawn box encloses the region instead of matching its corners.
     */
    private void mapRect(RectF result, RectF source) {
        Matrix bitmapToScreen = getContainer().getBitmapMatrix();
        bitmapToScreen.mapRect(result, source);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.parseColor("#f54040"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    private void drawRects(Canvas canvas) {
        if (ListUtil.isEmpty(sourceRects)
                || ListUtil.isEmpty(mappedRects)) {

            return;
        }

        // Relies on mappedRects having an entry at every index of sourceRects; null source entries
        // are skipped without drawing.
        for (int j = 0; j < sourceRects.size(); j++) {
            RectF rectF = sourceRects.get(j);
            if (rectF == null) {
                continue;
            }

            RectF mappedRect = mappedRects.get(j);
            mapRect(mappedRect, rectF);

            drawRect(canvas, mappedRect);
        }
    }

    @Override
    public void drawLayer(Canvas canvas) {
        drawRects(canvas);
    }

    @Override
    public void handleTouch(MotionEvent event) {

    }

    /**
     * Example: (0.1, 0.2, 0.3, 0.4) with a 1000x500 image becomes (100, 100, 300, 200). Empty
     * input changes nothing, and each call appends to the lists already held.
     */
    public void setRects(List<RectF> pointses, int imageWidth, int imageHeight) {
        if (ListUtil.isEmpty(pointses)) {
            return;
        }

        if (sourceRects == null) {
            sourceRects = new ArrayList<>();
        }

        if (mappedRects == null) {
            mappedRects = new ArrayList<>();
        }

        for (RectF rectF : pointses) {
            RectF newRectF = new RectF(rectF.left * imageWidth, rectF.top * imageHeight,
                    rectF.right * imageWidth, rectF.bottom * imageHeight);
            sourceRects.add(newRectF);
            mappedRects.add(new RectF(0, 0, 0, 0));
        }
    }
}
