/*
 * Draws one fixed vector figure onto an Android Canvas: nine closed paths, eight outer lobes
 * around a central near-circular contour, given in design units where the figure spans 0 to 579.3
 * on both axes. The draw call derives one uniform scale from a 512-unit box and centers that box
 * in the canvas. It then draws each path with the same pattern: rebuild the paints, map the path
 * through the scale matrix, and fill it or outline it. The tint, paints, matrix, path and scale
 * are static, so every instance shares them and each draw overwrites them. drawStroke reuses the
 * same path sequence in outline mode by toggling the inherited isStroke flag.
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

/**
 * Relies on the inherited isStroke, colorStroke, strokeSize and xferModeClear members of Svg; only
 * the two draw overrides and the static tint setters are defined here.
 */
public class SvgSunShape extends Svg {
    /**
     * Null means untinted. resetPaints reads this each time it rebuilds the paints, so a new tint
     * applies from the next shape drawn.
     */
    protected static ColorFilter colorFilter;
    /**
     * Written at the start of every draw before anything reads it; resetPaints case 2 and the
     * matrix both depend on the current value.
     */
    private static float scale;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    /**
     * One path object is reused for all nine shapes, so it must be reset before each shape's
     * segments are added.
     */
    private static final Path path = new Path();

    /**
     * With SRC_IN the tint replaces the paint color but keeps the paint's alpha, so black fills
     * become the tint while the fully transparent stroke paint stays invisible.
     */
    public static void setColorTint(int tint_color) {
        colorFilter = new PorterDuffColorFilter(tint_color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * The argument is ignored; setting the filter to null makes the next resetPaints leave both
     * paints untinted.
     */
    public static void clearColorTint(int i) {
        colorFilter = null;
    }

    /**
     * Integer overload for callers with no offset and no clearing; the values widen to float and
     * it delegates to the full draw.
     */
    public void draw(final Canvas canvas, final int canvasWidth, final int canvasHeight) {
        this.draw(canvas, canvasWidth, canvasHeight, 0, 0, false);
    }

    /**
     * 绘制当前path的fill值
     *
     * @param canvas       画板
     * @param canvasWidth  画板宽
     * @param canvasHeight 画板高
     * @param dx           dx
     * @param dy           dy
     * @param isClear      是否处于清理模式，是的话制清理图片内容，不填充颜色
     */
    @Override
    public void draw(final Canvas canvas, final float canvasWidth, final float canvasHeight, final float dx, final float dy, boolean isClear) {
        // Example: a 1024 x 768 canvas gives scale_x 2 and scale_y 1.5, so scale is 1.5 and the
        // 512-unit box becomes 768 x 768 pixels.
        final float scale_x = canvasWidth / 512;
        final float scale_y = canvasHeight / 512;
        SvgSunShape.scale = scale_x < scale_y ? scale_x : scale_y;
        resetPaints();
        canvas.save();
        // Continuing the example, x shifts by (1024 - 768) / 2 = 128 and y by 0, then dx and dy
        // are added on top.
        canvas.translate((canvasWidth - 512 * scale) / 2 + dx, (canvasHeight - 512 * scale) / 2 + dy);
        matrix.reset();
        // Scaling is done on the path coordinates rather than the canvas, so the stroke width is
        // not multiplied by scale; only the later 0.88 canvas scale affects it.
        matrix.setScale(scale, scale);
        canvas.save();
        // Alpha 0 here means that in fill mode the second drawPath with strokePaint adds no
        // visible color under normal blending.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit follows the fit scale, for example 6 when scale is 1.5.
        strokePaint.setStrokeMiter(4 * scale);
        // The design reaches 579.3 units, beyond the 512-unit box; 579.3 x 0.88 is about 509.8, so
        // it fits. The scale pivots on the translated origin, so the figure shrinks toward the
        // box's top-left corner.
        canvas.scale(0.88f, 0.88f);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        // Required because transform rewrites the stored points; without reset the previous
        // shape's pixel-space segments would be drawn again.
        path.reset();
        path.moveTo(289.65f, 109.2f);
        path.cubicTo(311.33f, 109.2f, 332.12f, 113.05f, 351.38f, 120.08f);
        path.cubicTo(352.34f, 102.35f, 349.91f, 70.25f, 323.49f, 50.66f);
        path.cubicTo(285.53f, 22.52f, 312.76f, 0, 312.76f, 0);
        path.cubicTo(312.76f, 0, 242.74f, 14.96f, 252.21f, 113.13f);
        path.cubicTo(264.29f, 110.57f, 276.81f, 109.2f, 289.65f, 109.2f);
        // Transforms the points in place into pixel coordinates, so transforming twice would apply
        // the scale twice.
        path.transform(matrix);
        // Set after resetPaints on every shape because Paint.reset clears any xfermode set
        // earlier.
        if (isClear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Stroke mode draws only an outline in the inherited stroke color and width; fill mode
        // draws the fill and then the transparent stroke.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Rebuilds both paints between shapes: 4 makes the stroke transparent, 3 sets butt caps, 1
        // sets miter joins and 2 sets the scaled miter limit; the fill color is set on the next
        // line instead of by code 0.
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        // Right-hand lobe; its tip at x = 579.3 is the widest point of the design, mirrored by the
        // left lobe that starts at x = 0.
        path.moveTo(528.65f, 255.82f);
        path.cubicTo(509.06f, 229.4f, 476.95f, 226.96f, 459.22f, 227.92f);
        path.cubicTo(466.26f, 247.19f, 470.11f, 267.98f, 470.11f, 289.65f);
        path.cubicTo(470.11f, 302.49f, 468.74f, 315.01f, 466.17f, 327.1f);
        path.cubicTo(564.35f, 336.57f, 579.3f, 266.54f, 579.3f, 266.54f);
        path.cubicTo(579.3f, 266.54f, 556.79f, 293.78f, 528.65f, 255.82f);
        path.transform(matrix);
        if (isClear) {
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
        // From here code 0 sets the black fill inside resetPaints, which gives the same paint
        // state as the separate setColor call used above.
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(266.55f, 579.31f);
        path.cubicTo(266.55f, 579.31f, 336.57f, 564.35f, 327.1f, 466.18f);
        path.cubicTo(315.02f, 468.74f, 302.5f, 470.11f, 289.66f, 470.11f);
        path.cubicTo(267.98f, 470.11f, 247.19f, 466.26f, 227.93f, 459.23f);
        path.cubicTo(226.97f, 476.96f, 229.4f, 509.06f, 255.82f, 528.65f);
        path.cubicTo(293.78f, 556.79f, 266.55f, 579.31f, 266.55f, 579.31f);
        path.transform(matrix);
        if (isClear) {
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
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(50.66f, 323.5f);
        path.cubicTo(70.25f, 349.91f, 102.36f, 352.35f, 120.09f, 351.39f);
        path.cubicTo(113.05f, 332.12f, 109.21f, 311.33f, 109.21f, 289.66f);
        path.cubicTo(109.21f, 276.82f, 110.58f, 264.3f, 113.14f, 252.21f);
        path.cubicTo(14.96f, 242.74f, 0, 312.76f, 0, 312.76f);
        path.cubicTo(0, 312.76f, 22.52f, 285.53f, 50.66f, 323.5f);
        path.transform(matrix);
        if (isClear) {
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
        resetPaints(4, 3, 1, 2, 0);
        // The next four shapes are the diagonal lobes, each ending on the contour of the central
        // body between the axis lobes.
        canvas.save();
        path.reset();
        path.moveTo(440.88f, 191.37f);
        path.cubicTo(517.1f, 128.63f, 478.13f, 68.5f, 478.13f, 68.5f);
        path.cubicTo(478.13f, 68.5f, 481.47f, 103.68f, 434.72f, 96.73f);
        path.cubicTo(402.16f, 91.89f, 377.72f, 112.93f, 365.87f, 126.14f);
        path.cubicTo(396.54f, 140.5f, 422.52f, 163.22f, 440.88f, 191.37f);
        path.transform(matrix);
        if (isClear) {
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
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(138.43f, 191.37f);
        path.cubicTo(156.79f, 163.22f, 182.77f, 140.5f, 213.44f, 126.14f);
        path.cubicTo(201.6f, 112.93f, 177.15f, 91.89f, 144.59f, 96.73f);
        path.cubicTo(97.84f, 103.68f, 101.18f, 68.5f, 101.18f, 68.5f);
        path.cubicTo(101.18f, 68.5f, 62.22f, 128.63f, 138.43f, 191.37f);
        path.transform(matrix);
        if (isClear) {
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
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(144.59f, 482.57f);
        path.cubicTo(177.15f, 487.41f, 201.6f, 466.38f, 213.44f, 453.17f);
        path.cubicTo(182.77f, 438.82f, 156.79f, 416.09f, 138.43f, 387.94f);
        path.cubicTo(62.22f, 450.68f, 101.18f, 510.81f, 101.18f, 510.81f);
        path.cubicTo(101.18f, 510.81f, 97.84f, 475.63f, 144.59f, 482.57f);
        path.transform(matrix);
        if (isClear) {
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
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(440.88f, 387.94f);
        path.cubicTo(422.52f, 416.09f, 396.54f, 438.82f, 365.87f, 453.17f);
        path.cubicTo(377.71f, 466.38f, 402.16f, 487.41f, 434.72f, 482.57f);
        path.cubicTo(481.47f, 475.63f, 478.13f, 510.81f, 478.13f, 510.81f);
        path.cubicTo(478.13f, 510.81f, 517.1f, 450.69f, 440.88f, 387.94f);
        path.transform(matrix);
        if (isClear) {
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
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        // Central body: a closed contour through points about 164 units from (289.66, 289.66),
        // which is half of 579.3, so it is centered between the outer lobes.
        path.moveTo(427.9f, 378.08f);
        path.cubicTo(438.19f, 362.04f, 445.76f, 344.1f, 449.96f, 324.89f);
        path.cubicTo(452.44f, 313.53f, 453.79f, 301.75f, 453.79f, 289.66f);
        path.cubicTo(453.79f, 272.73f, 451.22f, 256.4f, 446.47f, 241.04f);
        path.cubicTo(442.07f, 226.84f, 435.76f, 213.49f, 427.9f, 201.23f);
        path.cubicTo(412.63f, 177.4f, 391.39f, 157.78f, 366.26f, 144.49f);
        path.cubicTo(357.37f, 139.8f, 348.02f, 135.87f, 338.27f, 132.85f);
        path.cubicTo(322.91f, 128.09f, 306.58f, 125.52f, 289.66f, 125.52f);
        path.cubicTo(277.56f, 125.52f, 265.78f, 126.87f, 254.42f, 129.35f);
        path.cubicTo(239.81f, 132.55f, 225.93f, 137.69f, 213.05f, 144.49f);
        path.cubicTo(187.92f, 157.78f, 166.68f, 177.4f, 151.41f, 201.23f);
        path.cubicTo(141.12f, 217.27f, 133.55f, 235.21f, 129.35f, 254.43f);
        path.cubicTo(126.87f, 265.78f, 125.52f, 277.56f, 125.52f, 289.66f);
        path.cubicTo(125.52f, 306.58f, 128.09f, 322.91f, 132.84f, 338.27f);
        path.cubicTo(137.24f, 352.47f, 143.55f, 365.82f, 151.41f, 378.08f);
        path.cubicTo(166.68f, 401.91f, 187.92f, 421.53f, 213.05f, 434.82f);
        path.cubicTo(221.94f, 439.51f, 231.29f, 443.45f, 241.04f, 446.47f);
        path.cubicTo(256.4f, 451.22f, 272.73f, 453.79f, 289.66f, 453.79f);
        path.cubicTo(301.75f, 453.79f, 313.54f, 452.44f, 324.89f, 449.96f);
        path.cubicTo(339.5f, 446.76f, 353.38f, 441.62f, 366.26f, 434.82f);
        path.cubicTo(391.39f, 421.53f, 412.63f, 401.91f, 427.9f, 378.08f);
        path.transform(matrix);
        if (isClear) {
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
        resetPaints(4, 3, 1, 2, 0);
        // Closes the save made just before the first shape; with the restore two lines below, the
        // per-shape saves are all unwound.
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        resetPaints(4, 3, 1, 2, 0);
        // Closes the save taken before canvas.scale, undoing the 0.88 scale.
        canvas.restore();
        // Leaves both paints reset with no xfermode, so a later draw does not inherit clear mode
        // from this one.
        resetPaints();
        // Closes the first save, undoing the centering translation, so the caller's canvas matrix
        // and clip are as they were before draw.
        canvas.restore();
    }

    @Override
    public void drawStroke(final Canvas canvas, final float canvasWidth, final float canvasHeight, final float dx, final float dy, boolean isClear) {
        // Outline mode is signalled through the shared flag rather than a parameter, so it is set
        // only for the duration of the delegated draw and cleared afterwards.
        isStroke = true;
        draw(canvas, canvasWidth, canvasHeight, dx, dy, isClear);
        isStroke = false;
    }

    /**
     * Codes: 0 black fill, 1 miter join, 2 miter limit of 4 x scale, 3 butt cap, 4 transparent
     * stroke; with no arguments only the base state below is applied.
     */
    private static void resetPaints(Integer... args) {
        fillPaint.reset();
        strokePaint.reset();
        // Paint.reset drops the color filter, so the tint must be reapplied on every rebuild.
        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // A null element throws NullPointerException when unboxed for the switch; values outside 0
        // to 4 are ignored.
        for (final Integer i : args) {
            switch (i) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Reads the static scale, so it gives the intended limit only after draw has
                    // set scale for the current canvas size.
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
