/*
 * Turns a width:height ratio into measure specs. One side, the depend side, is measured, and the
 * other is forced to EXACTLY that size times the ratio. Ratio and side come from RatioView
 * attributes; the setters change them without triggering a relayout themselves. The owning view
 * forwards onMeasure to applyRatio and supplies superMeasure to run its framework measurement.
 */
package com.lanredor.makeupcore.widget.ratio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.bratavel.app.BlinkHub;

/**
 * 该类只是为比例式控件提供便利的计算尺寸的方法，并不是一个控件。
 * 只要能dispatchMeasure，让子控件能自行计算尺寸和定位的布局控件都能适用该类。
 */
public class RatioMeasurer {

    /**
     * Value 0 makes width the depend side; any other value makes applyRatio derive the width from
     * the height.
     */
    public static final int DEPEND_SIDE_WIDTH=0;

    private int ratioWidth = 0;
    private int ratioHeight = 0;

    //依赖边，即需要测量的宽高，另一个由此依赖边计算得出
    private int dependSide=DEPEND_SIDE_WIDTH;

    private MeasureCallback callback;

    public interface MeasureCallback{
        void superMeasure(int widthMesaureSpec,int heightMesaureSpec);
    }

    public RatioMeasurer(Context context, AttributeSet attrs,MeasureCallback callback) {
        this.callback=callback;
        TypedArray array = context.obtainStyledAttributes(attrs, BlinkHub.styleable.RatioView);
        dependSide = array.getInteger(BlinkHub.styleable.RatioView_ratioDependSide,0);
        ratioWidth = array.getInteger(BlinkHub.styleable.RatioView_ratioWidth, 0);
        ratioHeight = array.getInteger(BlinkHub.styleable.RatioView_ratioHeight, 0);
        array.recycle();
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public void setDependSide(int side){
        this.dependSide=side;
    }

    public int getDependSide() {
        return dependSide;
    }

    /**
     * 设置比例
     */
    public void setRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }

    /**
     * 应用比例
     */
    public void applyRatio(View view,int widthMesaureSpec, int heightMesaureSpec) {
        // If either ratio part is 0 or below, nothing changes and the incoming specs are measured
        // as they are.
        if (ratioWidth > 0 && ratioHeight > 0  ) {

            int specSize;
           if(dependSide==DEPEND_SIDE_WIDTH){//如果依赖宽

               //计算高，设置给heightMesaureSpec
               float ratio=ratioHeight * 1.0F / ratioWidth;
               int heightSpecMode = View.MeasureSpec.getMode(widthMesaureSpec);

               // An exact width is used directly; otherwise a first measure pass finds the width,
               // and the final call measures again. With 16:9 and an exact 1080, the height is
               // (int)(1080 × 0.5625) = 607.
               specSize = heightSpecMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(widthMesaureSpec) : 0 ;
               if(heightSpecMode != View.MeasureSpec.EXACTLY){
                   callback.superMeasure(widthMesaureSpec, heightMesaureSpec);
                   specSize=view.getMeasuredWidth();
               }
               heightMesaureSpec = View.MeasureSpec.makeMeasureSpec((int)(specSize*ratio), View.MeasureSpec.EXACTLY);

           }else{//依赖高，计算宽度

               //计算宽，设置给widthMesaureSpec

               float ratio=ratioWidth * 1.0F / ratioHeight;
               int widthSpecMode = View.MeasureSpec.getMode(heightMesaureSpec);
               // Mirrors the width case: a height that is not exact costs an extra measure pass
               // before the width is derived.
               specSize = widthSpecMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(heightMesaureSpec) : 0 ;
               if(widthSpecMode != View.MeasureSpec.EXACTLY) {
                   callback.superMeasure(widthMesaureSpec, heightMesaureSpec);
                   specSize=view.getMeasuredHeight();
               }

               widthMesaureSpec = View.MeasureSpec.makeMeasureSpec((int)(specSize*ratio), View.MeasureSpec.EXACTLY);
           }



        }
        callback.superMeasure(widthMesaureSpec, heightMesaureSpec);
    }

}
