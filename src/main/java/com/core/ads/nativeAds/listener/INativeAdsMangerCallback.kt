/*
 * Tells a caller whether a native ad load succeeded or failed.
 */
package com.core.ads.nativeAds.listener

interface INativeAdsMangerCallback {
    fun onAdLoaded()
    fun onAdLoadedFailed()
}
