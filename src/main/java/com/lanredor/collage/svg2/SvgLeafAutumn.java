/*
 * Paints a fixed closed outline of cubic and straight segments onto a Canvas, sized to fit a 512
 * by 512 box that is centered in the given width and height. draw takes the smaller of the two
 * axis ratios as the fit scale, resets the static paints through configurePaints, rebuilds the
 * path, maps it with a fixed scale matrix and draws it as a fill and transparent stroke, or only
 * as a colored stroke when drawStroke has raised the inherited isStroke flag. All paints, the
 * path, matrix, scale and tint are static and shared by every instance, so setColorTint and
 * clearColorTint affect every instance on its next draw.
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

public class SvgLeafAutumn
        extends Svg {

    private static final Matrix transformMatrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path leafPath = new Path();
    /**
     * Tint shared by all instances; null leaves both paints untinted.
     */
    protected static ColorFilter colorFilter;
    /**
     * Written at the top of draw and read by configurePaints for the miter limit.
     */
    private static float scale;

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean isMask) {
        // Routes draw into the stroke branch for this one call, then lowers the flag so later
        // draws fill.
        isStroke = true;
        draw(canvas, width, height, offsetX, offsetY, isMask);
        isStroke = false;
    }

    public static void setColorTint(int color) {
        // The filter is only attached when configurePaints runs, so a tint set mid-draw waits for
        // the next draw.
        colorFilter =  new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        colorFilter = null;
    }

    public void draw(Canvas canvas, int width, int height) {
        draw(canvas, width, height, 0, 0, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean isMask) {
        float scaleHeight = 512.0f;
        float scaleWidth = 512.0f;
        // Using the smaller ratio keeps the whole box inside both dimensions; width 512 and height
        // 800 give min(1.0, 1.5625) = 1.0.
        scale = (width / scaleWidth) < (height / scaleHeight) ? width / scaleWidth : height / scaleHeight;

        configurePaints();

        canvas.save();

        // For that example the box is pushed down by (800 - 512) / 2 = 144 and not at all
        // sideways.
        canvas.translate(offsetX + (width - scaleWidth * scale) / 2, offsetY + (height - scaleHeight * scale) / 2);

        transformMatrix.reset();
        // The largest path x, 25.26, becomes about 512.02 at scale 1.0, and the start point
        // (15.36, 9.69) becomes about (311.35, 196.42).
        transformMatrix.setScale(20.27f * scale, 20.27f * scale);

        canvas.save();
        // A fully transparent stroke color, so the stroke draw in the fill branch adds no color
        // under normal blending.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);

        canvas.save();
        canvas.save();
    	fillPaint.setColor(Color.parseColor("#000000"));
        leafPath.reset();
        leafPath.moveTo(15.36f, 9.69f);
        leafPath.cubicTo(15.36f, 9.69f, 14.61f, 10.8f, 14.29f, 9.69f);
        leafPath.cubicTo(13.98f, 8.58f, 12.95f, 4.74f, 12.53f, 4.46f);
        leafPath.cubicTo(12.12f, 4.19f, 12.12f, 4.19f, 12.12f, 4.19f);
        leafPath.cubicTo(12.12f, 4.19f, 12.04f, 5.69f, 11.52f, 5.49f);
        leafPath.cubicTo(11.01f, 5.29f, 7.21f, 3.28f, 6.89f, 2.84f);
        leafPath.lineTo(6.57f, 2.44f);
        leafPath.cubicTo(6.57f, 2.44f, 6.93f, 5.77f, 6.06f, 5.06f);
        leafPath.cubicTo(6.06f, 5.06f, 7.17f, 7.83f, 3.49f, 8.11f);
        leafPath.cubicTo(3.49f, 8.11f, 4.67f, 11.19f, 8.04f, 12.86f);
        leafPath.cubicTo(8.04f, 12.86f, 9.19f, 14.64f, 7.09f, 14.36f);
        leafPath.cubicTo(7.09f, 14.36f, 4.16f, 13.96f, 3.76f, 13.61f);
        leafPath.cubicTo(3.76f, 13.61f, 2.22f, 16.62f, 0.0f, 16.74f);
        leafPath.cubicTo(0.0f, 16.74f, 2.66f, 18.24f, 2.34f, 20.89f);
        leafPath.cubicTo(2.34f, 20.89f, 7.44f, 20.93f, 7.25f, 21.72f);
        leafPath.cubicTo(7.05f, 22.52f, 6.69f, 23.32f, 6.69f, 23.32f);
        leafPath.cubicTo(6.69f, 23.32f, 11.4f, 22.4f, 12.12f, 21.13f);
        leafPath.cubicTo(12.12f, 21.13f, 13.1f, 22.12f, 13.19f, 23.07f);
        leafPath.cubicTo(13.19f, 23.07f, 15.88f, 22.48f, 15.64f, 20.77f);
        leafPath.cubicTo(15.64f, 20.77f, 16.91f, 21.72f, 17.07f, 23.32f);
        leafPath.lineTo(17.62f, 22.95f);
        leafPath.cubicTo(17.62f, 22.95f, 17.3f, 21.29f, 16.16f, 19.98f);
        leafPath.cubicTo(16.16f, 19.98f, 15.64f, 18.67f, 16.94f, 19.35f);
        leafPath.cubicTo(16.94f, 19.35f, 20.03f, 20.38f, 22.64f, 18.52f);
        leafPath.cubicTo(22.64f, 18.52f, 19.76f, 17.57f, 19.64f, 16.54f);
        leafPath.cubicTo(19.64f, 16.54f, 25.03f, 13.21f, 25.26f, 11.0f);
        leafPath.cubicTo(25.26f, 11.0f, 23.32f, 11.19f, 22.29f, 10.36f);
        leafPath.cubicTo(22.29f, 10.36f, 20.98f, 9.97f, 22.68f, 5.57f);
        leafPath.cubicTo(22.68f, 5.57f, 21.46f, 6.3f, 21.06f, 1.94f);
        leafPath.cubicTo(21.06f, 1.94f, 18.01f, 6.6f, 16.55f, 5.02f);
        leafPath.cubicTo(16.55f, 5.02f, 15.16f, 8.07f, 15.36f, 9.69f);
        // The matrix is applied to the points, not the canvas, so strokeSize is not multiplied by
        // the scale.
        leafPath.transform(transformMatrix);
        // Both paints get the inherited xferModeClear for mask drawing; a later Paint.reset inside
        // configurePaints drops it again.
        if(isMask) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Stroke mode draws only the outline in colorStroke; fill mode draws the filled shape,
        // then the transparent stroke over it.
        if(isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(leafPath, strokePaint);
        } else {
            canvas.drawPath(leafPath, fillPaint);
            canvas.drawPath(leafPath, strokePaint);
        }
        canvas.restore();
        // Resetting here discards the mask transfer mode, stroke width and stroke color set above,
        // so the paints leave this call carrying only anti-alias, styles, tint and the listed
        // stroke settings.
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


        // Pops the save made before the translate; the method makes four saves and four restores,
        // which must stay balanced.
        canvas.restore();
    }

    /**
     * Clears both paints, reapplies the tint, anti-alias and styles, then handles each code in
     * order: 0 black fill, 1 miter join, 2 miter limit of scale times four, 3 butt cap, 4
     * transparent stroke. Codes outside 0 to 4 do nothing, and a null element throws
     * NullPointerException when unboxed for the switch.
     */
    private static void configurePaints(Integer... features) {
        fillPaint.reset();
        strokePaint.reset();
        if(colorFilter != null) {
            fillPaint.setColorFilter(colorFilter);
            strokePaint.setColorFilter(colorFilter);
        }
        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for(Integer feature: features) {
            switch (feature) {
	            // fill color
            case 0:
            	fillPaint.setColor(Color.parseColor("#000000"));
            	break;
                // strokeLinejoin
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                // strokeMiterlimit
                case 2:
                    strokePaint.setStrokeMiter(scale * 4.0f);
                    break;
                // strokeLinecap
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                // stroke color
                case 4:
                	strokePaint.setColor(Color.argb(0, 0, 0, 0));
                	break;
            }
        }
    }
}
