// Stand-in for the Teemo analytics SDK's extension entry (vendor, not available): the broadcast
// receiver and the A/B SDK start are recorded only; no A/B configuration is fetched.
package com.lanredor.library.analytics.extend;

import com.lanredor.library.abtesting.ABTestingManager;

public class TeemoExtend {
    private static boolean receiverStarted;
    private static ABTestingManager.INIT_MODES abMode;

    public static void startReceiverBroadcast() {
        receiverStarted = true;
    }

    public static void startABSDK(ABTestingManager.INIT_MODES mode, boolean enabled, Object callback) {
        abMode = enabled ? mode : null;
    }
}
