package com.lanredor.makeup.push.innerpush;

import android.content.Context;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.net.BaseApi;
import com.lanredor.makeupcore.net.CommonParams;
import com.lanredor.makeupcore.net.MapFactory;
import com.lanredor.makeupcore.net.UrlParams;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * In-app messages: fetched from the app's API server at most once an hour, held until a screen
 * registers to show them.
 */
public class InnerPushManager {
    private static final long FETCH_INTERVAL = TimeUnit.HOURS.toMillis(1);

    /** Set by the startup for a first run after an install. */
    public static boolean isUpgradeLaunch;

    private static final List<InnerPushMessage> pending = new ArrayList<>();

    public interface Listener {
        void onStart();

        void onMessage(InnerPushMessage pushMessage);

        void onError(String reason);

        void onJson(JSONObject data);

        void onFinished();

        void onClick(InnerPushMessage pushMessage);

        void onDismiss();

        void onShown(InnerPushMessage pushMessage);
    }

    private static class InnerPushApi extends BaseApi {
        void request(ApiDataCallback<InnerPushMessage> callback) {
            UrlParams urlParams = new UrlParams();
            new CommonParams(urlParams).addSoftId().addLang().addCountryCode();
            sendRequestFull(newSignedBuilder().append("push/inner").toString(), MapFactory.<String>newParams(), urlParams, null, "GET", callback);
        }
    }

    /** Starts with no message held. */
    public static synchronized void init() {
        pending.clear();
    }

    /** Fetches the messages when the last fetch is older than an hour. */
    public static void refresh() {
        long now = System.currentTimeMillis();
        if (now - InnerPushHelper.getTime() < FETCH_INTERVAL) {
            return;
        }
        new InnerPushApi().request(new ApiDataCallback<InnerPushMessage>() {
            @Override
            public void onSuccess(int statusCode, ArrayList<InnerPushMessage> results) {
                synchronized (InnerPushManager.class) {
                    pending.clear();
                    pending.addAll(results);
                }
                InnerPushHelper.saveTime(BaseApplication.getApplication(), now);
            }
        });
    }

    /** Hands the held messages to the listener, then tells it that is all. */
    public static void register(Context context, Listener listener) {
        listener.onStart();
        List<InnerPushMessage> messages;
        synchronized (InnerPushManager.class) {
            messages = new ArrayList<>(pending);
        }
        for (InnerPushMessage message : messages) {
            listener.onMessage(message);
        }
        listener.onFinished();
    }

    /** The icon badge counts the messages not yet shown. */
    public static synchronized void refreshBadge(Context context) {
        PreferenceUtils.putInt(InnerPushHelper.PREFS, "BADGE", pending.size());
    }

    public static synchronized void clearPending() {
        pending.clear();
    }

    public static synchronized void clearData() {
        pending.clear();
        PreferenceUtils.clearPrefs(BaseApplication.getApplication(), InnerPushHelper.PREFS);
    }
}
