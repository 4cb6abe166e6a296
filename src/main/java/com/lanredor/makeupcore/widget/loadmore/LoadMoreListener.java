/*
 * Single callback that LoadMoreRecyclerView fires when more items should be loaded.
 */
package com.lanredor.makeupcore.widget.loadmore;

/**
 * 用于加载更多的监听器
 */
public interface LoadMoreListener {

    void onLoadMore();

}
