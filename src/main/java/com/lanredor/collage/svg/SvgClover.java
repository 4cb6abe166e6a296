/*
 * Draws a clover figure from five fixed vector outlines defined in a 477 by 477 unit box, scaled
 * uniformly to fit the target size and centered in it. draw computes the scale and positions the
 * canvas. It then builds each outline in the shared path, scales it with the shared matrix and
 * paints it, calling resetPaints between outlines. drawStroke reuses draw with the inherited
 * isStroke flag set, so outlines are stroked instead of filled. The drawing objects, the scale and
 * the tint filter are all static, so every instance shares them and each draw call overwrites
 * them.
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

public class SvgClover extends Svg {

    /**
     * Holds the uniform scale that maps the 477-unit design box to output pixels; it is rebuilt at
     * the start of each draw.
     */
    private static final Matrix matrix              = new Matrix();
    private static final Paint  fillPaint           = new Paint();
    private static final Paint  strokePaint         = new Paint();
    /**
     * Reused for every outline: each outline resets it, adds its segments and transforms it in
     * place before drawing.
     */
    private static final Path   path                = new Path();
    /**
     * draw must set this before any resetPaints call that passes index 1, because that index
     * derives the miter limit from it.
     */
    private static float        scale;


    /**
     * Optional tint that every later resetPaints call copies onto both paints; null leaves the
     * paints unfiltered.
     */
    protected static ColorFilter cf;

    /**
     * Draws in stroke-only mode, so each outline is drawn once with strokePaint in colorStroke at
     * strokeSize. The third and fourth arguments become the horizontal and vertical offsets of
     * draw.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float strokePercent, float p1, boolean clear) {
        isStroke = true;
        draw(canvas, width, height, strokePercent, p1, clear);
        isStroke = false;
    }

    /**
     * SRC_IN keeps the alpha of what is drawn and replaces its color, so the whole figure comes
     * out in one flat color. The filter takes effect at the next resetPaints, which is the first
     * step of draw.
     */
    public static void setColorTint(int color) {
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    /**
     * Later resets leave both paints without a color filter.
     */
    public static void clearColorTint(int color) {
        cf = null;
    }

    /**
     * Fits and centers the figure with no extra offset and no clear mode.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    /**
     * The scale is the smaller of the two axis ratios, so the figure keeps its aspect ratio. The
     * translation centers the scaled box and adds zoomRel and user as extra x and y offsets.
     * Example: width 954 and height 477 give scaleX 2, scaleY 1 and scale 1, so the box is 477
     * wide and shifts (954 - 477) / 2 = 238.5 right, with no vertical shift.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float zoomRel, float user, boolean isClear) {
        // Scale to fit polygon
        float scaleX = width / 477f;
        float scaleY = height / 477f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Applies the current tint and the base styles before anything is drawn.
        resetPaints();
        canvas.save();
        canvas.translate(zoomRel + (width - 477f * scale) / 2f,
                         user + (height - 477f * scale) / 2f);
        // Outlines are scaled through this matrix rather than the canvas, so stroke widths stay in
        // output pixels and are not multiplied by scale.
        matrix.reset();
        matrix.setScale(scale, scale);

        // Stroke defaults for the shape group
        canvas.save();
        // A transparent stroke color makes the stroke pass in fill mode paint nothing visible. The
        // miter limit follows the scaled geometry.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f *scale);
        canvas.scale(1f, 1f);

        // These three saves bring the open count to five, and the finalize block closes them
        // again.
        canvas.save();
        canvas.save();
        canvas.save();
        // First closed outline, starting and ending at (238.42, 165.79) near the center of the
        // box.
        path.reset();
        path.moveTo(238.42f, 165.79f);
        path.cubicTo(238.42f, 165.79f, 292.54f, 81.19f, 256.83f, 22.75f);
        path.cubicTo(243.15f, 0.36f, 213.9f, -6.71f, 191.5f, 6.98f);
        path.cubicTo(175.46f, 16.78f, 167.28f, 34.58f, 168.97f, 52.12f);
        path.cubicTo(154.14f, 42.61f, 134.57f, 41.76f, 118.52f, 51.56f);
        path.cubicTo(96.13f, 65.25f, 89.06f, 94.49f, 102.75f, 116.89f);
        path.cubicTo(138.45f, 175.33f, 238.42f, 165.79f, 238.42f, 165.79f);
        path.transform(matrix);
        // In stroke mode only the stroke is drawn. Otherwise the fill goes first and the
        // transparent stroke is drawn over it.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Undoes anything set for the previous outline, then reapplies the transparent color, butt
        // cap, miter join and miter limit. Each index sets a different property, so their order
        // has no effect.
        resetPaints(3,2,0,1);

        canvas.save();
        path.reset();
        // Second closed outline, starting and ending at (260.8, 202.42) to the lower right of the
        // first.
        path.moveTo(260.8f, 202.42f);
        path.cubicTo(260.8f, 202.42f, 206.69f, 287.02f, 242.39f, 345.46f);
        path.cubicTo(256.07f, 367.86f, 285.32f, 374.92f, 307.72f, 361.24f);
        path.cubicTo(323.77f, 351.43f, 331.94f, 333.64f, 330.25f, 316.1f);
        path.cubicTo(345.09f, 325.61f, 364.65f, 326.45f, 380.7f, 316.65f);
        path.cubicTo(403.09f, 302.97f, 410.16f, 273.72f, 396.48f, 251.33f);
        path.cubicTo(360.77f, 192.88f, 260.8f, 202.42f, 260.8f, 202.42f);
        path.transform(matrix);
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        resetPaints(3,2,0,1);

        canvas.save();
        path.reset();
        // Third closed outline, in the upper right part of the box.
        path.moveTo(426.74f, 126.0f);
        path.cubicTo(416.94f, 109.95f, 399.14f, 101.78f, 381.6f, 103.47f);
        path.cubicTo(391.11f, 88.63f, 391.96f, 69.07f, 382.16f, 53.02f);
        path.cubicTo(368.47f, 30.62f, 339.23f, 23.56f, 316.83f, 37.24f);
        path.cubicTo(258.39f, 72.95f, 267.93f, 172.92f, 267.93f, 172.92f);
        path.cubicTo(267.93f, 172.92f, 352.53f, 227.03f, 410.97f, 191.33f);
        path.cubicTo(433.36f, 177.65f, 440.43f, 148.4f, 426.74f, 126.0f);
        path.transform(matrix);
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        resetPaints(3,2,0,1);

        canvas.save();
        path.reset();
        // Fourth closed outline, in the left part of the box.
        path.moveTo(117.62f, 264.75f);
        path.cubicTo(108.11f, 279.58f, 107.26f, 299.15f, 117.07f, 315.19f);
        path.cubicTo(130.75f, 337.59f, 160.0f, 344.65f, 182.39f, 330.97f);
        path.cubicTo(240.84f, 295.27f, 231.3f, 195.3f, 231.3f, 195.3f);
        path.cubicTo(231.3f, 195.3f, 146.7f, 141.18f, 88.26f, 176.89f);
        path.cubicTo(65.86f, 190.57f, 58.8f, 219.82f, 72.48f, 242.21f);
        path.cubicTo(82.29f, 258.26f, 100.08f, 266.44f, 117.62f, 264.75f);
        path.transform(matrix);
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        resetPaints(3,2,0,1);

        canvas.save();
        path.reset();
        // Fifth outline: a curved band from near the center down to the lower left, joined by one
        // straight segment to (58.44, 477.96). Its lowest point lies 0.96 units below the 477-unit
        // box, so at scale 1 it reaches about a pixel past the fitted height.
        path.moveTo(216.7f, 316.86f);
        path.cubicTo(216.05f, 318.31f, 215.38f, 319.94f, 214.56f, 321.67f);
        path.cubicTo(213.71f, 323.38f, 212.86f, 325.25f, 211.79f, 327.18f);
        path.cubicTo(209.76f, 331.07f, 207.22f, 335.32f, 204.19f, 339.74f);
        path.cubicTo(201.17f, 344.17f, 197.65f, 348.76f, 193.65f, 353.34f);
        path.cubicTo(189.65f, 357.92f, 185.17f, 362.49f, 180.29f, 366.93f);
        path.cubicTo(175.41f, 371.37f, 170.13f, 375.67f, 164.57f, 379.77f);
        path.cubicTo(159.01f, 383.85f, 153.16f, 387.72f, 147.17f, 391.35f);
        path.cubicTo(135.2f, 398.6f, 122.62f, 404.82f, 110.57f, 409.97f);
        path.cubicTo(98.52f, 415.12f, 86.98f, 419.21f, 77.03f, 422.33f);
        path.cubicTo(67.07f, 425.46f, 58.7f, 427.63f, 52.91f, 428.98f);
        path.cubicTo(50.02f, 429.66f, 47.78f, 430.13f, 46.3f, 430.42f);
        path.cubicTo(45.59f, 430.55f, 45.05f, 430.66f, 44.68f, 430.72f);
        path.cubicTo(44.49f, 430.76f, 44.43f, 430.76f, 44.38f, 430.76f);
        path.cubicTo(44.33f, 430.77f, 44.23f, 430.79f, 44.24f, 430.78f);
        path.lineTo(58.44f, 477.96f);
        path.cubicTo(58.44f, 477.96f, 58.73f, 477.85f, 59.28f, 477.63f);
        path.cubicTo(59.76f, 477.43f, 60.46f, 477.13f, 61.39f, 476.74f);
        path.cubicTo(63.16f, 475.97f, 65.67f, 474.85f, 68.79f, 473.38f);
        path.cubicTo(75.03f, 470.43f, 83.71f, 466.08f, 93.79f, 460.37f);
        path.cubicTo(103.87f, 454.67f, 115.36f, 447.61f, 127.13f, 439.29f);
        path.cubicTo(138.91f, 430.99f, 150.98f, 421.42f, 162.16f, 410.89f);
        path.cubicTo(167.75f, 405.63f, 173.13f, 400.15f, 178.14f, 394.51f);
        path.cubicTo(183.15f, 388.86f, 187.79f, 383.07f, 191.97f, 377.25f);
        path.cubicTo(196.15f, 371.43f, 199.85f, 365.58f, 203.02f, 359.87f);
        path.cubicTo(206.2f, 354.17f, 208.84f, 348.6f, 210.98f, 343.37f);
        path.cubicTo(213.13f, 338.14f, 214.79f, 333.25f, 216.01f, 328.87f);
        path.cubicTo(216.67f, 326.7f, 217.13f, 324.61f, 217.61f, 322.72f);
        path.cubicTo(218.06f, 320.81f, 218.39f, 319.04f, 218.72f, 317.47f);
        path.cubicTo(219.29f, 314.27f, 219.69f, 311.78f, 219.88f, 310.06f);
        path.cubicTo(220.09f, 308.35f, 220.21f, 307.44f, 220.21f, 307.44f);
        path.cubicTo(220.21f, 307.44f, 219.9f, 308.31f, 219.34f, 309.94f);
        path.cubicTo(218.81f, 311.56f, 217.89f, 313.91f, 216.7f, 316.86f);
        path.transform(matrix);
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        resetPaints(3,2,0,1);

        // Finalize
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        // The last two restores close the remaining saves, returning the canvas to its state on
        // entry. Adding or removing a save above requires changing this count.
        canvas.restore();
        // Leaves the shared paints in their base state without the extra stroke settings.
        resetPaints();
        canvas.restore();
    }

    /**
     * Resets both paints, reapplies the tint if one is set, turns on antialiasing and sets the
     * fill and stroke styles. Each index then adds one stroke setting, and unknown indexes are
     * ignored. With no indexes only the base state is set. Because reset also clears color, width
     * and transfer mode, nothing set for one outline carries over to the next.
     */
    private static void resetPaints(Integer... indexes) {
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
        for (int i : indexes) {
            switch (i) {
                case 0 :
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1 :
                    // Follows the current scale; for example, scale 2 gives a miter limit of 8.
                    strokePaint.setStrokeMiter(4f *scale);
                    break;
                case 2 :
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3 :
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
                default:
                    break;
            }
        }
    }

}
