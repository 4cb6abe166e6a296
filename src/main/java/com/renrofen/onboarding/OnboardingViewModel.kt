/*
 * Holds the onboarding page counter, starting at zero, that the fragments increment.
 */
package com.renrofen.onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class OnboardingViewModel : ViewModel() {

    val uiState = MutableStateFlow(0)

}
