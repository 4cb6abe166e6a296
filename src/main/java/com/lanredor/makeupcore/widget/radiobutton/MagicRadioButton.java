/*
 * Draws the button's text a second time with a stroke paint, colored by checked state, underneath
 * what the normal RadioButton drawing paints. Both colors and the stroke width are set once at
 * construction. Text size, typeface and flags are copied from the view's own paint on every draw,
 * so the outline matches the regular text.
 */
package com.lanredor.makeupcore.widget.radiobutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.bratavel.app.BlinkHub;

public class MagicRadioButton extends RadioButton {
    private int checkedColor;
    private int uncheckedColor;
    private TextPaint textPaint;

    public MagicRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MagicRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        if (textPaint == null) {
            textPaint = new TextPaint();
        }
        textPaint.setStyle(Paint.Style.STROKE);
        this.checkedColor = getResources().getColor(BlinkHub.color.color_3e3f42_60);
        this.uncheckedColor = getResources().getColor(BlinkHub.color.color_3e3f42_40);
        textPaint.setColor(checkedColor);
        textPaint.setStrokeWidth(DensityUtil.dp2px(0.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        textPaint.setTextSize(paint.getTextSize());
        textPaint.setTypeface(paint.getTypeface());
        textPaint.setFlags(paint.getFlags());
        if (isChecked()) {
            textPaint.setColor(checkedColor);
        } else {
            textPaint.setColor(uncheckedColor);
        }
        String text = getText().toString();
        float textW = textPaint.measureText(text);
        // The text is centered over the full view width at the view's baseline: a width of 200 and
        // a text width of 80 put it at x 60. super.onDraw then draws the regular content on top.
        canvas.drawText(text,(getWidth()-textW)/2,getBaseline(),textPaint);
        super.onDraw(canvas);
    }
}
