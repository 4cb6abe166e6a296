/*
 * Describes one ad placement: its name, unit id, style and media-view flag, gates on showing,
 * reloading and availability, and its load, show and destroy steps.
 */
package com.core.ads.nativeAds.listener

import android.content.Context
import android.view.ViewGroup

interface INativeScreen {
    fun show(viewGroup: ViewGroup)
    fun showPlaceHolder(viewGroup: ViewGroup)
    fun destroy()
    fun getScreenName(): String
    fun getAdmobId(): String
    fun allowShowAdmob(): Boolean
    fun getAdStyle(): Int
    fun isShowMediaView(): Boolean
    fun load(context: Context)
    fun isAdLoaded(): Boolean
    fun allowReloadAds(): Boolean
    fun checkAdsUnavailable(context: Context): Boolean
}
