/*
 * Draws a fixed vector figure of three filled outlines into a square that fits inside the given
 * width and height. It draws either solid black fills or, in stroke mode, outlines only. draw
 * computes a shared static scale and centres the square. For each outline it rebuilds the one
 * static Path, scales it with the static Matrix and paints it with two static Paints, which
 * resetPaints restores between outlines. drawStroke reuses draw by setting the inherited isStroke
 * flag around the call, and a tint set through setColorTint reaches every later draw of every
 * instance through resetPaints.
 */
package com.lanredor.collage.svg2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.lanredor.collage.svg.Svg;

public class SvgHeartLetter extends Svg {
    /**
     * All drawing state is static, so every instance and every call share one matrix, one path,
     * two paints and one scale, and each draw overwrites them.
     */
    private final static Matrix matrix = new Matrix();
    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();
    /**
     * Written at the start of draw and read by resetPaints when it applies the miter preset.
     */
    private static float scale;
    protected static ColorFilter tintFilter;

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float transX, float transY, boolean isAvail) {
       // The flag is cleared again after the call, so a later plain draw fills instead of
       // outlining.
       isStroke = true;
       draw(canvas, width, height, transX, transY, isAvail);
       isStroke = false;
    }

    public static void setColorTint(int color) {
        // With SRC_IN, each paint keeps its own alpha but takes the tint colour. The opaque black
        // fill therefore becomes the tint, and the fully transparent stroke preset stays
        // invisible.
        tintFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        // Later draws use the paints' own colours, because resetPaints attaches a filter only when
        // one is set.
        tintFilter = null;
    }

    public void draw(Canvas canvas, int width, int height) {
        // Convenience overload with no offset and isAvail false.
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float transX, float transY, boolean isAvail) {
        // The artwork is laid out on a 512 by 512 box, and the smaller ratio keeps it whole. For
        // example, 1024 by 512 gives ratios 2 and 1, so scale is 1.
        float scaleX = width / 512f;
        float scaleY = height / 512f;
        scale = (scaleX < scaleY) ? scaleX : scaleY;
        // Must run after scale is set, because the miter preset reads it.
        resetPaints();
        canvas.save();
        // Centres the scaled 512 box, then adds the caller's offset. With 1024 by 512 and scale 1
        // this shifts by 256 horizontally and 0 vertically.
        canvas.translate((width - (scale * 512f)) / 2 + transX, (height - (scale * 512f)) / 2 + transY);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        // The stroke preset is fully transparent, so in fill mode the second drawPath of each
        // outline leaves no visible mark.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Path coordinates reach about 321 by 328, which this factor turns into roughly 501 by 512
        // units of the box.
        canvas.scale(1.56f, 1.56f);
        // Each save here is matched by a restore further down. The saves and restores in draw must
        // stay equal in number, or the translate and scale would leak to the caller's canvas.
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(311.69f, 121.34f);
        path.cubicTo(309.46f, 119.80f, 195.85f, 23.02f, 169.59f, 2.83f);
        path.cubicTo(166.15f, 0.19f, 165.90f, -0.00f, 164.21f, 0.00f);
        path.cubicTo(162.36f, 0.01f, 162.10f, 0.34f, 158.39f, 3.23f);
        path.cubicTo(131.36f, 24.30f, 19.40f, 121.05f, 18.08f, 122.36f);
        path.cubicTo(13.29f, 127.15f, 16.33f, 130.25f, 19.43f, 132.42f);
        path.cubicTo(28.39f, 138.71f, 41.72f, 147.39f, 60.22f, 159.58f);
        path.cubicTo(60.96f, 160.07f, 61.69f, 160.56f, 62.43f, 161.04f);
        path.cubicTo(63.38f, 161.66f, 65.27f, 161.73f, 65.27f, 158.57f);
        path.lineTo(65.27f, 100.13f);
        path.cubicTo(65.27f, 94.48f, 69.89f, 89.86f, 75.54f, 89.86f);
        path.lineTo(252.92f, 89.86f);
        path.cubicTo(258.57f, 89.86f, 263.19f, 94.48f, 263.19f, 100.13f);
        path.cubicTo(263.19f, 100.13f, 263.19f, 142.99f, 263.19f, 157.27f);
        path.cubicTo(263.19f, 160.71f, 264.78f, 160.67f, 265.55f, 160.15f);
        path.cubicTo(277.41f, 152.06f, 311.60f, 129.23f, 311.60f, 129.23f);
        path.cubicTo(312.97f, 128.32f, 315.79f, 124.16f, 311.69f, 121.34f);
        // Only the geometry is scaled by the matrix. A stroke width is affected only by the canvas
        // scale of 1.56, so strokeSize is drawn 1.56 times wider in screen units.
        path.transform(matrix);

        // This must be repeated for every outline, because resetPaints, which runs between
        // outlines, resets the paints and drops the transfer mode.
        if (isAvail) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Stroke mode draws only the outline, in the inherited stroke colour and width; fill mode
        // draws the black fill and then the transparent stroke.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Restores the stroke presets before the next outline. The separate setColor call then
        // restores the black fill that preset 0 would otherwise give.
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        path.reset();
        path.moveTo(320.95f, 147.11f);
        path.cubicTo(320.95f, 142.37f, 317.94f, 144.36f, 317.94f, 144.36f);
        path.lineTo(203.49f, 221.20f);
        path.cubicTo(203.49f, 221.20f, 201.15f, 222.98f, 197.95f, 222.98f);
        path.cubicTo(196.81f, 222.98f, 129.35f, 223.30f, 129.36f, 223.16f);
        path.cubicTo(125.93f, 223.16f, 124.36f, 221.98f, 123.50f, 221.38f);
        path.cubicTo(88.51f, 196.92f, 30.90f, 160.05f, 10.24f, 145.57f);
        path.cubicTo(7.82f, 143.87f, 7.40f, 146.52f, 7.40f, 146.52f);
        path.lineTo(7.40f, 306.67f);
        path.cubicTo(7.40f, 318.66f, 17.20f, 328.46f, 29.19f, 328.46f);
        path.lineTo(299.27f, 328.46f);
        path.cubicTo(311.26f, 328.46f, 321.07f, 318.66f, 321.07f, 306.67f);
        path.cubicTo(321.07f, 306.67f, 320.95f, 191.74f, 320.95f, 147.11f);
        path.transform(matrix);

        if (isAvail) {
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
        // Here preset 0 is included, so the fill is set to black without a separate call.
        resetPaints(4, 3, 1, 2, 0);
        canvas.save();
        path.reset();
        path.moveTo(189.06f, 128.78f);
        path.cubicTo(175.14f, 128.78f, 166.31f, 144.30f, 164.22f, 144.30f);
        path.cubicTo(162.40f, 144.30f, 153.92f, 128.78f, 139.38f, 128.78f);
        path.cubicTo(125.24f, 128.78f, 113.69f, 140.45f, 112.93f, 154.57f);
        path.cubicTo(112.50f, 162.55f, 115.08f, 168.63f, 118.70f, 174.13f);
        path.cubicTo(125.94f, 185.12f, 157.61f, 211.57f, 164.27f, 211.57f);
        path.cubicTo(171.07f, 211.57f, 202.45f, 185.21f, 209.74f, 174.13f);
        path.cubicTo(213.38f, 168.60f, 215.94f, 162.55f, 215.51f, 154.57f);
        path.cubicTo(214.75f, 140.45f, 203.21f, 128.78f, 189.06f, 128.78f);
        path.transform(matrix);

        if (isAvail) {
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
        // These restores pop the four remaining saves taken before the first outline, one per
        // restore.
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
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
        // The last two restores undo the 1.56 scale and the centring translate, returning the
        // canvas to the state the caller passed in.
        canvas.restore();
        resetPaints();
        canvas.restore();
    }

    // Resets both paints, then applies the listed presets:
    // 0 fill colour, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke colour.
    private static void resetPaints(Integer... indices) {
        // Paint.reset also clears colour filters and transfer modes. The tint is therefore
        // reattached here on every call, and any isAvail mode from the previous outline is
        // removed.
        fillPaint.reset();
        strokePaint.reset();
        if (tintFilter != null) {
            fillPaint.setColorFilter(tintFilter);
            strokePaint.setColorFilter(tintFilter);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);
        // With no indices, the paints only get anti-aliasing, their styles and the optional tint.
        for (int index : indices) {
            switch (index) {
            case 0:
                fillPaint.setColor(Color.parseColor("#000000"));
                break;
            case 1:
                strokePaint.setStrokeJoin(Join.MITER);
                break;
            case 2:
                // Uses the scale from the most recent draw, so the miter grows with the drawn
                // size.
                strokePaint.setStrokeMiter(4 * scale);
                break;
            case 3:
                strokePaint.setStrokeCap(Cap.BUTT);
                break;
            case 4:
                strokePaint.setColor(Color.argb(0, 0, 0, 0));
                break;
            default:
                break;
            }
        }
    }
}
