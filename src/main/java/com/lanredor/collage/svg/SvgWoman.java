/*
 * Renders one fixed silhouette, laid out in a 512-unit design box, onto an Android Canvas, either
 * as a filled shape or as an outline. draw computes a uniform fit factor, centers the box in the
 * target area, scales the path coordinates by that factor and draws; drawStroke reruns the same
 * routine with the stroke flag raised. The paints, path, matrix, scale and optional tint filter
 * are static, so every instance shares them and each draw call rewrites them. setupPaints rebuilds
 * both paints from scratch and reapplies the tint each time.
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

public class SvgWoman extends Svg {
    /**
     * Shared tint; when non-null, setupPaints attaches it to both paints, and SRC_IN makes drawn
     * pixels take the tint color while keeping the shape's alpha.
     */
    protected static ColorFilter colorFilter;
    private static final Matrix matrix = new Matrix();
    /**
     * Fit factor from the latest draw call; setupPaints reads it for the miter limit, so it must
     * be set before that call.
     */
    private static float scale;
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    /**
     * Draws the outline only: raises isStroke so draw uses the stroke color and size from the base
     * class, then lowers it so later draw calls fill again.
     */
    @Override
    public void drawStroke(Canvas canvas, float w, float h, float dx, float dy, boolean clearMode) {
        this.isStroke = true;
        draw(canvas, w, h, dx, dy, clearMode);
        this.isStroke = false;
    }

    public static void setColorTint(int colorTint) {
        colorFilter = new PorterDuffColorFilter(colorTint, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int colorTint) {
        // Later draws use the paints' own colors; the argument is not read.
        colorFilter = null;
    }

    /**
     * Convenience overload with no offset and clearMode false.
     */
    public void draw(Canvas canvas, int w, int h) {
        draw(canvas, (float) w, (float) h, 0.0f, 0.0f, false);
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float dx, float dy, boolean clearMode) {
        float scaleX = w / 512.0f;
        float scaleY = h / 512.0f;
        // The smaller ratio keeps the whole box inside the target; for w=1024, h=512, scaleX=2 and
        // scaleY=1, so scale=1, and the next lines give x=(1024-512)/2=256 with a vertical offset
        // of 0, centering the box horizontally.
        scale = scaleX < scaleY ? scaleX : scaleY;
        // Called with no codes, so it only clears colors left by the previous draw and reapplies
        // the tint.
        setupPaints();
        canvas.save();
        float scale2 = scale;
        float x = (w - (512.0f * scale2)) / 2.0f;
        // dx and dy shift the already centered box.
        canvas.translate(x + dx, ((h - (scale2 * 512.0f)) / 2.0f) + dy);
        Matrix matrix2 = matrix;
        matrix2.reset();
        float pathScale = scale;
        // The fit factor is applied to the path coordinates rather than the canvas, so it does not
        // widen strokes.
        matrix2.setScale(pathScale, pathScale);
        canvas.save();
        // Fully transparent, so in fill mode the second drawPath adds nothing visible; stroke mode
        // replaces this color.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        // Unlike the matrix, this canvas scale also widens strokes: a strokeSize of 2 draws about
        // 2.68 units wide. The largest path y, 381.92, becomes about 511.8, so the shape still
        // fits the 512 box.
        canvas.scale(1.34f, 1.34f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        Path p = path;
        // The static path is reused, so it must be cleared before new segments are added.
        p.reset();
        p.moveTo(347.17f, 286.09f);
        p.cubicTo(347.17f, 286.09f, 363.4f, 281.58f, 362.32f, 274.24f);
        p.cubicTo(355.22f, 278.58f, 338.6f, 264.42f, 338.6f, 264.42f);
        p.cubicTo(338.6f, 264.42f, 346.77f, 250.23f, 346.23f, 232.78f);
        p.cubicTo(345.68f, 215.34f, 343.91f, 198.57f, 343.91f, 198.57f);
        p.cubicTo(343.91f, 198.57f, 353.88f, 210.15f, 366.51f, 198.91f);
        p.cubicTo(341.6f, 186.7f, 343.1f, 170.19f, 345.84f, 159.54f);
        p.cubicTo(348.56f, 148.91f, 359.36f, 99.78f, 318.15f, 61.96f);
        p.cubicTo(291.06f, 38.43f, 276.02f, 59.5f, 276.02f, 59.5f);
        p.cubicTo(276.02f, 59.5f, 272.04f, 52.65f, 267.03f, 52.94f);
        p.cubicTo(262.02f, 53.26f, 258.45f, 58.68f, 258.45f, 58.68f);
        p.cubicTo(258.45f, 58.68f, 255.59f, 49.98f, 251.08f, 51.22f);
        p.cubicTo(246.59f, 52.44f, 245.36f, 56.63f, 245.36f, 56.63f);
        p.cubicTo(245.36f, 56.63f, 240.44f, 30.45f, 185.65f, 7.43f);
        p.cubicTo(130.82f, -15.59f, 58.84f, 21.05f, 43.71f, 34.13f);
        p.cubicTo(28.57f, 47.22f, 22.85f, 51.32f, 27.75f, 66.86f);
        p.cubicTo(29.48f, 72.31f, 32.3f, 74.29f, 35.33f, 74.64f);
        p.cubicTo(23.95f, 99.92f, 30.0f, 130.91f, 34.41f, 142.26f);
        p.cubicTo(34.63f, 143.12f, 34.76f, 144.05f, 34.95f, 144.97f);
        p.cubicTo(31.72f, 145.46f, 27.11f, 145.06f, 23.38f, 139.79f);
        p.cubicTo(21.77f, 147.59f, 30.23f, 149.05f, 35.53f, 149.25f);
        p.cubicTo(35.95f, 154.5f, 35.25f, 160.11f, 31.7f, 165.44f);
        p.cubicTo(23.9f, 177.15f, 15.17f, 182.52f, 12.36f, 190.37f);
        p.cubicTo(8.36f, 201.34f, 29.41f, 203.25f, 29.41f, 203.25f);
        p.lineTo(29.46f, 207.42f);
        p.cubicTo(29.46f, 207.42f, 22.72f, 213.96f, 24.15f, 219.08f);
        p.cubicTo(26.06f, 225.89f, 39.62f, 223.47f, 39.62f, 223.47f);
        p.cubicTo(39.62f, 223.47f, 26.6f, 228.27f, 27.2f, 234.62f);
        p.cubicTo(27.82f, 240.96f, 33.26f, 243.71f, 33.26f, 243.71f);
        p.cubicTo(33.26f, 243.71f, 20.66f, 268.49f, 39.21f, 273.96f);
        p.cubicTo(57.75f, 279.4f, 95.38f, 256.77f, 100.28f, 283.22f);
        p.cubicTo(105.02f, 301.46f, 126.14f, 346.26f, 118.82f, 354.67f);
        p.cubicTo(111.5f, 363.05f, 100.28f, 375.92f, 100.28f, 375.92f);
        p.lineTo(292.78f, 381.92f);
        p.cubicTo(292.78f, 381.92f, 233.33f, 305.02f, 227.34f, 296.31f);
        p.cubicTo(224.14f, 291.66f, 231.17f, 287.78f, 241.72f, 281.56f);
        p.cubicTo(245.44f, 300.41f, 256.15f, 340.27f, 282.14f, 356.85f);
        p.cubicTo(316.77f, 378.94f, 334.76f, 359.29f, 333.68f, 351.54f);
        p.cubicTo(315.13f, 363.13f, 311.19f, 340.89f, 311.19f, 340.89f);
        p.cubicTo(311.19f, 340.89f, 342.12f, 350.58f, 343.09f, 331.49f);
        p.cubicTo(317.86f, 339.68f, 312.0f, 292.64f, 312.0f, 292.64f);
        p.cubicTo(312.0f, 292.64f, 360.94f, 343.5f, 370.07f, 290.19f);
        p.cubicTo(354.13f, 308.06f, 347.17f, 286.09f, 347.17f, 286.09f);
        p.transform(matrix2);
        // Stroke mode draws only the outline; fill mode draws the fill, then the transparent
        // stroke.
        if (this.isStroke) {
            strokePaint.setColor(this.colorStroke);
            strokePaint.setStrokeWidth(this.strokeSize);
            canvas.drawPath(p, strokePaint);
        } else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        setupPaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        setupPaints(4, 3, 1, 2, 0);
        // These two restores pop the saves taken before the 1.34 scale and before the translation,
        // so the caller's canvas state is returned; across the method, saves and restores are
        // balanced.
        canvas.restore();
        // Leaves both paints in their base state for the next user of the shared objects.
        setupPaints();
        canvas.restore();
    }

    // Resets both paints, then applies the requested settings by code:
    // 0 fill color, 1 stroke join, 2 stroke miter, 3 stroke cap, 4 stroke color.
    private static void setupPaints(Integer... types) {
        // Reset drops the color, filter and stroke settings from earlier calls, which is why the
        // tint is reattached below on every call.
        fillPaint.reset();
        strokePaint.reset();
        ColorFilter colorFilter2 = colorFilter;
        if (colorFilter2 != null) {
            fillPaint.setColorFilter(colorFilter2);
            strokePaint.setColorFilter(colorFilter2);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Codes are applied in argument order; codes outside 0 to 4 are ignored.
        for (Integer intValue : types) {
            switch (intValue.intValue()) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // The miter limit follows the fit factor, so this reads the static scale set
                    // by the current draw.
                    strokePaint.setStrokeMiter(4.0f * scale);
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
