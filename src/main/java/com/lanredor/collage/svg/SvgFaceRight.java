/*
 * Draws one closed vector shape, 229 by 512 path units, into a given rectangle, scaled uniformly
 * to fit and centered. draw computes the scale, resets the shared paints through applyPaintFlags,
 * and translates the canvas. It then builds the path, scales its points with matrix and fills it;
 * with clearMode the fill erases pixels instead of painting. The scale, matrix, paints and path
 * are static, so every instance shares them and each draw call overwrites what the previous one
 * left.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class SvgFaceRight extends Svg {

    /**
     * Set at the start of every draw and read by applyPaintFlags for the miter limit, so code 1
     * there uses the scale of the most recent draw.
     */
    private static float scale;
    private final static Matrix matrix = new Matrix();
    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();

    public SvgFaceRight() {
    }

    /**
     * Integer overload that draws at the canvas origin with no offset and normal painting.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode) {

        // The smaller ratio keeps the aspect ratio so the whole shape fits. Example: width 458 and
        // height 512 give 2 and 1, so scale is 1.
        float scaleW = width / 229;
        float scaleH = height / 512;
        scale = scaleW < scaleH ? scaleW : scaleH;

        applyPaintFlags();
        canvas.save();

        // Centers the scaled shape in the leftover space. With the example above, x moves by (458
        // - 229) / 2 = 114.5 and y by 0, plus dx and dy.
        canvas.translate(dx + (width - 229 * SvgFaceRight.scale) / 2, dy + (height - 512 * SvgFaceRight.scale) / 2);

        // The path points are scaled through this matrix rather than the canvas, so stroke widths
        // on the paints are not multiplied by the scale.
        matrix.reset();
        matrix.setScale(SvgFaceRight.scale, SvgFaceRight.scale);

        {
            canvas.save();
            // A zero alpha makes the stroke drawn later invisible, so only the fill shows.
            strokePaint.setColor(Color.argb(0, 0, 0, 0));
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeMiter(4 * SvgFaceRight.scale);
            // The offset is multiplied by scale so it stays the same distance in path units at any
            // size.
            canvas.translate(0.02f * SvgFaceRight.scale, 0f);
            canvas.scale(1, 1);
            canvas.save();
            canvas.restore();

            // Resets both paints, undoing the settings just above, then reapplies the transparent
            // color, cap, join and miter in that order.
            applyPaintFlags(3, 2, 0, 1);
            {
                canvas.save();
                {
                    canvas.save();
                    fillPaint.setColor(Color.parseColor("#010101"));
                    path.reset();
                    path.moveTo(15.96f, 512.3f);
                    path.cubicTo(15.96f, 512.3f, 39.5f, 489.79f, 20.06f, 455.69f);
                    path.cubicTo(3.69f, 429.09f, 27.56f, 414.76f, 34.04f, 410.67f);
                    path.cubicTo(40.52f, 405.9f, 23.47f, 393.28f, 20.06f, 386.46f);
                    path.cubicTo(15.28f, 376.91f, 49.05f, 354.06f, 36.77f, 334.62f);
                    path.cubicTo(15.96f, 316.54f, 4.31f, 309.11f, 0.96f, 293.69f);
                    path.cubicTo(-0.75f, 285.85f, -7.23f, 266.07f, 28.58f, 240.15f);
                    path.cubicTo(58.59f, 218.33f, 108.04f, 184.9f, 112.82f, 158.3f);
                    path.cubicTo(115.55f, 141.25f, 118.11f, 138, 111.11f, 114.65f);
                    path.cubicTo(107.02f, 101.01f, 130.89f, 3.81f, 146.92f, 0.4f);
                    path.cubicTo(148.63f, -0.28f, 229.79f, 0.4f, 229.79f, 0.4f);
                    path.lineTo(229.79f, 512.38f);
                    path.lineTo(15.96f, 512.3f);
                    // The path is reset before each build, so the transform is applied exactly
                    // once per draw.
                    path.transform(matrix);
                    if (clearMode) {
                        // CLEAR erases the covered pixels instead of painting. The mode lasts only
                        // until the next applyPaintFlags, whose reset removes it.
                        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    }
                    canvas.drawPath(path, fillPaint);
                    canvas.drawPath(path, strokePaint);
                    canvas.restore();
                }
                applyPaintFlags(3, 2, 0, 1);
                fillPaint.setColor(Color.parseColor("#010101"));
                canvas.restore();
            }
            applyPaintFlags(3, 2, 0, 1);
            fillPaint.setColor(Color.parseColor("#010101"));
            canvas.restore();
        }
        applyPaintFlags();
        // Each save in draw is matched by a restore, so the canvas matrix is back to the caller's
        // state on return.
        canvas.restore();
    }

    // Resets both paints, then applies the stroke settings given by code:
    // 0 join, 1 miter, 2 cap, 3 transparent stroke color.
    private static void applyPaintFlags(Integer... styles) {

        fillPaint.reset();
        strokePaint.reset();
        // When the color filter cf is non-null it is put on both paints, so the shape is drawn
        // through that filter.
        if (cf != null) {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Codes are applied in the order given, and a code outside 0 to 3 is ignored. With no
        // codes only the reset defaults remain.
        for (Integer style : styles) {
            switch (style) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(4 * SvgFaceRight.scale);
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
