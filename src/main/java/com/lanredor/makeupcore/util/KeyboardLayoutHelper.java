/*
 * Resizes an activity's first content child so it stays above the soft keyboard. assistActivity
 * creates an instance that lives on through the global-layout listener it registers. On each
 * layout pass, the window's visible height is compared with the root view height, and the child's
 * height is set from the result.
 */
package com.lanredor.makeupcore.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lanredor.library.util.bNotDup.DensityUtil;

public class KeyboardLayoutHelper {
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int keyboardHeight;
    private boolean needsLayout = true;
    private int statusBarHeight;
    private int visibleHeight;

    private KeyboardLayoutHelper(Activity activityRoot) {
        // Assumes android.R.id.content is a FrameLayout with at least one child, and that the
        // child's layout params are FrameLayout.LayoutParams.
        contentView = ((FrameLayout) activityRoot.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // keyboardHeight is captured only on the first layout pass, from the child's
                // height at that moment. It is later restored whenever no keyboard is detected.
                if (needsLayout) {
                    keyboardHeight = contentView.getHeight();
                    needsLayout = false;
                }
                adjustContentHeight();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        statusBarHeight = DensityUtil.getStatusBarHeight(activityRoot);
    }

    private void adjustContentHeight() {
        int computeVisibleHeight = computeVisibleHeight();
        // Skipping unchanged heights keeps the requestLayout below from setting off endless global
        // layout passes.
        if (computeVisibleHeight != visibleHeight) {
            int height = contentView.getRootView().getHeight();
            FrameLayout.LayoutParams layoutParams;
            int i;
            // More than a quarter of the root hidden means the soft keyboard is shown
            if (height - computeVisibleHeight > height / 4) {
                layoutParams = contentLayoutParams;
                // For example, with a 2000 px root and 1200 px visible, the hidden 800 px exceeds
                // 500, so the height becomes statusBarHeight plus 1200.
                i = statusBarHeight + computeVisibleHeight;
            } else {
                layoutParams = contentLayoutParams;
                i = keyboardHeight;
            }
            layoutParams.height = i;
            contentView.requestLayout();
            visibleHeight = computeVisibleHeight;
        }
    }

    public static void assistActivity(Activity activityRoot) {
        new KeyboardLayoutHelper(activityRoot);
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }
}
