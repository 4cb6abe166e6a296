package com.core.ads.bannerAds

/**
 * The banner checks this first on attach, before the unit id, placement and consent checks.
 */
interface IBannerAdStrategy {
    /***
     * Implement this function for make a conditional check to load Ad.
     * If this function return true: ads will not load.
     * If this function return false: ads may load.
     *
     */
    fun checkAdsUnavailable(): Boolean
}
