/*
 * Builds image file paths under the AppStorage and AppBlinkStorageManager directories. Most
 * getters create the target directory first and join it with the fileSavePattern name plus a fixed
 * suffix. getOrgPicturePath, getSavePicturePath and getSharePicturePathName only add a suffix to
 * fileSavePattern without prefixing a directory.
 */
package com.lanredor.makeupcore.util;

import android.net.Uri;
import android.provider.MediaStore;

import com.bratavel.app.AppBlinkStorageManager;

public class StoragePaths {
    public static final String rootPath = AppBlinkStorageManager.ROOT_PATH;
    /**
     * Share and collection images go to dot-prefixed subfolders of AppStorage.blinkRootDir.
     */
    public static final String sharePath = AppStorage.blinkRootDir + "/.Share";
    public static final String collectionPath = AppStorage.blinkRootDir + "/.Collection";
    private static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    public static String getSaveDir() {
        AppStorage.createDirectory(AppStorage.tempDir);
        return AppStorage.tempDir;
    }

    public static String getTempPicturePath() {
        AppStorage.createDirectory(AppStorage.tempDir);
        // The name is fixed, so every caller gets the same temp picture path.
        return AppStorage.tempDir + "/" + "temp" + ".jpg";
    }

    public static String getFileSavePattern() {
        // Each path getter asks the storage manager for the pattern again on every call rather
        // than caching it.
        return AppBlinkStorageManager.fileSavePattern();
    }

    public static String getOrgPicturePath() {
        return getFileSavePattern() + "_org.jpg";
    }

    public static String getCollectionPicturePath() {
        String savePicDir = collectionPath;
        AppStorage.createDirectory(savePicDir);
        return savePicDir + "/" + getFileSavePattern() + "_collection" + ".jpg";
    }

    public static String getSavePicturePath() {
        return getFileSavePattern() + "_save.jpg";
    }

    public static String getSharePicturePath() {
        String savePicDir = sharePath;
        AppStorage.createDirectory(savePicDir);
        return savePicDir + "/" + getFileSavePattern() + "_share.jpg";
    }

    public static String getShareTryPicturePath() {
        String savePicDir = sharePath;
        AppStorage.createDirectory(savePicDir);
        return savePicDir + "/" + getFileSavePattern() + "_share_try.jpg";
    }



    public static String getShareTryColorInfoPath() {
        String savePicDir = sharePath;
        AppStorage.createDirectory(savePicDir);
        return savePicDir + "/" + getFileSavePattern() + "_share_try_color_info.jpg";
    }

    public static String getSharePicturePathName() {
        return getFileSavePattern() + "_share.jpg";
    }



    public static String getShareTryColorPath() {
        String savePicDir = sharePath;
        AppStorage.createDirectory(savePicDir);
        return savePicDir + "/" + getFileSavePattern() + "_share_try_color.jpg";
    }


    public static String getAssistantSharePath() {
        // Assistant shares go directly under rootPath, not into the share folder.
        String filepath = rootPath;
        AppStorage.createDirectory(filepath);
        return filepath + "/" + getFileSavePattern() + "_share_assistant.jpg";
    }

    public static String getComparePicturePath() {
        // Unlike the other share getters, this one does not create the share folder before
        // returning the path.
        String savePicPath = sharePath;
        return savePicPath + "/" + getFileSavePattern() + "_BLINK_COMPARE_SHARE.jpg";
    }

    public static String getInstagramShareName() {
        // A constant file name with no directory and no pattern part.
        return "app_blink_share_instagram.jpg";
    }

}
