/*
 * Checks whether any installed application's package name is in a fixed list of package names. The
 * list is held in one static field, and the single static method walks the device's installed
 * packages against it.
 */
package com.renrofen.billing.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

/**
 * 安全
 */
public class Security {

    // 禁用非法Apk
    private static final List<String> hackApps = Arrays.asList(
            "com.appsara.app",
            "com.samplecoder.sharedprefseditor",
            "apps.sampleuser.hack",
            "cc.madkite.freedom",
            "com.leo.playcard",
            "ru.aaaaaaac.installer",
            "ru.HUounqZv.qGDvALdrY",
            "com.psychedelicwallpaperslaland"
    );

    /**
     * 判断设备上是否安装了非法Apk
     */
    public static boolean hasHackApps(Context context) {
        try {
            // Reads every installed application from the package manager; a failure here, or while
            // iterating, is caught below and treated as no match.
            List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo applicationInfo : packages) {
                // Stops at the first installed package whose name is in the list.
                if (hackApps.contains(applicationInfo.packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        // Reached when nothing matched or the lookup threw.
        return false;
    }
}
