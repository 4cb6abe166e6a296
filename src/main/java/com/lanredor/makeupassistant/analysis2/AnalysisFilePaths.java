/*
 * Builds absolute paths under PathConstants.externalFilesDir for the assistant's photos and data
 * files. It also saves and reads strings as serialized objects through FileUtils. The picture and
 * data helpers strip every "/" from the given name, so the file lands directly in a fixed
 * subfolder. Report and temp JSON names are prefixed with the current user's id, or with nothing
 * when no user is logged in.
 */
package com.lanredor.makeupassistant.analysis2;

import android.text.TextUtils;

import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupcore.bean.AccountUser;
import com.lanredor.makeupcore.testconfig.PathConstants;

import java.io.File;
import java.io.Serializable;

/**
 * 路径文件
 */
public class AnalysisFilePaths {

    /**
     * 构造新的拍照文件路径
     */
    public static String newPictureFilePath() {
        // The name is a millisecond timestamp, so two calls within the same millisecond return the
        // same path.
        return PathConstants.externalFilesDir + "/Assistant/Picture/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * 拐回全路径
     */
    public static String dataFilePath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }
        // Removing slashes flattens a relative name, so "a/b.json" becomes
        // ".../Assistant/Data/ab.json"; null or empty input is returned unchanged.
        return PathConstants.externalFilesDir + "/Assistant/Data/" + filePath.replaceAll("/", "");
    }

    public static void saveSerializable(String file, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // An empty string first deletes any existing file, and then the code still goes on to
        // create and write the path.
        if (TextUtils.isEmpty(file)) {
            FileUtils.deleteFileByPath(path);
        }
        FileUtils.createFile(path);
        FileUtils.saveObject((Serializable) file, path);
    }


    /**
     * 根据用户ID获取存储报告文件路径
     */
    public static String reportJsonPath() {

        // The user id is joined without a separator: user 42 gives
        // ".../Assistant/Data/42report.json", and with no user the name is just "report.json".
        return PathConstants.externalFilesDir + "/Assistant/Data/" + userDirName() + "report.json";
    }

    public static String fileNameOf(String path) {
        // Gives an empty string, not null, when FileUtils finds no existing file at the path.
        File file = FileUtils.getExistingFile(path);
        if (file == null) {
            return "";
        }
        return file.getName();
    }

    /**
     * 根据用户ID获取临时存储JSON文件路径
     */
    public static String tempJsonPath() {
        // User id, "T" and the current millis form the name, e.g. user 42 at time 123 gives
        // "42T123.json".
        return PathConstants.externalFilesDir + "/Assistant/Data/" + userDirName() + "T" + System.currentTimeMillis() + ".json";
    }

    /**
     * 返回图片全路径
     */
    public static String picturePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        return PathConstants.externalFilesDir + "/Assistant/Picture/" + path.replaceAll("/", "");
    }

    /**
     * 根据用户ID获取相应的文件夹名
     */
    private static String userDirName() {
        AccountUser user = AccountManager.getCurrentUser();
        if (user == null) {
            return "";
        }
        return String.valueOf(user.getId());
    }

    /**
     * 潜入文件流中获取字符串
     */
    public static String readStringFromFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // A null or empty path gives null; the loaded object is cast to String, so any other
        // stored type throws ClassCastException.
        return (String) FileUtils.loadObject(path);
    }
}
