// Stand-in for the vendor ad SDK's callback telling an ad layout to show its default look (not available).
package com.lanredor.business.ads.core.callback;

public interface MtbDefaultCallback {
    void showDefaultUi(String style, boolean isDefaultHw, String adId, String adCode, int minMtbHeight,
                       int maxMtbHeight);
}
