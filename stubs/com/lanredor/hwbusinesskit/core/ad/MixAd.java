// Stand-in for the vendor ad SDK's ad slot (not available): preload caches an ad at once; show puts a
// plain "Ad" placeholder into the ad view and reports it shown for SHOW_SECONDS.
package com.lanredor.hwbusinesskit.core.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.lanredor.hwbusinesskit.core.bean.AdData;
import com.lanredor.hwbusinesskit.core.listener.OnAdListener;
import com.lanredor.hwbusinesskit.core.widget.NativeAdView;

public class MixAd {
    public static final int SHOW_SECONDS = 3;
    private static final int WAIT_SECONDS = 3;

    private final String adId;
    private boolean cached;
    private OnAdListener listener;

    public MixAd(String adId) {
        this.adId = adId;
    }

    public boolean hasCacheAd() {
        return cached;
    }

    /** Seconds a caller may wait for a preload. */
    public int getAdWaitTime() {
        return WAIT_SECONDS;
    }

    public void preload() {
        cached = true;
        if (listener != null) {
            listener.onLoaded("splash");
        }
    }

    public void setOnAdListener(OnAdListener listener) {
        this.listener = listener;
    }

    /** Shows the ad in the view; the cached ad is used up. */
    public void show(Activity activity, NativeAdView adView) {
        cached = false;
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextSize(32);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        adView.removeAllViews();
        adView.addView(label);
        if (listener != null) {
            listener.onShowed(new AdData("splash", SHOW_SECONDS, null));
        }
    }

    public void destroy() {
        listener = null;
    }
}
