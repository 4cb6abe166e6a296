package com.lanredor.makeupbusiness;

import com.bratavel.app.user_event.FirebaseEvent;

/**
 * Sends an ad's impression and click events, with the ad's id, to the app's analytics.
 */
public final class AdEventReporter {
    private AdEventReporter() {
    }

    public static void reportAdEvent(String event, String adId) {
        FirebaseEvent.get().log(event, adId);
    }

    public static void report(String event, String adId) {
        reportAdEvent(event, adId);
    }
}
