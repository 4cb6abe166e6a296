/*
 * A text view that creates its helper after construction; each text size change is applied to the
 * view first and then passed on to the helper.
 */
package com.lanredor.makeupcore.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text shrinks to fit its width, through AutofitHelper.
 */
public class AutofitTextView extends AppCompatTextView {

    private final AutofitHelper helper;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper = AutofitHelper.create(this, attrs, defStyle);
    }

    public AutofitHelper getAutofitHelper() {
        return helper;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // The helper field is still null while the super constructor runs, so any setTextSize call
        // made then reaches only the view.
        if (helper != null) {
            helper.setTextSize(unit, size);
        }
    }
}
