// Stand-in for the vendor ad SDK's listener (not available): every event is optional.
package com.lanredor.hwbusinesskit.core.listener;

import android.view.View;

import com.lanredor.hwbusinesskit.core.bean.AdData;

public abstract class OnAdListener {
    public void onLoaded(String adType) {
    }

    public void onFailed(int errorCode) {
    }

    public void onShowed(AdData adData) {
    }

    public void onShowTimeUp() {
    }

    public void onClick(AdData adData) {
    }

    public void onClosed(String adType) {
    }

    /** An ad network's own ad view is ready to be put on screen. */
    public void onAddThirdPartyNativeAdView(AdData adData, View adView) {
    }
}
