package com.core.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.renrofen.AppLoadingHelper

/**
 * Shows the app's loading overlay for a fixed time before a full-screen ad, then closes it and
 * runs the next step.
 */
object AdsLoadingHelpler {
    private val handler = Handler(Looper.getMainLooper())

    fun displayLoading(activity: Activity, durationMs: Long, onDone: Runnable) {
        AppLoadingHelper.INSTANCE.displayLoading(activity)
        handler.postDelayed({
            AppLoadingHelper.INSTANCE.closeLoading()
            onDone.run()
        }, durationMs)
    }
}
