/*
 * Paints a single filled outline from a 512 by 485 unit design, scaled evenly to fit the target
 * box, centred, and moved by dx and dy. draw picks the scale and loads matrix; drawGroup sets up
 * the stroke and shifts the canvas by 0.23 design units; drawShape rebuilds path in design units,
 * scales it with matrix, and draws it with fillPaint and then strokePaint. The fields are static,
 * so all instances and calls share them, and the path is only right after draw has refreshed scale
 * and matrix.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg3Block2 extends Svg {
    private static final Matrix matrix = new Matrix();

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();
    /**
     * Last computed fit factor, shared across instances and rewritten on every draw call.
     */
    private static float scale;

    /**
     * Convenience entry that draws at the canvas origin with forSelect false.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas,width,height,0, 0,false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean forSelect) {
        float vLeft, vTop, sx, sy;
        float dw = 512.0f;
        float dh = 485.0f;
        sx = width / dw;
        sy = height / dh;
        // Picks the smaller ratio so that neither side overflows; for example, 1024 by 1455 gives
        // sx 2 and sy 3, so scale is 2.
        scale = (sx < sy) ?  sx : sy;

        configurePaints();

        canvas.save();
        // With the example above, vLeft is (1024 - 1024) / 2 = 0 and vTop is (1455 - 970) / 2 =
        // 242.5, before dx and dy are added.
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
        // The stroke colour is fully transparent (alpha 0).
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // The offset is in design units times scale, because the canvas itself is not scaled; only
        // the path is.
        canvas.translate(0.23f * scale, 0 * scale);
        canvas.scale(1, 1);
        canvas.save();
        drawShape(canvas);
        canvas.restore();
    }

    private static void drawShape(Canvas canvas) {
        // The shared path is cleared because transform rewrites its points in place and drawing
        // appends to it.
        path.reset();
        // x spans 0 to 512 and y spans 0 to 485.43 in design units, which matches the dw by dh box
        // that draw fits.
        path.moveTo(1.02f,0.0f);
        path.cubicTo(1.02f,0.0f,293.3f,0.0f,371.99f,0.0f);
        path.cubicTo(450.17f,4.09f,508.42f,77.67f,512.0f,144.1f);
        path.cubicTo(512.0f,207.46f,512.0f,485.43f,512.0f,485.43f);
        path.cubicTo(512.0f,485.43f,241.18f,485.43f,143.07f,485.43f);
        path.cubicTo(50.59f,478.79f,2.04f,395.5f,0.0f,343.38f);
        path.cubicTo(0.0f,314.76f,1.02f,0.0f,1.02f,0.0f);
        path.transform(matrix);
        // fillPaint has no colour of its own here, so it uses the one Paint.reset leaves, with cf
        // applied when set.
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
