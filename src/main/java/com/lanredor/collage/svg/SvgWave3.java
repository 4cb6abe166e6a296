/*
 * Draws one filled shape, defined in a 503 by 512 box, that covers the top and right of the box
 * and has a curved lower-left edge; a uniform scale fits it to the canvas and it is centred. draw
 * computes the scale, moves the canvas and rebuilds the shared static path. It fills the path in
 * the default black, then strokes it with a transparent paint. setupPaints brings both paints back
 * to a base state.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgWave3 extends Svg
{
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    /**
     * Int overload that delegates with zero offset and doClear false.
     */
    public void draw(Canvas canvas, int canvasW, int canvasH) {
        draw(canvas, canvasW, canvasH, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float canvasW, float canvasH, float dx, float dy, boolean doClear) {

        // A 503 by 1024 canvas gives min(1.0, 2.0) = 1.0, so the width limits the size.
        scale = Math.min(canvasW / 503.0f, canvasH / 512.0f);

        setupPaints();

        canvas.save();
        // Centres, then adds the caller offset and a fixed shift of 9 pixels right and 6 up; at
        // 503 by 1024 and scale 1.0 the y shift is 256 - 6 + dy.
        canvas.translate((canvasW - 503.0f*scale)/2 + dx + 9, (canvasH - 512.0f*scale)/2 + dy - 6);
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // A further downward shift proportional to the scale.
        canvas.translate(0, 0.13f * scale);
        canvas.scale(1.0f, 1.0f);
        canvas.save();
        path.reset();
        // The outline runs along the top edge y = 0 and the right edge x = 503.25. Control points
        // at x -31.91 and y 516.01 lie outside the box, so the curves may bulge past it.
        path.moveTo(51.30f,455.93f);
        path.cubicTo(51.30f,455.93f,-31.91f,393.42f,14.33f,350.49f);
        path.cubicTo(33.18f,337.53f,50.60f,333.50f,57.57f,331.38f);
        path.cubicTo(109.17f,307.93f,88.85f,243.43f,88.56f,202.05f);
        path.cubicTo(87.60f,162.65f,62.64f,17.67f,50.27f,0f);
        path.cubicTo(50.86f,0f,503.25f,0f,503.25f,0f);
        path.lineTo(503.25f,506.00f);
        path.cubicTo(503.25f,506.00f,329.18f,516.01f,262.91f,510.12f);
        path.cubicTo(235.23f,502.47f,183.83f,498.34f,172.79f,457.69f);
        path.cubicTo(154.23f,388.33f,111.23f,404.68f,92.68f,417.05f);
        path.cubicTo(69.85f,431.19f,51.30f,455.93f,51.30f,455.93f);
        // The matrix holds only the scale, so this maps box units to pixels before drawing.
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        setupPaints(3, 2, 0, 1);

        canvas.restore();
        setupPaints();

        // Final restore balances the first save, giving three saves and three restores in all.
        canvas.restore();
    }

    /**
     * Resets both paints and adds the cf filter when it is not null. It then applies codes in
     * order: 0 miter join, 1 miter limit of 4 times the last computed scale, 2 butt cap, 3
     * transparent stroke; other codes are ignored.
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
