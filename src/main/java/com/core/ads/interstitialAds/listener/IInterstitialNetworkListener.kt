/*
 * Receives an interstitial network's load, error, close and click events.
 */
package com.core.ads.interstitialAds.listener

interface IInterstitialNetworkListener {
    fun onAdLoaded()
    fun onAdError(message: String?)
    fun onAdClose()
    fun onAdClicked()
}
