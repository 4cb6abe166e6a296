/*
 * Lazily created process-wide holder for one Gson, built from a GsonBuilder that GsonHook
 * configures when the holder is first loaded.
 */
package com.lanredor.makeupcore.net;

import com.lanredor.makeupcore.testconfig.GsonHook;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {

    private GsonBuilder builder = new GsonBuilder();
    private Gson gson;

    private GsonHolder() {

        GsonHook.configure(builder);
    }

    private static final class SingletonHolder {
        private static final GsonHolder INSTANCE = new GsonHolder();
    }

    public static GsonHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Gson getGson() {
        if (gson == null) {
            // Built on the first call and then reused, so builder changes made later have no
            // effect.
            gson = builder.create();
        }

        return gson;
    }
}
