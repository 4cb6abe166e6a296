/*
 * Computes a view's rectangle in window coordinates from its window location and measured size,
 * shifted up by the status bar height unless ignoreStatusBar is set. A null view gives null.
 */
package com.lanredor.makeupcore.userguide.util;

import android.graphics.Rect;
import android.view.View;

import com.lanredor.makeupcore.util.StatusBarUtil;

public class ViewBounds {
    public static Rect getWindowRect(View view, boolean ignoreStatusBar) {
        if (view == null) {
            return null;
        }
        int[] point = new int[2];
        view.getLocationInWindow(point);
        if (!ignoreStatusBar) {
            point[1] -= StatusBarUtil.getStatusBarHeight(view.getContext());
        }
        return new Rect(point[0], point[1], point[0] + view.getMeasuredWidth(), point[1] + view.getMeasuredHeight());
    }
}
