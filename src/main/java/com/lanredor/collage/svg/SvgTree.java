/*
 * Renders one fixed black vector shape onto a Canvas. The shape is a single path with several
 * contours, fitted into a 512-unit square that is centred in the requested area and shifted by x
 * and y. draw picks a uniform scale, resets the paints through configurePaints and applies that
 * scale to the path with a Matrix. It then shrinks the canvas by a further 0.87 and draws either a
 * fill plus a transparent stroke, or, while drawStroke has set isStroke, only an outline. All
 * paints, the path, the matrix and the scale are static, so every instance shares them and each
 * call overwrites the state the previous call left.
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

public class SvgTree extends Svg {
    /**
     * Fit factor from the latest draw call; configurePaints reads it for the miter limit, so draw
     * must assign it before any flag-2 reset.
     */
    private static float scale;
    /**
     * Holds only the uniform fit scale; it is rebuilt on each draw and applied to the path.
     */
    private static final Matrix matrix = new Matrix();
    /**
     * Tint shared by all instances; it takes effect only when configurePaints next rebuilds the
     * paints.
     */
    protected static ColorFilter colorFilter;
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();

    /**
     * Reused for the single shape, so draw needs reset() before adding contours.
     */
    private static final Path path = new Path();

    /**
     * isStroke is cleared after the call, so later plain draw calls fill again.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        isStroke = true;
        draw(canvas, width, height, x, y, clear);
        isStroke = false;
    }

    /**
     * SRC_IN keeps the drawn pixels' alpha but replaces their colour with the tint, so the black
     * fill takes the tint colour and the fully transparent stroke stays invisible.
     */
    public static void setColorTint(int color) {
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * From the next configurePaints on, paints carry no colour filter.
     */
    public static void clearColorTint(int color) {
        colorFilter = null;
    }

    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float x, float y, boolean clear) {
        // Example: width 1024, height 512 gives scaleX 2 and scaleY 1, so scale is 1 and the
        // smaller side decides the fit.
        float scaleX = width / 512.f;
        float scaleY = height / 512.f;
        scale = (scaleX < scaleY) ? scaleX : scaleY;
        // Runs after scale is set and wipes any clear transfer mode left on the shared paints by a
        // previous call.
        configurePaints();
        canvas.save();
        // Centres the fitted square. With the numbers above, the offsets are (1024 - 512) / 2 =
        // 256 on x and 0 on y, before x and y are added.
        canvas.translate((width - scale * 512.f) / 2 + x, (height - scale * 512.f) / 2 + y);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        // Fully transparent stroke colour, so the stroke pass in fill mode leaves no visible
        // pixels.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.000000f * scale);
        // Applied on top of the fit scale. Source coordinates reach about 590 on y, and 590 × 0.87
        // ≈ 513, so the shape stays close to the 512 box.
        canvas.scale(0.870000f,0.870000f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Coordinates are in source units; the matrix transform below converts them to canvas
        // units.
        path.moveTo(537.80f, 174.69f);
        path.cubicTo(537.80f, 129.92f, 503.83f, 93.09f, 460.25f, 88.57f);
        path.cubicTo(448.02f, 55.59f, 416.37f, 32.03f, 379.12f, 32.03f);
        path.cubicTo(362.82f, 32.03f, 347.62f, 36.62f, 334.61f, 44.46f);
        path.cubicTo(319.81f, 17.95f, 291.51f, 0.00f, 258.99f, 0.00f);
        path.cubicTo(215.87f, 0.00f, 180.21f, 31.56f, 173.60f, 72.81f);
        path.cubicTo(170.08f, 72.38f, 166.52f, 72.08f, 162.89f, 72.08f);
        path.cubicTo(115.07f, 72.08f, 76.29f, 110.85f, 76.29f, 158.68f);
        path.cubicTo(76.29f, 161.02f, 76.46f, 163.32f, 76.64f, 165.61f);
        path.cubicTo(52.39f, 180.96f, 36.25f, 207.95f, 36.25f, 238.77f);
        path.cubicTo(36.25f, 266.01f, 48.86f, 290.28f, 68.52f, 306.15f);
        path.cubicTo(68.44f, 307.71f, 68.29f, 309.26f, 68.29f, 310.84f);
        path.cubicTo(68.29f, 358.66f, 107.05f, 397.44f, 154.88f, 397.44f);
        path.cubicTo(169.22f, 397.44f, 182.70f, 393.90f, 194.61f, 387.74f);
        path.cubicTo(211.10f, 399.59f, 234.72f, 414.41f, 246.16f, 411.46f);
        path.cubicTo(246.16f, 411.46f, 250.41f, 477.36f, 249.49f, 494.10f);
        path.cubicTo(247.74f, 525.94f, 238.19f, 561.39f, 231.47f, 590.07f);
        path.lineTo(335.59f, 590.07f);
        path.cubicTo(335.59f, 590.07f, 320.24f, 526.12f, 319.57f, 504.77f);
        path.cubicTo(318.90f, 483.41f, 326.24f, 444.09f, 326.24f, 444.09f);
        path.lineTo(362.36f, 406.73f);
        path.cubicTo(376.26f, 416.24f, 393.06f, 421.64f, 411.17f, 421.64f);
        path.cubicTo(455.94f, 421.64f, 492.77f, 387.58f, 497.29f, 344.00f);
        path.cubicTo(530.27f, 331.77f, 553.82f, 300.03f, 553.82f, 262.79f);
        path.cubicTo(553.82f, 240.79f, 545.56f, 220.79f, 532.06f, 205.51f);
        path.cubicTo(535.71f, 195.93f, 537.80f, 185.56f, 537.80f, 174.69f);
        // Starts another contour of the same path, which is filled and stroked together with the
        // outline above.
        path.moveTo(214.61f, 373.44f);
        path.cubicTo(221.55f, 366.82f, 227.38f, 359.07f, 231.82f, 350.48f);
        path.lineTo(248.82f, 386.10f);
        path.cubicTo(248.82f, 386.10f, 239.57f, 390.18f, 214.61f, 373.44f);
        path.moveTo(278.18f, 395.44f);
        path.cubicTo(269.38f, 397.03f, 254.40f, 369.94f, 243.77f, 347.92f);
        path.cubicTo(255.56f, 353.94f, 268.87f, 357.40f, 283.02f, 357.40f);
        path.cubicTo(286.66f, 357.40f, 290.22f, 357.10f, 293.74f, 356.66f);
        path.cubicTo(291.01f, 374.29f, 286.19f, 393.98f, 278.18f, 395.44f);
        path.moveTo(315.56f, 412.77f);
        path.cubicTo(295.21f, 418.43f, 307.40f, 376.27f, 313.23f, 351.87f);
        path.cubicTo(317.45f, 350.30f, 321.53f, 348.46f, 325.41f, 346.27f);
        path.cubicTo(327.75f, 364.05f, 335.48f, 380.10f, 346.93f, 392.79f);
        path.cubicTo(337.01f, 401.60f, 325.59f, 409.99f, 315.56f, 412.77f);
        // The scale is applied to the path geometry rather than the canvas, so the 0.87 canvas
        // scale still shrinks stroke widths. An inherited strokeSize of 10 draws about 8.7 pixels
        // wide.
        path.transform(matrix);
        // Set per path because every configurePaints reset discards the transfer mode.
        if (clear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Outline only, in the inherited stroke colour and width; the fill is skipped.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        // Ends the innermost save; the reset that follows restores the default stroke settings and
        // black fill.
        canvas.restore();
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        // Each save/restore pair leaves the matrix and clip unchanged; only the configurePaints
        // calls between them alter state.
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
        // Together with the restore below, this balances the four saves, so the caller's canvas
        // matrix and clip come back unchanged.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    /**
     * Resets both shared paints, reapplies any tint, anti-aliasing and the fill or stroke styles,
     * then applies each flag in order. Unknown numbers are ignored.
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
                    // Uses the static scale from the latest draw, so the limit follows the current
                    // fit factor.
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
