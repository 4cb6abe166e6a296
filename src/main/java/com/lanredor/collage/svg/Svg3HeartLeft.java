/*
 * Draws one filled outline from a 357 by 512 unit design, fitted evenly into the target, centred,
 * and moved by dx and dy. draw computes the shared scale and matrix; drawGroup readies the stroke
 * and shifts the canvas by 7.1 design units on both axes (plus 0.02 down) to cancel the negative
 * coordinates of the path; drawShape rebuilds path, scales it with matrix, and draws the fill and
 * then the stroke. The fields are static, so every instance and call shares them, and draw has to
 * run its setup first.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg3HeartLeft extends Svg {
    private static final Matrix matrix = new Matrix();

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();
    /**
     * Overwritten by each draw; drawGroup needs it to turn design-unit offsets into pixels.
     */
    private static float scale;

    /**
     * Draws at the origin with forSelect false, widening the int size to float.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas,width,height,0, 0,false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean forSelect) {
        float vLeft, vTop, sx, sy;
        float dw = 357.0f;
        float dh = 512.0f;
        sx = width / dw;
        sy = height / dh;
        // For a 357 by 1024 target, sx is 1 and sy is 2, so scale is 1 and the shape is centred
        // vertically.
        scale = (sx < sy) ?  sx : sy;

        configurePaints();

        canvas.save();
        vLeft = (width - dw*scale)/2.0f + dx;
        // Continuing the example, vLeft is 0 and vTop is (1024 - 512) / 2 = 256.
        vTop =  (height - dh*scale)/2.0f + dy;
        canvas.translate(vLeft, vTop);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        drawMain(canvas);
        configurePaints(3, 2, 0, 1);
        canvas.restore();
        configurePaints();
        canvas.restore();

    }

    private static void drawMain(Canvas canvas) {
        drawGroup(canvas);
    }

    private static void drawGroup(Canvas canvas) {
        // The stroke is given a fully transparent colour (alpha 0).
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.translate(0 * scale, 0.02f * scale);
        canvas.scale(1, 1);
        // The path uses coordinates down to -7.2, and this shift moves them back: the corner at
        // (-7.17, -7.1) lands at about (-0.07, 0.02) design units once the 0.02 offset above is
        // included.
        canvas.translate(7.1f * scale, 7.1f * scale);
        canvas.save();
        drawShape(canvas);
        canvas.restore();
    }

    private static void drawShape(Canvas canvas) {
        // The shared path is scaled in place, so it is cleared before rebuilding; otherwise
        // earlier outlines would build up.
        path.reset();
        path.moveTo(349.91f,-7.1f);
        path.cubicTo(314.76f,2.19f,241.97f,33.07f,250.55f,144.4f);
        path.cubicTo(213.12f,47.49f,112.11f,95.48f,94.74f,130.23f);
        path.cubicTo(59.32f,178.35f,79.05f,221.4f,136.17f,287.96f);
        path.cubicTo(176.55f,328.65f,251.8f,388.87f,244.78f,410.59f);
        path.cubicTo(240.8f,449.57f,221.47f,482.73f,152.88f,505.15f);
        // The bottom edge runs along y 505.2, which the 7.1 shift moves to about 512.3, just past
        // the 512-unit height.
        path.cubicTo(75.75f,505.15f,-7.2f,505.2f,-7.2f,505.2f);
        path.lineTo(-7.17f,-7.1f);
        path.cubicTo(-7.17f,-7.1f,356.47f,-7.07f,349.91f,-7.1f);
        path.transform(matrix);
        // fillPaint uses the colour Paint.reset leaves, filtered by cf when cf is set.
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
