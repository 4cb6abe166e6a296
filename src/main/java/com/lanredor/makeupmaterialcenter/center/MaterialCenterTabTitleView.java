package com.lanredor.makeupmaterialcenter.center;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.b_2;

class MaterialCenterTabTitleView extends b_2 {
    final MaterialCenterNavigatorAdapter adapter;

    MaterialCenterTabTitleView(MaterialCenterNavigatorAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    /**
     * Style 1 is bold, so the title drawn through a is bold.
     */
    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        this.setTypeface(Typeface.defaultFromStyle(1));
    }

    @Override
    public void b(int index, int totalCount) {
        super.b(index, totalCount);
        this.setTypeface(Typeface.defaultFromStyle(0));
    }
}
