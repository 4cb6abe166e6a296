/*
 * Click listener base that passes a click on to onSingleClick only if the previous click came more
 * than 500 ms earlier.
 */
package com.renrofen.helper;

import android.os.SystemClock;
import android.view.View;

public abstract class OnceClick implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long currentTimeStamp = SystemClock.uptimeMillis();
        long lastClickTimeStamp = lastClickTime;
        lastClickTime = currentTimeStamp;
        // The timestamp is updated even when the click is dropped, so a steady run of taps under
        // 500 ms apart keeps being ignored.
        if (currentTimeStamp - lastClickTimeStamp <= MIN_CLICK_INTERVAL) {
            return;
        }
        onSingleClick(view);
    }

    /**
     * 防抖后的点击回调
     * @param v 被点击的视图
     */
    public abstract void onSingleClick(View v);
}
