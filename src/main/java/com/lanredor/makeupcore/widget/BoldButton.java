/*
 * A Button that draws fake-bold text unless its layout attributes set boldButton to false.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.bratavel.app.BlinkHub;

public class BoldButton extends Button {

    public BoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With no attributes, the paint is left untouched, so a button built this way is not
        // bolded.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, BlinkHub.styleable.BoldButton);
            boolean isDefaultBold = true;
            boolean useSavedStyle = a.getBoolean(BlinkHub.styleable.BoldButton_boldButton, isDefaultBold);
            setFakeBoldText(useSavedStyle);
            a.recycle();
        }
    }

    /**
     * This only ever turns fake bold on; passing false leaves the paint as it was, so it cannot
     * unbold a button.
     */
    public void setFakeBoldText(boolean fakeBoldText) {
        if (fakeBoldText) {
            super.getPaint().setFakeBoldText(true);
        }
    }
}
