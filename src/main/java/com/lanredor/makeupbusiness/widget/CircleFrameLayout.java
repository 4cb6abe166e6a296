/*
 * Clips this layout's drawn children to a circle. After the children draw, a white filled circle
 * bitmap is drawn over them with a DST_IN paint, which keeps existing pixels only where the circle
 * is opaque. init prepares that paint and a software layer once per construction. dispatchDraw
 * builds a fresh circle bitmap from the current width on every frame.
 */
package com.lanredor.makeupbusiness.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CircleFrameLayout extends FrameLayout {

    private static final String TAG = "CircleFrameLayout";

    private Paint paint = null;
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private Matrix matrix = new Matrix();
    public CircleFrameLayout(Context context) {
        super(context);
        init();
    }

    public CircleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(xfermode);
        // The software layer makes the DST_IN blend work against this view's own rendered pixels
        // when the mask is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        matrix.reset();
    }

    private Bitmap getCircleBitmap() {
        int width = getWidth();
        // The circle's diameter is the view's width and the height is not used; for a width of 200
        // the radius is 100 and the center is (100, 100).
        float radius = width * 1.0f / 2.0f;
        // The mask is a width-by-width square anchored at the top-left corner; a zero width makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius, paint);
        return bitmap;
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        Bitmap bitmap = getCircleBitmap();
        // This runs after super.dispatchDraw so the children are already on the canvas when the
        // DST_IN paint masks them.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
