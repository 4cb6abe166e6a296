// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): the reward a watched ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
