/*
 * Draws a single outline, built from straight segments and cubic curves, on an Android Canvas. It
 * is scaled uniformly to fit a width-by-height box, centred in it, and then enlarged a further 5
 * percent by a canvas scale. draw computes the scale, bakes it into a shared Matrix applied to the
 * path, and translates the canvas. The path is filled in opaque black, or the tint color when one
 * is set, and outlined; when drawStroke sets the inherited isStroke flag it is only outlined. All
 * drawing state is static and shared by every instance, and configurePaints reads scale, so it
 * must run after scale is set.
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

public class SvgPuzzle extends Svg {

    // SRC_IN tint applied to both paints, only when set
    protected static ColorFilter cf;

    // Set a SRC_IN previously passed color tint mode
    public static void setColorTint(int color) {
        // Stored statically, so every SvgPuzzle drawn afterwards is tinted until clearColorTint
        // runs; the paints pick it up at the next configurePaints.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    // Reset a previously stored SRC_IN color tint mode
    public static void clearColorTint(int color) {
        // Drops only the reference; the paints keep the filter until configurePaints resets them
        // at the start of the next draw.
        cf = null;
    }

    /**
     * Draws at the canvas origin without erasing.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean isErase) {
        // The smaller ratio wins: width 256 and height 1024 give scale 0.5, so the 512-unit figure
        // becomes 256 pixels wide before the 1.05 factor.
        float scaleX = (float) width / 512;
        float scaleY = (float) height / 512;
        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        canvas.save();
        // In that example the leftover height 1024 - 256 = 768 is halved, placing the figure at y
        // + 384.
        canvas.translate(x + (width - 512 * scale) / 2f, y + (height - 512 * scale) / 2f);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0)); //clean stroke color state
        strokePaint.setStrokeCap(Paint.Cap.BUTT); // reset Cap state
        strokePaint.setStrokeJoin(Paint.Join.MITER); // reset Join state
        strokePaint.setStrokeMiter(4f * scale); // reset Miter state
        // Applied after the translate, so growth is about the translated origin, not the box
        // centre. At scale 1 the rightmost point, x 489.26, lands near 513.7 and the lowest, y
        // 470.84, near 494.4.
        canvas.scale(1.05f, 1.05f);

        canvas.save();
        canvas.save();
        {
            canvas.save();
            // This string parses to opaque black, the same color Paint.reset leaves, so the fill
            // shows black unless a tint is set.
            fillPaint.setColor(Color.parseColor("#000000"));
            path.reset();
            // The outline starts and ends at (423.66, 234.36) and spans x 0 to 489.26 and y 18.43
            // to 470.84 before scaling.
            path.moveTo(423.66f, 234.36f);
            path.cubicTo(411.22f, 234.35f, 399.65f, 237.81f, 389.79f, 243.82f);
            path.cubicTo(386.08f, 246.09f, 381.44f, 246.17f, 377.65f, 244.04f);
            path.cubicTo(373.86f, 241.91f, 371.53f, 237.9f, 371.53f, 233.56f);
            path.lineTo(371.53f, 155.4f);
            path.cubicTo(371.53f, 143.37f, 361.42f, 133.7f, 349.39f, 133.7f);
            path.lineTo(253.64f, 133.7f);
            path.cubicTo(249.39f, 133.7f, 245.45f, 131.45f, 243.29f, 127.79f);
            path.cubicTo(241.13f, 124.13f, 241.06f, 119.6f, 243.12f, 115.87f);
            path.cubicTo(248.34f, 106.45f, 251.31f, 95.58f, 251.31f, 84.05f);
            path.cubicTo(251.31f, 47.82f, 221.94f, 18.43f, 185.69f, 18.43f);
            path.cubicTo(149.46f, 18.43f, 120.09f, 47.83f, 120.09f, 84.06f);
            path.cubicTo(120.09f, 95.59f, 123.06f, 106.45f, 128.28f, 115.88f);
            path.cubicTo(130.34f, 119.6f, 130.28f, 124.13f, 128.12f, 127.8f);
            path.cubicTo(125.95f, 131.46f, 122.01f, 133.7f, 117.76f, 133.7f);
            path.lineTo(22.01f, 133.7f);
            path.cubicTo(9.98f, 133.7f, 0f, 143.37f, 0f, 155.4f);
            path.lineTo(0f, 231.64f);
            path.cubicTo(0f, 235.87f, 2.23f, 239.79f, 5.86f, 241.96f);
            path.cubicTo(9.49f, 244.12f, 14f, 244.23f, 17.72f, 242.21f);
            path.cubicTo(26.99f, 237.2f, 37.6f, 234.35f, 48.88f, 234.36f);
            path.cubicTo(85.11f, 234.35f, 114.49f, 263.73f, 114.49f, 299.97f);
            path.cubicTo(114.49f, 336.21f, 85.11f, 365.59f, 48.88f, 365.58f);
            path.cubicTo(37.6f, 365.58f, 26.99f, 362.73f, 17.72f, 357.72f);
            path.cubicTo(14f, 355.7f, 9.49f, 355.8f, 5.85f, 357.97f);
            path.cubicTo(2.22f, 360.14f, 0f, 364.06f, 0f, 368.29f);
            path.lineTo(0f, 449.05f);
            path.cubicTo(0f, 461.09f, 9.98f, 470.84f, 22.01f, 470.84f);
            path.lineTo(349.39f, 470.84f);
            path.cubicTo(361.41f, 470.84f, 371.53f, 461.09f, 371.53f, 449.05f);
            path.lineTo(371.53f, 366.37f);
            path.cubicTo(371.53f, 362.03f, 373.87f, 358.03f, 377.65f, 355.9f);
            path.cubicTo(381.44f, 353.77f, 386.08f, 353.84f, 389.79f, 356.1f);
            path.cubicTo(399.65f, 362.12f, 411.22f, 365.57f, 423.66f, 365.57f);
            path.cubicTo(459.9f, 365.58f, 489.26f, 336.21f, 489.26f, 299.97f);
            path.cubicTo(489.26f, 263.73f, 459.9f, 234.35f, 423.66f, 234.36f);
            path.transform(matrix);

            // Set per shape because each configurePaints call clears the Xfermode.
            if (isErase) {
                fillPaint.setXfermode(xferModeClear);
                strokePaint.setXfermode(xferModeClear);
            }
            // Outline mode draws only the stroke with the inherited colorStroke and strokeSize;
            // otherwise the fill goes first and the stroke paint, transparent with width 0,
            // second.
            if (isStroke) {
                strokePaint.setColor(colorStroke);
                strokePaint.setStrokeWidth(strokeSize);
                canvas.drawPath(path, strokePaint);
            } else {
                canvas.drawPath(path, fillPaint);
                canvas.drawPath(path, strokePaint);
            }

            canvas.restore();
            // Codes 4, 3, 1 and 2 restore transparent stroke color, BUTT cap, MITER join and a 4 *
            // scale miter limit; the fill color is then set separately, matching code 0.
            configurePaints(4, 3, 1, 2);
            fillPaint.setColor(Color.parseColor("#000000"));
        }

        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        // These empty save/restore pairs leave the canvas unchanged; each following call resets
        // the paints and applies every code, 0 included.
        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        canvas.restore();
        configurePaints(4, 3, 1, 2, 0);

        // Pops the save from the 1.05 scale step; the last restore then undoes the centring
        // translate, leaving the canvas as it was on entry.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    /**
     * Overwritten at the start of each draw and read by configurePaints for the miter limit.
     */
    private static float scale;
    private static final Matrix matrix = new Matrix();

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    /**
     * One reusable path, reset before the outline is traced.
     */
    private static final Path path = new Path();

    /*
     * Resets both paints, then applies each listed setting:
     * 0 fill color, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke color.
     */
    private static void configurePaints(Integer... config) {
        // reset clears the filter, Xfermode, width and colors, so the tint is reapplied below.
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

        // Codes act independently, so order and repeats do not matter; codes outside 0 to 4 are
        // skipped, and a null element throws when unboxed.
        for (int counter : config) {
            switch (counter) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Follows the current fit: scale 0.5 gives a limit of 2.
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }

    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float x, float y, boolean isErase) {
        // isStroke returns to false only if draw completes normally.
        isStroke = true;
        draw(canvas, width, height, x, y, isErase);
        isStroke = false;
    }

}
