/*
 * Title view for a material center tab that switches its typeface with selection, using bold when
 * selected and normal when deselected, after the base view applies its own change.
 */
package com.lanredor.makeupmaterialcenter.center;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class MaterialCenterTabTitleView extends SimplePagerTitleView {
    final MaterialCenterNavigatorAdapter adapter;

    MaterialCenterTabTitleView(MaterialCenterNavigatorAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Style 1 is Typeface.BOLD and style 0 is Typeface.NORMAL.
        this.setTypeface(Typeface.defaultFromStyle(1));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        this.setTypeface(Typeface.defaultFromStyle(0));
    }
}
