/*
 * Draws a fixed vector shape, one curved outline and two zigzag polygons below it, fitted and
 * centered in a box of any size. The draw method computes a uniform scale from a 512-unit box,
 * centers the box, enlarges the canvas by 1.15, and paints the three contours in turn from one
 * static Path, with paints that resetPaints rebuilds after each. In fill mode the shapes are
 * opaque black with a transparent stroke, and drawStroke sets the inherited isStroke flag so each
 * contour is drawn as outline only. An optional static color filter tints both paints, and every
 * save is matched by a restore, so the caller's canvas is left as it was.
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

public class SvgCloudLightening extends Svg {

    /**
     * Sets isStroke only for one draw call, so each path takes the outline-only branch and later
     * plain draws fill again.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode) {
        isStroke = true;
        draw(canvas, width, height, dx, dy, clearMode);
        isStroke = false;
    }


    /**
     * Shared by all instances and read only by resetPaints, so a new tint applies from the next
     * draw.
     */
    protected static ColorFilter cf = null;
    /**
     * SRC_IN gives the tint color with alpha scaled by the paint's, so black fills become the tint
     * and the transparent stroke stays invisible.
     */
    public static void setColorTint( int color ) { cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN); }
    /**
     * The argument is unused; only the shared filter is dropped.
     */
    public static void clearColorTint( int color ) { cf = null; }

    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode) {
        // Uniform fit by the smaller ratio; for example, 600 by 400 gives 1.171875 and 0.78125, so
        // scale is 0.78125 and the translate below puts the box at x = (600 - 400) / 2 = 100, y =
        // 0, before dx and dy.
        float scaleX = width / 512;
        float scaleY = height / 512;
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Must follow the scale computation, because miter codes in resetPaints read the static
        // scale.
        resetPaints();

        canvas.save();
        canvas.translate((width - (512 * scale)) / 2 + dx, (height - (512 * scale)) / 2 + dy);

        matrix.reset();
        // The contour coordinates are already in 512-unit space, so only the fit scale is applied
        // to them.
        matrix.setScale(scale, scale);
        canvas.save();

        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        // Taken after the second save, so the second-to-last restore removes it. The curve reaches
        // 444.13 in x and the polygons 443.70 in y; times 1.15 both come to just under 512. Unlike
        // the path matrix, this canvas scale also thickens strokes by 1.15.
        canvas.scale(1.15f, 1.15f);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        outlinePath.reset();
        // First contour: cubic curves plus one straight bottom edge at y 272.02, ending back at
        // its start point.
        outlinePath.moveTo(375.77f, 103.23f);

        outlinePath.cubicTo(376.91f, 98.03f, 377.51f, 92.67f, 377.51f, 87.19f);

        outlinePath.cubicTo(377.51f, 39.27f, 332.12f, 0.43f, 276.13f, 0.43f);

        outlinePath.cubicTo(236.21f, 0.43f, 201.68f, 20.18f, 185.15f, 48.88f);

        outlinePath.cubicTo(181.73f, 48.59f, 178.26f, 48.43f, 174.75f, 48.43f);

        outlinePath.cubicTo(133.36f, 48.43f, 97.76f, 69.67f, 82.02f, 100.10f);

        outlinePath.cubicTo(35.29f, 107.84f, 0.0f, 143.02f, 0.0f, 185.27f);

        outlinePath.cubicTo(0.0f, 233.18f, 45.39f, 272.02f, 101.38f, 272.02f);

        outlinePath.lineTo(342.75f, 272.02f);
        outlinePath.cubicTo(398.74f, 272.02f, 444.13f, 233.18f, 444.13f, 185.27f);

        outlinePath.cubicTo(444.13f, 147.25f, 415.55f, 114.94f, 375.77f, 103.23f);

        outlinePath.transform(matrix);
        // Paint.reset in resetPaints drops the transfer mode, so clear mode is set again before
        // each path is drawn.
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Stroke mode draws only the outline; otherwise the black fill, then the transparent
        // stroke.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(outlinePath, strokePaint);
        } else{
            canvas.drawPath(outlinePath, fillPaint);
            canvas.drawPath(outlinePath, strokePaint);
        }
        // Pops the innermost save; the remaining levels are popped below in reverse order.
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER);
        fillPaint.setColor(Color.parseColor("#000000"));
        // path 2
        canvas.save();
        outlinePath.reset();
        // Six-point polygon whose last lineTo returns to the start point, so the contour closes
        // through its own points.
        outlinePath.moveTo(289.23f, 280.02f);

        outlinePath.lineTo(203.68f, 371.37f);
        outlinePath.lineTo(279.62f, 371.37f);
        outlinePath.lineTo(239.52f, 443.70f);
        outlinePath.lineTo(327.89f, 347.63f);
        outlinePath.lineTo(251.94f, 347.63f);
        outlinePath.lineTo(289.23f, 280.02f);
        outlinePath.transform(matrix);
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(outlinePath, strokePaint);
        } else{
            canvas.drawPath(outlinePath, fillPaint);
            canvas.drawPath(outlinePath, strokePaint);
        }
        canvas.restore();
        // path 3
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        outlinePath.reset();
        // Same six-point form, smaller and further left.
        outlinePath.moveTo(168.74f, 294.85f);

        outlinePath.lineTo(116.25f, 350.89f);
        outlinePath.lineTo(162.84f, 350.89f);
        outlinePath.lineTo(138.24f, 395.27f);
        outlinePath.lineTo(192.45f, 336.33f);
        outlinePath.lineTo(145.86f, 336.33f);
        outlinePath.lineTo(168.74f, 294.85f);
        outlinePath.transform(matrix);
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(outlinePath, strokePaint);
        } else{
            canvas.drawPath(outlinePath, fillPaint);
            canvas.drawPath(outlinePath, strokePaint);
        }
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        canvas.save();
        canvas.restore();
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER,FILL_COLOR);
        // Pops the save taken just before the 1.15 canvas scale, removing that enlargement.
        canvas.restore();
        // Leaves the shared paints in their base state, with the tint reapplied if set.
        resetPaints();
        // Pops the outermost save, undoing the centering translate.
        canvas.restore();
    }

    /**
     * Static, so all instances share these objects and scale; draws must not overlap.
     */
    private static final Paint  fillPaint = new Paint(), strokePaint = new Paint();
    private static final Path outlinePath = new Path();
    private static final Matrix matrix = new Matrix();

    // Resets both paints to their base state, then applies the given style codes in order.
    private static void resetPaints(Integer... code) {
        // Paint.reset wipes color, style, filter and transfer mode, so the filter and base styles
        // are reapplied here.
        fillPaint.reset();
        strokePaint.reset();

        if ( cf != null ) {
            fillPaint.setColorFilter( cf );
            strokePaint.setColorFilter( cf );
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Applies the codes in order; values other than the five constants are passed over.
        for (int c : code) {
            switch (c) {
                case FILL_COLOR: {
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                }
                case STROKE_JOIN: {
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                }
                case STROKE_MITER: {
                    // Depends on the scale set by the latest draw.
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                }
                case STROKE_CAP: {
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                }
                case STROKE_COLOR: {
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                }
            }
        }
    }

    /**
     * Codes read by resetPaints; they only need to be distinct.
     */
    private static final int
            FILL_COLOR = 0,
            STROKE_JOIN = 1,
            STROKE_MITER = 2,
            STROKE_CAP = 3,
            STROKE_COLOR = 4;


    /**
     * Set by each draw and read by resetPaints; shared by all instances.
     */
    private static float scale;
}
