/*
 * Configures the splash interstitial and attaches a tracking callback that logs one analytics
 * event per stage: request, request success, show failure and show. Ads are skipped after a
 * purchase or when remote config turns all ads off. The unit id comes from the placement model
 * unless it is blank.
 */
package com.renrofen.ads.interstitialAd

import android.content.Context
import com.core.ads.interstitialAds.BaseInterstitialScreen
import com.core.ads.tracking.AdsTracking
import com.core.ads.tracking.AdsTrackingCallback
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.ads.AdUnit

class SplashInterstitialScreen : BaseInterstitialScreen() {
    /**
     * The onboarding interstitial logs these same four event names, so the events alone do not
     * tell the two placements apart.
     */
    override val trackingCallback = object : AdsTrackingCallback {
        override fun onRequest() {
            AdsTracking.logEvent("Splash_RequestShow")
        }

        override fun onRequestSuccess() {
            AdsTracking.logEvent("Splash_RequestShow_Success")
        }

        override fun onShowFail() {
            AdsTracking.logEvent("Splash_RequestShow_Fail")
        }

        override fun onShow() {
            AdsTracking.logEvent("Splash_RequestShow_Show")
        }
    }

    override fun checkAdsUnavailable(context: Context): Boolean = {
        AppLocalDatasource.get(context).isPurchased || !AppBlinkConfig.get().isActiveAllAds
    }()

    override fun getScreenName(): String = "Splash_Interstitial"

    override fun getAdmobId(): String = placementModel.idAds.ifBlank { AdUnit.AdMob.Splash_Interstitial }

    override fun allowShowAdmob(): Boolean = placementModel.isEnable

    override fun allowReloadAds(): Boolean = true
}
