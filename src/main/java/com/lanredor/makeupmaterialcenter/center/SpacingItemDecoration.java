/*
 * Adds item offsets for a two-column grid. Each item gets 16 dp below it and 8 dp on the side
 * facing the other column, and even adapter positions count as the left column. When the adapter
 * is a HeaderFooterRecyclerView.WrapperAdapter, the last position gets no offset.
 */
package com.lanredor.makeupmaterialcenter.center;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.widget.loadmore.HeaderFooterRecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing = DensityUtil.dp2px(16);
    private int halfSpacing = spacing / 2;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        if (parent.getAdapter() instanceof HeaderFooterRecyclerView.WrapperAdapter
                && position == parent.getAdapter().getItemCount() - 1) {
            return;
        }
        // For example, position 4 is left and gets 8 dp on its right, and position 5 gets 8 dp on
        // its left.
        boolean isLeft = (position % 2 == 0);
        int leftMargin = isLeft ? 0 : halfSpacing;
        int rightMargin = isLeft ? halfSpacing : 0;
        outRect.set(leftMargin, 0, rightMargin, spacing);
    }
}
