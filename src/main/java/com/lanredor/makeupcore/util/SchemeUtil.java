/*
 * Tests URL scheme prefixes, treating null or empty input as no match.
 */
package com.lanredor.makeupcore.util;

import android.text.TextUtils;

public class SchemeUtil {
    public static boolean isMtCommand(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("mtcommand://");
    }

    public static boolean isMakeupScheme(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase().startsWith("makeup://");
    }
}
