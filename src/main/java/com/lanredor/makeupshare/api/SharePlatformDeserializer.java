/*
 * Gson adapter that turns a JSON array of target names into a ShareOnlineBean by matching each
 * name against every SharePlatform.
 */
package com.lanredor.makeupshare.api;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lanredor.makeupshare.platform.SharePlatform;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of share target names, e.g. ["Facebook","WhatsApp"]. Names this app has no target
 * for are skipped.
 */
public class SharePlatformDeserializer implements JsonDeserializer<ShareOnlineBean> {

    @Override
    public ShareOnlineBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        List<SharePlatform> platforms = new ArrayList<>();
        // A null or non-array value yields a bean with an empty list instead of an error.
        if (json != null && json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                // Matching ignores case, so "whatsapp" adds WHATSAPP; the list keeps the JSON
                // order, and a name listed twice is added twice.
                for (SharePlatform platform : SharePlatform.values()) {
                    // An object or JSON null element makes getAsString throw, which fails the
                    // whole read.
                    if (platform.getPlatformName().equalsIgnoreCase(element.getAsString())) {
                        platforms.add(platform);
                    }
                }
            }
        }
        return new ShareOnlineBean(platforms);
    }
}
