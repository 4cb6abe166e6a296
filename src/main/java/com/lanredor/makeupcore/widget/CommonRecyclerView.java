/*
 * RecyclerView subclass offering a left/right spacing decoration and a time-based check for
 * repeated clicks.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;

public class CommonRecyclerView extends RecyclerView {
    /**
     * Non-static inner class, so each instance needs an enclosing CommonRecyclerView; top and
     * bottom offsets stay 0.
     */
    public class SpacingItemDecoration extends ItemDecoration {
        private int spacing;
        private int firstSpacing;

        public SpacingItemDecoration(int leftRightSpacing, int firstSpacing) {
            this.spacing = leftRightSpacing;
            this.firstSpacing = firstSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            // Only adapter position 0 gets firstSpacing on its left; every item gets spacing on
            // its right, e.g. (8, 16) gives 16|item|8, 8|item|8.
            outRect.left = position == 0 ? firstSpacing : spacing;
            outRect.right = spacing;
        }
    }

    protected BindingRecyclerAdapter adapter;

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private long lastClickTime;

    public boolean isDoubleClick(long time) {
        synchronized (this) {
            // Compares with the previous call from any caller and always records now: with time
            // 500, calls at t and t+300 ms return false then true, and one at t+900 returns false.
            boolean clickAgain = (System.currentTimeMillis() - lastClickTime) < time;
            lastClickTime = System.currentTimeMillis();
            return clickAgain;
        }
    }
}
