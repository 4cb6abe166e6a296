/*
 * Shows the second onboarding page in the shared onboarding layout: it logs a show event, selects
 * the second tab, and sets this page's images and texts. Next logs a click and asks the
 * interstitial manager to show an ad, passing a lambda that increments the shared page counter.
 */
package com.renrofen.onboarding

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.lanredor.app.R
import com.lanredor.app.databinding.FragmentObardingBinding
import com.core.ads.interstitialAds.InterstitialAdsManager
import com.core.ads.tracking.AdsTracking
import kotlinx.coroutines.flow.getAndUpdate

class OnboardingFragment2 : BaseFragment<FragmentObardingBinding>(FragmentObardingBinding::inflate) {

    /**
     * activityViewModels gives every fragment of the host activity the same instance, so the
     * counter change is visible to all of them.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()
    override fun initView(savedInstanceState: Bundle?) {
        AdsTracking.logEvent("Onboarding2_Show")

        binding.tab2.isSelected = true
        binding.ivPhoto.setImageResource(R.drawable.ob_bg2)
        binding.ivPhoto3.setImageResource(R.drawable.ob_banner2)

        binding.tvTitle.setText(R.string.ob_title2)
        binding.tvDesc.setText(R.string.ob_desc2)

        binding.btnNext.setOnClickListener {
            AdsTracking.logEvent("Onboarding2_Next_Click")
            InterstitialAdsManager.instance.show(requireActivity(),
                "Onboard_Interstitial"){
                // Atomically adds one, for example 1 becomes 2; the returned old value is
                // discarded.
                viewModel.uiState.getAndUpdate { it + 1 }
            }

        }
        initAds()
    }

    private fun initAds(){
    }

}
