package com.core.ads.interstitialAds.listener

import android.app.Activity
import android.content.Context

interface IInterstitialScreen {
    val screenName: String
    val admobId: String?

    fun allowShowAdmob(): Boolean
    fun allowReloadAds(): Boolean

    /**
     * Only show needs an Activity; the other calls accept a null context.
     */
    fun checkAdsUnavailable(context: Context?): Boolean

    fun load(context: Context?)
    fun show(activity: Activity, listener: AdShowListener?)

    fun destroy()
}
