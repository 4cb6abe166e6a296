/*
 * Sorts the device into small, mid or large by total memory in MB, and for large also by
 * DensityUtil screen width, caching each flag once computed. refresh fills any empty cache but
 * never recomputes a set value.
 */
package com.lanredor.makeupcore.util;

import com.lanredor.library.util.bNotDup.DensityUtil;

public class ScreenSizeUtil {

    private static Boolean smallScreen;
    private static Boolean largeScreen;

    public static void refresh() {
        isSmallScreen();
        isLargeScreen();
    }

    /**
     * 是否小屏
     */
    public static boolean isSmallScreen() {
        if (smallScreen == null) {
            int totalMemory = MemInfo.getTotalMemoryMb();
            smallScreen = totalMemory < 1024;
        }
        return smallScreen;
    }

    public static boolean isMidScreen() {
        return !isSmallScreen() && !isLargeScreen();
    }

    /**
     * 是否大屏
     */

    public static boolean isLargeScreen() {
        if (largeScreen == null) {
            int totalMemory = MemInfo.getTotalMemoryMb();
            // Both limits must hold: 4096 MB with width 720 is not large and, having at least 1024
            // MB, counts as mid.
            largeScreen = totalMemory >= 3076 && DensityUtil.getScreenWidth() >= 1080;
        }
        return largeScreen;
    }
}
