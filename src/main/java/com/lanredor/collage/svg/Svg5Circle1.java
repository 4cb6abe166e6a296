/*
 * Fills one fixed region, laid out in a 512 by 510 unit box, scaled uniformly to fit the requested
 * pixel area and centred with optional dx and dy offsets. The fill colour is parsed from a hex
 * string and set after configurePaints, because that reset clears it. The static paints, path and
 * matrix carry state between calls. Each canvas save is matched by a restore, so the caller's
 * canvas matrix is unchanged when draw returns.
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

public class Svg5Circle1 extends Svg {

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
        // A 600 by 510 px area gives ratios of about 1.17 and 1, so scale is 1 and the shape is
        // drawn 512 px wide.
        s = widthPx / 512f;
        if (s > (heightPx / 510f))
            s = heightPx / 510f;
        scale = s;

        configurePaints();
        canvas.save();
        // With that scale x = (600 - 512) / 2 = 44 and y = 0, before adding dx and dy.
        canvas.translate((-512 * scale + widthPx) / 2 + dx, (-510 * scale + heightPx) / 2 + dy);
        matrix.reset();
        matrix.setScale(scale, scale);
        canvas.save();
        strokePaint.setColor(Color.argb((int) (0), 0, 0, 0));
        strokePaint.setStrokeCap(Cap.BUTT);
        strokePaint.setStrokeJoin(Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);
        canvas.translate(scale * 0.05f, 0);

        canvas.scale(1, 1);
        canvas.save();
        fillPaint.setColor(Color.parseColor("#020202"));
        path.reset();
        // Encloses the lower-left part of the box: a curve across the top left, straight segments
        // down to the right edge at y 336.74, a curve to the bottom, then the bottom and left
        // edges back to the start.
        path.moveTo(0.72f, 65.42f);
        path.cubicTo(0.72f, 65.42f, 11.17f, 52.9f, 30.97f, 40.1f);
        path.cubicTo(61.48f, 23.03f, 122.36f, -3.78f, 171.62f, 0.44f);
        path.cubicTo(199.72f, 29.53f, 270.31f, 117.86f, 270.31f, 117.86f);
        path.lineTo(332.42f, 209.56f);
        path.lineTo(407.36f, 274.63f);
        path.lineTo(511.86f, 336.74f);
        path.cubicTo(511.86f, 336.74f, 514.5f, 363.69f, 504.14f, 401.15f);
        path.cubicTo(493.59f, 441.72f, 471.42f, 489.33f, 446.15f, 509.5f);
        path.lineTo(0.0f, 510.27f);
        path.lineTo(0.72f, 65.42f);
        path.transform(matrix);
        canvas.drawPath(path, fillPaint);
        // Transparent stroke, so only the fill shows.
        canvas.drawPath(path, strokePaint);
        canvas.restore();

        configurePaints(3, 2, 0, 1);
        fillPaint.setColor(Color.parseColor("#020202"));
        canvas.restore();

        configurePaints();
        canvas.restore();
    }

    /**
     * Clears every paint setting, including fill colour and cf, before rebuilding the defaults;
     * any colour has to be set after this call, not before it.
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
