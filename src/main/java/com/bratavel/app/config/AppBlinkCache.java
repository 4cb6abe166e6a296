package com.bratavel.app.config;

import android.content.Context;

/**
 * Cached remote content (themes, home rows) and its cache time, in a preferences file apart from
 * the config values.
 */
public class AppBlinkCache extends AppBlinkLocalDatasource {
    private static final String PREF_NAME = "blink_cache";
    private static volatile AppBlinkCache instance;

    private AppBlinkCache(Context context) {
        super(context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE));
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (AppBlinkCache.class) {
                if (instance == null) {
                    instance = new AppBlinkCache(context);
                }
            }
        }
    }

    public static AppBlinkCache getInstance() {
        return instance;
    }
}
