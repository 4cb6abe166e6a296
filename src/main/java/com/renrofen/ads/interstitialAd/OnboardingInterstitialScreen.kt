/*
 * Configures the onboarding interstitial so that after an ad is displayed, the next request is
 * skipped. Its tracking callback logs the same event names as the splash interstitial. Its onShow
 * clears a flag, and the next show call consumes that flag by reporting the ad closed at once
 * instead of displaying one. For example: show reaches the base, an ad appears, the next show is
 * skipped, and the one after reaches the base again.
 */
package com.renrofen.ads.interstitialAd

import android.app.Activity
import android.content.Context
import com.core.ads.interstitialAds.BaseInterstitialScreen
import com.core.ads.interstitialAds.listener.AdShowListener
import com.core.ads.tracking.AdsTracking
import com.core.ads.tracking.AdsTrackingCallback
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.ads.AdUnit

class OnboardingInterstitialScreen : BaseInterstitialScreen() {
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
            // Arms the one-time skip that show checks on its next call.
            _canDisplayAds = false
        }
    }

    /**
     * Starts true so the first show call goes through to the base class.
     */
    private var _canDisplayAds: Boolean = true

    override fun checkAdsUnavailable(context: Context): Boolean = {
        AppLocalDatasource.get(context).isPurchased || !AppBlinkConfig.get().isActiveAllAds
    }()

    override fun getScreenName(): String = "Onboard_Interstitial"

    override fun getAdmobId(): String = placementModel.idAds.ifBlank { AdUnit.AdMob.Onboard_Interstitial }

    override fun allowShowAdmob(): Boolean = placementModel.isEnable

    override fun show(activity: Activity, listener: AdShowListener) {
        // After an ad has been shown, skip the next request once and just report it closed
        if (!_canDisplayAds) {
            _canDisplayAds = true
            listener.onAdClose()
            return
        }
        super.show(activity, listener)
    }

    override fun allowReloadAds(): Boolean = true

    /**
     * Returns true unconditionally, overriding the base check for this placement.
     */
    override fun checkInterAdAvailable(): Boolean = true
}
