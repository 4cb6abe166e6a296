package com.lanredor.makeupcore.widget.loadmore;

import android.view.View;

/**
 * 用于加载更多的LoadMoreLayout.
 * <p>
 * 可自己实现该接口，用于自定义加载布局.
 */
public interface LoadMoreLayout {

    /**
     * The values are 0, 1, 2 and 4; implementations switch on these exact constants.
     */
    int STATE_LOADING = 0;//正在加载
    int STATE_NORMAL = 1;//正常显示
    /**
     * Shows the footer without loading. Used by resetNoMore and setCanLoadMore(true).
     */
    int STATE_ERROR=2;//异常
    int STATE_NO_MORE = 4;//没有更多

    /**
     * 获取要显示的LoadMoreLayout的布局View.
     */
    View getLayout();

    /**
     * 用于实现当状态改变时该如何显示布局.
     * <p>
     * STATE_LOADING：正在加载，应该显示加载布局。
     * <p>
     * STATE_NORMAL：应该隐藏加载布局。
     * <p>
     * STATE_NO_MORE：应该显示加载完毕的布局。
     */
    void setState(int state);

}
