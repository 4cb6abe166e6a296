/*
 * Draws a cloud with five rain drops onto an Android Canvas. The drawing is fitted into a square
 * of 512 × scale units, centred in the canvas area and shifted by the crop offsets. The matrix,
 * both paints, the path, the scale and the tint filter are all static, so every instance shares
 * them, and a tint set through setColorTint applies to all of them. drawStroke sets the inherited
 * isStroke flag around draw, so each shape is outlined with colorStroke and strokeSize instead of
 * filled. configurePaints resets both paints before each shape and reapplies the tint plus
 * numbered settings.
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

public class SvgCloudRain extends Svg {
    /**
     * Maps path coordinates, which span roughly 0 to 46 units, to canvas pixels. It is reset and
     * rescaled on each draw.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();
    /**
     * Written by draw before any configurePaints call, because configurePaints case 2 reads it to
     * set the miter limit.
     */
    private static float scale;
    /**
     * Null means no tint. configurePaints attaches it to both paints every time it runs, so a
     * change takes effect on the next shape drawn.
     */
    protected static ColorFilter cf;

    @Override
    public void drawStroke(Canvas canvas, float canvasWidth, float canvasHeight, float cropX, float cropY, boolean clearMode) {
        // Switches every shape in draw to the outline branch, then returns the flag to fill mode.
        isStroke = true;
        draw(canvas, canvasWidth, canvasHeight, cropX, cropY, clearMode);
        isStroke = false;
    }

    public static void setColorTint(int color) {
        // Under SRC_IN the filter colour replaces each painted colour while keeping that paint's
        // alpha, so the black fills come out in the tint colour.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        // Later configurePaints calls then leave both paints without a colour filter.
        cf = null;
    }

    /**
     * Integer-size overload: no crop offset and no clearing.
     */
    public void draw(Canvas canvas, int canvasWidth, int canvasHeight) {
        draw(canvas, canvasWidth, canvasHeight, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float canvasWidth, float canvasHeight, float cropX, float cropY, boolean clearMode) {
        // Uniform fit by the smaller ratio. For example, a 1024x512 canvas gives scaleX 2 and
        // scaleY 1, so scale is 1. The translate below is then x = (1024 - 512) / 2 = 256 and y =
        // 0, centring the square horizontally.
        float scaleX = canvasWidth / 512;
        float scaleY = canvasHeight / 512;
        scale = (scaleX < scaleY) ? scaleX : scaleY;
        // Called after scale is set so the miter limit and tint use current values.
        configurePaints();
        canvas.save();
        canvas.translate(cropX + (canvasWidth - 512 * scale) / 2, cropY + (canvasHeight - 512 * scale) / 2);

        matrix.reset();
        // 11.2 stretches the roughly 45.7-unit path space to the 512-unit box: 45.71 × 11.2 ≈ 512.
        // It is then multiplied by scale for the real canvas.
        matrix.setScale(11.2f * scale, 11.2f * scale);

        canvas.save();
        // The stroke colour is fully transparent, so in fill mode the second drawPath call adds
        // nothing visible.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4f);

        // Four nested saves with no transform between them. They are undone by the restores after
        // the cloud and the three restores after the drops, which keeps the save/restore count
        // balanced.
        canvas.save();
        canvas.save();
        canvas.save();
        canvas.save();

        // Cloud
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        path.moveTo(36.26f, 7.16f);
        path.cubicTo(35.83f, 7.16f, 35.4f, 7.19f, 34.98f, 7.25f);
        path.cubicTo(33.46f, 5.41f, 31.17f, 4.25f, 28.6f, 4.25f);
        path.cubicTo(28.11f, 4.25f, 27.63f, 4.29f, 27.16f, 4.37f);
        path.cubicTo(25.05f, 1.71f, 21.79f, 0, 18.14f, 0);
        path.cubicTo(13.23f, 0, 9.04f, 3.07f, 7.39f, 7.39f);
        path.cubicTo(3.3f, 8.32f, 0.25f, 11.98f, 0.25f, 16.36f);
        path.cubicTo(0.25f, 21.44f, 4.37f, 25.56f, 9.45f, 25.56f);
        path.cubicTo(9.5f, 25.56f, 9.55f, 25.56f, 9.59f, 25.56f);
        path.cubicTo(11.61f, 28.89f, 16.26f, 31.21f, 21.68f, 31.21f);
        path.cubicTo(27.25f, 31.21f, 32.02f, 28.75f, 33.93f, 25.26f);
        path.cubicTo(34.67f, 25.46f, 35.46f, 25.56f, 36.26f, 25.56f);
        path.cubicTo(41.35f, 25.56f, 45.46f, 21.44f, 45.46f, 16.36f);
        path.cubicTo(45.46f, 11.28f, 41.34f, 7.16f, 36.26f, 7.16f);
        // Transforms the path in place into pixel units. The centring offset comes from the canvas
        // translation instead.
        path.transform(matrix);
        // The clear xfermode makes the shape erase the pixels under it. Because configurePaints
        // resets both paints, this is reapplied for every shape.
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Outline mode overrides the transparent stroke colour with colorStroke and strokeSize and
        // skips the fill.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Codes 4, 3, 1 and 2 restore the transparent stroke, butt cap, miter join and scaled
        // miter limit. The fill colour is set on the next line, because this call omits code 0.
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        // Rain drops
        canvas.save();
        path.reset();
        // A teardrop with a rounded bottom and a tip at about y = 32.5. It ends back at its
        // starting point.
        path.moveTo(6.88f, 36.25f);
        path.cubicTo(6.88f, 37.46f, 7.86f, 38.44f, 9.06f, 38.44f);
        path.cubicTo(10.27f, 38.44f, 11.25f, 37.46f, 11.25f, 36.25f);
        path.cubicTo(11.25f, 35.47f, 10.34f, 33.97f, 9.7f, 33.0f);
        path.cubicTo(9.39f, 32.54f, 8.73f, 32.54f, 8.43f, 33.0f);
        path.cubicTo(7.79f, 33.97f, 6.88f, 35.47f, 6.88f, 36.25f);
        path.transform(matrix);
        if (clearMode) {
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
        // Code 0 also sets the black fill here, so no separate setColor follows.
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        path.reset();
        path.moveTo(30.07f, 37.41f);
        path.cubicTo(30.07f, 38.62f, 31.05f, 39.6f, 32.26f, 39.6f);
        path.cubicTo(33.47f, 39.6f, 34.45f, 38.62f, 34.45f, 37.41f);
        path.cubicTo(34.45f, 36.63f, 33.54f, 35.13f, 32.89f, 34.15f);
        path.cubicTo(32.58f, 33.7f, 31.92f, 33.7f, 31.62f, 34.15f);
        path.cubicTo(30.98f, 35.13f, 30.07f, 36.63f, 30.07f, 37.41f);
        path.transform(matrix);
        if (clearMode) {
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
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        path.reset();
        // The two lower drops are narrower, about 3.2 units wide against 4.4 for the upper three.
        path.moveTo(12.0f, 44.1f);
        path.cubicTo(12.0f, 44.99f, 12.72f, 45.71f, 13.61f, 45.71f);
        path.cubicTo(14.5f, 45.71f, 15.22f, 44.99f, 15.22f, 44.1f);
        path.cubicTo(15.22f, 43.6f, 14.7f, 42.68f, 14.25f, 41.98f);
        path.cubicTo(13.95f, 41.51f, 13.27f, 41.51f, 12.97f, 41.98f);
        path.cubicTo(12.53f, 42.68f, 12.0f, 43.6f, 12.0f, 44.1f);
        path.transform(matrix);
        if (clearMode) {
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
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        path.reset();
        path.moveTo(25.7f, 44.1f);
        path.cubicTo(25.7f, 44.99f, 26.42f, 45.71f, 27.31f, 45.71f);
        path.cubicTo(28.19f, 45.71f, 28.92f, 44.99f, 28.92f, 44.1f);
        path.cubicTo(28.92f, 43.6f, 28.39f, 42.68f, 27.95f, 41.98f);
        path.cubicTo(27.65f, 41.52f, 26.97f, 41.52f, 26.67f, 41.98f);
        path.cubicTo(26.22f, 42.68f, 25.7f, 43.6f, 25.7f, 44.1f);
        path.transform(matrix);
        if (clearMode) {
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
        configurePaints(4, 3, 1, 2, 0);

        canvas.save();
        path.reset();
        path.moveTo(18.47f, 39.73f);
        path.cubicTo(18.47f, 40.94f, 19.45f, 41.92f, 20.66f, 41.92f);
        path.cubicTo(21.87f, 41.92f, 22.85f, 40.94f, 22.85f, 39.73f);
        path.cubicTo(22.85f, 38.95f, 21.94f, 37.45f, 21.29f, 36.48f);
        path.cubicTo(20.99f, 36.02f, 20.33f, 36.02f, 20.03f, 36.48f);
        path.cubicTo(19.38f, 37.45f, 18.47f, 38.95f, 18.47f, 39.73f);
        path.transform(matrix);
        if (clearMode) {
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
        configurePaints(4, 3, 1, 2, 0);

        // Unwinds the four saves made before the cloud. No transform was changed, so only the
        // paint resets matter.
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        // Empty groups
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

        // Pairs with the save made before the stroke settings. Resetting the paints with no codes
        // leaves defaults plus tint for the next caller.
        canvas.restore();
        configurePaints();
        // Undoes the centring translation made at the start of draw.
        canvas.restore();
    }

    /**
     * Resets both paints and reapplies tint, anti-aliasing and styles, then applies each code in
     * order: 0 black fill, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke. Codes
     * outside 0–4 are ignored. Paint.reset also drops any clear xfermode, so clearing never
     * carries over from one shape to the next.
     */
    private static void configurePaints(Integer... args) {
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
        for (int i : args) {
            switch (i) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Uses the static scale from the latest draw, so the limit grows with the
                    // rendered size: scale 2 gives a limit of 8.
                    strokePaint.setStrokeMiter(scale * 4f);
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
