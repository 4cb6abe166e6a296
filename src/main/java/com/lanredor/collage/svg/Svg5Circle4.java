/*
 * Fills one fixed region from a 508 by 513 unit box, scaled to fit and centred in the requested
 * pixel area, with a fixed extra shift of 4 px left and 1 px up. draw sets the static scale first,
 * then resets the paints, builds the path, scales it with the matrix and draws it. Static paints,
 * path and matrix are shared by all instances and rewritten on every call.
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

public class Svg5Circle4 extends Svg {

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
        s = widthPx / 508f;
        if (s > (heightPx / 513f))
            s = heightPx / 513f;
        scale = s;

        configurePaints();
        canvas.save();
        // A 508 by 513 px area gives scale 1, so the centring terms are 0 and the origin lands at
        // (-4 + dx, -1 + dy).
        canvas.translate((-508 * scale + widthPx) / 2 + dx - 4, (-513 * scale + heightPx) / 2 + dy - 1);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb((int) (0), 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);
        // This shift is vertical: 0.33 units down, converted to pixels.
        canvas.translate(0, scale * 0.33f);

        canvas.scale(1, 1);
        canvas.save();
        path.reset();
        // Encloses the upper-left part: the top edge from the origin, curves down and left to
        // (0.97, 513.25), then a straight line back to the origin; the fill treats the open path
        // as closed.
        path.moveTo(0.0f, 0.0f);
        path.lineTo(508.9f, 0.0f);
        path.cubicTo(508.9f, 0.0f, 433.43f, 102.55f, 446.98f, 185.27f);
        path.cubicTo(403.92f, 175.6f, 384.57f, 306.21f, 322.17f, 332.81f);
        path.cubicTo(255.42f, 379.25f, 166.41f, 448.91f, 168.34f, 449.4f);
        path.cubicTo(128.77f, 443.95f, 31.44f, 475.03f, 0.97f, 513.25f);
        path.lineTo(0.0f, 0.0f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        // Restores the stroke settings from before the path; mask code 1 uses the scale from this
        // call.
        configurePaints(3, 2, 0, 1);
        canvas.restore();

        configurePaints();
        canvas.restore();
    }

    /**
     * Rebuilds both paints from defaults; cf is reapplied only when it is non-null.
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
