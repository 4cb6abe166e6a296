/*
 * A linear layout manager that logs and swallows layout and vertical-scroll exceptions, and
 * replaces speed-based smooth scrolling with a scroller driven by a total duration.
 * smoothScrollToPosition estimates a travel distance from the first child's height.
 * FixedDurationScroller then spreads a total time over that distance, shrinking the time for short
 * hops.
 */
package com.lanredor.makeupcore.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;

public class MakeupLinearLayoutManager extends LinearLayoutManager {

    /**
     * Total milliseconds for a scroll whose estimated distance reaches the slice threshold.
     */
    private int scrollDuration = 150;

    public MakeupLinearLayoutManager(Context context) {
        super(context);
    }

    public MakeupLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e){
            e.printStackTrace();
            Debug.error("LinearLayoutManager", "onLayoutChildren===>>RecyclerView又崩了");
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e){
            e.printStackTrace();
            Debug.error("LinearLayoutManager", "scrollVerticallyBy===>>RecyclerView又崩了");
            return 0;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        View firstItem = recyclerView.getChildAt(0);
        // With no laid-out children there is no height to measure, so the request is dropped.
        if (firstItem == null) return;
        int itemHeight = firstItem.getHeight();//假设每个条目的高度相同
        int firstVisiblePosition = findFirstCompletelyVisibleItemPosition();//当前完全显示的条目中第一个位置
        // Counts the pixels above the first completely visible item, assuming equal heights:
        // position 5 with 120-px items gives 600. A result of -1, meaning no item is completely
        // visible, yields one item height.
        int distance = Math.abs(firstVisiblePosition * itemHeight);
        if (distance == 0){
            // At the top the estimate is zero, which would leave calculateTimeForScrolling with a
            // zero divisor, so one item height is used.
            distance = itemHeight;
        }
        FixedDurationScroller fixedDurationScroller = new FixedDurationScroller(recyclerView.getContext(), distance, scrollDuration);
        fixedDurationScroller.setTargetPosition(position);
        startSmoothScroll(fixedDurationScroller);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }


    private class FixedDurationScroller extends LinearSmoothScroller {
        private final float distance;
        private final float totalDuration;

        FixedDurationScroller(Context context, int distance, int duration) {
            super(context);
            this.distance = distance;
            float speedPerPixel = calculateSpeedPerPixel(context.getResources().getDisplayMetrics());
            // The density is truncated before multiplying: at density 2.75 the threshold is 2 * 70
            // = 140 px.
            int sliceHeight = (int) DensityUtil.getDensity(context) * 70;
            // Short hops take 1 ms per dp: 120 px at density 3 gives 40 ms.
            if (distance < sliceHeight) {
                //根据滑动距离的减少比例，相应的降低滑动时间
                totalDuration = (int) (Math.abs(distance) * speedPerPixel);
            } else {
                totalDuration = duration;
            }
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //系数越小，滑动越快
           return 1f / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
        }

        //覆盖滑动时间计算方法
        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Each chunk gets time in proportion to its share of the distance: 300 of 600 px at
            // 150 ms total gives 75 ms.
            float proportion = dx / distance;
            return (int)(totalDuration * proportion);
        }

        //计算滚动方向，粘性的头部为-1,尾部为1
        @Override
        protected int getHorizontalSnapPreference() {
            // Horizontal targets align their start edge with the parent's start.
            return -1;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return MakeupLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

    }

}
