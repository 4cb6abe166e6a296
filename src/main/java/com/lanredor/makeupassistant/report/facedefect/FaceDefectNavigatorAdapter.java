/*
 * Supplies the tab strip for the face defect page: one title per entry in the activity's positions
 * list, plus a black underline indicator. The count and titles are read from the activity on each
 * call, so the activity must update positions before calling notifyDataSetChanged. Clicking a tab
 * moves the indicator to that index and asks the activity to show the matching defect.
 */
package com.lanredor.makeupassistant.report.facedefect;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.widget.indicator.LineIndicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

class FaceDefectNavigatorAdapter extends CommonNavigatorAdapter {
    final int padding;
    final int textSize;

    final FaceDefectActivity activity;

    FaceDefectNavigatorAdapter(FaceDefectActivity activity, int padding, int textSize) {
        this.activity = activity;
        this.padding = padding;
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        // The count tracks the activity's list live, so it is 0 until onDataLoaded has run.
        return activity.getPositions().size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LineIndicator indicator = new LineIndicator(context);
        indicator.setMode(3);
        // The underline is 2dp tall and black, with an x offset of -2dp.
        indicator.setXOffset(-DensityUtil.dp2px(2));
        indicator.setIndicatorHeight(DensityUtil.dp2pxFloat(2));
        indicator.setIndicatorColor(Color.BLACK);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        FaceDefectTitleView titleView = new FaceDefectTitleView(this,context);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setText(activity.getPositions().get(index).getName());
        titleView.setNormalColor(Color.BLACK);
        titleView.setSelectedColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The indicator moves with animation, then the part is looked up again in the
                // activity's list at click time, using the index captured when the title was
                // created.
                activity.getIndicatorHelper().handlePageSelected(index,true);
                DefectPartPosition position = activity.getPositions().get(index);
                activity.showDefectPart(position);
            }
        });
        return titleView;
    }
}
