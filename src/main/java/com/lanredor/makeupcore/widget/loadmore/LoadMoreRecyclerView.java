/*
 * Adds scroll-triggered loading to a header/footer RecyclerView. setAdapter appends a
 * LoadMoreLayout view as a footer, and onScrolled calls the LoadMoreListener when the user scrolls
 * down with the last item visible. The caller then ends that cycle with finishLoadMore, showNoMore
 * or removeLoadMoreView. The flags loading, noMore and canLoadMore gate each trigger, so only one
 * load runs until loading is cleared. Each state change goes to the footer through setState and is
 * redrawn by notifying the last wrapperAdapter item.
 */
package com.lanredor.makeupcore.widget.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreRecyclerView extends com.lanredor.makeupcore.widget.loadmore.HeaderFooterRecyclerView {
    @SuppressWarnings("unused")
    private static final String TAG2 = "LoadMoreRecyclerView";


    private boolean loading;

    private boolean canLoadMore = true;
    private boolean noMore = false;

    private LoadMoreListener loadMoreListener;

    public LoadMoreLayout loadMoreLayout;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    protected void onDataChanged() {
        super.onDataChanged();
        if (loadMoreLayout != null) {
            // Runs 50 ms later and reads the footer's top and the list height as they are then.
            // When isNotAtEnd() is false, the footer's height becomes the gap below it: a list
            // height of 1000 and a footer top of 700 give 300. The item is rebound only if the
            // height actually changed.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    View v = loadMoreLayout.getLayout();
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    // 如果RecyclerView没有填充满，则LoadMoreView设置为填充剩余空间
                    int height =isNotAtEnd() ? ViewGroup.LayoutParams.WRAP_CONTENT : getHeight() - v.getTop();
                    if (params.height != height) {
                        params.height = height;
                        wrapperAdapter.notifyItemChanged(wrapperAdapter.getItemCount() - 1);
                    }
                }
            }, 50);
        }
    }

    public void finishLoadMore() {
        // Does nothing unless a load is running. In the default layout, STATE_NORMAL hides the
        // footer with GONE.
        if (loading && loadMoreLayout != null) {
            loadMoreLayout.setState(LoadMoreLayout.STATE_NORMAL);
            loading = false;
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getItemCount() - 1);
            }
        }
    }

    public void showNoMore() {
        // Stays set until resetNoMore, so no further loads fire even though the footer stays
        // visible.
        noMore = true;
        if (loadMoreLayout != null) {
            loadMoreLayout.setState(LoadMoreLayout.STATE_NO_MORE);
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyItemChanged(wrapperAdapter.getItemCount() - 1);
            }
        }
    }

    public void removeLoadMoreView(){
        // After 500 ms, clears loading and hides the footer whether or not a load was running.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadMoreLayout != null) {
                    loadMoreLayout.setState(LoadMoreLayout.STATE_NORMAL);
                    loading = false;

                    wrapperAdapter.notifyItemChanged(wrapperAdapter.getItemCount() - 1);
                }
            }
        }, 500);

    }

    public void resetNoMore() {
        noMore = false;
        if (loadMoreLayout != null) {
            loadMoreLayout.setState(LoadMoreLayout.STATE_ERROR);
        }
    }

    public LoadMoreLayout getLoadMoreLayout() {
        return loadMoreLayout;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        // 如果设置了不可加载，或者没有更多，或者正在加载，则不触发LoadMore。
        if (dy > 0 && canLoadMore && !noMore && !loading
                && getLastVisiblePosition() + 1 == wrapperAdapter.getItemCount()
                && loadMoreListener != null && loadMoreLayout != null) {

            // Set before the listener is called, so scroll events during the load cannot fire it
            // again. With 21 wrapper items, this runs when position 20 shows while scrolling down.
            loading = true;
            loadMoreLayout.setState(LoadMoreLayout.STATE_LOADING);
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 高度发生变化、且不是第一次时，可能是重新布局了。
        if (oldh != 0 && oldh != h) {
            onDataChanged();
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);

        // 如果没有设置LoadMoreView，则使用默认的样式
        if (loadMoreLayout == null) {
            loadMoreLayout = new TryMakeupLoadMoreLayout(getContext());
        }

        // With loading disabled here, no footer is added, and a later setCanLoadMore(true) only
        // changes state without adding one.
        if (!canLoadMore) {
            return;
        }

        // 添加LoadMoreView
        addFooterView(getFooterViewsCount(), loadMoreLayout.getLayout());
    }

    public void setCanLoadMore(boolean canLoadMore) {
        // Repeated calls with the current value are ignored. The footer item is redrawn only once
        // an adapter exists.
        if (canLoadMore == this.canLoadMore)
            return;
        this.canLoadMore = canLoadMore;

        if (loadMoreLayout != null) {
            if (!canLoadMore) {
                loadMoreLayout.setState(LoadMoreLayout.STATE_NO_MORE);
                if (wrapperAdapter == null) {
                    return;
                }
            } else {
                loadMoreLayout.setState(LoadMoreLayout.STATE_ERROR);
                if (wrapperAdapter == null) {
                    return;
                }
            }

            wrapperAdapter.notifyItemChanged(wrapperAdapter.getItemCount() - 1);
        }

    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

}
