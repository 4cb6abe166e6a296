/*
 * Draws a two-part figure from hard-coded path data about 51 units square, scaled up to a 512 by
 * 512 unit box that is then fitted and centred in the requested width and height. The lower piece
 * is drawn first; then the paints are rebuilt and the upper piece is drawn over it with the same
 * matrix. A static colour filter set through setColorTint tints every paint that configurePaints
 * rebuilds. All drawing state is static and shared by every instance, and drawStroke and the int
 * overload both go through the six-argument draw.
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

public class SvgHeartBeat extends Svg {

    /**
     * This class's configurePaints reads it on every rebuild, so a tint change affects the next
     * draw of every instance.
     */
    protected static ColorFilter cf;

    private static final Matrix matrix = new Matrix();

    private static final Paint fillPaint = new Paint();
    private static final Paint strokePaint = new Paint();
    private static final Path heartPath = new Path();

    private static float scale;

    @Override
    public void drawStroke(Canvas canvas, float inWidth, float inHeight, float dx, float dy, boolean clearMode) {
        // The flag is cleared after the call so a later plain draw fills again.
        this.isStroke = true;
        draw(canvas, inWidth, inHeight, dx,dy, clearMode);
        isStroke = false;
    }


    public static void setColorTint(int color){
        // SRC_IN keeps the source alpha and takes its colour from the tint, so the black fill
        // turns into the tint colour while the alpha-0 stroke stays invisible.
        cf = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void clearColorTint(int color){
        // With the filter gone, the next configurePaints leaves both paints untinted.
        cf = null;
    }

    public void draw(Canvas canvas, int width, int height){
        // Integer sizes widen to float; there is no offset and no clear mode.
        draw(canvas,width,height,0,0,false);
    }

    @Override
    public void draw(Canvas canvas, float inWidth, float inHeight, float dx, float dy, boolean clearMode) {
        // Both axes divide by 512, so scale is the smaller side over 512: a 256 by 400 target
        // gives 0.5 and 0.78, so scale is 0.5, and the vertical centring shift is (400 - 256) / 2
        // = 72.
        float newWidth = inWidth / 512.0f;
        float newHeight = inHeight / 512.0f;

        if(newWidth < newHeight){
            scale = newWidth;
        }
        else{
            scale = newHeight;
        }
        configurePaints();
        canvas.save();
        canvas.translate((inWidth - (512.0f * scale)) / 2.0f + dx, (inHeight - (512.0f * scale)) / 2.0f + dy);

        matrix.reset();
        // The path data spans roughly 0 to 51 units, so the extra factor of 10 maps it onto the
        // 512 box: at scale 0.5, x = 51.22 lands near 256.
        matrix.setScale(scale*10,scale*10);
        canvas.save();
        // Transparent outline with butt caps and miter joins, the same settings
        // configurePaints(4,3,1,2) gives the second piece.
        strokePaint.setColor(Color.argb(0,0,0,0));
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeMiter(4.0f * scale);
        canvas.save();
        canvas.save();
        canvas.save();
        fillPaint.setColor(Color.parseColor("#000000"));
        heartPath.reset();
        // Lower piece of the figure; the path starts and ends at 29.28, 33.33.
        heartPath.moveTo(29.28f, 33.33f);
        heartPath.lineTo(26.1f, 41.61f);
        heartPath.cubicTo(25.93f, 42.05f, 25.51f, 42.34f, 25.04f, 42.35f);
        heartPath.cubicTo(25.03f, 42.35f, 25.03f, 42.35f, 25.03f, 42.35f);
        heartPath.cubicTo(24.56f, 42.35f, 24.13f, 42.06f, 23.96f, 41.62f);
        heartPath.lineTo(15.31f, 20.18f);
        heartPath.lineTo(12.21f, 26.55f);
        heartPath.cubicTo(12.02f, 26.95f, 11.62f, 27.2f, 11.17f, 27.2f);
        heartPath.lineTo(3.73f, 27.2f);
        heartPath.cubicTo(3.82f, 27.34f, 3.89f, 27.48f, 3.97f, 27.63f);
        heartPath.lineTo(5.98f, 30.53f);
        heartPath.cubicTo(6.48f, 31.17f, 7.02f, 31.81f, 7.61f, 32.45f);
        heartPath.cubicTo(14.33f, 39.7f, 18.96f, 45.06f, 21.82f, 48.51f);
        heartPath.cubicTo(23.88f, 51.0f, 27.13f, 51.03f, 29.2f, 48.55f);
        heartPath.cubicTo(31.94f, 45.24f, 36.3f, 40.14f, 42.54f, 33.33f);
        heartPath.lineTo(29.28f, 33.33f);
        heartPath.lineTo(29.28f, 33.33f);

        // The points are scaled in place after the path is built; the reset above empties it
        // first, so repeated draws never apply the matrix twice.
        heartPath.transform(matrix);
        // Set here, after the paints were last rebuilt, because configurePaints resets any
        // Xfermode.
        if(clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        // Stroke mode draws only the outline, in the inherited colour and width.
        if(isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(heartPath, strokePaint);
        }
        else{
            canvas.drawPath(heartPath, fillPaint);
            canvas.drawPath(heartPath, strokePaint);
        }
        canvas.restore();
        // Rebuilds the paints for the upper piece; this reset drops the clear Xfermode, which is
        // why clear mode is applied again before the second drawing.
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        heartPath.reset();
        // Upper piece, drawn over the lower one with the same black fill and transparent stroke.
        heartPath.moveTo(37.81f, 0.83f);
        heartPath.cubicTo(34.34f, 0.84f, 31.17f, 2.18f, 28.79f, 4.35f);
        heartPath.cubicTo(26.41f, 6.55f, 24.51f, 6.55f, 22.12f, 4.37f);
        heartPath.cubicTo(19.73f, 2.19f, 16.57f, 0.87f, 13.09f, 0.88f);
        heartPath.cubicTo(7.72f, 0.89f, 3.1f, 4.05f, 0.98f, 8.61f);
        heartPath.cubicTo(-0.38f, 11.54f, -0.18f, 16.93f, 0.69f, 20.05f);
        heartPath.cubicTo(1.11f, 21.54f, 1.73f, 23.24f, 2.58f, 25.02f);
        heartPath.cubicTo(2.73f, 24.94f, 2.9f, 24.89f, 3.08f, 24.89f);
        heartPath.lineTo(10.46f, 24.89f);
        heartPath.lineTo(14.37f, 16.83f);
        heartPath.cubicTo(14.57f, 16.42f, 15.05f, 16.16f, 15.45f, 16.19f);
        heartPath.cubicTo(15.91f, 16.2f, 16.31f, 16.48f, 16.48f, 16.91f);
        heartPath.lineTo(25.0f, 38.04f);
        heartPath.lineTo(27.41f, 31.76f);
        heartPath.cubicTo(27.59f, 31.32f, 28.02f, 31.02f, 28.49f, 31.02f);
        heartPath.lineTo(43.4f, 31.02f);
        heartPath.cubicTo(43.71f, 31.02f, 43.99f, 31.15f, 44.2f, 31.35f);
        heartPath.cubicTo(44.55f, 30.87f, 44.97f, 30.28f, 45.39f, 29.7f);
        heartPath.cubicTo(46.47f, 28.2f, 48.71f, 24.71f, 49.76f, 21.65f);
        heartPath.cubicTo(51.22f, 17.36f, 51.22f, 14.19f, 51.22f, 14.19f);
        heartPath.cubicTo(51.21f, 6.79f, 45.2f, 0.81f, 37.81f, 0.83f);

        heartPath.transform(matrix);
        if(clearMode) {
            fillPaint.setXfermode(xferModeClear);
            strokePaint.setXfermode(xferModeClear);
        }
        if(isStroke) {
            strokePaint.setColor(colorStroke);
            strokePaint.setStrokeWidth(strokeSize);
            canvas.drawPath(heartPath, strokePaint);
        }
        else{
            canvas.drawPath(heartPath, fillPaint);
            canvas.drawPath(heartPath, strokePaint);
        }
        // Pops the save made just before the upper piece; the unpaired restores below then unwind
        // the saves made at the start.
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.restore();
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.restore();
        configurePaints(4,3,1,2);
        fillPaint.setColor(Color.parseColor("#000000"));
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.save();
        canvas.restore();
        configurePaints(4,3,1,2,0);
        canvas.restore();
        configurePaints();
        // Undoes the centring translation from the first save, so the caller gets its canvas state
        // back; six unpaired saves meet six unpaired restores.
        canvas.restore();
    }

    /**
     * Resets both paints, restores the base of anti-alias, fill and stroke styles and the optional
     * tint, then applies the codes in order; code 0 sets a black fill, and code 2 reads the static
     * scale left by the latest draw.
     */
    private static void configurePaints(Integer ... modes){
        fillPaint.reset();
        strokePaint.reset();

        if(cf != null) {
            fillPaint.setColorFilter(cf);
            strokePaint.setColorFilter(cf);
        }

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        // Values outside 0 to 4 pass through the switch without effect, and a null element would
        // throw when unboxed for the switch.
        for(Integer mode : modes){
            switch(mode){
                case 0:
                    fillPaint.setColor(Color.parseColor("#000000"));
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
