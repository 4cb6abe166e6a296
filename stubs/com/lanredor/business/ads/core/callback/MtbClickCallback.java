// Stand-in for the vendor ad SDK's click callback of an ad layout (not available).
package com.lanredor.business.ads.core.callback;

public interface MtbClickCallback {
    void onAdClick(String style, String key, String adId);
}
