/*
 * A paging carousel built on the looping layout manager: the page nearest the middle is drawn full
 * size and opaque, and the others shrink and fade with their distance from it. drawChild measures
 * that distance on each draw and, when a child is within half its width of the middle, stores its
 * adapter position as currentIndex and notifies the listener. Flings, drag releases and the
 * optional timer all page through smoothScrollToPosition, which the nested layout manager turns
 * into a scroll that centers the target. run starts a self-reposting task on a Handler, and
 * cancelAutoScroll removes it.
 */
package com.renrofen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class InfinitePageRecyclerView extends RecyclerView {
    private float minScale = 0.845f;
    private float minAlpha = 0.2f;
    /**
     * Stays -1 until a child first comes within half a width of the center; a forward fling from
     * -1 wraps to index 0.
     */
    private int currentIndex = -1;
    /**
     * Last state seen by onScrollStateChanged; tells a drag release from a fling and keeps
     * auto-scroll from interrupting the user.
     */
    private int lastScrollState;
    private OnPageChangedListener pageChangedListener;
    private Handler handler;
    private Runnable runnable;
    private boolean autoScrolling;

    public InfinitePageRecyclerView(Context context) {
        this(context, null);
    }

    private void initLayoutManager() {
        setLayoutManager(new SmoothLayoutManager());
    }

    /**
     * The task is created once and reused, so it keeps the delay of the first call; later run
     * calls change only the first wait.
     */
    private Runnable getScrollRunnable(int delayTime) {
        if (runnable == null) {
            this.runnable = new AutoScrollTask(delayTime);
        }
        return runnable;
    }

    private boolean isNotCentered(int index) {
        if (getChildCount() > 0) {
            View view = getLayoutManager().findViewByPosition(index);
            if (view != null) {
                float middle = (view.getLeft() + view.getRight()) * 1.0f / 2;
                float center = getWidth() * 1.0f / 2;
                return Math.abs(middle - center) > 1;
            }
        }
        return false;
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == null) {
            return false;
        }
        // With width 1080 and a 600-wide child: centered at 540 gives 0, so scale 1 and alpha 1;
        // centered at 1140 gives 1, so scale 0.845 and alpha 0.2 with the defaults.
        float offset = getOffsetRatio(child);
        if (offset < 0.5) {
            int childAdapterPosition = getChildAdapterPosition(child);
            if (childAdapterPosition != currentIndex) {
                currentIndex = childAdapterPosition;
                if (pageChangedListener != null) {
                    pageChangedListener.onPageSelected(childAdapterPosition);
                }
            }
        }

        float scaleX = 1.0F - (1.0F - minScale) * offset;
        float scaleY = 1.0F - (1.0F - minScale) * offset;
        float alpha = 1.0F - (1.0F - minAlpha) * offset;

        // Sums stand in for doubled midpoints; a child whose sum is not above this view's
        // getLeft() + getRight() pivots on its right edge, otherwise on its left.
        if ((child.getLeft() + child.getRight()) <= (getLeft() + getRight())) {
            child.setPivotX(child.getWidth());
        } else {
            child.setPivotX(0);
        }

        child.setPivotY(child.getHeight() / 2);
        child.setScaleY(scaleX);
        child.setScaleX(scaleY);
        child.setAlpha(alpha);

        return super.drawChild(canvas, child, drawingTime);
    }

    private float getOffsetRatio(View view) {
        return Math.min(Math.abs((view.getLeft() + view.getRight()) / 2 - getWidth() / 2.0f) * 1.0f / view.getWidth(), 1.0f);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A slow fling is left unhandled, so the drag ends in idle and onScrollStateChanged snaps
        // back to the current page.
        if (Math.abs(velocityX) <= 500) {
            return false;
        }
        // A user fling restarts the timer so the next automatic step waits 3000 ms from now.
        if (autoScrolling) {
            cancelAutoScroll();
            run(3000);
        }

        int direction = velocityX > 0 ? 1 : -1;
        int index = (currentIndex + direction + getTotalItemCount()) % getTotalItemCount();

        // Picks the nearest child on the fling side: velocityX > 0 takes the closest child right
        // of center, otherwise the closest left of it; if there is none, the wrapped neighbor of
        // currentIndex is used.
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            int offset = getCenterOffset(view);
            if ((velocityX > 0) == (offset > 0) && distance > Math.abs(offset)) {
                distance = Math.abs(offset);
                index = getChildAdapterPosition(view);
            }
        }
        smoothScrollToPosition(index);
        return true;
    }

    public int getCurrentSelectIndex() {
        return currentIndex;
    }

    public int getTotalItemCount() {
        return getAdapter().getItemCount();
    }

    /**
     * Left empty, so smoothScrollBy never moves this view; paging goes through
     * smoothScrollToPosition.
     */
    @Override
    public void smoothScrollBy(int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a drag that went straight to idle, with no fling, triggers this re-centering.
        if (state == SCROLL_STATE_IDLE && (lastScrollState == SCROLL_STATE_DRAGGING) && isNotCentered(currentIndex)) {
            smoothScrollToPosition(currentIndex);
        }
        lastScrollState = state;
    }

    public void setMinAlpha(float minAlpha) {
        this.minAlpha = minAlpha;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setOnPagerChangedListener(OnPageChangedListener listener) {
        pageChangedListener = listener;
    }

    public InfinitePageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void cancelAutoScroll() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        autoScrolling = false;
    }

    public InfinitePageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutManager();
    }

    public void smoothScrollIfIdle(int index) {
        if (lastScrollState != SCROLL_STATE_DRAGGING && lastScrollState != SCROLL_STATE_SETTLING) {
            super.smoothScrollToPosition(index);
        }
    }

    private int getCenterOffset(View child) {
        return ((child.getRight() + child.getLeft()) / 2) - (getWidth() / 2);
    }

    public void run(int delayTime) {
        // Created lazily on the looper of the thread that first calls run; each call posts one
        // more task.
        if (handler == null)
            handler = new Handler();
        autoScrolling = true;
        handler.postDelayed(getScrollRunnable(delayTime), delayTime);
    }

    public static class SmoothLayoutManager extends InfiniteLayoutManager {

        SmoothLayoutManager() {
        }

        private final class CenterSmoothScroller extends LinearSmoothScroller {
            public CenterSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                final RecyclerView.LayoutManager layoutManager = getLayoutManager();
                if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
                    return 0;
                }
                // Distance from the view's center to the padded content center, e.g. width 1080
                // with no padding and a view at 700..1300 gives (1080 - 2000) / 2 = -460;
                // snapPreference is ignored.
                final int travel = (layoutManager.getPaddingLeft() + (((layoutManager.getWidth() - layoutManager.getPaddingRight())) -
                        (layoutManager.getDecoratedLeft(view) +
                                layoutManager.getDecoratedRight(view)))) / 2;
                return travel;
            }

            @Override
            public int calculateTimeForScrolling(int dx) {
                // 75 ms plus 150 ms per view width of travel, capped at 350 ms: dx 540 at width
                // 1080 takes 150 ms, and dx 2160 would take 375 and is cut to 350.
                return Math.min((int) (((Math.abs(dx) * 1.0f / SmoothLayoutManager.this.getWidth()) + 0.5f) * 150.f), 350);
            }

            @Override
            public void updateActionForInterimTarget(RecyclerView.SmoothScroller.Action action) {
                PointF scrollVector = computeScrollVectorForPosition(getTargetPosition());
                if (scrollVector == null || (scrollVector.x == 0 && scrollVector.y == 0)) {
                    action.jumpTo(getTargetPosition());
                    stop();
                    return;
                }

                normalize(scrollVector);
                mTargetVector = scrollVector;

                // While the target is not laid out, each seek step asks for only 6 pixels (5
                // scaled by 1.2) over 240 ms along the normalized vector, which is (1, 0) here.
                mInterimTargetDx = (int) (scrollVector.x * 5);
                mInterimTargetDy = (int) (scrollVector.y * 5);
                action.update((int) (((double) mInterimTargetDx) * 1.2d), (int) (((double) mInterimTargetDy) * 1.2d), 240, this.mLinearInterpolator);
            }
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            if (position != RecyclerView.NO_POSITION) {
                CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        }
    }

    public interface OnPageChangedListener {
        void onPageSelected(int position);
    }

    public class AutoScrollTask implements Runnable {
        final int delay;

        AutoScrollTask(int delay) {
            this.delay = delay;
        }

        @Override
        public void run() {
            try {
                if (getTotalItemCount() > 1) {
                    // Advances one page with wrap-around and reposts itself with its own delay;
                    // with one item or none, or after an exception, nothing is reposted and the
                    // chain ends.
                    int i = (getCurrentSelectIndex() + 1) % getTotalItemCount();
                    smoothScrollIfIdle(i);
                    handler.postDelayed(this, delay);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
