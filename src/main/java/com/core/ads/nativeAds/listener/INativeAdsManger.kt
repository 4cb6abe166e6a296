/*
 * Declares the screen-keyed operations for native ads: loading, showing an ad or a placeholder,
 * registering a callback and adding a screen, with overloads that add a media-view flag.
 */
package com.core.ads.nativeAds.listener

import android.content.Context
import android.view.ViewGroup
import com.core.ads.nativeAds.BaseNativeScreen

interface INativeAdsManger {
    fun show(screenName: String, viewGroup: ViewGroup)
    fun show(screenName: String, viewGroup: ViewGroup, showMediaView: Boolean)
    fun showPlaceHolder(screenName: String, viewGroup: ViewGroup)
    fun showPlaceHolder(screenName: String, viewGroup: ViewGroup, showMediaView: Boolean)
    fun registerCallback(screenName: String, callback: INativeAdsMangerCallback)
    fun destroy()
    fun addNativeScreen(nativeScreen: BaseNativeScreen)
    fun load(context: Context, screenName: String)
}
