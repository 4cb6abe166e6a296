/*
 * Draws a wavy band, kept as a path in a 513 by 266 design box, scaled uniformly to fit a w by h
 * area, centred and shifted by dX and dY. Unlike the other settings, the fill gets an explicit
 * colour parsed from a hex string. Scale, matrix, paints and path are static fields shared by all
 * instances and overwritten by each draw call.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class Svg3Wave2 extends Svg {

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
        // default mask size 513x266
        float ws = w / 513;
        float hs = h / 266;
        // For w=513, h=532 the scale is min(1, 2)=1. The translate below then shifts down by
        // (532-266)/2=133 to centre the band vertically.
        Svg3Wave2.scale = Math.min(ws, hs);
        applyPaintState();

        canvas.save();
        canvas.translate((w - Svg3Wave2.scale * 513) / 2 + dX, (h - Svg3Wave2.scale * 266) / 2 + dY);
        matrix.reset();
        matrix.setScale(Svg3Wave2.scale, Svg3Wave2.scale);
        canvas.save();
        // These four settings match applyPaintState codes 3, 2, 0 and 1, and the miter limit grows
        // with scale.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(Svg3Wave2.scale * 4);
        // Nudges the shape right by 0.7 design units, converted to pixels through scale.
        canvas.translate(Svg3Wave2.scale * 0.7f,0);
        canvas.scale(1, 1);
        canvas.save();

        fillPaint.setColor(Color.parseColor("#020202"));
        path.reset();
        // The upper edge runs from the left side at 80.87 over a crest near the top to the right
        // side at 46.75. The lower edge returns from 228.99 to the left side near 262.74.
        path.moveTo(0.00f, 80.87f);
        path.cubicTo(0.00f,80.87f,48.14f,94.08f,123.90f,74.96f);
        path.cubicTo(183.86f,60.36f,239.47f,28.22f,264.32f,18.22f);
        path.cubicTo(307.24f,-0.80f,334.35f,-1.15f,358.16f,0.76f);
        path.cubicTo(391.70f,2.32f,431.08f,13.48f,452.17f,21.27f);
        path.cubicTo(464.31f,25.18f,476.33f,30.01f,486.35f,34.31f);
        path.cubicTo(502.16f,41.11f,513.12f,46.75f,513.12f,46.75f);
        path.lineTo(513.01f, 228.99f);
        path.cubicTo(513.01f,228.99f,432.85f,186.63f,371.73f,180.83f);
        path.cubicTo(319.46f,178.02f,293.83f,181.59f,247.78f,207.83f);
        path.cubicTo(210.90f,226.35f,180.13f,241.11f,125.95f,257.07f);
        path.cubicTo(107.34f,261.83f,52.45f,272.65f,0.17f,262.74f);
        path.cubicTo(0.52f,263.09f,0.00f,80.87f,0.00f,80.87f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        canvas.restore();
        applyPaintState(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));
        canvas.restore();
        applyPaintState();

        canvas.restore();
    }

    /**
     * Rebuilds both paints from scratch, so the fill colour must be set again after every call.
     * The codes in args then add a miter join (0), a miter limit of 4 times scale (1), a butt cap
     * (2) or a transparent stroke (3).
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
                    strokePaint.setStrokeMiter(Svg3Wave2.scale * 4);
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
