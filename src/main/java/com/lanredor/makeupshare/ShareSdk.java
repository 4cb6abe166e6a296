package com.lanredor.makeupshare;

/**
 * Sets sharing up at app start. Sharing needs no platform SDK (it goes through Android's share
 * intents), so set-up only tells the waiting ShareCallbacks.
 */
public class ShareSdk {

    private static final ShareSdk INSTANCE = new ShareSdk();

    public static ShareSdk getInstance() {
        return INSTANCE;
    }

    public void init() {
        ShareManager.getInstance().notifyReady();
    }
}
