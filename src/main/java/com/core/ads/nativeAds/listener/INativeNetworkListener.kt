/*
 * Carries load, load-error and click events back from a source.
 */
package com.core.ads.nativeAds.listener

interface INativeNetworkListener {
    fun onAdLoaded()
    fun onAdError(message: String?)
    fun onAdClicked()
}
