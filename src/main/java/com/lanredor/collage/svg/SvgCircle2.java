/*
 * Draws one circle, given as four cubic curves in fixed design coordinates, centred and uniformly
 * scaled to fit the requested width and height. draw computes a scale factor, resets the static
 * paints through configurePaints, shifts the canvas so the circle's bounding box lands in the
 * centred area, scales the path and paints it as fill plus stroke, or as stroke alone when reached
 * through drawStroke. The matrix, paints, path and scaleFactor are static and shared by every
 * instance, so each draw rebuilds them; scaleFactor must be set before configurePaints, whose code
 * 1 reads it.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgCircle2 extends Svg {
    private static float scaleFactor;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint(), strokePaint = new Paint();
    private static final Path path = new Path();


    @Override
    public void drawStroke(Canvas canvas, float deviceWidth, float deviceHeight,float dx, float dy, boolean clearMode) {
        // draw reads isStroke to pick stroke-only painting; clearing it afterwards makes later
        // plain draw calls fill again.
        isStroke = true;
        draw(canvas, deviceWidth, deviceHeight,dx, dy, clearMode);
        isStroke = false;
    }



    /**
     * The ints widen to float; there is no offset and no clear mode.
     */
    public void draw (Canvas canvas, int deviceWidth, int deviceHeight) {
        draw(canvas, deviceWidth, deviceHeight,0,0, false);
    }




    @Override
    public void draw(Canvas canvas, float deviceWidth, float deviceHeight,float dx, float dy, boolean clearMode) {

        // Float division, and the smaller ratio is kept so the shape fits both ways: 772 by 377
        // gives sx 2, sy 1, scale 1.
        float sx = deviceWidth/386;
        float sy = deviceHeight/377;


        scaleFactor =  sx < sy ? sx : sy;

        configurePaints();

        canvas.save();
        // Centres an area 386*scale by 377*scale, then adds dx, dy and a fixed 16 pixel horizontal
        // shift; at 772 by 377 this is (193+16, 0).
        canvas.translate((deviceWidth-386* scaleFactor)/2+dx + 16, (deviceHeight-377* scaleFactor)/2 + dy);

        matrix.reset();
        matrix.setScale(scaleFactor, scaleFactor);
        canvas.save();

        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scaleFactor * 4f);

        canvas.save();
        fillPaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.restore();

        configurePaints(3,2,0,1);

        canvas.save();
        canvas.restore();


        configurePaints(3,2,0,1);
        canvas.save();

        // With the translate below, the net shift is (-165.71, -335.22) times scale, which moves
        // the path's bounds (x 165.71 to 542.86, y 335.22 to 712.36) to the origin.
        canvas.translate(-197.14f*scaleFactor, -338.08f*scaleFactor);

        canvas.save();
        fillPaint.setColor(Color.argb(255, 0, 0, 0));
        canvas.translate(31.43f *scaleFactor, 2.86f *scaleFactor);


        path.reset();
        path.moveTo(542.86f, 523.79f);
        path.cubicTo(542.86f, 627.94f, 458.43f, 712.36f, 354.29f, 712.36f);
        path.cubicTo(250.14f, 712.36f, 165.71f, 627.94f, 165.71f, 523.79f);
        path.cubicTo(165.71f, 419.65f, 250.14f, 335.22f, 354.29f, 335.22f);
        path.cubicTo(458.43f, 335.22f, 542.86f, 419.65f, 542.86f, 523.79f);


        // The path is scaled here rather than through the canvas, because the canvas translations
        // already use scaled units.
        path.transform(matrix);

        // These xfermodes are set after the last paint reset, so they apply to this drawPath only
        // and are dropped by the resets that follow.
        if (clearMode){
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        if (isStroke ){
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        }else {
            // In fill mode the stroke paint still has the transparent colour set by
            // configurePaints code 3.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        canvas.restore();


        configurePaints(3,2,0,1);

        fillPaint.setColor(Color.argb(255, 0, 0, 0));

        canvas.restore();


        configurePaints(3,2,0,1);

        fillPaint.setColor(Color.argb(255, 0, 0, 0));
        canvas.restore();


        configurePaints();

        // The four restores balance the four saves that remain open, so the canvas matrix is the
        // same on exit as on entry.
        canvas.restore();

    }

    /**
     * Resets both paints to anti-aliased fill and stroke, adding the colour filter when cf is set,
     * then applies each code: 0 miter join, 1 miter limit 4*scaleFactor, 2 butt cap, 3 transparent
     * stroke colour. Other codes are ignored, and a null element throws NullPointerException when
     * the switch unboxes it.
     */
    private static void configurePaints(Integer... args) {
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
        for (Integer arg : args) {
            switch (arg) {
                case 0:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 1:
                    strokePaint.setStrokeMiter(4f * scaleFactor);
                    break;
                case 2:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 3:
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
            }
        }
    }

}
