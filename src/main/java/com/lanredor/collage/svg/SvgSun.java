/*
 * Renders one fixed vector shape onto an Android Canvas, filled or outline only, fitted into a w
 * by h box through a 512-unit reference square. draw computes a uniform fit factor, centres the
 * square, applies the offset and a 0.88 canvas shrink, then builds the shape into a shared Path
 * and paints it. drawStroke wraps the same routine with the inherited isStroke flag raised. The
 * scale, matrix, paints, path and tint filter are static and rebuilt by configurePaints during
 * each draw, so all instances share them and a new tint shows from the next draw on.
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

public class SvgSun extends Svg {
    /**
     * Tint filter copied onto both paints whenever configurePaints resets them; null leaves their
     * colours untouched.
     */
    protected static ColorFilter cf;
    /**
     * Fit factor of the latest draw, read by configurePaints op 2 for the miter limit.
     */
    private static float scale = 0f;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();


    /**
     * Switches draw to its outline-only branch for one call, then restores fill behaviour for
     * later draw calls.
     */
    @Override
    public void drawStroke(Canvas c, float w, float h, float dx, float dy, boolean clearMode) {
        isStroke = true;
        draw(c, w, h, dx, dy, clearMode);
        isStroke = false;
    }

    /**
     * SRC_IN recolours with the tint while keeping paint alpha: black fill becomes the tint, the
     * transparent stroke stays invisible. Applies from the next draw.
     */
    public static void setColorTint(int color) {
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * From the next draw on, the paints carry no filter and the fill returns to black.
     */
    public static void clearColorTint(int color) {
        cf = null;
    }

    /**
     * No offset and no clearing; w and h are widened to float.
     */
    public void draw(Canvas c, int w, int h) {
        draw(c, w, h, 0, 0, false);
    }

    /**
     * Fit example: w=300, h=600 gives scaleX≈0.586 and scaleY≈1.172, so scale≈0.586. The square
     * becomes 300 pixels wide and is shifted (600-300)/2 = 150 pixels down to centre it
     * vertically.
     */
    @Override
    public void draw(Canvas c, float w, float h, float dx, float dy, boolean clearMode) {
        float scaleX = w / 512f;
        float scaleY = h / 512f;
        scale = scaleX < scaleY ? scaleX : scaleY;
        configurePaints();
        c.save();
        // The offset is added in raw canvas pixels, before any scaling.
        c.translate((w - 512f * scale) / 2f + dx, (h - 512f * scale) / 2f + dy);
        matrix.reset();
        matrix.setScale(scale, scale);
        c.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        // Shrinks about the translated corner by 12%, because the path reaches y=579.5 and x≈566.5
        // in its own units; these become about 510.0 and 498.5, inside the 512 square. Stroke
        // widths shrink by the same 12%.
        c.scale(0.88f,0.88f);
        c.save();
        c.save();
        c.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // An outer contour spanning about x 13 to 566.5 and y 0 to 579.5, then a second contour of
        // cubic arcs approximating a circle centred near (289.74, 289.58) with radius about 186.4.
        path.moveTo(565.41f, 199.96f);
        path.cubicTo(564.54f, 196.72f, 562.39f, 194.57f, 558.93f, 193.49f);
        path.lineTo(464.45f, 162.44f);
        path.lineTo(464.45f, 63.42f);
        path.cubicTo(464.45f, 59.97f, 463.05f, 57.18f, 460.24f, 55.01f);
        path.cubicTo(457.01f, 52.86f, 453.88f, 52.43f, 450.86f, 53.71f);
        path.lineTo(356.38f, 84.13f);
        path.lineTo(298.14f, 3.89f);
        path.cubicTo(296.22f, 1.3f, 293.41f, 0f, 289.74f, 0f);
        path.cubicTo(286.07f, 0f, 283.27f, 1.3f, 281.33f, 3.89f);
        path.lineTo(223.09f, 84.13f);
        path.lineTo(128.61f, 53.71f);
        path.cubicTo(125.58f, 52.42f, 122.46f, 52.86f, 119.23f, 55.01f);
        path.cubicTo(116.42f, 57.18f, 115.02f, 59.98f, 115.02f, 63.42f);
        path.lineTo(115.02f, 162.44f);
        path.lineTo(20.55f, 193.49f);
        path.cubicTo(17.09f, 194.58f, 14.93f, 196.73f, 14.07f, 199.96f);
        path.cubicTo(12.99f, 203.42f, 13.43f, 206.54f, 15.36f, 209.35f);
        path.lineTo(73.61f, 289.58f);
        path.lineTo(15.36f, 369.83f);
        path.cubicTo(13.42f, 372.41f, 12.99f, 375.55f, 14.07f, 379.21f);
        path.cubicTo(14.93f, 382.45f, 17.09f, 384.61f, 20.55f, 385.68f);
        path.lineTo(115.03f, 416.74f);
        path.lineTo(115.03f, 515.76f);
        path.cubicTo(115.03f, 519.21f, 116.43f, 522f, 119.23f, 524.16f);
        path.cubicTo(122.47f, 526.32f, 125.6f, 526.75f, 128.61f, 525.46f);
        path.lineTo(223.09f, 495.04f);
        path.lineTo(281.33f, 575.29f);
        path.cubicTo(283.49f, 578.09f, 286.29f, 579.5f, 289.75f, 579.5f);
        path.cubicTo(293.19f, 579.5f, 296f, 578.1f, 298.16f, 575.29f);
        path.lineTo(356.4f, 495.04f);
        path.lineTo(450.88f, 525.46f);
        path.cubicTo(453.9f, 526.75f, 457.02f, 526.32f, 460.26f, 524.16f);
        path.cubicTo(463.06f, 522f, 464.47f, 519.2f, 464.47f, 515.76f);
        path.lineTo(464.47f, 416.74f);
        path.lineTo(558.95f, 385.69f);
        path.cubicTo(562.4f, 384.61f, 564.56f, 382.45f, 565.43f, 379.22f);
        path.cubicTo(566.5f, 375.55f, 566.07f, 372.42f, 564.14f, 369.83f);
        path.lineTo(505.89f, 289.58f);
        path.lineTo(564.14f, 209.35f);
        path.cubicTo(566.06f, 206.54f, 566.49f, 203.42f, 565.41f, 199.96f);
        path.moveTo(461.39f, 361.9f);
        path.cubicTo(451.57f, 384.88f, 438.31f, 404.72f, 421.59f, 421.43f);
        path.cubicTo(404.88f, 438.16f, 385.03f, 451.42f, 362.06f, 461.23f);
        path.cubicTo(339.08f, 471.05f, 314.98f, 475.95f, 289.74f, 475.95f);
        path.cubicTo(264.5f, 475.95f, 240.4f, 471.05f, 217.43f, 461.23f);
        path.cubicTo(194.45f, 451.42f, 174.6f, 438.16f, 157.89f, 421.43f);
        path.cubicTo(141.18f, 404.72f, 127.91f, 384.87f, 118.09f, 361.9f);
        path.cubicTo(108.28f, 338.93f, 103.38f, 314.82f, 103.38f, 289.58f);
        path.cubicTo(103.38f, 264.35f, 108.28f, 240.24f, 118.09f, 217.27f);
        path.cubicTo(127.91f, 194.29f, 141.17f, 174.46f, 157.89f, 157.73f);
        path.cubicTo(174.6f, 141.02f, 194.45f, 127.75f, 217.43f, 117.94f);
        path.cubicTo(240.39f, 108.13f, 264.5f, 103.22f, 289.74f, 103.22f);
        path.cubicTo(314.98f, 103.22f, 339.08f, 108.13f, 362.05f, 117.94f);
        path.cubicTo(385.02f, 127.75f, 404.87f, 141.02f, 421.59f, 157.73f);
        path.cubicTo(438.3f, 174.46f, 451.57f, 194.3f, 461.39f, 217.27f);
        path.cubicTo(471.2f, 240.23f, 476.11f, 264.35f, 476.11f, 289.58f);
        path.cubicTo(476.11f, 314.82f, 471.2f, 338.93f, 461.39f, 361.9f);
        // Fits the coordinates in place; safe to do once per draw since the path was reset above.
        path.transform(matrix);
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Outline only in colorStroke at strokeSize (then shrunk by the 0.88 canvas scale), or
        // fill followed by the transparent stroke.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            c.drawPath(path, strokePaint);
        } else {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.save();
        // Empties the shared path before drawing, so these two draw calls cover no pixels; the
        // path is rebuilt at the next draw.
        path.reset();
        path.transform(matrix);
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        c.drawPath(path, fillPaint);
        c.drawPath(path, strokePaint);
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // These empty save/restore pairs draw nothing; each leaves the paints rebuilt with a
        // transparent stroke and black fill.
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
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.restore();
        // Returns the shared paints to base state before the outermost restore removes the
        // translate.
        configurePaints();
        c.restore();
    }

    /**
     * Resets both paints, then reapplies tint, antialiasing and fill/stroke styles, and applies
     * the ops codes in order: 0 black fill, 1 miter join, 2 miter limit scale*4, 3 butt cap, 4
     * transparent stroke. Unknown codes fall through the switch and change nothing.
     */
    private static void configurePaints(Integer... ops) {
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
        for (int op : ops) {
            switch (op) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Depends on draw having set scale first; before any draw it would set a limit
                    // of 0.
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
