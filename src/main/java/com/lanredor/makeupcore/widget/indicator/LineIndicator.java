/*
 * Draws a single bar that moves between title positions given by the navigator through
 * onPositionDataProvide. On each scroll callback it builds the rects of the current and next
 * titles with rectOf and lets a subclass reshape them. It then interpolates between the two by the
 * scroll offset into indicatorRect, which onDraw paints with the drawable if one is set, otherwise
 * with the paint colour. onPageSelected and onPageScrollStateChanged manage the jumping flag,
 * which holds the bar still between a selection far from the previous one and the pager coming to
 * rest.
 */
package com.lanredor.makeupcore.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A bar (or a drawable) under the selected title that slides with the pager. Mode 0 spans the
 * title, 1 its content, 3 the title less xOffset on each side; a fixed width is centred instead. A selection more than adjacentGap
 * titles away jumps there instead of sliding across the titles between.
 */
public class LineIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_INSET = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect indicatorRect = new Rect();
    private List<PositionData> positions;
    private int mode = MODE_MATCH_EDGE;
    private float xOffset;
    private float indicatorHeight;
    private float indicatorWidth;
    private Drawable indicatorDrawable;
    /**
     * With this default no index difference can exceed the gap, so a selection never counts as a
     * jump.
     */
    private int adjacentGap = Integer.MAX_VALUE;
    private int selectedIndex;
    /**
     * Set while the pager travels to a distant selection, and cleared once the scroll state
     * returns to idle.
     */
    private boolean jumping;

    public LineIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    /** A fixed width, centred under the title; 0 for the width the mode gives. */
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }

    public void setAdjacentGap(int adjacentGap) {
        this.adjacentGap = adjacentGap;
    }

    public Drawable getIndicatorDrawable() {
        return indicatorDrawable;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    /**
     * Lets a subclass reshape a title's rect while the pager scrolls between position and
     * otherPosition; isEntering is true for the rect of position.
     */
    public void adjustIndicatorRect(int position, float positionOffset, int otherPosition, float offsetPercent,
                                    Rect tabRect, boolean isEntering) {
    }

    /**
     * Only the horizontal extent comes from the title data; the bar always sits at the bottom of
     * this view, indicatorHeight tall.
     */
    private Rect rectOf(int index) {
        PositionData data = positions.get(index);
        Rect rect = mode == MODE_WRAP_CONTENT
                ? new Rect(data.mContentLeft, 0, data.mContentRight, 0)
                : new Rect(data.mLeft, 0, data.mRight, 0);
        if (mode == MODE_INSET) {
            rect.inset((int) xOffset, 0);
        }
        // For a title spanning 0 to 100 and a width of 40, the centre 50 gives a bar from 30 to
        // 70.
        if (indicatorWidth > 0) {
            int center = rect.centerX();
            rect.left = (int) (center - indicatorWidth / 2);
            rect.right = (int) (center + indicatorWidth / 2);
        }
        rect.bottom = getHeight();
        rect.top = (int) (getHeight() - indicatorHeight);
        return rect;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position data must arrive first. While jumping, only calls with offset 0 get through, so
        // the bar stays put as the pager sweeps across the titles in between.
        if (positions == null || positions.isEmpty() || (jumping && positionOffset != 0)) {
            return;
        }
        // At the last title next equals current, so the bar stays on that title whatever the
        // offset.
        int current = Math.min(Math.max(position, 0), positions.size() - 1);
        int next = Math.min(current + 1, positions.size() - 1);
        Rect from = rectOf(current);
        Rect to = rectOf(next);
        // The subclass hook runs on both rects before interpolation, so whatever it changes shapes
        // the result.
        adjustIndicatorRect(current, positionOffset, next, positionOffset, from, true);
        adjustIndicatorRect(next, positionOffset, current, positionOffset, to, false);
        // For from 0–100, to 100–250 and offset 0.5, the bar spans 50 to 175; top and bottom are
        // taken from the from rect.
        indicatorRect.set((int) (from.left + (to.left - from.left) * positionOffset), from.top,
                (int) (from.right + (to.right - from.right) * positionOffset), from.bottom);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Going from index 0 to 4 with adjacentGap 2 is a jump, since 4 > 2; selectedIndex is
        // updated either way for the next comparison.
        jumping = Math.abs(position - selectedIndex) > adjacentGap;
        selectedIndex = position;
        if (jumping) {
            // The bar is placed straight on the new title at offset 0, then jumping is restored so
            // the animated scroll that follows is ignored.
            jumping = false;
            onPageScrolled(position, 0, 0);
            jumping = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 0 is the idle scroll state, so a jump ends once the pager settles.
        if (state == 0) {
            jumping = false;
        }
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a scroll callback has produced a non-empty rect.
        if (indicatorRect.isEmpty()) {
            return;
        }
        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds(indicatorRect);
            indicatorDrawable.draw(canvas);
        } else {
            canvas.drawRect(indicatorRect, paint);
        }
    }
}
