package com.renrofen.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the Google Mobile Ads SDK once, at application start.
 */
public final class AppAds {
    private AppAds() {
    }

    public static void init(Context context) {
        MobileAds.initialize(context);
    }
}
