/*
 * Loads and shows one AdMob interstitial per screen, gated by subclass checks, connectivity,
 * consent and a 60-second cooldown since the last show. The wrapped InterstitialAdmobNetwork is
 * created lazily and forwards only its close event to the listener saved by show. show waits on a
 * main-thread coroutine up to 3 seconds for an in-flight load. It then shows the ad, or opens the
 * billing interstitial and closes the listener when that finishes.
 */
package com.core.ads.interstitialAds

import android.app.Activity
import android.content.Context
import com.app.billing.view.AppBillingActivity
import com.core.GoogleMobileAdsConsentManager
import com.core.ads.interstitialAds.listener.AdShowListener
import com.core.ads.interstitialAds.listener.IInterstitialNetworkListener
import com.core.ads.interstitialAds.listener.IInterstitialScreen
import com.core.ads.interstitialAds.network.InterstitialAdmobNetwork
import com.core.ads.tracking.AdsTrackingCallback
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.config.PlacementModel
import com.bratavel.app.util.AppUtils
import com.renrofen.AppLoadingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseInterstitialScreen : IInterstitialScreen {
    /**
     * Time of the last show in milliseconds; the starting 0 lets the first show pass the cooldown.
     */
    internal var _lastTime: Long = 0
    internal var _listener: AdShowListener? = null
    /**
     * SupervisorJob keeps one failed show from cancelling the scope, and destroy cancels only
     * children, so later shows can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    open val trackingCallback: AdsTrackingCallback = AdsTrackingCallback.DEFAULT

    /**
     * Being lazy, it reads the screen name, unit id and trackingCallback at first use rather than
     * during base construction.
     */
    internal val _admobNetwork: InterstitialAdmobNetwork by lazy {
        InterstitialAdmobNetwork(
            getScreenName(), getAdmobId(),
            object : IInterstitialNetworkListener {
                override fun onAdLoaded() = Unit
                override fun onAdError(message: String?) = Unit

                override fun onAdClicked() = Unit

                override fun onAdClose() {
                    _listener?.onAdClose()
                }
            },
            trackingCallback
        )
    }

    fun displayCount(): Int = _admobNetwork.displayCount
    val isAdsLoaded: Boolean get() = _admobNetwork.isLoaded
    protected val placementModel: PlacementModel
        get() = AppBlinkConfig.get().getPlacementConfig(getScreenName())

    override fun load(context: Context) {
        if (checkAdsUnavailable(context)) return
        if (!AppUtils.isConnected(context)) return

        loadAdDefault(context)
    }

    private fun loadAdDefault(context: Context) {
        if (!allowShowAdmob()) return
        if (_admobNetwork.isLoading) return

        _admobNetwork.load(context)
    }

    override fun show(activity: Activity, listener: AdShowListener) {
        if (!GoogleMobileAdsConsentManager.getInstance(activity).canRequestAds()) {
            listener.onAdClose()
            return
        }
        when {
            checkAdsUnavailable(activity) -> listener.onAdClose()
            !checkInterAdAvailable() -> listener.onAdClose()
            else -> {
                this._listener = listener

                when {
                    !allowShowAdmob() -> listener.onAdClose()
                    else -> {
                        // show never starts a load itself: if no load is in flight, the loop below
                        // exits at once and the billing fallback is taken.
                        scope.launch {
                             AppLoadingHelper.INSTANCE.displayLoading(activity)

                            val startTime = System.currentTimeMillis()
                            val maxWaitTime = 3000L // 3 giây
                            val checkInterval = 500L // 500ms check 1 lần

                            try {
                                // Polls every 500 ms. For example, an ad that finishes loading at
                                // 1.2 s is noticed at the 1.5 s check, and the wait gives up at 3
                                // s.
                                while (System.currentTimeMillis() - startTime < maxWaitTime
                                    && !_admobNetwork.isLoaded && _admobNetwork.isLoading
                                ) {
                                    delay(checkInterval)
                                }
                            } finally {
                                // Also runs when destroy cancels the wait.
                                AppLoadingHelper.INSTANCE.closeLoading()
                            }

                            // If the wait was cancelled, the CancellationException propagates
                            // after the finally block, so neither branch runs and the listener is
                            // not closed here.
                            if (_admobNetwork.isLoaded) {
                                _lastTime = System.currentTimeMillis() // lưu lần show ads gần nhất
                                _admobNetwork.show(activity)
                            } else {
                                this@BaseInterstitialScreen.trackingCallback.onShowFail()
                                AppBillingActivity.openInter(activity) {
                                    listener.onAdClose()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Requests a load only when reloading is allowed, the cooldown has passed, and nothing is
     * loading or loaded; load then rechecks availability and connectivity.
     */
    fun reloadAds(context: Context) {
        if (!allowReloadAds()) return
        when {
            checkAdsUnavailable(context) -> Unit
            checkInterAdAvailable().not() -> Unit
            _admobNetwork.isLoading -> Unit
            isAdsLoaded -> Unit
            _admobNetwork.isLoaded -> Unit
            else -> load(context)
        }
    }

    override fun destroy() {
        scope.coroutineContext.cancelChildren()
        _admobNetwork.destroy()
    }

    open fun checkInterAdAvailable(): Boolean {
        // For example, 45 s after a show the difference is 45000 < 60000, so show closes the
        // listener at once.
        return System.currentTimeMillis() - this._lastTime >= 60 * 1000
    }
}
