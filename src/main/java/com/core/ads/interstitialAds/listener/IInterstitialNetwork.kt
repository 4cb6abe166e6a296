/*
 * Declares one ad unit's contract: load and show state flags, a display counter and the listener
 * that receives ad events.
 */
package com.core.ads.interstitialAds.listener

import android.app.Activity
import android.content.Context

interface IInterstitialNetwork {
    var unitId: String
    var screenName: String
    var displayCount: Int
    var listener: IInterstitialNetworkListener?
    val isLoading: Boolean
    val isLoaded: Boolean
    fun load(context: Context)
    fun show(activity: Activity)
    fun destroy()
}
