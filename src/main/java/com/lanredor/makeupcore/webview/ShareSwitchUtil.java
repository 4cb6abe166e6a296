/*
 * Recognises the share-switch command URI and reads its on/off flag from the query string.
 */
package com.lanredor.makeupcore.webview;

import android.net.Uri;

import com.lanredor.makeupcore.protocol.ProtocolUrls;

public class ShareSwitchUtil {


    private static String getUriParam(Uri uri, String key) {
        if (uri == null) {
            return null;
        }
        return uri.getQueryParameter(key);
    }


    public static boolean isShareSwitchUri(Uri uri) {
        // uri must be non-null; the scheme test is left to ProtocolUrls and the host must be
        // exactly setShareSwitch.
        return ProtocolUrls.isMtCommandUrl(uri.toString()) && "setShareSwitch".equals(uri.getHost());
    }


    public static boolean isShareSwitchOn(Uri uri) {
        String value = getUriParam(uri, "value");
        // Only the literal value 1 counts as on, so a missing parameter or a null uri gives false.
        return "1".equals(value);
    }

}
