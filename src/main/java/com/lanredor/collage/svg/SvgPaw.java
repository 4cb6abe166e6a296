/*
 * Draws a fixed vector figure on an Android Canvas, scaled uniformly to fit a width-by-height box
 * and centred in it. The figure is five outlines that each end where they start: four built from
 * four cubic curves apiece, and one larger shape that also has a straight segment. draw computes
 * one scale factor, bakes it into a shared Matrix applied to each path, and translates the canvas
 * for centring. Each shape is then filled and outlined, or only outlined when drawStroke has set
 * the inherited isStroke flag. All drawing state (scale, matrix, paints, path, tint) is static, so
 * every instance shares it and each draw overwrites it.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Takes isStroke, colorStroke, strokeSize and xferModeClear from Svg; both draw overloads and
 * drawStroke end up in the six-argument draw.
 */
public class SvgPaw extends Svg {

    // SRC_IN tint applied to both paints, only when set
    protected static ColorFilter cf;

    // Set a SRC_IN previously passed color tint mode
    public static void setColorTint(int color) {
        // The filter reaches the paints at the next configurePaints call, and since cf is static
        // every SvgPaw drawn afterwards is tinted until clearColorTint runs. SRC_IN keeps the
        // tint's color but multiplies in the paint's own alpha, so the fully transparent stroke
        // color stays invisible when tinted.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    // Reset a previously stored SRC_IN color tint mode
    public static void clearColorTint(int color) {
        // Only the reference is dropped; paints already configured keep the old filter until
        // configurePaints resets them at the start of the next draw.
        cf = null;
    }

    /**
     * Draws at the canvas origin without erasing; the int sizes widen to float in the call below.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean isErase) {
        // The smaller ratio wins so the figure never exceeds either side. Example: width 780 and
        // height 390 give scaleX 2 and scaleY 1, so scale is 1. A zero width or height gives scale
        // 0, so nothing visible is drawn.
        float scaleX = (float) width / 390;
        float scaleY = (float) height / 390;
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Starts from freshly reset paints so settings left by an earlier call, such as an erase
        // Xfermode, do not carry over.
        configurePaints();

        canvas.save();
        // Centres the scaled figure: in the example above the leftover width 780 - 390 is halved,
        // so drawing starts at x + 195 and y + 0.
        canvas.translate(x + (width - 390 * scale) / 2f, y + (height - 390 * scale) / 2f);

        // Scaling the path coordinates instead of the canvas keeps stroke widths in pixels rather
        // than magnified by scale.
        matrix.reset();
        matrix.setScale(scale, scale);

        // This save, the two just below and the one before the translate are matched by exactly
        // four restores near the end, so the canvas leaves draw as it entered.
        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0)); //clean stroke color state
        strokePaint.setStrokeCap(Paint.Cap.BUTT); // reset Cap state
        strokePaint.setStrokeJoin(Paint.Join.MITER); // reset Join state
        strokePaint.setStrokeMiter(4f * scale); // reset Miter state
        // A factor of 1 leaves the canvas unchanged; any other factor would resize the figure
        // around the translated origin on top of the matrix scale.
        canvas.scale(1f, 1f);

        canvas.save();
        canvas.save();
        {
            // Each block rebuilds the one shared path: reset, trace in the design coordinates,
            // then transform by matrix. This shape returns to its start point (132.64, 177.86).
            canvas.save();
            path.reset();
            path.moveTo(132.64f, 177.86f);
            path.cubicTo(163.8f, 177.86f, 189.15f, 143.84f, 189.15f, 102.03f);
            path.cubicTo(189.15f, 60.21f, 163.8f, 26.18f, 132.64f, 26.18f);
            path.cubicTo(101.49f, 26.18f, 76.14f, 60.21f, 76.14f, 102.03f);
            path.cubicTo(76.14f, 143.84f, 101.49f, 177.86f, 132.64f, 177.86f);
            path.transform(matrix);

            // The Xfermode is set again in every block because the configurePaints call ending the
            // previous block resets both paints and drops it.
            if (isErase) {
                fillPaint.setXfermode(xferModeClear);
                strokePaint.setXfermode(xferModeClear);
            }
            // Outline mode draws only the stroke, using the inherited colorStroke and strokeSize;
            // otherwise the fill goes first and then the stroke paint, which here has a fully
            // transparent color and width 0.
            if (isStroke) {
                strokePaint.setColor(colorStroke);
                strokePaint.setStrokeWidth(strokeSize);
                canvas.drawPath(path, strokePaint);
            } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
            }

            canvas.restore();
            // Restores the per-shape defaults of transparent stroke color, BUTT cap, miter limit 4
            // * scale and MITER join, discarding the colorStroke, width and Xfermode just used.
            configurePaints(3, 2, 0, 1);
        }
        {
            canvas.save();
            path.reset();
            // The largest outline; it ends at its start point (300.25, 251.63) and is transformed
            // only after being fully traced.
            path.moveTo(300.25f, 251.63f);
            path.cubicTo(299.09f, 250.05f, 297.98f, 248.56f, 297.38f, 247.28f);
            path.cubicTo(284.75f, 220.23f, 250.11f, 188.35f, 194f, 187.56f);
            path.lineTo(191.84f, 187.54f);
            path.cubicTo(136.59f, 187.54f, 102.21f, 217.74f, 88.46f, 246.01f);
            path.cubicTo(87.99f, 246.98f, 86.94f, 248.23f, 85.83f, 249.56f);
            path.cubicTo(84.52f, 251.12f, 83.23f, 252.71f, 82.12f, 254.44f);
            path.cubicTo(70.5f, 272.51f, 64.58f, 292.86f, 65.45f, 311.74f);
            path.cubicTo(66.37f, 331.77f, 74.76f, 347.87f, 89.03f, 357.05f);
            path.cubicTo(94.8f, 360.75f, 101.02f, 362.62f, 107.55f, 362.62f);
            path.cubicTo(121.02f, 362.62f, 133.35f, 355.04f, 147.63f, 346.25f);
            path.cubicTo(156.72f, 340.65f, 166.1f, 334.88f, 176.52f, 330.56f);
            path.cubicTo(177.69f, 330.17f, 182.47f, 329.58f, 190.3f, 329.58f);
            path.cubicTo(199.61f, 329.58f, 206.29f, 330.41f, 207.72f, 330.9f);
            path.cubicTo(217.89f, 335.39f, 226.83f, 341.29f, 235.47f, 346.97f);
            path.cubicTo(248.71f, 355.7f, 261.22f, 363.94f, 274.79f, 363.94f);
            path.cubicTo(280.62f, 363.94f, 286.26f, 362.4f, 291.59f, 359.38f);
            path.cubicTo(320.97f, 342.69f, 326.57f, 296.89f, 304.07f, 257.29f);
            path.cubicTo(302.94f, 255.3f, 301.6f, 253.45f, 300.25f, 251.63f);
            path.transform(matrix);

            if (isErase) {
                fillPaint.setXfermode(xferModeClear);
                strokePaint.setXfermode(xferModeClear);
            }
            if (isStroke) {
                strokePaint.setColor(colorStroke);
                strokePaint.setStrokeWidth(strokeSize);
                canvas.drawPath(path, strokePaint);
            } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
            }

            canvas.restore();
            configurePaints(3, 2, 0, 1);
        }
        {
            canvas.save();
            path.reset();
            path.moveTo(252.8f, 177.86f);
            path.cubicTo(283.94f, 177.86f, 309.3f, 143.84f, 309.3f, 102.03f);
            path.cubicTo(309.3f, 60.21f, 283.94f, 26.18f, 252.8f, 26.18f);
            path.cubicTo(221.63f, 26.18f, 196.29f, 60.21f, 196.29f, 102.03f);
            path.cubicTo(196.28f, 143.84f, 221.63f, 177.86f, 252.8f, 177.86f);
            path.transform(matrix);

            if (isErase) {
                fillPaint.setXfermode(xferModeClear);
                strokePaint.setXfermode(xferModeClear);
            }
            if (isStroke) {
                strokePaint.setColor(colorStroke);
                strokePaint.setStrokeWidth(strokeSize);
                canvas.drawPath(path, strokePaint);
            } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
            }

            canvas.restore();
            configurePaints(3, 2, 0, 1);
        }
        {
            canvas.save();
            path.reset();
            // The right side reaches x 390.13, right at the 390 used to compute scale.
            path.moveTo(345.6f, 138.92f);
            path.cubicTo(320.62f, 138.92f, 301.07f, 164.82f, 301.07f, 197.88f);
            path.cubicTo(301.07f, 230.94f, 320.63f, 256.84f, 345.6f, 256.84f);
            path.cubicTo(370.56f, 256.84f, 390.13f, 230.94f, 390.13f, 197.88f);
            path.cubicTo(390.13f, 164.82f, 370.57f, 138.92f, 345.6f, 138.92f);
            path.transform(matrix);

            if (isErase) {
                fillPaint.setXfermode(xferModeClear);
                strokePaint.setXfermode(xferModeClear);
            }
            if (isStroke) {
                strokePaint.setColor(colorStroke);
                strokePaint.setStrokeWidth(strokeSize);
                canvas.drawPath(path, strokePaint);
            } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
            }

            canvas.restore();
            configurePaints(3, 2, 0, 1);
        }
        {
            canvas.save();
            path.reset();
            path.moveTo(89.05f, 197.88f);
            path.cubicTo(89.05f, 164.82f, 69.49f, 138.92f, 44.53f, 138.92f);
            // Reaches x = 0, so this shape touches the left edge of the centred box.
            path.cubicTo(19.56f, 138.92f, 0f, 164.82f, 0f, 197.88f);
            path.cubicTo(0f, 230.94f, 19.56f, 256.84f, 44.53f, 256.84f);
            path.cubicTo(69.49f, 256.84f, 89.05f, 230.94f, 89.05f, 197.88f);
            path.transform(matrix);

            if (isErase) {
                fillPaint.setXfermode(xferModeClear);
                strokePaint.setXfermode(xferModeClear);
            }
            if (isStroke) {
                strokePaint.setColor(colorStroke);
                strokePaint.setStrokeWidth(strokeSize);
                canvas.drawPath(path, strokePaint);
            } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
            }

            canvas.restore();
            configurePaints(3, 2, 0, 1);
        }

        // Closes the two saves opened just before the first shape block.
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.restore();
        configurePaints(3, 2, 0, 1);

        // Each empty save/restore pair leaves the canvas unchanged; only the configurePaints call
        // after it acts, applying the same per-shape defaults again.
        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        canvas.save();
        canvas.restore();
        configurePaints(3, 2, 0, 1);

        // Pops the save from the scale step; configurePaints() then resets the paints without the
        // per-shape stroke settings, and the last restore undoes the centring translate.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    /**
     * Recomputed at the start of each draw and read by configurePaints for the miter limit.
     */
    private static float scale;
    /**
     * Reset on every draw and holding only the uniform scale; centring is done by the canvas
     * translate.
     */
    private static final Matrix matrix = new Matrix();

    /**
     * Both paints are reset after every shape, so any setting must be applied again before it is
     * relied on.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    /**
     * One reusable path; each shape block resets it, so it holds one shape's geometry at a time.
     */
    private static final Path path = new Path();

    /*
     * Resets both paints, then applies each listed setting:
     * 0 stroke join, 1 stroke miter, 2 stroke cap, 3 stroke color.
     */
    private static void configurePaints(Integer... config) {
        // Paint.reset clears the color filter, Xfermode, stroke width and color (back to opaque
        // black), which is why the tint is reapplied just below.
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

        // Each code is applied independently, so order and duplicates do not matter; codes outside
        // 0 to 3 match no case and are skipped, and a null element throws when unboxed.
        for (int counter : config) {
            switch (counter){
                case 0: strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                // Follows the current fit: scale 2 gives a miter limit of 8.
                case 1: strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 2: strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3: strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
            }
        }

    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float x, float y, boolean isErase) {
        // isStroke returns to false only when draw completes normally; an exception leaves it set
        // for later draws of any instance.
        isStroke = true;
        draw(canvas, width, height, x, y, isErase);
        isStroke = false;
    }

}
