/*
 * Provides a banner ad view reported as Notify_Banner that hands BaseBannerAdManagerView its unit
 * id, screen name and opt-out rule.
 */
package com.renrofen.ads.banner

import android.content.Context
import android.util.AttributeSet
import com.core.ads.bannerAds.BaseBannerAdManagerView
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.ads.AdUnit

class MessageBannerAdView(context: Context, attributeSet: AttributeSet) : BaseBannerAdManagerView(context, attributeSet) {

    /**
     * A blank idAds falls back to AdUnit.AdMob.Notify_Banner, the same name that getScreenName
     * returns.
     */
    override fun getAdmobUnitId(): String {
        return placementModel.idAds.ifBlank {
            AdUnit.AdMob.Notify_Banner
        }
    }

    override fun getScreenName(): String {
        return "Notify_Banner"
    }

    /**
     * Returns true after a purchase or while isActiveAllAds is off, and either condition alone is
     * enough.
     */
    override fun checkAdsUnavailable(): Boolean {
        return AppLocalDatasource.get(context).isPurchased || !AppBlinkConfig.get().isActiveAllAds
    }

}
