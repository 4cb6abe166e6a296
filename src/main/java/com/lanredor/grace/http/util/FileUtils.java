/*
 * Static helpers for local paths: checking existence and length, deleting, creating directories
 * and creating files. createFile relies on getParentDir, which creates the parent directory as a
 * side effect. When no usable parent exists, getParentDir falls back to the external storage root
 * with a trailing slash. Null or empty paths produce false, -1, null or that root instead of
 * throwing. createFile logs an IOException and returns null.
 */
package com.lanredor.grace.http.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 文件操作类
 *
 */
public class FileUtils {

    private static final String TAG = "a";

    /**
     * 判断文件是否存在
     *
     * @param name 文件名（包括路径）
     * @return 存在的话为true，不存在的话为false
     */
    public static boolean exists(String name) {
        // TextUtils.isEmpty covers both null and "".
        if (!TextUtils.isEmpty(name)) {
            File objFile = new File(name);
            return objFile.exists();
        }
        return false;
    }

    /**
     * 获取文件的长度
     *
     * @param name 文件名字（带路径）
     * @return 文件的长度
     */
    public static long length(String name) {
        // Returns -1 for a missing path and for a directory, which keeps both apart from an
        // existing empty file that has length 0.
        if (exists(name)) {
            File objFile = new File(name);
            if (objFile.isFile()) {
                LogUtil.LOG.debug(TAG, "length : " + name + "/" + objFile.length());
                return objFile.length();
            }
        }
        LogUtil.LOG.debug(TAG, "length : " + name + "/ -1");
        return -1;
    }

    /**
     * 删除文件
     *
     * @param strFile 文件路径
     */
    public static void delete(String strFile) {
        // Null, empty and missing paths are ignored, and the result of delete is not reported to
        // the caller.
        if (strFile != null) {
            if (strFile.length() > 0) {
                File objFile = new File(strFile);
                if (objFile.exists()) {
                    objFile.delete();
                    LogUtil.LOG.debug(TAG, "delete : " + strFile);
                }
            }
        }
    }

    /**
     * 确保有指定目录（如果没有创建）
     *
     * @param strDir 目录
     * @return File
     */
    public static File ensureDir(String strDir) {
        // The File is returned even if mkdirs fails, so it may not exist.
        if (TextUtils.isEmpty(strDir)) {
            return null;
        }

        File objDir = new File(strDir);
        if (!objDir.exists()) {
            objDir.mkdirs();
        }
        return objDir;
    }

    /**
     * 创建文件，文件的父目录如果不存在的话，会一起创建
     *
     * @param strPath 文件路径
     * @return File
     */
    public static File createFile(String strPath) {
        if (!TextUtils.isEmpty(strPath)) {
            File objDir = new File(strPath);
            // An existing path is returned as it is, even when it names a directory.
            if (objDir.exists()) {
                return objDir;
            }


            if (objDir.isDirectory()) {
                objDir.mkdirs();
                return objDir;
            }

            // This also creates the parent if it is missing. For example, "/a/b/c.txt" yields
            // "/a/b/".
            String strDir = getParentDir(strPath);

            File pathDir = new File(strDir);
            if (pathDir.exists()) {
                try {
                    objDir.createNewFile();
                    return objDir;

                } catch (IOException e) {
                    LogUtil.LOG.info(TAG, e);
                }
            } else {
                // The file is created only if the missing parent could be made; otherwise the
                // method falls through to null.
                if (pathDir.mkdirs()) {
                    try {
                        objDir.createNewFile();
                        return objDir;
                    } catch (IOException e) {
                        LogUtil.LOG.info(TAG, e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * 获取文件的父目录（不存在时创建），无法获取时返回SD卡根目录
     */
    public static String getParentDir(String strFile) {
        String strParent = null;
        String strSD = Environment.getExternalStorageDirectory().getPath() + '/';
        if (TextUtils.isEmpty(strFile)) {
            strParent = strSD;
        } else {
            File objFile = new File(strFile);
            strParent = objFile.getParent();
            if (!TextUtils.isEmpty(strParent)) {

                // For example, getParent gives "/a/b" for "/a/b/c.txt", which becomes "/a/b/".
                strParent += "/";

                if (!exists(strParent)) {
                    ensureDir(strParent);
                }
                File dir = new File(strParent);
                try {
                    // A root parent is rejected: "/x.txt" gives "//", which File normalizes to
                    // "/", so the storage root is used instead.
                    if (dir.exists() && !dir.getPath().equals("") && !dir.getPath().equals("/")) {
                        return strParent;
                    }
                } catch (Exception e) {
                }
            }
            // Reached for a name with no parent, such as "x.txt", or when the parent is unusable.
            strParent = strSD;
        }
        return strParent;
    }
}
