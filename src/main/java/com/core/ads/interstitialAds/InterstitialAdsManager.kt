/*
 * Holds one process-wide registry of interstitial screens keyed by screen name and routes load,
 * show and reload calls to the matching screen. Unknown names are no-ops, except in show, which
 * closes the listener at once so callers can continue.
 */
package com.core.ads.interstitialAds

import android.app.Activity
import android.content.Context
import com.core.ads.interstitialAds.listener.AdShowListener
import com.core.ads.interstitialAds.listener.IInterstitialAdsManger
import kotlin.jvm.JvmStatic

class InterstitialAdsManager private constructor() : IInterstitialAdsManger {
    private var data: MutableMap<String, BaseInterstitialScreen> = mutableMapOf()

    companion object {
        @JvmStatic
        val instance: InterstitialAdsManager
            get() = Holder.instance
    }

    private object Holder {
        val instance = InterstitialAdsManager()
    }

    override fun addInterstitial(screen: BaseInterstitialScreen) {
        // A screen with an existing name replaces the old one without destroying it.
        this.data[screen.getScreenName()] = screen
    }

    override fun load(context: Context, screenName: String) {
        data[screenName]?.load(context)
    }

    override fun show(activity: Activity, screenName: String, listener: AdShowListener) {
        data[screenName]?.show(activity, listener) ?: listener.onAdClose()
    }

    override fun destroy() {
        data.forEach {
            it.value.destroy()
        }
        // After clearing, screens must be added again before any name resolves.
        data.clear()
    }

    fun isAdLoaded(screenName: String): Boolean {
        return data[screenName]?.isAdsLoaded ?: false
    }

    fun displayCount(screenName: String): Int {
        return data[screenName]?.displayCount() ?: 0
    }

    fun reloadAds(context: Context, screenName: String) = data[screenName]?.reloadAds(context)
}
