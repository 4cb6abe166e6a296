/*
 * Checks whether the installed app version lies inside an inclusive min/max range. The version
 * name is read once from the package manager and cached in a static field. compare splits versions
 * on dots and compares each part as a number after stripping non-digits. When the version can't be
 * read, every range passes.
 */
package com.lanredor.makeupcore.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;

/**
 * Whether this app's version lies within the version range a server item was made for. Versions
 * are compared part by part as numbers ("5.10.0" is above "5.9.3"); an empty bound is open.
 */
public class VersionUtil {

    /**
     * Null until the first lookup; afterwards it holds the version name, or "" when none could be
     * read.
     */
    private static String appVersion;

    public static boolean isVersionSupported(String maxVersion, String minVersion) {
        String current = getAppVersion();
        if (TextUtils.isEmpty(current)) {
            // With no known version, every range is accepted.
            return true;
        }
        if (!TextUtils.isEmpty(minVersion) && compare(current, minVersion) < 0) {
            return false;
        }
        // Both bounds are inclusive: current "5.9" against max "5.9.0" compares equal and passes.
        return TextUtils.isEmpty(maxVersion) || compare(current, maxVersion) <= 0;
    }

    static int compare(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // Missing parts count as 0, so "5.9" equals "5.9.0", and "10-beta" is read as 10.
            // Trace "5.10.0" vs "5.9.3": part 0 is equal, part 1 gives 10 > 9, so the result is 1.
            int va = i < pa.length ? NumberParser.parseIntOrZero(pa[i].replaceAll("\\D", "")) : 0;
            int vb = i < pb.length ? NumberParser.parseIntOrZero(pb[i].replaceAll("\\D", "")) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static String getAppVersion() {
        if (appVersion == null) {
            Context context = BaseApplication.getApplication();
            try {
                appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                appVersion = "";
            }
            if (appVersion == null) {
                appVersion = "";
            }
        }
        return appVersion;
    }
}
