/*
 * Draws a row of equally spaced slots for a page indicator. The unselected drawable is painted
 * either once per slot or as one strip across all slots, and the selected drawable is painted on
 * top at a horizontal offset that follows the pager. Measurement sizes the view from the slot
 * count, width and spacing, or solves the slot width from an exact width. Layout then rebuilds the
 * slot rects, which drawing, scroll tracking and tap hit-testing all read. Page callbacks move
 * indicatorX, interpolated while scrolling or snapped on selection, and a tap within the touch
 * slop is reported to the click listener as a slot index.
 */
package com.lanredor.makeupcore.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawable indicator
 */
public class DrawableIndicator extends View implements net.lucode.hackware.magicindicator.abs.IPagerNavigator {
    // Drawable array count
    private int drawableCount;
    // Space between two drawables
    private int drawableSpacing;

    /**
     * Painted over the current slot and widened by selectPadding on each side; its intrinsic size
     * sets the slot width and height.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    /**
     * One rect per slot, rebuilt by computeRects; x starts at the left padding and y spans 0 to
     * drawableHeight, in coordinates that drawing shifts right by selectPadding.
     */
    private List<Rect> indicatorRects = new ArrayList<>();
    /**
     * Shapes the scroll offset before it scales the distance between two slots; a linear
     * interpolator keeps the movement proportional to the offset.
     */
    private Interpolator interpolator = new LinearInterpolator();
    // If true, the selected drawable follows the page scroll; otherwise it jumps on selection
    private boolean followTouch = true;
    /**
     * How far the selected drawable extends past its slot on each side; it also shifts all drawing
     * right and adds twice its value to the measured width.
     */
    private int selectPadding;
    /**
     * Must stay below the slot count, because computeRects and drawSelected index indicatorRects
     * with it directly.
     */
    private int selectedIndex;
    /**
     * Starts as the selected drawable's intrinsic width and is overwritten by measureWidth under
     * an exact width spec.
     */
    private int drawableWidth;
    private int drawableHeight;
    /**
     * Left edge of the selected drawable before padding and translation; either a slot's left edge
     * or a value between two slots while scrolling.
     */
    private int indicatorX;
    private boolean needRedraw = true;
    /**
     * True paints one unselected drawable per slot; false stretches a single one from the first
     * slot's left edge to the last slot's right edge.
     */
    private boolean segmentationUnSelect = true;
    /**
     * Decides whether ACTION_DOWN is consumed, which the tap detection in onTouchEvent depends on.
     */
    private boolean touchable;
    private int touchSlop;
    /**
     * Touch-down position, compared with the release position against touchSlop.
     */
    private float downX;
    private float downY;
    private CircleClickListener circleClickListener;

    public DrawableIndicator(Context context) {
        super(context);
        init(context);
    }

    /**
     * Maps any index into 0 to size - 1. For size 3: -1 % 3 is -1, giving 2; -3 gives 0; 3 gives
     * 0; 4 gives 1. Size must be non-zero, which onPageScrolled ensures by returning early on an
     * empty list.
     */
    private int wrapIndex(int index, int size) {
        if (index < 0) {
            index %= size;
            return index == 0 ? 0 : index + size;
        } else if (index == size) {
            // The last one jumps to the first one
            return 0;
        } else {
            return index % size;
        }
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void drawSegments(Canvas canvas) {
        if (!needRedraw || indicatorRects.size() == 0) {
            return;
        }
        canvas.save();
        // The same shift is applied in drawSelected, so the slots line up with the selected
        // drawable and leave room for its padding on the left.
        canvas.translate(selectPadding, 0);
        if (segmentationUnSelect) {
            // Drawing segmented backgrounds
            for (int i = 0, indicatorRectsSize = indicatorRects.size(); i < indicatorRectsSize; i++) {
                Rect indicatorRect = indicatorRects.get(i);
                unselectedDrawable.setBounds(indicatorRect);
                unselectedDrawable.draw(canvas);
            }
        } else {
            // One bounds box spans every slot, taking the top and bottom of the first slot because
            // all slots share them.
            unselectedDrawable.setBounds(indicatorRects.get(0).left, indicatorRects.get(0).top, indicatorRects.get(indicatorRects.size() - 1).right, indicatorRects.get(0).bottom);
            unselectedDrawable.draw(canvas);
        }
        canvas.restore();
        needRedraw = true;
    }

    private void drawSelected(Canvas canvas) {
        // Draw Selection Drawable
        if (drawableCount == 0 || indicatorRects.size() == 0) {
            return;
        }
        Rect indicatorRect = indicatorRects.get(selectedIndex);
        canvas.save();
        canvas.translate(selectPadding, 0);
        // Example: indicatorX 30, width 20 and selectPadding 4 give bounds 26 to 54. The canvas
        // shift moves them to 30 to 58, while the slot itself is drawn at 34 to 54, so the
        // drawable covers the slot plus 4 pixels on each side.
        selectedDrawable.setBounds(indicatorX - selectPadding, indicatorRect.top, indicatorX + drawableWidth + selectPadding, indicatorRect.bottom);
        selectedDrawable.draw(canvas);
        canvas.restore();
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Wrap-content width. Example: 3 slots of 20 with spacing 10, no padding and
                // selectPadding 4 give 60 + 20 + 8 = 88.
                result = drawableCount * drawableWidth + (drawableCount - 1) * drawableSpacing + getPaddingLeft() + getPaddingRight() + selectPadding * 2;
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                // With an exact width the slot width is solved from it instead. Example: width
                // 100, no padding, spacing 10, 3 slots and selectPadding 4 give (100 - 20 - 8) / 3
                // = 24, rounded down. The height is not rescaled.
                if (drawableCount > 0) {
                    // Fit the drawables into the exact width
                    drawableWidth = (result - getPaddingLeft() - getPaddingRight() - (drawableCount - 1) * drawableSpacing - selectPadding * 2) / drawableCount;
                }
                break;
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Wrap-content height is the slot height plus vertical padding; selectPadding only
                // affects the width.
                result = drawableHeight + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                result = size;
                break;
        }
        return result;
    }

    private void computeRects() {
        // Runs on every layout and on data changes, so the rects follow the current count and the
        // width set during measurement.
        indicatorRects.clear();
        needRedraw = true;
        if (drawableCount > 0) {
            int itemWidth = drawableWidth;
            int itemSpace = drawableSpacing;
            int left = getPaddingLeft();
            for (int i = 0; i < drawableCount; i++) {
                Rect rect = new Rect();
                // Slot i starts i * (width + spacing) after the left padding. Example: width 20,
                // spacing 10 and padding 0 put slot 2 at 60 to 80.
                int j = i * (itemWidth + itemSpace);
                rect.set(left + j, 0, left + j + itemWidth, drawableHeight);
                indicatorRects.add(rect);
            }
            // Snaps the selected drawable onto the selected slot, dropping any partial scroll
            // offset.
            indicatorX = indicatorRects.get(selectedIndex).left;
        }
    }

    @Override
    public void onAttachToMagicIndicator() {

    }

    @Override
    public void onPageSelected(int i) {
        // Stored even when scrolling is tracked, so the next rebuild of the rects places the
        // drawable on this slot.
        selectedIndex = i;
        // Jumps only when scrolling is not tracked; the size check ignores pages past the last
        // slot.
        if (!followTouch && i < indicatorRects.size()) {
            indicatorX = indicatorRects.get(selectedIndex).left;
            invalidate();
        }
    }

    @Override
    public void onPageScrolled(int j, float positionOffset, int positionOffsetPixels) {
        if (followTouch) {
            if (indicatorRects.isEmpty()) {
                return;
            }
            // Clamps the page to the last slot, so a pager with more pages than slots still maps
            // onto a slot.
            int i = Math.min(indicatorRects.size() - 1, j);
            j++;
            // j 可能超过了 indicatorRects.size, 需要折回
            if (j == indicatorRects.size()) {
                j = 0;
            }
            int nextIndex = Math.min(indicatorRects.size() - 1, j);
            Rect current = indicatorRects.get(wrapIndex(i, indicatorRects.size()));
            Rect next = indicatorRects.get(wrapIndex(nextIndex, indicatorRects.size()));
            // Example: lefts 0, 30 and 60, page 0 and offset 0.5 give 0 + 30 * 0.5 = 15. On the
            // last page the next slot wraps to 0, so the drawable moves back toward the first
            // slot.
            indicatorX = (int) (current.left + (next.left - current.left) * interpolator.getInterpolation(positionOffset));
            // With a single slot, current and next are the same rect, so nothing is redrawn.
            if (current != next) {
                invalidate();
            }
        }
    }

    public void reset() {
        // Returns to the first slot and rebuilds the rects at once, without waiting for the next
        // layout.
        selectedIndex = 0;
        computeRects();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the rects from the current count and slot width, so a new count must be set
        // with setDrawableCount first.
        computeRects();
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {

    }

    public CircleClickListener getCircleClickListener() {
        return circleClickListener;
    }

    public int getDrawableCount() {
        return drawableCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unselected slots are painted first so the selected drawable covers them.
        drawSegments(canvas);
        drawSelected(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The rects depend on the width solved during measurement, so they are built here, after
        // onMeasure.
        computeRects();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture so the matching ACTION_UP reaches this view;
                // otherwise the event goes to the default handling.
                if (touchable) {
                    downX = x;
                    downY = y;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Determine if it is a click event
                if (circleClickListener == null)
                    return super.onTouchEvent(event);
                // Movement beyond touchSlop on either axis counts as a drag, not a tap.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    return super.onTouchEvent(event);
                }
                // Picks the rect whose drawn centre is nearest the touch x. With width 40, lefts 0,
                // 50, 100, no select padding and x 70 the result is position 1. Ties keep the lower index, and with no rects
                // position 0 is reported.
                float maxDistance = Float.MAX_VALUE;
                float distance;
                int position = 0;
                for (int i = 0; i < indicatorRects.size(); i++) {
                    Rect rect = indicatorRects.get(i);
                    distance = Math.abs(rect.centerX() + selectPadding - x);
                    if (distance < maxDistance) {
                        maxDistance = distance;
                        position = i;
                    }
                }
                circleClickListener.onCircleClick(position);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCircleClickListener(CircleClickListener circleClickListener) {
        // Setting a listener also turns on touch handling; a later setTouchable(false) turns it
        // off again.
        if (!touchable) {
            touchable = true;
        }
        this.circleClickListener = circleClickListener;
    }

    public void setDrawableCount(int drawableCount) {
        this.drawableCount = drawableCount;
    }

    public void setDrawableSpacing(int drawableSpacing) {
        this.drawableSpacing = drawableSpacing;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setSegmentationUnSelectDrawable(boolean segmentationUnSelect) {
        this.segmentationUnSelect = segmentationUnSelect;
    }

    public void setSelectPadding(int selectPadding) {
        this.selectPadding = selectPadding;
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
        // Takes the intrinsic size as the slot size, so a non-null drawable is required; an exact
        // width spec later replaces the width.
        drawableWidth = this.selectedDrawable.getIntrinsicWidth();
        drawableHeight = this.selectedDrawable.getIntrinsicHeight();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setUnSelectDrawable(Drawable unselectedDrawable) {
        this.unselectedDrawable = unselectedDrawable;
    }

    /**
     * Collects settings and applies them in build; scroll tracking and touch handling keep the
     * view's own defaults.
     */
    public static class Builder {

        private Context context;
        private int drawableCount;
        private int drawableSpacing;
        private int selectPadding;
        private Drawable selectedDrawable;
        private Drawable unselectedDrawable;
        private boolean segmentationUnSelect = true;

        public Builder(Context context) {
            this.context = context;
        }

        public DrawableIndicator build() {
            DrawableIndicator indicator = new DrawableIndicator(context);
            indicator.setDrawableSpacing(drawableSpacing);
            // A selected drawable must have been supplied, because this call reads its intrinsic
            // size.
            indicator.setSelectedDrawable(selectedDrawable);
            indicator.setUnSelectDrawable(unselectedDrawable);
            indicator.setDrawableCount(drawableCount);
            indicator.setSelectPadding(selectPadding);
            indicator.setSegmentationUnSelectDrawable(segmentationUnSelect);
            indicator.invalidate();
            return indicator;
        }

        public Builder setDrawableCount(int drawableCount) {
            this.drawableCount = drawableCount;
            return this;
        }

        public Builder setDrawableSpacing(int drawableSpacing) {
            this.drawableSpacing = drawableSpacing;
            return this;
        }

        public Builder setSegmentationUnSelectDrawable(boolean segmentationUnSelect) {
            this.segmentationUnSelect = segmentationUnSelect;
            return this;
        }

        public Builder setSelectPadding(int selectPadding) {
            this.selectPadding = selectPadding;
            return this;
        }

        public Builder setSelectedDrawable(Drawable selectedDrawable) {
            this.selectedDrawable = selectedDrawable;
            return this;
        }

        public Builder setUnSelectDrawable(Drawable unselectedDrawable) {
            this.unselectedDrawable = unselectedDrawable;
            return this;
        }

    }

    /**
     * Receives the index of the slot nearest a tap.
     */
    public interface CircleClickListener {
        void onCircleClick(int position);
    }

}
