/*
 * Measures an ImageView through RatioMeasurer so that one side follows the other by a fixed ratio.
 * The helper runs ImageView's own measurement through superMeasure, possibly twice in one pass.
 */
package com.lanredor.makeupcore.widget.ratio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * @description: RatioImageView
 * 能够根据指定的比例固定自身大小的ImageView
 **/
public class RatioImageView extends ImageView implements RatioMeasurer.MeasureCallback {

    private RatioMeasurer ratioHelper;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratioHelper = new RatioMeasurer(context,attrs,this);

    }

    @Override
    public void superMeasure(int widthMesaureSpec, int heightMesaureSpec) {
        super.onMeasure(widthMesaureSpec, heightMesaureSpec);
    }

    @Override
    protected void onMeasure(int widthMesaureSpec, int heightMesaureSpec) {
        // super.onMeasure is not called directly here; applyRatio always ends with superMeasure,
        // which sets the measured size.
        ratioHelper.applyRatio(this,widthMesaureSpec, heightMesaureSpec);
    }
}
