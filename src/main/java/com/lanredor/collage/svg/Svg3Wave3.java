/*
 * Draws a shape with a wavy top edge over a flat base, kept as a path in a 511 by 204 design box,
 * scaled uniformly to fit a w by h area, centred and shifted by dX and dY. draw sets the static
 * scale first, because applyPaintState code 1 reads it, and then builds and paints the path. All
 * fields are static and shared by every instance.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg3Wave3 extends Svg {

    private static float scale;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    @SuppressWarnings("unused")
    public void draw(Canvas canvas, int w, int h) {
        draw(canvas, w, h, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float dX, float dY, boolean invertMask) {
        // default mask size 511x204
        float ws = w / 511;
        float hs = h / 204;
        // With w=1022, h=204 the scale is min(2, 1)=1. The shape is then 511 pixels wide and
        // starts (1022-511)/2=255.5 pixels from the left.
        Svg3Wave3.scale = Math.min(ws, hs);
        applyPaintState();

        // Three saves are matched by the three restores below, so the caller's canvas matrix is as
        // it was on entry.
        canvas.save();
        canvas.translate((w - Svg3Wave3.scale * 511) / 2 + dX, (h - Svg3Wave3.scale * 204) / 2 + dY);
        matrix.reset();
        matrix.setScale(Svg3Wave3.scale, Svg3Wave3.scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(Svg3Wave3.scale * 4);
        canvas.scale(1, 1);
        canvas.save();

        path.reset();
        // The wave crest touches the top near x=358. The right edge drops to the flat base at
        // 204.20, which runs back to the left side and closes at 82.12.
        path.moveTo(0.00f, 82.12f);
        path.cubicTo(0.00f,82.12f,48.44f,95.78f,123.99f,76.72f);
        path.cubicTo(184.68f,60.35f,230.81f,34.88f,263.54f,18.61f);
        path.cubicTo(304.62f,-2.06f,332.08f,-0.02f,358.03f,0.11f);
        path.cubicTo(391.48f,1.67f,427.95f,12.91f,449.81f,21.64f);
        path.cubicTo(461.92f,25.54f,474.94f,31.40f,484.93f,35.70f);
        path.cubicTo(500.69f,42.47f,511.51f,48.26f,511.51f,48.26f);
        path.lineTo(511.51f, 204.20f);
        path.cubicTo(511.51f,204.20f,87.47f,204.20f,0.17f,204.20f);
        path.cubicTo(0.52f,204.55f,0.00f,82.12f,0.00f,82.12f);
        // Scales the design-unit points into pixels. The path is reset above, so each call
        // transforms it exactly once.
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        canvas.restore();
        applyPaintState(3, 2, 0, 1);
        canvas.restore();
        applyPaintState();

        canvas.restore();
    }

    private static void applyPaintState(Integer... args) {
        fillPaint.reset();
        strokePaint.reset();
        if (Svg.cf != null) {
            fillPaint.setColorFilter(Svg.cf);
            strokePaint.setColorFilter(Svg.cf);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int a : args) {
            switch (a) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(Svg3Wave3.scale * 4);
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
