package com.lanredor.makeupaccount.account;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupaccount.login.LoginListenerBase;
import com.lanredor.makeupcore.bean.AccountUser;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * Stand-in for the account module's sign-in service (README "Stand-ins"): the account SDK and its
 * server can't be had here. When the app asks for a login, a local user is signed in at once (no
 * password, no server) and the login listeners are told, so the flows that need a signed-in user
 * go on; nobody is signed in until the app asks. The user and its token are kept in the app's
 * preferences.
 */
public class AccountManager {

    private static final String PREFS = "account_stand_in";

    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Signs the local user in, then posts the login to every LoginListenerBase. The title is the
     * reason the login screen would show.
     */
    public static void startLogin(Activity activity, String title) {
        if (!isLoggedIn()) {
            prefs().edit()
                    .putLong("uid", 1 + (System.currentTimeMillis() % 1000000L))
                    .putString("access_token", UUID.randomUUID().toString())
                    .apply();
        }
        EventBus.getDefault().post(new LoginListenerBase.LoginEvent(0, String.valueOf(prefs().getLong("uid", 0))));
    }

    public static boolean isLoggedIn() {
        return prefs().contains("access_token");
    }

    public static AccountUser getCurrentUser() {
        if (!isLoggedIn()) {
            return null;
        }
        AccountUser user = new AccountUser();
        user.setId(prefs().getLong("uid", 0));
        user.setName("User " + user.getId());
        return user;
    }

    public static AccountUser getUser() {
        return getCurrentUser();
    }

    public static String getAccessToken() {
        return prefs().getString("access_token", null);
    }

    /**
     * The signed-in account as JSON (uid and token), or null when nobody is signed in.
     */
    public static String getAccountInfo() {
        if (!isLoggedIn()) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("uid", prefs().getLong("uid", 0));
        info.addProperty("access_token", getAccessToken());
        return info.toString();
    }

    public static String getUserInfo() {
        return String.valueOf(getAccountInfo());
    }

    /**
     * The account server would refresh the user's profile; the local user has nothing to refresh.
     */
    public static void updateAccountInfo() {
    }
}
