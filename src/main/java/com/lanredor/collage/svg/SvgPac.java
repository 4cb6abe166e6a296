/*
 * Draws a fixed vector outline onto a Canvas, fitted into a square 512-unit box that is scaled
 * uniformly and centred in the requested width and height. Each draw first resets the shared
 * paints through configurePaints. It then builds the outline in path coordinates and scales it
 * with the matrix. Finally it paints either a fill plus a zero-alpha stroke, or, when drawStroke
 * sets isStroke, a visible stroke alone. The matrix, paints, path, scale and cf are static, so
 * every instance shares them and each draw overwrites what the previous one left.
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

public class SvgPac extends Svg {
    /**
     * When non-null, configurePaints attaches this filter to both paints on every reset, so a tint
     * set here applies to every later draw of any instance until it is nulled.
     */
    protected static ColorFilter cf;

    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    /**
     * Latest fit factor, stored by draw before configurePaints runs so that option 2 can size the
     * miter limit in fitted units.
     */
    private static float scale;

    /**
     * Sets isStroke around a normal draw so that draw takes its stroke-only branch, then clears it
     * so later plain draws fill again.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float cx, float cy, boolean cut)
    {
        isStroke = true;
        draw(canvas, width, height, cx, cy, cut);
        isStroke = false;
    }

    public static void setColorTint(int color) {
        // SRC_IN keeps the tint color only where the drawn shape has coverage, so the shape is
        // recoloured while its alpha is kept; it takes effect at the next configurePaints call,
        // which each draw makes first.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        // With cf null, the next configurePaints leaves both paints unfiltered.
        cf = null;
    }

    public void draw(Canvas c, int width, int height) {

        // Integer-size form with no offset and no clear mode.
        draw(c, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float cx, float cy, boolean clearMode) {

        float scaleX = width / 512;
        float scaleY = height / 512;

        // The smaller axis ratio wins so the 512 box keeps its aspect; for 1024 by 512, scaleX is
        // 2 and scaleY 1, so the factor is 1.
        float scaleFactor = Math.min(scaleX, scaleY);
        scale = scaleFactor;

        // Must come after scale is stored; it also clears any xfermode or stroke settings left by
        // the previous draw.
        configurePaints();
        canvas.save();
        // Centring offset: with factor 1 and width 1024, tx is (1024 - 512) / 2 = 256 and ty is 0.
        float tx = (width - (512 * scaleFactor)) / 2;
        float ty = (height - (512 * scaleFactor)) / 2;
        // cx and cy are added after centring, so they shift the fitted box rather than the raw
        // canvas origin.
        canvas.translate(tx + cx, ty + cy);
        matrix.reset();
        // The fit factor goes into path coordinates, not onto the canvas, so stroke widths set
        // later are not multiplied by it.
        matrix.setScale(scaleFactor, scaleFactor);
        canvas.save();
        // Alpha 0 makes the default stroke pass invisible; only the stroke-only branch gives it a
        // visible color.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // The outline spans about 0 to 896 units, so this extra shrink brings it near the 512 box:
        // 896 * 0.57 is about 511.
        canvas.scale(.57f, .57f);
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Outer subpath: four cubic arcs, then two straight segments through an inner point back
        // to the start, cutting a notch into the right side.
        path.moveTo(850.32f, 663.51f);
        path.cubicTo(774.05f, 802.06f, 626.63f, 896f, 457.17f, 896f);
        path.cubicTo(209.48f, 896f, 8.69f, 695.43f, 8.69f, 448f);
        path.cubicTo(8.69f, 200.58f, 209.48f, 0f, 457.17f, 0f);
        path.cubicTo(660.97f, 0f, 832.75f, 135.92f, 887.31f, 321.88f);
        path.lineTo(428.37f, 478.82f);
        path.lineTo(850.32f, 663.51f);
        // Second closed subpath of four cubics around a centre near (614, 239), roughly 79 units
        // in radius.
        path.moveTo(614.34f, 318.94f);
        path.cubicTo(657.97f, 318.94f, 693.34f, 283.25f, 693.34f, 239.21f);
        path.cubicTo(693.34f, 195.17f, 657.97f, 159.47f, 614.34f, 159.47f);
        path.cubicTo(570.71f, 159.47f, 535.34f, 195.17f, 535.34f, 239.21f);
        path.cubicTo(535.34f, 283.25f, 570.71f, 318.94f, 614.34f, 318.94f);
        // Applies the fit scale in place; the path is rebuilt on every call, so the transform
        // never accumulates.
        path.transform(matrix);

        // The clear xfermode lasts only until the next configurePaints reset, so it cannot carry
        // into a later non-clear draw.
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        // The stroke-only branch uses the inherited stroke color and width; the other branch
        // paints the fill and then the zero-alpha stroke.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }
        // Pops the innermost of the four nested saves; the next restore pops the one taken after
        // scaling.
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
        // Undoes the 0.57 scale, and the final restore undoes the centring translate, returning
        // the canvas to its entry state with the paints back at baseline.
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    // configure paints according to id
    private static void configurePaints(Integer... ids) {

        // Resets both paints to anti-aliased fill and stroke styles plus any tint, then applies
        // each id in order; ids outside 0 to 4 do nothing, and an empty call leaves only this
        // baseline.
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

        for (int id : ids) {
            switch (id) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
                default:
                    break;
            }
        }
    }
}
