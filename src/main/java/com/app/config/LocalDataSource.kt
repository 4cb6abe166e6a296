/*
 * Wraps one named SharedPreferences file with generic typed put and get, picking the preference
 * type from the runtime type of the value or the default.
 */
package com.app.config

import android.content.Context
import android.content.SharedPreferences

class LocalDataSource(context: Context, name: String) {
    private val pref: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = pref.edit()

    /**
     * Skips null values and blank keys, and drops values that are not Boolean, String, Int, Long
     * or Float without error. Each accepted put commits synchronously through the one shared
     * editor.
     */
    fun <T> put(key: String?, value: T?) {
        if (value == null || key.isNullOrEmpty() || key.isBlank()) return

        when (value) {
            is Boolean -> editor.putBoolean(key, value).commit()
            is String -> editor.putString(key, value).commit()
            is Int -> editor.putInt(key, value).commit()
            is Long -> editor.putLong(key, value).commit()
            is Float -> editor.putFloat(key, value).commit()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String?, defaultValue: T): T {
        if (key.isNullOrEmpty() || key.isBlank()) {
            return defaultValue
        }

        // The default's runtime type picks the getter, so get("countOpenApp", 0) reads an Int; a
        // default of any other type is returned unchanged.
        return when (defaultValue) {
            is Boolean -> pref.getBoolean(key, defaultValue)
            is String -> pref.getString(key, defaultValue)
            is Int -> pref.getInt(key, defaultValue)
            is Long -> pref.getLong(key, defaultValue)
            is Float -> pref.getFloat(key, defaultValue)
            else -> defaultValue
        } as T
    }
}
