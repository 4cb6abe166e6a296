/*
 * Draws a fixed two-part vector shape, a body outline and a leaf, onto an Android Canvas, scaled
 * uniformly to fit the largest centred square of the given width and height. draw computes the fit
 * scale, centres the canvas, rebuilds each outline in the shared path and maps it through the
 * shared matrix. It then paints the outline as a fill or, while drawStroke has set the inherited
 * isStroke flag, as an outline only in colorStroke at strokeSize. The path, matrix, both paints,
 * scale and colour filter are static, so every instance shares them.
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

public class SvgApple extends Svg {
    //Define Path
    private static final Path PATH = new Path();
    //Define Matrix
    private static final Matrix MATRIX = new Matrix();

    //Define Paint
    private static final Paint PAINT = new Paint();

    /**
     * Fit factor from the latest draw call; resetPaints reads it for preset 2, so it must be set
     * before any miter limit is applied.
     */
    private static float scale;

    //Stroke --------------------------------------------------------------------------------
    @Override
    public void drawStroke(Canvas canvas, final float width, final float height,final float xPos, final float yPos,final boolean setClearPaint){
        // The flag switches draw's paint branches to outline-only and is cleared straight after,
        // so a later plain draw fills again.
        isStroke=true;
        draw(canvas, width, height, xPos, yPos, setClearPaint);
        isStroke=false;
    }


    protected static ColorFilter cf ;
    private final static Paint strokePaint = new Paint();

    public static void setColorTint(final int color){
        // SRC_IN keeps each drawn pixel's coverage but replaces its colour with the tint; the
        // filter only reaches the paints on the next resetPaints.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
    public static void clearColorTint(final int color){
        cf = null;
    }
    public void draw(final Canvas canvas, final int width, final int height){
        this.draw(canvas, width, height, 0f, 0f, false);
    }

    @Override
    public   void draw(final Canvas canvas, final float width, final float height,final float alteredXpos, final float alteredYpos,final boolean setClearPaint) {
        // Path data is laid out for a 512-unit square, and the smaller ratio keeps the aspect:
        // width 1024 and height 512 give ratios 2 and 1, so scale is 1.
        float scaleWidth = width /512f;
        float scaleHeight = height / 512f;
        scale = scaleWidth < scaleHeight ? scaleWidth:  scaleHeight;
        resetPaints();
        canvas.save();

        // Centres the fitted square and adds the caller's offset; with the example above, x shifts
        // by (1024 - 512) / 2 = 256 and y by 0.
        canvas.translate((width - (scale * 512f))/2f +alteredXpos, (height - (scale * 512f))/2f+alteredYpos);
        MATRIX.reset();

        // Path coordinates span about 0 to 50, so 10.24 stretches 50 units to 512 before the fit
        // scale; at scale 1 the point 44.75 lands near 458.
        MATRIX.setScale(scale * 10.24f, scale * 10.24f );

        canvas.save();

        //STROKE
        {
            strokePaint.setColor(Color.argb(0, 0, 0, 0));
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeMiter(scale * 4.0f);

        }
        //Сдвиг от центра
        canvas.translate(scale * 0.01f, 0f);
        canvas.save();
        canvas.save();
        canvas.save();

        // apple layer ******************************************************************
        Paint paint = PAINT;
        paint.setColor(Color.parseColor("#000000"));
        Path path = PATH;
        path.reset();
        path.moveTo(26.12f, 14.49f);
        path.cubicTo(27.0f, 13.02f, 28.39f, 10.92f, 30.15f, 8.9f);
        path.lineTo(30.15f, 8.9f);
        path.cubicTo(31.64f, 7.19f, 34.55f, 5.0f, 34.55f, 5.0f);
        path.cubicTo(34.99f, 4.66f, 34.94f, 4.2f, 34.44f, 3.97f);
        path.lineTo(30.92f, 2.33f);
        path.cubicTo(30.42f, 2.09f, 29.75f, 2.26f, 29.42f, 2.7f);
        path.cubicTo(29.42f, 2.7f, 26.81f, 6.44f, 23.75f, 14.39f);
        path.cubicTo(14.27f, 10.11f, 5.26f, 16.11f, 5.26f, 26.56f);
        path.cubicTo(5.26f, 37.46f, 13.65f, 54.04f, 25.0f, 49.03f);
        path.cubicTo(36.95f, 54.21f, 44.75f, 37.47f, 44.75f, 26.56f);
        path.cubicTo(44.75f, 16.02f, 36.65f, 9.85f, 26.12f, 14.49f);
        path.transform(MATRIX);
        // The inherited xferModeClear goes on both paints, so whichever branch runs below draws
        // this part with that transfer mode.
        if(setClearPaint) {
            paint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        };
        // Outline mode draws only the stroke; otherwise the fill goes first, then strokePaint,
        // which still carries the transparent colour set above.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path,strokePaint);
        } else {
            canvas.drawPath(path, paint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Presets 4, 3, 1 and 2 plus the black fill rebuild the setup before the leaf, since the
        // reset also dropped any clear mode.
        resetPaints(4,3,1,2);
        paint.setColor(Color.parseColor("#000000"));
        canvas.save();

        // leaf
        path.reset();
        path.moveTo(24.0f, 10.96f);
        path.cubicTo(24.55f, 10.91f, 25.03f, 10.42f, 25.07f, 9.88f);
        path.cubicTo(25.07f, 9.88f, 25.43f, 5.61f, 22.45f, 2.64f);
        path.cubicTo(19.47f, -0.34f, 15.21f, 0.01f, 15.21f, 0.01f);
        path.cubicTo(14.66f, 0.06f, 14.18f, 0.54f, 14.14f, 1.09f);
        path.cubicTo(14.14f, 1.09f, 13.78f, 5.36f, 16.75f, 8.34f);
        path.cubicTo(19.73f, 11.31f, 24.0f, 10.96f, 24.0f, 10.96f);
        path.transform(MATRIX);
        if(setClearPaint) {
            paint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        };
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path,strokePaint);
        } else {
            canvas.drawPath(path, paint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Each empty save/restore pair below leaves the canvas unchanged, and every save in draw
        // is matched, so the canvas ends as it was on entry.
        resetPaints(4,3,1,2,0);
        canvas.restore();
        resetPaints(4,3,1,2);
        paint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        resetPaints(4,3,1,2);
        paint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        resetPaints(4,3,1,2,0);
        canvas.restore();
        resetPaints();
        canvas.restore();
    }

    // Resets both paints, then applies the listed presets:
    // 0 fill color, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke color.
    private static void resetPaints(final Integer... numberPaint ) {
        // Paint.reset also drops colour, filter and transfer mode, so a clearing draw does not
        // carry over into the next call.
        PAINT.reset();
        strokePaint.reset();
        if (cf != null) {
            PAINT.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }
        PAINT.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        PAINT.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Presets apply in the order given; codes outside 0 to 4 are ignored, and an empty list
        // leaves only the base setup.
        for (int num : numberPaint){
            switch (num){
                case 0:
                    PAINT.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(scale * 4.0f);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                default:
                    break;
            }
        }
    }

}
