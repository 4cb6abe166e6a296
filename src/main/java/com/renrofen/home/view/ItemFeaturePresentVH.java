/*
 * Binds a feature banner: Glide loads its image and falls back to a bundled asset picked from the
 * URL, and a tap routes to the camera or touch-up screen. Each tap is logged first. The option
 * string then decides which interstitial placement is shown, and the target screen opens from the
 * ad's completion callback. Options other than the two known values only log the click.
 */
package com.renrofen.home.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lanredor.app.R;
import com.lanredor.app.databinding.ItemFeaturePresentBannerBinding;
import com.bumptech.glide.Glide;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.tracking.AdsTracking;
import com.bratavel.app.util.AppUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentVH;
import com.renrofen.home.model.ImageBannerEntity;

public class ItemFeaturePresentVH extends BaseContentVH<ImageBannerEntity> {
    public ItemFeaturePresentVH(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_feature_present_banner);
    }

    @Override
    public void bindView(int position, final AdapterItemWrapper<ImageBannerEntity> uiItem) {
        ImageBannerEntity data = uiItem.getData();
        if (data == null) {
            return;
        }
        // Computed before Glide starts so that the error fallback matches the banner the URL
        // names.
        String backupBanner = getBackupBanner(data);

        ItemFeaturePresentBannerBinding itemBinding = (ItemFeaturePresentBannerBinding) getItemBinding();

        // The placeholder shows while loading; if the URL fails, the asset chosen above is loaded
        // instead.
        Glide.with(itemView).
                load(data.sourceUrl).
                placeholder(R.drawable.ag_place_holder).
                error(backupBanner).
                into(itemBinding.ivBanner);
        itemView.setOnClickListener(v -> {
            AdsTracking.logEvent("Home_TryNow_Click");
            // TextUtils.equals accepts a null option, which then matches neither branch.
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
     * Checks run in order and each later match overwrites an earlier one, so a URL containing both
     * banner_2 and banner_4 yields banner_4.webp. A URL matching none, such as ".../promo.png",
     * keeps banner_1.webp. sourceUrl must be non-null.
     */
    private static String getBackupBanner(ImageBannerEntity data) {
        String backupBanner = "file:///android_asset/home_feature/banner_1.webp";
        if (data.sourceUrl.contains("banner_2")) {
            backupBanner = "file:///android_asset/home_feature/banner_2.webp";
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
