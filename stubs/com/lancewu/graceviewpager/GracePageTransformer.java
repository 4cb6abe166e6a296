// Stand-in for GraceViewPager (com.lancewu.graceviewpager), which no registry serves: a pager that
// shows the neighbouring pages beside the current one.
package com.lancewu.graceviewpager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    protected final GracePagerAdapter<?> adapter;

    public GracePageTransformer(GracePagerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public abstract void transformPage(View page, float position);
}
