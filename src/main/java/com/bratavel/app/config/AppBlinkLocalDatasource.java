package com.bratavel.app.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's config values and first-run flags, kept in their own SharedPreferences file.
 */
public class AppBlinkLocalDatasource implements IConfig {
    private static final String PREF_NAME = "blink_local_config";
    private static volatile AppBlinkLocalDatasource instance;
    private final SharedPreferences prefs;

    AppBlinkLocalDatasource(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Only the first call creates the store; later calls keep it.
     */
    public static void create(Context context) {
        if (instance == null) {
            synchronized (AppBlinkLocalDatasource.class) {
                if (instance == null) {
                    instance = new AppBlinkLocalDatasource(context.getApplicationContext()
                            .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE));
                }
            }
        }
    }

    public static AppBlinkLocalDatasource getInstance() {
        return instance;
    }

    @Override public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    @Override public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    @Override public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    @Override public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    @Override public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Long) {
            putLong(key, ((Number) value).longValue());
        } else if (value != null) {
            putString(key, value.toString());
        }
    }
}
