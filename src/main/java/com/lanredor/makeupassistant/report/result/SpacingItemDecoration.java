/*
 * Pads items of a horizontal RecyclerView so neighbours are separated by the configured spacing,
 * with no left padding on the first item.
 */
package com.lanredor.makeupassistant.report.result;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表item间增加间隔，仅适用于横向滚动列表
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    /**
     * 设置间隔的大小
     *
     * @param _spacing 整个间隔的大小，会自动平分到item的左右两侧
     */
    public void setSpacing(int _spacing) {
        // Integer halving drops any odd remainder: setSpacing(10) leaves 5 per side and a 10 px
        // gap, but setSpacing(9) leaves 4 and an 8 px gap.
        spacing = _spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int space = spacing;
        // 第一个item左侧不留间隔
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(space, 0, space, 0);
        }
    }
}
