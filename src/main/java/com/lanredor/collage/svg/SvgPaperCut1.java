/*
 * Draws a single fixed outline onto a Canvas, fitted into a square 512-unit box that is scaled
 * uniformly and centred in the requested width and height. draw resets the shared paints, builds
 * the path and scales it with the matrix. It then paints a fill and a zero-alpha stroke and
 * restores the canvas. Paints, path, matrix and scale are static, so all instances share them.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgPaperCut1 extends Svg {

    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    private static float scale;

    public void draw(Canvas c, int width, int height) {

        draw(c, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float cx, float cy, boolean xferModeClear) {

        float scaleFactor = 0;
        float scaleX = width / 512;
        float scaleY = height / 512;

        // Picks the smaller ratio; for 300 by 600, scaleX is about 0.586 and wins, giving tx 0 and
        // ty (600 - 300) / 2 = 150.
        if (scaleX < scaleY) {
            scaleFactor = scaleX;
        } else {
            scaleFactor = scaleY;
        }
        scale = scaleFactor;

        configurePaints();
        canvas.save();
        float tx = (width - (512 * scaleFactor)) / 2;
        float ty = (height - (512 * scaleFactor)) / 2;
        canvas.translate(tx + cx, ty + cy);
        matrix.reset();
        matrix.setScale(scaleFactor, scaleFactor);
        canvas.save();
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.scale(1f, 1f);
        // A small nudge in fitted units: at factor 2 it moves the shape 3.6 right and 1 down.
        canvas.translate(1.8f * scale, .5f * scale);
        canvas.save();
        fillPaint.setColor(Color.parseColor("#020202"));
        path.reset();
        // Some control points lie slightly outside the 0 to 512 box, at x -35.89 and y -2.08.
        path.moveTo(509.4f, 264.18f);
        path.lineTo(260.89f, 511.5f);
        path.cubicTo(260.89f, 511.5f, -35.89f, 356.04f, 1.79f, 232.38f);
        path.cubicTo(39.48f, 108.71f, 231.75f, 1.54f, 251.47f, -0.82f);
        path.cubicTo(262.06f, -2.08f, 509.4f, 264.18f, 509.4f, 264.18f);
        path.transform(matrix);
        // Fill then stroke; with the stroke color at alpha 0, only the fill is visible.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));
        // Pops the save taken before the nudge, and the last restore undoes the centring
        // translate; the empty configurePaints between them restores the baseline paints.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    // configure paints according to id
    private static void configurePaints(Integer... ids) {

        // Same baseline as in SvgPac, but the ids differ: 0 join, 1 miter, 2 cap, 3 zero-alpha
        // stroke color, and none sets the fill color. Id 1 reads scale, which draw sets first.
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

        for (int id : ids) {
            switch (id) {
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
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
                default:
                    break;
            }
        }
    }
}
