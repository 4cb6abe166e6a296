package com.lanredor.makeupshare;

import java.util.ArrayList;
import java.util.List;

/**
 * The share fragment the save screens add under TAG. Its shared instance also tells the
 * ShareCallbacks once ShareSdk is set up.
 */
public class ShareManager extends ShareHelper {

    public static final String TAG = "ShareManager";

    private static final ShareManager INSTANCE = new ShareManager();

    private final List<ShareCallback> callbacks = new ArrayList<>();
    private boolean ready;

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    /**
     * A callback added after set-up is told at once.
     */
    public synchronized void addCallback(ShareCallback callback) {
        if (ready) {
            callback.onReady();
        } else {
            callbacks.add(callback);
        }
    }

    synchronized void notifyReady() {
        ready = true;
        for (ShareCallback callback : callbacks) {
            callback.onReady();
        }
        callbacks.clear();
    }
}
