/*
 * Measures and clears the app's cache storage. A lazily created singleton keeps the external cache
 * directory in cacheDir. calculateSizeAsync sums that directory's file lengths on the ExecutorUtil
 * pool through computeCacheSize and formatSize, stores the text in cacheSizeText and hands it to
 * the listener on the main thread. clearCacheAsync reports "0.0M" at once and then empties the
 * directory in the background. The static helpers take a Context and delete the direct children of
 * the app's cache, external cache, databases, shared_prefs and files directories.
 */
package com.lanredor.makeupcore.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.FileUtils;

import java.io.File;
import java.math.BigDecimal;

public final class CacheManager {

    /**
     * Bound to the main looper so the size callback runs on the UI thread even though the size is
     * computed on a pool thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private static CacheManager instance;
    /**
     * Holds the last computed size text, written on the pool thread and read in the posted
     * callback. It stays "0.0M" until a calculation finishes and keeps its previous value when
     * computeCacheSize throws.
     */
    private String cacheSizeText = "0.0M";
    private File cacheDir = null;

    /**
     * Captured once when the class loads, so BaseApplication must already be set up by then.
     * String concatenation turns a null getExternalCacheDir() into the text "null".
     * getCacheDirPath falls back to this value when a fresh lookup yields nothing.
     */
    private static final String externalCacheDirPath = "" + BaseApplication.getApplication().getBaseContext().getExternalCacheDir();
    /**
     * Memoised by getCacheDirPath on its first successful resolution and reused afterwards.
     */
    private String cachePath;

    private CacheManager() {
        // Resolving the path here also creates the directory, so cacheDir normally exists once the
        // singleton is built.
        cacheDir = new File(getCacheDirPath());
    }

	/**
	 * Recursively adds the byte lengths of regular files; a directory contributes only the sizes
	 * of its contents. Any exception, such as listFiles returning null for an unreadable path, is
	 * printed and the partial total is returned. A failing subtree therefore still counts the
	 * files visited before the failure.
	 */
	public static long calculateSize(File file) {
		long total = 0;
		try {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					total += calculateSize(files[i]);
				} else {
					total += files[i].length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return total;
	}

	public static final CacheManager getInstance() {
		if (instance == null) {
			// The first call builds the singleton, which in turn resolves and creates the cache
			// directory through the constructor.
			instance = new CacheManager();
		}
		return instance;
	}


    /**
     * Clear app cache folders
     *
     * @param context the context
     * @param includeDatabases shall clear the databases folder as well
     */
    public static void clearAllCaches(Context context, boolean includeDatabases,
            String... customDirLocations) {
        // A null context makes the whole call do nothing, including the custom directories.
        if (context != null) {
            clearInternalCache(context);
            clearExternalCache(context);

            // includeDatabases controls only the databases folder; shared_prefs and the files
            // directory are cleared on every call.
            if (includeDatabases) {
                clearDatabases(context);
            }
            clearSharedPrefs(context);
            clearFilesDir(context);

            if (customDirLocations != null) {
                // Each custom location loses its direct children, but the location directory
                // itself is kept.
                for (String customDirLocation : customDirLocations) {
                    deleteFile(customDirLocation);
                }
            }
        }
    }

    /**
     * Delete the files directly under a certain dir
     *
     * @param path the dir path
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        deleteChildren(file);
    }

    /**
     * Clear internal cache.
     *
     * @param context the context
     */
    public static void clearInternalCache(Context context) {
        File dir = context.getCacheDir();
        deleteChildren(dir);
    }

    /**
     * Clear external cache
     *
     * @param context the context
     */
    public static void clearExternalCache(Context context) {
        // The external cache is touched only while storage is mounted. getExternalCacheDir can
        // still return null, which deleteChildren ignores.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = context.getExternalCacheDir();
            deleteChildren(dir);
        }
    }

    private static void deleteChildren(File dir) {
        // Missing, null or non-directory paths are skipped. Only direct children are deleted,
        // using File.delete, and its boolean result is ignored.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] children = dir.listFiles();
            for (File child : children) {
                child.delete();
            }
        }
    }

    /**
     * Get databases dir from the context and delete all the files under the
     * folder
     *
     * @param context the context
     */
    public static void clearDatabases(Context context) {
        // Builds the path from a fixed /data/data/<package> prefix rather than asking the context
        // for it; clearSharedPrefs does the same for shared_prefs.
        String dbDir = "/data/data/" + context.getPackageName() + "/databases";
        File file = new File(dbDir);
        deleteChildren(file);
    }

    /**
     * Get shared preferences dir and clear the files under it
     *
     * @param context the context
     */
    public static void clearSharedPrefs(Context context) {
        String prefDir = "/data/data/" + context.getPackageName() + "/shared_prefs";
        File file = new File(prefDir);
        deleteChildren(file);
    }

    /**
     * Get files dir and clear the files under it.
     *
     * @param context the context
     */
    public static void clearFilesDir(Context context) {
        File file = context.getFilesDir();
        deleteChildren(file);
    }


    /**
     * Divides by 1024 at each step and picks the first unit below 1024, rounding HALF_UP to one
     * decimal. For example, 1536 gives kiloByte 1.5 and megaByte about 0.0015, so the result is
     * "1.5K". An input of 512 gives kiloByte 0.5 and returns "512.0B". Zero returns "0.0M" to
     * match the default text.
     */
    public String formatSize(double i) {
        double kiloByte = i / 1024;

        if (i == 0) {
            return "0.0M";
        }

        if (kiloByte < 1) {
            return i + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(1, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
        }

        // Sizes of 1024 GB or more reach this branch and are shown in T.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(1, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "T";
    }


    /**
     * asynchronously calculating the cache size
     *
     * @param listener listener for the result
     */
    public void calculateSizeAsync(final CacheManager.CacheSizeCallback listener) {
        // The lock covers only the directory check and the task submission. The size computation
        // itself runs later on a pool thread, outside the lock.
        synchronized (this) {
            // Rebuilds cacheDir if the directory was deleted since the last call, which also
            // recreates it on disk through getCacheDirPath.
            if (cacheDir == null || !cacheDir.exists()) {
                cacheDir = new File(getCacheDirPath());
            }
            ExecutorUtil.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        cacheSizeText = computeCacheSize();
                    } catch (Exception e) {
                        Debug.debug(e);
                    }
                    // The callback is posted even when computing the size failed, in which case it
                    // receives the previous cacheSizeText.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSizeCalculated(cacheSizeText);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Renames and deletes a file or dir, deleting a non-empty dir's content first.
     * A non-empty dir itself is only deleted when createNewFolder is true.
     */
    public boolean deleteRecursive(File f, boolean createNewFolder) {
        // Each file or empty directory is renamed to its path plus the current millisecond time
        // and then deleted under the new name. The delete result on that new name is returned. If
        // the rename fails, the new name does not exist and delete returns false.
        if (f == null || !f.exists()) {
            return false;
        }
        if (f.isFile()) {
            File to = new File(
                    f.getAbsolutePath() + System.currentTimeMillis());
            f.renameTo(to);
            return to.delete();
        }
        // Something that exists but is neither a file nor a directory is reported as success
        // without being touched.
        if (!f.isDirectory()) {
            return true;
        }
        File[] files = f.listFiles();
        if (files == null || files.length == 0) {
            File to = new File(
                    f.getAbsolutePath() + System.currentTimeMillis());
            f.renameTo(to);
            return to.delete();
        }
        for (File file : files) {
            // Children are always passed true, so subdirectories are removed along with their
            // contents. Their individual results are ignored.
            deleteRecursive(file, true);
        }
        // With false, the top directory is emptied but kept; clearCacheDir relies on this so the
        // cache directory survives.
        if (!createNewFolder) {
            return true;
        }
        File to = new File(
                f.getAbsolutePath() + System.currentTimeMillis());
        f.renameTo(to);
        return to.delete();
    }

    /**
     * Listener for cache size calculating result.
     *
     */
    public interface CacheSizeCallback {
        /**
         * Receives formatted text such as "1.5K". calculateSizeAsync calls it on the main thread,
         * while clearCacheAsync calls it on the caller's thread.
         */
        void onSizeCalculated(String size);
    }


    public String getCacheDirPath() {
        // The path is resolved once: first from the application context's external cache
        // directory, then from the class-load fallback.
        if (TextUtils.isEmpty(cachePath)) {
            Context context = BaseApplication.getApplication().getApplicationContext();
            if (context != null) {
                File temp = context.getExternalCacheDir();
                if (temp != null) {
                    cachePath = temp.getPath();
                }
            }

            if (TextUtils.isEmpty(cachePath)) {
                cachePath = externalCacheDirPath;
            }
            File rootFile = new File(cachePath);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
        } else {
            // Every call, cached or not, recreates the directory with mkdirs if it has gone
            // missing.
            File rootFile = new File(cachePath);
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
        }

        FileUtils.createFile(cachePath);
        return cachePath;
    }


    /**
     * clear the cache dir asynchronously, reporting "0.0M" right away
     *
     * @param listener listener for the result
     */
    public void clearCacheAsync(final CacheSizeCallback listener) {
        if (cacheDir == null || !cacheDir.exists()) {
            cacheDir = new File(getCacheDirPath());
        }
        // The listener gets "0.0M" synchronously, before deletion starts. cacheSizeText is not
        // changed here.
        if (listener != null)
            listener.onSizeCalculated("0.0M");
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                clearCacheDir();
            }
        });
    }

    public String computeCacheSize() {
        long cacheSize = 0;
        // Files are counted only while external storage is mounted; otherwise formatSize(0) yields
        // "0.0M".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize = calculateSize(cacheDir);
        }

        return formatSize(cacheSize);
    }

    public void clearCacheDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(cacheDir, false);
        }
    }
}
