/*
 * Draws a cross in a 512 by 512 design box onto an Android Canvas, scaled uniformly to fit the
 * given width and height and centred with an optional offset. draw builds the path from fixed
 * points, scales it with a shared Matrix and paints it filled or, through drawStroke, outlined.
 * The scale, matrix, paints, path and tint are static, so every instance shares them and each draw
 * rebuilds them before use.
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

public class SvgCross extends Svg {

    /**
     * Fit factor from the latest draw; configurePaints reads it for the miter limit, so it has to
     * be computed before that call.
     */
    private static float scale;

    private final static Matrix matrix    = new Matrix();
    private final static Paint  fillPaint   = new Paint();
    private final static Paint  strokePaint = new Paint();
    private final static Path   path = new Path();

    protected static ColorFilter colorFilter;

    /**
     * Sets the inherited isStroke flag only around one draw, so draw takes the outline branch and
     * later plain draws fill again.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float dx, float dy, boolean clear) {
        isStroke = true;
        draw(canvas, width, height, dx, dy, clear);
        isStroke = false;
    }

    /**
     * SRC_IN keeps the alpha of what is drawn and swaps in the tint colour, so the black fill
     * becomes the tint while the fully transparent stroke stays invisible.
     */
    public static void setColorTint(int color) {
        colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        colorFilter = null;
    }

    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean clear) {

        // Example: width 1024, height 512 gives scaleX 2 and scaleY 1; the smaller, 1, is kept so
        // the shape fits both ways, and the translate centres it at x offset (1024 - 512) / 2 =
        // 256, y offset 0.
        float scaleX = width / 512f;
        float scaleY = height / 512f;

        scale = scaleX < scaleY ? scaleX : scaleY;

        configurePaints();

        canvas.save();
        canvas.translate((width - 512f * scale) / 2 + dx, (height - 512f * scale) / 2 + dy);

        matrix.reset();
        matrix.setScale(scale, scale);

        // Four saves come before drawing and four restores follow, so the caller's canvas state is
        // back unchanged at the end.
        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        // Multiplies the matrix-scaled path by 1.09 about the translated origin: at scale 1 the
        // 468.45-unit height becomes about 510.6. It also widens any stroke by 1.09, while
        // strokeSize is not multiplied by scale because the points, not the canvas, carry that
        // factor.
        canvas.scale(1.09f, 1.09f);
        canvas.save();
        canvas.save();

        fillPaint.setColor(Color.parseColor("#000000"));

        // Vertical bar spans x 177.94 to 290.52 and y 0 to 468.45; horizontal bar spans x 47.14 to
        // 421.31 and y 99.02 to 211.6, in design units before the matrix.
        path.reset();
        path.moveTo(290.52f, 0);
        path.lineTo(260.52f, 0);
        path.lineTo(207.94f, 0);
        path.lineTo(177.94f, 0);
        path.lineTo(177.94f, 30);
        path.lineTo(177.94f, 99.02f);
        path.lineTo(77.14f, 99.02f);
        path.lineTo(47.14f, 99.02f);
        path.lineTo(47.14f, 129.02f);
        path.lineTo(47.14f, 181.6f);
        path.lineTo(47.14f, 211.6f);
        path.lineTo(77.14f, 211.6f);
        path.lineTo(177.94f, 211.6f);
        path.lineTo(177.94f, 438.45f);
        path.lineTo(177.94f, 468.45f);
        path.lineTo(207.94f, 468.45f);
        path.lineTo(260.52f, 468.45f);
        path.lineTo(290.52f, 468.45f);
        path.lineTo(290.52f, 438.45f);
        path.lineTo(290.52f, 211.6f);
        path.lineTo(391.31f, 211.6f);
        path.lineTo(421.31f, 211.6f);
        path.lineTo(421.31f, 181.6f);
        path.lineTo(421.31f, 129.02f);
        path.lineTo(421.31f, 99.02f);
        path.lineTo(391.31f, 99.02f);
        path.lineTo(290.52f, 99.02f);
        path.lineTo(290.52f, 30);
        path.lineTo(290.52f, 0);
        path.lineTo(290.52f, 0);
        path.transform(matrix);

        if (clear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        // Outline mode draws only the stroke with the inherited colour and width; fill mode draws
        // the black fill and then the stroke paint, which still carries the transparent colour set
        // above.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        canvas.restore();

        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();

        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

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

        canvas.restore();

        configurePaints();


        canvas.restore();
    }


    /**
     * Every call starts from Paint.reset, so settings never pile up across calls; each code
     * restores one distinct property, so their order does not matter, and codes outside 0 to 4 are
     * ignored.
     */
    private static void configurePaints(Integer... params) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int p : params) {
            switch (p) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4f * scale);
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
