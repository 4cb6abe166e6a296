/*
 * Ad listener for a NativeAdView on the album screen. It mounts third-party native ad views of a
 * single ad type, centered in the ad view, and reports clicks and impressions through
 * AdEventReporter under "ad_album_clk" and "ad_album_imp", keyed by the ad's id.
 */
package com.lanredor.makeupalbum.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.lanredor.hwbusinesskit.core.bean.AdData;
import com.lanredor.hwbusinesskit.core.listener.OnAdListener;
import com.lanredor.hwbusinesskit.core.widget.NativeAdView;
import com.lanredor.makeupbusiness.AdEventReporter;

    class AlbumNativeAdListener extends OnAdListener {
        final AlbumBucketImageFragment fragment;
        final NativeAdView adView;
    
        AlbumNativeAdListener(AlbumBucketImageFragment fragment, NativeAdView adView) {
            this.fragment = fragment;
            this.adView = adView;
        }
    
        /**
         * Acts only when the ad type string equals "1"; any other type leaves adView unchanged.
         * Existing children are removed first, so repeated callbacks replace the third-party view
         * instead of stacking views. It is placed at wrap-content size and centered.
         */
        public void onAddThirdPartyNativeAdView(AdData adData, View thirdPartyNativeAdView) {
            if (String.valueOf(1).equals(adData.getAdType())) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                adView.removeAllViews();
                adView.addThirdPartyNativeAdView(thirdPartyNativeAdView, layoutParams);
            }
        }
    
        /**
         * Calls the base handler first, then reports the click with the ad's id.
         */
        @Override
        public void onClick(AdData adData) {
            super.onClick(adData);
            AdEventReporter.reportAdEvent("ad_album_clk", adData.getAdId());
        }
    
        /**
         * Calls the base handler first, then reports the impression with the ad's id.
         */
        @Override
        public void onShowed(AdData adData) {
            super.onShowed(adData);
            AdEventReporter.reportAdEvent("ad_album_imp", adData.getAdId());
        }
    }
