/*
 * Implements IReward as one shared in-memory flag, starting false, that setState overwrites and
 * logs.
 */
package com.renrofen.ads.reward;

import com.renrofen.ads.LogUtils;

public final class RewardHelper implements IReward {
    public static final IReward INSTANCE = new RewardHelper();

    private boolean isRewarded = false;

    /**
     * Private, so INSTANCE stays the only copy.
     */
    private RewardHelper() {
    }

    @Override
    public boolean isRewarded() {
        return isRewarded;
    }

    @Override
    public void setState(boolean rewarded) {
        isRewarded = rewarded;
        LogUtils.logI("RewardHelper: " + rewarded);
    }
}
