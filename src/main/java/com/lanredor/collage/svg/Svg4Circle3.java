/*
 * Draws a shape with a flat top and right edge and curved bottom and left edges, kept as a path in
 * a 512 by 501 design box. It is scaled uniformly to fit a w by h area, centred and shifted by dX
 * and dY. draw sets the static scale, resets the paints, builds and scales the path, then fills it
 * and strokes it with a transparent colour. All fields are static and shared by every instance.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg4Circle3 extends Svg {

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
        // default mask size 512x501
        float ws = w / 512;
        float hs = h / 501;
        Svg4Circle3.scale = Math.min(ws, hs);
        applyPaintState();
        canvas.save();
        // The +5 and -13 offsets are fixed pixels and are not scaled. For w=512, h=1002 the scale
        // is 1, and the translate becomes (5, 250.5-13)=(5, 237.5).
        canvas.translate((w - Svg4Circle3.scale * 512) / 2 + dX + 5f, (h - Svg4Circle3.scale * 501) / 2 + dY - 13f);
        matrix.reset();
        matrix.setScale(Svg4Circle3.scale, Svg4Circle3.scale);
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(Svg4Circle3.scale * 4);
        canvas.translate(Svg4Circle3.scale * 0.06f,0);
        canvas.scale(1, 1);
        canvas.save();

        path.reset();
        // Starts partway down the left edge, which curves up to the top-left corner, then runs
        // straight along the top and right edges. Two cubics form the rounded bottom, and a third
        // closes the inward-curving left edge.
        path.moveTo(86.33f,209.26f);
        path.cubicTo(77.27f,135.35f,56.38f,48.53f,1.93f,0.13f);
        path.lineTo(511.98f, 0.13f);
        path.lineTo(511.98f,428.96f);
        path.cubicTo(524.52f,419.53f,420.03f,499.26f,298.57f,500.78f);
        path.cubicTo(197.56f,501.28f,123.99f,479.05f,50.34f,431.56f);
        path.cubicTo(74.07f,384.91f,94.13f,300.95f,86.33f,209.26f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        canvas.restore();
        applyPaintState(3, 2, 0, 1);
        canvas.restore();
        applyPaintState();

        // This last restore matches the first save and undoes the centring translate.
        canvas.restore();
    }

    /**
     * Each call starts from reset paints, so settings from an earlier call never carry over. Codes
     * 0 to 3 set a miter join, a miter limit of 4 times scale, a butt cap and a transparent stroke
     * colour.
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
                    strokePaint.setStrokeMiter(Svg4Circle3.scale * 4);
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
