/*
 * Shows the third onboarding page: it selects the third tab, fills the shared layout, and on Next
 * shows the interstitial and then increments the activity-scoped page counter. It also fills a
 * native ad slot. Purchased users get the slot hidden. Everyone else gets a placeholder, which a
 * callback later replaces with the loaded ad or with a default purchase banner if loading fails.
 */
package com.renrofen.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.lanredor.app.R
import com.lanredor.app.databinding.FragmentObardingBinding
import com.core.ads.interstitialAds.InterstitialAdsManager
import com.core.ads.nativeAds.NativeAdsManager
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback
import com.core.ads.tracking.AdsTracking
import com.bratavel.app.util.AppLocalDatasource
import kotlinx.coroutines.flow.getAndUpdate

class OnboardingFragment3 : BaseFragment<FragmentObardingBinding>(FragmentObardingBinding::inflate) {

    private val viewModel: OnboardingViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        AdsTracking.logEvent("Onboarding3_Show")

        binding.tab3.isSelected = true
        binding.ivPhoto.setImageResource(R.drawable.ob_bg3)
        binding.ivPhoto2.setImageResource(R.drawable.ob_banner3)

        binding.tvTitle.setText(R.string.ob_title3)
        binding.tvDesc.setText(R.string.ob_desc3)

        binding.btnNext.setOnClickListener {
            AdsTracking.logEvent("Onboarding3_Next_Click")
            InterstitialAdsManager.instance.show(requireActivity(),
                "Onboard_Interstitial"){
                viewModel.uiState.getAndUpdate { it + 1 }

            }


        }
        initAds()
    }

    private fun initAds() {
        // Returning here means no placeholder is shown and no callback is registered for purchased
        // users.
        if (AppLocalDatasource.get(requireContext()).isPurchased()) {
            binding.nativeAd.visibility = View.GONE
            return
        }
        // The placeholder fills the slot until the load result arrives. The same key is used for
        // the placeholder, the callback and the show call.
        NativeAdsManager.showPlaceHolder("Splash_Native", binding.nativeAd, true)
        NativeAdsManager.registerCallback("Splash_Native", object : INativeAdsMangerCallback {
            override fun onAdLoaded() {
                // Callbacks can fire after this fragment's view is gone, so binding is touched
                // only while isAvailable reports true.
                if (!isAvailable()) {
                    return
                }
                NativeAdsManager.show("Splash_Native", binding.nativeAd, true)
            }

            override fun onAdLoadedFailed() {
                if (!isAvailable()) {
                    return
                }
                // On a failed load the slot shows the default purchase banner instead of staying
                // on the placeholder.
                NativeAdsManager.showDefaultIAPBanner(binding.nativeAd)
            }

        })
    }
}
