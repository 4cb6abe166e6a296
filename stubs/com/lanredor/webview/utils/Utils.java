// Stand-in for the vendor web-view SDK (com.lanredor.webview): its log helper.
package com.lanredor.webview.utils;

import android.util.Log;

public class Utils {

    public static void d(String tag, String msg) {
        if (CommonWebViewLog.enabled) {
            Log.d(tag, msg);
        }
    }

    /** Whether the SDK logs, set by CommonWebView.setWriteLog. */
    public static class CommonWebViewLog {
        public static volatile boolean enabled;
    }
}
