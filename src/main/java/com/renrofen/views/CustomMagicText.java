/*
 * A MagicTextView that turns its fake-bold switch into a real typeface choice: it always loads the
 * poppins_regular font resource and asks for a bold or normal style of it.
 */
package com.renrofen.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;

import com.lanredor.app.R;
import com.lanredor.makeupcore.widget.text.MagicTextView;

public class CustomMagicText extends MagicTextView {

    public CustomMagicText(Context context) {
        super(context);
    }

    public CustomMagicText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMagicText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFakeBoldText(boolean fakeBoldText) {
        // 1 and 0 are Typeface.BOLD and Typeface.NORMAL; the two-argument setTypeface applies that
        // style to the loaded font instead of only setting the paint's fake-bold flag.
        int style = fakeBoldText ? 1 : 0;
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.poppins_regular);
        setTypeface(typeface, style);
    }
}
