// Stand-in for the AppsFlyer attribution SDK as this app calls it. The copy the app was built with
// had shrunk member names (a, b); here they carry the published SDK's names (setCollectIMEI,
// setCollectAndroidID, start), and the country setter, which it lacks, the name its use shows.
// Keeps the settings it is given and sends nothing.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private boolean collectImei = true;
    private boolean collectAndroidId;
    private String countryCode;
    private boolean started;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) {
        this.devKey = devKey;
        return this;
    }

    /** Whether the IMEI is collected. */
    public void setCollectIMEI(boolean collect) {
        collectImei = collect;
    }

    /** Whether the Android id is collected. */
    public void setCollectAndroidID(boolean collect) {
        collectAndroidId = collect;
    }

    /** The user's country (ISO 3166 alpha-3). */
    public void setCountryCode(String country) {
        countryCode = country;
    }

    /** Starts the session of the app: nothing is sent. */
    public void start(Application application) {
        started = devKey != null;
    }
}
