/*
 * Draws a crescent with a pointed figure to its right, centred and fitted into a view of any size,
 * either filled black or outlined with the stroke color and width from the Svg base. draw works
 * out one uniform scale from a 512-unit design square and translates the canvas so the square is
 * centred. It then rebuilds the shared crescentPath for each of the two shapes, scales it with
 * scaleMatrix and paints it. applyPaintFlags resets both paints between shapes, and the matrix,
 * paints, path, scale and tint are static and shared by every instance.
 */
package com.lanredor.collage.svg2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.lanredor.collage.svg.Svg;

public class SvgCrescent extends Svg {
    private static final Matrix scaleMatrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path crescentPath = new Path();

    /**
     * Tint shared by every crescent instance and separate from the clover's. When it is non-null,
     * SRC_IN recolors both paints while keeping their alpha.
     */
    protected static ColorFilter cf;
    /**
     * Written by draw and read by applyPaintFlags for the miter limit. It holds the value from the
     * latest draw of any instance.
     */
    private static float scale;

    /**
     * isStroke is true only while this one draw runs, so both shapes take the outline branch.
     */
    @Override
    public void drawStroke(Canvas canvas, float viewWidth, float viewHeight, float dx, float dy, boolean clear) {
        isStroke = true;
        draw(canvas, viewWidth, viewHeight, dx, dy, clear);
        isStroke = false;
    }

    /**
     * Takes effect at the next applyPaintFlags call, which happens at the start of draw.
     */
    public static void setColorTint(int color) {
        cf =  new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Removes the tint for every instance, starting at the next paint reset.
     */
    public static void clearColorTint(int color) {
        cf =  null;
    }

    /**
     * Draws with no offset and no clearing; the int sizes widen to float.
     */
    public void draw(Canvas canvas, int viewWidth, int viewHeight) {
        draw(canvas, viewWidth, viewHeight, 0, 0, false);
    }

    /**
     * For a 300 by 600 view the ratios are 0.586 and 1.172, so scale is 0.586 and the square is
     * 300 pixels wide. The translate is then x = 0, y = (600 - 300) / 2 = 150, plus dx and dy. The
     * saves and restores balance, so the caller's canvas matrix is restored at the end.
     */
    @Override
    public void draw(Canvas canvas, float viewWidth, float viewHeight, float dx, float dy, boolean clear) {
        float ratioWidth = viewWidth / 512.0f;
        float ratioHeight = viewHeight / 512.0f;
        scale = ratioWidth < ratioHeight ? ratioWidth : ratioHeight;
        applyPaintFlags();
        canvas.save();

        canvas.translate((viewWidth - 512 * scale) / 2 + dx, (viewHeight - 512 * scale) / 2 + dy);

        scaleMatrix.reset();
        // Shape coordinates reach x = 119.34, and 119.34 times 4.29 is about 511.97, so the
        // drawing spans the 512-unit width.
        scaleMatrix.setScale(4.29f * scale, 4.29f * scale);

        canvas.save();
        // These stroke settings serve only the first shape, because the paint reset after it
        // clears them. The stroke color is fully transparent.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        canvas.save();
        {
            canvas.save();
            {
                fillPaint.setColor(Color.parseColor("#000000"));
                crescentPath.reset();
                // Closed outline of the pointed figure, spanning x from about 64.18 to 119.34 and
                // y from 25.42 to 82.44; it ends back at its starting point.
                crescentPath.moveTo(64.18f, 53.52f);
                crescentPath.cubicTo(69.90f, 51.65f, 75.57f, 49.64f, 81.34f, 47.97f);
                crescentPath.cubicTo(83.80f, 47.27f, 84.66f, 46.19f, 84.57f, 43.62f);
                crescentPath.cubicTo(84.37f, 37.74f, 84.51f, 31.84f, 84.51f, 26.09f);
                crescentPath.cubicTo(86.17f, 25.42f, 86.40f, 26.63f, 86.91f, 27.27f);
                crescentPath.cubicTo(87.74f, 28.28f, 88.42f, 29.43f, 89.24f, 30.45f);
                crescentPath.cubicTo(92.37f, 34.30f, 94.19f, 40.62f, 98.43f, 41.73f);
                crescentPath.cubicTo(102.39f, 42.76f, 107.50f, 39.27f, 112.14f, 37.92f);
                crescentPath.cubicTo(114.22f, 37.31f, 116.20f, 36.16f, 119.24f, 36.29f);
                crescentPath.cubicTo(115.43f, 41.60f, 112.11f, 46.59f, 108.37f, 51.25f);
                crescentPath.cubicTo(106.57f, 53.50f, 106.82f, 54.93f, 108.43f, 57.01f);
                crescentPath.cubicTo(112.02f, 61.66f, 115.36f, 66.50f, 119.34f, 72.00f);
                crescentPath.cubicTo(113.71f, 71.20f, 109.41f, 69.27f, 104.98f, 67.86f);
                crescentPath.cubicTo(98.01f, 65.63f, 98.03f, 65.60f, 93.76f, 71.46f);
                crescentPath.cubicTo(91.01f, 75.23f, 88.22f, 78.97f, 84.51f, 82.44f);
                crescentPath.cubicTo(84.51f, 76.47f, 84.38f, 70.49f, 84.57f, 64.52f);
                crescentPath.cubicTo(84.64f, 61.96f, 83.80f, 60.86f, 81.32f, 60.15f);
                crescentPath.cubicTo(75.57f, 58.50f, 69.93f, 56.47f, 64.25f, 54.59f);
                crescentPath.cubicTo(64.23f, 54.24f, 64.20f, 53.88f, 64.18f, 53.52f);
                crescentPath.transform(scaleMatrix);

                // Set after the latest paint reset and before drawing, because applyPaintFlags
                // wipes the transfer mode.
                if (clear) {
                    fillPaint.setXfermode(xferModeClear);
                    strokePaint.setXfermode(xferModeClear);
                }

                // Outline mode uses colorStroke and strokeSize in pixels, since only the path is
                // scaled. Fill mode paints black and then the transparent stroke paint.
                if (isStroke) {
                    strokePaint.setColor(colorStroke);
                    strokePaint.setStrokeWidth(strokeSize);
                    canvas.drawPath(crescentPath, strokePaint);
                } else {
                    canvas.drawPath(crescentPath, fillPaint);
                    canvas.drawPath(crescentPath, strokePaint);
                }
            }
            canvas.restore();
            // Clears the clear mode and stroke color from the first shape, and codes 4, 3, 1 and 2
            // put the first shape's stroke settings back.
            applyPaintFlags(4, 3, 1, 2);
            fillPaint.setColor(Color.parseColor("#000000"));
            canvas.save();
            {
                crescentPath.reset();
                // Crescent: the first two curves follow a circle of radius about 45.04 around
                // (67.28, 57.58). The outer curves follow one of radius 50.66 around (50.66,
                // 59.67). The area between the two arcs is filled.
                crescentPath.moveTo(67.28f, 102.62f);
                crescentPath.cubicTo(42.41f, 102.62f, 22.25f, 82.46f, 22.25f, 57.58f);
                crescentPath.cubicTo(22.25f, 32.71f, 42.41f, 12.54f, 67.28f, 12.54f);
                crescentPath.cubicTo(67.99f, 12.54f, 68.69f, 12.56f, 69.39f, 12.60f);
                crescentPath.cubicTo(63.59f, 10.29f, 57.28f, 9.01f, 50.66f, 9.01f);
                crescentPath.cubicTo(22.68f, 9.01f, 0.00f, 31.69f, 0.00f, 59.67f);
                crescentPath.cubicTo(0.00f, 87.65f, 22.68f, 110.33f, 50.66f, 110.33f);
                crescentPath.cubicTo(61.78f, 110.33f, 72.05f, 106.74f, 80.41f, 100.67f);
                crescentPath.cubicTo(76.25f, 101.94f, 71.85f, 102.62f, 67.28f, 102.62f);
                crescentPath.transform(scaleMatrix);

                if (clear) {
                    fillPaint.setXfermode(xferModeClear);
                    strokePaint.setXfermode(xferModeClear);
                }

                if (isStroke) {
                    strokePaint.setColor(colorStroke);
                    strokePaint.setStrokeWidth(strokeSize);
                    canvas.drawPath(crescentPath, strokePaint);
                } else {
                    canvas.drawPath(crescentPath, fillPaint);
                    canvas.drawPath(crescentPath, strokePaint);
                }
            }
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);
        }
        // Unwinds the save taken before the shapes. Each following save and restore pair leaves
        // the canvas unchanged, so only the paint resets between them change state.
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        // These two restores undo the stroke-setup save and the centring translate. The bare
        // applyPaintFlags call leaves the paints holding only the tint, anti-aliasing and style.
        canvas.restore();
        applyPaintFlags();
        canvas.restore();
    }

    /**
     * Resets both paints, then applies the tint, anti-aliasing and styles. Codes 0 to 4 set the
     * black fill, miter join, miter limit of 4 times scale, butt cap and transparent stroke. Any
     * other code is ignored, and a null element fails on unboxing.
     */
    private static void applyPaintFlags(Integer... masks) {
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
        for (int mask : masks) {
            switch (mask) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4.0f * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                default:
                    break;
            }
        }
    }
}
