/*
 * Lays its buttons out in a row. When stacking is allowed and the row does not fit, it switches to
 * a vertical stack in reversed order and measures again. A later, wider measure switches it back
 * to a row.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.bratavel.app.BlinkHub;

public class ButtonBarLayout extends LinearLayout {

    private boolean allowStacking;
    /**
     * Starts at -1 so the first real width counts as growth.
     */
    private int lastWidth = -1;


    public ButtonBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, BlinkHub.styleable.ButtonBarLayout);
        this.allowStacking = typedArray.getBoolean(BlinkHub.styleable.ButtonBarLayout_allowStacking, false);
        typedArray.recycle();
    }


    private boolean isVertical() {
        return getOrientation() == LinearLayout.VERTICAL;
    }


    /**
     * Besides orientation and gravity, this hides the spacer fully when stacked but keeps its
     * space (INVISIBLE) in a row. The loop reverses child order: for A, B, C it brings B and then
     * A to the front, giving C, B, A. Each call therefore flips the order, and unstacking restores
     * it.
     */
    private void setStacked(boolean stacked) {
        setOrientation(stacked ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        setGravity(stacked ? Gravity.RIGHT : Gravity.BOTTOM);
        View findViewById = findViewById(BlinkHub.id.spacer);
        if (findViewById != null) {
            findViewById.setVisibility(stacked ? View.GONE : View.INVISIBLE);
        }
        for (int i = getChildCount() - 2; i >= 0; i--) {
            bringChildToFront(getChildAt(i));
        }
    }


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode;

        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (this.allowStacking) {
            // A wider width than last time may now fit the row, so a stacked bar is unstacked
            // before measuring.
            if (size > this.lastWidth && isVertical()) {
                setStacked(false);
            }
            this.lastWidth = size;
        }
        boolean needsRemeasure = false;
        if (isVertical() || View.MeasureSpec.getMode(widthMeasureSpec) != 1073741824) {
            mode = widthMeasureSpec;
        } else {
            // measure with AT_MOST first to find out whether the buttons fit side by side
            mode = View.MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE);
            needsRemeasure = true;
        }
        super.onMeasure(mode, heightMeasureSpec);
        // The too-small bit in the measured state means the row did not fit, so the bar stacks and
        // is measured again with the original spec.
        if (this.allowStacking && !isVertical() && (View.MEASURED_STATE_MASK & ViewCompat.getMeasuredWidthAndState(this)) == View.MEASURED_STATE_TOO_SMALL) {
            setStacked(true);
            needsRemeasure = true;
        }
        if (needsRemeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public void setAllowStacking(boolean allowStacking) {
        if (this.allowStacking != allowStacking) {
            this.allowStacking = allowStacking;
            // Turning stacking off while stacked returns the bar to a row at once.
            if (!this.allowStacking && getOrientation() == LinearLayout.VERTICAL) {
                setStacked(false);
            }
            requestLayout();
        }
    }

}
