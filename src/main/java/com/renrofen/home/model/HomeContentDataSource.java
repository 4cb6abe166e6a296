/*
 * Supplies the home-screen layout JSON and parses it into a list of sections. getListContent asks
 * getContentHome for text. getContentHome prefers the string stored in AppBlinkCache by
 * cacheContentHome. When that string is missing or not valid JSON, it falls back to the bundled
 * home.json asset, so a parse always has some content to read.
 */
package com.renrofen.home.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bratavel.app.config.AppBlinkCache;
import com.renrofen.CoreApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import kt.Ext;

public class HomeContentDataSource {
    public static final String KEY_CONTENT_HOME_DATA = "KEY_CONTENT_HOME_DATA";

    public static void cacheContentHome(String content) {
        AppBlinkCache.getInstance().putString(KEY_CONTENT_HOME_DATA, content);
    }

    public static String getContentHome() throws IOException {
        // An empty default means "nothing cached", which the check below treats the same as
        // invalid JSON.
        final String result = AppBlinkCache.getInstance().getString(KEY_CONTENT_HOME_DATA, "");
        if (!TextUtils.isEmpty(result) && Ext.isValidJson(result)) {
            return result;
        }
        return getDefaultHomeData();
    }

    /**
     * Throws JsonSyntaxException if the chosen text, cached or bundled, does not match a list of
     * DynamicContentEntity.
     */
    public static List<DynamicContentEntity> getListContent() throws JsonSyntaxException, IOException {
        return new Gson().fromJson(HomeContentDataSource.getContentHome(),
                new TypeToken<List<DynamicContentEntity>>() {
                }.getType());
    }

    /**
     * Reads the whole home.json asset line by line through the application's AssetManager; an
     * IOException is thrown if the asset cannot be opened.
     */
    public static String getDefaultHomeData() throws IOException {
        StringBuilder buf = new StringBuilder();
        InputStream json = CoreApplication.instance.getAssets().open("home.json");
        InputStreamReader isr = new InputStreamReader(json);
        BufferedReader bufferedReader = new BufferedReader(isr);
        String line;

        while ((line = bufferedReader.readLine()) != null) {
            buf.append(line);
            // readLine strips line endings, so one newline is re-added after every line, leaving
            // the result with a trailing newline.
            buf.append('\n');
        }

        bufferedReader.close();
        return buf.toString();
    }
}
