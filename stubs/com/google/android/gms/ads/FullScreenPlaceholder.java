// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): how this stand-in shows a full-screen
// ad (interstitial, app-open, rewarded). A plain full-screen dialog saying "Ad" with a Close button; it closes
// on Close, on back, or by itself after CLOSE_AFTER_MS, and then reports its close so the app's flow goes on.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FullScreenPlaceholder {
    public static final long CLOSE_AFTER_MS = 3000;

    private FullScreenPlaceholder() {
    }

    /**
     * Shows the placeholder over the activity. beforeClose runs when it closes, before the
     * callback hears onAdDismissedFullScreenContent (a rewarded ad grants its reward there).
     */
    public static Dialog show(Activity activity, FullScreenContentCallback callback, Runnable beforeClose) {
        if (activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "No activity to show the ad in", "stand-in"));
            }
            return null;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        label.setGravity(Gravity.CENTER);
        Button close = new Button(activity);
        close.setText("Close");
        root.addView(label);
        root.addView(close);
        dialog.setContentView(root);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable autoClose = dialog::dismiss;
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            handler.removeCallbacks(autoClose);
            if (beforeClose != null) beforeClose.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        handler.postDelayed(autoClose, CLOSE_AFTER_MS);
        return dialog;
    }

    /** Delivers a load result on the main thread, as the SDK does. */
    public static <T> void deliver(String adUnitId, AdLoadCallback<T> callback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id", "stand-in"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
