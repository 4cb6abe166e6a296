package com.bratavel.app.config;

/**
 * A key-value store for config values: remote config copies, flags and cached JSON.
 */
public interface IConfig {

    String getString(String key, String defValue);

    void putString(String key, String value);

    boolean getBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    long getLong(String key, long defValue);

    void putLong(String key, long value);

    /**
     * Stores a value of any type read from remote JSON: booleans, whole numbers and strings keep
     * their type, anything else is stored as its string form.
     */
    void put(String key, Object value);
}
