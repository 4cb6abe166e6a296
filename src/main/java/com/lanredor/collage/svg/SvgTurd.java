/*
 * Renders a fixed black icon onto a Canvas, fitted into a 512-unit square centred in the target
 * area and shifted by x and y. The icon is built from four paths: a near-point sliver, a large
 * layered mound with a flat base, and two identical tall wavy strands. Each path is rebuilt in the
 * shared static Path, scaled by the Matrix, and drawn with a fill and then a transparent stroke.
 * configurePaints then resets both paints, so the clear transfer mode has to be reapplied for
 * every path. draw never reads isStroke, so every path always gets both passes, and all static
 * state is shared across instances.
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

public class SvgTurd extends Svg {
    /**
     * Fit factor from the latest draw call; the flag-2 branch of configurePaints reads it for the
     * miter limit.
     */
    private static float scale;
    /**
     * Reset each draw and holds only the uniform fit scale applied to every path.
     */
    private static final Matrix matrix = new Matrix();
    /**
     * Tint shared by every instance; it is picked up only when configurePaints rebuilds the
     * paints.
     */
    protected static ColorFilter colorFilter;
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    /**
     * Shared buffer for all four shapes, so each one begins with reset() to drop the previous
     * contours.
     */
    private static final Path path = new Path();

    /**
     * SRC_IN keeps each pixel's drawn alpha and swaps in the tint colour, so the black shapes turn
     * the tint colour while the zero-alpha stroke stays invisible.
     */
    public static void setColorTint(int color) {
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Paints built by later configurePaints calls carry no colour filter.
     */
    public static void clearColorTint(int color) {
        colorFilter = null;
    }

    /**
     * Draws at the canvas origin with clearing off.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Example: width 300, height 600 gives scaleX ≈ 0.586 and scaleY ≈ 1.172, so the width
        // decides and scale ≈ 0.586.
        float scaleX = width / 512.f;
        float scaleY = height / 512.f;
        scale = (scaleX < scaleY) ? scaleX : scaleY;
        // Runs after scale is known and removes any transfer mode left from a previous call.
        configurePaints();
        canvas.save();
        // With the example above, the offset is 0 on x and (600 - 300) / 2 = 150 on y, before x
        // and y are added.
        canvas.translate((width - scale * 512.f) / 2 + x, (height - scale * 512.f) / 2 + y);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        // Zero-alpha stroke colour, so each stroke pass draws nothing visible.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.000000f * scale);
        // Source coordinates reach about 880 on x and 920 on y. 880.55 × 0.56 ≈ 493 and 920 × 0.56
        // ≈ 515, so the base lands near the bottom edge of the 512 box.
        canvas.scale(0.560000f,0.560000f);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Every point lies at (39.45, 803.00) or (39.45, 803.10), so this path encloses almost no
        // area. It sits where the mound's left base curve starts.
        path.moveTo(39.45f, 803.10f);
        path.cubicTo(39.45f, 803.00f, 39.45f, 803.00f, 39.45f, 803.10f);
        path.cubicTo(39.45f, 803.00f, 39.45f, 803.00f, 39.45f, 803.10f);
        path.lineTo(39.45f, 803.10f);
        // Geometry is scaled here, not on the canvas, so the 0.56 canvas scale also applies to
        // stroke widths.
        path.transform(matrix);
        // Repeated before each shape because configurePaints discards the transfer mode on every
        // reset.
        if (clear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        // Restores the stroke defaults; fill black is set on the next line instead of through flag
        // 0.
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        // The mound outline. Stacked rounded tiers narrow upward to a peak near y 268, and its
        // bottom is the straight run at y 920 from x 156.85 to 763.75.
        path.moveTo(795.95f, 690.60f);
        path.cubicTo(795.95f, 690.50f, 795.95f, 690.50f, 795.95f, 690.60f);
        path.cubicTo(795.95f, 690.50f, 795.95f, 690.50f, 795.95f, 690.60f);
        path.cubicTo(805.85f, 673.30f, 811.45f, 653.40f, 811.45f, 632.10f);
        path.cubicTo(811.45f, 567.80f, 759.75f, 515.70f, 695.65f, 515.10f);
        path.lineTo(695.65f, 515.10f);
        path.cubicTo(706.45f, 488.80f, 706.45f, 464.80f, 706.45f, 464.80f);
        path.cubicTo(706.45f, 304.00f, 597.25f, 273.60f, 547.55f, 268.10f);
        path.cubicTo(539.45f, 267.20f, 533.75f, 275.80f, 537.75f, 282.90f);
        path.cubicTo(542.45f, 291.20f, 545.45f, 302.70f, 541.45f, 317.20f);
        path.cubicTo(531.45f, 353.00f, 492.75f, 348.00f, 474.05f, 348.00f);
        path.lineTo(335.05f, 348.00f);
        path.cubicTo(270.65f, 348.00f, 218.45f, 400.20f, 218.45f, 464.60f);
        path.lineTo(218.45f, 464.90f);
        path.cubicTo(218.45f, 482.80f, 222.45f, 500.00f, 229.65f, 515.00f);
        path.lineTo(225.85f, 515.00f);
        path.cubicTo(161.25f, 515.00f, 108.45f, 567.40f, 108.45f, 632.00f);
        path.lineTo(108.45f, 632.00f);
        path.cubicTo(108.45f, 653.30f, 114.35f, 673.30f, 124.35f, 690.50f);
        path.cubicTo(124.35f, 690.50f, 124.35f, 690.50f, 124.55f, 690.50f);
        path.cubicTo(124.35f, 690.50f, 124.35f, 690.50f, 124.35f, 690.50f);
        path.cubicTo(75.45f, 704.50f, 39.45f, 749.60f, 39.45f, 803.00f);
        path.cubicTo(39.45f, 867.60f, 92.15f, 920.00f, 156.85f, 920.00f);
        path.lineTo(763.75f, 920.00f);
        path.cubicTo(828.35f, 920.00f, 880.55f, 867.70f, 880.55f, 803.00f);
        path.cubicTo(880.45f, 749.60f, 844.85f, 704.60f, 795.95f, 690.60f);
        path.transform(matrix);
        if (clear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        path.reset();
        // First wavy strand, rising from near y 304 to a tip just above y 0.
        path.moveTo(335.65f, 304.30f);
        path.cubicTo(346.05f, 301.80f, 356.85f, 295.70f, 364.85f, 289.40f);
        path.cubicTo(401.55f, 260.80f, 412.25f, 209.30f, 397.65f, 166.40f);
        path.cubicTo(385.55f, 131.00f, 361.25f, 101.60f, 346.05f, 67.80f);
        path.cubicTo(343.35f, 61.80f, 340.95f, 55.80f, 339.25f, 49.80f);
        path.cubicTo(334.75f, 34.90f, 334.85f, 18.80f, 336.15f, 3.40f);
        path.lineTo(336.15f, 3.30f);
        path.cubicTo(336.35f, 1.10f, 334.15f, -0.60f, 332.05f, 0.20f);
        path.lineTo(332.05f, 0.20f);
        path.cubicTo(298.85f, 11.70f, 280.05f, 45.70f, 277.75f, 79.30f);
        path.cubicTo(275.55f, 111.10f, 286.35f, 141.90f, 301.05f, 169.60f);
        path.cubicTo(315.45f, 196.80f, 331.35f, 220.80f, 334.55f, 252.50f);
        path.cubicTo(336.05f, 267.10f, 333.25f, 291.30f, 331.95f, 300.90f);
        path.cubicTo(331.75f, 303.00f, 333.65f, 304.70f, 335.65f, 304.30f);
        path.transform(matrix);
        if (clear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        path.reset();
        // The same strand as above, moved by (-197.9, +116.6); for example (335.65, 304.30)
        // becomes (137.75, 420.90).
        path.moveTo(137.75f, 420.90f);
        path.cubicTo(148.15f, 418.40f, 158.95f, 412.30f, 166.95f, 406.00f);
        path.cubicTo(203.65f, 377.40f, 214.35f, 325.90f, 199.75f, 283.00f);
        path.cubicTo(187.65f, 247.60f, 163.35f, 218.20f, 148.15f, 184.40f);
        path.cubicTo(145.45f, 178.40f, 143.05f, 172.40f, 141.35f, 166.40f);
        path.cubicTo(136.85f, 151.50f, 136.95f, 135.40f, 138.25f, 120.00f);
        path.lineTo(138.25f, 119.90f);
        path.cubicTo(138.45f, 117.70f, 136.25f, 116.00f, 134.15f, 116.80f);
        path.lineTo(134.15f, 116.80f);
        path.cubicTo(100.95f, 128.30f, 82.15f, 162.30f, 79.85f, 195.90f);
        path.cubicTo(77.65f, 227.70f, 88.45f, 258.50f, 103.15f, 286.20f);
        path.cubicTo(117.55f, 313.40f, 133.45f, 337.40f, 136.65f, 369.10f);
        path.cubicTo(138.15f, 383.70f, 135.35f, 407.90f, 134.05f, 417.50f);
        path.cubicTo(133.85f, 419.70f, 135.75f, 421.40f, 137.75f, 420.90f);
        path.transform(matrix);
        if (clear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();
        configurePaints(4,3,1,2,0);
        // With the two restores after it, this closes the saves opened before the first shape.
        canvas.restore();
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each save/restore pair leaves the canvas unchanged; only the configurePaints calls
        // between them reset the paints.
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        // This and the final restore balance the two outermost saves, so the caller's canvas comes
        // back as it was.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    /**
     * Resets both shared paints, reapplies any tint, anti-aliasing and the fill or stroke styles,
     * then applies flags in order. Numbers outside 0 to 4 are ignored.
     */
    private static void configurePaints(Integer... flags) {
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
        for (int flag : flags) {
            switch (flag) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Reads the static scale, so the miter limit is 4 source units at the current
                    // fit.
                    strokePaint.setStrokeMiter(4.000000f * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
            }
        }
    }
}
