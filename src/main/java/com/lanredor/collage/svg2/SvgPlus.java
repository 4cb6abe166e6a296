/*
 * Draws a fixed vector icon, scaled to fit and centered in a w by h area of a Canvas: a rounded
 * square with a cross-shaped cutout, and a smaller cross set inside it. Each draw computes a
 * shared scale and rebuilds one reused Path per shape from hard-coded coordinates. It transforms
 * each path by scaleMatrix and paints it filled or as an outline, depending on the inherited
 * isStroke flag. All drawing state is static, so every instance shares it, and a tint set through
 * setColorTint applies to all later draws. applyPaintOptions resets both paints between shapes and
 * must run after scale is set, because one of its options reads it.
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

public class SvgPlus extends Svg {
    /**
     * Fit factor computed at the start of each draw and read later by applyPaintOptions for the
     * miter limit, so it holds the value from the most recent draw.
     */
    private static float scale;
    /**
     * Tint filter copied onto both paints by every applyPaintOptions call; when it is null, the
     * paths keep their own colors.
     */
    protected static ColorFilter cf;
    private static final Matrix scaleMatrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    /**
     * Reused for each shape: it is reset, rebuilt and then transformed in place, so the matrix is
     * applied exactly once per rebuild.
     */
    private static final Path path = new Path();

    @Override
    public void drawStroke(Canvas c, float w, float h, float offsetX, float offsetY, boolean clearMode) {
        // The flag is raised only around this call, so draw outlines each shape with colorStroke
        // and strokeSize instead of filling it, and later plain draws fill again.
        isStroke = true;
        draw(c, w, h, offsetX, offsetY, clearMode);
        isStroke = false;
    }
    public static void setColorTint(int color) {
        // SRC_IN keeps each drawn pixel's alpha but replaces its color with the tint, so the black
        // fill comes out in the tint color; it takes effect on the next draw, when
        // applyPaintOptions copies it onto the paints.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    public static void clearColorTint(int color) {
        cf = null;
    }

    public void draw(Canvas c, int w, int h) {
        draw(c, w, h, 0f, 0f, false);
    }

    @Override
    public void draw(Canvas c, float w, float h, float offsetX, float offsetY, boolean clearMode) {
        // The icon lives in a 512 by 512 box, and taking the smaller ratio keeps it uniform; for
        // example, w=1024 and h=512 give scaleX 2 and scaleY 1, so scale is 1.
        float scaleX = w / 512.0F;
        float scaleY = h / 512.0F;
        if (scaleX < scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }
        applyPaintOptions();
        c.save();
        // Centers the scaled box: with the example above, x = (1024 - 512) / 2 = 256 and y = 0,
        // plus any offsets.
        c.translate((w - scale * 512.0F) / 2F + offsetX, (h - scale * 512.0F) / 2F + offsetY);
        scaleMatrix.reset();
        // Path coordinates reach 297, and 297 * 1.72 is about 510.8, so the shapes just fill the
        // 512 box. Because the path is scaled rather than the canvas, stroke widths stay in
        // unscaled canvas units.
        scaleMatrix.setScale(scale * 1.72f, scale * 1.72f);
        c.save();

        // Transparent, so the stroke pass in fill mode leaves no mark.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);

        c.save();
        c.save();
        c.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        // First shape: a cross with rounded ends spanning about 44 to 253 on each axis.
        path.reset();
        path.moveTo(242.16f, 110.92f);
        path.lineTo(186.06f, 110.93f);
        path.lineTo(186.07f, 54.81f);
        path.cubicTo(186.07f, 52.03f, 184.97f, 49.37f, 183.01f, 47.41f);
        path.cubicTo(181.05f, 45.45f, 178.38f, 44.35f, 175.61f, 44.35f);
        path.lineTo(121.42f, 44.36f);
        path.cubicTo(115.64f, 44.36f, 110.96f, 49.04f, 110.96f, 54.81f);
        path.lineTo(110.95f, 110.94f);
        path.lineTo(54.85f, 110.95f);
        path.cubicTo(49.07f, 110.95f, 44.39f, 115.63f, 44.39f, 121.4f);
        path.lineTo(44.38f, 175.62f);
        path.cubicTo(44.38f, 178.39f, 45.48f, 181.05f, 47.45f, 183.01f);
        path.cubicTo(49.41f, 184.98f, 52.07f, 186.08f, 54.84f, 186.08f);
        path.lineTo(110.94f, 186.07f);
        path.lineTo(110.93f, 242.19f);
        path.cubicTo(110.93f, 244.96f, 112.04f, 247.63f, 114.0f, 249.59f);
        path.cubicTo(115.96f, 251.55f, 118.62f, 252.65f, 121.39f, 252.65f);
        path.cubicTo(121.39f, 252.65f, 121.39f, 252.65f, 121.39f, 252.65f);
        path.lineTo(175.59f, 252.64f);
        path.cubicTo(181.36f, 252.64f, 186.04f, 247.96f, 186.04f, 242.18f);
        path.lineTo(186.05f, 186.06f);
        path.lineTo(242.16f, 186.05f);
        path.cubicTo(247.93f, 186.05f, 252.61f, 181.37f, 252.61f, 175.59f);
        path.lineTo(252.62f, 121.38f);
        path.cubicTo(252.62f, 118.61f, 251.52f, 115.95f, 249.55f, 113.98f);
        path.cubicTo(247.59f, 112.02f, 244.93f, 110.92f, 242.16f, 110.92f);
        path.transform(scaleMatrix);
        // Both paints switch to the inherited xferModeClear, so the shape erases rather than
        // paints; applyPaintOptions resets this before the next shape, which is why it is set
        // again there.
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Outline mode draws only the stroke; fill mode draws the fill and then the transparent
        // stroke.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            c.drawPath(path, strokePaint);
        } else {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }

        c.restore();

        // Resets both paints, dropping the clear xfermode and the stroke color set for the first
        // shape.
        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        c.restore();

        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        c.save();
        c.save();

        // Second shape: a rounded square spanning 0 to 297.
        path.reset();
        path.moveTo(263.54f, 0f);
        path.lineTo(33.47f, 0f);
        path.cubicTo(15.01f, 0f, 0f, 15.01f, 0f, 33.47f);
        path.lineTo(0f, 263.53f);
        path.cubicTo(0f, 281.99f, 15.01f, 297f, 33.47f, 297f);
        path.lineTo(263.53f, 297f);
        path.cubicTo(281.99f, 297f, 297f, 281.99f, 297f, 263.54f);
        path.lineTo(297f, 33.47f);
        path.cubicTo(297f, 15.01f, 281.99f, 0f, 263.54f, 0f);
        // This second contour outlines a larger cross traced in the opposite direction from the
        // square. Under the default winding fill it cuts a hole about 15 units wider on each side
        // than the first cross, leaving a gap ring around it.
        path.moveTo(267.25f, 175.6f);
        path.cubicTo(267.25f, 189.43f, 255.99f, 200.69f, 242.16f, 200.69f);
        path.lineTo(200.69f, 200.7f);
        path.lineTo(200.68f, 242.19f);
        path.cubicTo(200.68f, 256.02f, 189.42f, 267.28f, 175.59f, 267.28f);
        path.lineTo(121.39f, 267.29f);
        path.cubicTo(114.68f, 267.29f, 108.38f, 264.68f, 103.64f, 259.94f);
        path.cubicTo(98.9f, 255.2f, 96.29f, 248.9f, 96.29f, 242.19f);
        path.lineTo(96.3f, 200.72f);
        path.lineTo(54.84f, 200.72f);
        path.cubicTo(48.14f, 200.72f, 41.84f, 198.11f, 37.09f, 193.37f);
        path.cubicTo(32.35f, 188.63f, 29.74f, 182.33f, 29.74f, 175.62f);
        path.lineTo(29.75f, 121.4f);
        path.cubicTo(29.75f, 107.57f, 41.01f, 96.31f, 54.85f, 96.31f);
        path.lineTo(96.31f, 96.3f);
        path.lineTo(96.32f, 54.81f);
        path.cubicTo(96.32f, 40.98f, 107.58f, 29.72f, 121.42f, 29.72f);
        path.lineTo(175.61f, 29.71f);
        path.cubicTo(175.61f, 29.71f, 175.61f, 29.71f, 175.61f, 29.71f);
        path.cubicTo(182.31f, 29.71f, 188.62f, 32.32f, 193.36f, 37.06f);
        path.cubicTo(198.1f, 41.8f, 200.71f, 48.1f, 200.71f, 54.81f);
        path.lineTo(200.7f, 96.29f);
        path.lineTo(242.16f, 96.28f);
        path.cubicTo(248.86f, 96.28f, 255.17f, 98.89f, 259.91f, 103.64f);
        path.cubicTo(264.65f, 108.38f, 267.26f, 114.68f, 267.26f, 121.38f);
        path.lineTo(267.25f, 175.6f);
        path.transform(scaleMatrix);
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            c.drawPath(path, strokePaint);
        } else {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.restore();

        applyPaintOptions(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        c.save();

        c.restore();

        applyPaintOptions(4, 3, 1, 2, 0);


        // These last two restores pop the two outer saves made at the start, undoing the centering
        // translate so the caller's canvas state is unchanged.
        c.restore();

        applyPaintOptions();

        c.restore();
    }

    // Resets both paints, then applies each option code:
    // 0 fill color, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke color.
    private static void applyPaintOptions(Integer... options) {
        // Reset also clears the color filter and xfermode, so the tint is reapplied here and any
        // clear mode from the previous shape is dropped.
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
        // Options run in the order given, and codes not listed are ignored; code 2 reads the
        // static scale, so this must follow the scale computation in draw.
        for (int option : options) {
            switch (option) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4 * scale);
            }
        }
    }
}
