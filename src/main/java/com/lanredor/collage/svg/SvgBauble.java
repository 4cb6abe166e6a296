/*
 * Draws a single fixed vector shape onto a Canvas, sized to the largest square that fits the given
 * width and height and centred, with an optional alignment shift. One Path made of three subpaths
 * is built in 512-unit artwork coordinates, scaled by a matrix, and drawn filled or, through
 * drawStroke, as outline only. Matrix, path, paints, scale and tint are static and shared by every
 * instance and call, so overlapping draws would overwrite each other's state. applyPaintOptions
 * resets the paints between drawing groups and reapplies any tint from setColorTint.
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

public class SvgBauble extends Svg
{
    private static final Matrix matrix = new Matrix();

    /**
     * Set from the target size at the top of each draw; applyPaintOptions code 2 reads it to
     * derive the miter limit, so it must be assigned before that code runs.
     */
    private static       float scale;

    /**
     * fillPaint paints the shape in fill mode; strokePaint is transparent unless stroke mode gives
     * it colorStroke and strokeSize.
     */
    private static final Paint  fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    /**
     * Shared by all instances, so one draw must finish with it before another starts.
     */
    private static final Path path = new Path();  // we reuse a single static path object

    /**
     * Shared tint filter; when non-null it is copied onto both paints at each reset.
     */
    protected static ColorFilter cf;

    /**
     * Overload for integer sizes: no alignment, add mode off.
     */
    public void draw(Canvas canvas, int cw, int ch)
    {
        draw(canvas, cw, ch, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float cw, float ch, float alignX, float alignY, boolean isAddMode)
    {
        // Example: a 300 by 600 target gives scaleX about 0.586 and scaleY about 1.17.
        float scaleX = cw / 512f;
        float scaleY = ch / 512f;

        // The smaller factor wins so the 512 square fits both ways; for 300 by 600 scale is about
        // 0.586.
        scale = (scaleX < scaleY) ? scaleX : scaleY;

        applyPaintOptions();

        // save canvas
        canvas.save();

        // center artwork
        float dimensionAdjust = 512f * scale;

        // For 300 by 600, the fitted square is 300 wide, so offsetX is 0 and offsetY is (600 -
        // 300) / 2 = 150, plus any alignment.
        final float offsetX = (cw - dimensionAdjust) / 2f + alignX;
        final float offsetY = (ch - dimensionAdjust) / 2f + alignY;

        canvas.translate(offsetX, offsetY);

        // scale path coordinates
        matrix.reset();
        // Scaling the geometry instead of the canvas keeps strokeSize independent of the fit; only
        // the 1.14 canvas factor below enlarges strokes.
        matrix.setScale(scale, scale);

        // apply defaults
        canvas.save();
        // Transparent stroke colour means the stroke pass in fill mode leaves no visible mark.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit follows the current scale, e.g. 4 × 0.586 ≈ 2.34 for a 300 by 600
        // target.
        strokePaint.setStrokeMiter(4f * scale);
        // Enlarges the artwork: x from about 79 to 369 and y from 0 to about 448 become about 90
        // to 421 and 0 to 510 of the 512 box.
        canvas.scale(1.14f, 1.14f);
        canvas.save();
        canvas.save();
        // Together with the two saves above, five saved states are popped in turn by the five
        // restores below; adding or removing one without its pair leaves the translate or scale on
        // the caller's canvas.
        canvas.save();

        // svg-path
        fillPaint.setColor(Color.parseColor("#000000"));

        path.reset();
        // Outer outline; the moveTo calls further down start the other two subpaths, and all three
        // are drawn by one drawPath with the same paint.
        path.moveTo(267.86f, 164.11f);
        path.lineTo(267.86f, 140.07f);
        path.lineTo(261.39f, 140.07f);
        path.cubicTo(261.44f, 139.25f, 261.48f, 138.43f, 261.48f, 137.59f);
        path.cubicTo(261.48f, 118.75f, 247.59f, 103.09f, 229.51f, 100.32f);
        path.lineTo(229.51f, 90.38f);
        path.lineTo(234.64f, 90.38f);
        path.cubicTo(238.72f, 94.47f, 243.41f, 98.3f, 248.59f, 101.68f);
        path.cubicTo(259.59f, 108.88f, 282.14f, 114.78f, 291.92f, 99.46f);
        path.cubicTo(290.59f, 96.91f, 288.09f, 92.97f, 285.86f, 90.42f);
        path.cubicTo(284.84f, 93.6f, 266.82f, 107.57f, 236.56f, 75.4f);
        path.cubicTo(236.56f, 75.4f, 282.9f, 65.26f, 293.86f, 95.38f);
        path.cubicTo(294.93f, 90.95f, 296.69f, 86.04f, 298.42f, 81.22f);
        path.cubicTo(301.03f, 73.94f, 303.73f, 66.4f, 304.37f, 59.61f);
        path.cubicTo(305.48f, 47.86f, 299.86f, 42.07f, 294.95f, 39.27f);
        path.cubicTo(291.42f, 37.27f, 287.29f, 36.25f, 282.66f, 36.25f);
        path.cubicTo(272.4f, 36.25f, 259.33f, 41.29f, 243.81f, 51.23f);
        path.cubicTo(238.04f, 54.93f, 233.04f, 58.6f, 229.51f, 61.32f);
        path.lineTo(229.51f, 0);
        path.lineTo(218.02f, 0);
        path.lineTo(218.02f, 61.32f);
        path.cubicTo(214.49f, 58.6f, 209.49f, 54.93f, 203.72f, 51.23f);
        path.cubicTo(188.2f, 41.3f, 175.13f, 36.26f, 164.87f, 36.26f);
        path.cubicTo(160.24f, 36.26f, 156.11f, 37.27f, 152.58f, 39.28f);
        path.cubicTo(147.67f, 42.07f, 142.05f, 47.87f, 143.16f, 59.61f);
        path.cubicTo(143.8f, 66.4f, 146.5f, 73.94f, 149.11f, 81.23f);
        path.cubicTo(150.84f, 86.04f, 152.6f, 90.95f, 153.67f, 95.38f);
        path.cubicTo(164.63f, 65.26f, 210.97f, 75.4f, 210.97f, 75.4f);
        path.cubicTo(180.71f, 107.57f, 162.68f, 93.6f, 161.67f, 90.42f);
        path.cubicTo(159.43f, 92.97f, 156.94f, 96.91f, 155.61f, 99.46f);
        path.cubicTo(165.39f, 114.78f, 187.94f, 108.88f, 198.94f, 101.68f);
        path.cubicTo(204.11f, 98.3f, 208.81f, 94.47f, 212.89f, 90.38f);
        path.lineTo(218.02f, 90.38f);
        path.lineTo(218.02f, 100.32f);
        path.cubicTo(199.94f, 103.09f, 186.05f, 118.75f, 186.05f, 137.59f);
        path.cubicTo(186.05f, 138.43f, 186.09f, 139.25f, 186.14f, 140.07f);
        path.lineTo(179.67f, 140.07f);
        path.lineTo(179.67f, 164.11f);
        path.cubicTo(121.08f, 182.78f, 78.64f, 237.63f, 78.64f, 302.41f);
        path.cubicTo(78.64f, 382.56f, 143.62f, 447.53f, 223.77f, 447.53f);
        path.cubicTo(303.92f, 447.53f, 368.89f, 382.56f, 368.89f, 302.41f);
        path.cubicTo(368.89f, 237.63f, 326.45f, 182.78f, 267.86f, 164.11f);
        path.moveTo(130.92f, 314.31f);
        path.lineTo(115.95f, 315.24f);
        path.cubicTo(115.89f, 314.42f, 114.77f, 295.13f, 120.41f, 273.0f);
        path.cubicTo(128.12f, 242.76f, 144.82f, 221.82f, 168.69f, 212.45f);
        path.lineTo(174.17f, 226.42f);
        path.cubicTo(127.28f, 244.81f, 130.88f, 313.61f, 130.92f, 314.31f);
        path.moveTo(238.74f, 140.07f);
        path.lineTo(208.78f, 140.07f);
        path.cubicTo(208.65f, 139.26f, 208.56f, 138.44f, 208.56f, 137.59f);
        path.cubicTo(208.56f, 129.22f, 215.38f, 122.4f, 223.76f, 122.4f);
        path.cubicTo(232.14f, 122.4f, 238.96f, 129.22f, 238.96f, 137.59f);
        path.cubicTo(238.96f, 138.44f, 238.88f, 139.26f, 238.74f, 140.07f);
        // Coordinates are in artwork units until this transform, so any new segment must be added
        // before it.
        path.transform(matrix);

        if (isAddMode)
        {
            // Clear mode erases where the shape would paint, until applyPaintOptions next resets
            // the paints.
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        if (isStroke)
        {
            // Stroke mode skips the fill and draws only the outline in the caller's colour and
            // width.
            strokePaint.setColor(colorStroke);          // overwrite option
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);         // stroke only
        }
        else
        {
            // Fill mode draws the black fill, then the transparent default stroke.
            canvas.drawPath(path, fillPaint);           // filled
            canvas.drawPath(path, strokePaint);         // stroke
        }

        // restore canvas
        canvas.restore();

        // Resets the paints, which drops any clear transfer mode set above.
        applyPaintOptions(4, 3, 1, 2);

        // svg-path
        fillPaint.setColor(Color.parseColor("#000000"));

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
        // Balanced save and restore pairs with nothing drawn between them; they keep the save
        // count unchanged while the paints are reset each time.
        canvas.restore();

        // Code 0 restores the opaque black fill after the reset.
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

        // A final reset with no codes leaves the shared paints with only antialias, style and tint
        // set.
        applyPaintOptions();

        // restore canvas
        canvas.restore();
    }

    /**
     * Resets both paints, then sets the tint if any, antialias and the fill or stroke style; each
     * code in pos then applies one attribute: 0 black fill, 1 miter join, 2 miter limit from
     * scale, 3 butt cap, 4 transparent stroke. Unknown codes fall through the switch unchanged,
     * and repeated codes just reapply the same value.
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
     * Reuses draw for outline-only output by setting isStroke around a single call.
     */
    @Override
    public void drawStroke(Canvas canvas, float cw, float ch, float alignX, float alignY, boolean isAddMode)
    {
        // run through already implemented draw method
        isStroke = true;
        draw(canvas, cw, ch, alignX, alignY, isAddMode);
        // If draw throws, this line is skipped and isStroke stays true.
        isStroke = false;
    }

    public static void setColorTint(int color)
    {
        // SRC_IN swaps every drawn colour for the tint while keeping its alpha, so the black fill
        // takes the tint and the transparent stroke stays transparent.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color)
    {
        // The tint is removed for all instances from the next paint reset onward.
        cf = null;
    }
}
