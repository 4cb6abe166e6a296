package com.lanredor.makeupshare;

/**
 * Told once sharing is set up (ShareSdk.init has run).
 */
public interface ShareCallback {
    void onReady();
}
