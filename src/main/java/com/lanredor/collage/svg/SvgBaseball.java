/*
 * Draws a fixed vector shape made of two filled outlines onto a Canvas, fitted into the largest
 * centred square that fits the given width and height. Each outline is built in 512-unit artwork
 * space, scaled into pixels by a matrix, and drawn either filled or, via drawStroke, as an outline
 * only. The matrix, path, paints, scale and tint filter are static, so all instances and all calls
 * share them and draws must not overlap. Paints are reset between groups by applyPaintOptions,
 * which also reapplies any tint set with setColorTint.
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

public class SvgBaseball extends Svg
{
    private static final Matrix matrix = new Matrix();

    /**
     * Written at the start of each draw and read by applyPaintOptions code 2, so the miter limit
     * always uses the scale of the current draw.
     */
    private static       float scale;

    /**
     * Fill paint draws the shapes in fill mode; strokePaint does the outline pass, transparent
     * unless isStroke supplies colorStroke.
     */
    private static final Paint  fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    private static final Path path = new Path();  // we reuse a single static path object

    /**
     * Tint applied to both paints at every applyPaintOptions; null means the artwork keeps its own
     * colours.
     */
    protected static ColorFilter cf;

    /**
     * Convenience overload with no alignment offset and add mode off; the int sizes widen to
     * float.
     */
    public void draw(Canvas canvas, int cw, int ch)
    {
        draw(canvas, cw, ch, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float cw, float ch, float alignX, float alignY, boolean isAddMode)
    {
        // Example: a 1024 by 512 target gives scaleX 2 and scaleY 1.
        float scaleX = cw / 512f;
        float scaleY = ch / 512f;

        // Taking the smaller factor keeps the whole 512 square inside the target, so for 1024 by
        // 512 scale is 1.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        applyPaintOptions();

        // save canvas
        canvas.save();

        // center artwork
        float dimensionAdjust = 512f * scale;

        // Centres the fitted square and then shifts it by the alignment; for 1024 by 512 with no
        // alignment this gives offsetX (1024 - 512) / 2 = 256 and offsetY 0.
        final float offsetX = (cw - dimensionAdjust) / 2f + alignX;
        final float offsetY = (ch - dimensionAdjust) / 2f + alignY;

        canvas.translate(offsetX, offsetY);

        // scale path coordinates
        matrix.reset();
        // The scale goes into path geometry rather than onto the canvas, so strokeSize is not
        // multiplied by it; only the later 0.58 canvas factor shrinks strokes.
        matrix.setScale(scale, scale);

        // apply defaults
        canvas.save();
        // A fully transparent stroke colour, so the stroke pass in fill mode adds nothing visible.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // Shrinks the artwork further: its x values run from about -43 to 878, which become about
        // -25 to 509 of the 512 box.
        canvas.scale(0.58f, 0.58f);
        // These three saves, with the two above, are undone one by one by the five restores that
        // follow; the counts must stay equal or the caller's canvas keeps this translate and
        // scale.
        canvas.save();
        canvas.save();
        canvas.save();

        // svg-path
        fillPaint.setColor(Color.parseColor("#000000"));

        path.reset();
        path.moveTo(447.02f, 0);
        path.cubicTo(447.52f, 6.5f, 447.72f, 13, 447.72f, 19.5f);
        path.cubicTo(447.72f, 88.9f, 420.72f, 154.1f, 371.63f, 203.2f);
        path.lineTo(293.52f, 281.3f);
        path.cubicTo(252.92f, 321.9f, 230.62f, 375.8f, 230.62f, 433.2f);
        path.cubicTo(230.62f, 490.6f, 252.92f, 544.5f, 293.52f, 585.1f);
        path.cubicTo(334.13f, 625.7f, 388.02f, 648, 445.43f, 648);
        path.cubicTo(502.82f, 648, 556.73f, 625.7f, 597.32f, 585.1f);
        path.lineTo(675.43f, 507);
        path.cubicTo(724.53f, 457.9f, 789.73f, 430.9f, 859.13f, 430.9f);
        path.cubicTo(865.63f, 430.9f, 872.02f, 431.1f, 878.43f, 431.6f);
        path.cubicTo(876.53f, 321.7f, 833.73f, 212.5f, 749.82f, 128.6f);
        path.cubicTo(666.02f, 44.8f, 556.83f, 2, 447.02f, 0);
        // Path points are given in artwork units, so the transform must come after the last
        // segment is added.
        path.transform(matrix);

        if (isAddMode)
        {
            // Clear mode erases the shape's area instead of painting it; it lasts only until the
            // next applyPaintOptions resets the paints.
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        if (isStroke)
        {
            // In stroke mode only the outline is drawn, using the caller's stroke colour and width
            // in place of the transparent default.
            strokePaint.setColor(colorStroke);          // overwrite option
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);         // stroke only
        }
        else
        {
            canvas.drawPath(path, fillPaint);           // filled
            canvas.drawPath(path, strokePaint);         // stroke
        }

        // restore canvas
        canvas.restore();

        // The reset here drops the clear transfer mode, which is why the second path sets it again
        // before drawing.
        applyPaintOptions(4, 3, 1, 2);

        // svg-path
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.save();
        // Second outline; reusing the one static path means the first must already be drawn before
        // this reset.
        path.reset();
        path.moveTo(707.23f, 538.8f);
        path.lineTo(629.13f, 616.9f);
        path.cubicTo(580.02f, 666, 514.83f, 693, 445.43f, 693);
        path.cubicTo(376.02f, 693, 310.82f, 666, 261.73f, 616.9f);
        path.cubicTo(212.63f, 567.8f, 185.63f, 502.6f, 185.63f, 433.2f);
        path.cubicTo(185.63f, 363.8f, 212.63f, 298.6f, 261.73f, 249.5f);
        path.lineTo(339.83f, 171.4f);
        path.cubicTo(380.43f, 130.8f, 402.73f, 76.9f, 402.73f, 19.5f);
        path.cubicTo(402.73f, 13.5f, 402.43f, 7.5f, 401.93f, 1.5f);
        path.cubicTo(302.23f, 9.9f, 204.83f, 52.3f, 128.63f, 128.6f);
        path.cubicTo(-42.88f, 300.1f, -42.88f, 578.2f, 128.63f, 749.8f);
        path.cubicTo(300.13f, 921.3f, 578.23f, 921.3f, 749.83f, 749.8f);
        path.cubicTo(826.03f, 673.6f, 868.43f, 576.3f, 876.93f, 476.6f);
        path.cubicTo(871.03f, 476.1f, 865.13f, 475.9f, 859.13f, 475.9f);
        path.cubicTo(801.73f, 475.9f, 747.73f, 498.2f, 707.23f, 538.8f);
        path.transform(matrix);

        if (isAddMode)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        if (isStroke)
        {
            strokePaint.setColor(colorStroke);          // overwrite option
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);         // stroke only
        }
        else
        {
            canvas.drawPath(path, fillPaint);           // filled
            canvas.drawPath(path, strokePaint);         // stroke
        }

        // restore canvas
        canvas.restore();

        // Code 0 also sets the fill colour back to opaque black after the reset.
        applyPaintOptions(4, 3, 1, 2, 0);

        // restore canvas
        canvas.restore();

        applyPaintOptions(4, 3, 1, 2);

        // svg-path
        fillPaint.setColor(Color.parseColor("#000000"));

        // restore canvas
        canvas.restore();

        applyPaintOptions(4, 3, 1, 2);

        // svg-path
        fillPaint.setColor(Color.parseColor("#000000"));

        // empty groups
        canvas.save();
        // Each save is matched straight away by a restore, so these pairs leave the save count
        // unchanged and only reset the paints.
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

        canvas.save();
        canvas.restore();

        applyPaintOptions(4, 3, 1, 2, 0);

        // restore canvas
        canvas.restore();

        // Final reset with no codes leaves both paints at defaults plus antialias, style and any
        // tint.
        applyPaintOptions();

        // restore canvas
        canvas.restore();
    }

    /**
     * Resets both shared paints, reapplies tint, antialias and fill or stroke style, then applies
     * each listed code: 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent
     * stroke. Codes other than these are ignored and order does not matter.
     */
    private static void applyPaintOptions(Integer... pos)
    {
        // cached paints
        fillPaint.reset();
        strokePaint.reset();

        // colored?
        if (cf != null)
        {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int p : pos)
        {
            switch (p)
            {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));    // svg: fill
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));       // svg: stroke
                    break;
            }
        }
    }

    /**
     * Draws the same geometry as outline only, by turning on isStroke for the duration of one draw
     * call.
     */
    @Override
    public void drawStroke(Canvas canvas, float cw, float ch, float alignX, float alignY, boolean isAddMode)
    {
        // run through already implemented draw method
        isStroke = true;
        draw(canvas, cw, ch, alignX, alignY, isAddMode);
        // isStroke is reset only when draw returns normally.
        isStroke = false;
    }

    public static void setColorTint(int color)
    {
        // SRC_IN keeps each drawn pixel's alpha but replaces its colour with the tint, so the
        // opaque black fill comes out in the given colour.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color)
    {
        // The filter is dropped for every instance from the next applyPaintOptions onward.
        cf = null;
    }
}
