/*
 * Reports whether MANUFACTURER and MODEL, joined by one space, exactly match an affectedDevices
 * entry, case included.
 */
package com.lanredor.library.camera.quirks;

import android.os.Build;

/**
 * Hacks for specific manufacturer or specific phone.
 */
public class ManufacturerModelQuirks {

    private static final String[] affectedDevices = new String[]{
            "nubia NX531J",
            "vivo vivo Y22iL",
    };

    public static boolean isAffectedDevice() {
        // Example: "nubia" and "NX531J" give "nubia NX531J".
        String deviceDetail = Build.MANUFACTURER + " " + Build.MODEL;
        for (int i = 0; i < affectedDevices.length; i++) {
            if (affectedDevices[i].contentEquals(deviceDetail)) {
                return true;
            }
        }
        return false;
    }
}
