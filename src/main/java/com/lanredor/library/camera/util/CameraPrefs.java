/*
 * Persists per-facing camera settings in the private SharedPreferences file "setting_config":
 * image orientation, supported picture and preview sizes, and the auto-mirror switch. Every method
 * gets the preferences through getPreferences, which yields null for a null context; the method
 * then does nothing or returns a default. A facing of exactly "FRONT_FACING" selects the front
 * key, and any other string, null included, selects the back key. Writes use apply, so they are
 * queued rather than finished when the method returns.
 */
package com.lanredor.library.camera.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.lanredor.library.camera.MTCamera;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class CameraPrefs {
    private static final String IMAGE_ORITATION_FRONT = "NEW_FRONT_IMAGE_ORITATION_NEW";
    private static final String IMAGE_ORITATION_BACK = "NEW_REAR_IMAGE_ORITATION_NEW";
    private static final String FRONT_PICTURE_SIZE = "supported_picture_sizes_of_front";
    private static final String BACK_PICTURE_SIZE = "supported_picture_sizes_of_back";
    private static final String FRONT_PREVIEW_SIZE = "supported_preview_sizes_of_front";
    private static final String BACK_PREVIEW_SIZE = "supported_preview_sizes_of_back";
    private static final String AUTO_MIRROR = "auto_mirror";

    /**
     * Returns 0 both for a null context and for a facing that was never stored.
     */
    @SuppressWarnings("all")
    public static int getImageOrientation(Context context, String facing) {
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            String key = "FRONT_FACING".equals(facing) ? IMAGE_ORITATION_FRONT : IMAGE_ORITATION_BACK;
            return sp.getInt(key, 0);
        }

        return 0;
    }

    @SuppressWarnings("all")
    public static void setImageOrientation(Context context,
            String facing,
            int value) {
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            String key = "FRONT_FACING".equals(facing) ? IMAGE_ORITATION_FRONT : IMAGE_ORITATION_BACK;
            sp.edit().putInt(key, value).apply();
        }
    }

    /**
     * sizes must be non-null whenever the context is. The TreeSet drops duplicates and orders
     * entries as strings, so "1280x720" sorts before "640x480". The stored set replaces the
     * previous set for that key.
     */
    @SuppressWarnings("all")
    public static void saveSupportedPictureSizes(Context context,
            String facing,
            List<MTCamera.PictureSize> sizes) {
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            String key = "FRONT_FACING".equals(facing) ? FRONT_PICTURE_SIZE : BACK_PICTURE_SIZE;
            Set<String> set = new TreeSet<>();
            for (MTCamera.Size size : sizes) {
                set.add(size.width + "x" + size.height);
            }
            sp.edit().putStringSet(key, set).apply();
        }
    }

    @SuppressWarnings("all")
    public static void setAutoMirror(Context context, boolean mirror) {
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            sp.edit().putBoolean(AUTO_MIRROR, mirror).apply();
        }
    }

    /**
     * An unset preference defaults to true, except on the one model string compared here. A null
     * context yields false rather than that default.
     */
    @SuppressWarnings("all")
    public static boolean isAutoMirror(Context context) {
        boolean defaultMirror = !"M032".equals(Build.MODEL);
        SharedPreferences sp = getPreferences(context);
        return sp != null && sp.getBoolean(AUTO_MIRROR, defaultMirror);
    }

    @SuppressWarnings("all")
    private static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("setting_config", Context.MODE_PRIVATE);
    }

    /**
     * Uses the same "WxH" string-set format and rules as saveSupportedPictureSizes, under the
     * preview-size keys.
     */
    public static void saveSupportedPreviewSizes(Context context,
            String facing,
            List<MTCamera.PreviewSize> sizes) {
        SharedPreferences sp = getPreferences(context);
        if (sp != null) {
            String key = "FRONT_FACING".equals(facing) ? FRONT_PREVIEW_SIZE : BACK_PREVIEW_SIZE;
            Set<String> set = new TreeSet<>();
            for (MTCamera.PreviewSize size : sizes) {
                set.add(size.width + "x" + size.height);
            }
            sp.edit().putStringSet(key, set).apply();
        }
    }
}
