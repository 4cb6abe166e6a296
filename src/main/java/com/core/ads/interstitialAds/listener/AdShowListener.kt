package com.core.ads.interstitialAds.listener

/**
 * Told when the screen's interstitial is over: closed, or not shown at all, so the caller goes on.
 */
fun interface AdShowListener {
    fun onAdClose()
}
