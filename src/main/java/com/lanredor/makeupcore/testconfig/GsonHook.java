/*
 * Lets one static configurer adjust a GsonBuilder; configure does nothing until a configurer is
 * set, and each set replaces the previous one.
 */
package com.lanredor.makeupcore.testconfig;

import com.google.gson.GsonBuilder;

public class GsonHook {
    private static GsonConfigurer configurer;

    public static void setConfigurer(GsonConfigurer configurer) {
        GsonHook.configurer = configurer;
    }

    public static void configure(GsonBuilder builder) {
        if (configurer != null) {
            configurer.configure(builder);
        }
    }

    public interface GsonConfigurer {
        void configure(GsonBuilder builder);
    }
}
