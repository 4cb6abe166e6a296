/*
 * Draws one filled and stroked outline, defined in a 415 by 512 unit box, scaled uniformly to fit
 * the given area, centered, and shifted by the given offsets. draw sets the shared static scale,
 * translates the canvas, and maps a static Path through a static scale matrix before drawing it
 * with two static paints. When clearMode is true, both paints get xferModeClear before the path is
 * drawn. configurePaints resets the paints between steps, and its miter setting reads scale, so
 * scale must be assigned first. The canvas saves and restores are balanced, five of each, so the
 * caller's canvas state is restored on return.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgFaceMiddle extends Svg {

    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    private static float scale;
    private static final Path path = new Path();

    /**
     * Integer-size overload that draws at zero offset with clearMode false.
     */
    public void draw(Canvas canvas, int w, int h) {
        this.draw(canvas, w, h, 0.0f, 0.0f, false);
    }

    @Override
    public void draw(Canvas canvas, float widthIn, float heightIn, float xOffsetIn, float yOffsetIn, boolean clearMode) {
        float scaleX = widthIn / 415f;
        float scaleY = heightIn / 512f;
        // For a 830 by 512 area, scaleX is 2 and scaleY is 1, so scale is 1 and the shape fills
        // the full height.
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        // With width 830 and scale 1 this gives (830 - 415) / 2 = 207.5 before xOffsetIn is added.
        float dxFit = (widthIn - 415f*scale) / 2f + xOffsetIn;
        float dyFit = (heightIn - 512f*scale) / 2f + yOffsetIn;
        canvas.translate(dxFit, dyFit);
        matrix.reset();
        matrix.setScale(scale, scale);


        canvas.save();
        // The transfer mode is set after the first configurePaints call because that call resets
        // both paints and would remove it; the later configurePaints calls run only after the path
        // has been drawn.
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // A small horizontal shift of 0.2 units, converted to pixels by scale since the canvas
        // itself is not scaled.
        canvas.translate(0.2f * scale, 0);

        canvas.scale(1, 1);

        canvas.save();

        canvas.save();

        // The path is reset each call so the matrix scaling is not applied twice; the outline
        // starts near the bottom left, climbs to the top edge at y 0.4, runs along it to x 415.59,
        // then descends the right side and returns along the bottom to the start point.
        path.reset();
        path.moveTo(7.73f, 512.72f);
        path.cubicTo(7.73f, 512.72f, 52.28f, 505.55f, 59.96f, 453.06f);
        path.cubicTo(60.47f, 431.56f, 55.35f, 407.75f, 69.44f, 385.98f);
        path.cubicTo(111.17f, 383.42f, 107.07f, 355, 99.65f, 344.51f);
        path.cubicTo(88.89f, 328.38f, 84.54f, 325.05f, 84.54f, 325.05f);
        path.cubicTo(84.54f, 325.05f, 136.26f, 339.9f, 129.35f, 277.17f);
        path.cubicTo(118.85f, 248.49f, 159.81f, 246.7f, 177.23f, 247.21f);
        path.cubicTo(227.15f, 243.12f, 213.33f, 191.4f, 212.56f, 188.07f);
        path.cubicTo(217.17f, 177.06f, 172.36f, 75.93f, 164.94f, 57.24f);
        path.cubicTo(157, 43.41f, 159.3f, 5.52f, 167.24f, 0.4f);
        path.cubicTo(175.18f, 0.4f, 415.59f, 0.4f, 415.59f, 0.4f);
        path.cubicTo(415.59f, 0.4f, 394.86f, 7.4f, 378.98f, 111.52f);
        path.cubicTo(384.61f, 136.44f, 386.41f, 130.72f, 383.08f, 150.43f);
        path.cubicTo(382.82f, 171.94f, 357.9f, 192.87f, 349.79f, 201.13f);
        path.cubicTo(340.58f, 210.51f, 281.94f, 250.54f, 273.5f, 263.86f);
        path.cubicTo(261.46f, 285.87f, 268.12f, 303.8f, 292.19f, 324.02f);
        path.cubicTo(299.35f, 330.42f, 305.5f, 335.03f, 305.5f, 335.03f);
        path.cubicTo(305.5f, 335.03f, 311.64f, 346.04f, 304.22f, 357.56f);
        path.cubicTo(296.79f, 369.09f, 289.37f, 378.05f, 287.83f, 385.73f);
        path.cubicTo(289.88f, 392.64f, 306.52f, 403.91f, 303.96f, 410.05f);
        path.cubicTo(279.13f, 426.18f, 278.87f, 440.52f, 288.86f, 456.39f);
        path.cubicTo(302.68f, 477.13f, 294.75f, 504.53f, 284.25f, 512.72f);
        path.cubicTo(268.25f, 512.72f, 7.73f, 512.72f, 7.73f, 512.72f);

        // Scaling is applied to the path points rather than the canvas, so stroke widths are not
        // scaled by the canvas.
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        canvas.restore();


        configurePaints(3, 2, 0, 1);

        canvas.restore();

        configurePaints(3, 2, 0, 1);

        canvas.save();

        canvas.restore();

        configurePaints(3, 2, 0, 1);

        canvas.restore();

        configurePaints();

        canvas.restore();
    }

    /**
     * Resets both paints, applies the shared color filter when it is non-null, turns on
     * anti-aliasing and sets fill or stroke style; action codes then set 0 miter join, 1 miter
     * limit of 4 times scale, 2 butt cap, 3 transparent color.
     */
    private static void configurePaints(Integer... actions) {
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

        for (Integer action : actions) {
            switch (action) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;

                case 1:
                    strokePaint.setStrokeMiter(4*scale);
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
