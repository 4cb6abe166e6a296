/*
 * Static helpers that register files with the Android media store. They can scan a file or a
 * directory's direct entries, broadcast a scan intent, or insert an image row into the gallery.
 * Scan failures are logged, and a failed insert returns null.
 */
package com.lanredor.makeupcore.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;

import java.io.File;

public class MediaUtils {

    public static void scanFileOrDirectory(String filePath) {
        try {
            // Empty or null paths return before any file access.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            File file = new File(filePath);
            String[] scanFilePath = new String[1];
            scanFilePath[0] = filePath;

            // For a directory, its immediate entries are scanned instead of the directory itself,
            // and subdirectories are passed on as plain paths without being descended into.
            // Example: directory /a holding x.jpg gives [/a/x.jpg].
            if (file.isDirectory() && file.exists()) {
                String[] fileArray = file.list();
                for (int i = 0; i < fileArray.length; i++) {
                    fileArray[i] = filePath + File.separator + fileArray[i];
                }
                scanFilePath = fileArray;
            }

            // Runs through the application context with no MIME types and no completion callback.
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), scanFilePath, null, null);
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    public static void broadcastMediaScan(String filePath, Context context) {
        try {
            Uri contentUri = Uri.parse("file://" + filePath);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
        } catch (Exception e) {
            Debug.error(e);
        }
    }


    public static Uri insertImageToGallery(String filePath, Context context) {
        // The title is the text after the last slash, so /sdcard/DCIM/a.jpg gives a.jpg. A path
        // with no slash stays whole, because lastIndexOf returns -1. A null path throws here,
        // outside the try.
        String title = filePath.substring(filePath.lastIndexOf("/") + 1);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title);//显示的名字
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        // Only the path is recorded in the row; no image bytes are written by this insert.
        values.put(MediaStore.Images.Media.DATA, filePath);
        long dateTaken = System.currentTimeMillis();
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
