/*
 * Loads one AdMob native ad for a screen and renders it, or a loading placeholder, into a given
 * container. load builds an AdLoader whose native-ad callback stores the ad, while its AdListener
 * forwards success, clicks and the final error to connectListener and schedules retries on a
 * main-thread coroutine scope. show fills an inflated NativeAdView from the stored ad and does
 * nothing until load has produced one. destroy cancels pending retries and releases the ad so that
 * load may fetch another.
 */
package com.core.ads.nativeAds.network

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanredor.app.R
import com.core.ads.nativeAds.listener.INativeNetwork
import com.core.ads.nativeAds.listener.INativeNetworkListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.bratavel.app.user_event.FirebaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base wait before a retry, in milliseconds; the delay is this value times the failure count.
 */
private const val RETRY_INTERVAL: Long = 5000L
/**
 * Failure count at which retrying stops; with 2, a failed request is retried once, and a second
 * failure reports the error.
 */
private const val MAX_RETRY = 2

class NativeAdmobNetwork(
    override var screenName: String,
    override var unitId: String,
    override var adStyle: Int,
    override var connectListener: INativeNetworkListener?
) : INativeNetwork {

    /**
     * The ad held for showing; while non-null it counts as loaded and turns further load calls
     * into no-ops.
     */
    private var _nativeAd: NativeAd? = null
    private var _isLoading = false
    /**
     * Failed attempts since the last success; only onAdLoaded resets it to zero.
     */
    private var _retryCount = 0
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and destroy cancels only
     * children, so the scope can still be used for later retries.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun load(context: Context) {

        // A request in flight or an ad already held both make a repeat call do nothing.
        if (_isLoading) return
        if (_nativeAd != null) return

        _isLoading = true

        val builder = AdLoader.Builder(context, unitId)
        builder
            .forNativeAd {
                _nativeAd = it
                _isLoading = false
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)

                    _retryCount++

                    _nativeAd = null
                    // Clearing the flag lets the retried load get past its own in-flight guard.
                    _isLoading = false

                    Log.d("BLINK_ADS", "onAdFailedToLoad $screenName -> retry($_retryCount)")

                    // As the count resets only on success, once it reaches the limit any later
                    // failed load reports the error at once without retrying.
                    if (_retryCount >= MAX_RETRY) {
                        connectListener?.onAdError(error.message)
                        return
                    }

                    // Retry after a delay that grows with the number of failed attempts
                    scope.launch {
                        // After the first failure the count is 1, so this waits 5000 ms and then
                        // loads again with the same context.
                        delay(RETRY_INTERVAL * _retryCount)
                        load(context)
                    }
                }

                override fun onAdClicked() {
                    super.onAdClicked()

                    connectListener?.onAdClicked()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()

                    connectListener?.onAdLoaded()
                    _retryCount = 0
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    FirebaseEvent.get().log("paid_ad_impression_value", screenName)
                }
            })

        val adOptions =
            NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build();
        // Each load sends a fresh default AdRequest, with the AdChoices icon placed in the
        // top-right corner.
        builder.withNativeAdOptions(adOptions).build().loadAd(AdRequest.Builder().build())
    }

    @SuppressLint("InflateParams")
    override fun showPlaceHolder(viewGroup: ViewGroup, isShowMediaView: Boolean) {
        try {
            // adStyle 1 picks the first layout and any other value the second; the view is
            // inflated without a parent, so its size comes from the params given to addView.
            val holderLayout = LayoutInflater.from(viewGroup.context).inflate(
                if (adStyle == 1) R.layout.def_native_admob_loading_layout else R.layout.def_native_admob_loading_layout_2,
                null, false
            )
            viewGroup.visibility = View.VISIBLE
            viewGroup.removeAllViews()

            val layoutMediaView = holderLayout.findViewById<View>(R.id.layout_media_view)
            if (isShowMediaView) {
                layoutMediaView.visibility = View.VISIBLE
            } else {
                layoutMediaView.visibility = View.GONE
            }
            viewGroup.addView(holderLayout, ViewGroup.LayoutParams(-1, -2))
        } catch (e: Exception) {
            // Any failure, such as a layout lacking the expected id, is printed and swallowed, so
            // the caller gets no signal.
            e.printStackTrace()
        }
    }

    @SuppressLint("InflateParams")
    override fun show(viewGroup: ViewGroup, isShowMediaView: Boolean) {

        // With no ad yet, the container is left untouched, so an earlier placeholder stays
        // visible.
        if (_nativeAd == null) return

        try {

            viewGroup.visibility = View.VISIBLE
            viewGroup.removeAllViews()
            val adLayout = LayoutInflater.from(viewGroup.context)
                .inflate(
                    if (adStyle == 1) R.layout.def_native_admob_layout else R.layout.def_native_admob_layout_2,
                    null,
                    false
                )

            val nativeAdView = adLayout.findViewById<NativeAdView>(R.id.native_ad_view)

            // Set other ad assets.
            nativeAdView.headlineView = nativeAdView.findViewById(R.id.ad_headline)
            nativeAdView.bodyView = nativeAdView.findViewById(R.id.ad_body)
            nativeAdView.callToActionView = nativeAdView.findViewById(R.id.ad_call_to_action)
            nativeAdView.iconView = nativeAdView.findViewById(R.id.ad_app_icon)

            (nativeAdView.headlineView as TextView).text = _nativeAd!!.headline

            // The media view is registered with the ad only when it is shown; when hidden, the ad
            // view gets no media view.
            val adMedia = nativeAdView.findViewById<MediaView>(R.id.ad_media)
            if (isShowMediaView) {
                adMedia.visibility = View.VISIBLE
                nativeAdView.mediaView = adMedia

                val mediaContent = _nativeAd!!.mediaContent
                if (mediaContent != null && nativeAdView.mediaView != null) {
                    nativeAdView.mediaView!!.setMediaContent(mediaContent)
                }
            } else {
                adMedia.visibility = View.GONE
            }

            // Missing body or call-to-action text is hidden with INVISIBLE and keeps its space,
            // while a missing icon uses GONE and collapses.
            if (_nativeAd!!.body == null) {
                nativeAdView.bodyView!!.visibility = View.INVISIBLE
            } else {
                nativeAdView.bodyView!!.visibility = View.VISIBLE
                (nativeAdView.bodyView as TextView).text = _nativeAd!!.body
            }

            if (_nativeAd!!.callToAction == null) {
                nativeAdView.callToActionView!!.visibility = View.INVISIBLE
            } else {
                nativeAdView.callToActionView!!.visibility = View.VISIBLE
                (nativeAdView.callToActionView as TextView).text = _nativeAd!!.callToAction
            }

            if (_nativeAd!!.icon == null) {
                nativeAdView.iconView!!.visibility = View.GONE
            } else {
                (nativeAdView.iconView as ImageView).setImageDrawable(_nativeAd!!.icon!!.drawable)
                nativeAdView.iconView!!.visibility = View.VISIBLE
            }

            // setNativeAd comes after every asset view is assigned, so all of them are registered
            // with this ad.
            nativeAdView.setNativeAd(_nativeAd!!)
            viewGroup.addView(adLayout, ViewGroup.LayoutParams(-1, -2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Showing does not consume the ad, so it stays loaded and can be shown again until destroy.
     */
    override fun isLoaded() = _nativeAd != null

    override fun isLoading() = _isLoading

    override fun destroy() {
        // Releases the ad and drops any pending retry; load can then request a new one.
        scope.coroutineContext.cancelChildren()
        _nativeAd?.destroy()
        _nativeAd = null
    }
}
