/*
 * Runs the onboarding flow: the activity watches an integer step from OnboardingViewModel and
 * swaps in one of three onboarding pages, then moves to MainActivity once the step passes 2. The
 * pages share this view model and advance the step themselves. openActivity reads a stored flag to
 * decide whether a launching activity opens onboarding or goes straight to MainActivity.
 */
package com.renrofen.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import com.lanredor.app.R
import com.lanredor.app.databinding.ActivityOnboardingBinding
import com.core.ads.nativeAds.NativeAdsManager
import com.bratavel.app.config.AppBlinkLocalDatasource
import com.renrofen.BaseActivityViewBinding
import com.renrofen.MainActivity
import com.app.launchAndRepeatStarted

class OnBoardingActivity : BaseActivityViewBinding<ActivityOnboardingBinding>() {

    private val historyViewModel: OnboardingViewModel by viewModels()

    override fun bindingLayout(): Int {
        return R.layout.activity_onboarding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading the Splash_Native ad early so the first onboarding page, which shows the
        // same placement, can display it.
        NativeAdsManager.load(this, "Splash_Native")
        // Clearing the flag as soon as onboarding opens means later openActivity calls go straight
        // to MainActivity, even if the user leaves before finishing.
        AppBlinkLocalDatasource.getInstance().putBoolean(KEY_OPEN_ONBOARDING, false)

        launchAndRepeatStarted({
            historyViewModel.uiState.collect(::updateView)
        })
    }

    private fun updateView(state: Int) {
        // Steps 0, 1 and 2 map to the three pages, 3 or more ends onboarding, and a negative value
        // falls through to the first page.
        if (state > 2) {
            openMain()
            return
        }
        val fragment = when (state) {
            1 -> OnboardingFragment2()
            2 -> OnboardingFragment3()
            else -> OnboardingFragment1()
        }
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            setCustomAnimations(
                R.anim.slide_right_in,
                R.anim.slide_left_out,
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
            replace(R.id.flContent, fragment)
        }
    }

    private fun openMain() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    companion object {
        const val KEY_OPEN_ONBOARDING = "blink_first_open_onboarding"

        @JvmStatic
        fun openActivity(activity: Activity) {
            // The default of true sends an install with no stored flag to onboarding.
            if (AppBlinkLocalDatasource.getInstance().getBoolean(KEY_OPEN_ONBOARDING, true)) {
                activity.startActivity(Intent(activity, OnBoardingActivity::class.java))
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }
}
