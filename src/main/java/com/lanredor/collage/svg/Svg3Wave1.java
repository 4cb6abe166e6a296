/*
 * Draws one fixed shape, kept as a path in a 512 by 213 design box, scaled uniformly to fit a w by
 * h area, centred, then shifted by dX and dY. draw sets the static scale, resets the shared paints
 * through applyPaintState, then builds, scales and paints the path. Every field is static, so all
 * instances share them and each call overwrites them.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg3Wave1 extends Svg {

    private static float scale;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    @SuppressWarnings("unused")
    public void draw(Canvas canvas, int w, int h) {
        draw(canvas, w, h, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float dX, float dY, boolean invertMask) {
        // default mask size 512x213
        float ws = w / 512;
        float hs = h / 213;
        // The tighter axis decides the scale. For w=1024, h=213 the scale is min(2, 1)=1, so the
        // translate below shifts the shape right by (1024-512)/2=256 and not at all vertically.
        Svg3Wave1.scale = Math.min(ws, hs);
        applyPaintState();

        canvas.save();
        canvas.translate((w - Svg3Wave1.scale * 512) / 2 + dX, (h - Svg3Wave1.scale * 213) / 2 + dY);
        matrix.reset();
        matrix.setScale(Svg3Wave1.scale, Svg3Wave1.scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(Svg3Wave1.scale * 4);
        canvas.translate(0, Svg3Wave1.scale * 0.05f);
        canvas.scale(1, 1);
        canvas.save();

        // The outline has a flat top edge and a right edge that drops to 174.44. Three cubics then
        // form the wavy bottom edge back to the left side.
        path.reset();
        path.moveTo(0.00f, 0.00f);
        path.lineTo(512.40f,0.00f);
        path.lineTo(512.40f,174.44f);
        path.cubicTo(512.40f,174.44f,385.86f,108.31f,297.86f,133.83f);
        path.cubicTo(229.47f,153.79f,198.57f,191.28f,87.48f,209.85f);
        path.cubicTo(34.89f,217.66f,0.00f,208.81f,0.00f,208.81f);
        path.lineTo(0.00f,0.00f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        
        canvas.restore();
        applyPaintState(3, 2, 0, 1);
        canvas.restore();
        applyPaintState();
        
        canvas.restore();
    }

    /**
     * Resets both paints and reapplies cf when it is non-null, plus antialiasing and the fill and
     * stroke styles. Each code then sets one option: 0 is a miter join, 1 a miter limit of 4 times
     * scale, 2 a butt cap, 3 a transparent stroke. Other codes are ignored.
     */
    private static void applyPaintState(Integer... args) {
        fillPaint.reset();
        strokePaint.reset();
        if (Svg.cf != null) {
            fillPaint.setColorFilter(Svg.cf);
            strokePaint.setColorFilter(Svg.cf);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int a : args) {
            switch (a) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(Svg3Wave1.scale * 4);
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
