/*
 * A LinearSmoothScroller whose speed comes from a static millis-per-inch value shared across all
 * instances.
 */
package com.lanredor.makeupcore.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

//创建RecyclerView滚动工具，这个工具要继承LinearSmoothScroller
public abstract class SpeedScaledSmoothScroller extends LinearSmoothScroller{

    //毫秒/英寸，值越小滑动越快
    private static float millisPerInch = 500;

    public static void setMillisPerInch(float millisPerInch) {
        SpeedScaledSmoothScroller.millisPerInch = millisPerInch;
    }

    public SpeedScaledSmoothScroller(Context context) {
        super(context);
        // Every new instance resets the shared value to 500.
        SpeedScaledSmoothScroller.setMillisPerInch(500);
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 500 ms per inch at 480 dpi gives about 1.04 ms per pixel.
        return  millisPerInch / displayMetrics.densityDpi;
    }
}
