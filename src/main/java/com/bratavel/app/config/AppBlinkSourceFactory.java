package com.bratavel.app.config;

/**
 * The factory use to get source to store data.
 */
public class AppBlinkSourceFactory {

        /**
         * Returns the local datasource, which AppBlinkConfig's constructor creates; it must exist
         * before this is called.
         */
        public static IConfig get() {
                return AppBlinkLocalDatasource.getInstance();
        }

        public static IConfig getCache() {
                return AppBlinkCache.getInstance();
        }
}
