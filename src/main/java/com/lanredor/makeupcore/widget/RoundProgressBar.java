/*
 * Draws a circular progress indicator: a full ring in roundColor, then either a clockwise arc
 * (barStyle 0) or a filled wedge (barStyle 1) in roundProgressColor starting at the top, plus a
 * centred percentage label in arc style. Colors, sizes, max, style and padding come from XML
 * attributes in the constructor and can be changed later through the setters. setProgress clamps
 * its value into 0..max and requests a redraw with postInvalidate. The circle is centred at
 * (width/2, width/2), so its geometry depends on the width alone and height is not used.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.bratavel.app.BlinkHub;

public class RoundProgressBar extends View {
    private int roundColor;
    private int roundProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private int max;
    private int progress;
    private boolean textIsDisplayable;
    /**
     * 0 draws an open arc plus the label, 1 draws a filled wedge with no label, and any other
     * value draws only the ring.
     */
    private int barStyle;
    /**
     * Pixel inset between the view edge and the outer edge of the ring.
     */
    private int roundPadding;
    private RectF arcBounds = new RectF();
    private Paint paint = new Paint();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                BlinkHub.styleable.RoundProgressBar);
        roundColor = mTypedArray.getColor(BlinkHub.styleable.RoundProgressBar_roundColor, 0xFFFF0000);
        roundProgressColor = mTypedArray.getColor(BlinkHub.styleable.RoundProgressBar_roundProgressColor, 0xFF00FF00);
        textColor = mTypedArray.getColor(BlinkHub.styleable.RoundProgressBar_textColor, 0xFF00FF00);
        // The fallbacks 15 and 5 are returned as raw pixels, not dp.
        textSize = mTypedArray.getDimension(BlinkHub.styleable.RoundProgressBar_textSize, 15);
        roundWidth = mTypedArray.getDimension(BlinkHub.styleable.RoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(BlinkHub.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = mTypedArray.getBoolean(BlinkHub.styleable.RoundProgressBar_textIsDisplayable, true);
        barStyle = mTypedArray.getInt(BlinkHub.styleable.RoundProgressBar_barstyle, 0);
        roundPadding = mTypedArray.getDimensionPixelSize(BlinkHub.styleable.RoundProgressBar_roundPadding, 0);
        mTypedArray.recycle();
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public int getRoundColor() {
        return roundColor;
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = getWidth() / 2;
        // Radius reaches the middle of the stroke, so the ring's outer edge sits roundPadding
        // inside the view: width 100, padding 4 and roundWidth 10 give centre 50, radius 50 - 4 -
        // 5 = 41 and an outer edge at 46.
        int radius = (int) (centre - roundPadding - roundWidth / 2);
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Rounded to the nearest percent: progress 2 of max 3 gives 66.67 + 0.5, truncated to 67.
        int percent = (int) (((float) progress / (float) max) * 100 + 0.5f);
        float textWidth = paint.measureText(percent + "%");
        if (textIsDisplayable && percent >= 0 && barStyle == 0) {
            // The x offset centres the measured label width, and a baseline half a text size below
            // the centre roughly centres the digits vertically.
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint);
        }
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundProgressColor);
        arcBounds.set(centre - radius, centre - radius, centre + radius, centre + radius);
        switch (barStyle) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                // Integer division drops fractions of a degree, e.g. progress 1 of 7 sweeps 360 /
                // 7 = 51 degrees; the -90 start angle points straight up.
                canvas.drawArc(arcBounds, -90, 360 * progress / max, false, paint);
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // In wedge style nothing is drawn at zero progress.
                if (progress != 0)
                    canvas.drawArc(arcBounds, -90, 360 * progress / max, true, paint);
                break;
        }
    }


    public void setMax(int max) {
        synchronized (this) {
            // Zero and negative values are ignored and the old max is kept; progress is neither
            // re-clamped nor redrawn here.
            if (max > 0) {
                this.max = max;
            }
        }
    }

    public synchronized void setProgress(int progress) {
        synchronized (this) {
            // Clamps into 0..max: with max 100, -5 becomes 0 and 150 becomes 100.
            if (progress < 0) {
                progress = 0;
            }
            if (progress > max) {
                progress = max;
            }
            if (progress <= max) {
                this.progress = progress;
                // postInvalidate, unlike invalidate, may be called from any thread.
                postInvalidate();
            }
        }
    }

    public void setRoundColor(int roundColor) {
        // An unchanged color returns early and skips the redraw.
        if (this.roundColor == roundColor) return;

        this.roundColor = roundColor;
        invalidate();
    }

    public void setRoundProgressColor(int roundProgressColor) {
        if (this.roundProgressColor == roundProgressColor) return;

        this.roundProgressColor = roundProgressColor;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
