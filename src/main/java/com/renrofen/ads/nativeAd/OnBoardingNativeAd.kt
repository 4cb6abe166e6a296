/*
 * Configures the onboarding native ad, which reports itself under the Splash_Native screen name
 * and falls back to the Splash_Native unit when the configured id is blank.
 */
package com.renrofen.ads.nativeAd

import android.content.Context
import com.core.ads.nativeAds.BaseNativeScreen
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.ads.AdUnit

class OnBoardingNativeAd : BaseNativeScreen() {
    override fun checkAdsUnavailable(context: Context): Boolean = {
        AppLocalDatasource.get(context).isPurchased || !AppBlinkConfig.get().isActiveAllAds
    }()

    override fun getScreenName(): String = "Splash_Native"

    override fun getAdmobId(): String =
        placementModel.idAds.ifBlank { AdUnit.AdMob.Splash_Native }

    override fun allowShowAdmob(): Boolean = placementModel.isEnable

    /**
     * Unlike the language ad, which shares style 2, this one allows reloading.
     */
    override fun allowReloadAds(): Boolean = true

    override fun getAdStyle(): Int = 2

    override fun isShowMediaView(): Boolean = true
}
