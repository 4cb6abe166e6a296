// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): a placeholder native ad with a headline,
// body and call to action, no icon and no media.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final AdListener adListener;
    private boolean destroyed;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "Placeholder ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    /** Called by NativeAdView when its call-to-action view is tapped. */
    void recordClick() {
        if (!destroyed && adListener != null) adListener.onAdClicked();
    }

    /** Called by NativeAdView when the ad is shown. */
    void recordImpression() {
        if (!destroyed && adListener != null) adListener.onAdImpression();
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
