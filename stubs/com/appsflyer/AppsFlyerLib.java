// Stand-in for the AppsFlyer attribution SDK as this app calls it: its calls carry the shrunk names
// (a, b) of the copy the app was built with, which no published version of the SDK has. Keeps the
// settings it is given and sends nothing.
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
    public void b(boolean collect) {
        collectImei = collect;
    }

    /** Whether the Android id is collected. */
    public void a(boolean collect) {
        collectAndroidId = collect;
    }

    /** The user's country (ISO 3166 alpha-3). */
    public void a(String country) {
        countryCode = country;
    }

    /** Starts the session of the app: nothing is sent. */
    public void a(Application application) {
        started = devKey != null;
    }
}
