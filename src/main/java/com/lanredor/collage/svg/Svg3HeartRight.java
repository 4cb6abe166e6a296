/*
 * Draws one filled outline from a 351 by 512 unit design, fitted evenly and centred in the target
 * and shifted by dx and dy. draw computes the shared scale and matrix; drawGroup readies the
 * stroke and moves the canvas by -153.84 and 6.51 design units so that the path, which starts at x
 * 153.84, lines up with the left edge; drawShape rebuilds path, scales it with matrix, and draws
 * the fill and then the stroke. The fields are static and shared, and draw must set scale and
 * matrix before drawShape builds the path.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg3HeartRight extends Svg {

    private static final Matrix matrix = new Matrix();

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();
    /**
     * The fit factor from the latest draw, shared by every instance.
     */
    private static float scale;

    /**
     * Int-size variant: no offset, forSelect false.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas,width,height,0, 0,false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean forSelect) {
        float vLeft, vTop, sx, sy;
        float dw = 351.0f;
        float dh = 512.0f;
        sx = width / dw;
        sy = height / dh;
        // For a 702 by 512 target, sx is 2 and sy is 1, so scale is 1 and the shape fills the
        // height.
        scale = (sx < sy) ?  sx : sy;

        configurePaints();

        canvas.save();
        // In that example, vLeft is (702 - 351) / 2 = 175.5 and vTop is 0.
        vLeft = (width - dw*scale)/2.0f + dx;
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
        // The stroke colour is fully transparent, with alpha 0.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.translate(0 * scale, 0.67f * scale);
        canvas.scale(1, 1);
        // Combined with the 0.67 above, the path's x range of 153.84 to 505.75 becomes 0 to
        // 351.91, and its y range of -6.84 to 505.16 becomes about -0.33 to 511.67, which fits the
        // 351 by 512 box.
        canvas.translate(-153.84f * scale, 5.84f * scale);
        canvas.save();
        drawShape(canvas);
        canvas.restore();
    }

    private static void drawShape(Canvas canvas) {
        // The path is shared and transformed in place, so it is reset before the outline is built
        // again.
        path.reset();
        path.moveTo(251.51f,144.89f);
        path.cubicTo(251.51f,144.89f,231.11f,24.6f,350.86f,-6.84f);
        path.cubicTo(381.5f,-6.84f,505.75f,-6.84f,505.75f,-6.84f);
        path.lineTo(505.75f,505.16f);
        // The straight edges at x 505.75 and y 505.16 form the right and bottom sides; the curves
        // that follow cut the inner boundary.
        path.lineTo(153.84f,505.16f);
        path.cubicTo(230.1f,482.07f,244.15f,438.58f,246.16f,403.8f);
        path.cubicTo(248.03f,371.49f,369.25f,281.91f,381.97f,262.97f);
        path.cubicTo(425.5f,221.91f,430.81f,106.09f,331.12f,93.37f);
        path.cubicTo(281.62f,89.36f,251.51f,144.89f,251.51f,144.89f);
        path.transform(matrix);
        // fillPaint keeps the colour Paint.reset gives it, with cf applied if cf is not null.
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
