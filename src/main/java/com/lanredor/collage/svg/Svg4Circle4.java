/*
 * Fills one fixed outline, laid out in a 505 by 509 unit box, scaled uniformly to fit the
 * requested pixel size and centred on the canvas with optional dx and dy offsets. draw sets the
 * shared scale, resets the paints through configurePaints, builds the path in box units, maps it
 * to pixels with the matrix, then fills and strokes it. The matrix, paints, path and scale are
 * static, so all instances share them and each draw overwrites the settings left by the previous
 * call.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;

public class Svg4Circle4 extends Svg {

    private final static Matrix matrix = new Matrix();
    private final static Paint fillPaint = new Paint();
    private final static Paint strokePaint = new Paint();
    private final static Path path = new Path();
    private static float scale;

    public void draw(Canvas canvas, int widthPx, int heightPx) {
        draw(canvas, widthPx, heightPx, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float widthPx, float heightPx, float dx, float dy, boolean clearMode) {
        float s;
        // The smaller ratio wins so the whole box fits; 1010 by 509 px gives ratios 2 and 1, so
        // scale is 1.
        s = widthPx / 505f;
        if (s > (heightPx / 509f))
            s = heightPx / 509f;
        scale = s;

        configurePaints();
        canvas.save();
        // Centres the scaled box, then shifts it 8 px down; in that example x = (1010 - 505) / 2 =
        // 252.5 and y = 0 + 8 = 8.
        canvas.translate((-505 * scale + widthPx) / 2 + dx, (-509 * scale + heightPx) / 2 + dy + 8);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        // Alpha 0 makes the stroke pass below draw nothing visible.
        strokePaint.setColor(Color.argb((int) (0), 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);
        canvas.translate(scale * 0.31f, 0);

        canvas.scale(1, 1);
        canvas.save();
        path.reset();
        path.moveTo(505.13f, 510.13f);
        path.lineTo(174.9f, 510.13f);
        path.cubicTo(174.9f, 510.13f, 181.3f, 466.75f, 180.05f, 419.08f);
        path.cubicTo(178.65f, 372.13f, 167.75f, 324.94f, 160.63f, 306.14f);
        path.cubicTo(149.72f, 270.56f, 122.11f, 219.27f, 80.34f, 175.14f);
        path.cubicTo(45.06f, 137.08f, 18.26f, 120.72f, 0.16f, 108.66f);
        path.cubicTo(18.93f, 91.16f, 36.43f, 70.39f, 49.47f, 51.34f);
        path.cubicTo(64.46f, 29.45f, 74.41f, 9.7f, 79.06f, 0.05f);
        path.cubicTo(94.33f, 9.55f, 132.21f, 34.01f, 188.48f, 49.6f);
        path.cubicTo(216.29f, 57.3f, 249.52f, 61.44f, 287.33f, 63.41f);
        path.cubicTo(314.14f, 64.8f, 353.01f, 62.54f, 398.03f, 48.32f);
        path.cubicTo(448.48f, 32.63f, 492.25f, 6.38f, 504.43f, -2.5f);
        path.lineTo(505.13f, 510.13f);
        // Only the path is scaled, not the canvas, so the canvas translations stay in pixels.
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // Mask code 1 reads the static scale, so this call relies on scale having been set at the
        // top of draw.
        configurePaints(3, 2, 0, 1);
        canvas.restore();

        configurePaints();
        canvas.restore();
    }

    /**
     * Resets both paints, applies cf as their colour filter when it is non-null, turns on
     * anti-aliasing, sets the fill and stroke styles, then applies each mask code: 0 miter join, 1
     * miter limit of scale times 4, 2 butt cap, 3 transparent stroke colour; any other code does
     * nothing.
     */
    private static void configurePaints(Integer... mask) {
        fillPaint.reset();
        strokePaint.reset();
        if (cf != null) {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);
        strokePaint.setStyle(Style.STROKE);
        for (int i : mask) {
            switch (i) {
                case 0:
                    strokePaint.setStrokeJoin(Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(scale * 4);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Cap.BUTT);
                    break;
                case 3:
                    strokePaint.setColor(Color.argb((int) (0), 0, 0, 0));
                    break;
                default:
                    break;
            }
        }
    }
}
