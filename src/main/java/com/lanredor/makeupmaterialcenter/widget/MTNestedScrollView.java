/*
 * Replaces NestedScrollView's nested-fling handling: this view flings itself unless it already
 * sits at the edge the fling moves toward, and it always reports the fling as consumed.
 */
package com.lanredor.makeupmaterialcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class MTNestedScrollView extends NestedScrollView {

    public MTNestedScrollView(Context context) {
        this(context, null);
    }

    public MTNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MTNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getScrollRange() {
        int scrollRange = 0;
        if (getChildCount() > 0) {
            // A 1500 px child in a 1000 px view with 20 px top and bottom padding gives 1500 - 960
            // = 540; a shorter child gives 0.
            scrollRange = Math.max(0, getChildAt(0).getHeight()
                    - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
        return scrollRange;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        int scrollY = getScrollY();

        // Positive velocityY moves toward larger scrollY, so a fling is blocked only when it
        // pushes past the top at 0 or past the bottom at the scroll range.
        boolean canFling = (scrollY > 0 || velocityY > 0) && (scrollY < getScrollRange() || velocityY < 0);
        // A parent that consumes the pre-fling stops this view from flinging.
        if (!dispatchNestedPreFling(0, velocityY)) {
            dispatchNestedFling(0, velocityY, canFling);
            if (canFling) {
                fling((int) velocityY);
            }
        }
        return true;
    }
}
