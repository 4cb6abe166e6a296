/*
 * Reports external storage availability and free space, and chooses a cache directory.
 * hasEnoughSpace combines getAvailableSpaceKb with StorageCheck.isAvailable, and getCachePath
 * prefers the external cache over the internal one.
 */
package com.lanredor.library.util.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.StorageCheck;

import java.io.File;

public class StorageUtils {

    @Deprecated
    public static boolean hasTenMbFree() {

        // 10240 KB is 10 MB.
        return hasEnoughSpace(10240);
    }

    public static boolean hasEnoughSpace(int allocateSpaceKB) {
        // A request of 0 or less skips the size check. When storage is unavailable the size is -1,
        // so any positive request fails.
        if (allocateSpaceKB > 0 && getAvailableSpaceKb() < allocateSpaceKB) {
            return false;
        }
        return StorageCheck.isAvailable();
    }

    public static boolean isExternalStorageReady() {
        return StorageCheck.isAvailable();
    }

    public static String getCachePath(Context context) {
        if (StorageCheck.isAvailable()) {
            return getExternalCachePath(context);
        } else {
            return context.getCacheDir().getPath();
        }
    }

    public static String getExternalCachePath(Context context) {
        if (context == null) {
            return null;
        }
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            final File extDir = Environment.getExternalStorageDirectory();
            final String fileName = context.getApplicationInfo().packageName;
            // When the system gives no external cache directory, the path <external
            // root>/Android/data/<package>/cache is used instead. The mkdirs result is not
            // checked, so that directory may not exist.
            cacheDir = new File(extDir, "/Android/data/" + fileName + "/cache/");
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        if (cacheDir == null) {
            return null;
        }
        return cacheDir.getPath();
    }

    /**
     * get available sdcard space
     * 
     * @return the available space (KB)
     */
    public static long getAvailableSpaceKb() {
        long availableSpace = -1L;
        if (!StorageCheck.isAvailable()) {
            return availableSpace;
        }
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            // Example: 1000 available blocks of 4096 bytes give 4,096,000 bytes, or 4000 KB.
            long freeBytes = availableBlocks * blockSize;
            availableSpace = freeBytes / 1024;

            Debug.debug("blocks size:" + blockSize + ",blocks count:" + totalBlocks + ",total size:" + blockSize * totalBlocks / 1024
                    + "KB");
            Debug.debug("available blocks count:" + availableBlocks + ",free space:" + freeBytes / 1024 + "KB");

            return availableSpace;
        } catch (Exception e) {

            e.printStackTrace();
        }
        // -1 signals that storage is unavailable or that StatFs failed.
        return availableSpace;
    }
}
