/*
 * Draws a guide illustration for an adjust gesture: a base image from GuideDrawableProvider with a
 * point marker bitmap drawn over it. init decodes both bitmaps and rescales the marker positions
 * to the base image. setState picks which frame onDraw paints, and recycle releases both bitmaps.
 */
package com.lanredor.makeupsenior.guide.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeupsenior.guide.GuideDrawableProvider;
import com.bratavel.app.BlinkHub;

public class BeautyHelpAdjustView extends View {
    private Bitmap baseBitmap;
    private Bitmap handBitmap;
    private Paint paint;
    /**
     * STATE_HAND1 is 0 and the default state is also 0, so a new view draws the base image with
     * the marker at point1. Any value other than 0 or 1 falls into the STATE_HAND2 branch.
     */
    public static int STATE_NONE = 1;
    public static int STATE_HAND1 = 0;
    public static int STATE_HAND2 = 2;
    private int state = 0;
    /**
     * Marker positions are given in a 590 × 590 reference space and converted to bitmap pixels in
     * init.
     */
    private PointF point1 = new PointF(382, 168);
    private PointF point2 = new PointF(382, 175);
    private float referenceWidth = 590;
    private float referenceHeight = 590;

    public BeautyHelpAdjustView(Context context) {
        super(context);
        init();
    }

    public BeautyHelpAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        baseBitmap = BitmapFactory.decodeResource(getResources(), GuideDrawableProvider.getInstance().getAdjustBeforeIcon());
        handBitmap = BitmapFactory.decodeResource(getResources(), BlinkHub.drawable.beauty_help_dialog_adjust_point_ic);
        // For a 295 × 295 base bitmap, point1 becomes (191, 84) and point2 becomes (191, 87.5).
        int width = baseBitmap.getWidth();
        int height = baseBitmap.getHeight();
        // scale the reference points to the decoded bitmap size
        point1.set(point1.x/referenceWidth*width, point1.y/referenceHeight*height);
        point2.set(point2.x/referenceWidth*width, point2.y/referenceHeight*height);
    }

    public void recycle(){
        BitmapUtil.recycle(baseBitmap);
        BitmapUtil.recycle(handBitmap);
        baseBitmap = null;
        handBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(state == STATE_HAND1){
            canvas.drawBitmap(baseBitmap, 0, 0, paint);
            canvas.drawBitmap(handBitmap, point1.x, point1.y, paint);
        }else if(state == STATE_NONE){
            canvas.drawBitmap(baseBitmap,0,0,paint);
        }else{
            // This branch paints only the marker at point2, without the base image.
            canvas.drawBitmap(handBitmap, point2.x, point2.y, paint);
        }
    }
    public void setState(int state){
        this.state = state;
        // invalidate schedules a redraw so the new frame shows.
        invalidate();
    }
}
