/*
 * Reports whether the device brand matches one specific vendor and that vendor's gallery package
 * is installed at or above a fixed version code.
 */
package com.lanredor.makeupalbum.util;

import android.content.pm.PackageInfo;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;

public class MeizuGalleryChecker {
    public static boolean isInstalled() {
        try {
            if ("Meizu".equalsIgnoreCase(DensityUtil.getBrand())) {
                PackageInfo packageInfo = BaseApplication.getApplication().getPackageManager().getPackageInfo("com.meizu.media.gallery", 0);
                return packageInfo.versionCode >= 54020000;
            }
        } catch (Exception e) {
            // Any failure, including the package not being installed, is logged and falls through
            // to false.
            Debug.warning(e);
        }
        return false;
    }
}
