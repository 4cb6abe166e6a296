/*
 * Binds one slide of the cool-features carousel with the same load-and-route flow as the feature
 * banner, but uses the slider layout and logs an event whose name carries the option. Glide shows
 * a placeholder and then either the URL image or a bundled fallback asset. A tap shows the camera
 * or makeup interstitial and opens the matching screen from the ad callback.
 */
package com.renrofen.home.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ItemFeaturePresentSliderBinding;
import com.bumptech.glide.Glide;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentVH;
import com.renrofen.home.model.ImageBannerEntity;

public class ItemFeatureSliderVH extends BaseContentVH<ImageBannerEntity> {
    public ItemFeatureSliderVH(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_feature_present_slider);
    }

    @Override
    public void bindView(int position, final AdapterItemWrapper<ImageBannerEntity> uiItem) {
        ImageBannerEntity data = uiItem.getData();
        if (data == null) {
            return;
        }
        String backupBanner = getBackupBanner(data);

        ItemFeaturePresentSliderBinding itemBinding = (ItemFeaturePresentSliderBinding) getItemBinding();

        Glide.with(itemView).
                load(data.sourceUrl).
                placeholder(R.drawable.ag_place_holder).
                error(backupBanner).
                into(itemBinding.ivPhoto);

        itemView.setOnClickListener(v -> {
            // The event name is built from the option, so "go-camera" logs
            // Home_CoolFeatures_Parameter_go-camera and a null option appends "null".
            AdsTracking.logEvent("Home_CoolFeatures_Parameter_" + data.option);
            if (TextUtils.equals(data.option, "go-camera")) {
                InterstitialAdsManager.getInstance().show((Activity) context, "Camera_Interstitial",
                        () -> AppUtils.applyArItemCamera((Activity) context));
                return;
            }
            if (TextUtils.equals(data.option, "go-touchup")) {
                InterstitialAdsManager.getInstance().show((Activity) context, "Makeup_Interstitial",
                        () -> AppUtils.openTouchUp((Activity) context));
            }
        });
    }

    /**
     * The default here is banner_2, so a URL naming no banner, or naming banner_2, falls back to
     * banner_2.webp. banner_3 and banner_4 override it, and banner_4 wins when both appear because
     * it is checked last.
     */
    private static String getBackupBanner(ImageBannerEntity data) {
        String backupBanner = "file:///android_asset/home_feature/banner_2.webp";
        if (data.sourceUrl.contains("banner_2")) {
        }
        if (data.sourceUrl.contains("banner_3")) {
            backupBanner = "file:///android_asset/home_feature/banner_3.webp";
        }
        if (data.sourceUrl.contains("banner_4")) {
            backupBanner = "file:///android_asset/home_feature/banner_4.webp";
        }
        return backupBanner;
    }
}
