/*
 * Shows an adaptive AdMob banner in a LinearLayout when the view is attached, and falls back to a
 * tappable in-app-purchase image when that load fails. Attaching first runs gate checks: subclass
 * availability, unit id, placement config and consent. A successful first load schedules one
 * replacement banner 30 seconds later on a main-thread Handler. Detaching drops the pending
 * reload, and each content swap destroys old AdViews before removing them.
 */
package com.core.ads.bannerAds

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.app.billing.view.AppBillingActivity
import com.app.onClick
import com.app.sale.SaleManager
import com.app.sale.SaleType
import com.lanredor.app.R
import com.core.GoogleMobileAdsConsentManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.bratavel.app.config.AppBlinkConfig
import com.bratavel.app.config.PlacementModel
import com.bratavel.app.user_event.FirebaseEvent

abstract class BaseBannerAdManagerView : LinearLayout, IConfigBannerAd, IBannerAdStrategy {
    /**
     * Bound to the main looper so the delayed reload runs on the UI thread and can be cancelled as
     * a group on detach.
     */
    private val appHandler = Handler(Looper.getMainLooper())
    /**
     * Counts reloads that actually ran and is never reset, so it caps reloads over the whole life
     * of this view instance.
     */
    private var reloadNumber: Int = 0

    protected val placementModel: PlacementModel
        get() = AppBlinkConfig.get().getPlacementConfig(getScreenName())

    companion object {
        private const val TAG = "BaseBannerAdView"
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Returns at the first failed gate and leaves current children untouched, so a new banner is
     * requested only when all four pass.
     */
    private fun initView() {
        if (checkAdsUnavailable()) return
        if (getAdmobUnitId().isEmpty()) return
        if (!placementModel.isEnable) return
        if (!GoogleMobileAdsConsentManager.getInstance(context).canRequestAds()) return

        loadAdmobBanner()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.initView()
    }

    private fun loadAdmobBanner() {
        Log.d(TAG, "loadAdmobBanner: load banner")
        val adSize = getAdSize()
        val adView = AdView(this.context)
        adView.setAdSize(adSize)
        adView.setAdUnitId(this.getAdmobUnitId())

        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // runCatching swallows errors from changing visibility or scheduling the reload,
                // so this callback cannot crash the app.
                runCatching {
                    this@BaseBannerAdManagerView.visibility= VISIBLE
                    this@BaseBannerAdManagerView.reloadAds()
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // Show IAP banner when Google Mobile Ads failed to load
                runCatching {
                    this@BaseBannerAdManagerView.showDefaultIAPBanner(this@BaseBannerAdManagerView)
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
                FirebaseEvent.get().log("paid_ad_impression_value", getAdmobUnitId())
            }
        })
        // Any AdView left from an earlier attach is destroyed before removal, so re-attaching does
        // not keep the previous ad alive.
        destroyAdViews(this)
        this.removeAllViews()
        this.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Converts the screen width from pixels to dp for the anchored adaptive size; for example,
     * 1080 px at density 2.75 gives 392 dp. It casts context to Activity, so the view must be
     * inflated with an Activity context.
     */
    private fun getAdSize(): AdSize {
        val display = (context as Activity).windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    private fun reloadAds() {
        // Schedules only while reloadNumber is at most 3, so no more are scheduled once four
        // reloads have fired.
        if (reloadNumber > 3) return
        appHandler.postDelayed({
            val adSize = getAdSize()
            val adView = AdView(context)
            adView.setAdSize(adSize)
            adView.setAdUnitId(getAdmobUnitId())
            adView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The replacement is swapped in only after it loads; if it fails, the current
                    // banner stays and nothing retries.
                    destroyAdViews(this@BaseBannerAdManagerView)
                    this@BaseBannerAdManagerView.removeAllViews()
                    this@BaseBannerAdManagerView.addView(adView)
                }
                override fun onAdImpression() {
                    super.onAdImpression()
                    FirebaseEvent.get().log("paid_ad_impression_value", getAdmobUnitId())
                }
            })
            adView.loadAd(AdRequest.Builder().build())
            // Incremented when the request is sent, not when it succeeds, so failed reloads also
            // count toward the cap.
            reloadNumber++
        }, 30000)
    }

    fun showDefaultIAPBanner(viewGroup: ViewGroup){
        val iapBanner = when (SaleManager.getSaleType()) {
            SaleType.NO_SALE -> R.drawable.banner_ads_iap
            SaleType.SALE30 -> R.drawable.banner_ads_iap30
            SaleType.SALE40 -> R.drawable.banner_ads_iap40
            SaleType.SALE50 -> R.drawable.banner_ads_iap50
        }
        viewGroup.visibility= VISIBLE

        destroyAdViews(viewGroup)
        viewGroup.removeAllViews()
        val adView = LayoutInflater.from(viewGroup.context).inflate(R.layout.app_banner_iap, null, false)
        adView.findViewById<ImageView>(R.id.ivPhoto).apply {
            setImageResource(iapBanner)
            onClick { AppBillingActivity.open(viewGroup.context) }
        }
        viewGroup.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Passing null removes every pending callback, so a reload scheduled under 30 seconds ago
        // never runs after detach.
        appHandler.removeCallbacksAndMessages(null)
        destroyAdViews(this)
    }

    private fun destroyAdViews(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            (group.getChildAt(i) as? AdView)?.destroy()
        }
    }
}
