/*
 * Callback pair reporting when an ad is shown and dismissed.
 */
package com.lanredor.makeup.startup.ad;

public interface AdStateCallback {

    void onAdShown();
    void onAdDismissed();
}
