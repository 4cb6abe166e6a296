/*
 * Renders one fixed vector shape, defined in a 512-unit square coordinate space, onto an Android
 * Canvas, either filled or as an outline only. draw fits that square into the requested w by h box
 * with uniform scale and centres it there. It then shifts the square by dx and dy, builds the
 * shape into a shared Path and paints it. drawStroke runs the same routine with the inherited
 * isStroke flag raised. All instances share the static scale, matrix, paints, path and tint
 * filter, and every draw rebuilds them through configurePaints, so a tint set with setColorTint
 * shows from the next draw on.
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

public class SvgStrawberry extends Svg {
    /**
     * Tint filter applied by configurePaints each time it resets the paints; while null, the
     * paints keep their own colours.
     */
    protected static ColorFilter cf;
    /**
     * Fit factor of the most recent draw, kept static because configurePaints op 2 reads it to
     * size the miter limit; it is 0 until the first draw.
     */
    private static float scale = 0f;
    /**
     * Maps the 512-unit path coordinates to the fitted size; it scales geometry only, so stroke
     * widths are not multiplied by it.
     */
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();


    /**
     * Raises the inherited isStroke flag so draw takes its outline-only branch with colorStroke
     * and strokeSize, then lowers it so later plain draw calls fill again.
     */
    @Override
    public void drawStroke(Canvas c, float w, float h, float dx, float dy, boolean clearMode) {
        isStroke = true;
        draw(c, w, h, dx, dy, clearMode);
        isStroke = false;
    }

    /**
     * SRC_IN keeps each paint's alpha and replaces its colour with the tint, so the opaque black
     * fill comes out in the tint colour while the fully transparent stroke stays invisible. Takes
     * effect at the next configurePaints call, which draw makes first thing.
     */
    public static void setColorTint(int color) {
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Paints built after this, from the next draw on, carry no filter, so the fill is drawn in its
     * own black again.
     */
    public static void clearColorTint(int color) {
        cf = null;
    }

    /**
     * Convenience entry with no offset and in normal, non-clearing mode.
     */
    public void draw(Canvas c, int w, int h) {
        draw(c, w, h, 0, 0, false);
    }

    /**
     * Fit example: w=1024, h=512 gives scaleX=2 and scaleY=1, so scale=1. The 512-unit square
     * becomes 512 pixels, and the translate places it (1024-512)/2 = 256 pixels from the left and
     * 0 from the top before dx and dy are added. Taking the smaller factor keeps the shape in
     * proportion and inside the box.
     */
    @Override
    public void draw(Canvas c, float w, float h, float dx, float dy, boolean clearMode) {
        float scaleX = w / 512f;
        float scaleY = h / 512f;
        scale = scaleX < scaleY ? scaleX : scaleY;
        configurePaints();
        // Five saves happen before drawing and five restores follow, with the empty save/restore
        // pairs cancelling themselves, so the translate and scale are undone before draw returns;
        // an extra restore would make Canvas throw.
        c.save();
        // dx and dy are added after centring and before any scaling, so they move the shape in raw
        // canvas pixels.
        c.translate((w - 512f * scale) / 2f + dx, (h - 512f * scale) / 2f + dy);
        matrix.reset();
        matrix.setScale(scale, scale);
        c.save();
        // Transparent stroke colour: in fill mode the stroke pass adds nothing visible, and only
        // the stroke branch below gives it a real colour.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // Miter limit follows the fit factor, so at scale 0.5 it is 2.
        strokePaint.setStrokeMiter(4f * scale);
        // Scales about the already translated top-left corner, not the centre, so the shape grows
        // 3% toward the right and bottom; at w=h=512 its lowest point, y=497.25, lands near 512.2.
        // Unlike the matrix, this also thickens strokes by 3%.
        c.scale(1.03f, 1.03f);
        c.save();
        c.save();
        c.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        path.reset();
        // Builds one outer contour, then seven rounded vertical bars, each begun by moveTo; every
        // contour ends on its start point without close(). The first bar spans x 91.5 to 110.63
        // and y 239.99 to 297.36, which is 19.13 by 57.37 units.
        path.moveTo(303.96f, 129.45f);
        path.cubicTo(318.19f, 110.7f, 334.86f, 93.62f, 351.19f, 78.84f);
        path.cubicTo(361.92f, 69.13f, 353.66f, 55.17f, 342.61f, 52.79f);
        path.cubicTo(341.04f, 52.32f, 339.36f, 51.99f, 337.43f, 52.03f);
        path.cubicTo(312.5f, 52.55f, 292.66f, 60.35f, 276.11f, 73.31f);
        path.cubicTo(279.75f, 56.24f, 284.81f, 39.5f, 291.97f, 23.31f);
        path.cubicTo(297.82f, 10.07f, 288.43f, -1.88f, 274.18f, 0.25f);
        path.cubicTo(260.57f, 2.29f, 247.05f, 1.21f, 233.49f, 4.18f);
        path.cubicTo(225.96f, 5.82f, 222.52f, 11.22f, 222.21f, 17.03f);
        path.cubicTo(221.9f, 18.52f, 221.74f, 20.12f, 221.93f, 21.94f);
        path.cubicTo(223.95f, 40.8f, 224.76f, 59.69f, 224.33f, 78.56f);
        path.cubicTo(207.24f, 64.31f, 184.69f, 56.37f, 161.55f, 54.66f);
        path.cubicTo(145.13f, 53.45f, 141.16f, 76.12f, 153.61f, 83.92f);
        path.cubicTo(174.25f, 96.87f, 191.71f, 113.31f, 201.21f, 133.82f);
        path.cubicTo(168.14f, 115.26f, 122.37f, 104.93f, 79.91f, 148.29f);
        path.cubicTo(1.54f, 228.34f, 70.12f, 416.14f, 248.09f, 496.2f);
        path.lineTo(250.95f, 497.25f);
        path.cubicTo(428.92f, 417.19f, 495.3f, 228.33f, 416.92f, 148.29f);
        path.cubicTo(377.94f, 108.47f, 336.14f, 113.92f, 303.96f, 129.45f);
        path.moveTo(110.63f, 287.8f);
        path.cubicTo(110.63f, 293.09f, 106.35f, 297.36f, 101.06f, 297.36f);
        path.cubicTo(95.78f, 297.36f, 91.5f, 293.09f, 91.5f, 287.8f);
        path.lineTo(91.5f, 249.55f);
        path.cubicTo(91.5f, 244.26f, 95.78f, 239.99f, 101.06f, 239.99f);
        path.cubicTo(106.35f, 239.99f, 110.63f, 244.26f, 110.63f, 249.55f);
        path.lineTo(110.63f, 287.8f);
        path.moveTo(177.56f, 364.3f);
        path.cubicTo(177.56f, 369.59f, 173.29f, 373.86f, 168.0f, 373.86f);
        path.cubicTo(162.71f, 373.86f, 158.44f, 369.59f, 158.44f, 364.3f);
        path.lineTo(158.44f, 326.05f);
        path.cubicTo(158.44f, 320.76f, 162.71f, 316.49f, 168.0f, 316.49f);
        path.cubicTo(173.29f, 316.49f, 177.56f, 320.76f, 177.56f, 326.05f);
        path.lineTo(177.56f, 364.3f);
        path.moveTo(177.56f, 201.74f);
        path.cubicTo(177.56f, 207.03f, 173.29f, 211.3f, 168.0f, 211.3f);
        path.cubicTo(162.71f, 211.3f, 158.44f, 207.03f, 158.44f, 201.74f);
        path.lineTo(158.44f, 163.49f);
        path.cubicTo(158.44f, 158.2f, 162.71f, 153.93f, 168.0f, 153.93f);
        path.cubicTo(173.29f, 153.93f, 177.56f, 158.2f, 177.56f, 163.49f);
        path.lineTo(177.56f, 201.74f);
        path.moveTo(254.06f, 459.93f);
        path.cubicTo(254.06f, 465.22f, 249.79f, 469.49f, 244.5f, 469.49f);
        path.cubicTo(239.21f, 469.49f, 234.94f, 465.22f, 234.94f, 459.93f);
        path.lineTo(234.94f, 421.68f);
        path.cubicTo(234.94f, 416.39f, 239.21f, 412.12f, 244.5f, 412.12f);
        path.cubicTo(249.79f, 412.12f, 254.06f, 416.39f, 254.06f, 421.68f);
        path.lineTo(254.06f, 459.93f);
        path.moveTo(254.06f, 287.8f);
        path.cubicTo(254.06f, 293.09f, 249.79f, 297.36f, 244.5f, 297.36f);
        path.cubicTo(239.21f, 297.36f, 234.94f, 293.09f, 234.94f, 287.8f);
        path.lineTo(234.94f, 249.55f);
        path.cubicTo(234.94f, 244.26f, 239.21f, 239.99f, 244.5f, 239.99f);
        path.cubicTo(249.79f, 239.99f, 254.06f, 244.26f, 254.06f, 249.55f);
        path.lineTo(254.06f, 287.8f);
        path.moveTo(340.13f, 364.3f);
        path.cubicTo(340.13f, 369.59f, 335.85f, 373.86f, 330.56f, 373.86f);
        path.cubicTo(325.27f, 373.86f, 321.0f, 369.59f, 321.0f, 364.3f);
        path.lineTo(321.0f, 326.05f);
        path.cubicTo(321.0f, 320.76f, 325.27f, 316.49f, 330.56f, 316.49f);
        path.cubicTo(335.85f, 316.49f, 340.12f, 320.76f, 340.12f, 326.05f);
        path.lineTo(340.12f, 364.3f);
        path.moveTo(340.13f, 201.74f);
        path.cubicTo(340.13f, 207.03f, 335.85f, 211.3f, 330.56f, 211.3f);
        path.cubicTo(325.27f, 211.3f, 321.0f, 207.03f, 321.0f, 201.74f);
        path.lineTo(321.0f, 163.49f);
        path.cubicTo(321.0f, 158.2f, 325.27f, 153.93f, 330.56f, 153.93f);
        path.cubicTo(335.85f, 153.93f, 340.12f, 158.2f, 340.12f, 163.49f);
        path.lineTo(340.12f, 201.74f);
        path.moveTo(407.06f, 287.8f);
        path.cubicTo(407.06f, 293.09f, 402.79f, 297.36f, 397.5f, 297.36f);
        path.cubicTo(392.21f, 297.36f, 387.94f, 293.09f, 387.94f, 287.8f);
        path.lineTo(387.94f, 249.55f);
        path.cubicTo(387.94f, 244.26f, 392.21f, 239.99f, 397.5f, 239.99f);
        path.cubicTo(402.79f, 239.99f, 407.06f, 244.26f, 407.06f, 249.55f);
        path.lineTo(407.06f, 287.8f);
        // Scales the coordinates in place; because the path is reset at the top of each draw, the
        // fit is never applied twice.
        path.transform(matrix);
        // Clear mode puts the inherited xferModeClear on both paints; the next configurePaints
        // call resets the Xfermode.
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Stroke branch draws only the outline, in colorStroke at strokeSize canvas units enlarged
        // by the 1.03 canvas scale; the fill branch draws the fill and then the transparent
        // stroke.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            c.drawPath(path, strokePaint);
        } else {
            c.drawPath(path, fillPaint);
            c.drawPath(path, strokePaint);
        }
        // From here the restores unwind the nested saves, and each configurePaints call only
        // rebuilds the paints; nothing more reaches the canvas.
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.restore();
        configurePaints(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        c.save();
        c.restore();
        // Each empty save/restore pair below draws nothing and leaves the paints with a
        // transparent butt-capped, miter-joined stroke, miter limit scale*4 and a black fill.
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.save();
        c.restore();
        configurePaints(4, 3, 1, 2, 0);
        c.restore();
        // Leaves the shared paints in base state, with tint, antialiasing and styles only, before
        // the last restore removes the translate.
        configurePaints();
        c.restore();
    }

    /**
     * Resets both paints, which drops colour, filter, Xfermode and stroke settings, then reapplies
     * tint, antialiasing and styles, and applies each code in ops in order; codes outside 0 to 4
     * are ignored. Example: (4, 3, 1, 2) yields a transparent stroke with butt cap, miter join and
     * miter limit scale*4, and leaves the fill at its reset colour.
     */
    private static void configurePaints(Integer... ops) {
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
        for (int op : ops) {
            switch (op) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // Reads the static scale, so it must run after draw has assigned it.
                    strokePaint.setStrokeMiter(scale * 4);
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
