/*
 * Compares Build.MODEL against fixed model lists to choose device-specific behaviour. Each check
 * is an exact, case-sensitive contentEquals comparison, so a model string that differs in case or
 * spacing doesn't match.
 */
package com.lanredor.library.renderarch.gl;

import android.os.Build;

public class DeviceChecker {
    /**
     * A model on this list makes isSupportedDevice return false.
     */
    private static String[] unsupportedModels = new String[]{"GT-N7100"};
    private static String[] nexus6Models = new String[]{"U9180", "Nexus 6P", "Nexus 6"};
    private static String[] nexus5xModels = new String[]{"Nexus 5X"};
    private static String[] mi8Models = new String[]{"MI 8"};
    private static String[] g8142Models = new String[]{"G8142"};

    public DeviceChecker() {
    }

    public static boolean isSupportedDevice() {
        for (int i = 0; i < unsupportedModels.length; ++i) {
            if (unsupportedModels[i].contentEquals(Build.MODEL)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Passing true selects the list holding "Nexus 6" and similar names, and false selects the
     * "Nexus 5X" list. The result is true only on a match in the chosen list.
     */
    public static boolean isSpecialDevice(boolean nexus6) {
        int i;
        if (nexus6) {
            for (i = 0; i < nexus6Models.length; ++i) {
                if (nexus6Models[i].contentEquals(Build.MODEL)) {
                    return true;
                }
            }
        } else {
            for (i = 0; i < nexus5xModels.length; ++i) {
                if (nexus5xModels[i].contentEquals(Build.MODEL)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isMi8Device() {
        for (int i = 0; i < mi8Models.length; ++i) {
            if (mi8Models[i].contentEquals(Build.MODEL)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Unlike the other checks, a match here returns false, so the result is true on every model
     * except "G8142".
     */
    public static boolean isSupportedG8142Device() {
        for (int i = 0; i < g8142Models.length; ++i) {
            if (g8142Models[i].contentEquals(Build.MODEL)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the camera is reopened at once (without waiting for the preview to stop) when the
     * aspect ratio switches. No device is known to need it.
     */
    public static boolean isAsyncSwitchEnabled() {
        return false;
    }
}
