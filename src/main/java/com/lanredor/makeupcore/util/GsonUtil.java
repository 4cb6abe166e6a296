/*
 * Wraps the shared Gson from GsonHolder for converting between objects, JSON strings and
 * JsonElement trees. Every conversion catches any exception, prints its stack trace and returns
 * null, except toJson, which returns "".
 */
package com.lanredor.makeupcore.util;

import com.lanredor.makeupcore.net.GsonHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class GsonUtil {

    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        Gson mGson = GsonHolder.getInstance().getGson();
        try {
            return mGson.fromJson(jsonString, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJsonElement(JsonElement jsonElement, Type type) {
        Gson mGson = GsonHolder.getInstance().getGson();
        try {
            return mGson.fromJson(jsonElement, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JsonElement toJsonTree(Object object) {
        Gson mGson = GsonHolder.getInstance().getGson();
        try {
            return mGson.toJsonTree(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object object) {
        Gson mGson = GsonHolder.getInstance().getGson();
        try {
            return mGson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the runtime type ArrayList<tClass>, since a Class alone cannot express a generic list
     * type. For example, with String as tClass, ["a","b"] parses into an ArrayList<String> of two
     * items.
     */
    public static <T> ArrayList<T> fromJsonToList(String jsonString, Class<T> tClass) {
        ParameterizedType type = $Gson$Types
                .newParameterizedTypeWithOwner(null, ArrayList.class, tClass);
        Gson mGson = GsonHolder.getInstance().getGson();
        try {
            return mGson.fromJson(jsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when the text parses as a JSON object; null, malformed text and arrays such as [1]
     * give false.
     */
    public static boolean isValidJson(String jsonString) {
        if (jsonString != null) {
            try {
                new JSONObject(jsonString);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
