package com.lanredor.makeupbusiness;

import android.app.Activity;

import com.lanredor.hwbusinesskit.core.ad.NativeAd;

/**
 * The old in-house ad slots (startup splash ad, album and save-page ads) are switched off; ads come
 * from the Google Mobile Ads placements instead. Every check here answers "no ad".
 */
public final class NoOpAdHelper {
    private NoOpAdHelper() {
    }

    /** No in-house ad is ever on screen. */
    public static boolean isAdShowing() {
        return false;
    }

    /** The save page never swaps its ad slot for an in-house native ad. */
    public static boolean shouldUseNativeAd() {
        return false;
    }

    /** The native ad of the given slot. */
    public static NativeAd createNativeAd(String adId) {
        return new NativeAd(adId);
    }

    public static void onAdCleared() {
    }

    public static void onActivityResumed(Activity activity) {
    }
}
