/*
 * Shows no text at all: each text set on this view is treated as an icon key, the matching
 * drawable becomes the background, and that background is tinted with the current text colors.
 * Both setTextColor overrides keep the tint in step when the color changes later, so the icon
 * behaves like colored text.
 */
package com.lanredor.makeupcore.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.renrofen.helper.MakeupIcon;

public class IconFontView extends AppCompatTextView {
    public IconFontView(Context context) {
        super(context);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);

        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.setTint(color);
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);

        Drawable drawable = getBackground();
        if (drawable != null) {
            drawable.setTintList(colors);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // The visible text is always replaced by an empty string; text itself must be non-null
        // because toString is called on it.
        super.setText("", type);

        String iconString = text.toString();
        int resId = MakeupIcon.getIcon(iconString);
        // -1 means the key has no icon, and the previous background is left as it was.
        if (resId != -1) {
            // mutate gives this view its own drawable state, so tinting here does not recolor
            // other users of the same resource.
            setBackground(ContextCompat.getDrawable(getContext(), resId).mutate());
            getBackground().setTintList(getTextColors());
        }
    }
}
