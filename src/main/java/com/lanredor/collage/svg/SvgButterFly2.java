/*
 * Draws a fixed black butterfly outline, defined in a 512x512 coordinate space, onto an Android
 * Canvas, centered and scaled to fit the view while keeping its aspect ratio. The draw method
 * computes the fit scale, rebuilds one shared Path from hard-coded cubic curves, and paints it as
 * a fill or as a stroke. drawStroke flips the inherited isStroke flag around a draw call to pick
 * the stroke branch. All drawing state is held in static fields, so every instance shares one
 * matrix, path, pair of paints, scale and tint. configurePaints rebuilds both paints from scratch
 * before each use, so any tint from setColorTint takes effect on the next draw.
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

public class SvgButterFly2 extends Svg
{
    /**
     * Reset and rescaled on every draw, so nothing carries over between calls.
     */
    private final static Matrix matrix = new Matrix();
    /**
     * Shared by all instances; configurePaints resets it, so settings made outside draw do not
     * persist into the next draw.
     */
    private final static Paint   fillPaint = new Paint();
    private final static Paint   strokePaint = new Paint();
    private final static Path    path = new Path();
    /**
     * Written by draw before configurePaints runs, because option code 2 reads it to scale the
     * miter limit.
     */
    private static float scale;
    /**
     * Null means no tint; when set, configurePaints attaches it to both paints.
     */
    protected static ColorFilter cf;


    /**
     * Stroke mode is signalled only through the inherited isStroke field, which is reset to false
     * after the call; if draw throws, the flag stays true.
     */
    @Override
    public void drawStroke(Canvas c, float viewWidth, float viewHeight, float offsetX, float offsetY, boolean clear)
    {
        isStroke = true;
        draw(c, viewWidth, viewHeight, offsetX, offsetY, clear);
        isStroke = false;
    }


    /**
     * SRC_IN keeps the alpha of what is drawn and replaces its color with the given color, so the
     * shape keeps its outline and coverage but takes the tint. The field is static, so the tint
     * applies to every instance.
     */
    public static void setColorTint(int color)
    {
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * The color argument is not read; clearing only nulls the shared filter.
     */
    public static void clearColorTint(int color)
    {
        cf = null;
    }

    /**
     * Convenience overload with no offset and no clearing.
     */
    public void draw(Canvas c, int viewWidth, int viewHeight)
    {
        draw(c, viewWidth, viewHeight, 0, 0, false);
    }


    @Override
    public void draw(Canvas c, float viewWidth, float viewHeight, float offsetX, float offsetY, boolean clear)
    {
        // Fit the 512x512 viewport into the view, keeping the aspect ratio
        float scaleW = viewWidth / (float)512;
        // The smaller ratio wins so the whole 512 square fits; e.g. a 1024x512 view gives scaleW 2
        // and scaleH 1, so scale is 1.
        float scaleH = viewHeight / (float)512;

        scale = scaleW < scaleH ? scaleW : scaleH;

        // Runs after scale is set, since option 2 reads it; with no options this only resets the
        // paints, reapplies the tint, anti-aliasing and the fill and stroke styles.
        configurePaints();

        c.save();
        // Centers the scaled square; for the 1024x512 example, cX is (1024 - 512) / 2 = 256 and cY
        // is 0.
        float cX = (viewWidth - (512 * scale)) / 2;
        float cY = (viewHeight - (512 * scale)) / 2;

        // Applied before the 0.89 scale below, so the centering and the caller's offsets are not
        // shrunk by it.
        c.translate(cX + offsetX, cY + offsetY);
        matrix.reset();
        matrix.setScale(scale, scale);

        c.save();
        // Fully transparent, so in the fill branch the second stroke pass leaves no visible mark.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);

        // Path coordinates reach x = 577.23, slightly beyond 512; the canvas scale maps that to
        // about 513.7 units before the matrix scale, so the drawn size is scale times 0.89.
        c.scale(0.89f, 0.89f);
        // These three saves pair with the restores further down; the method makes five saves and
        // five restores, leaving the canvas as it was on entry.
        c.save();
        c.save();
        c.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // Rebuilt from scratch on every call, because transform below rewrites the coordinates in
        // place and would otherwise compound the scale.
        path.reset();
        // The main outline: one closed run of cubic curves that finishes at its own starting point
        // without an explicit close.
        path.moveTo(577.23f, 65.05f);
        path.cubicTo(573.65f, 68.84f, 570.38f, 72.17f, 567.27f, 75.64f);
        path.cubicTo(547.08f, 98.23f, 522.88f, 114.5f, 492.82f, 120.11f);
        path.cubicTo(476.46f, 123.16f, 459.58f, 123.35f, 443.08f, 125.81f);
        path.cubicTo(387.88f, 134.06f, 350.29f, 163.41f, 333.82f, 217.91f);
        path.cubicTo(329.53f, 232.10f, 324.96f, 246.30f, 319.12f, 259.89f);
        path.cubicTo(314.19f, 271.36f, 307.22f, 281.96f, 300.79f, 293.62f);
        path.cubicTo(297.46f, 289.33f, 295.37f, 286.64f, 293.20f, 283.86f);
        path.cubicTo(295.82f, 278.28f, 297.06f, 272.95f, 292.85f, 268.26f);
        path.cubicTo(292.56f, 253.77f, 294.72f, 239.48f, 299.08f, 225.94f);
        path.cubicTo(302.72f, 216.45f, 307.43f, 207.39f, 313.52f, 198.93f);
        path.cubicTo(319.22f, 191.00f, 327.37f, 184.82f, 334.43f, 177.86f);
        path.cubicTo(338.98f, 173.38f, 344.31f, 169.39f, 345.41f, 161.29f);
        path.cubicTo(338.73f, 161.43f, 334.96f, 164.56f, 331.87f, 168.51f);
        path.cubicTo(306.50f, 192.16f, 291.43f, 224.99f, 289.79f, 259.39f);
        path.cubicTo(289.76f, 259.34f, 289.74f, 259.29f, 289.72f, 259.23f);
        path.cubicTo(286.46f, 228.11f, 272.43f, 198.87f, 250.19f, 176.90f);
        path.cubicTo(249.22f, 175.34f, 248.26f, 173.77f, 247.29f, 172.22f);
        path.cubicTo(243.75f, 166.60f, 239.81f, 161.70f, 231.66f, 162.44f);
        path.cubicTo(232.82f, 166.32f, 234.30f, 169.98f, 236.90f, 172.48f);
        path.cubicTo(241.60f, 177.00f, 247.41f, 180.39f, 251.98f, 185.02f);
        path.cubicTo(271.56f, 204.86f, 280.12f, 230.11f, 286.13f, 256.51f);
        path.cubicTo(286.18f, 256.72f, 286.22f, 256.93f, 286.27f, 257.14f);
        path.cubicTo(286.58f, 259.61f, 286.81f, 262.11f, 286.98f, 264.61f);
        path.cubicTo(286.53f, 266.13f, 285.50f, 267.58f, 283.44f, 268.94f);
        path.cubicTo(281.59f, 270.16f, 280.55f, 275.37f, 281.58f, 277.66f);
        path.cubicTo(284.56f, 284.30f, 280.61f, 287.52f, 276.67f, 292.10f);
        path.cubicTo(274.27f, 288.63f, 272.24f, 285.89f, 270.40f, 283.03f);
        path.cubicTo(257.20f, 262.48f, 249.84f, 239.54f, 242.97f, 216.35f);
        path.cubicTo(235.98f, 192.71f, 223.97f, 172.07f, 204.95f, 155.94f);
        path.cubicTo(180.01f, 134.78f, 150.41f, 125.22f, 118.42f, 124.27f);
        path.cubicTo(72.73f, 122.90f, 34.99f, 106.28f, 5.81f, 70.82f);
        path.cubicTo(4.15f, 68.80f, 1.95f, 67.21f, 0f, 65.42f);
        path.cubicTo(4.77f, 100.18f, 17.41f, 130.62f, 42.07f, 155.32f);
        path.cubicTo(27.39f, 163.84f, 25.80f, 171.27f, 35.35f, 184.51f);
        path.cubicTo(37.98f, 188.15f, 40.84f, 191.77f, 44.20f, 194.70f);
        path.cubicTo(50.89f, 200.54f, 58.01f, 205.91f, 64.94f, 211.46f);
        path.cubicTo(56.39f, 218.40f, 55.32f, 223.65f, 63.20f, 231.74f);
        path.cubicTo(72.16f, 240.95f, 82.40f, 248.91f, 92.31f, 257.61f);
        path.cubicTo(87.57f, 267.24f, 88.96f, 273.46f, 99.44f, 279.78f);
        path.cubicTo(105.49f, 283.42f, 112.28f, 287.31f, 119.04f, 287.96f);
        path.cubicTo(137.69f, 289.77f, 156.50f, 290.66f, 175.24f, 290.55f);
        path.cubicTo(195.70f, 290.42f, 215.86f, 291.59f, 235.66f, 297.11f);
        path.cubicTo(232.03f, 297.51f, 228.44f, 297.26f, 224.85f, 297.11f);
        path.cubicTo(202.93f, 296.22f, 181.40f, 298.28f, 160.57f, 305.60f);
        path.cubicTo(123.09f, 318.75f, 102.46f, 348.33f, 104.50f, 386.00f);
        path.cubicTo(105.27f, 400.34f, 113.13f, 405.84f, 126.94f, 401.72f);
        path.cubicTo(128.84f, 401.15f, 130.77f, 400.71f, 131.53f, 400.51f);
        path.cubicTo(133.29f, 409.42f, 133.78f, 418.36f, 136.92f, 426.23f);
        path.cubicTo(141.28f, 437.16f, 150.56f, 434.30f, 157.46f, 431.41f);
        path.cubicTo(161.00f, 438.22f, 162.74f, 446.63f, 167.78f, 449.85f);
        path.cubicTo(173.14f, 453.27f, 181.64f, 451.77f, 189.65f, 452.50f);
        path.cubicTo(186.35f, 470.03f, 180.60f, 486.50f, 165.52f, 497.95f);
        path.cubicTo(159.25f, 502.72f, 151.95f, 504.56f, 143.06f, 500.75f);
        path.cubicTo(145.22f, 499.45f, 146.63f, 498.82f, 147.78f, 497.87f);
        path.cubicTo(152.32f, 494.13f, 153.49f, 489.43f, 150.25f, 484.48f);
        path.cubicTo(146.99f, 479.49f, 142.00f, 479.01f, 136.87f, 481.32f);
        path.cubicTo(131.49f, 483.73f, 128.78f, 491.33f, 130.66f, 497.85f);
        path.cubicTo(133.60f, 508.11f, 143.56f, 514.83f, 154.05f, 512.03f);
        path.cubicTo(161.84f, 509.94f, 169.68f, 506.63f, 176.39f, 502.19f);
        path.cubicTo(209.89f, 480.02f, 228.00f, 447.66f, 236.84f, 409.23f);
        path.cubicTo(243.02f, 382.33f, 249.64f, 355.48f, 263.42f, 331.22f);
        path.cubicTo(267.04f, 324.86f, 272.55f, 319.57f, 277.70f, 313.15f);
        path.cubicTo(282.38f, 321.18f, 284.85f, 327.01f, 280.05f, 333.58f);
        path.cubicTo(278.75f, 335.38f, 278.16f, 338.14f, 278.23f, 340.42f);
        path.cubicTo(278.79f, 356.79f, 279.13f, 373.19f, 280.58f, 389.48f);
        path.cubicTo(281.05f, 394.75f, 284.62f, 399.75f, 287.49f, 406.58f);
        path.cubicTo(290.23f, 402.82f, 291.87f, 401.34f, 292.56f, 399.50f);
        path.cubicTo(300.78f, 377.80f, 302.36f, 355.34f, 295.92f, 333.26f);
        path.cubicTo(293.67f, 325.56f, 295.13f, 320.50f, 298.79f, 312.34f);
        path.cubicTo(304.29f, 318.95f, 310.11f, 323.92f, 313.32f, 330.22f);
        path.cubicTo(319.43f, 342.22f, 324.99f, 354.67f, 329.07f, 367.48f);
        path.cubicTo(335.18f, 386.65f, 339.32f, 406.43f, 345.17f, 425.69f);
        path.cubicTo(355.25f, 458.85f, 374.33f, 485.67f, 403.98f, 504.17f);
        path.cubicTo(410.14f, 508.01f, 417.39f, 510.86f, 424.51f, 512.24f);
        path.cubicTo(438.41f, 514.96f, 451.64f, 500.09f, 445.98f, 488.22f);
        path.cubicTo(444.23f, 484.54f, 438.82f, 481.47f, 434.56f, 480.56f);
        path.cubicTo(432.26f, 480.07f, 427.66f, 484.19f, 426.24f, 487.23f);
        path.cubicTo(423.96f, 492.14f, 426.45f, 496.41f, 431.54f, 498.83f);
        path.cubicTo(432.28f, 499.18f, 432.73f, 500.12f, 433.48f, 500.96f);
        path.cubicTo(412.61f, 507.65f, 385.49f, 477.08f, 388.95f, 451.58f);
        path.cubicTo(411.43f, 452.96f, 411.56f, 455.90f, 418.82f, 431.09f);
        path.cubicTo(434.76f, 436.45f, 442.15f, 431.87f, 443.96f, 415.13f);
        path.cubicTo(444.49f, 410.26f, 444.04f, 405.29f, 444.04f, 399.76f);
        path.cubicTo(446.74f, 400.60f, 448.48f, 401.16f, 450.22f, 401.68f);
        path.cubicTo(464.44f, 405.95f, 473.14f, 400.30f, 472.54f, 385.40f);
        path.cubicTo(472.06f, 373.66f, 470.88f, 361.29f, 466.71f, 350.47f);
        path.cubicTo(455.29f, 320.81f, 430.28f, 306.95f, 400.91f, 301.35f);
        path.cubicTo(381.56f, 297.65f, 361.55f, 297.39f, 342.75f, 295.67f);
        path.cubicTo(352.02f, 294.36f, 362.59f, 291.90f, 373.22f, 291.56f);
        path.cubicTo(393.88f, 290.90f, 414.58f, 291.64f, 435.25f, 291.38f);
        path.cubicTo(450.29f, 291.20f, 464.83f, 288.42f, 477.73f, 280.05f);
        path.cubicTo(488.17f, 273.28f, 489.83f, 267.28f, 484.55f, 256.26f);
        path.cubicTo(489.11f, 253.15f, 493.85f, 250.24f, 498.23f, 246.85f);
        path.cubicTo(502.83f, 243.28f, 507.67f, 239.74f, 511.32f, 235.30f);
        path.cubicTo(514.71f, 231.17f, 518.01f, 226.07f, 518.79f, 221.01f);
        path.cubicTo(519.27f, 217.88f, 514.96f, 214.02f, 512.75f, 210.41f);
        path.cubicTo(525.56f, 202.60f, 537.41f, 193.28f, 545.09f, 179.74f);
        path.cubicTo(550.92f, 169.47f, 548.52f, 162.52f, 537.97f, 157.15f);
        path.cubicTo(537.28f, 156.80f, 536.71f, 156.23f, 536.11f, 155.69f);
        path.cubicTo(537.77f, 153.90f, 539.14f, 151.88f, 540.18f, 149.72f);
        path.cubicTo(563.29f, 119.58f, 580.89f, 80.48f, 577.23f, 65.05f);
        // A second, very small subpath added to the same Path, so it is filled and stroked
        // together with the main outline.
        path.moveTo(174.95f, 445.03f);
        path.cubicTo(175.26f, 444.95f, 175.57f, 444.85f, 175.88f, 444.73f);
        path.cubicTo(176.53f, 445.10f, 177.20f, 445.46f, 177.88f, 445.79f);
        path.cubicTo(176.90f, 445.68f, 175.92f, 445.43f, 174.95f, 445.03f);
        // Scales the coordinates by scale; the canvas already carries the translation and the 0.89
        // factor.
        path.transform(matrix);

        // Clear mode makes both paints erase pixels under the shape; configurePaints later resets
        // the paints, so it lasts only for this drawing.
        if (clear)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Stroke mode draws only the outline with the inherited stroke color and width; otherwise
        // the shape is filled and then stroked with the transparent stroke paint.
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            c.drawPath(path, strokePaint);
        } else
        {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }
        c.restore();

        // After each restore the paints are rebuilt with transparent stroke color, butt cap, miter
        // join and a miter limit of 4 times scale, with the fill set back to black.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.save();
        c.restore();
        // Each repetition rebuilds the paints and makes an empty save/restore pair, which leaves
        // the canvas state unchanged.
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.restore();
        // Leaves the shared paints in their base state, with no options, for the next user.
        configurePaints();
        c.restore();
    }


    /**
     * Resets both paints so no color, xfermode or width survives from an earlier draw, then
     * applies the option codes in the order given. Codes outside 0 to 4 match no case and are
     * ignored, and an empty call yields only the base setup.
     */
    private static void configurePaints(Integer... options)
    {
        fillPaint.reset();
        strokePaint.reset();

        // Read on every call, so a tint set between draws applies from the next draw.
        if (cf != null)
        {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Option codes: 0 fill color, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke color
        for (Integer option : options)
        {
            switch (option)
            {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Uses the static scale from the most recent draw, so the miter limit grows
                    // with the drawn size; e.g. scale 2 gives a limit of 8.
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    // Alpha 0 makes the stroke invisible until drawStroke's branch sets the
                    // inherited stroke color.
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

}
