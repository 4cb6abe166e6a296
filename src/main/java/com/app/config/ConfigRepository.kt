/*
 * Keeps the app's launch history and sale-window timestamps in a private preferences file named
 * app_config_preference, and exposes them through one process-wide instance. init must run once
 * with a Context before get, which otherwise throws. Each property reads or writes preferences
 * directly through LocalDataSource, so values survive restarts and nothing is cached in memory.
 */
package com.app.config

import android.content.Context

import kotlin.jvm.JvmStatic

class ConfigRepository private constructor(context: Context) {
    private val dataSource: LocalDataSource = LocalDataSource(context, APP_CONFIG_PREFERENCE_NAME)

    /**
     * Defaults to -1 so callers can tell that no first-open time has been recorded yet; the other
     * properties default to 0.
     */
    var firstTimeOpenApp: Long
        get() = dataSource.get("firstTimeOpenApp", -1L)
        set(value) = dataSource.put("firstTimeOpenApp", value)

    var countOpenApp: Int
        get() = dataSource.get("countOpenApp", 0)
        set(value) = dataSource.put("countOpenApp", value)

    var timeActiveSale: Long
        get() = dataSource.get("timeActiveSale", 0L)
        set(value) = dataSource.put("timeActiveSale", value)

    var lastAppOpenTimestamp: Long
        get() = dataSource.get("lastAppOpenTimestamp", 0L)
        set(value) = dataSource.put("lastAppOpenTimestamp", value)

    var lastDisplayPopupSaleTimestamp: Long
        get() = dataSource.get("lastDisplayPopupSaleTimestamp", 0L)
        set(value) = dataSource.put("lastDisplayPopupSaleTimestamp", value)

    companion object {
        private const val APP_CONFIG_PREFERENCE_NAME = "app_config_preference"

        @Volatile
        private var instance: ConfigRepository? = null

        @JvmStatic
        fun get(): ConfigRepository {
            if (instance == null) {
                throw RuntimeException("You must init ConfigRepository at application before call get instance")
            }
            return instance ?: throw RuntimeException("You must init ConfigRepository at application before call get instance")
        }

        @JvmStatic
        fun init(context: Context) {
            // Double-checked under the class lock so concurrent callers create only one instance;
            // once it exists, later calls keep it and ignore their context.
            if (instance == null) {
                synchronized(ConfigRepository::class.java) {
                    if (instance == null) {
                        instance = ConfigRepository(context)
                    }
                }
            }
        }
    }
}
