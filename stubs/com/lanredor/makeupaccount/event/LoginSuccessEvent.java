package com.lanredor.makeupaccount.event;

/**
 * Part of the sign-in stand-in (README "Stand-ins", see AccountManager): the app's own notice that
 * a login succeeded, carrying the account as AccountManager.getAccountInfo gives it. Type 0 is a
 * completed login.
 */
public class LoginSuccessEvent {

    private final String data;

    public LoginSuccessEvent(String data) {
        this.data = data;
    }

    public int getType() {
        return 0;
    }

    public String getData() {
        return data;
    }
}
