/*
 * Configures the home native ad for the shared native base: no ads after a purchase or when all
 * ads are remotely disabled, reloading allowed, and the media view shown.
 */
package com.renrofen.ads.nativeAd

import android.content.Context
import com.core.ads.nativeAds.BaseNativeScreen
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.ads.AdUnit

class HomeNativeAd : BaseNativeScreen() {
    override fun checkAdsUnavailable(context: Context): Boolean = {
        AppLocalDatasource.get(context).isPurchased || !AppBlinkConfig.get().isActiveAllAds
    }()

    override fun getScreenName(): String = "Home_Native"

    /**
     * A blank configured id falls back to the built-in home native unit.
     */
    override fun getAdmobId(): String = placementModel.idAds.ifBlank { AdUnit.AdMob.Home_Native }

    override fun allowShowAdmob(): Boolean = placementModel.isEnable

    override fun allowReloadAds(): Boolean = true

    override fun isShowMediaView(): Boolean = true
}
