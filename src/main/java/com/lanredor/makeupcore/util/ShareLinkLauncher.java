package com.lanredor.makeupcore.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bratavel.app.util.AppUtils;

/**
 * Opens a share link that leads to another app (its store page or the app itself, as the link
 * decides). When nothing on the device opens the link, the store page of that app is opened.
 */
public class ShareLinkLauncher {

    public static void launchShareLink(Activity activity, String url, String packageName) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.openMarket(activity, packageName, true);
        }
    }
}
