// Stand-in for the vendor startup-ad SDK's callback (not available).
package com.lanredor.business.ads.core.callback;

public interface MtbStartupAdCallback {
    void onStartupAdStartSuccess();

    void onStartupAdStartFail();
}
