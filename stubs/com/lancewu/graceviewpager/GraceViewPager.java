// Stand-in for GraceViewPager (com.lancewu.graceviewpager), which no registry serves: a pager that
// shows the neighbouring pages beside the current one.
package com.lancewu.graceviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class GraceViewPager extends ViewPager {

    public GraceViewPager(Context context) {
        this(context, null);
    }

    public GraceViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setClipChildren(false);
        setOffscreenPageLimit(2);
    }

    /**
     * Positions given to the transformer count from the padded centre, so that 0 is the page in
     * the middle even when the pager's padding shows its neighbours.
     */
    public void setGracePageTransformer(boolean reverseDrawingOrder, final GracePageTransformer transformer) {
        setPageTransformer(reverseDrawingOrder, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                float shift = clientWidth > 0 ? (float) getPaddingLeft() / clientWidth : 0f;
                transformer.transformPage(page, position - shift);
            }
        });
    }
}
