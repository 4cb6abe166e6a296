/*
 * Receives the outcome of showing a rewarded ad: earned, closed early, or failed.
 */
package com.renrofen.ads.reward;

public interface OnRewardedListener {
    void onRewarded();

    void onUserCanceled();

    void onLoadFailed();
}
