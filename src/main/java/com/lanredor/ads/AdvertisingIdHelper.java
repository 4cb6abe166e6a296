/*
 * Reads the device advertising ID from Google Play services using the application context.
 */
package com.lanredor.ads;

import com.lanredor.library.application.BaseApplication;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdvertisingIdHelper {
    public static String getAdvertisingId() {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(BaseApplication.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getAdvertisingIdInfo blocks and throws on the main thread; the broad catch turns any
        // failure into a null result.
        return adInfo != null ? adInfo.getId() : null;
    }
}
