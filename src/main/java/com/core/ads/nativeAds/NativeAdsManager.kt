/*
 * Keeps one BaseNativeScreen per screen name and routes load, placeholder, show and callback calls
 * to it by that name. Unknown names are silently ignored. The overloads that take showMediaView
 * store the flag on the screen before delegating, and the flag then stays in effect for later
 * calls that omit it. It also builds a fallback in-app-purchase banner, and destroy tears down
 * every registered screen.
 */
package com.core.ads.nativeAds

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.app.billing.view.AppBillingActivity
import com.app.onClick
import com.app.sale.SaleManager
import com.app.sale.SaleType
import com.lanredor.app.R
import com.core.ads.nativeAds.listener.INativeAdsManger
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback

object NativeAdsManager : INativeAdsManger {
    private val dataNativeScreen = HashMap<String, BaseNativeScreen>()

    override fun addNativeScreen(nativeScreen: BaseNativeScreen) {
        // A screen registered under an existing name replaces the old entry without destroying it.
        dataNativeScreen[nativeScreen.getScreenName()] = nativeScreen
    }

    override fun registerCallback(screenName: String, callback: INativeAdsMangerCallback) {
        // Only one callback per screen is kept, because each registration overwrites both
        // listeners on the screen.
        dataNativeScreen[screenName]?.apply {

            this.onAdLoadedListener = {
                callback.onAdLoaded()
            }

            this.onAdLoaFailedListener = {
                callback.onAdLoadedFailed()
            }

            // The current state is replayed right away, so a callback registered after the load
            // finished still receives the result.
            if (isAdLoaded()) {
                callback.onAdLoaded()
            }

            if (isLoadAdsFail()) {
                callback.onAdLoadedFailed()
            }
        }
    }

    override fun load(context: Context, screenName: String) {
        dataNativeScreen[screenName]?.load(context)
    }

    override fun showPlaceHolder(screenName: String, viewGroup: ViewGroup) {
        dataNativeScreen[screenName]?.showPlaceHolder(viewGroup)
    }

    override fun showPlaceHolder(screenName: String, viewGroup: ViewGroup, showMediaView: Boolean) {
        dataNativeScreen[screenName]?.showMediaView = showMediaView
        dataNativeScreen[screenName]?.showPlaceHolder(viewGroup)
    }

    override fun show(screenName: String, viewGroup: ViewGroup) {
        dataNativeScreen[screenName]?.show(viewGroup)
    }

    override fun show(screenName: String, viewGroup: ViewGroup, showMediaView: Boolean) {
        dataNativeScreen[screenName]?.showMediaView = showMediaView
        dataNativeScreen[screenName]?.show(viewGroup)
    }

    fun isAdLoaded(screenName: String): Boolean {
        return dataNativeScreen[screenName]?.isAdLoaded() == true
    }

    fun showDefaultIAPBanner(viewGroup: ViewGroup) {
        // The when expression covers all four sale types, and each maps to its own banner
        // drawable.
        val bannerImg = when (SaleManager.getSaleType()) {
            SaleType.NO_SALE -> {
                R.drawable.native_ads_iap
            }

            SaleType.SALE30 -> {
                R.drawable.native_ads_iap30
            }

            SaleType.SALE40 -> {
                R.drawable.native_ads_iap40
            }

            SaleType.SALE50 -> {
                R.drawable.native_ads_iap50
            }
        }

        viewGroup.visibility = View.VISIBLE
        // Any previous ad or banner is removed first, so repeated calls leave exactly one banner
        // in the container.
        viewGroup.removeAllViews()
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.app_native_iap, null, false)
        val photo = view.findViewById<ImageView>(R.id.ivPhoto)
        photo.setImageResource(bannerImg)
        photo.onClick {
            AppBillingActivity.open(viewGroup.context)
        }
        viewGroup.addView(
            view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun destroy() {
        dataNativeScreen.keys.forEach {
            dataNativeScreen[it]?.destroy()
        }
        // After clearing, every screen must be added again through addNativeScreen before the
        // manager can route any calls for it.
        dataNativeScreen.clear()
    }

}
