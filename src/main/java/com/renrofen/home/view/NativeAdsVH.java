/*
 * Hosts the home native ad slot under the Home_Native placement. On bind it first shows a
 * placeholder, then registers a callback that swaps in the loaded ad or, if loading fails, a
 * default in-app-purchase banner. All of this runs inside KT.runCatching.
 */
package com.renrofen.home.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanredor.app.R;
import com.lanredor.app.databinding.LayoutNativeAdBinding;
import com.core.ads.nativeAds.NativeAdsManager;
import com.core.ads.nativeAds.listener.INativeAdsMangerCallback;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentVH;

import kt.KT;

public class NativeAdsVH extends BaseContentVH<Object> {
    private final LayoutNativeAdBinding binding;

    public NativeAdsVH(Context context, ViewGroup parent) {
        super(context, parent, R.layout.layout_native_ad);
        // Marking the holder non-recyclable keeps RecyclerView from handing this ad container to
        // another position.
        setIsRecyclable(false);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindView(int position, final AdapterItemWrapper<Object> uiItem) {
        if (uiItem == null)
            return;
        // The same "Home_Native" key ties the placeholder, callback and show calls to one
        // placement.
        KT.runCatching(() -> {
            NativeAdsManager.INSTANCE.showPlaceHolder("Home_Native", binding.nativeAd);
            NativeAdsManager.INSTANCE.registerCallback("Home_Native", new INativeAdsMangerCallback() {
                @Override
                public void onAdLoaded() {
                  NativeAdsManager.INSTANCE.show("Home_Native",binding.nativeAd);
                }

                @Override
                public void onAdLoadedFailed() {
                    NativeAdsManager.INSTANCE.showDefaultIAPBanner(binding.nativeAd);
                }
            });
        });
    }
}
