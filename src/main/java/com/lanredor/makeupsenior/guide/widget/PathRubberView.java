/*
 * Displays a result bitmap with a thick, round-edged stroke path cut out of it, as a guide for the
 * eraser gesture. setResultBitmap supplies the image, and setMaskPath supplies the stroke to erase
 * and triggers a redraw. onDraw composites the two in an offscreen layer.
 */
package com.lanredor.makeupsenior.guide.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.bratavel.app.BlinkHub;

public class PathRubberView extends View {
    private Bitmap resultBitmap;
    private Paint bitmapPaint;
    private Paint strokePaint;
    private Path maskPath;

    public PathRubberView(Context context) {
        super(context);
        init();
    }

    public PathRubberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PathRubberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // The 28dp width with round caps and joins gives the erased trail rounded ends and
        // corners.
        strokePaint.setStrokeWidth(DensityUtil.dip2px(28.0F));
        strokePaint.setColor(getResources().getColor(BlinkHub.color.white));
        // erases the bitmap along the path
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskPath = new Path();
    }

    public void recycle(){
        BitmapUtil.recycle(resultBitmap);
        resultBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!BitmapUtil.isValid(resultBitmap))
            return;

        // The offscreen layer confines DST_OUT to the bitmap drawn into it; without the layer the
        // stroke would also erase whatever was already drawn under the view.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);

        if(strokePaint != null){
            canvas.drawPath(maskPath, strokePaint);
        }
        // Restoring to the saved count composites the erased layer back onto the view's canvas.
        canvas.restoreToCount(sc);
    }

    public void setMaskPath(Path path){
        // Copies the contents of the path instead of keeping the caller's object, so later edits
        // to the argument have no effect until the next call.
        maskPath.set(path);
        invalidate();
    }

    public void setResultBitmap(Bitmap bitmap){
        if(BitmapUtil.isValid(bitmap)){
            // A bitmap that fails the validity check is ignored and the previous one is kept. No
            // invalidate is issued here, so a new bitmap appears on the next redraw, such as the
            // one setMaskPath triggers.
            resultBitmap = bitmap;
        }
    }
}
