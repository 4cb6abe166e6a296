/*
 * Applies RatioMeasurer's ratio to a RelativeLayout and lets code change the ratio or the depend
 * side at run time.
 */
package com.lanredor.makeupcore.widget.ratio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 能够根据指定的比例固定自身大小的RelativeLayout
 */
public class RatioRelativeLayout extends RelativeLayout implements RatioMeasurer.MeasureCallback{

    private RatioMeasurer ratioHelper;

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratioHelper = new RatioMeasurer(context,attrs,this);
    }

    @Override
    public void superMeasure(int widthMesaureSpec, int heightMesaureSpec) {
        super.onMeasure(widthMesaureSpec,heightMesaureSpec);
    }

    public void setRatio(int w ,int h){
        // Only a real change requests a layout, which reruns onMeasure and therefore applyRatio
        // with the new ratio. Calling setRatio(16, 9) twice relayouts once.
        if(w!=ratioHelper.getRatioWidth() ||h!=ratioHelper.getRatioHeight()){
            ratioHelper.setRatio(w,h);
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMesaureSpec, int heightMesaureSpec) {
        ratioHelper.applyRatio(this,widthMesaureSpec, heightMesaureSpec);
    }

    public void setDependSide(int dependSide) {
        // Follows the same pattern as setRatio: 0 keeps width as the measured side, and any other
        // value switches to height.
        if(dependSide==ratioHelper.getDependSide()){
            return;
        }
        ratioHelper.setDependSide(dependSide);
        requestLayout();
        invalidate();
    }
}
