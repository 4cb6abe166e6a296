/*
 * A vertical or horizontal linear layout manager that reports scrolling only while scrollEnabled
 * is true. It keeps the superclass's exception-guarded layout and speed-scaled smooth scrolling,
 * and turns predictive item animations off.
 */
package com.lanredor.makeupcore.widget.recyclerview.layoutmanager;

import android.view.View;

public class LockedLinearLayoutManager extends MTLinearLayoutManager {
    @SuppressWarnings("unused")
    private static final String TAG = "Debug_LockedLinearLayoutManager";
    /**
     * Defaults to false, so both scroll axes stay off until it is set.
     */
    private boolean scrollEnabled;

    protected LockedLinearLayoutManager() {
        super(null);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
