/*
 * Draws a filled heart outline from a 512 by 487 unit design, scaled evenly to fit the target,
 * centred, and shifted by dx and dy. draw sets the shared scale and matrix and passes forSelect
 * down to drawGroup, which then applies xferModeClear to both paints, readies the stroke, moves
 * the canvas 0.19 design units down and sets the fill colour #030303. drawShape then builds the
 * heart, scales it with matrix, and draws the fill and then the stroke. Because all fields are
 * static, every instance and call shares them, and the order draw, drawGroup, drawShape is needed
 * for the path to use the current scale.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg3Heart extends Svg {
    private static final Matrix matrix = new Matrix();

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();
    /**
     * Fit factor for the current call; it is static, so it carries over between calls and
     * instances.
     */
    private static float scale;

    /**
     * Integer overload; it draws without an offset and with forSelect false, so no xfermode is
     * set.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas,width,height,0, 0,false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean forSelect) {
        float vLeft, vTop, sx, sy;
        float dw = 512.0f;
        float dh = 487.0f;
        sx = width / dw;
        sy = height / dh;
        // For an 800 by 600 target, sx is 1.5625 and sy is about 1.232, so scale is about 1.232
        // and the heart is limited by height.
        scale = (sx < sy) ?  sx : sy;

        configurePaints();

        canvas.save();
        // With that scale, the heart is about 631 pixels wide, so vLeft is about (800 - 631) / 2 =
        // 84.5, and vTop is 0.
        vLeft = (width - dw*scale)/2.0f + dx;
        vTop =  (height - dh*scale)/2.0f + dy;
        canvas.translate(vLeft, vTop);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        drawMain(canvas, forSelect);
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#030303"));
        canvas.restore();
        configurePaints();
        // Paint.reset inside configurePaints also clears the xfermode that forSelect set, so it
        // does not carry over to the next draw.
        canvas.restore();

    }

    private static void drawMain(Canvas canvas, boolean forSelect) {
        drawGroup(canvas, forSelect);
    }

    private static void drawGroup(Canvas canvas, boolean forSelect) {
        // Set after draw's configurePaints has reset the paints, so xferModeClear is used for both
        // the fill and the stroke passes of this shape.
        if (forSelect) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // The stroke colour has alpha 0.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // This canvas offset is multiplied by scale by hand because only the path points are
        // scaled.
        canvas.translate(0 * scale, 0.19f * scale);
        canvas.scale(1, 1);
        canvas.save();
        // Set after the reset in draw, so this colour is the one the fill uses; cf, if present,
        // filters it.
        fillPaint.setColor(Color.parseColor("#030303"));
        drawShape(canvas);
        canvas.restore();
    }

    private static void drawShape(Canvas canvas) {
        // The shared path is transformed in place, so it is emptied before the heart is rebuilt.
        path.reset();
        path.moveTo(417.68f,16.27f);
        path.cubicTo(368.92f,-1.32f,309.6f,16.0f,266.85f,89.28f);
        path.cubicTo(244.57f,21.31f,180.9f,-17.31f,107.53f,8.63f);
        path.cubicTo(56.81f,26.09f,32.75f,47.89f,7.36f,104.92f);
        path.cubicTo(-19.62f,174.5f,36.35f,242.91f,96.86f,313.95f);
        // The lowest point of the heart is y 485.93, so with the 0.19 offset it ends at 486.12,
        // inside the 487-unit height.
        path.cubicTo(159.1f,374.84f,245.35f,444.43f,258.34f,485.93f);
        path.cubicTo(264.86f,452.11f,313.98f,409.83f,367.87f,359.52f);
        path.cubicTo(423.52f,311.6f,487.02f,264.52f,500.72f,215.06f);
        path.cubicTo(534.37f,119.91f,491.8f,38.07f,417.68f,16.27f);
        path.transform(matrix);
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
