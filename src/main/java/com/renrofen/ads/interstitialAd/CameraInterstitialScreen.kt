/*
 * Gives the shared interstitial base the camera placement's settings: ads are off after a purchase
 * or when remote config disables all ads, and reloading is always allowed.
 */
package com.renrofen.ads.interstitialAd

import android.content.Context
import com.core.ads.interstitialAds.BaseInterstitialScreen
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.ads.AdUnit

class CameraInterstitialScreen : BaseInterstitialScreen() {
    override fun checkAdsUnavailable(context: Context): Boolean = {
        AppLocalDatasource.get(context).isPurchased || !AppBlinkConfig.get().isActiveAllAds
    }()

    override fun getScreenName(): String = "Camera_Interstitial"

    /**
     * An empty or whitespace-only configured id falls back to the built-in camera unit.
     */
    override fun getAdmobId(): String = placementModel.idAds.ifBlank { AdUnit.AdMob.Camera_Interstitial }

    override fun allowShowAdmob(): Boolean = placementModel.isEnable

    override fun allowReloadAds(): Boolean = true
}
