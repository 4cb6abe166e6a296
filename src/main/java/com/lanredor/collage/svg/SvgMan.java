/*
 * Draws one fixed shape from hard-coded path coordinates, fitted and centred into a w-by-h box on
 * a Canvas. Without the stroke flag it draws a black fill; through drawStroke it draws the outline
 * in the inherited stroke color and width. draw computes a uniform scale, translates the canvas,
 * builds the static Path, scales it with the static Matrix and draws it. Paints, path, matrix,
 * scale and tint are static and shared by every instance, and configurePaints resets the paints so
 * one draw's settings do not reach the next.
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

public class SvgMan extends Svg {
    private static float   scale;
    private static final Matrix matrix      = new Matrix();
    private static final Paint fillPaint    = new Paint();
    private static final Paint strokePaint  = new Paint();
    private static final Path  path         = new Path();
    /**
     * Tint belonging to this class alone; configurePaints copies it onto both paints, so a change
     * shows from the next draw on.
     */
    protected static ColorFilter cf;

    /**
     * Turns the inherited isStroke flag on for a single draw so only the outline is painted, then
     * sets it to false rather than to its earlier value.
     */
    @Override
    public void drawStroke(Canvas canvas, float w, float h, float xP, float yP, boolean needClear) {
        isStroke = true;
        draw(canvas, w, h, xP, yP, needClear);
        isStroke = false;
    }

    public static void setColorTint(int color){
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    public static void clearColorTint(int color){
        cf = null;
    }
    public void draw(Canvas canvas, int w, int h) {
        draw(canvas, w, h, 0, 0, false);
    }
    @Override
    public void draw(Canvas canvas, float w, float h, float xP, float yP, boolean needClear) {
        // Fits the 512-unit design square to the smaller side: for w=300, h=600, scaleW≈0.586 and
        // scaleH≈1.172, so scale≈0.586 and the square becomes 300 by 300.
        float scaleW = w / 512f;
        float scaleH = h / 512f;
        scale = scaleW < scaleH ? scaleW : scaleH;
        configurePaints();
        float lSc = 1;
        float rSc = 1;
        canvas.save();//1
        // Centres that square in the box: with the numbers above, x moves by (300-300)/2=0 and y
        // by (600-300)/2=150, plus xP and yP; lSc and rSc are 1, so they change nothing.
        canvas.translate( xP + (w - 512f * scale) / 2f * lSc, yP + (h - 512f * scale) / 2f * rSc);
        matrix.reset();
        matrix.setScale(lSc * scale, rSc * scale);
        canvas.save();//2
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4f);
        // Everything drawn after this is enlarged by 1.33 on top of the matrix scale; the lowest
        // point, y=384.13, lands near 510.9 design units, still inside the 512 square.
        canvas.scale(1.33f,1.33f);
        canvas.save();//3
        canvas.save();//4
        fillPaint.setColor(Color.parseColor("#000000"));
        // The static Path is reused, so it must be emptied first or an earlier draw's shape would
        // be drawn again.
        path.reset();
        path.moveTo(304.73f, 335.24f);
        path.cubicTo(304.73f, 335.24f, 287.41f, 302f, 281.21f, 274.95f);
        path.cubicTo(273.48f, 236.48f, 338.18f, 183.55f, 301.79f, 141.51f);
        path.cubicTo(295.79f, 136.25f, 313.93f, 107.23f, 309.52f, 99.62f);
        path.cubicTo(306.58f, 108.07f, 296.66f, 121.66f, 296.66f, 121.66f);
        path.cubicTo(296.66f, 121.66f, 296.2f, 80.77f, 288.12f, 71.77f);
        path.cubicTo(290.14f, 87.85f, 288.94f, 104.39f, 288.94f, 104.39f);
        path.cubicTo(288.94f, 104.39f, 276.63f, 69.2f, 264.31f, 63.96f);
        path.cubicTo(277.06f, 76.4f, 276.44f, 95.58f, 276.44f, 95.58f);
        path.cubicTo(276.44f, 95.58f, 255.86f, 56.25f, 227.18f, 56.98f);
        path.cubicTo(248.11f, 68.37f, 253.26f, 84.55f, 253.26f, 84.55f);
        path.cubicTo(253.26f, 84.55f, 117.64f, 66.17f, 142.26f, 13.97f);
        path.cubicTo(123.15f, 18.75f, 123.15f, 71.31f, 123.15f, 71.31f);
        path.cubicTo(123.15f, 71.31f, 104.39f, 39.7f, 135.64f, 0f);
        path.cubicTo(70.58f, 40.8f, 95.57f, 113.96f, 95.57f, 113.96f);
        path.cubicTo(95.57f, 113.96f, 81.6f, 112.85f, 74.24f, 61.39f);
        path.cubicTo(59.92f, 124.62f, 99.98f, 157.69f, 99.98f, 157.69f);
        path.cubicTo(99.98f, 157.69f, 84.17f, 185.63f, 93f, 198.86f);
        path.cubicTo(101.83f, 212.08f, 81.23f, 241.88f, 81.6f, 251.43f);
        path.cubicTo(81.97f, 260.98f, 97.05f, 259.89f, 97.05f, 259.89f);
        path.cubicTo(97.05f, 259.89f, 91.15f, 275.7f, 104.03f, 277.53f);
        path.cubicTo(101.09f, 278.63f, 95.95f, 288.93f, 110.65f, 294.81f);
        path.cubicTo(106.24f, 295.91f, 97.42f, 347.37f, 160.64f, 315.03f);
        path.cubicTo(184.16f, 327.15f, 197.03f, 384.13f, 197.03f, 384.13f);
        path.lineTo(304.73f, 335.24f);
        path.transform(matrix);
        // Both paints erase instead of painting; the mode lasts only until the next
        // configurePaints call resets them.
        if (needClear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Stroke mode paints only the outline in the inherited color and width; otherwise the
        // black fill is drawn, then the stroke paint, whose color is still zero-alpha.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();//4
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();//3
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);canvas.save();canvas.restore();
        configurePaints(4,3,1,2, 0);
        // Undoes the 1.33 scale; the last restore removes the translation, leaving the caller's
        // canvas as it was given.
        canvas.restore();//2
        configurePaints();
        canvas.restore();//1
    }

    // Resets both paints, then applies the stroke/fill settings selected by the given flags.
    private static void configurePaints(Integer... flags) {
        // Starts both paints from defaults, dropping any transfer mode or stroke width from
        // earlier, then reapplies the tint before anti-alias and styles.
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
        // Flags apply in order and other values are ignored: 4 gives a zero-alpha stroke color, 3
        // butt caps, 1 miter joins, 2 a miter limit of four times the static scale, 0 a black
        // fill.
        for (int flag : flags)
            switch (flag) {
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(scale * 4f);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(android.graphics.Color.argb(0, 0, 0, 0));
                    break;
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
            }
    }
}
