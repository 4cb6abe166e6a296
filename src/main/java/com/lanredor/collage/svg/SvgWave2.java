/*
 * Draws one filled shape, defined in a 497 by 512 box, that covers the left and bottom of that box
 * and has a wavy right edge, scaled evenly and centred on a canvas. draw sets the scale, offsets
 * the canvas, rebuilds the static path and paints it with a fill and a fully transparent stroke.
 * setupPaints returns both paints to a base state and applies the inherited cf filter when it is
 * not null.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgWave2 extends Svg
{
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    /**
     * Int overload that delegates with no offset and doClear false.
     */
    public void draw(Canvas canvas, int canvasW, int canvasH) {
        draw(canvas, canvasW, canvasH, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float canvasW, float canvasH, float dx, float dy, boolean doClear) {

        // Fit scale: a 994 by 512 canvas gives min(2.0, 1.0) = 1.0, so the height limits the size.
        scale = Math.min(canvasW / 497.0f, canvasH / 512.0f);

        setupPaints();

        canvas.save();
        // Centre offset plus caller offset, with a fixed shift of 11 pixels left and 1 up; at 994
        // by 512 and scale 1.0 the x shift is 248.5 - 11 + dx.
        canvas.translate((canvasW - 497.0f*scale)/2 + dx - 11, (canvasH - 512.0f*scale)/2 + dy - 1);
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // This extra drop grows with the scale, unlike the fixed pixel shift above.
        canvas.translate(0, 0.34f * scale);
        canvas.scale(1.0f, 1.0f);
        canvas.save();
        // No fill color is set after the reset, so the fill uses the Paint default, opaque black.
        path.reset();
        path.moveTo(0f,48.71f);
        path.cubicTo(0f,48.71f,232.10f,-40.45f,307.11f,22.85f);
        path.cubicTo(317.91f,34.45f,327.48f,47.09f,327.26f,71.73f);
        path.cubicTo(327.59f,78.92f,331.34f,88.42f,336.14f,93.50f);
        path.cubicTo(356.91f,114.84f,391.78f,106.16f,407.99f,99.67f);
        path.cubicTo(426.04f,92.01f,442.01f,80.63f,453.09f,63.06f);
        path.cubicTo(470.62f,64.23f,515.77f,134.32f,489.84f,164.53f);
        path.cubicTo(473.77f,181.48f,462.58f,167.48f,434.13f,190.32f);
        path.cubicTo(415.16f,208.31f,404.66f,232.17f,399.92f,269.47f);
        path.cubicTo(399.80f,299.08f,398.47f,323.10f,399.65f,366.42f);
        path.cubicTo(401.46f,414.77f,403.78f,512.16f,403.78f,512.16f);
        path.lineTo(0f,512.16f);
        // The last line returns to the start point, closing the outline along the left edge x = 0.
        path.lineTo(0f,48.71f);

        // Scaling the path's points, not the canvas, keeps the canvas translations in pixels.
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        setupPaints(3, 2, 0, 1);

        canvas.restore();
        setupPaints();

        canvas.restore();
    }

    /**
     * Clears both paints, applies the cf filter when it is not null, then handles codes in order:
     * 0 miter join, 1 miter limit of 4 times the static scale, 2 butt cap, 3 transparent stroke;
     * unknown codes do nothing.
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
