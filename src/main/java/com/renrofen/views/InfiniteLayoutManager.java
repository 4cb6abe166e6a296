/*
 * Lays out adapter items in one endless horizontal row that wraps from the last item back to the
 * first, so scrolling never reaches an end. A list of records mirrors the on-screen children from
 * left to right, each holding its view, adapter position and current bounds. Every layout pass and
 * every scroll goes through layoutItems, which shifts the records, recycles those that left the
 * screen and creates wrapped-around neighbors until both edges are covered. An adapter change only
 * sets a flag, and the next onLayoutChildren then drops all records and refills from position 0 at
 * the left edge.
 */
package com.renrofen.views;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public class InfiniteLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * True before the first layout and again after any adapter change; onLayoutChildren consumes
     * it.
     */
    private boolean needsReset = true;
    /**
     * Records of attached items in left-to-right screen order; the first and last entries drive
     * the two fill loops.
     */
    private final List<ItemRecord> items = new LinkedList<>();

    /**
     * scrollDelta is negative when content moves left. When layout is false only the records move,
     * and the final offsetChildrenHorizontal shifts every view at once. getItemCount() must be
     * above zero, since the modulo wraps divide by it.
     */
    private void layoutItems(RecyclerView.Recycler recycler, int scrollDelta, boolean layout) {
        // These starting values make an empty record list fill from adapter index 0 at x = 0: the
        // left loop is skipped and the right loop wraps -1 + 1 to 0.
        int firstAdapterIndex = -1, firstLeft = 0, lastAdapterIndex = -1, lastRight = 0;
        LinkedList<ItemRecord> recordsToRemove = new LinkedList<>();

        //offset any existing views
        for (int i = 0; i < items.size(); i++) {
            ItemRecord record = items.get(i);
            lastAdapterIndex = record.position;
            record.bounds.offset(scrollDelta, 0);

            //remove any that are off screen
            if (isOffScreen(record.bounds)) {
                recordsToRemove.add(record);
                removeAndRecycleView(record.view, recycler);
            } else {
                //layout the view that we're keeping
                if (record.view.getParent() == null) {
                    measureChildWithMargins(record.view, 0, 0);
                    addView(record.view);
                }
                if (layout) {
                    layoutDecoratedWithMargins(record.view, record.bounds.left, 0, record.bounds.right, record.bounds.bottom);
                }
            }
            if (i == 0) {
                firstAdapterIndex = record.position;
                firstLeft = record.bounds.left;
            }
            lastRight = record.bounds.right;
        }
        items.removeAll(recordsToRemove);

        //fill from the earliest view using previous adapter indeces and positions
        while (firstLeft > 0) {
            // Steps back one adapter index with wrap-around, e.g. index 0 of 5 items becomes 4.
            firstAdapterIndex = (firstAdapterIndex - 1 + getItemCount()) % getItemCount();
            // The view is laid out at its pre-scroll position and only its record is shifted,
            // because the closing offsetChildrenHorizontal moves every child, new ones included,
            // by scrollDelta.
            ItemRecord prependItem = createItem(recycler, firstAdapterIndex, firstLeft - scrollDelta, false);
            prependItem.bounds.offset(scrollDelta, 0);

            //only use the created item if we're going to show in on screen
            if (isOffScreen(prependItem.bounds)) {
                removeAndRecycleView(prependItem.view, recycler);
            } else {
                items.add(0, prependItem);
            }
            firstLeft = prependItem.bounds.left;
        }

        //fill at the end
        while (lastRight < getWidth()) {
            lastAdapterIndex = (lastAdapterIndex + 1) % getItemCount();
            // Example: width 1080 and scrollDelta -50 leave lastRight at 1050; the new item is
            // laid out from 1100, its record moved to 1050, and the final child offset brings the
            // view there too.
            ItemRecord appendItem = createItem(recycler, lastAdapterIndex, lastRight - scrollDelta, true);
            appendItem.bounds.offset(scrollDelta, 0);

            //again only add if on screen
            if (isOffScreen(appendItem.bounds)) {
                removeAndRecycleView(appendItem.view, recycler);
            } else {
                items.add(appendItem);
            }
            lastRight = appendItem.bounds.right;
        }
        // Layout passes already placed each view at its record bounds, so only a scroll needs this
        // shift.
        if (scrollDelta != 0) {
            offsetChildrenHorizontal(scrollDelta);
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        super.onItemsChanged(recyclerView);
        needsReset = true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        detachAndScrapAttachedViews(recycler);

        //reset everything if we need to
        if (needsReset) {
            items.clear();
            needsReset = false;
        }
        //lay out what we have or fill the screen if appropriate.
        layoutItems(recycler, 0, true);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        layoutItems(recycler, -dx, false);
        // The whole dx is always reported as consumed, since the looping row has no end to stop
        // at.
        return dx;
    }

    private ItemRecord createItem(RecyclerView.Recycler recycler, int adapterIndex, int screenOffset, boolean addViewToEnd) {
        ItemRecord record = new ItemRecord();
        record.view = recycler.getViewForPosition(adapterIndex);

        addView(record.view);
        measureChildWithMargins(record.view, 0, 0);
        int left = (addViewToEnd) ? screenOffset : screenOffset - getDecoratedMeasuredWidth(record.view);
        int right = (addViewToEnd) ? screenOffset + getDecoratedMeasuredWidth(record.view) : screenOffset;
        layoutDecoratedWithMargins(record.view, left, 0, right, getDecoratedMeasuredHeight(record.view));
        record.position = adapterIndex;
        record.bounds = new Rect(left, 0, right, getDecoratedMeasuredHeight(record.view));
        return record;
    }

    @Override
    public boolean canScrollHorizontally() {
        return getItemCount() > 1;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public void scrollToPosition(int scrollPosition) {
        // Do nothing
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Always points toward larger x, so a smooth scroll to an item that is not laid out keeps
        // seeking in that direction.
        return new PointF(1, 0);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A view touching an edge exactly, e.g. right == 0, already counts as off screen.
     */
    private boolean isOffScreen(Rect rect) {
        return rect.left >= getWidth() || rect.right <= 0;
    }

    public static class ItemRecord {
        private View view;
        private int position;
        private Rect bounds = new Rect();

        private ItemRecord() {
        }
    }
}
