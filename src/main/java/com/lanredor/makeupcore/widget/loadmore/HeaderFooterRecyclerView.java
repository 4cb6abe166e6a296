/*
 * Wraps a caller's adapter in WrapperAdapter so that fixed header views come before its items and
 * footer views come after them, with click and long-click listeners bound only to the inner items.
 * Wrapper positions run headers first, then inner items, then footers. Each header and footer gets
 * a negative view type, kept in headerPositions or footerPositions, which onCreateViewHolder maps
 * back to its stored View. The data observer forwards the inner adapter's notifications to the
 * wrapper after shifting positions by the header count. The layout manager is cached by type for
 * scrolling and visibility queries, and grid and staggered layouts give headers and footers the
 * full row width.
 */
package com.lanredor.makeupcore.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header and footer views.
 * Also supports StaggeredGridLayoutManager.
 */
public class HeaderFooterRecyclerView extends RecyclerView {
    private static final String TAG = "HeaderFooterRecyclerView";
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Typed copies of the current layout manager, reset and set in setLayoutManager and filled
     * lazily by scrollToPositionWithOffset when still null.
     */
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    /**
     * A header's view type is the list size before insertion minus 10, giving -10 to -1 for up to
     * 10 headers. getHeaderView looks the type up in headerPositions to reach the list index.
     */
    private ArrayList<View> headerViews = new ArrayList<>();// At most 10 header views
    /**
     * Header view types in the same order as headerViews, so index i of both lists describes the
     * same header.
     */
    private List<Integer> headerPositions = new ArrayList<>();
    /**
     * Footer view types, built like header types but from the list size minus 20, giving -20 to
     * -11 so they never equal a header type.
     */
    private List<Integer> footerPositions = new ArrayList<>();
    protected ArrayList<View> footerViews = new ArrayList<>();// At most 10 footer views
    /**
     * Relays inner adapter changes to the wrapper with positions shifted by the header count.
     * Example: with 2 headers, inner items inserted at 0 become wrapper positions 2 onward.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Also called directly from setAdapter; after notifying the wrapper it runs the
            // onDataChanged hook.
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }
            onDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(getHeaderViewsCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount,
                                       Object payload) {
            wrapperAdapter.notifyItemRangeChanged(getHeaderViewsCount() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeInserted(getHeaderViewsCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(getHeaderViewsCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Forwarded as a single-item move between the shifted start and end positions;
            // itemCount is not passed on.
            wrapperAdapter.notifyItemMoved(getHeaderViewsCount() + fromPosition, getHeaderViewsCount() + toPosition);
        }
    };
    protected WrapperAdapter wrapperAdapter;

    public HeaderFooterRecyclerView(Context context) {
        this(context, null);
    }

    public HeaderFooterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created in the constructor, so setAdapter can hand the inner adapter to it on the first
        // call.
        wrapperAdapter = new WrapperAdapter();
    }

    /**
     * The argument is a view type, not an adapter position.
     */
    private View getHeaderView(int position) {
        if (!isHeaderPosition(position)) {
            return null;
        }
        // Finds the list index that holds this type.
        return headerViews.get(headerPositions.indexOf(position));
    }

    private boolean isHeaderPosition(int position) {
        return headerPositions.size() > 0 && headerPositions.contains(position);
    }

    /**
     * Inserts a footer at an index within the footer list. Its type comes from the list size
     * before insertion, so types stay distinct even when footers are inserted out of order; a View
     * already present is ignored.
     */
    public void addFooterView(int position, View view) {
        if (position < 0) {
            throw new IllegalStateException("position[" + position + "] is illegal");
        }
        if (footerViews.size() >= 10) {
            throw new IllegalStateException("mFooterViews  maximum is 10");
        }
        if (!footerViews.contains(view)) {
            // Type and view are inserted at the same index to keep the two lists aligned.
            footerPositions.add(position, footerViews.size() - 20);
            footerViews.add(position, view);
            // No insert is announced while the inner adapter is empty, because getItemCount then
            // leaves footers out.
            if (wrapperAdapter != null && wrapperAdapter.getInnerItemCount() > 0) {
                wrapperAdapter.notifyItemInserted(getHeaderViewsCount() + wrapperAdapter.getInnerItemCount() + position);
            }
        }
    }

    /**
     * Keyed by view type, like getHeaderView.
     */
    private View getFooterView(int position) {
        if (!isFooterPosition(position)) {
            return null;
        }
        return footerViews.get(footerPositions.indexOf(position));
    }

    private boolean isFooterPosition(int position) {
        return footerPositions.size() > 0 && footerPositions.contains(position);
    }

    /**
     * Runs after every full data change through the observer; subclasses override it to react.
     */
    protected void onDataChanged() {

    }

    /**
     * Uses the cached manager when set, otherwise casts and caches the current one; any other
     * manager type is ignored.
     */
    public void scrollToPositionWithOffset(int position, int offset) {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            if (linearLayoutManager == null)
                linearLayoutManager = (LinearLayoutManager) getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(position, offset);
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            if (gridLayoutManager == null) gridLayoutManager = (GridLayoutManager) getLayoutManager();
            gridLayoutManager.scrollToPositionWithOffset(position, offset);
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            if (staggeredLayoutManager == null)
                staggeredLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            staggeredLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    /**
     * The index within the header list is also the adapter position, since headers come first.
     */
    public void addHeaderView(int position, View v) {
        if (position < 0) {
            throw new IllegalStateException("position[" + position + "] is illegal");
        }
        if (headerViews.size() >= 10) {
            throw new IllegalStateException("HeaderViews  maximum is 10");
        }
        if (!headerViews.contains(v)) {
            // Example: with two headers holding -10 and -9, inserting at index 0 gives the new
            // header type -8 at list index 0.
            headerPositions.add(position, headerViews.size() - 10);
            headerViews.add(position, v);
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyItemInserted(position);
            }
        }
    }

    public void addHeaderView(View v) {
        if (headerViews.size() >= 10) {
            throw new IllegalStateException("HeaderViews  maximum is 10");
        }
        addHeaderView(headerViews.size(), v);
    }

    public void addFooterView(View v) {
        if (footerViews.size() >= 10) {
            throw new IllegalStateException("FooterViews  maximum is 10");
        }
        footerPositions.add(footerViews.size() - 20);
        footerViews.add(v);
        if (wrapperAdapter != null && wrapperAdapter.getInnerItemCount() > 0) {
            // Announced at headers + items + the new footer's index. Example: 2 headers, 5 items
            // and a first footer give position 7.
            wrapperAdapter.notifyItemInserted(getHeaderViewsCount() + wrapperAdapter.getInnerItemCount() + footerViews.size() - 1);// Update Foot View
        }
    }

    /**
     * Returns false only when the first and the last item of the whole list, headers and footers
     * included, are both completely visible. A staggered manager, no cached manager or no
     * completely visible item all return true. Example: 6 items with items 0 and 5 fully shown
     * give false.
     */
    public boolean isNotAtEnd() {
        int first = -1;
        int last = -1;
        if (linearLayoutManager != null) {
            first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            last = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        } else if (gridLayoutManager != null) {
            first = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            last = gridLayoutManager.findLastCompletelyVisibleItemPosition();
        } else if (staggeredLayoutManager != null) {
            return true;
        }
        int count = wrapperAdapter.getItemCount();//The total number of items, including header and footer views
        if (first == -1) {
            // not init correctly or no content
            return true;
        }
        if (first != 0) {
            // has scrolled
            return true;
        }

        return last != count - 1;
    }

    /**
     * Results are wrapper positions, headers included. Any exception is printed and 0 is returned,
     * as it is when no layout manager is set.
     */
    public int getFirstVisiblePosition() {
        if (getLayoutManager() instanceof LinearLayoutManager) {
            try {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
                return linearLayoutManager.findFirstVisibleItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            try {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
                return gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            try {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
                // Passing null lets the manager allocate one entry per span.
                int[] into = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                // The smallest of the span positions is the topmost visible item.
                int min = into[0];
                for (int p : into) {
                    min = Math.min(min, p);
                }
                return min;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    /**
     * Falls back to 0 like getFirstVisiblePosition, with one try block around all branches.
     */
    public int getLastVisiblePosition() {
        try {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
                return linearLayoutManager.findLastVisibleItemPosition();
            } else if (getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
                return gridLayoutManager.findLastVisibleItemPosition();
            } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
                int[] into = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                // The largest of the span positions is the bottommost visible item.
                int max = into[0];
                for (int p : into) {
                    max = Math.max(max, p);
                }
                return max;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is moved from the old inner adapter to the new one before the wrapper is
        // installed, so later inner notifications reach the wrapper. The RecyclerView itself only
        // ever holds the wrapper.
        if (wrapperAdapter.innerAdapter != null) {
            wrapperAdapter.innerAdapter.unregisterAdapterDataObserver(observer);
        }
        wrapperAdapter.setInnerAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        // Runs the full-change path once so the wrapper and the onDataChanged hook see the new
        // data.
        observer.onChanged();
        wrapperAdapter.notifyDataSetChanged();
        super.setAdapter(wrapperAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // All three cached managers are cleared first so none from an earlier manager remains.
        linearLayoutManager = null;
        gridLayoutManager = null;
        staggeredLayoutManager = null;
        if (layout instanceof LinearLayoutManager) {
            linearLayoutManager = (LinearLayoutManager) layout;
        } else if (layout instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) layout;
        } else if (layout instanceof StaggeredGridLayoutManager) {
            staggeredLayoutManager = (StaggeredGridLayoutManager) layout;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {

        boolean onItemLongClick(View view, int position);
    }

    /**
     * ViewHolder for header and footer views
     */
    private class FixedViewHolder extends RecyclerView.ViewHolder {

        public FixedViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Adapter that wraps the inner adapter with header and footer views
     */
    public class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Adapter innerAdapter;

        public WrapperAdapter() {
            super();
        }

        /**
         * The position is an inner position, checked against the inner count. Listeners report the
         * value captured at bind time and read the listener fields when clicked.
         */
        private void bindClickListeners(final RecyclerView.ViewHolder holder, final int position) {
            if (position < 0 || position >= getInnerItemCount()) {
                return;
            }
            final View itemView = holder.itemView;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(itemView, position);
                    }
                }
            });
            itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        return onItemLongClickListener.onItemLongClick(itemView, position);
                    }
                    return false;
                }
            });
        }

        public int getInnerItemCount() {
            // Zero when no inner adapter is set.
            return innerAdapter == null ? 0 : innerAdapter.getItemCount();
        }

        public void setInnerAdapter(Adapter adapter) {
            innerAdapter = adapter;
        }

        /**
         * Whether the adapter position belongs to a header view
         */
        public boolean isHeaderIndex(int adapterPosition) {
            // Headers occupy positions 0 to header count - 1.
            return headerViews.size() > 0 && adapterPosition < headerViews.size();
        }

        /**
         * Whether the adapter position belongs to a footer view
         */
        public boolean isFooterIndex(int adapterPosition) {
            // Footers follow the inner items. Example: with 2 headers and 5 items, footers start
            // at position 7.
            return footerViews.size() > 0 && adapterPosition >= getHeaderViewsCount() + getInnerItemCount()
                    && adapterPosition < getHeaderViewsCount() + getInnerItemCount() + getFooterViewsCount();
        }

        public boolean isTailIndex(int position) {
            // True only for the position just past the last footer.
            return (getHeaderViewsCount() + getInnerItemCount() + getFooterViewsCount()) == position;
        }

        /**
         * Whether the adapter position belongs to the inner adapter
         */
        public boolean isInnerIndex(int adapterPosition) {
            return getInnerItemCount() > 0 && adapterPosition >= getHeaderViewsCount()
                    && adapterPosition < getHeaderViewsCount() + getInnerItemCount();
        }

        public int toInnerPosition(int adapterPosition) {
            // Example: with 2 headers, wrapper position 4 is inner position 2.
            return adapterPosition - getHeaderViewsCount();
        }

        @Override
        public int getItemCount() {
            // With no inner items only headers are shown; footers are counted again once items
            // exist.
            if (getInnerItemCount() == 0) {
                return getHeaderViewsCount();
            }
            return getHeaderViewsCount() + getInnerItemCount() + getFooterViewsCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderIndex(position)) {
                // A header's list index equals its adapter position, so headerPositions is read
                // directly.
                return headerPositions.get(position);
            } else if (isFooterIndex(position)) {
                // Converts to a footer list index. Example: with 2 headers and 5 items, position 8
                // reads footer 1.
                return footerPositions.get(position - getInnerItemCount() - getHeaderViewsCount());
            } else {
                // Inner types pass through unchanged, so they must not match any header or footer
                // type or onCreateViewHolder would return a header or footer holder.
                return innerAdapter.getItemViewType(position - getHeaderViewsCount());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            final LayoutManager recyclerLayoutManager = recyclerView.getLayoutManager();
            if (recyclerLayoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerLayoutManager;
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Headers and footers take the full span count so each fills a row; inner
                        // items take one span.
                        boolean isHeaderOrFooter = position < getHeaderViewsCount() || position >= getHeaderViewsCount() + innerAdapter.getItemCount();
                        return isHeaderOrFooter ? gridLayoutManager.getSpanCount() : 1;
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header and footer views are supplied ready-made, so they are not bound.
            if (isHeaderIndex(position) || isFooterIndex(position) || isTailIndex(position)) {
                return;
            }

            if (isInnerIndex(position)) {
                // Listeners are set before delegating, so the inner adapter can replace them on
                // the item view.
                bindClickListeners(holder, toInnerPosition(position));
                innerAdapter.onBindViewHolder(holder, toInnerPosition(position));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                     List<Object> payloads) {
            // Non-empty payloads go straight to the inner adapter at the shifted position,
            // skipping the header, footer and listener steps of the full bind.
            if (payloads == null || payloads.size() <= 0) {
                onBindViewHolder(holder, position);
            } else {
                innerAdapter.onBindViewHolder(holder, toInnerPosition(position), payloads);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is a negative type from getItemViewType, mapped back to the stored
            // View.
            if (isHeaderPosition(viewType)) {
                return new FixedViewHolder(getHeaderView(viewType));
            }
            // Create the bottom view
            else if (isFooterPosition(viewType)) {
                return new FixedViewHolder(getFooterView(viewType));
            }

            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        /**
         * Header and footer views span the full width in a staggered grid
         */
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Staggered grids have no span lookup, so full width is set on each header or footer
            // item's layout params as it attaches.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                int position = holder.getLayoutPosition();
                if (position < getHeaderViewsCount() || position >= getHeaderViewsCount() + innerAdapter.getItemCount()) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            }
        }
    }
}
