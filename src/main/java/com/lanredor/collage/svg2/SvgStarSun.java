/*
 * Renders one eight-pointed star polygon, centred and scaled to fit the given width and height on
 * an Android Canvas. draw computes a uniform scale, shifts the canvas, builds the star into a
 * static Path, scales it with a static Matrix and paints it with two static Paints prepared by
 * applyPaintSettings. drawStroke runs the same pass with the inherited isStroke flag raised so
 * only the outline is drawn. A tint set by setColorTint is attached to both paints when
 * applyPaintSettings next runs. Every instance shares the one Path, Matrix, pair of Paints and
 * scale.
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

public class SvgStarSun extends Svg {
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path path = new Path();

    /**
     * Set at the start of each draw and read by applyPaintSettings code 2, so the miter limit
     * follows the size from the latest draw.
     */
    private static float scale;

    @Override
    public void drawStroke(Canvas canvas, float width, float height, float addX, float addY, boolean clear) {
        // The flag is raised only for this one draw call, so a later plain draw fills again.
        isStroke = true;

        draw(canvas, width, height, addX, addY, clear);

        isStroke = false;
    }

    protected static ColorFilter colorTintFilter;

    /**
     * SRC_IN keeps each drawn pixel's alpha but replaces its colour with the tint; it reaches the
     * paints at the next applyPaintSettings, which runs at the start of draw.
     */
    public static void setColorTint(int color) {
        colorTintFilter = new PorterDuffColorFilter (color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color) {
        colorTintFilter = null;
    }

    public void draw(Canvas canvas, int width, int height) {
        this.draw (canvas, width, height, 0f, 0f, false);
    }

    @Override
    public void draw(Canvas canvas, float width, float height, float addX, float addY, boolean clear) {
        // Fits a 512-unit square into the target: for 1024 by 512, width/512 is 2 and height/512
        // is 1, so scale is 1.
        scale = ((width / 512f < height / 512f) ? (width / 512f) : (height / 512f));

        applyPaintSettings();

        canvas.save();

        // Centres the scaled square, then adds the caller's offsets; for 1024 by 512 the x shift
        // is (1024 - 512) / 2 = 256 plus addX.
        canvas.translate ((width - (scale * 512f)) / 2f + addX, (height - (scale * 512f)) / 2f + addY) ;

        matrix.reset();
        // The extra 0.94 brings the star's largest coordinate, 543.99, down to about 511.35,
        // inside the 512 square.
        matrix.setScale(scale * 0.94f, scale * 0.94f);

        canvas.save();

        // An alpha-zero stroke colour, so in normal fill mode the outline pass adds nothing
        // visible over the fill.
        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4f * scale);
        
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));

        path.reset();
        path.moveTo(540.95f,156.29f);
        path.lineTo(431.27f,105.36f);
        path.lineTo(380.35f,0.0f);
        path.lineTo(270.21f,40.3f);
        path.lineTo(159.45f,1.71f);
        path.lineTo(110.17f,107.84f);
        path.lineTo(1.29f,160.46f);
        path.lineTo(42.75f,273.77f);
        path.lineTo(3.05f,387.7f);
        path.lineTo(112.73f,438.63f);
        path.lineTo(163.64f,543.99f);
        path.lineTo(273.79f,503.69f);
        path.lineTo(384.54f,542.29f);
        path.lineTo(433.82f,436.15f);
        path.lineTo(542.7f,383.54f);
        path.lineTo(501.25f,270.23f);
        path.lineTo(540.95f,156.29f);
        // Scaling the points rather than the canvas keeps strokeSize in canvas units instead of
        // multiplying it by scale.
        path.transform(matrix);

        // The inherited clearing mode makes both paints erase the shape; the reset in the next
        // applyPaintSettings removes it again.
        if (clear) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        // Stroke mode draws only the outline in the inherited colorStroke and strokeSize;
        // otherwise the black fill is drawn, then the transparent outline.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        } else {
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        // Each restore unwinds one save above; codes 4, 3, 1, 2 restore transparent stroke, butt
        // cap, miter join and miter limit before the fill is set to black.
        canvas.restore();
        applyPaintSettings(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();
        applyPaintSettings(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.restore();
        applyPaintSettings(4, 3, 1, 2);
        fillPaint.setColor(Color.parseColor("#000000"));

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        canvas.save();


        canvas.restore();
        applyPaintSettings(4, 3, 1, 2, 0);

        // These two restores match the saves made before the translate, so the caller's canvas
        // transform is as it was when draw returns.
        canvas.restore();
        applyPaintSettings();

        canvas.restore();
    }

    /**
     * Paint.reset drops any clearing mode or colour from earlier calls; then tint, antialiasing
     * and styles are applied, and each code sets one property, with unknown codes ignored. Code 2
     * reads the static scale, so it must run after draw computes it.
     */
    private static void applyPaintSettings(Integer ... method) {
        fillPaint.reset();
        strokePaint.reset();

        if (colorTintFilter !=  null) {
            fillPaint.setColorFilter(colorTintFilter);
            strokePaint.setColorFilter(colorTintFilter);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for (int code : method) {
            switch (code) {
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4f * scale);
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
            }
        }
    }
}
