/*
 * Sends events to Firebase Analytics through a lazily created singleton that implements
 * IFunctionEvent. Each call looks up FirebaseAnalytics from CoreApplication.instance. The
 * two-argument form adds the position as a "position" string parameter.
 */
package com.bratavel.app.user_event;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renrofen.CoreApplication;

public class FirebaseEvent implements IFunctionEvent {

    private static volatile FirebaseEvent inst;

    private FirebaseEvent() {
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static IFunctionEvent get() {
        if (inst == null) inst = new FirebaseEvent();
        return inst;
    }

    @Override
    public void log(String name) {
        try {
            FirebaseAnalytics.getInstance(CoreApplication.instance).logEvent(name, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void log(String function, String position) {
        try {
            Bundle params = new Bundle();
            params.putString("position", position);
            FirebaseAnalytics.getInstance(CoreApplication.instance).logEvent(function, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
