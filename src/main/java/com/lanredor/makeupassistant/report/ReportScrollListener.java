/*
 * Scroll listener attached by BaseReportFragment that turns list movement into fragment callbacks.
 * It sends idle notifications and a report index derived from the first visible item, and it
 * passes the pixel scroll offset to the registered PositionListener.
 */
package com.lanredor.makeupassistant.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;

class ReportScrollListener extends RecyclerView.OnScrollListener {

    ReportScrollListener(BaseReportFragment fragment) {
        this.owner = fragment;
    }

    final BaseReportFragment owner;
    /**
     * A quarter of the screen width in pixels, for example 270 on a 1080-pixel-wide screen.
     */
    int scrollThreshold = DensityUtil.getScreenWidth() / 4;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.onScrollIdle();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Posted so the layout manager is read after the current scroll pass.
        owner.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                MTLinearLayoutManager layoutManager = (MTLinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // The result indicator never shows in positioned mode; otherwise it shows once the
                // top item is no longer at position 0.
                owner.resultIndicator.setVisibility(owner.isPositioned() ? View.GONE : (firstPosition > 0 ? View.VISIBLE : View.GONE));
                View firstView = layoutManager.findViewByPosition(firstPosition);
                if (null != firstView) {
                    // The first item counts as passed once its bottom is within the threshold.
                    // With threshold 270 and first position 3, a bottom of 200 gives 2 and a
                    // bottom of 500 gives 1. If no view is found, the raw position is passed on.
                    firstPosition = firstView.getBottom() <= scrollThreshold ? firstPosition - 1 : firstPosition - 2;
                }
                owner.onPositionChanged(firstPosition);
                if (null != owner.getListener()) {
                    owner.getListener().onPositionChanged(owner.getScrollOffset());
                }
            }
        });
    }
}
