/*
 * Draws one vector shape into a rectangle, scaled uniformly from a 512 by 512 box and centered. It
 * is drawn either as a fill or, through drawStroke, as an outline in a stroke color and width.
 * draw sets the static scale, resets the static paints via applyPaintFlags, and builds the shape
 * in the shared static Path. setColorTint installs a color filter that every later reset puts on
 * both paints. All of this state is static, so every instance and call shares it, and a tint stays
 * until clearColorTint.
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

public class SvgFlame extends Svg {
    /**
     * Set at the start of each draw and read by applyPaintFlags code 2, so the miter limit follows
     * the latest draw.
     */
    private static float scale;
    private final static Matrix matrix = new Matrix();
    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();
    /**
     * Set by setColorTint and cleared by clearColorTint. applyPaintFlags copies it onto both
     * paints on each reset, so a change takes effect on the next draw.
     */
    protected static ColorFilter cf;

    public SvgFlame() {
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode) { 
        // draw reads isStroke to choose outline-only drawing. It is set back to false afterwards
        // so plain draw calls fill again.
        isStroke = true;
        draw(canvas, width, height, dx, dy, clearMode);
        isStroke = false;
    }

    public static void setColorTint(int color) {
        // SRC_IN keeps the alpha of what is drawn and replaces its color with the given one, so
        // the whole shape takes that single color.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        // Removes the tint so later paint resets leave both paints unfiltered.
        cf = null;
    }

    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode) {

        // Both ratios use 512 because the box is square, and the smaller one is kept so the shape
        // fits. Example: width 300 and height 600 give scale 300 / 512, about 0.586.
        float scaleW = width / 512;
        float scaleH = height / 512;
        scale = scaleW < scaleH ? scaleW : scaleH;

        applyPaintFlags();
        canvas.save();

        // With that example, x shifts by (300 - 300) / 2 = 0 and y by (600 - 300) / 2 = 150, plus
        // dx and dy.
        canvas.translate(dx + (width - 512 * SvgFlame.scale) / 2, dy + (height - 512 * SvgFlame.scale) / 2);

        matrix.reset();
        matrix.setScale(SvgFlame.scale, SvgFlame.scale);

        {
            canvas.save();
            strokePaint.setColor(Color.argb(0, 0, 0, 0));
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeMiter(4 * SvgFlame.scale);
            // This canvas scale multiplies the matrix scale, so path units are drawn at 2.08 times
            // scale. A path coordinate near 246 lands near 512 times scale, filling the box.
            // Because it is on the canvas, stroke widths set on strokePaint are also multiplied by
            // 2.08.
            canvas.scale(2.08f, 2.08f);

            {
                canvas.save();
                {
                    canvas.save();
                    fillPaint.setColor(Color.parseColor("#000000"));
                    path.reset();
                    path.moveTo(208.25f, 121.2f);
                    path.cubicTo(213.82f, 154.21f, 199.87f, 160.86f, 199.87f, 160.86f);
                    path.cubicTo(199.87f, 160.86f, 212.51f, 134.05f, 195.64f, 107.89f);
                    path.cubicTo(188.95f, 97.55f, 184.87f, 82.28f, 186.72f, 76.36f);
                    path.cubicTo(178.56f, 82.76f, 175.27f, 100.38f, 175.27f, 100.38f);
                    path.cubicTo(175.27f, 100.38f, 166.32f, 82.28f, 167.8f, 58.13f);
                    path.lineTo(146.18f, 92.42f);
                    path.cubicTo(146.18f, 92.42f, 146.9f, 65.34f, 136.07f, 53.39f);
                    path.cubicTo(125.23f, 41.45f, 105.6f, 31.07f, 125.23f, 0f);
                    path.cubicTo(125.23f, 0f, 74.75f, 29.23f, 95.82f, 81.88f);
                    path.cubicTo(112.55f, 123.7f, 71.79f, 92.42f, 86.69f, 56.56f);
                    path.cubicTo(86.69f, 56.56f, 58.31f, 64.54f, 68.43f, 109.96f);
                    path.cubicTo(68.43f, 109.96f, 51.59f, 105.15f, 52.91f, 85.25f);
                    path.cubicTo(52.91f, 85.25f, 39.37f, 115.53f, 53.59f, 146.61f);
                    path.cubicTo(53.59f, 146.61f, 37.9f, 145.84f, 40.12f, 118.73f);
                    path.cubicTo(9.44f, 163.55f, 29.07f, 246f, 121.23f, 246f);
                    path.cubicTo(204.43f, 246f, 239.01f, 183.81f, 208.25f, 121.2f);
                    // The matrix applies only the fit scale to the points; the canvas scale above
                    // supplies the rest of the final size.
                    path.transform(matrix);
                    if (clearMode) {
                        // Both paints get the clear mode, so in outline mode the stroke erases
                        // too. The reset in the next applyPaintFlags removes it.
                        fillPaint.setXfermode(xferModeClear);
                        strokePaint.setXfermode(xferModeClear);
                    }
                    if (isStroke) {
                        // Outline mode replaces the transparent stroke color and default width
                        // with colorStroke and strokeSize, and skips the fill entirely.
                        strokePaint.setColor(colorStroke);
                        strokePaint.setStrokeWidth(strokeSize);
                        canvas.drawPath(path, strokePaint);
                    } else {
                        canvas.drawPath(path, fillPaint);
                        // In fill mode the stroke is still drawn, but its color has zero alpha
                        // from the group setup, so only the fill shows.
                        canvas.drawPath(path, strokePaint);
                    }
                    canvas.restore();
                }
                // Resets both paints, which also clears any clear mode, then reapplies the
                // transparent stroke color, cap, join and miter.
                applyPaintFlags(4, 3, 1, 2);
                fillPaint.setColor(Color.parseColor("#000000"));
                canvas.restore();
            }
            applyPaintFlags(4, 3, 1, 2);
            fillPaint.setColor(Color.parseColor("#000000"));
            {
                // Each of these save and restore pairs leaves the canvas unchanged. Its only
                // effect is a paint reset that adds code 0, the default fill color, after the
                // stroke settings.
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            {
                canvas.save();
                canvas.restore();
                applyPaintFlags(4, 3, 1, 2, 0);
            }
            // Matches the save that opened the group. With the final restore below, the canvas
            // matrix returns to the caller's state.
            canvas.restore();
        }
        // Leaves both paints reset with no stroke settings and no clear mode after drawing.
        applyPaintFlags();
        canvas.restore();
    }

    // Resets both paints, then applies the settings given by code:
    // 0 fill color, 1 join, 2 miter, 3 cap, 4 transparent stroke color.
    private static void applyPaintFlags(Integer... styles) {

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

        // Codes run in the given order, and codes other than 0 to 4 match no case and are ignored.
        // Code 2 reads scale, so calls made before the first draw use a scale of zero.
        for (Integer style : styles) {
            switch (style) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4 * SvgFlame.scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
            }
        }
    }
}
