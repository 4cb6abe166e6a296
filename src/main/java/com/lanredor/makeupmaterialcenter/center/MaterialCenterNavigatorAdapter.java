/*
 * Supplies the tab strip above the material center pager: one title view per tab in
 * MaterialCenterTab.locationValues() and a single line indicator under the selected title. Padding
 * and text size come from the activity, which computed the padding from the measured title widths.
 * Tapping a title moves the activity's pager to the same index, which keeps titles and pages
 * aligned.
 */
package com.lanredor.makeupmaterialcenter.center;

import android.content.Context;
import android.view.View;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.widget.indicator.LineIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class MaterialCenterNavigatorAdapter extends CommonNavigatorAdapter {
    final MaterialCenterActivity activity;
    final int padding;
    final int textSize;

    MaterialCenterNavigatorAdapter(MaterialCenterActivity activity, int padding, int textSize) {
        this.activity = activity;
        this.padding = padding;
        this.textSize = textSize;
    }

    /**
     * The normal and selected colors are the same value, so MaterialCenterTabTitleView marks the
     * selected tab by bolding it instead. The text size uses raw pixels (unit 0) because textSize
     * was already converted from dp.
     */
    private SimplePagerTitleView createTabTitle(Context context, final int index) {
        SimplePagerTitleView title = new MaterialCenterTabTitleView(this, context);
        title.setPadding(this.padding, 0, this.padding, 0);
        title.setText(MaterialCenterTab.locationValues()[index].getTitle());
        title.setNormalColor(-1);
        title.setSelectedColor(-1);
        title.setTextSize(0, this.textSize);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.viewPager.setCurrentItem(index);
            }
        });
        return title;
    }

    @Override
    public int getCount() {
        return MaterialCenterTab.locationValues().length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LineIndicator indicator = new LineIndicator(context);
        indicator.setMode(3);
        indicator.setXOffset(-DensityUtil.dp2pxInt(2));
        indicator.setIndicatorHeight(DensityUtil.dp2px(2));
        indicator.setAdjacentGap(MaterialCenterTab.locationValues().length);
        indicator.setIndicatorColor(-1);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        return this.createTabTitle(context, index);
    }
}
