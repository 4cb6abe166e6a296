/*
 * Defines the shared lifecycle of one native-ad screen: it gates ad loading and display on the
 * screen's own availability checks and drives a lazily created NativeAdmobNetwork. A caller
 * normally calls load first, then showPlaceHolder while waiting, then show once the ad is ready.
 * The network reports back through an anonymous listener, which updates isLoadAdsFail and forwards
 * events to the two listener properties. isAdLoaded and isLoadAdsFail() give a consistent view of
 * that state.
 */
package com.core.ads.nativeAds

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.core.GoogleMobileAdsConsentManager
import com.core.ads.nativeAds.listener.INativeNetworkListener
import com.core.ads.nativeAds.listener.INativeScreen
import com.core.ads.nativeAds.network.NativeAdmobNetwork
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.config.PlacementModel
import com.bratavel.app.util.AppUtils
import com.renrofen.CoreApplication

abstract class BaseNativeScreen : INativeScreen {

    /**
     * Set only by a network error and cleared by a successful load, a new load attempt or
     * reloadAds, so it reflects the most recent attempt only.
     */
    internal var isLoadAdsFail = false

    var onAdLoadedListener: (() -> Unit)? = null
    var onAdLoaFailedListener: (() -> Unit)? = null

    /**
     * Created on first access and then reused, so the screen name, ad id and getAdStyle() value
     * are read only once. Calling destroy before any other use still creates the network just to
     * destroy it.
     */
    private val admobNetwork by lazy {
        NativeAdmobNetwork(
            getScreenName(),
            getAdmobId(), getAdStyle(),
            object : INativeNetworkListener {

                override fun onAdLoaded() {
                    // The listener fires before the failure flag is cleared, so a listener that
                    // reads isLoadAdsFail() at that moment still sees the previous value.
                    onAdLoadedListener?.invoke()
                    isLoadAdsFail = false
                    Log.i("BLINK_ADS", "onAdLoaded: ${getScreenName()}")
                }

                override fun onAdError(message: String?) {
                    onAdLoaFailedListener?.invoke()
                    Log.i("BLINK_ADS", "onAdError: ${getScreenName()} error: $message")
                    isLoadAdsFail = true
                }

                override fun onAdClicked() {
                    // After a click, the next ad starts loading only if the subclass allows it, so
                    // the slot can refresh behind the clicked ad.
                    if (allowReloadAds()) {
                        reloadAds()
                    }
                }
            }
        )
    }

    override fun destroy() {
        admobNetwork.destroy()
    }

    override fun load(context: Context) {
        Log.i("BLINK_ADS", "load: ${getScreenName()}")
        // If ads are unavailable or the device is offline, the call returns before the failure
        // flag is cleared, so any earlier failure remains reported.
        if (checkAdsUnavailable(context) || !AppUtils.isConnected(context)) {
            Log.i("BLINK_ADS", "load : checkAdsUnavailable" + getScreenName())
            return
        }

        if (!allowShowAdmob()) {
            return
        }

        // Clearing the flag before the loading check means that a call made during an in-flight
        // request also resets a stale failure.
        isLoadAdsFail = false

        if (admobNetwork.isLoading()) {
            return
        }

        if (admobNetwork.isLoaded()) {
            // If an ad is already loaded, the listener is replayed instead of requesting a new ad,
            // so repeated load calls cost no extra request.
            onAdLoadedListener?.invoke()
            return
        }
        admobNetwork.load(context)
        Log.i("BLINK_ADS", "load ads: ${getScreenName()}")
    }

    /**
     * Set by NativeAdsManager's show calls that pass it; until then the screen's own
     * isShowMediaView() applies.
     */
    var showMediaView: Boolean? = null

    override fun showPlaceHolder(
        viewGroup: ViewGroup
    ) {
        // hide ads when can not request ads
        if (!GoogleMobileAdsConsentManager.getInstance(viewGroup.context).canRequestAds()) {
            viewGroup.visibility = View.GONE
            return
        }

        val context = viewGroup.context
        // When allowShowAdmob() is false, neither branch runs, and the container keeps whatever
        // visibility and content it already had.
        if (checkAdsUnavailable(context)) {
            viewGroup.visibility = View.GONE
            Log.i("BLINK_ADS", "showPlaceHolder gone: ${getScreenName()}")
            return
        }

        if (allowShowAdmob()) {
            admobNetwork.showPlaceHolder(viewGroup, showMediaView ?: isShowMediaView())
            Log.i("BLINK_ADS", "showPlaceHolder show: ${getScreenName()}")
        }
    }

    override fun show(
        viewGroup: ViewGroup
    ) {
        // hide ads when can not request ads
        if (!GoogleMobileAdsConsentManager.getInstance(viewGroup.context).canRequestAds()) {
            viewGroup.visibility = View.GONE
            return
        }

        val context = viewGroup.context
        // Unlike showPlaceHolder, this path returns without hiding the container.
        if (checkAdsUnavailable(context)) {
            Log.i("BLINK_ADS", "show ads: checkAdsUnavailable" + getScreenName())
            return
        }

        if (allowShowAdmob()) {
            if (admobNetwork.isLoaded()) {
                admobNetwork.show(viewGroup, showMediaView ?: isShowMediaView())
                Log.i("BLINK_ADS", "show ads: showed" + getScreenName())
                return
            }
        }

        // The container is hidden whenever no loaded ad was shown, including when allowShowAdmob()
        // is false.
        viewGroup.visibility = View.GONE
    }

    override fun isAdLoaded(): Boolean {
        // The checks run left to right, so admobNetwork is only created when the first two checks
        // pass.
        return !checkAdsUnavailable(CoreApplication.application) &&
            allowShowAdmob() &&
            admobNetwork.isLoaded()
    }

    fun isLoadAdsFail(): Boolean {
        return !checkAdsUnavailable(CoreApplication.application) &&
            allowShowAdmob() &&
            isLoadAdsFail
    }

    internal fun reloadAds() {
        isLoadAdsFail = false
        load(CoreApplication.application)
    }

    val placementModel: PlacementModel
        get() = AppBlinkConfig.get().getPlacementConfig(getScreenName())

    override fun getAdStyle(): Int {
        return 1
    }

}
