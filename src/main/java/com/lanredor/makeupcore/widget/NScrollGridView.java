/*
 * GridView that measures itself tall enough to show every row, so it does not need to scroll on
 * its own inside a scrolling parent.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NScrollGridView extends GridView {
    public NScrollGridView(Context context) {
        super(context);
    }

    public NScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode; AT_MOST with it lets GridView add up all rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
