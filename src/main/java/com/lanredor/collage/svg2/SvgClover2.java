/*
 * Draws a four-leaf clover from four closed cubic paths, centred and fitted into a view of any
 * size, either filled black or outlined with the stroke color and width from the Svg base. draw
 * works out one uniform scale from a 512-unit design square and shifts the canvas so that square
 * is centred. It then rebuilds the shared cloverPath for each leaf, scales it with scaleMatrix and
 * paints it. The matrix, paints, path, scale and tint are static, so every instance shares them.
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

public class SvgClover2 extends Svg {
    /**
     * Maps leaf coordinates into pixels. It is reset and set again in each draw because scale
     * depends on the view size.
     */
    private static final Matrix scaleMatrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    /**
     * Holds one leaf at a time. reset drops the previous leaf, and transform rewrites the points
     * in place, so each leaf's raw coordinates must be added again before it is transformed.
     */
    private static final Path cloverPath = new Path();

    /**
     * Tint shared by every clover instance. When it is non-null, applyPaintFlags puts it on both
     * paints, and SRC_IN keeps each paint's alpha but replaces its color with the tint.
     */
    protected static ColorFilter cf;
    /**
     * Set by draw and read by applyPaintFlags for the miter limit. Because it is static, it holds
     * the value from the most recent draw of any instance.
     */
    private static float scale;

    /**
     * Sets isStroke only around one draw call, so every leaf takes the outline branch.
     */
    @Override
    public void drawStroke(Canvas canvas, float viewWidth, float viewHeight, float dx, float dy, boolean clear) {
        isStroke = true;
        draw(canvas, viewWidth, viewHeight, dx, dy, clear);
        isStroke = false;
    }

    /**
     * Builds a new filter, which takes effect at the next applyPaintFlags call; the first of these
     * runs at the start of draw.
     */
    public static void setColorTint(int color) {
        cf =  new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Removes the shared tint, so from the next paint reset clovers of every instance are drawn in
     * their own colors.
     */
    public static void clearColorTint(int color) {
        cf =  null;
    }

    /**
     * Draws with no offset and no clearing; the int sizes widen to float for the full draw below.
     */
    public void draw(Canvas canvas, int viewWidth, int viewHeight) {
        draw(canvas, viewWidth, viewHeight, 0, 0, false);
    }

    /**
     * scale is the smaller of the two ratios, so the whole 512 square fits. For a 1024 by 768 view
     * it is min(2, 1.5) = 1.5, the square becomes 768 pixels wide, and the translate puts it at x
     * = (1024 - 768) / 2 = 128, y = 0, plus dx and dy. Each save is matched by a restore ending at
     * the final line, so the caller's canvas matrix comes back unchanged.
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
        // Leaf coordinates run from about -0.66 to 44.83, and 11.59 maps them to roughly -7.6 to
        // 519.6 design units. scale then turns those into pixels.
        scaleMatrix.setScale(11.59f * scale, 11.59f * scale);

        canvas.save();
        // These stroke settings serve only the first leaf, because applyPaintFlags resets the
        // paint after it. The stroke color is fully transparent here.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        // This shift of 0.01 design units times scale sits inside its own save and is undone by
        // the second-to-last restore.
        canvas.translate(0.01f * scale, 0.0f);
        canvas.save();
        canvas.save();

        {
            canvas.save();
            {
                fillPaint.setColor(Color.parseColor("#000000"));
                cloverPath.reset();
                // Top leaf: it starts next to the point near (22.08, 22.08) where all four leaves
                // meet, and its two lobes rise to about y = -0.67.
                cloverPath.moveTo(21.23f, 20.38f);
                cloverPath.cubicTo(21.70f, 20.84f, 22.46f, 20.84f, 22.93f, 20.38f);
                cloverPath.cubicTo(25.26f, 18.06f, 31.58f, 11.77f, 31.71f, 11.64f);
                cloverPath.cubicTo(34.37f, 8.98f, 34.37f, 4.66f, 31.71f, 2.00f);
                cloverPath.cubicTo(29.05f, -0.66f, 24.75f, -0.67f, 22.08f, 1.98f);
                cloverPath.cubicTo(19.42f, -0.67f, 15.12f, -0.66f, 12.46f, 2.00f);
                cloverPath.cubicTo(9.80f, 4.66f, 9.80f, 8.98f, 12.46f, 11.64f);
                cloverPath.cubicTo(12.59f, 11.77f, 18.91f, 18.06f, 21.23f, 20.38f);
                cloverPath.transform(scaleMatrix);

                // The clear transfer mode has to be set after the last paint reset and before
                // drawing, because applyPaintFlags wipes it; that is why each leaf sets it again.
                if (clear) {
                    fillPaint.setXfermode(xferModeClear);
                    strokePaint.setXfermode(xferModeClear);
                }

                // Stroke mode draws only the outline, using colorStroke and strokeSize. The canvas
                // itself is not scaled, so the width is in pixels. Fill mode paints the black fill
                // and then the stroke paint, whose color is still transparent.
                if (isStroke) {
                    strokePaint.setColor(colorStroke);
                    strokePaint.setStrokeWidth(strokeSize);
                    canvas.drawPath(cloverPath, strokePaint);
                } else {
                    canvas.drawPath(cloverPath, fillPaint);
                    canvas.drawPath(cloverPath, strokePaint);
                }
            }
            canvas.restore();
            // Resets both paints between leaves, dropping any clear mode and stroke color from the
            // previous branch. Codes 4, 3, 1 and 2 restore the transparent stroke, butt cap, miter
            // join and miter limit.
            applyPaintFlags(4, 3, 1, 2);
            fillPaint.setColor(Color.parseColor("#000000"));
            canvas.save();
            {
                cloverPath.reset();
                // Bottom leaf: the top leaf mirrored across y = 22.08, so for example 20.38
                // becomes about 23.79.
                cloverPath.moveTo(22.93f, 23.79f);
                cloverPath.cubicTo(22.46f, 23.32f, 21.70f, 23.32f, 21.23f, 23.79f);
                cloverPath.cubicTo(18.91f, 26.11f, 12.59f, 32.40f, 12.46f, 32.52f);
                cloverPath.cubicTo(9.80f, 35.19f, 9.80f, 39.50f, 12.46f, 42.17f);
                cloverPath.cubicTo(15.12f, 44.82f, 19.42f, 44.83f, 22.08f, 42.19f);
                cloverPath.cubicTo(24.75f, 44.83f, 29.05f, 44.83f, 31.71f, 42.17f);
                cloverPath.cubicTo(34.37f, 39.51f, 34.37f, 35.19f, 31.71f, 32.52f);
                cloverPath.cubicTo(31.58f, 32.40f, 25.26f, 26.11f, 22.93f, 23.79f);
                cloverPath.transform(scaleMatrix);

                if (clear) {
                    fillPaint.setXfermode(xferModeClear);
                    strokePaint.setXfermode(xferModeClear);
                }

                if (isStroke) {
                    strokePaint.setColor(colorStroke);
                    strokePaint.setStrokeWidth(strokeSize);
                    canvas.drawPath(cloverPath, strokePaint);
                } else {
                    canvas.drawPath(cloverPath, fillPaint);
                    canvas.drawPath(cloverPath, strokePaint);
                }
            }
            canvas.restore();
            // Code 0 also resets the fill to black, so the next leaf needs no separate color line.
            applyPaintFlags(4, 3, 1, 2, 0);
            canvas.save();
            {
                cloverPath.reset();
                // Right leaf: the top leaf turned a quarter, so its lobes reach x = 44.83. The
                // left leaf below mirrors it out to x = -0.66.
                cloverPath.moveTo(42.17f, 12.46f);
                cloverPath.cubicTo(39.51f, 9.80f, 35.19f, 9.80f, 32.52f, 12.46f);
                cloverPath.cubicTo(32.39f, 12.59f, 26.10f, 18.91f, 23.79f, 21.23f);
                cloverPath.cubicTo(23.32f, 21.70f, 23.32f, 22.46f, 23.79f, 22.93f);
                cloverPath.cubicTo(26.10f, 25.26f, 32.39f, 31.58f, 32.52f, 31.71f);
                cloverPath.cubicTo(35.18f, 34.37f, 39.50f, 34.37f, 42.17f, 31.71f);
                cloverPath.cubicTo(44.82f, 29.05f, 44.83f, 24.75f, 42.19f, 22.08f);
                cloverPath.cubicTo(44.83f, 19.42f, 44.83f, 15.12f, 42.17f, 12.46f);
                cloverPath.transform(scaleMatrix);

                if (clear) {
                    fillPaint.setXfermode(xferModeClear);
                    strokePaint.setXfermode(xferModeClear);
                }

                if (isStroke) {
                    strokePaint.setColor(colorStroke);
                    strokePaint.setStrokeWidth(strokeSize);
                    canvas.drawPath(cloverPath, strokePaint);
                } else {
                    canvas.drawPath(cloverPath, fillPaint);
                    canvas.drawPath(cloverPath, strokePaint);
                }
            }
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);
            canvas.save();
            {
                cloverPath.reset();
                cloverPath.moveTo(20.38f, 22.93f);
                cloverPath.cubicTo(20.84f, 22.46f, 20.84f, 21.70f, 20.38f, 21.23f);
                cloverPath.cubicTo(18.06f, 18.91f, 11.77f, 12.59f, 11.64f, 12.46f);
                cloverPath.cubicTo(8.98f, 9.80f, 4.66f, 9.80f, 2.00f, 12.46f);
                cloverPath.cubicTo(-0.66f, 15.12f, -0.66f, 19.42f, 1.98f, 22.08f);
                cloverPath.cubicTo(-0.66f, 24.75f, -0.66f, 29.05f, 2.00f, 31.71f);
                cloverPath.cubicTo(4.66f, 34.37f, 8.98f, 34.37f, 11.64f, 31.71f);
                cloverPath.cubicTo(11.77f, 31.58f, 18.06f, 25.26f, 20.38f, 22.93f);
                cloverPath.transform(scaleMatrix);

                if (clear) {
                    fillPaint.setXfermode(xferModeClear);
                    strokePaint.setXfermode(xferModeClear);
                }

                if (isStroke) {
                    strokePaint.setColor(colorStroke);
                    strokePaint.setStrokeWidth(strokeSize);
                    canvas.drawPath(cloverPath, strokePaint);
                } else {
                    canvas.drawPath(cloverPath, fillPaint);
                    canvas.drawPath(cloverPath, strokePaint);
                }
            }
            canvas.restore();
            applyPaintFlags(4, 3, 1, 2, 0);
        }
        // These restores unwind the saves taken before the leaves. Each save and restore pair that
        // follows leaves the canvas as it was, so only the paint resets between them change state.
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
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
        // Undoes the 0.01 shift. The final restore then undoes the centring translate, and the
        // bare applyPaintFlags call leaves both paints with only the tint, anti-aliasing and
        // style.
        canvas.restore();
        applyPaintFlags();
        canvas.restore();
    }

    /**
     * Both paints are reset first, so any setting not applied again here is lost. The tint,
     * anti-aliasing and fill or stroke style are then set. Each code sets one property: 0 black
     * fill, 1 miter join, 2 miter limit of 4 times scale, 3 butt cap, 4 transparent stroke. Each
     * code touches a different property, so order does not matter, and unknown codes are ignored.
     * A null element throws a NullPointerException when unboxed.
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
                    // Reads the static scale at this moment, so draw must set scale before calling
                    // this.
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
