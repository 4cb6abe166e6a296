/*
 * A CommonWebView that reports its page scrolling to a ScrollListener through a ScrollObserver. It
 * sends onScrolled on each scroll change and onScrollIdle once scrolling stops with no finger
 * down.
 */
package com.lanredor.makeupcore.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lanredor.webview.core.CommonWebView;

public class ObservableWebView extends CommonWebView {

    private ScrollObserver scrollHelper;

    public ObservableWebView(Context context) {
        super(context);
        //滑动辅助
        scrollHelper = new ScrollObserver(this);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollHelper = new ScrollObserver(this);
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollHelper = new ScrollObserver(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //将触摸事件传递给滑动辅助
        scrollHelper.handleTouchEvent(ev);
        // Touch state is recorded before the web view consumes the event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //移除待执行的停止回调
        scrollHelper.cancelPendingNotify();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each call restarts the 100 ms idle timer unless a touch is still in progress.
        scrollHelper.notifyScroll(l, t, oldl, oldt);
    }

    public void setOnScrollListener(ScrollObserver.ScrollListener l) {
        // Passing null stops both callbacks, since the observer checks for null before each call.
        scrollHelper.setListener(l);
    }

}
