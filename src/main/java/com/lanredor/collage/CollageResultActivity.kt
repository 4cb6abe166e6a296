/*
 * Shows a finished collage image from a path passed in the intent, with back and share buttons.
 * Users who have not purchased see a native ad slot and a rate layout, and purchasers see neither.
 * Both the back button and system back go through an interstitial ad, and the real back navigation
 * runs in its callback. Opening the screen also sets a SaleManager flag.
 */
package com.lanredor.collage

import android.net.Uri
import android.os.Bundle
import androidx.core.view.isVisible
import com.app.sale.SaleManager
import com.lanredor.app.R
import com.lanredor.app.databinding.ActivityCollageResultAcitivtyBinding
import com.bumptech.glide.Glide
import com.core.ads.interstitialAds.InterstitialAdsManager
import com.core.ads.nativeAds.NativeAdsManager
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback
import com.bratavel.app.util.AppLocalDatasource
import com.bratavel.app.util.AppUtils
import com.renrofen.BaseActivityViewBinding
import kt.Ext

class CollageResultActivity : BaseActivityViewBinding<ActivityCollageResultAcitivtyBinding>() {

    override fun bindingLayout(): Int {
        return R.layout.activity_collage_result_acitivty
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onResume() {
        super.onResume()
        // This is checked again on every resume, so the rate layout hides once a purchase is
        // recorded.
        binding.layoutRate.isVisible = !AppLocalDatasource.get(this).isPurchased()
    }

    private fun init() {
        SaleManager.displayPopupSaleOnFirstOpen = true

        initAd()
        // onResume runs after onCreate and resets this, so the layout shows at once for
        // non-purchasers.
        binding.layoutRate.isVisible = false

        val photoPath = intent.getStringExtra("CL_EXTRA_RESULT_PATH").orEmpty()
        Glide.with(this).load(photoPath).into(binding.ivPhoto)

        Ext.setSafeClick(binding.btnBack) { onBackPressed() }
        Ext.setSafeClick(binding.btnShare) {
            AppUtils.sendfile(this, Uri.parse(photoPath))
        }
    }

    private fun initAd() {
        val isPurchased = AppLocalDatasource.get(this).isPurchased()
        if (isPurchased) {
            binding.viewNativeAd.isVisible = false
            return
        } else {
            // With no connection the slot is hidden, but the placeholder, callback and load below
            // still run.
            binding.viewNativeAd.isVisible = AppUtils.isConnected(this)

            // Ad failures must not break the result screen
            runCatching {
                NativeAdsManager.showPlaceHolder(
                    "Result_Native", binding.viewNativeAd
                )

                // The callback is registered before load so it receives the result, and a failed
                // load falls back to showDefaultIAPBanner in the same view.
                NativeAdsManager.registerCallback(
                    "Result_Native",
                    object : INativeAdsMangerCallback {

                        override fun onAdLoaded() {
                            NativeAdsManager.show(
                                "Result_Native", binding.viewNativeAd
                            )
                        }

                        override fun onAdLoadedFailed() {
                            NativeAdsManager.showDefaultIAPBanner(
                                binding.viewNativeAd
                            )
                        }
                    })
                NativeAdsManager.load(this, "Result_Native")
            }
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs only inside this callback, so the screen closes after the
        // interstitial step rather than on the press.
        InterstitialAdsManager.instance.show(this, "Collage_Interstitial") {
            super.onBackPressed()
        }
    }
}
