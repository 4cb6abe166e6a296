/*
 * Supplies the placement-config key and AdMob unit id for a banner.
 */
package com.core.ads.bannerAds

interface IConfigBannerAd {
    fun getScreenName(): String
    fun getAdmobUnitId(): String
}
