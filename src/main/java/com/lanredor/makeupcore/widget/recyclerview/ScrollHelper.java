/*
 * Scrolls a linear list so the item at the given position sits centred, measured along the
 * layout's orientation.
 */
package com.lanredor.makeupcore.widget.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list so that an item is shown in the middle.
 */
public class ScrollHelper {

    public static void scrollToPosition(LinearLayoutManager layoutManager, RecyclerView recyclerView, int position) {
        if (layoutManager == null || recyclerView == null || position < 0) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;
        int size = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
        android.view.View item = layoutManager.findViewByPosition(position);
        // An item not currently laid out counts as size 0, so its leading edge lands mid-list
        // instead of its centre. For a 1080-pixel list and a 200-pixel item the offset is 440.
        int itemSize = item == null ? 0 : (horizontal ? item.getWidth() : item.getHeight());
        layoutManager.scrollToPositionWithOffset(position, (size - itemSize) / 2);
    }
}
