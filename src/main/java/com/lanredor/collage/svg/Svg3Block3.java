/*
 * Draws one filled outline from a 512 by 483 unit design, fitted evenly into the given width and
 * height, centred, and offset by dx and dy. draw sets the shared scale and matrix; drawGroup
 * readies the stroke, moves the canvas by 0.05 design units and gives fillPaint the colour
 * #010101; drawShape rebuilds path, scales it with matrix, and draws the fill and then the stroke.
 * Every field is static, so all instances share one path, one pair of paints and one scale, which
 * draw must set before the shape is built.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg3Block3 extends Svg {
    private static final Matrix matrix = new Matrix();

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();
    /**
     * Written by every draw and read later in the same call by drawGroup and configurePaints.
     */
    private static float scale;

    /**
     * Integer form of draw with zero offset and forSelect false.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas,width,height,0, 0,false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean forSelect) {
        float vLeft, vTop, sx, sy;
        float dw = 512.0f;
        float dh = 483.0f;
        sx = width / dw;
        sy = height / dh;
        // For a 256 by 483 target, sx is 0.5 and sy is 1, so scale is 0.5 and the design draws at
        // 256 by 241.5.
        scale = (sx < sy) ?  sx : sy;

        configurePaints();

        canvas.save();
        // For that example, vLeft is 0 and vTop is (483 - 241.5) / 2 = 120.75, so the shape sits
        // in the vertical middle.
        vLeft = (width - dw*scale)/2.0f + dx;
        vTop =  (height - dh*scale)/2.0f + dy;
        canvas.translate(vLeft, vTop);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        drawMain(canvas);
        configurePaints(3, 2, 0, 1);
        // This runs after the shape is drawn, and the configurePaints call a few lines below
        // resets both paints again.
        fillPaint.setColor(Color.parseColor("#010101"));
        canvas.restore();
        configurePaints();
        canvas.restore();

    }

    private static void drawMain(Canvas canvas) {
        drawGroup(canvas);
    }

    private static void drawGroup(Canvas canvas) {
        // Alpha 0 gives the stroke pass a fully transparent colour.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // The canvas is not scaled, so this design-unit offset is converted to pixels by
        // multiplying by scale.
        canvas.translate(0.05f * scale, 0 * scale);
        canvas.scale(1, 1);
        canvas.save();
        // Set after configurePaints has reset fillPaint, so this colour applies to the fill that
        // follows; cf, if set, still filters it.
        fillPaint.setColor(Color.parseColor("#010101"));
        drawShape(canvas);
        canvas.restore();
    }

    private static void drawShape(Canvas canvas) {
        // The path is shared and scaled in place by transform, so it has to be cleared before it
        // is rebuilt.
        path.reset();
        path.moveTo(0.68f,483.06f);
        path.cubicTo(0.68f,483.06f,346.1f,483.06f,360.41f,483.06f);
        path.cubicTo(391.75f,484.08f,499.4f,456.83f,512.0f,347.82f);
        path.cubicTo(512.0f,326.5f,512.0f,0.01f,512.0f,0.01f);
        path.cubicTo(512.0f,0.01f,189.06f,0.01f,144.1f,0.01f);
        // The control point at y -1.01 lets the curve bow slightly above the top edge at y 0.01.
        path.cubicTo(93.34f,-1.01f,2.73f,53.5f,0.0f,142.58f);
        path.cubicTo(0.0f,182.6f,0.68f,483.06f,0.68f,483.06f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

    }

    // Resets both paints, then applies the listed stroke settings: 0 join, 1 miter, 2 cap, 3 color.
    private static void configurePaints(Integer... list) {
        fillPaint.reset();
        strokePaint.reset();
        if (cf != null) {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (Integer i : list) {
            switch(i) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }
}
