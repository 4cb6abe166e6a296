package com.lanredor.makeupaccount.login;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Part of the sign-in stand-in (README "Stand-ins", see AccountManager): registered on the default
 * EventBus, a listener hears of each login that AccountManager completes.
 */
public abstract class LoginListenerBase {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        onLoginSuccess(event.from, event.userId);
    }

    public abstract void onLoginSuccess(int from, String userId);

    /**
     * Posted by AccountManager when a user has signed in.
     */
    public static class LoginEvent {
        final int from;
        final String userId;

        public LoginEvent(int from, String userId) {
            this.from = from;
            this.userId = userId;
        }
    }
}
