/*
 * Draws one filled and stroked outline, defined in a 225 by 512 unit box, scaled uniformly to fit
 * the given area and centered in it, shifted by the given offsets. draw first sets the shared
 * static scale, then translates the canvas and scales a static Path through a static matrix before
 * drawing it with two static paints. configurePaints resets both paints and applies numbered
 * stroke settings, one of which reads scale, so scale must be set before it runs. Because all of
 * this state is static, every instance shares it.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgFaceLeft extends Svg {

    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    /**
     * Written at the start of each draw and read by configurePaints when setting the miter limit.
     */
    private static float scale;
    private static final Path path = new Path();

    /**
     * Integer-size overload that draws with no offset and clearMode false.
     */
    public void draw(Canvas canvas, int w, int h) {
        this.draw(canvas, w, h, 0.0f, 0.0f, false);
    }

    @Override
    public void draw(Canvas canvas, float widthIn, float heightIn, float xOffsetIn, float yOffsetIn, boolean clearMode) {
        float scaleX = widthIn / 225f;
        float scaleY = heightIn / 512f;
        // Taking the smaller factor keeps the whole shape inside the area: for 450 by 512, scaleX
        // is 2 and scaleY is 1, so scale is 1.
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();
        canvas.save();
        // Centers the scaled shape: with width 450 and scale 1 the left margin is (450 - 225) / 2
        // = 112.5, plus xOffsetIn.
        float dxFit = (widthIn - 225f*scale) / 2f + xOffsetIn;
        float dyFit = (heightIn - 512f*scale) / 2f + yOffsetIn;
        canvas.translate(dxFit, dyFit);
        matrix.reset();
        matrix.setScale(scale, scale);


        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit is multiplied by scale, so it changes with the drawn size.
        strokePaint.setStrokeMiter(4 * scale);
        canvas.translate(0.02f * scale, 0);

        canvas.scale(1, 1);

        canvas.save();

        canvas.restore();

        configurePaints(3, 2, 0, 1);

        canvas.save();

        canvas.save();

        // The path is reset on each call, so the matrix transform below never compounds across
        // draws; coordinates are in the 225 by 512 box and end back at the start point.
        path.reset();
        path.moveTo(177, 0.4f);
        path.cubicTo(177, 0.4f, 159.88f, 29.33f, 180.21f, 67.84f);
        path.cubicTo(197.32f, 112.06f, 266.15f, 237.6f, 190.9f, 246.51f);
        path.cubicTo(125.64f, 248.65f, 139.01f, 264.97f, 140.26f, 286.1f);
        path.cubicTo(141.16f, 333.44f, 104.24f, 326.75f, 94.62f, 324.61f);
        path.cubicTo(139.55f, 371.69f, 97.83f, 385.59f, 79.64f, 386.67f);
        path.cubicTo(64.3f, 416.62f, 72.15f, 430.17f, 70.01f, 457.19f);
        path.cubicTo(66.8f, 483.4f, 36.49f, 524.32f, -0.6f, 509.7f);
        path.cubicTo(-0.6f, 510.77f, -0.6f, 0.44f, -0.6f, 0.44f);
        path.lineTo(177, 0.4f);

        // Scaling happens on the path, not the canvas, so the canvas only carries the centering
        // and small x translations.
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);

        canvas.restore();


        configurePaints(3, 2, 0, 1);

        canvas.restore();

        configurePaints(3, 2, 0, 1);

        canvas.restore();

        configurePaints();

        canvas.restore();
    }

    /**
     * Resets both paints, then applies the shared color filter if one is set, anti-aliasing, and
     * fill or stroke style; each action code then sets one stroke property: 0 miter join, 1 miter
     * limit 4 times scale, 2 butt cap, 3 transparent color.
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
