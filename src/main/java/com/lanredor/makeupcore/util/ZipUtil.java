/*
 * Extracts a zip archive into a directory, creating folders as needed and rejecting any entry
 * whose canonical path leaves the target. A class-wide lock makes all extractions run one at a
 * time. The method returns true only when at least one file was written. A missing archive, a path
 * escape, a failed mkdirs or any Throwable returns false, and files already written stay in place.
 */
package com.lanredor.makeupcore.util;

import com.lanredor.library.util.Debug.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    private static final String TAG = "Debug_bi";

    public static boolean unzipFile(String zipFileName, String targetDir) {
        // The lock is on the class, so concurrent callers wait for each other even when they
        // extract different archives.
        synchronized (ZipUtil.class) {
            if (!new File(zipFileName).exists()) {
                Debug.error(TAG, "unzip failed,file not exist,zipFileName=" + zipFileName);
                return false;
            }
            // The trailing slash lets entry names be appended directly, so "out" plus "a/b.txt"
            // becomes "out/a/b.txt".
            if (!targetDir.endsWith("/")) {
                targetDir += "/";
            }
            int BUFFER = 4096;
            String strEntry;
            BufferedOutputStream dest = null;
            ZipEntry entry;
            ZipInputStream zipIn = null;
            long startTime = System.currentTimeMillis();
            try {
                // Canonical paths resolve "..", so an entry such as "../x" lands outside the
                // prefix and aborts the whole extraction.
                String canonicalTargetDir = new File(targetDir).getCanonicalPath();
                // The separator on the prefix stops a sibling such as /data/outX from passing as
                // inside /data/out.
                String canonicalTargetPrefix = canonicalTargetDir.endsWith(File.separator)
                        ? canonicalTargetDir : canonicalTargetDir + File.separator;
                zipIn = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFileName)));
                while ((entry = zipIn.getNextEntry()) != null) {
                    int count;
                    byte data[] = new byte[BUFFER];
                    strEntry = entry.getName();

                    File entryFile = new File(targetDir + strEntry);
                    String canonicalEntryPath = entryFile.getCanonicalPath();
                    // An entry that resolves to the target itself, such as "./", is accepted.
                    if (!canonicalEntryPath.equals(canonicalTargetDir)
                            && !canonicalEntryPath.startsWith(canonicalTargetPrefix)) {
                        Debug.error(TAG, "unzip failed, entry outside target dir, zipFileName=(" + zipFileName + "), zipEntry.getName()=" + entry.getName());
                        return false;
                    }
                    if (!entry.isDirectory()) {
                        File entryDir = entryFile.getParentFile();
                        // Parent folders are created on demand, because a file entry can arrive
                        // before any directory entry for its folder.
                        if (!entryDir.exists() && !entryDir.mkdirs()) {
                            Debug.error(TAG, "unzip failed, mkdirs failed:(" + entryDir.getAbsolutePath() + "), zipFileName=(" + zipFileName + "), zipEntry.getName()=" + entry.getName());
                            return false;
                        }
                        // An existing file is overwritten. read returns -1 at the end of the
                        // current entry, not at the end of the archive.
                        FileOutputStream fos = new FileOutputStream(entryFile);
                        dest = new BufferedOutputStream(fos, BUFFER);
                        while ((count = zipIn.read(data)) != -1) {
                            dest.write(data, 0, count);
                        }
                        dest.flush();
                        // dest still refers to the last written stream after this close. The
                        // success check relies on that, and the finally block closes it again.
                        dest.close();
                    } else if (!entryFile.exists() && !entryFile.mkdirs()) {
                        Debug.error(TAG, "unzip failed, zipEntry.isDirectory(), mkdirs failed:(" + entryFile.getAbsolutePath() + "), zipFileName=(" + zipFileName + "), zipEntry.getName()=" + entry.getName());
                        return false;
                    }
                    zipIn.closeEntry();
                }
                // Succeeds only when at least one file entry was written.
                if (dest != null) {
                    Debug.debug(TAG, "unzip success,time=" + (System.currentTimeMillis() - startTime) + "ms,zipFileName=" + zipFileName);
                    return true;
                }
                return false;
            } catch (Throwable throwable) {
                Debug.error(TAG, "unzip throwable: " + throwable.toString());
                return false;
            } finally {
                // dest is non-null only if at least one file entry was opened.
                if (dest != null) {
                    try {
                        dest.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (zipIn != null) {
                    try {
                        zipIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
