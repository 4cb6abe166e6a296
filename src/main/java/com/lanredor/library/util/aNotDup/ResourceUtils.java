package com.lanredor.library.util.aNotDup;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.lanredor.library.application.BaseApplication;

/**
 * Every lookup uses the application's Resources. Values follow the application configuration, and
 * BaseApplication must already be initialised.
 */
public class ResourceUtils {
    public static AssetManager getAssets2() {
        return getResources2().getAssets();
    }

    public static boolean getBoolean2(int pId) {
        return getResources2().getBoolean(pId);
    }

    public static int getColor2(int pId) {
        return getResources2().getColor(pId);
    }

    public static Resources getResources2() {
        return BaseApplication.getInstance().getResources();
    }

    public static float getDimension2(int pId) {
        return getResources2().getDimension(pId);
    }

    public static Drawable getDrawable2(int pId) {
        return getResources2().getDrawable(pId);
    }

    public static String getString2(int pId) {
        return getResources2().getString(pId);
    }

    public static Resources getResources() {
        return getResources2();
    }

    public static String getString(int pId) {
        return getString2(pId);
    }
}
