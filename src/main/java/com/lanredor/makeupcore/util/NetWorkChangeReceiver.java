/*
 * Turns connectivity broadcasts into ConnectionEvent posts on the default EventBus, posting only
 * when the connected state changes.
 */
package com.lanredor.makeupcore.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class NetWorkChangeReceiver extends BroadcastReceiver {

    private static final String TAG = "Debug_NetWorkChangeReceiver";
    /**
     * Static so it is shared across receiver instances: -1 means unknown, 0 connected and 1
     * disconnected, codes that differ from ConnectionEvent's 1 and 2. Starting at -1 makes the
     * first matching broadcast always post.
     */
    private static int connectionState = -1;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Repeated broadcasts with an unchanged state post nothing.
            if (connectionState != 0 && NetworkUtils.isConnected(context)) {
                connectionState = 0;
                Debug.info(TAG, "STATE_CONNECT");
                EventBus.getDefault().post(ConnectionEvent.of(ConnectionEvent.CONNECTED));

            } else if (connectionState != 1 && !NetworkUtils.isConnected(context)) {
                Debug.info(TAG, "STATE_DISCONNECT");
                connectionState = 1;
                EventBus.getDefault().post(ConnectionEvent.of(ConnectionEvent.DISCONNECTED));
            }
        }
    }
}
