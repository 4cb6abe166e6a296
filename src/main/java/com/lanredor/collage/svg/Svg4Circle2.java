/*
 * Draws a dome-like shape with a flat base and a curved top and right side, kept as a path in a
 * 512 by 405 design box, scaled uniformly to fit a w by h area, centred and shifted by dX and dY.
 * Scale, matrix, path and both paints are static fields, shared by all instances and rewritten by
 * every draw call.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg4Circle2 extends Svg {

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
        // default mask size 512x405
        float ws = w / 512;
        float hs = h / 405;
        Svg4Circle2.scale = Math.min(ws, hs);
        applyPaintState();
        canvas.save();
        // The -4 x offset is in pixels and ignores scale. For w=1024, h=405 the scale is min(2,
        // 1)=1, and the translate becomes (256-4, 0)=(252, 0).
        canvas.translate((w - Svg4Circle2.scale * 512) / 2 + dX - 4, (h - Svg4Circle2.scale * 405) / 2 + dY);
        matrix.reset();
        matrix.setScale(Svg4Circle2.scale, Svg4Circle2.scale);
        canvas.save();
        // This stroke set-up matches applyPaintState codes 3, 2, 0 and 1. The second drawPath
        // below uses this transparent stroke colour.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(Svg4Circle2.scale * 4);
        canvas.translate(Svg4Circle2.scale * 0.21f,0);
        canvas.scale(1, 1);
        canvas.save();

        path.reset();
        // Starts at the bottom-right corner and runs along the base to the left, then up the left
        // edge to 54.45. Four cubics then arc over the top and down the right side back to the
        // start.
        path.moveTo(507.32f,404.93f);
        path.lineTo(-0.09f, 405.00f);
        path.lineTo(-0.46f,54.45f);
        path.cubicTo(-0.46f,54.45f,45.01f,20.27f,106.13f,7.68f);
        path.cubicTo(149.87f,-3.40f,199.39f,-0.41f,244.69f,8.91f);
        path.cubicTo(308.86f,22.11f,375.90f,57.20f,420.80f,106.59f);
        path.cubicTo(456.44f,145.80f,531.40f,226.17f,507.32f,404.93f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        canvas.restore();
        applyPaintState(3, 2, 0, 1);
        canvas.restore();
        applyPaintState();

        canvas.restore();
    }

    /**
     * Clears both paints and rebuilds them, including cf when it is non-null. args then picks
     * extra stroke settings by code, and an unknown code changes nothing.
     */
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
                    strokePaint.setStrokeMiter(Svg4Circle2.scale * 4);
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
