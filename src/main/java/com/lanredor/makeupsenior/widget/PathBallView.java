/*
 * Draws a single circle at a movable center, with a 3-pixel white outline and a translucent white
 * fill of the same radius: half the size given to setPaintSize. onSizeChanged records the view
 * size so that centerInView can put the circle in the middle. setCenter stores the new position
 * and requests the redraw.
 */
package com.lanredor.makeupsenior.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bratavel.app.BlinkHub;

public class PathBallView extends View {
    private float centerX, centerY;
    private float viewWidth, viewHeight;
    private Paint strokePaint, fillPaint;
    private float paintSize;

    public PathBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(getResources().getColor(BlinkHub.color.white));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(3);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setColor(getResources().getColor(BlinkHub.color.white30));
    }

    /**
     * Uses the size recorded by onSizeChanged, so before the first layout both values are 0 and
     * the circle goes to (0,0).
     */
    public void centerInView() {
        setCenter(viewWidth / 2, viewHeight / 2);
    }

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // The radius is half of paintSize, so a paintSize of 40 draws a circle of radius 20. While
        // paintSize is still 0 nothing visible is drawn.
        canvas.drawCircle(centerX, centerY, paintSize / 2, strokePaint);
        canvas.drawCircle(centerX, centerY, paintSize / 2, fillPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * This does not request a redraw, so the new size shows at the next draw, such as after a
     * setCenter call.
     */
    public void setPaintSize(float paintSize) {
        this.paintSize = paintSize;
    }
}
