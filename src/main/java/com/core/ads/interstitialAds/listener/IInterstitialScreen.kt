/*
 * Declares a screen contract that supplies its name and AdMob id, decides whether ads may show or
 * reload, and loads, shows and destroys.
 */
package com.core.ads.interstitialAds.listener

import android.app.Activity
import android.content.Context

interface IInterstitialScreen {
    fun getScreenName(): String
    fun getAdmobId(): String

    fun allowShowAdmob(): Boolean
    fun allowReloadAds(): Boolean

    fun checkAdsUnavailable(context: Context): Boolean

    fun load(context: Context)
    fun show(activity: Activity, listener: AdShowListener)

    fun destroy()
}
