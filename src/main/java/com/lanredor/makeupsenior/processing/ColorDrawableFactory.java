/*
 * Turns a hex color string into a ColorDrawable, using the fixed fallback #e8e8e8 when the string
 * is null, empty or unparseable.
 */
package com.lanredor.makeupsenior.processing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

public class ColorDrawableFactory {
    public static ColorDrawable fromHexColor(String hexColor) {
        if (TextUtils.isEmpty(hexColor)) {
            hexColor = "#e8e8e8";
        }
        try {
            return new ColorDrawable(Color.parseColor(hexColor));
        } catch (Exception ignored) {
            return new ColorDrawable(Color.parseColor("#e8e8e8"));
        }
    }
}
