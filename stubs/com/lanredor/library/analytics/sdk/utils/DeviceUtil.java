// Stand-in for the Teemo analytics SDK's device identifiers (vendor, not available).
package com.lanredor.library.analytics.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceUtil {
    public static class IdentifyUtil {
        /** The SIM serial number, or defaultValue without a SIM, telephony or permission. */
        public static String getICCID(Context context, String defaultValue) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String iccid = tm == null ? null : tm.getSimSerialNumber();
                return iccid == null ? defaultValue : iccid;
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }
}
