package com.lanredor.library.util.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * Touch setup of a view tree.
 */
public class ViewGroupUtil {

    /**
     * Sets whether touches may be split between children, on the group and every group inside it
     * (false: a second finger cannot press a second button at the same time). A null group is
     * ignored.
     */
    public static void setup(ViewGroup group, boolean splitMotionEvents) {
        if (group == null) {
            return;
        }
        group.setMotionEventSplittingEnabled(splitMotionEvents);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                setup((ViewGroup) child, splitMotionEvents);
            }
        }
    }
}
