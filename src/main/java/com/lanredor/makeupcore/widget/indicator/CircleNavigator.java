/*
 * Draws a pager indicator as a row of evenly spaced circles centred in the view, with one extra
 * filled circle marking the selection. The setters only store layout and colour values:
 * setCircleCount and notifyDataSetChanged redraw at once, and the others take effect on the next
 * draw. The pager drives selectedPosition. With followTouch on, onPageScrolled moves it in
 * fractions; with it off, onPageSelected sets it to whole positions, so only one of the two
 * callbacks ever updates it.
 */
package com.lanredor.makeupcore.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * A row of dots, one per page, centred; the selected one in its own colour. With followTouch the
 * selection colour slides between dots while the pager is dragged.
 */
public class CircleNavigator extends View implements IPagerNavigator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int radius;
    private int strokeWidth;
    private int circleSpacing;
    private int normalCircleColor = 0x55000000;
    private int selectedCircleColor = 0xff000000;
    private boolean followTouch = true;
    /**
     * Dot index of the selected circle, fractional while following a drag; 1.5 puts the marker
     * halfway between the second and third dots.
     */
    private float selectedPosition;

    public CircleNavigator(Context context) {
        super(context);
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) {
            return;
        }
        // Width of the whole row: 3 circles of radius 5 with spacing 10 give 30 + 20 = 50 pixels.
        float total = circleCount * 2f * radius + (circleCount - 1) * circleSpacing;
        // Centre of the first circle; in a 100-pixel-wide view the row above starts at 25, so the
        // centres fall at 30, 50 and 70.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        // A positive stroke width draws the normal circles as rings, but the selected circle below
        // is filled either way.
        paint.setStyle(strokeWidth > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        for (int i = 0; i < circleCount; i++) {
            paint.setColor(normalCircleColor);
            canvas.drawCircle(x + i * (2 * radius + circleSpacing), y, radius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedCircleColor);
        canvas.drawCircle(x + selectedPosition * (2 * radius + circleSpacing), y, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (followTouch) {
            // Clamped to the last dot so the marker cannot run past the end of the row.
            selectedPosition = Math.min(position + positionOffset, circleCount - 1);
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (!followTouch) {
            selectedPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
