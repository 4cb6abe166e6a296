/*
 * Builds a fixed set of hidden directory paths under the app's external files directory. It also
 * creates directories through AppBlinkStorageManager, checks free space, and reads whole files
 * into strings. The path constants are computed once, when the class is first loaded, so
 * BaseApplication must already have an instance by then.
 */
package com.lanredor.makeupcore.util;

import android.widget.Toast;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.app.MakeupApplication;
import com.bratavel.app.AppBlinkStorageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AppStorage {
    private static final String externalFilesRoot = BaseApplication.getInstance().getExternalFilesDir(null) + "";
    /**
     * Every directory path below hangs off this root. Some end with a slash and some, such as
     * tempDir, do not, so callers that append file names must match each one.
     */
    public static final String blinkRootDir = (externalFilesRoot + "/.BLINK");
    public static final String downloadDir = (blinkRootDir + "/.download/");
    public static final String facePathDir = (blinkRootDir + "/.FACE_PATH/");
    public static final String feedbackDir = (blinkRootDir + "/.feedback/");
    public static final String noFacePathDir = (blinkRootDir + "/.NO_FACE_PATH/");
    public static final String tempDir = (blinkRootDir + "/.temp");
    public static final String upHairMaskPicDir = (blinkRootDir + "/.UP_HAIR_MASK_PIC/");

    public static void createDirectory(String path) {
        AppBlinkStorageManager.created(path);
    }

    public static boolean hasEnoughSpace() {
        // Returns true with no UI when mounted accepts the threshold 25600. Otherwise it shows a
        // short sd_full toast and returns false, so it must run on a thread that can show a toast.
        if (AppBlinkStorageManager.mounted(25600)) {
            return true;
        }
        Toast.makeText(MakeupApplication.application, R.string.sd_full, Toast.LENGTH_SHORT).show();
        return false;
    }

    public static String readFileToString(String path) {
        File file = new File(path);
        // A missing file yields null rather than an empty string, so callers can tell a missing
        // file from an empty one.
        if (!file.exists()) {
            return null;
        }
        String content = "";
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            try {
                // The buffer is sized by available() and filled by one read, then decoded with the
                // platform default charset. Any exception while reading makes the result null.
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                content = new String(buffer);
            } catch (Exception e) {
                e.printStackTrace();
                content = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            content = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }
}
