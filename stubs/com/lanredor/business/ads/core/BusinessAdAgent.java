// Stand-in for the vendor startup-ad SDK (an ad service, not available): it has no ad to show, so a
// requested startup ad never starts and the caller opens its next screen itself.
package com.lanredor.business.ads.core;

import android.app.Activity;

import com.lanredor.business.ads.core.callback.MtbStartupAdCallback;

public class BusinessAdAgent {
    private static final BusinessAdAgent INSTANCE = new BusinessAdAgent();

    private boolean startupEnabled = true;
    private boolean showingStartup;

    public static BusinessAdAgent getInstance() {
        return INSTANCE;
    }

    public void setStartupEnabled(boolean enabled) {
        startupEnabled = enabled;
    }

    public void setShowingStartup(boolean showing) {
        showingStartup = showing;
    }

    public void requestStartupAd(Activity activity, String nextActivity, MtbStartupAdCallback callback) {
        callback.onStartupAdStartFail();
    }

    public void onStartupAdFinished() {
        showingStartup = false;
    }

    public void onStartupSkipped() {
        showingStartup = false;
    }
}
