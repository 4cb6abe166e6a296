package com.lanredor.makeupcore.widget.scroll;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns raw scroll changes into onScrolled calls, plus one onScrollIdle once scrolling has paused
 * for 100 ms with no finger down.
 */
public class ScrollObserver {
    private View view;
    private boolean touching;
    private boolean notifyPending;
    private ScrollListener listener;

    public ScrollObserver(View view) {
        this.view = view;
    }

    public abstract static class ScrollListener {
        /**
         * 滑动位置变化时回调
         * @param scrollView 观察来源
         * @param x 当前的滑动距离x
         * @param y 当前的滑动距离y
         * @param oldx 上一次的滑动距离X
         * @param oldy 上一次的滑动距离Y
         */
        public void onScrolled(View scrollView, int x, int y, int oldx, int oldy) {
            // Do nothing
        }

        /**
         * 停止滑动且手指离开后调用
         * @param scrollView 观察来源
         */
        public void onScrollIdle(View scrollView) {
            // Do nothing
        }

    }

    public void cancelPendingNotify() {
        view.removeCallbacks(idleRunnable);
    }

    public void notifyScroll(int l, int t, int oldl, int oldt) {
        //执行onScrolled
        if (listener != null)
            listener.onScrolled(view, l, t, oldl, oldt);
        // Remove old runnable
        view.removeCallbacks(idleRunnable);
        // Still touching, defer the idle notification until touch ends
        if (touching) {
            // Records that an idle callback is owed, and the touch end posts it. If nothing
            // scrolled during the touch, no idle callback is sent.
            notifyPending = true;
            return;
        }
        //延迟执行onScrollIdle
        notifyPending = false;
        // Each scroll change restarts the 100 ms wait, so idle fires only after 100 ms with no
        // further change.
        view.postDelayed(idleRunnable, 100);
    }

    public void handleTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                // Touch has ended, notify scrolling ended
                if (notifyPending) {
                    notifyPending = false;
                    view.postDelayed(idleRunnable, 100);
                }
                break;
            // Any other action, including MOVE and multi-touch pointer actions, counts as a finger
            // still down.
            default:
                touching = true;
                break;
        }
    }

    private Runnable idleRunnable = new Runnable() {
        public void run() {
            // The listener is read when the runnable runs, so clearing it before then drops the
            // idle callback.
            if (listener != null) {
                listener.onScrollIdle(view);
            }
        }
    };

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }
}
