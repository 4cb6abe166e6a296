/*
 * Computes per-cell offsets so each column loses the same total width, and the gaps between and
 * outside columns all equal horizontalSpacing. Positions are counted from the first item after the
 * headers, and the column is that position modulo spanCount.
 */
package com.lanredor.makeupcore.widget.recyclerview.aNDup;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the cells of a grid: the first headerCount items (full-width headers) get
 * none, and the cells after them are spaced horizontally and vertically.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int headerCount;
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingDecoration(int headerCount, int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.headerCount = headerCount;
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % spanCount;
        // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20 and
        // 10/30. Each cell loses 40, each inner gap is 10 + 20 = 30, and both outer edges are 30.
        outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
        outRect.right = (column + 1) * horizontalSpacing / spanCount;
        // Only the first row of cells gets top spacing; every row gets bottom spacing, which also
        // separates the rows.
        outRect.top = position < spanCount ? verticalSpacing : 0;
        outRect.bottom = verticalSpacing;
    }
}
