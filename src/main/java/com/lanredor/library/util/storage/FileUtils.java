/*
 * Static helpers for file work on device storage: creating directories and files, copying through
 * streams, rename-then-delete removal, Java serialization of objects, writing strings, and listing
 * sorted subdirectory names. The directory and file creation helpers first ask StorageUtils
 * whether external storage is available, and return null when it is not. Deletion goes through
 * deleteFileSafely or deleteRecursive, which rename a target to its path plus the current
 * millisecond count before deleting it, so the original name is freed at once. createFile relies
 * on getParentDirPath, which itself creates a missing parent directory through getOrCreateDir.
 */
package com.lanredor.library.util.storage;

import android.os.Environment;
import android.text.TextUtils;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.StorageCheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUtils {

    /**
     * @param path
     * @return get the dir
     */
    public static File getOrCreateDir(final String path) {
        // hasEnoughSpace(0) skips the size check, so this only requires storage to be reported
        // available.
        if (!StorageUtils.hasEnoughSpace(0)) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File dir = new File(path);
        if (!dir.exists()) {
            // The mkdirs result is not checked, so the returned File may name a directory that was
            // not created.
            dir.mkdirs();
        }
        return dir;
    }

    public static void copyFile(File src, File dst) throws IOException {
        noOp(dst);
        // The input is opened first. If opening the output fails, the input is closed before the
        // exception is rethrown; otherwise copyStream takes over both streams and closes them.
        FileInputStream in = new FileInputStream(src);
        FileOutputStream out;
        try {
            out = new FileOutputStream(dst);
        } catch (IOException e) {
            StreamUtils.closeQuietly(in);
            throw e;
        }
        copyStream(in, out);
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {

        try {
            // Both streams are closed even when copying throws, so callers hand over ownership and
            // must not reuse them.
            StreamUtils.copyStream(in, out);
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);

        }
    }

    public static void copyFileByPath(String srcFilePath, String destFilePath) throws IOException {
        if (TextUtils.isEmpty(srcFilePath)) {
            // An empty or null path becomes an IOException instead of reaching the File
            // constructor.
            throw new IOException("param srcFilePath is empty");
        }
        if (TextUtils.isEmpty(destFilePath)) {
            throw new IOException("param destFilePath is empty");
        }
        copyFile(new File(srcFilePath), new File(destFilePath));
    }

    /**
     * delete file
     *
     * @param file
     * @return true if this file or directory is successfully deleted, false otherwise
     */
    public static boolean deleteFileSafely(final File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        String fileName = file.getAbsolutePath();
        long mill = System.currentTimeMillis();
        // For example, "/data/a.txt" is renamed to "/data/a.txt" followed by the millis, such as
        // "/data/a.txt123", which frees the original name before the delete.
        File toBeDeleted = new File(fileName + mill);
        file.renameTo(toBeDeleted);
        // The rename result is ignored. If the rename did not happen, the new path does not exist,
        // delete returns false and the original stays in place. File.delete only removes empty
        // directories.
        return toBeDeleted.delete();

    }

    /**
     * 删除文件或者文件夹
     *
     * @param file file 要删除的文件
     * @param includeDirectory 如果删除文件夹的话，为true表示把整个文件夹都删除，为false表示仅删除文件夹内容
     * @return true表示文件存在并已处理 false表示文件不存在
     */
    public static boolean deleteFile(final File file, boolean includeDirectory) {
        // Delegates with isRootDir true, so the top-level target is renamed before it is removed.
        return deleteRecursive(file, includeDirectory, true);
    }

    /**
     * 递归删除文件夹下的所有文件
     *
     * @param file 要删除的文件或则文件夹
     * @param includeDirectory 为true表示连文件夹本身也删除 为false表示只删除文件夹下的内容，保留文件夹本身
     * @param isRootDir 为true表示要删除不管是文件还是文件夹立即重命名
     * @return true表示文件存在并已处理 false表示文件不存在或者删除失败
     */
    private static boolean deleteRecursive(File file, final boolean includeDirectory, boolean isRootDir) {
        if (file == null || !file.exists()) {
            return false;
        }
        // A root-level file goes through deleteFileSafely and that result is dropped. After the
        // rename the original path no longer exists, so the directory branch below is skipped and
        // true is returned.
        if (file.isFile()) {
            // Files nested inside a directory being removed are deleted directly, and only here
            // does a deletion result become the return value.
            if (!isRootDir) {
                return file.delete();
            }
            // 如果需要删除的是文件并且是被删除文件夹或者文件则立即重命名
            deleteFileSafely(file);
        }
        if (file.isDirectory()) {
            if (includeDirectory) {
                // Only the top directory is renamed. Its children are then deleted from the
                // renamed path with isRootDir false, and the emptied directory is removed last,
                // because File.delete fails on a non-empty directory.
                if (isRootDir) {
                    // 如果需要删除的是文件夹并且是被删除文件夹或者文件则立即重命名
                    String fileName = file.getAbsolutePath();
                    long mill = System.currentTimeMillis();
                    File toBeDeleted = new File(fileName + mill);
                    file.renameTo(toBeDeleted);
                    file = toBeDeleted;
                }

                File[] childFiles = file.listFiles();
                if (childFiles != null && childFiles.length > 0) {
                    for (File f : childFiles) {
                        deleteRecursive(f, true, false);
                    }
                }
                file.delete();
            } else {
                // When the directory itself is kept, each child is treated as its own root, so
                // every child file or subdirectory is renamed and then removed entirely.
                File[] childFiles = file.listFiles();
                if (childFiles != null && childFiles.length > 0) {
                    for (File f : childFiles) {
                        deleteRecursive(f, true, true);
                    }
                }
            }
        }
        // Returns true whenever the target existed; the results of child deletions and of the
        // final directory delete are ignored.
        return true;
    }

    /**
     * 保存实现了Serializable接口的对象
     *
     * @param obj 需要保存的对象
     * @param fileName 文件名称
     * @return 是否保存成功
     */

    public static boolean saveObject(Serializable obj, String fileName) {
        ObjectOutputStream objOutputStream = null;
        try {
            try {
                // createNewFile needs the parent directory to exist; a missing parent throws and
                // the method returns false.
                File filePath = new File(fileName);
                if (!filePath.exists()) {
                    filePath.createNewFile();
                }
                objOutputStream = new ObjectOutputStream(new FileOutputStream(filePath));
                objOutputStream.writeObject(obj);
                objOutputStream.flush();
                // Returns true only after writeObject and flush succeed, and the finally block
                // still closes the stream first. Any exception, such as a field that is not
                // serializable, is logged and yields false.
                return true;
            } catch (Exception e) {
                Debug.logStackTrace(e);
            }

            return false;
        } finally {
            if (objOutputStream != null) {
                try {
                    objOutputStream.close();
                } catch (IOException e) {
                    Debug.error(e);
                }
            }
        }
    }

    /**
     * 读取实现了Serializable接口的对象
     *
     * @param fileName 文件名称
     * @return 实现了Serializable接口的对象
     */
    public static Serializable loadObject(String fileName) {
        ObjectInputStream objectInputStream = null;
        FileInputStream fileInputStream = null;
        try {
            try {
                File filePath = new File(fileName);
                // A missing file returns null, the same as a read failure, so callers cannot tell
                // the two apart.
                if (!filePath.exists()) {
                    return null;
                }
                fileInputStream = new FileInputStream(filePath);
                objectInputStream = new ObjectInputStream(fileInputStream);
                // ClassNotFoundException, a corrupt stream or a failed cast all land in the catch
                // and give null.
                return (Serializable) objectInputStream.readObject();
            } catch (Exception e) {
                Debug.logStackTrace(e);
            }

            return null;
        } finally {
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 对文件夹名称排序，忽略大小写
     *
     * @param str String[] 排序前的列表
     * @return String[] 排序后的列表
     */
    public static String[] sortIgnoreCase(String[] str) {
        try {
            List<String> as = new ArrayList<String>();
            for (int i = 0; i < str.length; i++) {
                as.add(str[i]);
            }
            // Natural ordering puts uppercase before lowercase for names that are equal ignoring
            // case. The bubble pass then reorders case-insensitively but swaps only on a strict
            // difference, so those ties keep the uppercase-first order. Example: {"b", "a", "A"}
            // becomes A, a, b after the first sort and stays that way.
            Collections.sort(as);
            str = as.toArray(new String[str.length]);
            for (int i = 0; i < str.length; i++) {
                for (int j = 0; j < str.length - 1; j++) {
                    if (str[j].compareToIgnoreCase(str[j + 1]) > 0) {
                        String tmp = str[j + 1];
                        str[j + 1] = str[j];
                        str[j] = tmp;
                    }
                }
            }
        } catch (Exception e) {
            // A null array or a null element throws inside the loops, and the method then returns
            // null instead of a partial result.
            Debug.logStackTrace(e);
            str = null;
        }
        return str;
    }

    /**
     * 创建文件如果文件已经存在，不会再新建，创建失败则返回null
     *
     * @param path 文件路径
     * @return 创建的文件
     */
    public static File createFile(String path) {
        // An existing path is returned unchanged, whether it is a file or a directory; otherwise
        // the parent directory is made and then an empty file.
        if (!StorageUtils.hasEnoughSpace(0)) {
            return null;
        }

        Debug.debug("createNewFile path = " + path);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.exists()) {
            return file;
        }

        if (file.isDirectory()) {
            file.mkdirs();
            return file;
        }

        // getParentDirPath creates a missing parent itself. When that parent still cannot be used,
        // it returns the external storage root, so dir is then the root rather than the file's
        // real parent.
        String ParentPath = getParentDirPath(path);
        Debug.debug("createNewFile getParentPath = " + ParentPath);
        File dir = new File(ParentPath);
        if (!dir.exists()) {
            dir = new File(ParentPath);
            if (!dir.mkdirs()) {
                return null;
            }
        }

        try {
            // The boolean from createNewFile is ignored. The File is returned whether or not a new
            // file was made, and only an IOException gives null.
            file.createNewFile();
        } catch (IOException e) {
            Debug.error(e);
            return null;
        }

        return file;
    }

    /**
     * Used by listSubDirectories. It accepts names that exist as directories and are not hidden
     * (on Android, names starting with a dot); any exception rejects the entry.
     */
    public static class DirectoryFilter implements FilenameFilter {
        @Override
        public boolean accept(File dir, String name) {
            try {
                File f = new File(dir + "/" + name);
                if (f.exists() && f.isDirectory() && !f.isHidden()) {
                    return true;
                }
            } catch (Exception e) {
                Debug.logStackTrace(e);
            }
            return false;
        }
    }

    public static String getParentDirectoryName(String mFileName) {
        if (null == mFileName) {
            return null;
        }
        String dir2ImageDic = null;
        // For "/sdcard/Pictures/x.jpg", the first cut gives "/sdcard/Pictures" and the second
        // returns "Pictures". A name with no "/" makes substring(0, -1) throw.
        int indexDivider = mFileName.lastIndexOf("/");
        dir2ImageDic = mFileName.substring(0, indexDivider);
        indexDivider = dir2ImageDic.lastIndexOf("/");
        dir2ImageDic = dir2ImageDic.substring(indexDivider + 1, dir2ImageDic.length());
        return dir2ImageDic;
    }

    public static String[] listSubDirectories(String path2RootDir) {
        String[] dirString = null;
        try {
            File srcFile = null;
            if (null != path2RootDir && !"".equals(path2RootDir))
                srcFile = new File(path2RootDir);
            if (srcFile != null && srcFile.exists()) {
                // list returns null when the path is not a readable directory, and sortIgnoreCase
                // can also return null. So null covers empty input, a missing path and failures.
                dirString = srcFile.list(new DirectoryFilter());
                if (dirString != null) {
                    dirString = sortIgnoreCase(dirString);
                }
            }
        } catch (Exception e) {
            Debug.logStackTrace(e);
        }
        return dirString;
    }

    public static File getExistingFile(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    public static String getFileExtension(final String absoluteFileName) {
        String result = null;
        if (null == absoluteFileName || "".equals(absoluteFileName)) {
            return result;
        }
        // Example: "photo.jpg" gives "jpg" and "name." gives an empty string, while "notes" and
        // ".hidden" (dot at index 0) give null. The search ignores separators, so "a.b/c" gives
        // "b/c".
        int lastDoidIndex = absoluteFileName.lastIndexOf(".");
        if (lastDoidIndex > 0 && lastDoidIndex + 1 <= absoluteFileName.length()) {
            result = absoluteFileName.substring(lastDoidIndex + 1, absoluteFileName.length());
        }
        return result;
    }

    private static void noOp(File file) {
    }

    public static String getParentDirPath(final String fullPath) {
        // The external storage root with a trailing slash is the result for empty input, for a
        // path with no parent, and for an unusable parent.
        String sdCardPath = Environment.getExternalStorageDirectory().getPath() + "/";
        if (TextUtils.isEmpty(fullPath)) {
            return sdCardPath;
        }
        File file = new File(fullPath);
        String path = file.getParent();
        if (TextUtils.isEmpty(path)) {
            return sdCardPath;
        }
        // Example: "/sdcard/a/b.txt" gives "/sdcard/a/". A missing parent is created here through
        // getOrCreateDir before the existence check below.
        path = path + "/";
        if (!FileUtils.existsOnSdCard(path)) {
            FileUtils.getOrCreateDir(path);
        }
        file = new File(path);

        boolean isValidPath = false;
        try {
            // File normalizes the doubled or trailing slash, so a parent of "/" reads back as "/"
            // and is rejected in favour of the fallback.
            if (!file.exists() || file.getPath().equals("") || file.getPath().equals("/")) {
                isValidPath = false;
            } else {
                isValidPath = true;
            }
        } catch (Exception e) {
            isValidPath = false;
        }

        if (isValidPath == true) {
            return path;
        } else {
            return sdCardPath;
        }
    }

    public static boolean existsOnSdCard(final String storagePath) {
        if (TextUtils.isEmpty(storagePath)) {
            return false;
        }
        // Any path, not only one under external storage, is checked with exists, but only while
        // storage is reported available.
        if (!StorageCheck.isAvailable()) {
            return false;
        }
        File file = new File(storagePath);
        return file.exists();
    }

    /**
     * 将字符串写入文件
     *
     * @param fileContent 要写入的内容
     * @param path 文件路径
     * @return 是否写入成功
     */
    public static boolean writeStringToFile(String fileContent, String path) {
        FileWriter fileWriter = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                // A bare file name has no parent, so getParentFile returns null and the resulting
                // exception yields false.
                file.getParentFile().mkdirs();
            }
            // FileWriter overwrites any existing content and uses the platform default charset.
            // Closing in finally flushes the text, and a failure to close is only logged while
            // true is still returned.
            fileWriter = new FileWriter(file);
            fileWriter.write(fileContent);
            return true;
        } catch (Exception e) {
            Debug.warning(e);
            return false;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    Debug.warning(e);
                }
            }
        }
    }
    public static boolean deleteFileByPath(String path){
    	// Uses the rename-then-delete path, so only files and empty directories are removed; a
    	// non-empty directory is left under its renamed path.
    	if(!TextUtils.isEmpty(path))
    		return deleteFileSafely(new File(path));
    	else
    		return false;
    }
}
