/*
 * Configures the AppsFlyer SDK singleton with the application context and its data-collection
 * settings, then starts it.
 */
package com.lanredor.thirdparty;

import com.appsflyer.AppsFlyerLib;
import com.lanredor.library.application.BaseApplication;

import java.util.Locale;
import java.util.MissingResourceException;

public class AppsFlyerInit {
    public static void initAppsFlyer() {
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, BaseApplication.getApplication());
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        try {
            // getISO3Country throws MissingResourceException when no three-letter code exists; the
            // country code then stays unset, but start still runs.
            AppsFlyerLib.getInstance().setCountryCode(Locale.getDefault().getISO3Country());
        } catch (MissingResourceException e) {
            e.printStackTrace();
        }
        AppsFlyerLib.getInstance().start(BaseApplication.getApplication());
    }
}
