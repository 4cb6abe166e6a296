/*
 * Shows a store banner that hides itself once the user has purchased, and otherwise fills its
 * native-ad slot. The constructor inflates the layout into this frame, then drives
 * NativeAdsManager under the "Theme_Native" key. It shows a placeholder, registers a callback, and
 * only then starts the load. The callback shows the loaded ad, or the default purchase banner if
 * loading fails. Both visibility hooks re-check the purchase state through showIfNeed.
 */
package com.renrofen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lanredor.app.databinding.LayoutBannerStoreBinding;
import com.core.ads.nativeAds.NativeAdsManager;
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback;
import com.bratavel.app.util.AppLocalDatasource;

import kt.KT;

public class StoreBannerView extends FrameLayout {

    private final LayoutBannerStoreBinding binding;

    public StoreBannerView(Context context) {
        this(context, null, 0);
    }

    public StoreBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoreBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutBannerStoreBinding.inflate(LayoutInflater.from(context), this, true);
        // The ad setup is wrapped as a unit; the binding is already inflated, so binding.nativeAd
        // exists for every call inside.
        KT.runCatching(() -> {
            NativeAdsManager.INSTANCE.showPlaceHolder("Theme_Native", binding.nativeAd, false);
            NativeAdsManager.INSTANCE.registerCallback("Theme_Native", new INativeAdsMangerCallback() {
                @Override
                public void onAdLoaded() {
                    NativeAdsManager.INSTANCE.show("Theme_Native", binding.nativeAd, false);
                }

                @Override
                public void onAdLoadedFailed() {
                    NativeAdsManager.INSTANCE.showDefaultIAPBanner(binding.nativeAd);
                }
            });
            // The load starts after the placeholder and callback are in place, so either outcome
            // has somewhere to draw.
            NativeAdsManager.INSTANCE.load(getContext(), "Theme_Native");
        });
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Runs on each aggregated visibility change, so a purchase made while the banner exists
        // takes effect the next time the view is shown or hidden.
        showIfNeed();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        showIfNeed();
    }

    private void showIfNeed() {
        // Setting the same visibility again causes no further visibility change, so calling this
        // from the visibility hooks does not loop.
        setVisibility(AppLocalDatasource.get(getContext()).isPurchased() ? GONE : VISIBLE);
    }
}
