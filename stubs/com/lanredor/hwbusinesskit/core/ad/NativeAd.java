// Stand-in for the vendor ad SDK's native ad slot (not available): preload caches an ad at once;
// show puts a plain "Ad" placeholder into the ad view and reports it shown.
package com.lanredor.hwbusinesskit.core.ad;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.lanredor.hwbusinesskit.core.bean.AdData;
import com.lanredor.hwbusinesskit.core.listener.OnAdListener;
import com.lanredor.hwbusinesskit.core.widget.NativeAdView;

public class NativeAd {
    private final String adId;
    private boolean cached;
    private OnAdListener listener;

    public NativeAd(String adId) {
        this.adId = adId;
    }

    public void setOnAdListener(OnAdListener listener) {
        this.listener = listener;
    }

    public boolean hasCacheAd() {
        return cached;
    }

    /** Whether the platform lets an ad be preloaded ahead of its page; the stand-in always does. */
    public boolean isCurrentPlatformPreloadAllowed() {
        return true;
    }

    public void preload(boolean onlyCache) {
        cached = true;
        if (listener != null) {
            listener.onLoaded("native");
        }
    }

    /** Shows the ad in the view; the cached ad is used up. */
    public void show(NativeAdView adView) {
        cached = false;
        TextView label = new TextView(adView.getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        adView.removeAllViews();
        adView.addView(label);
        if (listener != null) {
            listener.onShowed(new AdData("native", 0, null, adId));
        }
    }

    public void destroy() {
        listener = null;
    }
}
