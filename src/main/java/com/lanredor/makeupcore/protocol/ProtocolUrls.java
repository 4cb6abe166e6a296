/*
 * Sorts URL strings by their scheme prefix, separating command URLs from URLs that point at local
 * resources.
 */
package com.lanredor.makeupcore.protocol;

import android.text.TextUtils;
import android.webkit.URLUtil;

public class ProtocolUrls {

    public static boolean isMtCommandUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("mtcommand://");
    }

    public static boolean isMakeupFbUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("makeupfb://");
    }

    public static boolean isLocalResourceUrl(String url) {
        return isMakeupFbUrl(url) || URLUtil.isFileUrl(url) || URLUtil.isContentUrl(url);
    }

}
