/*
 * Draws a fixed butterfly outline, authored in a 512 by 512 coordinate box, scaled to fit and
 * centred in a target width and height. It draws either as a fill or, through drawStroke, as an
 * outline, and can erase instead of paint. The matrix, both paints, the path, the scale and the
 * tint filter are static, so every instance shares them. A tint set with setColorTint applies to
 * every butterfly drawn afterwards until clearColorTint. draw sets the shared scale before
 * applyPaintOptions reads it for the miter limit.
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
 * Shape drawer whose outline is rebuilt on each draw call from constant coordinates.
 */
public class SvgButterfly extends Svg {

    /**
     * Reused each draw to scale the path from the 512 box to the target size.
     */
    private static final Matrix matrix = new Matrix();

    /**
     * Shared scale of the last draw, kept so applyPaintOptions can derive the miter limit from it.
     */
    private static float scale;

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    /**
     * Tint filter copied onto both paints every time applyPaintOptions resets them; null means no
     * tint.
     */
    protected static ColorFilter colorFilter;

    private static final Path butterflyPath = new Path();

    @Override
    public void drawStroke(android.graphics.Canvas canvas, float wS, float hS, float dx, float dy, boolean clearMode) {
        // The inherited isStroke flag selects the outline branch inside draw, and is cleared again
        // so later plain draws fill.
        isStroke = true;
        draw(canvas, wS, hS, dx, dy, clearMode);
        isStroke = false;
    }

    public static void setColorTint(int color) {
        // With SRC_IN, each drawn pixel takes the tint colour at the paint's own alpha, so a paint
        // with alpha 0 stays invisible even when tinted.
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        // Later draws set no filter on the paints, because applyPaintOptions only copies a
        // non-null filter.
        colorFilter = null;
    }

    public void draw(Canvas canvas, int wS, int hS) {
        // Centres the shape with no offset and uses normal blending rather than erasing.
        draw(canvas, wS, hS, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float wS, float hS, float dx, float dy, boolean clearMode) {
        float scaleW = wS / 512f;
        float scaleH = hS / 512f;

        // The smaller ratio keeps the whole shape inside the target. For example, 1024 by 512
        // gives ratios 2 and 1, so scale is 1.
        scale = scaleW < scaleH ? scaleW : scaleH;

        // Must follow the scale assignment, because the miter limit set here is 4 times scale.
        applyPaintOptions();

        canvas.save();

        // Centres the scaled 512 box in the target, then adds the caller's offset. In the 1024 by
        // 512 example, x moves by (1024 - 512) / 2 = 256 and y by 0.
        canvas.translate(((wS) - 512 * scale) / 2 + dx, ((hS) - 512 * scale) / 2 + dy);

        matrix.reset();
        matrix.setScale(scale, scale);

        canvas.save();

        // Matches what applyPaintOptions(3, 2, 0, 1) sets: a fully transparent stroke colour, butt
        // caps, miter joins and a miter limit of 4 times scale.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // Enlarges everything by 4 percent about the top left of the centred box, so the shape
        // grows rightward and downward from the centre.
        canvas.scale(1.04f, 1.04f);

        canvas.save();
        // The path is cleared and rebuilt from the same constants on every call, so the previous
        // call's transform never accumulates.
        butterflyPath.reset();
        butterflyPath.moveTo(481.45f, 72.88f);
        butterflyPath.cubicTo(467.9f, 58.95f, 446.79f, 55.62f, 429.62f, 64.73f);
        butterflyPath.cubicTo(371.1f, 95.71f, 303.93f, 150.16f, 262.71f, 244.29f);
        butterflyPath.cubicTo(266.77f, 154.39f, 266.55f, 160.12f, 266.49f, 158.77f);
        butterflyPath.cubicTo(266.27f, 153.93f, 264.28f, 149.61f, 261.21f, 146.33f);
        butterflyPath.cubicTo(269.07f, 139.24f, 294.21f, 115.29f, 314.16f, 82.04f);
        butterflyPath.cubicTo(329.78f, 56.01f, 337.9f, 37.59f, 341.66f, 27.91f);
        butterflyPath.cubicTo(342.41f, 25.98f, 342.27f, 23.82f, 341.27f, 22.01f);
        butterflyPath.cubicTo(340.27f, 20.2f, 338.52f, 18.91f, 336.49f, 18.52f);
        butterflyPath.lineTo(330.75f, 17.4f);
        butterflyPath.cubicTo(327.41f, 16.74f, 324.1f, 18.59f, 322.9f, 21.77f);
        butterflyPath.cubicTo(318.31f, 33.85f, 307.15f, 62.56f, 300.31f, 74.99f);
        butterflyPath.cubicTo(284.59f, 103.51f, 265.92f, 127.2f, 256.28f, 138.69f);
        butterflyPath.cubicTo(253.95f, 141.47f, 250.51f, 143.08f, 246.88f, 143.08f);
        butterflyPath.lineTo(246.86f, 143.08f);
        butterflyPath.cubicTo(243.28f, 143.08f, 239.88f, 141.49f, 237.58f, 138.75f);
        butterflyPath.cubicTo(227.95f, 127.28f, 209.25f, 103.56f, 193.51f, 74.99f);
        butterflyPath.cubicTo(186.66f, 62.56f, 175.51f, 33.85f, 170.92f, 21.77f);
        butterflyPath.cubicTo(169.71f, 18.59f, 166.4f, 16.74f, 163.06f, 17.4f);
        butterflyPath.lineTo(157.32f, 18.52f);
        butterflyPath.cubicTo(155.29f, 18.91f, 153.54f, 20.2f, 152.54f, 22.01f);
        butterflyPath.cubicTo(151.55f, 23.82f, 151.4f, 25.98f, 152.15f, 27.91f);
        butterflyPath.cubicTo(155.91f, 37.59f, 164.03f, 56.01f, 179.65f, 82.04f);
        butterflyPath.cubicTo(199.74f, 115.53f, 225.12f, 139.59f, 232.78f, 146.49f);
        butterflyPath.cubicTo(229.27f, 150.17f, 227.07f, 155.06f, 227.33f, 160.54f);
        butterflyPath.lineTo(231.11f, 244.33f);
        butterflyPath.cubicTo(189.88f, 150.16f, 122.7f, 95.71f, 64.19f, 64.71f);
        butterflyPath.cubicTo(47.01f, 55.61f, 25.9f, 58.92f, 12.36f, 72.86f);
        butterflyPath.cubicTo(-1.18f, 86.79f, -3.89f, 107.99f, 5.7f, 124.89f);
        butterflyPath.lineTo(10.86f, 133.97f);
        butterflyPath.cubicTo(25.84f, 160.35f, 32.67f, 190.57f, 30.49f, 220.81f);
        butterflyPath.cubicTo(29.53f, 234.17f, 34.16f, 247.32f, 43.28f, 257.12f);
        butterflyPath.cubicTo(52.4f, 266.92f, 65.18f, 272.49f, 78.57f, 272.49f);
        butterflyPath.lineTo(131.08f, 272.49f);
        butterflyPath.cubicTo(111.36f, 277.07f, 90.9f, 283.62f, 71.64f, 293.14f);
        butterflyPath.cubicTo(63.74f, 297.05f, 57.54f, 303.73f, 54.24f, 311.91f);
        butterflyPath.lineTo(23.29f, 388.68f);
        butterflyPath.cubicTo(17.36f, 403.41f, 21.68f, 420.28f, 33.95f, 430.34f);
        butterflyPath.lineTo(80.38f, 468.4f);
        butterflyPath.cubicTo(91.0f, 477.1f, 105.67f, 478.99f, 118.16f, 473.26f);
        butterflyPath.cubicTo(148.12f, 459.53f, 200.82f, 427.34f, 220.3f, 365.18f);
        butterflyPath.lineTo(232.68f, 279.12f);
        butterflyPath.lineTo(238.67f, 411.65f);
        butterflyPath.cubicTo(238.87f, 415.85f, 242.25f, 419.33f, 246.54f, 419.52f);
        butterflyPath.cubicTo(251.09f, 419.72f, 254.95f, 416.2f, 255.16f, 411.65f);
        butterflyPath.lineTo(261.14f, 279.16f);
        butterflyPath.lineTo(273.52f, 365.18f);
        butterflyPath.cubicTo(292.98f, 427.33f, 345.69f, 459.52f, 375.66f, 473.28f);
        butterflyPath.cubicTo(388.13f, 479.0f, 402.81f, 477.11f, 413.43f, 468.41f);
        butterflyPath.lineTo(459.86f, 430.34f);
        butterflyPath.cubicTo(472.13f, 420.3f, 476.45f, 403.41f, 470.53f, 388.69f);
        butterflyPath.lineTo(439.58f, 311.92f);
        butterflyPath.cubicTo(436.28f, 303.73f, 430.08f, 297.05f, 422.19f, 293.15f);
        butterflyPath.cubicTo(402.92f, 283.62f, 382.45f, 277.07f, 362.72f, 272.49f);
        butterflyPath.lineTo(415.25f, 272.49f);
        butterflyPath.cubicTo(428.64f, 272.49f, 441.42f, 266.92f, 450.54f, 257.12f);
        butterflyPath.cubicTo(459.66f, 247.33f, 464.28f, 234.18f, 463.31f, 220.83f);
        butterflyPath.cubicTo(461.14f, 190.57f, 467.98f, 160.35f, 482.95f, 133.97f);
        butterflyPath.lineTo(488.12f, 124.91f);
        butterflyPath.cubicTo(497.71f, 108.0f, 494.99f, 86.81f, 481.45f, 72.88f);
        // Moves the path points from 512-box units to target pixels. The 1.04 canvas scale is
        // applied on top of this.
        butterflyPath.transform(matrix);

        if (clearMode) {
            // Both paints erase whatever they cover. The next applyPaintOptions reset drops this
            // transfer mode, so it never carries over to a later draw.
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        if (isStroke) {
            // The inherited stroke colour and width replace the transparent colour and the default
            // width that reset left on the stroke paint.
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(butterflyPath, strokePaint);
        } else {
            // The fill pass is followed by the transparent stroke paint, which adds no colour
            // under normal blending.
            canvas.drawPath(butterflyPath, fillPaint);
            canvas.drawPath(butterflyPath, strokePaint);
        }

        // Ends the save opened just before the path was built.
        canvas.restore();

        // Each repeated block re-resets both paints to the standard stroke options and opens and
        // closes a balanced save, leaving the canvas matrix unchanged.
        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        canvas.save();

        canvas.restore();

        applyPaintOptions(3, 2, 0, 1);
        // Closes the save taken before the 1.04 scale.
        canvas.restore();

        applyPaintOptions();
        // Closes the outermost save, so the translation is undone and the caller's canvas is
        // returned unchanged.
        canvas.restore();
    }

    // Resets both paints, then applies the given stroke options:
    // 0 = miter join, 1 = scaled miter limit, 2 = butt cap, 3 = transparent color
    private static void applyPaintOptions(Integer... states) {
        // Reset also clears any Clear transfer mode, colour and stroke width from an earlier draw.
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // With no arguments, only the base setup applies; numbers outside 0 to 3 fall through the
        // switch with no effect.
        for (int state : states) {
            switch (state) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    // Reads the shared scale, so it gives the current draw's limit only after draw
                    // has set scale.
                    strokePaint.setStrokeMiter(4f * scale);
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
