/*
 * Manages the model album stored under the base directory: downloading a zip of models, unzipping
 * it into the album folder, and reading the model list from a plist. Two values in the "MODEL"
 * preferences tie the steps together. One is a copy flag, which downloadModel sets to 2 after a
 * good unzip and to 0 otherwise. The other is the folder's last-modified time, recorded after
 * unzipping. loadModels parses the order plist only when the flag is 2, and isOutdated compares a
 * path's modified time with the stored one.
 */
package com.lanredor.makeupeditor.modelalbum;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lanredor.core.parse.MteDict;
import com.lanredor.core.parse.MtePlistParser;
import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.callback.FileCallback;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeupcore.bean.ModelAlbumBean;
import com.lanredor.makeupcore.net.HttpRequestUtil;
import com.lanredor.makeupcore.testconfig.PathConstants;
import com.lanredor.makeupcore.util.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModelAlbumManager {

    public final static String ALBUM_DIR = PathConstants.baseDir + "/MODELALBUM";

    public final static String ALBUM_MODEL_DIR = ALBUM_DIR + "/albummodel";

    /**
     * Order plist inside the unzipped data, read by loadModels.
     */
    private final static String FIGURE_ORDER_PLIST = ALBUM_MODEL_DIR + "/model_figure_order.plist";

    /**
     * 模特下载状态：0 未下载，2 已下载并解压完成
     */
    public static int getCopyOnlineFlag() {
        return PreferenceUtils.getIntOrDefault("MODEL", "COPY_ONLINE_KEY", 0);
    }

    static void saveLastModified(long lastModifiedTime) {
        storeLastModified(lastModifiedTime);
    }

    /**
     * Builds one bean from a plist dict. An ID that cannot be cast to int falls back to the row
     * index, while a missing ID leaves the id unset. The image path is made absolute under
     * ALBUM_MODEL_DIR, but data_points is stored as given.
     */
    private static ModelAlbumBean parseModel(MteDict dictBase, int index) {
        ModelAlbumBean item = new ModelAlbumBean();
        Object IDObject = dictBase.objectForKey("ID");
        if (IDObject != null) {
            try {
                item.setId((int) IDObject);
            } catch (Exception e) {
                item.setId(index);
            }
        }
        String imagePath = dictBase.stringValueForKey("image_url");
        if (imagePath != null) {
            String fullPath = ALBUM_MODEL_DIR + "/" + imagePath;
            item.setPath(fullPath);
        }
        String plist = dictBase.stringValueForKey("data_points");
        if (plist != null) {
            item.setPlistPath(plist);
        }
        return item;
    }

    /**
     * Adds one bean per row in order. A row that is not an MteDict throws from the cast, and
     * loadModels catches that, keeping the beans added before it.
     */
    private static void parseModels(MteDict modelBase, List<ModelAlbumBean> list) {
        if (modelBase != null && modelBase.size() > 0) {
            int allRows = modelBase.size();
            for (int i = 0; i < allRows; i++) {
                MteDict dict = (MteDict) modelBase.objectForIndex(i);
                if (dict != null) {
                    list.add(parseModel(dict, i));
                }
            }
        }
    }

    private static void parseModelPlist(String plist, List<ModelAlbumBean> list) {
        MtePlistParser parser = new MtePlistParser();
        MteDict modelBase = parser.parse(plist, null);
        if (list != null) {
            parseModels(modelBase, list);
        }
    }

    private static boolean isTimeChanged(long time, long modelLastTime) {
        return time != modelLastTime;
    }

    /**
     * 判断本地路径下是否有文件以及文件是否有更新
     */
    public static boolean isOutdated(String path) {
        // A missing file counts as outdated. Otherwise any difference from the stored time counts
        // as outdated, and the stored time is 0 when none was ever saved.
        if (!FileUtils.existsOnSdCard(path)) {
            return true;
        }
        File f = new File(path);
        long lastModified = f.lastModified();
        long storedLastModified = getLastModified();
        if (isTimeChanged(storedLastModified, lastModified)) {
            return true;
        }
        return false;
    }

    public static List<ModelAlbumBean> loadModels() {
        List<ModelAlbumBean> list = new ArrayList<>();
        try {
            // 读取model的plist
            String path = FIGURE_ORDER_PLIST;
            if (FileUtils.existsOnSdCard(path)) {
                // The plist is read only after a download has finished unzipping (flag 2);
                // otherwise the list stays empty.
                if (getCopyOnlineFlag() == 2) {
                    parseModelPlist(path, list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure returns the beans added before it.
            return list;
        }
        return list;
    }

    private static void storeLastModified(long time) {
        PreferenceUtils.putLong("MODEL", "MODEL_LAST_TIME", time);
    }

    private static long getLastModified() {
        return PreferenceUtils.getLong("MODEL", "MODEL_LAST_TIME", 0L);
    }

    public static void setCopyOnlineFlag(int offlineFlag) {
        PreferenceUtils.putInt("MODEL", "COPY_ONLINE_KEY", offlineFlag);
    }

    public static void downloadModel(String url) {
        Debug.debug(url);
        // Guesses the name from the URL, falls back to model.zip, and saves the download into
        // ALBUM_DIR.
        String fileName = URLUtil.guessFileName(url, null, null);
        if (TextUtils.isEmpty(fileName)) {
            fileName = "model.zip";
        }
        String path = ALBUM_DIR + "/" + fileName;
        if (!FileUtils.existsOnSdCard(path)) {
            FileUtils.createFile(path);
        }
        HttpRequestUtil.getInstance().requestAsync(url, new FileCallback(path) {
            @Override
            public void onStart(long currentTime, long totalSize) {

            }

            @Override
            public void onFailure(DownloadTask task, int httpCode, Exception error) {
                // A failed download resets the flag, so loadModels skips the album.
                setCopyOnlineFlag(0);
            }

            @Override
            public void onProgress(long percent, long speed, long totalSize) {

            }

            @Override
            public void onComplete(long progressSize, long totalSize, long useTime) {
                // Unzips only if ALBUM_DIR exists.
                boolean exists = FileUtils.existsOnSdCard(ALBUM_DIR);
                boolean unzipFile = false;
                if (exists) {
                    unzipFile = ZipUtil.unzipFile(path, ALBUM_DIR);
                }
                // 处理zip文件
                if (exists && unzipFile) {
                    // 记录最后修改时间
                    FileUtils.deleteFileByPath(path);
                    if (FileUtils.existsOnSdCard(ALBUM_DIR)) {
                        long lastModified = new File(ALBUM_DIR).lastModified();
                        saveLastModified(lastModified);
                    }
                    setCopyOnlineFlag(2);
                } else {
                    FileUtils.deleteFileByPath(path);
                    // After a missing folder or a failed unzip, the zip and the album folder are
                    // deleted and the flag goes back to 0, so loadModels does not read partial
                    // data.
                    FileUtils.deleteFile(FileUtils.getOrCreateDir(ALBUM_DIR), true);
                    setCopyOnlineFlag(0);
                }
            }
        });
    }

    /**
     * Clears the whole MODEL preference file, resetting both the flag and the stored time.
     */
    public static void clearPreferences() {
        PreferenceUtils.clearPrefs(BaseApplication.getApplication(), "MODEL");
    }
}
