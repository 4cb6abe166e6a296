/*
 * Sets up a RadioButton subclass that, on construction, prepares a 2dp stroke paint in the
 * highlight color. All drawing is still done by RadioButton.
 */
package com.lanredor.makeupsenior.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

public class LineRadioButton extends RadioButton {
    private TextPaint textPaint;
    private Paint linePaint;

    public LineRadioButton(Context context) {
        super(context);
        initPaint(context);
    }

    public LineRadioButton(Context context,AttributeSet attributeSet){
        super(context, attributeSet);
        initPaint(context);
    }

    public LineRadioButton(Context context,AttributeSet attributeSet,int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context){
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(BlinkHub.color.color9782ff));
        // The width is converted from dp to pixels so the stroke keeps the same physical thickness
        // on every screen density.
        linePaint.setStrokeWidth(DensityUtil.dpToPx(context,2f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
