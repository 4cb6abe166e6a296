package com.lanredor.makeupassistant.report.facedefect;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.b_2;

/**
 * Title view that adds a typeface switch to b_2: bold after a(...), normal after b(...), each
 * following the superclass call.
 */
class FaceDefectTitleView extends b_2 {
    final FaceDefectNavigatorAdapter adapter;

    FaceDefectTitleView(FaceDefectNavigatorAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void b(int index, int totalCount) {
        super.b(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
