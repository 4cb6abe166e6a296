package com.lanredor.makeupcore.util;

import android.text.TextUtils;

public class NumberParser {
    public static int parseIntOrDefault(String str, int i) {
        try {
            return TextUtils.isEmpty(str) ? i : Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return i;
        }
    }

    public static long parseLong(String str) {
        return parseLongOrDefault(str, 0);
    }

    public static long parseLongOrDefault(String str, long j) {
        try {
            return TextUtils.isEmpty(str) ? j : Long.parseLong(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return j;
        }
    }

    public static int parseIntOrZero(String str) {
        return parseIntOrDefault(str, 0);
    }
}
