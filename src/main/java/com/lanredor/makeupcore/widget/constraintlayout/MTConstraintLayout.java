package com.lanredor.makeupcore.widget.constraintlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The ConstraintLayout root of the selfie save tool bar (selfie_camera_save_tool_fragment). Its
 * binding casts the root to this type; nothing else is asked of it.
 */
public class MTConstraintLayout extends ConstraintLayout {
    public MTConstraintLayout(Context context) {
        super(context);
    }

    public MTConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
