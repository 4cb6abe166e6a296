/*
 * Shows the first onboarding page and its native ad. The Next button shows an interstitial. In the
 * callback passed to show, it reloads that ad and increments the step in the shared
 * OnboardingViewModel. The hosting activity observes that step and swaps in the next page.
 */
package com.renrofen.onboarding

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.lanredor.app.R
import com.lanredor.app.databinding.FragmentObardingBinding
import com.core.ads.interstitialAds.InterstitialAdsManager
import com.core.ads.nativeAds.NativeAdsManager
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback
import com.core.ads.tracking.AdsTracking
import com.bratavel.app.util.AppLocalDatasource
import kotlinx.coroutines.flow.update

class OnboardingFragment1 : BaseFragment<FragmentObardingBinding>(FragmentObardingBinding::inflate) {
    /**
     * activityViewModels returns the same instance the activity collects from, so changes made
     * here drive the page switch.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        AdsTracking.logEvent("Onboarding1_Show")
        binding.tab1.setSelected(true)
        binding.ivPhoto.setImageResource(R.drawable.ob_bg1)
        binding.ivPhoto2.setImageResource(R.drawable.ob_banner1)
        binding.tvTitle.setText(R.string.ob_title1)
        binding.tvDesc.setText(R.string.ob_desc1)

        binding.btnNext.setOnClickListener {
            AdsTracking.logEvent("Onboarding1_Next_Click")
            InterstitialAdsManager.instance.show(requireActivity(), "Onboard_Interstitial") {
                InterstitialAdsManager.instance.reloadAds(requireActivity(), "Onboard_Interstitial")
                // MutableStateFlow.update applies the increment atomically, moving step 0 to 1
                // here.
                viewModel.uiState.update { it + 1 }
            }
        }
        initAds()
    }

    private fun initAds() {
        // Purchasers get a hidden ad slot, and no ad callback is registered.
        if (AppLocalDatasource.get(requireContext()).isPurchased) {
            binding.nativeAd.isVisible = false
            return
        }

        // The placeholder fills the slot until the callback reports on the Splash_Native ad. On
        // failure, a default purchase banner takes its place.
        NativeAdsManager.showPlaceHolder("Splash_Native", binding.nativeAd, true)
        NativeAdsManager.registerCallback("Splash_Native", object : INativeAdsMangerCallback {
            override fun onAdLoaded() {
                NativeAdsManager.show("Splash_Native", binding.nativeAd, true)
            }

            override fun onAdLoadedFailed() {
                NativeAdsManager.showDefaultIAPBanner(binding.nativeAd)
            }
        })
    }
}
