/*
 * Draws a fixed two-path vector figure, authored in a 512 by 512 coordinate space, scaled
 * uniformly to fit the requested box and centered in it. The paints, path, matrix, scale and tint
 * filter are static, so every instance shares them, and draw rebuilds them on each call.
 * drawStroke flips the inherited isStroke flag around draw so the same paths are outlined instead
 * of filled. applyPaintOptions resets both paints between paths and reapplies the shared tint,
 * while the inherited xferModeClear can turn either pass into erasing.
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

public class SvgHeartBrain extends Svg {
    /**
     * Holds only the uniform scale and is applied to each path's points after the path is built,
     * so the coordinates below stay in 512-unit space.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    /**
     * Set at the start of each draw to the smaller axis factor; applyPaintOptions option 2 reads
     * it, so the miter limit follows the most recent draw call.
     */
    private static float scale;
    private static final Path path = new Path();
    /**
     * Tint filter shared by every instance; null means paints are rebuilt without a filter.
     */
    protected static ColorFilter cf;

    /**
     * Both paths go through the strokePaint-only branch while isStroke is true, using the
     * inherited colorStroke and strokeSize.
     */
    @Override public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXferModeClear) {
        isStroke = true;
        draw(canvas, width, height, offsetX, offsetY, useXferModeClear);
        isStroke = false;
    }

    /**
     * SRC_IN keeps the alpha of what is drawn and replaces its color with the given color, so the
     * figure becomes a solid tint; it takes effect when draw next rebuilds the paints.
     */
    public static void setColorTint(int color) {
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Clearing the field only affects paints rebuilt afterwards, i.e. from the next draw.
     */
    public static void clearColorTint(int color) {
        cf = null;
    }

    /**
     * Draws at the canvas origin in normal (non-erasing) mode.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean useXferModeClear) {

        // Example: width 1024, height 768 gives s = 2 and sY = 1.5, so scale = 1.5 and the figure
        // occupies 768 by 768.
        float s = width / 512;
        float sY = height / 512;
        scale = s < sY ? s : sY;

        applyPaintOptions();

        canvas.save();
        // Centers the scaled figure on the unconstrained axis; in the example x shifts by (1024 -
        // 768) / 2 = 128 and y by 0.
        canvas.translate(offsetX + (width - 512 * scale) / 2f, offsetY + (height - 512 * scale) / 2f);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();
        // A fully transparent stroke color means the stroke drawn after each fill in the
        // non-stroke pass adds nothing visible.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit is multiplied by the same scale as the geometry.
        strokePaint.setStrokeMiter(4.0f * scale);

        // This extra 8% scale is about the translated top-left corner, so the figure grows toward
        // the right and bottom beyond the centered 512 * scale box.
        canvas.scale(1.0800000f, 1.0800000f);
        // These nested saves exist only to be unwound by the restores near the end; the 1.08 scale
        // stays in force until then.
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));

        // First path: an outer outline plus a second subpath starting at the next moveTo, filled
        // together as one path.
        path.reset();
        path.moveTo(441.53f, 147.98f);
        path.cubicTo(433.48f, 108.49f, 438.61f, 25.75f, 301.82f, 3.94f);
        path.cubicTo(165.06f, -17.91f, 41.84f, 51.5f, 72.8f, 203.16f);
        path.cubicTo(72.8f, 230.82f, 18.09f, 273.71f, 31.26f, 288.22f);
        path.cubicTo(44.44f, 302.75f, 66.83f, 303.31f, 66.83f, 303.31f);
        path.cubicTo(66.83f, 303.31f, 52.28f, 330.92f, 58.8f, 338.56f);
        path.cubicTo(65.39f, 346.21f, 83.54f, 342.94f, 83.54f, 342.94f);
        path.cubicTo(83.54f, 342.94f, 66.67f, 355.13f, 66.67f, 364.57f);
        path.cubicTo(66.67f, 374.0f, 95.2f, 386.59f, 95.2f, 386.59f);
        path.cubicTo(95.2f, 386.59f, 89.97f, 438.92f, 132.82f, 435.3f);
        path.cubicTo(175.71f, 431.65f, 182.88f, 419.57f, 182.88f, 419.57f);
        path.lineTo(195.6f, 472.45f);
        path.lineTo(361.47f, 472.45f);
        path.lineTo(355.66f, 357.48f);
        path.cubicTo(355.66f, 357.48f, 457.52f, 246.9f, 441.53f, 147.98f);
        path.moveTo(322.93f, 241.73f);
        path.cubicTo(319.65f, 247.29f, 318.1f, 293.04f, 317.1f, 299.16f);
        path.cubicTo(316.1f, 305.27f, 300.7f, 306.6f, 296.29f, 295.83f);
        path.cubicTo(292.97f, 287.72f, 282.86f, 242.31f, 278.06f, 220.34f);
        path.cubicTo(260.19f, 217.11f, 246.57f, 200.54f, 246.57f, 180.56f);
        path.cubicTo(246.57f, 177.49f, 246.9f, 174.5f, 247.51f, 171.62f);
        path.cubicTo(246.24f, 171.75f, 244.96f, 171.82f, 243.65f, 171.82f);
        path.cubicTo(232.63f, 171.82f, 222.71f, 166.8f, 215.79f, 158.79f);
        path.cubicTo(209.9f, 162.82f, 202.9f, 165.17f, 195.38f, 165.17f);
        path.cubicTo(178.98f, 165.17f, 165.01f, 154.05f, 159.75f, 138.49f);
        path.cubicTo(159.55f, 138.49f, 159.36f, 138.49f, 159.15f, 138.48f);
        path.cubicTo(138.27f, 137.39f, 122.28f, 118.45f, 123.44f, 96.19f);
        path.cubicTo(123.59f, 93.5f, 123.98f, 90.88f, 124.58f, 88.36f);
        path.cubicTo(126.28f, 68.58f, 152.86f, 46.71f, 189.26f, 36.76f);
        path.cubicTo(219.82f, 28.41f, 248.68f, 30.81f, 263.99f, 41.36f);
        path.cubicTo(269.13f, 38.57f, 274.94f, 37.0f, 281.1f, 37.0f);
        path.cubicTo(298.53f, 37.0f, 313.2f, 49.54f, 317.61f, 66.62f);
        path.cubicTo(319.54f, 66.3f, 321.53f, 66.13f, 323.55f, 66.13f);
        path.cubicTo(341.06f, 66.13f, 355.78f, 78.79f, 360.11f, 95.99f);
        path.cubicTo(380.17f, 101.28f, 395.45f, 119.49f, 397.73f, 141.85f);
        path.cubicTo(406.67f, 151.48f, 412.19f, 164.71f, 412.19f, 179.31f);
        path.cubicTo(412.19f, 205.18f, 394.89f, 226.73f, 371.96f, 231.56f);
        path.lineTo(371.85f, 232.18f);
        path.cubicTo(371.86f, 232.18f, 326.2f, 236.17f, 322.93f, 241.73f);

        // Scaling the path points rather than the canvas leaves the stroke width unaffected by the
        // matrix, though the 1.08 canvas scale still enlarges it.
        path.transform(matrix);
        // applyPaintOptions resets the xfermode with everything else, so erase mode has to be set
        // again for every path.
        if (useXferModeClear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        // The outline pass draws only the stroke; the fill pass draws fill then the transparent
        // stroke.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        canvas.restore();
        // Rebuilds the paints for the next path: transparent stroke color, butt cap, miter join
        // and the scaled miter limit, with the fill color set just after.
        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.save();
        path.reset();
        // Second path, also in 512-unit coordinates, drawn with the same scale and 1.08
        // enlargement.
        path.moveTo(315.54f, 95.69f);
        path.cubicTo(314.83f, 95.61f, 314.08f, 95.57f, 313.31f, 95.57f);
        path.cubicTo(305.55f, 95.57f, 297.82f, 99.21f, 293.0f, 105.0f);
        path.cubicTo(288.19f, 99.21f, 280.46f, 95.57f, 272.7f, 95.57f);
        path.cubicTo(271.93f, 95.57f, 271.19f, 95.61f, 270.47f, 95.69f);
        path.cubicTo(261.73f, 96.63f, 255.58f, 99.58f, 251.67f, 104.71f);
        path.cubicTo(247.79f, 109.8f, 246.53f, 116.7f, 247.91f, 125.22f);
        path.cubicTo(249.94f, 137.57f, 265.94f, 152.62f, 278.79f, 164.71f);
        path.lineTo(279.09f, 164.98f);
        path.cubicTo(282.67f, 168.36f, 285.76f, 171.27f, 287.78f, 173.44f);
        path.cubicTo(288.05f, 173.74f, 290.5f, 176.43f, 293.19f, 176.43f);
        path.cubicTo(295.89f, 176.43f, 298.29f, 173.7f, 298.51f, 173.44f);
        path.cubicTo(300.65f, 171.12f, 304.13f, 167.83f, 307.56f, 164.58f);
        path.cubicTo(320.27f, 152.53f, 336.09f, 137.52f, 338.09f, 125.21f);
        path.cubicTo(339.49f, 116.7f, 338.23f, 109.81f, 334.35f, 104.71f);
        path.cubicTo(330.44f, 99.58f, 324.29f, 96.62f, 315.54f, 95.69f);

        path.transform(matrix);
        if (useXferModeClear) {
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
        // From here the restores unwind the earlier saves one by one, each save paired with its
        // restore, so the canvas matrix ends as the caller left it; the empty save and restore
        // pairs change nothing.
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintOptions(4, 3, 1, 2, 0);
        canvas.restore();
        // Leaves both paints in their plain reset state, with only the tint applied, once draw
        // returns.
        applyPaintOptions();
        canvas.restore();
    }

    /**
     * Each call resets both paints completely, then applies the option codes in the order given: 4
     * transparent stroke color, 3 butt cap, 2 miter limit of 4 * scale, 1 miter join, 0 black
     * fill; other codes are ignored.
     */
    private static void applyPaintOptions(Integer... options) {
        fillPaint.reset();
        strokePaint.reset();

        // The tint is reapplied after every reset so it survives the switch between paths.
        if (cf != null) {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int option : options) {
            switch (option) {
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4.0f * scale);
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
            }
        }
    }

}
