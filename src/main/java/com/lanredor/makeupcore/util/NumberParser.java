/*
 * Parses decimal int and long text. Null, empty or unparsable input returns a default, which is
 * zero in the short forms, instead of throwing.
 */
package com.lanredor.makeupcore.util;

import android.text.TextUtils;

public class NumberParser {
    public static int parseIntOrDefault(String text, int defaultValue) {
        try {
            // Values out of range, such as "99999999999" for int, also throw NumberFormatException
            // and fall back to the default.
            return TextUtils.isEmpty(text) ? defaultValue : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static long parseLong(String text) {
        return parseLongOrDefault(text, 0);
    }

    public static long parseLongOrDefault(String text, long defaultValue) {
        try {
            return TextUtils.isEmpty(text) ? defaultValue : Long.parseLong(text);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static int parseIntOrZero(String text) {
        return parseIntOrDefault(text, 0);
    }
}
