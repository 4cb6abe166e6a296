/*
 * Draws one filled shape, defined in a 506 by 512 box, that covers the top-left of the box and has
 * a wavy lower-right edge, in color #010101, scaled evenly and centred on a canvas. draw fits the
 * scale, offsets the canvas, rebuilds the static path, fills it and strokes it with a transparent
 * paint. setupPaints resets both paints, so any color must be set after it runs.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgWave4 extends Svg
{
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    static private float scale;

    /**
     * Int overload that delegates with no offset and doClear false.
     */
    public void draw(Canvas canvas, int canvasW, int canvasH) {
        draw(canvas, canvasW, canvasH, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float canvasW, float canvasH, float dx, float dy, boolean doClear) {

        // A 1012 by 1024 canvas gives min(2.0, 2.0) = 2.0, an exact fit on both axes.
        scale = Math.min(canvasW / 506.0f, canvasH / 512.0f);

        setupPaints();

        canvas.save();
        // Centre offset plus caller offset, with a fixed shift of 9 pixels left and 7 up; for the
        // exact 1012 by 1024 fit the centring term is 0, leaving (dx - 9, dy - 7).
        canvas.translate((canvasW - 506.0f*scale)/2 + dx - 9, (canvasH - 512.0f*scale)/2 + dy - 7);
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();

        // A zero-alpha stroke color means the stroke pass leaves no visible mark.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // Extra drop proportional to the scale, for example 0.68 pixels at scale 2.
        canvas.translate(0, 0.34f * scale);
        canvas.scale(1.0f, 1.0f);
        canvas.save();
        // Set after the setupPaints reset above, because a color set before it would be wiped.
        fillPaint.setColor(Color.parseColor("#010101"));
        path.reset();
        // The outline starts on the left edge and curves along the lower right up to (462.88, 0).
        // Lines then run back along the top edge and down the left edge.
        path.moveTo(0f,452.62f);
        path.cubicTo(0f,452.62f,334.03f,325.88f,334.94f,477.06f);
        path.cubicTo(341.27f,531.37f,432.25f,518.70f,463.93f,467.10f);
        path.cubicTo(453.07f,458.87f,381.22f,398.41f,427.27f,358.47f);
        path.cubicTo(439.96f,349.21f,458.28f,343.20f,470.74f,339.26f);
        path.cubicTo(494.26f,329.28f,508.86f,306.76f,506.48f,261.73f);
        path.cubicTo(505.79f,249.26f,504.56f,238.53f,503.31f,225.06f);
        path.cubicTo(501.39f,185.46f,496.32f,148.75f,491.26f,120.42f);
        path.cubicTo(486.21f,88.53f,481.03f,63.97f,476.95f,45.63f);
        path.cubicTo(471.49f,21.61f,467.02f,8.29f,465.09f,4.21f);
        path.cubicTo(463.74f,1.35f,462.88f,0f,462.88f,0f);
        path.lineTo(0f,0f);
        path.lineTo(0f,452.62f);

        // Scaling the points instead of the canvas keeps the earlier translations in pixels.
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        setupPaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#010101"));

        canvas.restore();
        setupPaints();

        canvas.restore();
    }

    /**
     * Clears both paints, applies the cf filter when it is not null, then handles codes in order:
     * 0 miter join, 1 miter limit of 4 times the static scale, 2 butt cap, 3 transparent stroke. A
     * null element would throw NullPointerException when unboxed.
     */
    private static void setupPaints(Integer...settings) {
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
        for (int setting : settings) {
            switch (setting) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3:
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
            }
        }
    }
}
