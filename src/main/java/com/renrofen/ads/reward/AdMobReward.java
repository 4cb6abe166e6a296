/*
 * Keeps a single process-wide rewarded AdMob ad. load requests one ad unless one is already held
 * or loading, and show plays it and turns the SDK's fullscreen callbacks into one
 * OnRewardedListener result. Shared fields link the two calls: load clears the reward flag, the
 * reward callback passed to show sets it, and the dismiss callback reads it to choose between
 * onRewarded and onUserCanceled. Callers call load, wait for the loader listener or check
 * isLoaded, then call show with the listener that should get the outcome.
 */
package com.renrofen.ads.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.core.GoogleMobileAdsConsentManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.bratavel.app.config.PlacementModel;
import com.bratavel.app.user_event.FirebaseEvent;
import com.bratavel.app.util.AppLocalDatasource;
import com.bratavel.app.util.AppUtils;
import com.renrofen.ads.AdUnit;
import com.renrofen.ads.LogUtils;

public final class AdMobReward {
    /**
     * Shared instance; both dialogs call load, isLoaded and show on it, so its ad and flags are
     * common to all of them.
     */
    public static final AdMobReward INSTANCE = new AdMobReward();

    /**
     * Holds the ad from onAdLoaded until it is shown or fails to show; null means nothing is
     * ready.
     */
    private RewardedAd mRewardedAd;
    /**
     * Listener passed to the latest show; each fullscreen callback copies and clears it so a
     * result is delivered once.
     */
    private OnRewardedListener listener;
    /**
     * True once the user earned the reward during the current showing; it decides which result is
     * reported on dismiss.
     */
    private boolean isRWed = false;
    /**
     * Set after a request starts and cleared by either load callback, so a second load in between
     * is refused.
     */
    private boolean isLoading = false;

    /**
     * Returns true only when a new request was started. Returns false when an ad is held or
     * loading, the user has purchased, there is no connection, the placement is disabled, or an
     * exception was thrown.
     */
    public boolean load(Activity activity, PlacementModel placementModel, OnAdMobRewardLoaderListener loaderListener) {
        try {
            if (mRewardedAd == null && !isLoading) {
                if (!AppLocalDatasource.get(activity).isPurchased() && AppUtils.isConnected(activity)) {
                    if (placementModel.isEnable()) {
                        // Cleared before each new ad so a reward from an earlier showing cannot
                        // mark this one as earned.
                        isRWed = false;
                        AdRequest adRequest = new AdRequest.Builder().build();
                        String idAds = placementModel.getIdAds();
                        // A null or empty placement id falls back to the unit constant
                        // AdUnit.AdMob.Vip_Reward.
                        if (TextUtils.isEmpty(idAds)) {
                            idAds = AdUnit.AdMob.Vip_Reward;
                        }
                        RewardedAd.load(activity, idAds, adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Both the stored show listener, if any, and the loader listener
                                // hear of the failure.
                                mRewardedAd = null;
                                isLoading = false;
                                // Handle the error.
                                if (listener != null)
                                    listener.onLoadFailed();
                                if (loaderListener != null) {
                                    loaderListener.onLoadFail();
                                }
                            }

                            @Override
                            public void onAdLoaded(RewardedAd rewardedAd) {
                                isLoading = false;
                                mRewardedAd = rewardedAd;
                                // Attached before the loader is told, so a show started from
                                // onLoaded already reports through these callbacks.
                                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        LogUtils.logE("Ad was shown.");
                                        // Cleared as soon as the ad is on screen, so isLoaded
                                        // turns false and the next load may fetch a new ad.
                                        mRewardedAd = null;
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        LogUtils.logE("Ad failed to show.");
                                        mRewardedAd = null;
                                        OnRewardedListener failedListener = listener;
                                        listener = null;
                                        if (failedListener != null)
                                            failedListener.onLoadFailed();
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        LogUtils.logE("Ad was dismissed.");
                                        // Copy then clear, so a later callback cannot report to
                                        // this listener again.
                                        OnRewardedListener doneListener = listener;
                                        listener = null;
                                        // Example: if the reward callback ran during the showing,
                                        // isRWed is true and onRewarded fires. If the user closes
                                        // early, it stays false and onUserCanceled fires.
                                        if (isRWed) {
                                            isRWed = false;
                                            if (doneListener != null) doneListener.onRewarded();
                                        } else {
                                            if (doneListener != null) doneListener.onUserCanceled();
                                        }
                                    }

                                    @Override
                                    public void onAdImpression() {
                                        super.onAdImpression();
                                        FirebaseEvent.get().log("paid_ad_impression_value", "AdUnit.AdPosition.RW_AD");
                                    }
                                });
                                // Ad successfully loaded.
                                if (loaderListener != null) loaderListener.onLoaded();
                                LogUtils.logE("onAdLoaded");
                            }
                        });
                        // Marks the request as pending until one of the load callbacks clears it.
                        isLoading = true;
                        return true;
                    } else {
                        return false;
                    }
                }
            }
            // Reached when an ad is held or loading, the user has purchased, or there is no
            // connection. A disabled placement returns earlier without this log.
            LogUtils.logE("disable reward ad");
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onLoadFailed();
            return false;
        }
    }

    public boolean isLoaded() {
        return mRewardedAd != null;
    }

    /**
     * When the consent manager forbids ad requests, the listener gets onLoadFailed at once and is
     * never stored. When no ad is held, the listener is stored, then cleared, and gets
     * onLoadFailed.
     */
    public void show(Activity activity, OnRewardedListener listener) {
        final GoogleMobileAdsConsentManager consentManager = GoogleMobileAdsConsentManager.getInstance(activity);
        if (!consentManager.canRequestAds()) {
            if (listener != null) listener.onLoadFailed();
            return;
        }
        this.listener = listener;
        if (mRewardedAd != null) {
            // The reward callback only sets isRWed; the outcome is reported when the ad is
            // dismissed.
            mRewardedAd.show(activity, item -> {
                // Handle the reward.
                isRWed = true;
                LogUtils.logE("USer rewarded");
            });
        } else {
            this.listener = null;
            if (listener != null) listener.onLoadFailed();
            LogUtils.logE("Ad The rewarded ad wasn't ready yet.");
        }
    }

    /**
     * Tells the caller of load whether the ad it requested arrived.
     */
    public interface OnAdMobRewardLoaderListener {
        void onLoaded();

        void onLoadFail();
    }
}
