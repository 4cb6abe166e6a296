/*
 * Draws one filled outline from a 375 by 511 unit design, scaled evenly to fit the given size,
 * centred, then shifted by dx and dy. draw computes the shared scale and MATRIX, drawGroup sets
 * the stroke and nudges the canvas, and drawShape rebuilds PATH, maps it through MATRIX and paints
 * it with the fill paint, then the stroke paint. The paints, path, matrix and scale are static, so
 * every instance and every call share them, and draw must set scale and MATRIX before drawShape
 * runs.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg3Block1 extends Svg{
    private static final Matrix MATRIX = new Matrix();

    private static final Paint PAINT = new Paint();
    private static final Paint strokePaint = new Paint();

    private static final Path PATH = new Path();
    /**
     * Set on each draw call; drawGroup and configurePaints read it for canvas offsets and the
     * miter limit.
     */
    private static float scale;

    /**
     * Integer overload: the size widens to float, with no offset and forSelect false.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas,width,height,0, 0,false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean forSelect) {
        float vLeft, vTop, sx, sy;
        float dw = 375.0f;
        float dh = 511.0f;
        sx = width / dw;
        sy = height / dh;
        // Using the smaller ratio keeps the aspect ratio; for example, 750 by 1000 gives sx 2 and
        // sy about 1.957, so scale is about 1.957.
        scale = Math.min(sx, sy);

        configurePaints();

        canvas.save();
        // Centres the scaled design in the spare space: with the numbers above, vLeft is (750 -
        // 733.9) / 2, about 8.07, and vTop is 0.
        vLeft = (width - dw*scale)/2.0f + dx;
        vTop =  (height - dh*scale)/2.0f + dy;
        canvas.translate(vLeft, vTop);

        MATRIX.reset();
        // The path points are scaled, not the canvas, so the canvas offsets in drawGroup are
        // multiplied by scale by hand.
        MATRIX.setScale(scale, scale);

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
        // The stroke colour has alpha 0, so the stroke pass uses a fully transparent colour.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.translate(0 * scale, 0.54f * scale);
        canvas.scale(1, 1);
        canvas.save();
        drawShape(canvas);
        canvas.restore();
    }

    private static void drawShape(Canvas canvas) {
        // PATH is shared and is transformed in place, so it is cleared first; otherwise the new
        // outline would be appended to the already scaled one.
        PATH.reset();
        PATH.moveTo(375.79f,511.0f);
        PATH.cubicTo(375.79f,511.0f,375.79f,147.7f,375.79f,107.8f);
        PATH.cubicTo(374.83f,84.34f,360.7f,3.84f,269.09f,0.0f);
        PATH.lineTo(0.01f,0.0f);
        PATH.cubicTo(0.01f,0.0f,0.43f,375.23f,0.01f,387.16f);
        PATH.cubicTo(-0.4f,404.85f,7.42f,502.36f,110.69f,510.18f);
        PATH.cubicTo(111.51f,510.59f,375.79f,511.0f,375.79f,511.0f);
        PATH.transform(MATRIX);
        // PAINT keeps the colour that Paint.reset leaves, changed only through cf when cf is set.
        canvas.drawPath(PATH, PAINT);
        canvas.drawPath(PATH, strokePaint);

    }

    // Resets both paints, then applies the listed stroke settings: 0 join, 1 miter, 2 cap, 3 color.
    private static void configurePaints(Integer... list) {
        PAINT.reset();
        strokePaint.reset();
        if (cf != null) {
            PAINT.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }
        PAINT.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        PAINT.setStyle(Paint.Style.FILL);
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
