/*
 * A tab title for the face defect strip that turns bold when selected and returns to normal weight
 * when deselected, each time after the base class has handled the change. It keeps a reference to
 * its adapter.
 */
package com.lanredor.makeupassistant.report.facedefect;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class FaceDefectTitleView extends SimplePagerTitleView {
    final FaceDefectNavigatorAdapter adapter;

    FaceDefectTitleView(FaceDefectNavigatorAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
