/*
 * Draws one filled wave outline, defined in a 512 by 506 box, scaled evenly and centred on a
 * canvas. draw computes the fit scale and shifts the canvas. It rebuilds the shared path, scales
 * it through the matrix and paints it with the fill paint and then a fully transparent stroke
 * paint. The paints, path, matrix and scale are static, so every instance shares them and each
 * draw overwrites them.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgWave1 extends Svg
{
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    private static float scale;

    /**
     * Widens the int size to float and draws with no offset and doClear false.
     */
    public void draw(Canvas canvas, int canvasW, int canvasH) {
        draw(canvas, canvasW, canvasH, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float canvasW, float canvasH, float dx, float dy, boolean doClear) {

        // The smaller ratio keeps the whole box visible: a 256 by 512 canvas gives min(0.5, 1.012)
        // = 0.5.
        scale = Math.min(canvasW / 512.0f, canvasH / 506.0f);

        setupPaints();

        canvas.save();
        // Centres the scaled box, then adds the caller offset and a fixed 4 pixel drop; for 256 by
        // 512 at scale 0.5 the shift is (dx, 129.5 + dy + 4).
        canvas.translate((canvasW - 512.0f*scale)/2 + dx, (canvasH - 506.0f*scale)/2 + dy + 4);
        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        canvas.scale(1.0f, 1.0f);
        canvas.save();
        fillPaint.setColor(Color.parseColor("#020202"));
        // Clearing the reused path keeps each draw from appending another outline. Points such as
        // x 513 and y -8.21 let the fill reach just past the box.
        path.reset();
        path.moveTo(55.04f,51.18f);
        path.cubicTo(55.04f,51.18f,98.47f,-8.21f,140.10f,1.48f);
        path.cubicTo(172.63f,12.08f,180.98f,60.28f,183.07f,63.71f);
        path.cubicTo(195.46f,87.59f,232.91f,99.97f,272.16f,105.79f);
        path.cubicTo(311.11f,110.27f,510.31f,101.76f,513.00f,101.76f);
        path.cubicTo(513.00f,104.00f,513.00f,506.00f,513.00f,506.00f);
        path.lineTo(5.35f,506.00f);
        path.cubicTo(5.35f,506.00f,-3.60f,275.01f,2.67f,247.25f);
        path.cubicTo(5.80f,230.69f,17.44f,170.25f,72.95f,163.99f);
        path.cubicTo(132.49f,152.35f,78.32f,54.76f,55.04f,51.18f);
        // Only the path is scaled, so the canvas translations above stay in plain pixels.
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        // Three saves above are matched by three restores, returning the canvas to the caller's
        // state.
        canvas.restore();
        setupPaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));

        canvas.restore();
        setupPaints();

        canvas.restore();
    }

    /**
     * Resets both paints and adds the inherited cf filter when it is not null. It then applies
     * codes in order: 0 miter join, 1 miter limit of 4 times the last scale, 2 butt cap, 3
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
