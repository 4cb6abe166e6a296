/*
 * Static helpers that write timing, exception and free-form network messages through Debug under
 * tag "e", each prefixed with the current thread's tag from LogUtil.
 */
package com.lanredor.makeupcore.net;

import com.lanredor.grace.http.util.LogUtil;
import com.lanredor.library.util.Debug.Debug;

public class NetLog {
    private static final String TAG = "e";

    /**
     * time is printed in milliseconds after the thread tag, e.g. "http use time[12.5ms][url]".
     */
    public static void logUseTime(String url, float time) {
        Debug.debug(TAG, LogUtil.getThreadTag() + "http use time[" + time +
                "ms][" + url + "]");
    }

    public static void logException(String msg, Exception e) {
        Debug.error(TAG, LogUtil.getThreadTag() + "[" + msg + "][" + e + "]");
    }

    public static void logMessage(String tag, String msg) {
        Debug.debug(TAG, LogUtil.getThreadTag() + "[" + tag + "][" + msg + "]");
    }
}
