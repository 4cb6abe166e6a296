/*
 * Static helpers that each set an enter and exit animation pair for an activity's pending
 * transition, and do nothing for a null activity.
 */
package com.lanredor.makeupcore.util;

import android.app.Activity;

import com.bratavel.app.BlinkHub;

public class ActivityTransitions {

    public static void clearTransition(Activity activity) {
        if(activity == null) return;
        // Zero for both resources means no animation.
        activity.overridePendingTransition(0, 0);
    }

    public static void finishSlideDown(Activity activity) {
        if(activity == null) return;
        // The first argument is the enter animation and the second the exit animation. The call
        // affects only the transition just started or finished, so it must follow startActivity or
        // finish.
        activity.overridePendingTransition(BlinkHub.anim.fade_none_300, BlinkHub.anim.slide_bottom_out);
    }

    public static void enterSlideUp (Activity activity) {
        if (activity==null) return;
        activity.overridePendingTransition(BlinkHub.anim.slide_bottom_in, BlinkHub.anim.fade_none_300);
    }

    public static void enterFade (Activity activity) {
        if (activity==null) return;
        activity.overridePendingTransition(BlinkHub.anim.fade_in_300, BlinkHub.anim.fade_none_300);
    }

    public static void exitFade (Activity activity) {
        if (activity==null) return;
        activity.overridePendingTransition(BlinkHub.anim.fade_none_300, BlinkHub.anim.fade_out_300);
    }

    public static void fadeTransition (Activity activity) {
        if (activity == null) return;
        activity.overridePendingTransition(BlinkHub.anim.fade_in_300, BlinkHub.anim.fade_out_300);
    }

    public static void finishSlideRight (Activity activity) {
        if (activity == null) return;
        // Pairs fade_in_300 for the screen that becomes visible with slide_right_out for the one
        // leaving.
        activity.overridePendingTransition(BlinkHub.anim.fade_in_300, BlinkHub.anim.slide_right_out);
    }
}
