/*
 * Renders a fixed vector shape, made of seven closed cubic-Bézier regions laid out in a 512 by 512
 * design box, onto an Android Canvas, scaled uniformly to fit the given width and height and
 * centred in them. Every draw entry point funnels into the six-argument draw, which scales each
 * region's path with a shared matrix and paints it either as fill plus a transparent stroke or, in
 * stroke mode, as an outline only. The paints, path, matrix, scale and tint filter are static, so
 * all instances share them and two draws must not run at the same time. Between regions
 * applyPaintFlags resets both paints and reapplies the tint.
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

public class SvgBasketball extends Svg {

    /**
     * Holds only the uniform scale and is reset on each draw; the centring offset is applied to
     * the canvas instead.
     */
    private static final Matrix matrix = new Matrix();
    /**
     * Both paints are reset by applyPaintFlags before most regions, so a setting made on them
     * outside draw does not carry into the next region.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * Written at the start of each draw and read by applyPaintFlags for flag 2, so the miter value
     * always comes from the current draw's scale.
     */
    private static float scale;
    /**
     * Null means no tint; when set, it is attached to both paints on every reset, so it affects
     * every region of every instance.
     */
    protected static ColorFilter colorFilter;

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // isStroke is an inherited flag read inside draw; it is set only for this one call and
        // cleared afterwards, so a later plain draw fills again.
        isStroke = true;
        draw(canvas, width, height, x, y, clear);
        isStroke = false;
    }

    /**
     * With SRC_IN the output takes the tint colour, masked by the alpha of what is drawn, so the
     * shape keeps its outline but changes colour; it takes effect from the next draw.
     */
    public static void setColorTint(int tintColor) {
        colorFilter = new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        // The argument is not read; later draws use the paints' own colours.
        colorFilter = null;
    }

    /**
     * Draws at the canvas origin without clear mode; the int sizes are widened to float.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // The shape fits the smaller side and is centred along the other: for width 1024 and
        // height 600, scale = min(2, 1.171875) = 1.171875, the box is 600 px square, padX = (1024
        // - 600) / 2 + x = 212 + x and padY = 0 + y.
        scale = Math.min(width / 512F, height / 512F);
        float padX = (width - scale * 512F) / 2F + x;
        float padY = (height - scale * 512F) / 2F + y;
        applyPaintFlags();
        // Matched by the restore at the end, so the caller's canvas matrix is returned unchanged
        // after the translate and scale below.
        canvas.save();
        canvas.translate(padX, padY);
        matrix.reset();
        // The matrix only scales; translation stays on the canvas, so each path is turned from
        // design units into pixels before it is painted.
        matrix.setScale(scale, scale);

        canvas.save();
        // A transparent stroke colour means the second drawPath in fill mode paints nothing
        // visible, so only the fill shows.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Scales about the box's top-left corner, so the shape grows 5% right and down and can
        // extend up to 5% past the fitted box; undone by the restore after the empty save/restore
        // pairs.
        canvas.scale(1.05f, 1.05f);

        // These four saves have no changes between them; they are unwound by the restore after the
        // first region and the three restores that follow the last region.
        canvas.save();

        canvas.save();

        canvas.save();

        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));
        // Each region repeats the same steps: reset the shared path, trace it in design units,
        // scale it in place, then paint. Without the reset, the next region would be appended to
        // the already scaled previous one and scaled a second time.
        path.reset();
        path.moveTo(264.32f, 39.49f);
        path.cubicTo(269.85f, 32.16f, 268.96f, 16.62f, 268.17f, 2.91f);
        path.cubicTo(268.14f, 2.31f, 268.11f, 1.74f, 268.08f, 1.15f);
        path.cubicTo(260.33f, 0.41f, 252.48f, 0f, 244.54f, 0f);
        path.cubicTo(214.12f, 0f, 185f, 5.61f, 158.14f, 15.77f);
        path.cubicTo(177.3f, 24.98f, 206.97f, 40.83f, 239.95f, 64.26f);
        path.cubicTo(251.2f, 54.57f, 259.69f, 45.63f, 264.32f, 39.49f);
        path.transform(matrix);

        // Paint.reset in applyPaintFlags clears any xfermode, so the inherited clear mode has to
        // be set again before every region.
        if (clear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        if (isStroke) {
            // Stroke mode replaces the transparent stroke colour with the inherited colorStroke.
            // The width is not multiplied by scale, so the outline keeps the same thickness at any
            // fitted size, apart from the 1.05 canvas scale.
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            // Fill first, then the stroke on top with the same path.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        canvas.restore();

        // Restores the stroke settings made by hand before the first region: transparent colour,
        // butt cap, miter join and the scaled miter limit; the fill colour is then set on the next
        // line.
        applyPaintFlags(4, 3, 1, 2);

        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.save();
        path.reset();
        path.moveTo(388.16f, 178.96f);
        path.cubicTo(376.12f, 180.32f, 365.96f, 182.29f, 357.27f, 185.07f);
        path.cubicTo(398.8f, 257.59f, 415.0f, 349.21f, 418.96f, 415.59f);
        path.cubicTo(460.11f, 373.66f, 486.25f, 316.98f, 488.72f, 254.19f);
        path.cubicTo(460.36f, 219.34f, 422.8f, 175.03f, 388.16f, 178.96f);
        path.transform(matrix);

        if (clear) {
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

        // Flag 0 also sets the fill colour to black, doing in the call what the explicit setColor
        // did before the previous region.
        applyPaintFlags(4, 3, 1, 2, 0);

        canvas.save();
        path.reset();
        path.moveTo(141.23f, 116.36f);
        path.cubicTo(170.42f, 110.28f, 197.84f, 95.59f, 219.7f, 80.09f);
        path.cubicTo(174.09f, 48.68f, 136.05f, 32.38f, 128.48f, 29.27f);
        path.cubicTo(81.17f, 54.85f, 43.3f, 95.61f, 21.27f, 144.99f);
        path.cubicTo(49.91f, 133.58f, 80.91f, 127.77f, 111.37f, 122.12f);
        path.cubicTo(121.22f, 120.29f, 131.41f, 118.4f, 141.23f, 116.36f);
        path.transform(matrix);

        if (clear) {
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

        applyPaintFlags(4, 3, 1, 2, 0);

        // Same reset, trace, scale and paint sequence; only the control points differ.
        canvas.save();
        path.reset();
        path.moveTo(310.17f, 123.46f);
        path.cubicTo(312.78f, 126.08f, 315.37f, 128.74f, 317.95f, 131.46f);
        path.cubicTo(327.48f, 141.45f, 336.11f, 152.38f, 344.04f, 163.95f);
        path.cubicTo(355.57f, 159.59f, 369.15f, 156.5f, 385.41f, 154.67f);
        path.cubicTo(423.72f, 150.33f, 457.78f, 180.68f, 487.02f, 214.09f);
        path.cubicTo(480.75f, 163.44f, 459.03f, 117.6f, 426.66f, 81.46f);
        path.cubicTo(409.0f, 83.58f, 389.3f, 87.19f, 369.23f, 93.18f);
        path.cubicTo(356.06f, 97.11f, 335.09f, 107.8f, 310.17f, 123.46f);
        path.transform(matrix);

        if (clear) {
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

        applyPaintFlags(4, 3, 1, 2, 0);

        canvas.save();
        path.reset();
        path.moveTo(278.01f, 249.69f);
        path.cubicTo(288.04f, 215.73f, 299.65f, 191.26f, 322.15f, 175.37f);
        path.cubicTo(315.39f, 165.67f, 308.13f, 156.58f, 300.26f, 148.31f);
        path.cubicTo(296.62f, 144.49f, 292.93f, 140.8f, 289.24f, 137.17f);
        path.cubicTo(198.97f, 198.61f, 75.33f, 311.47f, 64.09f, 409.25f);
        path.cubicTo(101.62f, 450.32f, 152.98f, 478.48f, 210.8f, 486.47f);
        path.cubicTo(231.85f, 444.55f, 251.67f, 359.34f, 263.44f, 308.67f);
        path.cubicTo(269.1f, 284.32f, 273.99f, 263.31f, 278.01f, 249.69f);
        path.transform(matrix);

        if (clear) {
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

        applyPaintFlags(4, 3, 1, 2, 0);

        canvas.save();
        path.reset();
        path.moveTo(175.67f, 195.84f);
        path.cubicTo(207.14f, 166.84f, 240.38f, 140.84f, 270.77f, 119.93f);
        path.cubicTo(260.64f, 110.97f, 250.48f, 102.71f, 240.5f, 95.13f);
        path.cubicTo(215.25f, 114.11f, 182.19f, 132.8f, 146.21f, 140.28f);
        path.cubicTo(136.13f, 142.38f, 125.81f, 144.3f, 115.84f, 146.15f);
        path.cubicTo(77.4f, 153.29f, 40.5f, 160.2f, 9.47f, 177.51f);
        path.cubicTo(3.43f, 198.79f, 0.12f, 221.21f, 0.12f, 244.42f);
        path.cubicTo(0.12f, 296.34f, 16.36f, 344.44f, 43.96f, 384.02f);
        path.cubicTo(61.84f, 313.23f, 123.17f, 244.21f, 175.67f, 195.84f);
        path.transform(matrix);

        if (clear) {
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

        applyPaintFlags(4, 3, 1, 2, 0);

        canvas.save();
        path.reset();
        path.moveTo(291.83f, 105.97f);
        path.cubicTo(320.91f, 87.44f, 345.98f, 74.62f, 362.24f, 69.76f);
        path.cubicTo(376.85f, 65.4f, 391.18f, 62.22f, 404.74f, 59.91f);
        path.cubicTo(373.39f, 32.66f, 335.06f, 13.24f, 292.76f, 4.78f);
        path.cubicTo(293.69f, 21.85f, 294.1f, 40.59f, 283.83f, 54.21f);
        path.cubicTo(278.96f, 60.67f, 270.7f, 69.54f, 259.96f, 79.16f);
        path.cubicTo(270.48f, 87.35f, 281.17f, 96.28f, 291.83f, 105.97f);
        path.transform(matrix);

        if (clear) {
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

        applyPaintFlags(4, 3, 1, 2, 0);

        // Last region; its paints were reset by the call just above, like each region after the
        // first.
        canvas.save();
        path.reset();
        path.moveTo(301.45f, 256.61f);
        path.cubicTo(297.63f, 269.54f, 292.82f, 290.23f, 287.25f, 314.2f);
        path.cubicTo(270.81f, 384.95f, 255.07f, 448.26f, 236.7f, 488.64f);
        path.cubicTo(239.3f, 488.72f, 241.91f, 488.84f, 244.54f, 488.84f);
        path.cubicTo(301.5f, 488.84f, 353.87f, 469.3f, 395.43f, 436.63f);
        path.cubicTo(393.79f, 367.17f, 377.13f, 268.92f, 335.19f, 195.99f);
        path.cubicTo(318.92f, 208.08f, 310.17f, 227.1f, 301.45f, 256.61f);
        path.transform(matrix);

        if (clear) {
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

        applyPaintFlags(4, 3, 1, 2, 0);

        // These three restores unwind the empty nested saves, bringing the save stack back to the
        // level of the 1.05 scale.
        canvas.restore();

        applyPaintFlags(4, 3, 1, 2);

        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();

        applyPaintFlags(4, 3, 1, 2);

        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();

        applyPaintFlags(4, 3, 1, 2);

        fillPaint.setColor(Color.parseColor("#000000"));

        // Each pair leaves the canvas unchanged and draws nothing; the only lasting effect is the
        // paint state left by the last reset.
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

        // Undoes the 1.05 canvas scale.
        canvas.restore();

        // Leaves both static paints free of any clear xfermode, so it does not leak into the next
        // draw of any instance.
        applyPaintFlags();
        // Removes the centring translation and returns the canvas to the caller's state.
        canvas.restore();
    }

    // Resets both paints, then applies each given style flag in order.
    private static void applyPaintFlags(Integer... flags) {
        // Reset returns each paint to its defaults, dropping colour, cap, join, miter, filter and
        // xfermode, which is why the tint is reapplied right after.
        fillPaint.reset();
        strokePaint.reset();
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        // Anti-aliasing and the fill and stroke styles are set on every call, so even a call with
        // no flags leaves both paints usable.
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Each Integer is unboxed, so a null element would throw a NullPointerException; values
        // outside 0 to 4 are skipped. Each flag touches a different property, so their order does
        // not change the result.
        for (int flag : flags) {
            switch (flag) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Uses the static scale from the draw in progress, so this call must come
                    // after the scale is computed at the start of draw.
                    strokePaint.setStrokeMiter(4 * scale);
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
}
