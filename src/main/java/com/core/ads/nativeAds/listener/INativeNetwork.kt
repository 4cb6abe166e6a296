/*
 * Describes one ad source bound to a screen, unit id and style: it loads with a Context, renders
 * into a ViewGroup and reports through a replaceable listener.
 */
package com.core.ads.nativeAds.listener

import android.content.Context
import android.view.ViewGroup

interface INativeNetwork {

    var screenName: String
    var unitId: String
    var adStyle: Int
    var connectListener: INativeNetworkListener?

    fun load(context: Context)
    fun show(viewGroup: ViewGroup, isShowMediaView: Boolean)
    fun showPlaceHolder(viewGroup: ViewGroup, isShowMediaView: Boolean)
    fun destroy()

    fun isLoaded(): Boolean
    fun isLoading(): Boolean
}
