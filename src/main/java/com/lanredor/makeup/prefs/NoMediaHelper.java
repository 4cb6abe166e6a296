/*
 * Creates or removes a .nomedia marker in the parent of the app's external cache directory; the
 * Android media scanner skips folders that contain this marker.
 */
package com.lanredor.makeup.prefs;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;

import java.io.File;

public class NoMediaHelper {
    public static boolean createNoMedia() {
        boolean success = false;
        try {
            File externalCacheDir = BaseApplication.getApplication().getExternalCacheDir();
            // Without an existing external cache dir nothing is written and false is returned.
            if (externalCacheDir != null && externalCacheDir.exists()) {
                // The marker goes one level up, into the app's external folder above cache, so it
                // covers that folder's subfolders as well.
                externalCacheDir = externalCacheDir.getParentFile();
                Debug.debug("MIgnoreFileUtil", "externalCacheDir: " + externalCacheDir);
                File nomedia = new File(externalCacheDir, ".nomedia");
                if (!nomedia.exists()) {
                    success = nomedia.createNewFile();
                } else {
                    success = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Debug.debug("MIgnoreFileUtil", "config create successfully: " + success);
        return success;
    }

    /**
     * Removes the .nomedia file createNoMedia made, so the gallery sees the app's media again.
     * Returns true when no such file is left.
     */
    public static boolean deleteNoMedia() {
        File externalCacheDir = BaseApplication.getApplication().getExternalCacheDir();
        // Looks in the same parent folder as createNoMedia; with no external cache dir or parent
        // there is nothing to delete.
        if (externalCacheDir == null || externalCacheDir.getParentFile() == null) {
            return true;
        }
        File nomedia = new File(externalCacheDir.getParentFile(), ".nomedia");
        return !nomedia.exists() || nomedia.delete();
    }
}
