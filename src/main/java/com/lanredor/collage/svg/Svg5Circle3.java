/*
 * Draws one fixed filled shape from a 512 by 512 unit box, so both axes share one ratio and the
 * drawn shape is square. Nothing sets the fill colour, so it keeps the paint default after the
 * reset in configurePaints. The path is built in box units, scaled by the static matrix and drawn
 * once filled and once with a transparent stroke. The paired canvas saves and restores leave the
 * caller's canvas matrix as they found it.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;

public class Svg5Circle3 extends Svg {

    private final static Matrix matrix = new Matrix();
    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();
    private static float scale;

    public void draw(Canvas canvas, int widthPx, int heightPx) {
        draw(canvas, widthPx, heightPx, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float widthPx, float heightPx, float dx, float dy, boolean clearMode) {
        float s;
        // The shorter side sets the scale; 300 by 800 px gives 300 / 512 ≈ 0.586, so the shape is
        // 300 px square.
        s = widthPx / 512f;
        if (s > (heightPx / 512f))
            s = heightPx / 512f;
        scale = s;

        configurePaints();
        canvas.save();
        // In that example the y offset is (800 - 300) / 2 = 250 plus dy, and the x offset is just
        // dx.
        canvas.translate((-512 * scale + widthPx) / 2 + dx, (-512 * scale + heightPx) / 2 + dy);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb((int) (0), 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);
        canvas.translate(scale * 0.13f, 0);

        canvas.scale(1, 1);
        canvas.save();
        path.reset();
        // Encloses the upper-right part: from the right edge near the bottom, curves left to x
        // 338, runs diagonally up to the left edge at y 176.65, curves to the top near x 64, then
        // follows the top and right edges back.
        path.moveTo(512.33f, 448.7f);
        path.cubicTo(512.33f, 448.7f, 499.13f, 456.93f, 479.36f, 469.7f);
        path.cubicTo(448.92f, 486.73f, 387.33f, 516.39f, 338.16f, 512.17f);
        path.cubicTo(310.11f, 483.15f, 241.38f, 395.1f, 241.38f, 395.1f);
        path.lineTo(179.39f, 303.59f);
        path.lineTo(104.6f, 238.64f);
        path.lineTo(0.3f, 176.65f);
        path.cubicTo(0.3f, 176.65f, -2.33f, 149.75f, 8.0f, 112.36f);
        path.cubicTo(18.54f, 71.88f, 39.38f, 29.88f, 64.44f, 1.15f);
        path.lineTo(511.51f, 0.0f);
        path.lineTo(512.33f, 448.7f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // Mask 3, 2, 0, 1 reapplies the transparent colour, butt cap, miter join and miter limit
        // that the stroke had before the path was drawn.
        configurePaints(3, 2, 0, 1);
        canvas.restore();

        configurePaints();
        canvas.restore();
    }

    /**
     * Codes apply in the order given; each touches a different stroke setting, so their order does
     * not change the result.
     */
    private static void configurePaints(Integer... mask) {
        fillPaint.reset();
        strokePaint.reset();
        if (cf != null) {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);
        for (int i : mask) {
            switch (i) {
                case 0:
                    strokePaint.setStrokeJoin(Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(scale * 4);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Cap.BUTT);
                    break;
                case 3:
                    strokePaint.setColor(Color.argb((int) (0), 0, 0, 0));
                    break;
                default:
                    break;
            }
        }
    }
}
