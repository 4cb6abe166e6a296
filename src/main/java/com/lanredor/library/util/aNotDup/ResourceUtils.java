/*
 * Thin static accessors that read values from the application's Resources, so results follow the
 * application's configuration and no activity theme.
 */
package com.lanredor.library.util.aNotDup;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.lanredor.library.application.BaseApplication;

public class ResourceUtils {
    public static AssetManager getAssets() {
        return getResources().getAssets();
    }

    public static boolean getBoolean(int pId) {
        return getResources().getBoolean(pId);
    }

    public static int getColor(int pId) {
        // The one-argument getColor and getDrawable ignore themes, so colors or drawables that
        // reference theme attributes are not resolved against any theme.
        return getResources().getColor(pId);
    }

    public static Resources getResources() {
        return BaseApplication.getInstance().getResources();
    }

    public static float getDimension(int pId) {
        return getResources().getDimension(pId);
    }

    public static Drawable getDrawable(int pId) {
        return getResources().getDrawable(pId);
    }

    public static String getString(int pId) {
        return getResources().getString(pId);
    }
}
