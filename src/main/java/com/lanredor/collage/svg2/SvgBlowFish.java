/*
 * Draws a fixed vector shape, an outline with five round holes, fitted and centered in a box of
 * any size while keeping its aspect ratio. The draw method computes a uniform scale from a
 * 512-unit box, centers that box, builds the geometry in one static Path, maps it with a static
 * Matrix, and paints it with two static Paints that resetPaints rebuilds between steps. In fill
 * mode the shape is opaque black and the stroke is transparent. drawStroke sets the inherited
 * isStroke flag, so the same draw paints only the outline in the inherited stroke color and width.
 * An optional static color filter tints both paints, and every canvas save is matched by a
 * restore, so the caller's canvas state is unchanged afterwards.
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

public class SvgBlowFish extends Svg {

    /**
     * Sets the inherited isStroke flag for the length of one draw call only, so draw takes its
     * outline-only branch and later plain draws fill again.
     */
    @Override
    public void drawStroke(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode) {
        isStroke = true;
        draw(canvas, width, height, dx, dy, clearMode);
        isStroke = false;
    }


    /**
     * One filter shared by all instances of this class; only resetPaints reads it, so a change
     * takes effect from the next draw onward and applies to fill and stroke alike.
     */
    protected static ColorFilter cf = null;
    /**
     * SRC_IN keeps the tint's color and multiplies its alpha by the paint's, so the opaque black
     * fill takes the tint color and the fully transparent stroke stays invisible.
     */
    public static void setColorTint( int color ) { cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN); }
    /**
     * The color argument is ignored; clearing only drops the shared filter, again from the next
     * draw.
     */
    public static void clearColorTint( int color ) { cf = null; }

    /**
     * Convenience form with no offset and clear mode off.
     */
    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float dx, float dy, boolean clearMode) {
        // The shape lives in a 512 by 512 box scaled by the smaller ratio, so it fits both ways;
        // for example, 1024 by 768 gives ratios 2 and 1.5, so scale is 1.5.
        float scaleX = width / 512;
        float scaleY = height / 512;
        scale = scaleX < scaleY ? scaleX : scaleY;

        // Must come after scale is set, because the STROKE_MITER code in resetPaints reads the
        // static scale; with no codes the paints keep only their base state.
        resetPaints();

        // Outermost save, taken before the translate, so the last restore in draw undoes the
        // centering.
        canvas.save();
        // Centers the scaled box and then shifts it by dx, dy; with the 1024 by 768 example, x =
        // (1024 - 768) / 2 = 128 and y = 0.
        canvas.translate((width - (512 * scale)) / 2 + dx, (height - (512 * scale)) / 2 + dy);

        matrix.reset();
        // Path x coordinates reach about 44.09, and 44.09 times 11.62 is about 512, so this factor
        // stretches the shape across the whole box. The path is scaled rather than the canvas, so
        // stroke widths stay in unscaled canvas units.
        matrix.setScale(11.62f * scale, 11.62f * scale);
        canvas.save();

        // Fully transparent, so in fill mode the stroke pass after the fill leaves no visible
        // mark.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4 * scale);
        canvas.save();
        canvas.save();
        canvas.save();
        // Opaque black fill; with a tint filter set, it is drawn in the tint color instead.
        fillPaint.setColor(Color.parseColor("#000000"));
        // Clears the previous draw's geometry; without it, contours would pile up and points
        // already transformed would be scaled again.
        outlinePath.reset();
        // Outer contour; each pair of lineTo calls goes out to a point and straight back to the
        // curve, adding a spike to the edge.
        outlinePath.moveTo(44.04f, 16.04f);

        outlinePath.cubicTo(43.97f, 15.64f, 43.90f, 15.24f, 43.79f, 14.84f);

        outlinePath.cubicTo(43.64f, 14.41f, 43.46f, 13.98f, 43.26f, 13.57f);

        outlinePath.cubicTo(43.01f, 13.15f, 42.72f, 12.74f, 42.42f, 12.35f);

        outlinePath.cubicTo(42.08f, 12.00f, 41.73f, 11.65f, 41.35f, 11.34f);

        outlinePath.cubicTo(40.97f, 11.07f, 40.57f, 10.84f, 40.18f, 10.62f);

        outlinePath.cubicTo(39.79f, 10.45f, 39.41f, 10.31f, 39.03f, 10.19f);

        outlinePath.cubicTo(38.65f, 10.07f, 38.31f, 10.04f, 37.96f, 9.99f);

        outlinePath.cubicTo(37.26f, 9.88f, 36.66f, 9.97f, 36.07f, 10.02f);

        outlinePath.cubicTo(35.51f, 10.13f, 34.99f, 10.26f, 34.53f, 10.45f);

        outlinePath.cubicTo(34.07f, 10.64f, 33.65f, 10.85f, 33.29f, 11.06f);

        outlinePath.cubicTo(32.93f, 11.27f, 32.61f, 11.53f, 32.36f, 11.73f);

        outlinePath.cubicTo(32.29f, 11.78f, 32.23f, 11.84f, 32.16f, 11.90f);

        outlinePath.cubicTo(29.22f, 9.25f, 25.21f, 7.45f, 20.67f, 7.09f);

        outlinePath.cubicTo(19.28f, 6.97f, 17.92f, 7.02f, 16.60f, 7.17f);

        outlinePath.lineTo(15.42f, 4.73f);
        outlinePath.lineTo(15.32f, 7.35f);
        outlinePath.cubicTo(12.06f, 7.95f, 9.15f, 9.34f, 6.85f, 11.28f);

        outlinePath.cubicTo(6.81f, 10.21f, 5.94f, 9.36f, 4.86f, 9.36f);

        outlinePath.cubicTo(3.76f, 9.36f, 2.86f, 10.26f, 2.86f, 11.36f);

        outlinePath.cubicTo(2.86f, 13.02f, 2.74f, 13.66f, 2.66f, 13.90f);

        outlinePath.cubicTo(2.55f, 13.92f, 2.35f, 13.94f, 2.0f, 13.94f);

        outlinePath.cubicTo(0.90f, 13.94f, 0.0f, 14.84f, 0.0f, 15.94f);

        outlinePath.cubicTo(0.0f, 17.05f, 0.90f, 17.94f, 2.0f, 17.94f);

        outlinePath.cubicTo(2.12f, 17.94f, 2.22f, 17.93f, 2.34f, 17.93f);

        outlinePath.cubicTo(2.05f, 18.84f, 1.86f, 19.79f, 1.78f, 20.78f);

        outlinePath.cubicTo(1.65f, 22.43f, 1.84f, 24.05f, 2.30f, 25.59f);

        outlinePath.lineTo(0.92f, 26.71f);
        outlinePath.lineTo(2.57f, 26.39f);
        outlinePath.cubicTo(3.18f, 28.05f, 4.10f, 29.59f, 5.30f, 30.97f);

        outlinePath.lineTo(4.02f, 33.09f);
        outlinePath.lineTo(6.09f, 31.85f);
        outlinePath.cubicTo(6.71f, 32.47f, 7.40f, 33.05f, 8.13f, 33.58f);

        outlinePath.lineTo(7.53f, 36.61f);
        outlinePath.lineTo(9.34f, 34.40f);
        outlinePath.cubicTo(10.85f, 35.33f, 12.54f, 36.08f, 14.36f, 36.58f);

        outlinePath.lineTo(14.80f, 39.35f);
        outlinePath.lineTo(15.64f, 36.89f);
        outlinePath.cubicTo(16.50f, 37.07f, 17.36f, 37.21f, 18.26f, 37.29f);

        outlinePath.cubicTo(20.01f, 37.43f, 21.71f, 37.34f, 23.34f, 37.06f);

        outlinePath.lineTo(24.63f, 39.18f);
        outlinePath.lineTo(24.49f, 36.82f);
        outlinePath.cubicTo(27.51f, 36.12f, 30.22f, 34.76f, 32.35f, 32.88f);

        outlinePath.lineTo(34.89f, 34.59f);
        outlinePath.lineTo(33.42f, 31.84f);
        outlinePath.cubicTo(34.81f, 30.35f, 35.87f, 28.62f, 36.51f, 26.72f);

        outlinePath.lineTo(38.08f, 26.89f);
        outlinePath.lineTo(36.72f, 25.97f);
        outlinePath.cubicTo(36.93f, 25.20f, 37.09f, 24.41f, 37.16f, 23.60f);

        outlinePath.cubicTo(37.22f, 22.81f, 37.19f, 22.04f, 37.11f, 21.27f);

        outlinePath.cubicTo(37.63f, 21.10f, 38.13f, 20.88f, 38.63f, 20.63f);

        outlinePath.cubicTo(39.07f, 21.25f, 39.55f, 21.85f, 39.93f, 22.30f);

        outlinePath.cubicTo(40.12f, 22.54f, 40.34f, 22.74f, 40.46f, 22.86f);

        outlinePath.cubicTo(40.60f, 23.00f, 40.68f, 23.07f, 40.68f, 23.07f);

        outlinePath.cubicTo(40.68f, 23.07f, 40.76f, 23.01f, 40.92f, 22.89f);

        outlinePath.cubicTo(41.05f, 22.78f, 41.30f, 22.61f, 41.51f, 22.39f);

        outlinePath.cubicTo(41.74f, 22.17f, 42.04f, 21.92f, 42.30f, 21.60f);

        outlinePath.cubicTo(42.57f, 21.27f, 42.84f, 20.89f, 43.10f, 20.45f);

        outlinePath.cubicTo(43.35f, 20.01f, 43.56f, 19.52f, 43.76f, 18.99f);

        outlinePath.cubicTo(43.85f, 18.71f, 43.89f, 18.41f, 43.96f, 18.10f);

        outlinePath.cubicTo(44.04f, 17.80f, 44.08f, 17.48f, 44.08f, 17.12f);

        outlinePath.cubicTo(44.08f, 16.77f, 44.09f, 16.43f, 44.04f, 16.04f);

        // Each further moveTo starts one of five small round contours that run the opposite way
        // round to the outer one, so the default winding fill leaves them as holes.
        outlinePath.moveTo(14.97f, 26.12f);

        outlinePath.cubicTo(14.18f, 26.12f, 13.53f, 25.47f, 13.53f, 24.68f);

        outlinePath.cubicTo(13.53f, 23.88f, 14.17f, 23.24f, 14.97f, 23.24f);

        outlinePath.cubicTo(15.77f, 23.24f, 16.41f, 23.88f, 16.41f, 24.68f);

        outlinePath.cubicTo(16.41f, 25.47f, 15.77f, 26.12f, 14.97f, 26.12f);

        outlinePath.moveTo(13.83f, 15.94f);

        outlinePath.cubicTo(12.30f, 15.94f, 11.07f, 14.71f, 11.07f, 13.19f);

        outlinePath.cubicTo(11.07f, 11.66f, 12.30f, 10.43f, 13.83f, 10.43f);

        outlinePath.cubicTo(15.35f, 10.43f, 16.58f, 11.66f, 16.58f, 13.19f);

        outlinePath.cubicTo(16.58f, 14.71f, 15.35f, 15.94f, 13.83f, 15.94f);

        outlinePath.moveTo(18.26f, 19.75f);

        outlinePath.cubicTo(17.79f, 19.75f, 17.40f, 19.37f, 17.40f, 18.90f);

        outlinePath.cubicTo(17.40f, 18.42f, 17.79f, 18.04f, 18.26f, 18.04f);

        outlinePath.cubicTo(18.73f, 18.04f, 19.12f, 18.42f, 19.12f, 18.90f);

        outlinePath.cubicTo(19.12f, 19.37f, 18.73f, 19.75f, 18.26f, 19.75f);

        outlinePath.moveTo(23.09f, 31.13f);

        outlinePath.cubicTo(22.62f, 31.13f, 22.23f, 30.75f, 22.23f, 30.28f);

        outlinePath.cubicTo(22.23f, 29.80f, 22.62f, 29.42f, 23.09f, 29.42f);

        outlinePath.cubicTo(23.56f, 29.42f, 23.95f, 29.81f, 23.95f, 30.28f);

        outlinePath.cubicTo(23.95f, 30.75f, 23.56f, 31.13f, 23.09f, 31.13f);

        outlinePath.moveTo(23.09f, 23.93f);

        outlinePath.cubicTo(22.49f, 23.93f, 22.01f, 23.45f, 22.01f, 22.85f);

        outlinePath.cubicTo(22.01f, 22.26f, 22.49f, 21.77f, 23.09f, 21.77f);

        outlinePath.cubicTo(23.69f, 21.77f, 24.17f, 22.26f, 24.17f, 22.85f);

        outlinePath.cubicTo(24.17f, 23.45f, 23.69f, 23.93f, 23.09f, 23.93f);

        outlinePath.transform(matrix);
        // Needed after every resetPaints, because Paint.reset drops the transfer mode; both paints
        // take the inherited xferModeClear.
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Stroke mode draws only the outline with the inherited color and width; otherwise the
        // black fill is drawn, then the transparent stroke.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(outlinePath, strokePaint);
        } else{
            canvas.drawPath(outlinePath, fillPaint);
            canvas.drawPath(outlinePath, strokePaint);
        }
        // Pops the innermost of the five saves; the others are popped one by one below, each
        // followed by a rebuild of the paints.
        canvas.restore();
        // Rebuilds the stroke as transparent, with butt cap, miter join and a miter of 4 * scale
        // (6 for scale 1.5); the next line restores the black fill.
        resetPaints(STROKE_COLOR,STROKE_CAP,STROKE_JOIN,STROKE_MITER);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.save();
        outlinePath.reset();
        outlinePath.transform(matrix);
        if (clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        canvas.drawPath(outlinePath, fillPaint);
        canvas.drawPath(outlinePath, strokePaint);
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
        // Pops the save taken right after the translate, leaving only the outermost level.
        canvas.restore();
        // Leaves the shared paints in their base state, with the tint filter reapplied if set, for
        // whichever draw runs next.
        resetPaints();
        // Pops the save taken before the translate, so the caller's canvas matrix and clip are as
        // they were.
        canvas.restore();
    }

    /**
     * Static, so every instance of this class shares these objects and the scale below; draw calls
     * on one or several instances must not overlap.
     */
    private static final Paint  fillPaint = new Paint(), strokePaint = new Paint();
    private static final Path outlinePath = new Path();
    private static final Matrix matrix = new Matrix();

    // Resets both paints to their base state, then applies the given style codes in order.
    private static void resetPaints(Integer... code) {
        // Paint.reset clears color, style, antialiasing, color filter and transfer mode, which is
        // why the filter is reapplied here and clear mode is set again after each call.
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

        // Codes are applied in the order given, and any value other than the five constants is
        // passed over by the switch; for example, resetPaints(STROKE_COLOR, STROKE_MITER) makes
        // the stroke transparent and sets its miter.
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
                    // Reads the scale from the most recent draw, so this code is only meaningful
                    // once draw has set it.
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
     * Codes understood by resetPaints; they only need to be distinct.
     */
    private static final int
            FILL_COLOR = 0,
            STROKE_JOIN = 1,
            STROKE_MITER = 2,
            STROKE_CAP = 3,
            STROKE_COLOR = 4;


    /**
     * Set at the start of each draw and read by resetPaints; shared by all instances.
     */
    private static float scale;
}
