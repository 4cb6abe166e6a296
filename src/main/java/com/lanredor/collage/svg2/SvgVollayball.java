/*
 * Draws a fixed black vector figure made of nine filled outlines, written in a 512-unit square,
 * onto a Canvas, fitted and centered in a w by h box. draw computes a uniform scale and translates
 * the canvas. For each outline it rebuilds one shared Path, maps it through a shared Matrix, and
 * paints it with a shared fill Paint and stroke Paint, which applyPaintFlags resets between
 * outlines. drawStroke reuses the same pass with isStroke set so outlines are only stroked. The
 * Paints, Path, Matrix, scale and tint filter are static, so all instances and calls share them,
 * and each draw reinitialises them before use.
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

public class SvgVollayball extends Svg {

    /**
     * Optional tint that applyPaintFlags attaches to both Paints; because it is static, setting it
     * affects every instance from the next paint reset onward.
     */
    protected static ColorFilter cf;
    /**
     * Fit factor computed at the start of each draw; it is kept in a field because applyPaintFlags
     * reads it to set the miter limit.
     */
    private static float scale;
    /**
     * Reused for every outline on every call; draw resets it before setting its scale, so no
     * earlier transform carries over.
     */
    private static final Matrix scaleMatrix = new Matrix();
    /**
     * Both Paints are reset and reconfigured by applyPaintFlags before each outline, so settings
     * such as xfermode or stroke width from one outline never leak into the next.
     */
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    /**
     * Single Path buffer; each outline calls reset before adding segments, then transforms it in
     * place.
     */
    private static final Path path = new Path();


    /**
     * Runs the normal draw with isStroke raised, so each outline is painted only with strokePaint
     * in colorStroke at strokeSize; the flag is cleared afterwards so later fill draws are
     * unaffected.
     */
    @Override
    public void drawStroke(Canvas canvas, float w, float h, float dx, float dy, boolean alpha) {
        isStroke = true;
        draw(canvas, w, h, dx, dy, alpha);
        isStroke = false;
    }

    /**
     * SRC_IN keeps the alpha of what each Paint draws and replaces its color, so the opaque black
     * fills come out in the given color, and a colorStroke outline from drawStroke is tinted too.
     * The filter is attached when applyPaintFlags next resets the Paints, so it shows from the
     * next draw onward.
     */
    public static void setColorTint(int color) {
        SvgVollayball.cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Drops the shared tint; the Paints draw with their plain colors after their next reset.
     */
    public static void clearColorTint(int color) {
        SvgVollayball.cf = null;
    }

    /**
     * Convenience overload with no offset and transparent borders off.
     */
    public void draw(Canvas canvas, int w, int h) {
        draw(canvas, w, h, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float w, float h, float dx, float dy, boolean transperentBorders) {
        // The 512 divisor matches the side of the square the outlines are written in, and taking
        // the smaller ratio keeps the aspect ratio. Example: w=300, h=200 gives scaleX≈0.586 and
        // scaleY≈0.391, so scale≈0.391; the translate then shifts x by (300-200)/2=50 and y by 0.
        float scaleX = w / 512f;
        float scaleY = h / 512f;
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Starts from a clean paint state so nothing from a previous call or another instance
        // carries over.
        applyPaintFlags();

        // This outer save pairs with the final restore, so the centering translation is undone
        // before returning.
        canvas.save();

        // Need to apply the initial translation and scaling to fit in our bounds.
        canvas.translate((w - scale * 512f) / 2 + dx, (h - scale * 512f) / 2 + dy);
        Matrix matrix;

        matrix = scaleMatrix;
        matrix.reset();
        // The extra 1.22 factor enlarges the outline coordinates, which reach about 416 by 418, to
        // about 507.5 by 510, just inside the 512 square the centering assumes. The scale is
        // applied to the path and not the canvas, so stroke widths stay in canvas pixels and are
        // not magnified.
        matrix.setScale(scale * 1.22f, scale * 1.22f);
        // These saves and the later ones are matched one to one by restores before the method
        // ends; none of them changes the transform, they only bracket the outlines.
        canvas.save();
        // Same settings that applyPaintFlags ids 4, 3, 1 and 2 produce; the stroke color is fully
        // transparent, so in fill mode the extra stroke pass adds no visible color.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);
        canvas.save();
        canvas.save();
        canvas.save();
        // Opaque black, since parseColor gives alpha 255 for a six-digit color.
        fillPaint.setColor(Color.parseColor("#000000"));
        Path p = path;
        p.reset();
        p.moveTo(54.73f, 134.58f);
        p.lineTo(55.13f, 137.52f);
        p.cubicTo(61.08f, 145.31f, 74.52f, 160.79f, 97.61f, 176.85f);
        p.lineTo(102.11f, 175.5f);
        p.cubicTo(109.81f, 156.23f, 123.58f, 128.08f, 135.0f, 111.55f);
        p.lineTo(135.06f, 111.46f);
        p.cubicTo(177.93f, 44.35f, 232.95f, 22.33f, 271.55f, 15.66f);
        p.lineTo(271.98f, 9.86f);
        p.cubicTo(258.12f, 5.31f, 244.09f, 2.42f, 229.09f, 1.02f);
        p.cubicTo(223.12f, 0.46f, 217.71f, 0.0f, 212.03f, 0.0f);
        p.cubicTo(204.49f, 0.0f, 197.19f, 0.85f, 189.04f, 2.66f);
        p.cubicTo(163.79f, 8.29f, 139.98f, 22.49f, 114.13f, 47.34f);
        p.cubicTo(86.81f, 73.61f, 67.44f, 102.01f, 54.88f, 134.2f);
        p.lineTo(54.73f, 134.58f);
        // Maps the outline from authoring units to canvas units in place; this must come after the
        // last segment and before drawing.
        p.transform(matrix);
        // The xfermode must be set again for every outline, because applyPaintFlags clears it each
        // time it resets the Paints.
        if (transperentBorders)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // In stroke mode only the outline is drawn; otherwise the fill is drawn and then the
        // transparent stroke over the same path.
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);

            canvas.drawPath(p, strokePaint);
        }
        else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        // Ids 4, 3, 1 and 2 rebuild the stroke color, cap, join and miter after the reset; id 0 is
        // absent, so the fill is set to black on the next line instead.
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        p.reset();
        p.moveTo(100.93f, 291.18f);
        p.cubicTo(125.69f, 299.73f, 152.19f, 304.06f, 179.69f, 304.06f);
        p.lineTo(179.69f, 304.06f);
        p.cubicTo(189.62f, 304.06f, 199.89f, 303.5f, 210.22f, 302.38f);
        p.cubicTo(217.54f, 301.6f, 224.76f, 300.38f, 232.41f, 299.09f);
        p.lineTo(234.12f, 298.8f);
        p.lineTo(236.58f, 295.35f);
        p.cubicTo(231.88f, 267.16f, 220.91f, 241.07f, 205.69f, 221.88f);
        p.lineTo(202.76f, 220.8f);
        p.cubicTo(201.88f, 220.97f, 200.99f, 221.15f, 200.22f, 221.29f);
        p.cubicTo(184.15f, 224.34f, 168.05f, 224.59f, 152.65f, 222.03f);
        p.cubicTo(103.84f, 213.89f, 64.09f, 188.15f, 34.51f, 145.52f);
        p.cubicTo(30.46f, 139.67f, 26.96f, 133.53f, 24.07f, 128.28f);
        p.lineTo(18.64f, 128.66f);
        p.cubicTo(7.32f, 158.11f, 2.22f, 191.64f, 2.01f, 203.04f);
        p.lineTo(2.48f, 204.7f);
        p.cubicTo(6.33f, 210.77f, 16.01f, 225.83f, 22.68f, 234.67f);
        p.cubicTo(42.67f, 261.15f, 69.0f, 280.17f, 100.93f, 291.18f);
        p.transform(matrix);
        if (transperentBorders)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);

            canvas.drawPath(p, strokePaint);
        }
        else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        // From here each reset also passes id 0, which gives the same opaque black fill as the
        // explicit calls earlier.
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        p.reset();
        p.moveTo(43.46f, 112.19f);
        p.cubicTo(55.15f, 88.16f, 69.47f, 66.59f, 86.02f, 48.1f);
        p.lineTo(81.95f, 43.73f);
        p.cubicTo(64.95f, 56.81f, 49.9f, 72.79f, 37.22f, 91.21f);
        p.cubicTo(36.0f, 92.97f, 33.89f, 96.44f, 32.33f, 99.05f);
        p.lineTo(32.27f, 102.04f);
        p.cubicTo(34.17f, 105.46f, 36.15f, 108.94f, 38.17f, 112.39f);
        p.lineTo(43.46f, 112.19f);
        p.transform(matrix);
        if (transperentBorders)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);

            canvas.drawPath(p, strokePaint);
        }
        else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        p.reset();
        p.moveTo(128.48f, 163.8f);
        p.cubicTo(125.53f, 170.55f, 123.01f, 177.42f, 120.33f, 184.69f);
        p.lineTo(119.73f, 186.33f);
        p.lineTo(121.5f, 190.18f);
        p.cubicTo(141.11f, 197.45f, 161.58f, 201.29f, 180.69f, 201.29f);
        p.cubicTo(187.55f, 201.29f, 194.26f, 200.8f, 200.62f, 199.84f);
        p.lineTo(203.01f, 197.83f);
        p.cubicTo(203.3f, 196.97f, 203.59f, 196.12f, 203.84f, 195.37f);
        p.cubicTo(209.19f, 179.87f, 216.92f, 165.85f, 226.82f, 153.72f);
        p.cubicTo(258.12f, 115.39f, 300.19f, 93.66f, 351.88f, 89.15f);
        p.cubicTo(356.24f, 88.77f, 360.87f, 88.59f, 366.46f, 88.59f);
        p.cubicTo(368.31f, 88.59f, 370.17f, 88.61f, 372.03f, 88.64f);
        p.lineTo(374.4f, 83.74f);
        p.cubicTo(354.46f, 59.29f, 327.88f, 38.22f, 318.08f, 32.38f);
        p.lineTo(316.41f, 31.96f);
        p.cubicTo(309.22f, 32.29f, 291.33f, 33.22f, 280.37f, 34.62f);
        p.cubicTo(247.46f, 38.82f, 217.88f, 52.23f, 192.47f, 74.48f);
        p.cubicTo(165.68f, 97.94f, 144.15f, 127.99f, 128.48f, 163.8f);
        p.transform(matrix);
        if (transperentBorders)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);

            canvas.drawPath(p, strokePaint);
        }
        else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        p.reset();
        p.moveTo(397.22f, 117.73f);
        p.cubicTo(396.3f, 115.79f, 394.35f, 112.23f, 392.87f, 109.57f);
        p.lineTo(390.3f, 108.03f);
        p.cubicTo(386.41f, 107.96f, 382.35f, 107.94f, 378.39f, 107.97f);
        p.lineTo(375.92f, 112.65f);
        p.cubicTo(390.9f, 134.78f, 402.42f, 157.96f, 410.17f, 181.54f);
        p.lineTo(413.03f, 180.88f);
        p.lineTo(413.04f, 183.6f);
        p.lineTo(413.04f, 180.88f);
        p.lineTo(415.99f, 180.2f);
        p.cubicTo(413.15f, 158.94f, 406.83f, 137.92f, 397.22f, 117.73f);
        p.transform(matrix);
        if (transperentBorders)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);

            canvas.drawPath(p, strokePaint);
        }
        else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        p.reset();
        p.moveTo(187.3f, 402.49f);
        p.cubicTo(167.95f, 402.49f, 148.95f, 400.53f, 130.84f, 396.67f);
        p.lineTo(129.06f, 402.37f);
        p.cubicTo(148.87f, 410.64f, 170.22f, 415.78f, 192.52f, 417.65f);
        p.cubicTo(194.64f, 417.83f, 198.71f, 417.94f, 201.75f, 418.0f);
        p.lineTo(204.38f, 416.56f);
        p.cubicTo(205.76f, 414.28f, 207.94f, 410.64f, 210.44f, 406.29f);
        p.lineTo(207.64f, 401.8f);
        p.cubicTo(200.79f, 402.25f, 193.95f, 402.49f, 187.3f, 402.49f);
        p.transform(matrix);
        if (transperentBorders)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);

            canvas.drawPath(p, strokePaint);
        }
        else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        p.reset();
        p.moveTo(351.18f, 111.58f);
        p.lineTo(350.88f, 111.21f);
        p.lineTo(348.15f, 110.1f);
        p.cubicTo(338.42f, 111.36f, 318.3f, 115.27f, 292.86f, 127.25f);
        p.lineTo(291.78f, 131.82f);
        p.cubicTo(304.62f, 148.12f, 322.12f, 174.12f, 330.74f, 192.27f);
        p.lineTo(330.78f, 192.37f);
        p.cubicTo(354.3f, 237.64f, 362.15f, 283.04f, 354.12f, 327.31f);
        p.cubicTo(352.18f, 337.97f, 349.34f, 348.42f, 345.66f, 358.37f);
        p.lineTo(350.47f, 361.64f);
        p.cubicTo(361.3f, 351.93f, 370.78f, 341.25f, 379.46f, 329.0f);
        p.cubicTo(387.54f, 317.59f, 393.2f, 308.96f, 398.05f, 293.48f);
        p.cubicTo(405.79f, 268.79f, 405.39f, 241.08f, 396.78f, 206.27f);
        p.cubicTo(387.67f, 169.48f, 372.76f, 138.51f, 351.18f, 111.58f);
        p.transform(matrix);
        if (transperentBorders)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);

            canvas.drawPath(p, strokePaint);
        }
        else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        p.reset();
        p.moveTo(288.73f, 160.51f);
        p.cubicTo(284.37f, 154.59f, 279.68f, 148.97f, 274.7f, 143.01f);
        p.lineTo(273.6f, 141.68f);
        p.lineTo(269.37f, 141.29f);
        p.cubicTo(247.39f, 159.56f, 230.39f, 182.18f, 221.48f, 204.99f);
        p.lineTo(222.02f, 208.06f);
        p.cubicTo(222.62f, 208.74f, 223.21f, 209.42f, 223.73f, 210.01f);
        p.cubicTo(234.49f, 222.39f, 242.77f, 236.09f, 248.33f, 250.73f);
        p.cubicTo(265.9f, 296.99f, 263.69f, 344.3f, 241.77f, 391.33f);
        p.cubicTo(238.76f, 397.78f, 235.21f, 403.89f, 232.14f, 409.03f);
        p.lineTo(235.2f, 413.53f);
        p.cubicTo(266.35f, 408.47f, 297.88f, 395.98f, 307.83f, 390.42f);
        p.lineTo(309.03f, 389.17f);
        p.cubicTo(312.33f, 382.79f, 320.47f, 366.84f, 324.74f, 356.63f);
        p.cubicTo(337.54f, 326.02f, 340.7f, 293.7f, 334.13f, 260.57f);
        p.cubicTo(327.19f, 225.64f, 311.92f, 191.97f, 288.73f, 160.51f);
        p.transform(matrix);
        if (transperentBorders)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);

            canvas.drawPath(p, strokePaint);
        }
        else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        p.reset();
        // Ninth and last outline; after it only balancing restores and paint resets remain.
        p.moveTo(233.47f, 319.48f);
        p.cubicTo(216.78f, 321.83f, 195.85f, 323.3f, 178.84f, 323.3f);
        p.cubicTo(172.34f, 323.3f, 166.55f, 323.08f, 161.63f, 322.66f);
        p.lineTo(161.52f, 322.65f);
        p.cubicTo(110.56f, 320.16f, 67.38f, 304.06f, 33.19f, 274.81f);
        p.cubicTo(24.97f, 267.78f, 17.38f, 260.05f, 10.64f, 251.86f);
        p.lineTo(5.38f, 254.37f);
        p.cubicTo(8.31f, 268.61f, 12.76f, 282.18f, 18.97f, 295.86f);
        p.cubicTo(24.76f, 308.59f, 29.36f, 317.82f, 40.28f, 329.81f);
        p.cubicTo(57.71f, 348.94f, 81.85f, 362.55f, 116.26f, 372.65f);
        p.cubicTo(140.61f, 379.8f, 164.71f, 383.42f, 187.88f, 383.42f);
        p.cubicTo(198.95f, 383.42f, 210.1f, 382.6f, 221.02f, 380.98f);
        p.lineTo(221.48f, 380.91f);
        p.lineTo(223.83f, 379.11f);
        p.cubicTo(227.64f, 370.07f, 234.4f, 350.73f, 236.87f, 322.71f);
        p.lineTo(233.47f, 319.48f);
        p.transform(matrix);
        if (transperentBorders)
        {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke)
        {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);

            canvas.drawPath(p, strokePaint);
        }
        else {
            canvas.drawPath(p, fillPaint);
            canvas.drawPath(p, strokePaint);
        }
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        // These two restores unwind two of the three saves made just before the first outline; the
        // third is released further down.
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));
        // Each of these pairs draws nothing and leaves the save count unchanged; only the resets
        // between them alter state, and the applyPaintFlags call before returning overrides the
        // last of them.
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        canvas.save();
        canvas.restore();
        applyPaintFlags(4, 3, 1, 2, 0);
        // Releases the last save made before the first outline, leaving only the outer one from
        // the start of the method.
        canvas.restore();
        // Leaves the shared Paints in their reset state, with no xfermode, for whichever instance
        // draws next.
        applyPaintFlags();

        // Undoes the centering translation, returning the canvas to the caller's transform.
        canvas.restore();
    }

    /**
     * Resets both shared Paints, reattaches the tint, antialiasing and fill or stroke style, then
     * applies each listed id: 0 black fill, 1 miter join, 2 miter limit of scale*4, 3 butt cap, 4
     * fully transparent stroke color. Each id sets a different property, so their order does not
     * matter; an unlisted id is ignored, and an empty list leaves the reset defaults. Case 2 reads
     * the static scale, so draw sets scale before its first call.
     */
    private static void applyPaintFlags(Integer... ids) {
        Paint fp = fillPaint;
        Paint sp = strokePaint;
        // reset clears the color filter, xfermode, stroke width and color, which is why the filter
        // is reapplied below and the border xfermode is set again per outline.
        fp.reset();
        sp.reset();
        if (cf != null) {
            fp.setColorFilter(cf);
            sp.setColorFilter(cf);
        }
        fp.setAntiAlias(true);
        sp.setAntiAlias(true);
        fp.setStyle(Paint.Style.FILL);
        sp.setStyle(Paint.Style.STROKE);
        // The Integer ids are auto-unboxed for the switch, so a null element throws
        // NullPointerException.
        for (Integer id : ids
                ) {
            switch (id) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // For example, scale 0.391 gives a miter limit near 1.56.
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
