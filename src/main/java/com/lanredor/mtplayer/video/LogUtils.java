/*
 * Thin static wrappers over android.util.Log that hand back Log's return value; debugFormat builds
 * its message with String.format first.
 */
package com.lanredor.mtplayer.video;

import android.util.Log;

import java.util.Locale;

public class LogUtils {

    public static int error(String tag, String content) {
        return Log.e(tag, content);
    }

    public static int debugFormat(String tag, String format, Object... params) {
        // Locale.US keeps number output such as %f decimals the same on every device locale.
        String content = String.format(Locale.US, format, params);
        return Log.d(tag, content);
    }

    public static int info(String tag, String content) {
        return Log.i(tag, content);
    }

    public static int warn(String tag, String content) {
        return Log.w(tag, content);
    }
}
