/*
 * LinearLayout subclass that adds no behaviour and only forwards the four standard view
 * constructors, so it can be inflated from XML or built in code like any LinearLayout.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SefileCameraBottomLayout extends LinearLayout {
    public SefileCameraBottomLayout(Context context) {
        super(context);
    }

    public SefileCameraBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SefileCameraBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Relies on the LinearLayout constructor that also takes a default style resource.
     */
    public SefileCameraBottomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
