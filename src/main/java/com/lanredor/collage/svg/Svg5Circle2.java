/*
 * Scales and centres one fixed filled shape, defined in a 511 by 509 unit box, inside the
 * requested pixel area. Each draw recomputes the static scale, rebuilds the static path and maps
 * it to pixels through the static matrix. These objects are shared by all instances, so the paint
 * state left after a call is whatever the last configurePaints set.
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

public class Svg5Circle2 extends Svg {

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
        // Height can be the limit: 511 by 1018 px gives ratios 1 and 2, so scale is 1 and the
        // shape leaves (1018 - 509) / 2 = 254.5 px above and below.
        s = widthPx / 511f;
        if (s > (heightPx / 509f))
            s = heightPx / 509f;
        scale = s;

        configurePaints();
        canvas.save();
        canvas.translate((-511 * scale + widthPx) / 2 + dx, (-509 * scale + heightPx) / 2 + dy);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb((int) (0), 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);
        // Moves right by 0.28 units converted to pixels, 0.28 px at scale 1.
        canvas.translate(scale * 0.28f, 0);

        canvas.scale(1, 1);
        canvas.save();
        fillPaint.setColor(Color.parseColor("#020202"));
        path.reset();
        // Encloses the lower-right part: up the right edge from the bottom corner, curves down and
        // left to the bottom-left point (0, 510), then along the bottom edge back to the start.
        path.moveTo(511.45f, 509.03f);
        path.lineTo(511.45f, 0.0f);
        path.cubicTo(511.45f, 0.0f, 410.81f, 75.48f, 328.06f, 61.94f);
        path.cubicTo(337.74f, 105.0f, 207.1f, 124.36f, 180.48f, 186.77f);
        path.cubicTo(134.03f, 253.55f, 64.36f, 342.58f, 63.87f, 340.64f);
        path.cubicTo(70.16f, 379.35f, 39.28f, 473.3f, 0.0f, 510.0f);
        path.lineTo(511.45f, 509.03f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // The fill colour is set again because configurePaints has just cleared it.
        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));
        canvas.restore();

        configurePaints();
        canvas.restore();
    }

    /**
     * Leaves only anti-aliasing, the two styles, cf when non-null, and the masked stroke settings;
     * mask code 1 uses the static scale as it stands at the time of the call.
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
