/*
 * ImageView that runs normal measurement and then forces its height to equal the measured width,
 * e.g. a 300 px wide slot gives a 300 by 300 view whatever the height spec or image ratio.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView{
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Must follow super.onMeasure, which sets the width read here; the height spec from the
        // parent is discarded.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
