/*
 * Draws one fixed closed outline of cubic curves onto an Android Canvas, scaled uniformly to fit a
 * 512 by 512 box centered in the requested area. Each draw computes the fit scale, rebuilds the
 * shared paints through configurePaints, builds and scales the path, then paints either a fill
 * plus a transparent stroke or, when drawStroke has set the inherited isStroke flag, only a stroke
 * in colorStroke at strokeSize. Paints, path, matrix, scale and tint are static, so every instance
 * shares them and a tint applies to all instances from the next draw.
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

public class SvgLeaf4
        extends Svg {

    private static final Matrix transformMatrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path leafPath = new Path();
    /**
     * Null means no tint; when set, configurePaints attaches it to both paints.
     */
    protected static ColorFilter colorFilter;
    /**
     * Fit factor from the latest draw; configurePaints reads it for the miter limit, so it must be
     * assigned before that method runs.
     */
    private static float scale;

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float offsetX, float offsetY, boolean isMask) {
        // draw reads this flag to take the stroke-only branch, and it is cleared afterwards so
        // later plain draws fill again.
        isStroke = true;
        draw(canvas, width, height, offsetX, offsetY, isMask);
        isStroke = false;
    }

    public static void setColorTint(int color) {
        // SRC_IN keeps the coverage of each drawn pixel but replaces its color with the tint; it
        // takes effect when configurePaints next runs, at the start of the next draw.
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
        // The smaller axis ratio is used so the box fits both ways, e.g. width 1024 and height 512
        // give min(2.0, 1.0) = 1.0.
        scale = (width / scaleWidth) < (height / scaleHeight) ? width / scaleWidth : height / scaleHeight;

        configurePaints();

        canvas.save();

        // With that example, x shifts by offsetX + (1024 - 512) / 2 = 256 and y by offsetY + 0.
        canvas.translate(offsetX + (width - scaleWidth * scale) / 2, offsetY + (height - scaleHeight * scale) / 2);

        transformMatrix.reset();
        // At scale 1.0 the start point (143.37, 47.07) maps to about (496.06, 162.86).
        transformMatrix.setScale(3.46f * scale, 3.46f * scale);

        canvas.save();
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scale * 4);

        canvas.save();
        canvas.save();
    	fillPaint.setColor(Color.parseColor("#000000"));
        leafPath.reset();
        leafPath.moveTo(143.37f, 47.07f);
        leafPath.cubicTo(116.37f, -11.15f, 30.44f, 2.2f, 30.44f, 2.2f);
        leafPath.cubicTo(30.44f, 2.2f, -24.09f, 69.94f, 12.82f, 122.43f);
        leafPath.cubicTo(39.16f, 159.88f, 82.18f, 130.97f, 84.72f, 103.24f);
        leafPath.cubicTo(101.76f, 125.07f, 98.99f, 140.88f, 98.85f, 141.55f);
        leafPath.cubicTo(98.34f, 144.0f, 99.91f, 146.41f, 102.36f, 146.93f);
        leafPath.cubicTo(103.5f, 147.17f, 104.63f, 146.96f, 105.57f, 146.42f);
        leafPath.cubicTo(106.64f, 145.8f, 107.46f, 144.74f, 107.74f, 143.42f);
        leafPath.cubicTo(107.91f, 142.6f, 111.29f, 124.92f, 94.51f, 101.27f);
        leafPath.cubicTo(120.36f, 109.25f, 161.7f, 86.6f, 143.37f, 47.07f);
        // Scaling the path points instead of the canvas keeps strokeSize unscaled.
        leafPath.transform(transformMatrix);
        // The next configurePaints reset removes this transfer mode again.
        if(isMask) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if(isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(leafPath, strokePaint);
        } else {
            canvas.drawPath(leafPath, fillPaint);
            canvas.drawPath(leafPath, strokePaint);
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


        // Matches the save before the translate; the four saves and four restores must stay paired
        // or the offset leaks to the caller.
        canvas.restore();
    }

    /**
     * Resets both paints, then applies codes in argument order: 0 black fill, 1 miter join, 2
     * miter limit of four times scale, 3 butt cap, 4 transparent stroke; other codes are ignored.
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
