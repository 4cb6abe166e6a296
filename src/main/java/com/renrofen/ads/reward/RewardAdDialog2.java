/*
 * Same unlock dialog as RewardAdDialog plus a horizontal list of the locked makeup materials, but
 * it shows the ad by itself once loading ends. A tap on the ad button resets isShowed and asks
 * AdMobReward to load. If a request started, the tap shows a progress dialog and schedules a 4500
 * ms fallback. Either load callback, or that fallback, closes the progress dialog and calls
 * showRewardedAd. The isShowed flag lets only the first of those calls try to show, so the later
 * one does nothing.
 */
package com.renrofen.ads.reward;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.billing.view.AppBillingActivity;
import com.lanredor.app.R;
import com.lanredor.app.databinding.DialogUnlockPremiumFeaute2Binding;
import com.lanredor.app.databinding.ItemAppFeatureBinding;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.bumptech.glide.Glide;
import com.bratavel.app.config.AppBlinkConfig;
import com.bratavel.app.config.PlacementModel;
import com.bratavel.app.user_event.FirebaseEvent;
import com.renrofen.CoreApplication;
import com.renrofen.ads.BaseDialog;
import com.renrofen.ads.LogUtils;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentAdapter;
import com.renrofen.home.BaseContentVH;

import java.util.List;

import kt.KT;

public class RewardAdDialog2 extends BaseDialog {
    private final Activity activity;
    private final OnRewardedListener rewardedListener;
    private boolean isShowed = false;
    private final PlacementModel placementModel;
    private final boolean isShowRewarded;
    /**
     * Materials shown in the list, one row each.
     */
    private final List<ThemeMakeupMaterial> data;
    /**
     * Created on each loading tap and dismissed by closeProgressLoading, which checks that it is
     * still showing.
     */
    private ProgressDialog progressDialog;

    public RewardAdDialog2(Context context, OnRewardedListener rewardedListener, boolean isShowRewarded, List<ThemeMakeupMaterial> data) {
        super(context);
        this.placementModel = AppBlinkConfig.get().getPlacementConfig("Vip_Reward");
        this.activity = (Activity) context;
        this.rewardedListener = rewardedListener;
        this.isShowRewarded = isShowRewarded;
        this.data = data;
    }

    private void showLoadingProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_ad));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Delays under 100 ms close now. Longer ones are posted: 0 from a load callback closes at
     * once, while 4500 closes after 4.5 s.
     */
    private void hideDialogLoading(long delay) {
        if (delay < 100) {
            LogUtils.logI("hideDialogLoading:" + delay);
            closeProgressLoading();
        } else {
            LogUtils.logI("hideDialogLoading: postDelay" + delay);
            CoreApplication.application.postDelay(() -> {
                closeProgressLoading();
            }, delay);
        }
    }

    /**
     * Every path that ends loading comes here, so each one tries to show the ad, and isShowed
     * turns repeated calls into no-ops.
     */
    private void closeProgressLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        showRewardedAd();
    }

    @Override
    protected View onLayout() {
        DialogUnlockPremiumFeaute2Binding dialogBinding = DialogUnlockPremiumFeaute2Binding.inflate(LayoutInflater.from(getContext()), null, false);


        dialogBinding.rwClose.setOnClickListener(v -> {
            dismiss();
            FirebaseEvent.get().log("Watermark_Click_Close");
            if (rewardedListener != null) {
                rewardedListener.onUserCanceled();
            }
        });
        dialogBinding.rwContent.setText(isShowRewarded ? R.string.unlock_vip_feature_msg : R.string.save_premium_message);
        dialogBinding.llActionRw.setOnClickListener(v -> {
            FirebaseEvent.get().log("Watermark_Click_Free");
            // Each tap may show an ad again, after a failed, timed-out or cancelled one.
            isShowed = false;
            // A false result means no new request started, for example because an ad is already
            // held, so the tap tries to show straight away.
            boolean isLoading = AdMobReward.INSTANCE.load(activity, placementModel, new AdMobReward.OnAdMobRewardLoaderListener() {
                @Override
                public void onLoaded() {
                    hideDialogLoading(0);
                }

                @Override
                public void onLoadFail() {
                    hideDialogLoading(0);
                }
            });
            if (isLoading) {
                showLoadingProgressDialog();
                // Fallback in case neither load callback arrives within 4.5 s. If one does, this
                // later call finds isShowed set and returns.
                hideDialogLoading(4500);
                return;
            }
            showRewardedAd();
        });
        dialogBinding.llActionGoPro.setOnClickListener(v -> {
            FirebaseEvent.get().log("Watermark_Click_IAP");
            AppBillingActivity.open(getContext());
            dismiss();
        });
        dialogBinding.llActionRw.setVisibility(isShowRewarded ? View.VISIBLE : View.GONE);

        // Each material is wrapped with LockItemFeatureVH as its view holder. That class's hash
        // code is the item type, so all rows share one type.
        List<AdapterItemWrapper> items = KT.map(data, (itemMakeup) -> {
            AdapterItemWrapper<ThemeMakeupMaterial> wrapper = new AdapterItemWrapper<>(itemMakeup);
            wrapper.setViewHolder(LockItemFeatureVH.class);
            wrapper.setItemType(LockItemFeatureVH.class.hashCode());
            return wrapper;
        });

        BaseContentAdapter adapterAF = new BaseContentAdapter(activity);

        adapterAF.attachToRecyclerView(dialogBinding.items, new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapterAF.setItems(items, false);
        return dialogBinding.getRoot();
    }

    private void showRewardedAd() {
        // Once set, later calls return until the next tap resets the flag.
        if (isShowed) {
            LogUtils.logI("showRewardedAded");
            return;
        }
        // Set before isLoaded is checked, so a call made with no ad ready still uses up this tap.
        // A load that finishes after the 4.5 s fallback is not shown until the button is tapped
        // again.
        isShowed = true;
        if (AdMobReward.INSTANCE.isLoaded()) {
            AdMobReward.INSTANCE.show(activity, new OnRewardedListener() {
                @Override
                public void onRewarded() {
                    dismiss();
                    if (rewardedListener != null) {
                        rewardedListener.onRewarded();
                    }
                }

                @Override
                public void onUserCanceled() {
                    if (rewardedListener != null) {
                        rewardedListener.onUserCanceled();
                    }
                }

                @Override
                public void onLoadFailed() {
                    dismiss();
                    if (rewardedListener != null) {
                        rewardedListener.onLoadFailed();
                    }
                }
            });
        }
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onDialogCancel() {

    }


    /**
     * Row of the material list, showing a title and a thumbnail loaded with Glide.
     */
    public static class LockItemFeatureVH extends BaseContentVH<ThemeMakeupMaterial> {
        private final ItemAppFeatureBinding binding;

        public LockItemFeatureVH(Context context, ViewGroup parent) {
            super(context, parent, R.layout.item_app_feature);
            binding = (ItemAppFeatureBinding) getItemBinding();
        }

        @Override
        public void bindView(int position, AdapterItemWrapper<ThemeMakeupMaterial> item) {
            final ThemeMakeupMaterial data = item.getData();
            // Null data leaves the row's views as they were.
            if (data != null) {
                binding.tvTitle.setText(data.getTitle());
                String thumbnail = data.getThumbnail();
                // Non-URL thumbnails are treated as asset file names; for example, a.png loads
                // senior_materials/a.png from the app assets.
                if (!URLUtil.isValidUrl(thumbnail)) {
                    thumbnail = "file:///android_asset/senior_materials/" + thumbnail;
                }
                Glide.with(context).load(thumbnail).centerCrop().into(binding.ivPhoto);
            }
        }
    }
}
