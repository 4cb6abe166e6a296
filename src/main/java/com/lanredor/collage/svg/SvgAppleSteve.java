/*
 * Draws one filled outline made of two closed subpaths onto an Android Canvas, fitted uniformly
 * into the largest centred square of the given width and height. draw derives the fit scale,
 * centres the canvas, builds the outline in about a 0 to 90 unit space and maps it through the
 * shared matrix. It paints the outline as a fill or, while drawStroke has set the inherited
 * isStroke flag, as an outline only. Path, matrix, both paints, scale and the tint filter are
 * static and shared by all instances, and resetPaints rebuilds the paints from them.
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

public class SvgAppleSteve extends Svg {
    //Define Path
    private static final Path path = new Path();
    //Define Matrix
    private static final Matrix matrix = new Matrix();

    //Define Paint
    private static final Paint paint = new Paint();

    /**
     * Set at the start of each draw and read by resetPaints for the miter limit, so presets must
     * not be applied before it is computed.
     */
    private static float scale;

    //Stroke --------------------------------------------------------------------------------
    @Override
    public void drawStroke(Canvas canvas, final float width, final float height,final float xPos, final float yPos,final boolean setClearPaint){
        // Reuses the full draw path with the flag on, so fill and outline stay in the same place
        // for the same size and offsets.
        isStroke=true;
        draw(canvas, width, height, xPos, yPos, setClearPaint);
        isStroke=false;
    }


    protected static ColorFilter cf ;
    private final static Paint strokePaint = new Paint();

    public static void setColorTint(final int color){
        // SRC_IN replaces the colour of every drawn pixel while keeping its coverage; the tint
        // applies from the next resetPaints onward.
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
        // Example: width 300 and height 600 give ratios of about 0.586 and 1.17, so scale is about
        // 0.586 and the fitted square is 300 wide.
        float scaleWidth = width /512f;
        float scaleHeight = height / 512f;
        scale = scaleWidth < scaleHeight ? scaleWidth:  scaleHeight;
        resetPaints();
        canvas.save();

        // For that example x shifts by (300 - 300) / 2 = 0 and y by (600 - 300) / 2 = 150, plus
        // the caller's offsets.
        canvas.translate((width - (scale * 512f))/2f +alteredXpos, (height - (scale * 512f))/2f+alteredYpos);
        matrix.reset();

        // The outline spans about 90 units, and 90 times 5.69 is about 512, so at scale 1 it fills
        // the 512-unit square.
        matrix.setScale(scale * 5.69f, scale * 5.69f );

        canvas.save();

        //STROKE
        {
            strokePaint.setColor(Color.argb(0, 0, 0, 0));
            strokePaint.setStrokeCap(Paint.Cap.BUTT);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setStrokeMiter(scale * 4.0f);

        }
        canvas.save();
        canvas.save();

        // apple layer ******************************************************************
        paint.setColor(Color.parseColor("#000000"));
        path.reset();
        // First closed subpath; the moveTo further down starts a second one, and both are filled
        // together by one drawPath call.
        path.moveTo(49.65f, 6.82f);
        path.cubicTo(52.88f, 3.02f, 58.34f, 0.19f, 62.85f, 0.0f);
        path.cubicTo(63.42f, 5.28f, 61.31f, 10.56f, 58.18f, 14.37f);
        path.cubicTo(55.05f, 18.18f, 49.92f, 21.14f, 44.89f, 20.74f);
        path.cubicTo(44.2f, 15.58f, 46.74f, 10.19f, 49.65f, 6.82f);

        path.moveTo(75.29f, 78.83f);
        path.cubicTo(71.55f, 84.31f, 67.68f, 89.77f, 61.57f, 89.88f);
        path.cubicTo(55.56f, 89.99f, 53.63f, 86.31f, 46.77f, 86.31f);
        path.cubicTo(39.91f, 86.31f, 37.76f, 89.77f, 32.08f, 90.0f);
        path.cubicTo(26.19f, 90.22f, 21.7f, 84.07f, 17.93f, 78.61f);
        path.cubicTo(10.23f, 67.44f, 4.35f, 47.03f, 12.25f, 33.26f);
        path.cubicTo(16.17f, 26.42f, 23.19f, 22.09f, 30.79f, 21.98f);
        path.cubicTo(36.58f, 21.87f, 42.05f, 25.89f, 45.59f, 25.89f);
        path.cubicTo(49.13f, 25.89f, 55.78f, 21.06f, 62.76f, 21.77f);
        path.cubicTo(65.68f, 21.89f, 73.88f, 22.95f, 79.15f, 30.68f);
        path.cubicTo(78.73f, 30.96f, 69.36f, 36.43f, 69.47f, 47.82f);
        path.cubicTo(69.58f, 61.44f, 81.36f, 65.96f, 81.5f, 66.02f);
        path.cubicTo(81.39f, 66.34f, 79.62f, 72.48f, 75.29f, 78.83f);
        // Scaling the points rather than the canvas means a stroke width set on strokePaint is not
        // enlarged by the matrix.
        path.transform(matrix);
        if(setClearPaint) {
            paint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        };
        // Outline mode paints only the stroke in the inherited colour and width; otherwise the
        // fill is drawn, then strokePaint with its transparent colour.
        if (isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path,strokePaint);
        } else {
            canvas.drawPath(path, paint);
            canvas.drawPath(path, strokePaint);
        }
        canvas.restore();
        // Rebuilds the transparent stroke setup after the draw; the remaining restores unwind the
        // two saves taken before the outline.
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
        // These last two restores pop the saves from the start of draw, returning the canvas to
        // its state on entry.
        canvas.restore();
        resetPaints();
        canvas.restore();
    }

    // Resets both paints, then applies the listed presets:
    // 0 fill color, 1 miter join, 2 miter limit, 3 butt cap, 4 transparent stroke color.
    private static void resetPaints(final Integer... numberPaint ) {
        paint.reset();
        strokePaint.reset();
        if (cf != null) {
            paint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }
        paint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int num : numberPaint){
            switch (num){
                case 0:
                    paint.setColor(Color.parseColor("#000000"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    // The limit scales with the shape: at scale 0.5 it becomes 2, at scale 1 it is
                    // 4.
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
