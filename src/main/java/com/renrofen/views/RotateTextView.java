/*
 * A text view drawn rotated about its center by a configurable angle and measured as a square
 * whose side is the width the text view asks for. The angle comes from the first RotateTextView
 * styleable attribute or from setDegrees, and it defaults to 0.
 */
package com.renrofen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanredor.app.R;

public class RotateTextView extends AppCompatTextView {
    private static final int DEFAULT_DEGREES = 0;
    private float degrees;

    @Override
    public void onDraw(Canvas canvas) {
        // save and restore keep the translation and rotation from leaking into later drawing on
        // the shared canvas.
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        canvas.rotate(degrees, (float) getWidth() / 2.0f, (float) getHeight() / 2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // The height is replaced by the width, e.g. 200 x 48 becomes 200 x 200.
        setMeasuredDimension(measuredWidth, measuredWidth);
    }

    public void setDegrees(int degrees) {
        // Takes effect on the next draw.
        this.degrees = (float) degrees;
    }

    public RotateTextView(Context context) {
        // With null attributes the angle stays 0 and the gravity is not set to center.
        super(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setGravity(Gravity.CENTER);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        degrees = obtainStyledAttributes.getFloat(0, 0.0f);
        obtainStyledAttributes.recycle();
    }
}
