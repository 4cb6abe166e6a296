package com.lanredor.makeupcore.util;

import android.text.TextUtils;

public class SchemeUtil {
    public static boolean isMtCommand(String str) {
        return !TextUtils.isEmpty(str) && str.startsWith("mtcommand://");
    }

    public static boolean isMakeupScheme(String str) {
        return !TextUtils.isEmpty(str) && str.toLowerCase().startsWith("makeup://");
    }
}
