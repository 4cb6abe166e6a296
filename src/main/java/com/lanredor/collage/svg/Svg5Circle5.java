/*
 * Fills a disc centred at (256, 256) with radius about 256 inside a 511 by 511 unit box, scaled to
 * fit and centred in the requested pixel area. When clearMode is true, both paints take
 * Svg.xferModeClear as their transfer mode for the path draw. The static scale, matrix, paints and
 * path are shared by all instances and reset on each call.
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

public class Svg5Circle5 extends Svg {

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
        // Square box: 1022 by 700 px gives ratios 2 and about 1.37, so scale is about 1.37 and the
        // disc is about 700 px across.
        s = widthPx / 511f;
        if (s > (heightPx / 511f))
            s = heightPx / 511f;
        scale = s;

        configurePaints();
        canvas.save();
        // In that example x = (1022 - 700) / 2 = 161 and y = 0, plus dx and dy.
        canvas.translate((-511 * scale + widthPx) / 2 + dx, (-511 * scale + heightPx) / 2 + dy);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        // Set after the first configurePaints so that the reset does not erase it; the later
        // configurePaints calls reset it again, so it affects only this path.
        if (clearMode) {
            fillPaint.setXfermode(Svg.xferModeClear);
            strokePaint.setXfermode(Svg.xferModeClear);
        }
        strokePaint.setColor(Color.argb((int) (0), 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);

        canvas.scale(1, 1);
        canvas.save();
        path.reset();
        // The eight cubic segments pass through (512, 256), (256, 0), (0, 256) and (256, 512), the
        // extreme points of the disc.
        path.moveTo(511.99f, 256.0f);
        path.cubicTo(511.99f, 133.64f, 426.15f, 31.36f, 311.41f, 6.03f);
        path.cubicTo(293.56f, 2.09f, 275.03f, 0.0f, 256.0f, 0.0f);
        path.cubicTo(116.25f, 0.0f, 2.67f, 111.98f, 0.06f, 251.11f);
        path.cubicTo(0.03f, 252.74f, 0.0f, 254.36f, 0.0f, 256.0f);
        path.cubicTo(0.0f, 397.38f, 114.61f, 511.99f, 256.0f, 511.99f);
        path.cubicTo(292.7f, 511.99f, 327.6f, 504.25f, 359.16f, 490.33f);
        path.cubicTo(447.54f, 451.37f, 509.71f, 363.88f, 511.92f, 261.62f);
        path.cubicTo(511.96f, 259.75f, 511.99f, 257.88f, 511.99f, 256.0f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // Puts back the stroke settings from before the path; the transfer mode is not among the
        // mask codes, so it stays cleared.
        configurePaints(3, 2, 0, 1);
        canvas.restore();

        configurePaints();
        canvas.restore();
    }

    /**
     * Drops any transfer mode along with every other setting, then rebuilds the defaults and
     * applies the requested mask codes.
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
