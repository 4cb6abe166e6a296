/*
 * Draws a figure made of eight triangles held in one path, defined in a 417 by 417 unit box,
 * scaled uniformly to fit the target size and centered in it. draw computes the scale and builds
 * the path. It can switch both paints to clear mode, paints the path once, then unwinds its canvas
 * saves, with resetPaints rebuilding the shared paints between steps. The drawing objects, the
 * scale and the tint are static, so they are shared by all instances and overwritten by each draw.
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

public class SvgDiamond extends Svg {

    private static final Matrix matrix              = new Matrix();
    private static final Paint  fillPaint           = new Paint();
    private static final Paint  strokePaint         = new Paint();
    private static final Path   path                = new Path();
    /**
     * draw assigns this before any resetPaints call that passes index 1, which reads it for the
     * miter limit.
     */
    private static float        scale;

    /**
     * While this is non-null, each resetPaints call copies it onto both paints.
     */
    protected static ColorFilter cf;

    /**
     * Runs a normal draw with the stroke flag set, forwarding the third and fourth arguments as x
     * and y offsets.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float strokePercent, float p1, boolean clear) {
        isStroke = true;
        draw(canvas, width, height, strokePercent, p1, clear);
        isStroke = false;
    }

    /**
     * The tint applies from the next resetPaints on, which is the first step of draw.
     */
    public static void setColorTint(int color) {
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    public static void clearColorTint(int color) {
        cf = null;
    }

    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    /**
     * Fits the 417-unit box by the smaller axis ratio. Example: width 417 and height 834 give
     * scale 1 and a vertical shift of (834 - 417) / 2 = 208.5 plus user. The triangles span y from
     * 39.55 to 377.58, so about 40 units above and below the figure stay empty.
     */
    @Override
    public void draw(Canvas canvas, float width, float height, float rel, float user, boolean clearMode) {
        // Scale to fit polygon
        float scaleX = width / 417f;
        float scaleY = height / 417f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        resetPaints();
        canvas.save();
        canvas.translate(rel + (width - 417f * scale) / 2f,
                         user + (height - 417f * scale) / 2f);
        matrix.reset();
        matrix.setScale(scale, scale);

        // Stroke defaults for the shape group
        canvas.save();
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // The miter limit is scaled with the geometry, since the matrix scales the path and not
        // the canvas.
        strokePaint.setStrokeMiter(4f *scale);
        canvas.scale(1f, 1f);

        canvas.save();
        canvas.save();
        // Each moveTo starts a separate triangle, so all eight are filled and stroked together in
        // one draw call.
        path.reset();
        path.moveTo(333.23f, 39.55f);
        path.lineTo(278.31f, 122.56f);
        path.lineTo(221.55f, 39.55f);
        path.lineTo(333.23f, 39.55f);

        path.moveTo(269.59f, 141.54f);
        path.lineTo(147.76f, 141.54f);
        path.lineTo(208.67f, 373.21f);
        path.lineTo(269.59f, 141.54f);

        path.moveTo(151.82f, 127.94f);
        path.lineTo(265.51f, 127.94f);
        path.lineTo(208.66f, 44.79f);
        path.lineTo(151.82f, 127.94f);

        path.moveTo(139.03f, 122.56f);
        path.lineTo(195.79f, 39.55f);
        path.lineTo(84.12f, 39.55f);
        path.lineTo(139.03f, 122.56f);

        path.moveTo(195.76f, 377.58f);
        path.lineTo(133.7f, 141.54f);
        path.lineTo(0.0f, 141.54f);
        path.lineTo(195.76f, 377.58f);

        path.moveTo(0.19f, 127.94f);
        path.lineTo(126.29f, 127.94f);
        path.lineTo(71.36f, 44.91f);
        path.lineTo(0.19f, 127.94f);

        path.moveTo(345.89f, 45.06f);
        path.lineTo(291.05f, 127.95f);
        path.lineTo(416.94f, 127.95f);
        path.lineTo(345.89f, 45.06f);

        path.moveTo(283.64f, 141.54f);
        path.lineTo(221.58f, 377.56f);
        path.lineTo(417.13f, 141.55f);
        path.lineTo(283.64f, 141.55f);

        path.transform(matrix);
        // In clear mode both paints erase the pixels under the shape. The resetPaints after
        // drawing drops the transfer mode again, so clear mode affects only this path.
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // In stroke mode only the outline is drawn. Otherwise the fill is drawn first, then the
        // transparent stroke over it.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        resetPaints(3,2,0,1);

        // End svg
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.save();
        canvas.restore();
        resetPaints(3,2,0,1);
        canvas.restore();

        resetPaints();
        canvas.restore();
    }

    /**
     * Resets both paints, copies the tint onto them if set, and enables antialiasing with fill and
     * stroke styles. Each index then adds one setting: 0 miter join, 1 miter limit of 4 times
     * scale, 2 butt cap, 3 transparent color. Unknown indexes do nothing.
     */
    private static void resetPaints(Integer... indexes) {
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
        for (int i : indexes) {
            switch (i) {
                case 0 :
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1 :
                    strokePaint.setStrokeMiter(4f *scale);
                    break;
                case 2 :
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3 :
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
                default:
                    break;
            }
        }
    }
}
