/*
 * Writes images and videos to shared storage and looks up the paths of the images this app owns in
 * the media store. The two store methods insert a MediaStore row that holds only a display name,
 * then stream content into the returned uri. saveImageToGallery instead writes a plain file first
 * and then registers it. saveBitmapToStore calls getLastestPhotoPaths afterward to get a file path
 * for the image it just stored.
 */
package com.lanredor.library.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.util.MediaUtils;
import com.bratavel.app.util.AppUtils;
import com.renrofen.ads.LogUtils;
import com.renrofen.helper.ImageHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FileStoreHelper {

    //保存图片到媒体库
    public static Pair<Uri, String> saveBitmapToStore(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat format, boolean isWatermark) {
        Uri imageUrl = null;
        try {
            // Watermarking runs on the passed bitmap before it is compressed.
            if (isWatermark) {
                //照片添加水印
                ImageHelper.addWatermark(BaseApplication.getApplication(), bitmap);
            }
            ContentResolver resolver = context.getContentResolver();
            Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);

            //insert将图片加入到uri中，同时插入多媒体文件库
            imageUrl = resolver.insert(collection, values);
            // 耗时操作
            try (OutputStream os = resolver.openOutputStream(imageUrl)) {
                // Quality 100 is the highest compression quality; try-with-resources closes the
                // stream before the path lookup.
                bitmap.compress(format, 100, os);
            }

            // The path comes from the newest image row owned by this package, fetched by a
            // separate query rather than by imageUrl; if no such row exists or its DATA value is
            // empty, the method returns null without the scan broadcast.
            List<String> pathList = getLastestPhotoPaths(context, 1);
            if (pathList.isEmpty()) {
                return null;
            }
            String path = pathList.get(0);
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            AppUtils.sendBroadcastScanFile(context, imageUrl);
            return new Pair<>(imageUrl, path);

        } catch (IOException e) {
            // Only IOException is caught here; other exceptions reach the caller.
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isBellowAndroidR() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    public static boolean isBellowAndroidQ() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    public static boolean isAllowWriteFile() {
        int check = ContextCompat.checkSelfPermission(BaseApplication.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Returns false only when write permission is missing below Android R; from R on the
        // result is always true.
        if ((check != PackageManager.PERMISSION_GRANTED && isBellowAndroidR()))
            return false;
        return true;
    }

    public static Uri saveVideoToStore(Context context, File sourseFile, String fileName) {
        try {
            Uri imageUrl;
            ContentResolver resolver = context.getContentResolver();
            Uri collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);

            //insert将视频加入到uri中，同时插入多媒体文件库
            imageUrl = resolver.insert(collection, values);
            // Copies the source file into the new media entry in 4096-byte chunks until read
            // returns -1.
            try (InputStream is = new FileInputStream(sourseFile);
                 OutputStream os = resolver.openOutputStream(imageUrl)) {
                byte[] buffer = new byte[4096];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                is.close();
                os.close();
            }
            LogUtils.logE("1");
            return imageUrl;
        } catch (Exception e) {
            // Any exception, including a missing source file, is printed and gives null.
            e.printStackTrace();
            return null;
        }
    }

    public static File saveImageToGallery(File source, Bitmap bmp, boolean watermark) {
        Context context = BaseApplication.getApplication();
        File file = source;
        try {
            // 首先保存图片
            try (FileOutputStream fos = new FileOutputStream(file)) {
                if (watermark) {
                    //照片添加水印
                    ImageHelper.addWatermark(BaseApplication.getApplication(), bmp);
                }
                // Writes JPEG at quality 100; the FileOutputStream truncates any existing contents
                // of the file.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
            // 其次把文件插入到系统图库
            MediaUtils.insertImageToGallery(file.getPath(), context);
            // 最后通知图库更新
            MediaUtils.broadcastMediaScan(file.getPath(), context);
        } catch (IOException e) {
            // An IOException is only printed and the same file is still returned, so callers
            // cannot tell success from failure by the result alone.
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 取得本应用最新保存的照片路径
     *
     * @param context 上下文
     * @param limit   最多返回的路径数
     * @return 按添加时间倒序排列的照片路径
     */
    public static List<String> getLastestPhotoPaths(Context context, int limit) {
        //创建一个列表，保存搜索得到的文件路径
        List<String> result = new ArrayList<>();

        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.MediaColumns.OWNER_PACKAGE_NAME,
                MediaStore.Images.Media.DATE_ADDED
        };

        // Keeps only the rows whose owner package is this app and sorts them newest first by
        // DATE_ADDED, so the first rows are the latest saves.
        String selection = MediaStore.MediaColumns.OWNER_PACKAGE_NAME + " = ?";
        String[] selectionArgs = new String[]{context.getPackageName()};
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        try (Cursor cursor = context.getApplicationContext().getContentResolver()
                .query(MediaStore.Images.Media.getContentUri("external"),
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder
                )) {

            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

            // Stops once limit paths are collected; a limit of 0 or less gives an empty list.
            while (cursor.moveToNext() && result.size() < limit) {
                // 获取照片的路径
                result.add(cursor.getString(dataIndex));
            }
        }

        //将最新日期的照片返回
        return result;
    }

}
