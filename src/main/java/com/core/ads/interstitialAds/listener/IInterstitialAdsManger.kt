/*
 * Declares a manager contract that registers interstitial screens, then loads and shows their ads
 * by screen name and releases them.
 */
package com.core.ads.interstitialAds.listener

import android.app.Activity
import android.content.Context

import com.core.ads.interstitialAds.BaseInterstitialScreen

interface IInterstitialAdsManger {
    fun addInterstitial(screen: BaseInterstitialScreen)
    fun load(context: Context, screenName: String)
    fun show(activity: Activity, screenName: String, listener: AdShowListener)
    fun destroy()
}
