package com.lanredor.makeup.push.innerpush;

import android.content.Context;

import com.lanredor.library.util.storage.PreferenceUtils;

/**
 * When the in-app messages were last fetched, in the "INNER_PUSH" preferences.
 */
public class InnerPushHelper {
    static final String PREFS = "INNER_PUSH";
    private static final String KEY_TIME = "LAST_FETCH_TIME";

    public static void saveTime(Context context, long time) {
        PreferenceUtils.putLong(PREFS, KEY_TIME, time);
    }

    static long getTime() {
        return PreferenceUtils.getLong(PREFS, KEY_TIME, 0L);
    }
}
