/*
 * SwipeRefreshLayout that starts disabled in both constructors, so the pull-to-refresh gesture
 * does nothing until setEnabled(true) is called on it.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MTSwipeRefreshLayout extends SwipeRefreshLayout {
    public interface TouchCallback {
        void onTouch();
    }

    public MTSwipeRefreshLayout(Context context) {
        super(context);

        setEnabled(false);
    }

    public MTSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setEnabled(false);
    }

    public void setTouchCallbck(TouchCallback callbck) {
    }
}
