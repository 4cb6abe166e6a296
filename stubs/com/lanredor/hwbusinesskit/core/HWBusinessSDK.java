// Stand-in for the vendor splash/mixed-ad SDK (an ad service, not available): each ad slot loads an
// ad at once when asked to, and a shown ad is a plain "Ad" placeholder.
package com.lanredor.hwbusinesskit.core;

import com.lanredor.hwbusinesskit.core.ad.MixAd;

import java.util.HashMap;
import java.util.Map;

public class HWBusinessSDK {
    private static final Map<String, MixAd> ads = new HashMap<>();
    private static long lastShowTime;

    /** The ad of the slot with this id. */
    public static synchronized MixAd getMixAd(String adId) {
        MixAd ad = ads.get(adId);
        if (ad == null) {
            ad = new MixAd(adId);
            ads.put(adId, ad);
        }
        return ad;
    }

    public static void setLastShowTime(long time) {
        lastShowTime = time;
    }

    public static long getLastShowTime() {
        return lastShowTime;
    }
}
