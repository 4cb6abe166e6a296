/*
 * A linear layout manager that catches exceptions thrown during layout and vertical scrolling and
 * logs them instead of crashing. It smooth-scrolls with a SpeedScaledSmoothScroller, which it
 * builds once per RecyclerView and caches beside a weak reference to that view. Repeat
 * smoothScrollToPosition calls on the same view reuse the scroller, while the view itself can
 * still be garbage-collected.
 */
package com.lanredor.makeupcore.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.Debug.Debug;

import java.lang.ref.WeakReference;

public class MTLinearLayoutManager extends LinearLayoutManager {

    private WeakReference<RecyclerView> recyclerViewRef;
    /**
     * Zero or negative leaves the shared scroller speed untouched.
     */
    private float speedFactor = 0;
    private SpeedScaledSmoothScroller smoothScroller = null;

    public MTLinearLayoutManager(Context context) {
        super(context);
    }

    public MTLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSpeedFactor(float factor) {
        this.speedFactor = factor;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e){
            e.printStackTrace();
            Debug.error("LinearLayoutManager", "onLayoutChildren===>>RecycierView又崩了");
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e){
            e.printStackTrace();
            Debug.error("LinearLayoutManager", "scrollVerticallyBy===>>RecycierView又崩了");
            // Reporting 0 pixels consumed tells RecyclerView that nothing scrolled.
            return 0;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Writes the static millis-per-inch shared by all SpeedScaledSmoothScroller instances.
        if (speedFactor > 0)
            SpeedScaledSmoothScroller.setMillisPerInch(speedFactor);
        SpeedScaledSmoothScroller smoothScroller;
        //只通过弱引用持有RecyclerView，保证回收
        if (recyclerViewRef != null && recyclerViewRef.get() == recyclerView) {
            smoothScroller = this.smoothScroller;
        } else {
            smoothScroller = new SpeedScaledSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Lets the scroller ask this layout manager which direction the target lies
                    // in, so it can move toward an item that is not yet laid out.
                    return MTLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }
            };
            if (recyclerViewRef != null){
                recyclerViewRef.clear();
            }
            recyclerViewRef = new WeakReference<RecyclerView>(recyclerView);
            this.smoothScroller = smoothScroller;
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
