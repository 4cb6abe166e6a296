/*
 * Renders one fixed closed shape, built from hard-coded path coordinates in a 645 by 585 unit box,
 * scaled uniformly to fit the requested width and height and centred in it. Both draw entry points
 * lead into the six-argument draw, and drawStroke reuses it with the inherited isStroke flag
 * raised so that only an outline in colorStroke and strokeSize is painted. The matrix, paints,
 * path and scale are static, so every instance shares them and each call rebuilds them before
 * drawing.
 */
package com.lanredor.collage.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

public class SvgHeart2 extends Svg {

    /**
     * Shared by all instances; draw resets it before use, so nothing from an earlier call leaks
     * into the next.
     */
    private static final Matrix matrix = new Matrix();

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path heartPath = new Path();

    private static float scale;

    @Override
    public void drawStroke(Canvas canvas, float inWidth, float inHeight, float dx, float dy, boolean clearMode) {
        // The flag is lowered again afterwards so a later plain draw fills the shape; if draw
        // throws, the flag stays set.
        this.isStroke = true;
        draw(canvas, inWidth, inHeight, dx,dy, clearMode);
        isStroke = false;
    }

    /**
     * The int sizes widen to float; the shape is drawn with no offset and without clear mode.
     */
    public void draw(Canvas canvas, int width, int height){
        draw(canvas,width,height,0,0,false);
    }

    @Override
    public void draw(Canvas canvas, float inWidth, float inHeight, float dx, float dy, boolean clearMode) {
        // The smaller ratio keeps the whole 645 by 585 box inside the target: for 1290 by 585 the
        // ratios are 2 and 1, so scale is 1.
        float newWidth = inWidth / 645.0f;
        float newHeight = inHeight / 585.0f;

        if(newWidth < newHeight){
            scale = newWidth;
        }
        else{
            scale = newHeight;
        }
        configurePaints();
        canvas.save();
        // Centres the scaled box, then adds the caller's offset; in the 1290 by 585 example x
        // shifts by (1290 - 645) / 2 = 322.5 and y by 0.
        canvas.translate((inWidth - (645.0f * scale)) / 2.0f + dx, (inHeight - (585.0f * scale)) / 2.0f + dy);

        matrix.reset();
        // The scale goes into the path points, not the canvas, so a stroke width set later stays
        // in canvas pixels whatever the scale.
        matrix.setScale(scale,scale);
        canvas.save();

        // Set after configurePaints because its reset clears any Xfermode on the paints.
        if(clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }

        // Alpha 0, so in the fill branch the outline pass uses an invisible colour and only the
        // grey fill shows under the default blending.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);

        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#888888"));
        heartPath.reset();

        heartPath.moveTo(297.3f, 550.87f);
        heartPath.cubicTo(283.52f, 535.43f, 249.13f, 505.34f, 220.86f, 483.99f);
        heartPath.cubicTo(137.12f, 420.75f, 125.72f, 411.6f, 91.72f, 380.29f);
        heartPath.cubicTo(29.03f, 322.57f, 2.41f, 264.58f, 2.5f, 185.95f);
        heartPath.cubicTo(2.55f, 147.57f, 5.17f, 132.78f, 15.91f, 110.15f);
        heartPath.cubicTo(34.15f, 71.77f, 61.01f, 43.24f, 95.36f, 25.8f);
        heartPath.cubicTo(119.69f, 13.44f, 131.68f, 7.95f, 172.3f, 7.73f);
        heartPath.cubicTo(214.8f, 7.49f, 223.74f, 12.45f, 248.74f, 26.18f);
        heartPath.cubicTo(279.16f, 42.9f, 310.48f, 78.62f, 316.95f, 103.99f);
        heartPath.lineTo(320.95f, 119.66f);
        heartPath.lineTo(330.81f, 98.08f);
        heartPath.cubicTo(386.53f, -23.89f, 564.41f, -22.07f, 626.31f, 101.11f);
        heartPath.cubicTo(645.95f, 140.19f, 648.11f, 223.62f, 630.69f, 270.62f);
        heartPath.cubicTo(607.98f, 331.93f, 565.31f, 378.67f, 466.69f, 450.3f);
        heartPath.cubicTo(402.01f, 497.27f, 328.8f, 568.35f, 323.71f, 578.33f);
        heartPath.cubicTo(317.79f, 589.92f, 323.42f, 580.14f, 297.3f, 550.87f);

        heartPath.transform(matrix);
        // Stroke mode skips the fill and paints only the outline, with the inherited colour and
        // width.
        if(isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(heartPath, strokePaint);
        }
        else{
            canvas.drawPath(heartPath, fillPaint);
            canvas.drawPath(heartPath, strokePaint);
        }
        // Every save in this method has a matching restore, so the canvas goes back to the
        // caller's state when draw returns.
        canvas.restore();
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#888888"));
        canvas.save();
        canvas.translate(scale * 129.29f, scale * -64.29f);
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.restore();
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#888888"));
        canvas.restore();
        configurePaints();
        canvas.restore();
    }

    /**
     * Resets both paints, rebuilds their common base, then applies the given codes in order: 0
     * grey fill, 1 miter join, 2 miter limit of 4 times scale, 3 butt cap, 4 transparent stroke;
     * other values do nothing.
     */
    private static void configurePaints(Integer ... modes){
        fillPaint.reset();
        strokePaint.reset();

        // When a colour filter is present, it tints both paints.
        if(cf != null) {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        for(Integer mode : modes){
            switch(mode){
                case 0:
                    fillPaint.setColor(Color.parseColor("#888888"));
                    break;
                case 1:
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    break;
                case 2:
                    strokePaint.setStrokeMiter(4 * scale);
                    break;
                case 3:
                    strokePaint.setStrokeCap(Paint.Cap.BUTT);
                    break;
                case 4:
                    strokePaint.setColor(Color.argb(0,0,0,0));
                    break;
            }
        }
    }
}
