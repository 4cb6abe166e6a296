/*
 * Holds one reward flag that callers read with isRewarded and change with setState.
 */
package com.renrofen.ads.reward;

public interface IReward {
    boolean isRewarded();

    void setState(boolean rewarded);

}
