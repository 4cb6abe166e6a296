/*
 * Draws a shape with a straight left edge, a flat top and a bulging right side, kept as a path in
 * a 512 by 505 design box. The shape is scaled uniformly to fit a w by h area, centred and shifted
 * by dX and dY. It paints the scaled path filled and with a transparent stroke, using static
 * paints, path and matrix shared by all instances.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg4Circle1 extends Svg {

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
        // default mask size 512x505
        float ws = w / 512;
        float hs = h / 505;
        Svg4Circle1.scale = Math.min(ws, hs);
        applyPaintState();

        canvas.save();
        // The -4 and -3 offsets are in pixels and do not change with scale, unlike the path. For
        // example, w=512, h=1010 gives scale 1 and a translate of (-4, 252.5-3)=(-4, 249.5).
        canvas.translate((w - Svg4Circle1.scale * 512) / 2 + dX - 4, (h - Svg4Circle1.scale * 505) / 2 + dY - 3f);
        matrix.reset();
        matrix.setScale(Svg4Circle1.scale, Svg4Circle1.scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(Svg4Circle1.scale * 4);
        // A shift of 0.14 design units, turned into pixels through scale.
        canvas.translate(Svg4Circle1.scale * 0.14f,0);
        canvas.scale(1, 1);
        canvas.save();

        path.reset();
        path.moveTo(0.00f, 498.31f);
        path.cubicTo(0.00f,467.67f,0.32f,327.96f,0.32f,205.28f);
        path.cubicTo(0.32f,95.63f,0.33f,0.00f,0.33f,0.00f);
        // All control points of this cubic lie on y=0, so it draws the straight top edge. The next
        // cubic bulges out and down the right side.
        path.cubicTo(0.33f,0.00f,359.13f,0.00f,432.71f,0.00f);
        path.cubicTo(505.10f,54.89f,581.21f,330.75f,399.36f,502.26f);
        path.cubicTo(399.36f,502.26f,345.23f,468.93f,280.11f,454.61f);
        // The lower edge dips as a wave from the right corner at 502.26 back to the left side at
        // 504.94. The last curve then closes onto the start point at 498.31.
        path.cubicTo(211.49f,439.98f,113.07f,429.96f,0.00f,504.94f);
        path.cubicTo(0.16f,504.94f,0.00f,508.14f,0.00f,498.31f);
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
                    strokePaint.setStrokeMiter(Svg4Circle1.scale * 4);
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
