/*
 * Shows a non-cancelable unlock dialog that offers a rewarded ad, the purchase screen, or close,
 * and reports the outcome to the caller's OnRewardedListener. The ad button first asks AdMobReward
 * to load with the Vip_Reward placement. If a request starts, it shows a loading overlay that
 * either load callback closes. If no request starts, it tries to show an ad already held. The
 * isShowed flag stops a second show from starting while one is running.
 */
package com.renrofen.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.app.billing.view.AppBillingActivity;
import com.lanredor.app.R;
import com.lanredor.app.databinding.DialogUnlockPremiumFeauteBinding;
import com.bratavel.app.config.AppBlinkConfig;
import com.bratavel.app.config.PlacementModel;
import com.bratavel.app.user_event.FirebaseEvent;
import com.renrofen.AppLoadingHelper;
import com.renrofen.ads.BaseDialog;

public class RewardAdDialog extends BaseDialog {
    private final Activity activity;
    private final OnRewardedListener rewardedListener;
    private boolean isShowed = false;
    private final PlacementModel placementModel;
    private final boolean isShowRewarded;

    public RewardAdDialog(Context context, OnRewardedListener rewardedListener) {
        this(context, rewardedListener, true);
    }

    /**
     * isShowRewarded chooses the message text and hides the ad button when false. The context must
     * be an Activity because it is cast here.
     */
    public RewardAdDialog(Context context, OnRewardedListener rewardedListener, boolean isShowRewarded) {
        super(context);
        this.placementModel = AppBlinkConfig.get().getPlacementConfig("Vip_Reward");
        this.activity = (Activity) context;
        this.rewardedListener = rewardedListener;
        this.isShowRewarded = isShowRewarded;
    }

    @Override
    protected View onLayout() {
        DialogUnlockPremiumFeauteBinding dialogBinding = DialogUnlockPremiumFeauteBinding.inflate(LayoutInflater.from(getContext()), null, false);

        // Closing counts as a user cancel for the caller.
        dialogBinding.rwClose.setOnClickListener(v -> {
            dismiss();
            FirebaseEvent.get().log("Watermark_Click_Close");
            if (rewardedListener != null) {
                rewardedListener.onUserCanceled();
            }
        });
        dialogBinding.llActionRw.setOnClickListener(v -> {
            FirebaseEvent.get().log("Watermark_Click_Free");

            // load returns false when an ad is already held, so that tap falls through to
            // showRewardedAd. The load callbacks only close the overlay and do not show the ad
            // themselves.
            boolean isLoading = AdMobReward.INSTANCE.load(activity, placementModel, new AdMobReward.OnAdMobRewardLoaderListener() {
                @Override
                public void onLoaded() {
                    AppLoadingHelper.INSTANCE.closeLoading();
                }

                @Override
                public void onLoadFail() {
                    AppLoadingHelper.INSTANCE.closeLoading();
                }
            });
            if (isLoading) {
                AppLoadingHelper.INSTANCE.displayLoading(getContext());
                return;
            }
            showRewardedAd();
        });
        // Opens the purchase screen and closes the dialog without calling the listener.
        dialogBinding.llActionGoPro.setOnClickListener(v -> {
            FirebaseEvent.get().log("Watermark_Click_IAP");
            AppBillingActivity.open(getContext());
            dismiss();
        });
        dialogBinding.rwContent.setText(isShowRewarded ? R.string.unlock_vip_feature_msg : R.string.save_premium_message);
        dialogBinding.llActionRw.setVisibility(isShowRewarded ? View.VISIBLE : View.GONE);
        return dialogBinding.getRoot();
    }

    private void showRewardedAd() {
        // Set only once an ad is shown, and cleared on cancel, so a later tap can show one.
        if (!isShowed) {
            // Does nothing when no ad is held, so isShowed stays false and the next tap may try
            // again.
            if (AdMobReward.INSTANCE.isLoaded()) {
                isShowed = true;
                AdMobReward.INSTANCE.show(activity, new OnRewardedListener() {
                    @Override
                    public void onRewarded() {
                        // A reward or a failure closes the dialog, while a cancel keeps it open
                        // for another try.
                        dismiss();
                        if (rewardedListener != null) {
                            rewardedListener.onRewarded();
                        }
                    }

                    @Override
                    public void onUserCanceled() {
                        isShowed = false;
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
}
