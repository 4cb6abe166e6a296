/*
 * Loads one AdMob interstitial for a unit id and retries failed loads on a main-thread coroutine
 * scope. After the last allowed retry fails, it reports the error to the listener. When a load
 * succeeds, a shared full-screen callback is attached to the ad. That callback counts displays,
 * reports to tracking and sets OpenAdHelper's disableByOtherAds flag while the ad is on screen.
 * When the ad is dismissed or fails to show, the callback clears the ad and the loaded flag, so
 * the next load call requests a new one. destroy cancels any pending retry.
 */
package com.core.ads.interstitialAds.network

import android.app.Activity
import android.content.Context
import android.util.Log

import com.core.ads.interstitialAds.listener.IInterstitialNetwork
import com.core.ads.interstitialAds.listener.IInterstitialNetworkListener
import com.core.ads.tracking.AdsTrackingCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.bratavel.app.user_event.FirebaseEvent
import com.renrofen.ads.OpenAdHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Retries after failures: retryCount goes 0→1→2→3 on the first three failures, each scheduling a
 * reload, and the fourth failure, at 3, calls onAdError, so four requests run in all.
 */
private const val MAX_RETRY_COUNT = 3
/**
 * Wait in milliseconds, 16 seconds, between a failed load and its retry.
 */
private const val RETRY_RELOAD_INTERVAL = 16000L

class InterstitialAdmobNetwork(
    override var screenName: String,
    override var unitId: String,
    override var listener: IInterstitialNetworkListener?,
    private val trackingCallback: AdsTrackingCallback
) : IInterstitialNetwork {
    /**
     * Incremented each time the ad reaches full screen; nothing here resets it.
     */
    override var displayCount = 0
    private var adMobInterstitial: InterstitialAd? = null
    private var _isLoading = false
    private var _isLoaded = false
    /**
     * Counts consecutive failed loads; a successful load resets it, so later failures get the full
     * retry budget again.
     */
    private var retryCount = 0

    /**
     * Retries are launched here on the main dispatcher; destroy cancels this scope, which drops
     * any retry still in its delay.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun load(context: Context) {
        Log.d("BLINK_ADS", "load for screen: $screenName")
        // Once an ad is held, repeat load calls do nothing until dismissal or a show failure
        // clears the flag.
        if (isLoaded) {
            Log.d("BLINK_ADS", "no need to load again loaded previous")
            return
        }
        _isLoading = true
        // Tracking records every request, including each retry.
        trackingCallback.onRequest()
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            unitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("BLINK_ADS", "onAdLoaded: $screenName")
                    adMobInterstitial = interstitialAd
                    // The callback is attached before the listener hears of the load, so show
                    // events from the ad always reach this object.
                    interstitialAd.fullScreenContentCallback = fullScreenContentCallback
                    listener?.onAdLoaded()
                    _isLoading = false
                    _isLoaded = true
                    retryCount = 0
                    trackingCallback.onRequestSuccess()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("BLINK_ADS", "onAdFailedToLoad: $screenName")
                    adMobInterstitial = null
                    _isLoading = false
                    val error = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.domain, loadAdError.code, loadAdError.message
                    )
                    // Every failed attempt, whether retried or not, is reported to tracking
                    // through onShowFail.
                    trackingCallback.onShowFail()
                    if (retryCount >= MAX_RETRY_COUNT) {
                        // The listener hears of a load failure only here, after the retries are
                        // used up; earlier failures are silent.
                        listener?.onAdError(error)
                        return
                    }
                    // Retry loading after a delay until the retry limit is reached
                    retryCount++
                    scope.launch {
                        delay(RETRY_RELOAD_INTERVAL)
                        // Calls load again with the same context; isLoaded is still false, so a
                        // new request is sent.
                        this@InterstitialAdmobNetwork.load(context)
                    }
                }
            })
    }

    override val isLoading: Boolean
        get() = _isLoading

    override val isLoaded: Boolean
        get() = _isLoaded

    override fun show(activity: Activity) {
        // Does nothing when no ad is held, and then no listener event follows.
        adMobInterstitial?.show(activity)
    }

    override fun destroy() {
        scope.cancel()
        adMobInterstitial = null
    }

    private val fullScreenContentCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                displayCount++
                trackingCallback.onShow()

                // Stays true while this interstitial is on screen; both dismissal and show failure
                // reset it.
                OpenAdHelper.INSTANCE.disableByOtherAds = true
            }

            override fun onAdDismissedFullScreenContent() {
                OpenAdHelper.INSTANCE.disableByOtherAds = false
                // An AdMob interstitial shows only once, so the ad and the loaded flag are cleared
                // to let the next load fetch a fresh one.
                adMobInterstitial = null
                _isLoaded = false
                listener?.onAdClose()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                OpenAdHelper.INSTANCE.disableByOtherAds = false
                adMobInterstitial = null
                _isLoaded = false
                // A show failure reaches the listener on the same onAdError path as a final load
                // failure.
                listener?.onAdError(adError.message)
            }

            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                // Logs an impression event tagged with this screen name.
                FirebaseEvent.get().log("paid_ad_impression_value", screenName)
            }
        }
}
