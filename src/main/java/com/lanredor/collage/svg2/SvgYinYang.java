/*
 * Draws a two-part vector emblem (an outer shape with a small circular hole, then a second small
 * circle), scaled to fit and centred in a given box. The emblem can be filled, stroked, or drawn
 * with a clear transfer mode. All drawing objects and the current scale are static, so every
 * instance shares them and each draw overwrites them. draw computes the scale first, then rebuilds
 * each path in raw coordinates and maps it through the matrix. configurePaints wipes and
 * re-applies paint settings between the stages, so any per-stage settings (clear mode, stroke
 * colour and width) must be set again after each call.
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

public class SvgYinYang extends Svg {

    /**
     * Shared by every instance and picked up the next time configurePaints runs, so a tint change
     * affects the next draw of any instance.
     */
    protected static ColorFilter colorFilter;
    /**
     * Written at the start of each draw and read by configurePaints for the miter limit; before
     * the first draw it is 0, so the miter would be 0.
     */
    private static float scale;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    /**
     * SRC_IN keeps the alpha of each drawn pixel and replaces its colour with the tint, so the
     * emblem takes one flat colour.
     */
    public static void setColorTint(int color) {
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint() {
        colorFilter = null;
    }

    /**
     * Convenience overload with no offset and no clearing.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void drawStroke(Canvas canvas, float width, float height,
                           float dx, float dy, boolean clear) {
        // The flag is read inside draw to choose the stroke-only branch, and is reset afterwards
        // so later fill draws are unaffected.
        isStroke = true;
        draw(canvas, width, height, dx, dy, clear);
        isStroke = false;
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean clear) {
        float frameWidth = 516;
        float frameHeight = 512;
        // Fits the 516x512 frame inside the box while keeping its aspect ratio, e.g. width 258 and
        // height 512 give scale min(0.5, 1.0) = 0.5.
        scale = Math.min(width / frameWidth, height / frameHeight);
        // Centres the scaled frame; with the example above X = (258 - 258) / 2 = 0 and Y = (512 -
        // 256) / 2 = 128.
        float Translate_X = (width - frameWidth * scale) / 2;
        float Translate_Y = (height - frameHeight * scale) / 2;
        configurePaints();
        canvas.save();
        canvas.translate(Translate_X + dx, Translate_Y + dy);//<=== 功能：控制位移.
        matrix.reset();
        // The raw path spans about 0 to 296 units and 296 x 1.73 is about 512, so this maps the
        // path onto the frame before the fit scale is applied.
        matrix.setScale(1.73f * scale, 1.73f * scale);// <=== 比例.

        canvas.save();
        // In fill mode the extra stroke pass uses this fully transparent colour, so it adds
        // nothing visible under the default transfer mode.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT); //线条末端的样式
        strokePaint.setStrokeJoin(Paint.Join.MITER);//线条的拐角样式
        strokePaint.setStrokeMiter(scale * 4);
        canvas.save();

        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // First path: the outer outline, an inner curved region cut out of it, and a
        // 20-unit-radius circle centred at (78, 148.09).
        path.moveTo(296.05f, 147.96f);
        path.cubicTo(296.05f, 147.86f, 296.05f, 147.77f, 296.05f, 147.68f);
        path.cubicTo(295.82f, 66.26f, 229.54f, 0f, 148.1f, 0f);
        path.cubicTo(109.55f, 0f, 73.06f, 14.63f, 45.34f, 41.4f);
        path.cubicTo(17.7f, 68.09f, 1.68f, 104.04f, 0.24f, 142.04f);
        path.lineTo(0.26f, 142.04f);
        path.cubicTo(0.1f, 144.04f, 0.02f, 146.25f, 0.02f, 148.03f);
        path.cubicTo(0.02f, 149.73f, 0.21f, 154.11f, 0.22f, 154.36f);
        path.cubicTo(1.82f, 192.56f, 17.91f, 228.23f, 45.53f, 254.78f);
        path.cubicTo(73.23f, 281.42f, 109.65f, 296.08f, 148.08f, 296.08f);
        path.cubicTo(229.52f, 296.08f, 295.9f, 229.83f, 296.06f, 148.38f);
        path.cubicTo(296.06f, 148.25f, 296.06f, 148.1f, 296.05f, 147.96f);
        path.moveTo(148.08f, 280.09f);
        path.cubicTo(113.8f, 280.09f, 81.32f, 267.01f, 56.62f, 243.26f);
        path.cubicTo(46.81f, 233.83f, 38.63f, 223.11f, 32.25f, 211.47f);
        path.cubicTo(39.73f, 216.9f, 48.08f, 220.93f, 56.92f, 223.4f);
        path.cubicTo(56.9f, 223.39f, 56.88f, 223.38f, 56.86f, 223.36f);
        path.cubicTo(63.7f, 225.29f, 70.83f, 226.3f, 78.08f, 226.3f);
        path.cubicTo(98.46f, 226.3f, 117.74f, 218.49f, 132.37f, 204.31f);
        path.cubicTo(146.96f, 190.18f, 155.38f, 171.22f, 156.08f, 150.94f);
        path.cubicTo(156.12f, 145.84f, 156.09f, 145.84f, 156.09f, 145.93f);
        path.lineTo(156.09f, 145.81f);
        path.cubicTo(157.37f, 112.35f, 184.36f, 86.17f, 217.87f, 86.17f);
        path.cubicTo(252.06f, 86.17f, 279.71f, 113.92f, 279.71f, 148.11f);
        path.cubicTo(279.71f, 148.11f, 279.71f, 148.11f, 279.71f, 148.11f);
        path.cubicTo(279.71f, 148.17f, 279.89f, 148.46f, 279.89f, 148.58f);
        path.cubicTo(279.59f, 221.08f, 220.61f, 280.09f, 148.08f, 280.09f);
        path.moveTo(98.0f, 148.09f);
        path.cubicTo(98.0f, 159.12f, 89.03f, 168.09f, 78.0f, 168.09f);
        path.cubicTo(66.97f, 168.09f, 58.0f, 159.12f, 58.0f, 148.09f);
        path.cubicTo(58.0f, 137.06f, 66.97f, 128.09f, 78.0f, 128.09f);
        path.cubicTo(89.03f, 128.09f, 98.0f, 137.06f, 98.0f, 148.09f);
        // The transform is applied to the path rather than to the canvas, so strokeSize stays in
        // canvas pixels and is not scaled.
        path.transform(matrix);
        //剪切操作
        if (clear) {
            // Must be set after configurePaints, because paint reset drops the transfer mode; the
            // same applies for the second path.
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

        // Resets both paints, discarding the clear mode and any stroke colour and width from the
        // first path.
        configurePaints(4, 3, 1, 2);

        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.save();
        path.reset();
        // Second path: a 20-unit-radius circle centred at (218, 148.09), which mirrors the circle
        // in the first path.
        path.moveTo(218.0f, 128.09f);
        path.cubicTo(206.97f, 128.09f, 198.0f, 137.06f, 198.0f, 148.09f);
        path.cubicTo(198.0f, 159.12f, 206.97f, 168.09f, 218.0f, 168.09f);
        path.cubicTo(229.03f, 168.09f, 238.0f, 159.12f, 238.0f, 148.09f);
        path.cubicTo(238.0f, 137.06f, 229.03f, 128.09f, 218.0f, 128.09f);
        path.transform(matrix);
        //剪切操作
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

        // Restores a black fill before the restore that closes the save made after the stroke
        // setup.
        configurePaints(4, 3, 1, 2, 0);
        canvas.restore();
        configurePaints(4, 3, 1, 2);

        fillPaint.setColor(Color.parseColor("#000000"));

        // The following save and restore pairs draw nothing; each pair only re-runs the paint
        // reset, leaving the paints in the same default state.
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

        // Together with the last restore, balances the two outer saves, undoing the translation so
        // the caller's canvas state is left unchanged.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    /**
     * Each status code applies one setting, in the order given: 0 black fill, 1 miter join, 2
     * miter limit of scale x 4, 3 butt cap, 4 transparent stroke colour; unknown codes are
     * ignored.
     */
    private static void configurePaints(Integer... status) {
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

        for (Integer num : status) {
            switch (num) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(scale * 4);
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
