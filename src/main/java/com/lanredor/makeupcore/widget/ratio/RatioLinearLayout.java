/*
 * Applies RatioMeasurer's fixed width-to-height ratio to a LinearLayout, routing measurement
 * through the helper and back through superMeasure. Only the XML-inflation constructors exist.
 */
package com.lanredor.makeupcore.widget.ratio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可按比例固定宽高的LinearLayout
 */
public class RatioLinearLayout extends LinearLayout implements RatioMeasurer.MeasureCallback{

    private RatioMeasurer ratioHelper ;

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratioHelper = new RatioMeasurer(context,attrs,this);
    }

    @Override
    public void superMeasure(int widthMesaureSpec, int heightMesaureSpec) {
        super.onMeasure(widthMesaureSpec, heightMesaureSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The helper's final superMeasure call sets the measured size, so no direct super call is
        // needed.
        ratioHelper.applyRatio(this,widthMeasureSpec,heightMeasureSpec);
    }
}
