package com.lanredor.makeup.push.outerpush;

import androidx.core.app.NotificationManagerCompat;

import com.lanredor.library.application.BaseApplication;

/**
 * The push notifications the push service posts, one per push type (PushProtocol's type is the
 * notification id under TAG).
 */
public class OuterPushManager {
    public static final String TAG = "outer_push";
    private static final OuterPushManager INSTANCE = new OuterPushManager();

    public static OuterPushManager getInstance() {
        return INSTANCE;
    }

    /** Reports a push type as handled: its notification goes. */
    public void send(int type) {
        NotificationManagerCompat.from(BaseApplication.getApplication()).cancel(TAG, type);
    }

    public static void clearData() {
        NotificationManagerCompat.from(BaseApplication.getApplication()).cancelAll();
    }
}
