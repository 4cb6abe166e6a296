package com.lanredor.makeupcore.protocol;

import android.text.TextUtils;
import android.webkit.URLUtil;

public class ProtocolUrls {

    public static boolean isMtCommandUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.startsWith("mtcommand://");
    }

    public static boolean isMakeupFbUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.startsWith("makeupfb://");
    }

    public static boolean isLocalResourceUrl(String str) {
        return isMakeupFbUrl(str) || URLUtil.isFileUrl(str) || URLUtil.isContentUrl(str);
    }

}
