/*
 * Lists the analytics event names for the app's screens and splash ad flow, and provides one
 * logger that forwards a name to FirebaseEvent. Each constant's value is identical to its
 * identifier, so the name written in code is exactly the string logged. Callers pass one of these
 * constants to logEvent, which has no state of its own and can be called in any order.
 */
package com.core.ads.tracking

import com.bratavel.app.user_event.FirebaseEvent

/**
 * Because this is a singleton object, the const strings are compile-time constants that both
 * Kotlin and Java can read without an instance.
 */
object AdsTracking {

    /**
     * The Splash events cover the screen showing, the continue tap, and an ad request cycle split
     * into request, show, success and fail.
     */
    const val Splash_Show = "Splash_Show"

    const val Splash_Continue_Click = "Splash_Continue_Click"

    const val Splash_RequestShow = "Splash_RequestShow"

    const val Splash_RequestShow_Show = "Splash_RequestShow_Show"

    const val Splash_RequestShow_Success = "Splash_RequestShow_Success"

    const val Splash_RequestShow_Fail = "Splash_RequestShow_Fail"

    const val Language_Show = "Language_Show"

    const val Language_Continue_Click = "Language_Continue_Click"

    const val Language_ChooseLang_Click = "Language_ChooseLang_Click"

    const val Onboarding1_Show = "Onboarding1_Show"

    const val Onboarding1_Next_Click = "Onboarding1_Next_Click"

    const val Onboarding2_Show = "Onboarding2_Show"

    const val Onboarding2_Next_Click = "Onboarding2_Next_Click"

    const val Onboarding3_Show = "Onboarding3_Show"

    const val Onboarding3_Next_Click = "Onboarding3_Next_Click"

    const val Permission_Show = "Permission_Show"

    const val Permission_Allow_Click = "Permission_Allow_Click"

    const val Permission_Allow_Success = "Permission_Allow_Success"

    const val Permission_Allow_Fail = "Permission_Allow_Fail"

    const val Home_Show = "Home_Show"

    const val Home_StudioItem_Click = "Home_StudioItem_Click"

    const val Home_Camera_Click = "Home_Camera_Click"

    const val Home_Collage_Click = "Home_Collage_Click"

    const val Home_TryNow_Click = "Home_TryNow_Click"

    const val Home_CoolFeatures_Parameter = "Home_CoolFeatures_Parameter"

    const val Home_CoolFeatures_Swip = "Home_CoolFeatures_Swip"

    const val Home_Filter_Parameter = "Home_Filter_Parameter"

    const val Home_EditNow_Click = "Home_EditNow_Click"

    const val Home_Studio_ViewAll = "Home_Studio_ViewAll"

    const val Home_Vip_Click = "Home_Vip_Click"

    const val Home_Setting_Click = "Home_Setting_Click"

    const val Home_Language_Click = "Home_Language_Click"

    const val Home_Noti_Click = "Home_Noti_Click"

    const val Home_EditPhoto_Click = "Home_EditPhoto_Click"

    const val Camera_Show = "Camera_Show"

    const val Collage_Show = "Collage_Show"

    const val Edit_Show = "Edit_Show"

    /**
     * These are connectivity events for the splash screen, declared after the per-screen groups
     * instead of beside the other Splash names.
     */
    const val Splash_Internet_Off = "Splash_Internet_Off"

    const val Splash_Internet_On = "Splash_Internet_On"

    @JvmStatic
    fun logEvent(event: String) {
        FirebaseEvent.get().log(event)
    }
}
