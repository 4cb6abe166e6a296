/*
 * Previews one photo, given by link, with a native ad and a premium upsell entry. openImage logs
 * an event and starts the screen with the link as an extra. onCreate wires the clicks, finishes on
 * an empty link, then starts ad loading and loads the image with Glide. Both the close button and
 * back press go through onClose, which hands finish to the interstitial's show as its callback.
 */
package com.lanredor.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.app.billing.view.AppBillingActivity
import com.lanredor.app.R
import com.lanredor.app.databinding.ActivityPreviewImageBinding
import com.bumptech.glide.Glide
import com.core.ads.interstitialAds.InterstitialAdsManager
import com.core.ads.nativeAds.NativeAdsManager
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback
import com.bratavel.app.user_event.FirebaseEvent
import com.bratavel.app.util.AppLocalDatasource
import com.renrofen.BaseActivityViewBinding
import com.renrofen.helper.OnceClick

class PreviewImageActivity : BaseActivityViewBinding<ActivityPreviewImageBinding>() {

    /**
     * Read from the intent on every access. A missing extra becomes an empty string, which
     * onCreate treats as invalid.
     */
    private val photoLink: String
        get() = intent.getStringExtra(EXTRA_PHOTO_LINK) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivClose.setOnClickListener(object : OnceClick() {
            override fun onSingleClick(v: View) {
                onClose()
            }
        })
        binding.llPreium.setOnClickListener(object : OnceClick() {
            override fun onSingleClick(v: View) {
                AppBillingActivity.open(this@PreviewImageActivity)
            }
        })
        if (photoLink.isEmpty()){
            finish()
            return
        }
        // Any exception thrown by these ad calls is discarded, so the toast and image load below
        // still run.
        runCatching {
            NativeAdsManager.showPlaceHolder("Result_Native",binding.viewNativeAd)
            // The callback is registered before load, so the load result can replace the
            // placeholder with the ad or, on failure, with the default in-app purchase banner.
            NativeAdsManager.registerCallback("Result_Native" , object : INativeAdsMangerCallback{
                override fun onAdLoaded() {
                    NativeAdsManager.show("Result_Native", binding.viewNativeAd)
                }

                override fun onAdLoadedFailed() {
                    NativeAdsManager.showDefaultIAPBanner(binding.viewNativeAd)
                }
            })
            NativeAdsManager.load(this, "Result_Native")
        }

        Toast.makeText(this, R.string.beauty_main_scale_tip, Toast.LENGTH_LONG).show()
        Glide.with(binding.root).load(photoLink).into(binding.ivPhoto)
    }

    override fun onResume() {
        super.onResume()
        // Checked in onResume rather than onCreate, so the premium entry hides after a purchase
        // made in the billing screen once the user returns here.
        binding.llPreium.setVisibility(if (AppLocalDatasource.get(this).isPurchased) View.GONE else View.VISIBLE)
    }

    override fun onBackPressed() {
        onClose()
    }

    fun onClose() {
        InterstitialAdsManager.instance.show(this, "Makeup_Interstitial") { finish() }
    }

    companion object {
        private const val EXTRA_PHOTO_LINK = "EXTRA_PHOTO_LINK"
        @JvmStatic
        fun openImage(context: Context, link: String) {
            FirebaseEvent.get().log("open_preview_photo")
            context.startActivity(Intent(context, PreviewImageActivity::class.java).putExtra(EXTRA_PHOTO_LINK, link))
        }
    }

    override fun bindingLayout(): Int {
        return R.layout.activity_preview_image
    }
}
