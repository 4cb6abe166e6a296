/*
 * Draws a cloud outline, given as one closed run of cubic curves in fixed design coordinates,
 * centred in a 512 by 512 design area and scaled to fit the requested size. draw computes the
 * scale factor, resets the static paints, centres and enlarges the canvas, scales the path with
 * the matrix and paints it as fill plus stroke, or as stroke alone through drawStroke. The paints,
 * matrix, path and scaleFactor are static and shared by every instance, so each draw rebuilds them
 * and must set scaleFactor before configurePaints reads it. After drawing, the repeated
 * configurePaints calls and the balanced save and restore pairs leave the paints reset and the
 * canvas matrix as it was on entry.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgCloud extends Svg {
    private static float scaleFactor;
    private static final Matrix matrix = new Matrix();
    private static final Paint fillPaint = new Paint(), strokePaint = new Paint();
    private static final Path path = new Path();


    @Override
    public void drawStroke(Canvas canvas, float deviceWidth, float deviceHeight,float dx, float dy, boolean clearMode) {
        // Raised only for the nested draw, so the next plain draw fills again.
        isStroke = true;
        draw(canvas, deviceWidth, deviceHeight,dx, dy, clearMode);
        isStroke = false;
    }



    /**
     * The ints widen to float; the cloud is drawn with no offset and no clear mode.
     */
    public void draw (Canvas canvas, int deviceWidth, int deviceHeight) {
        draw(canvas, deviceWidth, deviceHeight,0,0, false);
    }




    @Override
    public void draw( Canvas canvas, float deviceWidth, float deviceHeight,float dx, float dy, boolean clearMode) {

        // Float division, and the smaller ratio wins so the square design area fits: 1024 by 512
        // gives sx 2, sy 1, scale 1.
        float sx = deviceWidth/512;
        float sy = deviceHeight/512;


        scaleFactor =  sx < sy ? sx : sy;


        configurePaints();


        canvas.save();
        // Centres a 512*scale square and adds the caller's offset; at 1024 by 512 the shift is
        // (256, 0).
        canvas.translate((deviceWidth-512* scaleFactor)/2+dx, (deviceHeight-512* scaleFactor)/2 + dy);


        matrix.reset();
        matrix.setScale(scaleFactor, scaleFactor);

        canvas.save();


        strokePaint.setColor(Color.argb(0, 0, 0, 0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(scaleFactor * 4f);

        // This canvas scale multiplies the matrix scale, so the path's far points, x 312.33 and y
        // 285.97, reach about 512.2 and 469.0 at scale 1, roughly filling the design area.
        canvas.scale(1.64f, 1.64f);


        canvas.save();
        canvas.save();

        fillPaint.setColor(Color.parseColor("#010002"));

        path.reset();
        path.moveTo(169.13f, 285.97f);
        path.cubicTo(143.05f, 285.97f, 117.84f, 275.52f, 99.27f, 257.16f);
        path.cubicTo(93.07f, 259.82f, 86.35f, 261.23f, 79.57f, 261.23f);
        path.cubicTo(52.15f, 261.23f, 29.85f, 238.92f, 29.85f, 211.5f);
        path.cubicTo(29.85f, 208.57f, 30.13f, 205.6f, 30.67f, 202.63f);
        path.cubicTo(11.39f, 188.36f, 0.0f, 165.94f, 0.0f, 141.83f);
        path.cubicTo(0.0f, 103.92f, 28.62f, 71.73f, 65.85f, 66.89f);
        path.cubicTo(75.18f, 42.49f, 98.41f, 26.36f, 124.84f, 26.36f);
        path.cubicTo(147.92f, 26.36f, 169.02f, 38.97f, 180.08f, 58.93f);
        path.cubicTo(188.06f, 56.17f, 196.37f, 54.78f, 204.88f, 54.78f);
        path.cubicTo(246.83f, 54.78f, 280.95f, 88.9f, 280.95f, 130.84f);
        path.cubicTo(280.95f, 132.6f, 280.88f, 134.39f, 280.72f, 136.29f);
        path.cubicTo(299.56f, 143.66f, 312.33f, 162.02f, 312.33f, 182.55f);
        path.cubicTo(312.33f, 211.67f, 286.99f, 235.0f, 257.48f, 232.01f);
        path.cubicTo(240.5f, 264.93f, 206.3f, 285.97f, 169.13f, 285.97f);

        // Scaling the path with the matrix, not the canvas, keeps the 1.64 canvas factor separate
        // from the fit-to-size factor.
        path.transform(matrix);

        // Set after the last paint reset, so they affect only this drawPath; the next
        // configurePaints drops them.
        if (clearMode){
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        if (isStroke ){
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(path, strokePaint);
        }else {
            // The stroke pass in fill mode uses the transparent stroke colour set at the start of
            // draw.
            canvas.drawPath(path, fillPaint);
            canvas.drawPath(path, strokePaint);
        }

        canvas.restore();


        configurePaints(2,3,0,1);

        fillPaint.setColor(Color.parseColor("#010002"));


        canvas.restore();
        configurePaints(2,3,0,1);


        fillPaint.setColor(Color.parseColor("#010002"));

        canvas.save();
        canvas.restore();


        // Code 4 restores the fill colour after the reset. The codes differ from SvgCircle2: here
        // 2 is the transparent stroke colour and 3 the butt cap.
        configurePaints(2,3,0,1, 4);

        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);

        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);

        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);

        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);


        canvas.save();
        canvas.restore();


        configurePaints(2,3,0,1, 4);



        canvas.restore();


        configurePaints();
        // This restore closes the first save, so the enlarged and translated canvas does not carry
        // over to the caller.
        canvas.restore();
    }

    /**
     * Resets both paints to anti-aliased fill and stroke, adding the colour filter when cf is set,
     * then applies each code in order: 0 miter join, 1 miter limit 4*scaleFactor, 2 transparent
     * stroke colour, 3 butt cap, 4 fill colour. Codes not listed do nothing, and a null element
     * throws NullPointerException when unboxed.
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
                    strokePaint.setColor(Color.argb(0, 0, 0, 0));
                    break;
                case 4:
                    fillPaint.setColor(Color.parseColor("#010002"));
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
            }
        }
    }

}
