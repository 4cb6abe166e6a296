/*
 * Image and media helpers for the app's own output. They stamp a watermark onto a bitmap for users
 * who have not purchased and are not rewarded. They list the images and videos this package owns
 * in the shared media store as content URIs. They also list the image and video files in the app's
 * storage root as files, sorted by modification time. The file listing feeds the sort, and each
 * part reads state only through the storage, purchase and reward singletons.
 */
package com.renrofen.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanredor.app.R;
import com.bratavel.app.AppBlinkStorageManager;
import com.bratavel.app.util.AppLocalDatasource;
import com.renrofen.ads.reward.RewardHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageHelper {

    /**
     * 给图片添加水印
     *
     * @param context 上下文
     * @param source  源图
     * @return 直接在源图上添加水印后返回源图；已购买或已获得奖励时返回 null
     */
    public static Bitmap addWatermark(Context context, Bitmap source) {
        try {
            // The watermark is drawn only when neither purchase nor reward applies; otherwise
            // nothing is drawn and null is returned, so callers must handle null.
            if(!AppLocalDatasource.get(context).isPurchased() && !RewardHelper.INSTANCE.isRewarded()){
                int width = source.getWidth();
                int height = source.getHeight();

                // Drawing goes straight into the source bitmap, so it must be mutable; a Canvas on
                // an immutable bitmap throws and ends in the catch below.
                Canvas canvas = new Canvas(source);
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.defaule_watermark_en);

                // The watermark is one sixth of the source width, and its height keeps the
                // resource's aspect ratio: a 1200 px wide source with a 400x100 resource gives
                // 200x50.
                int watermarkWidth = (int) (width / 6F);
                int watermarkHeight = (int) ((watermarkWidth * bitmap.getHeight()) / (float)bitmap.getWidth());
                Bitmap watermarkScale = Bitmap.createScaledBitmap(bitmap, watermarkWidth, watermarkHeight, false);

                // The margin scales with width, 70/3000 of it: 1200 px wide gives 28 px.
                float mPadding = (width * (float) 70) / 3000;
                Paint paint = new Paint();
                paint.setAlpha(210);
                paint.setAntiAlias(true);
                // Places the scaled mark in the bottom-right corner, inset by the margin on both
                // axes.
                canvas.drawBitmap(watermarkScale, width - watermarkWidth - mPadding, height - watermarkHeight - mPadding, paint);
                // Only the scaled copy is recycled; the source is still returned and in use.
                watermarkScale.recycle();
                return source;
            }
            return null;
        } catch (Exception e) {
           e.printStackTrace();
           // On any failure the source is returned as it stands, so a failed attempt looks the
           // same to callers as a watermarked one.
           return source;
        }
    }

    /**
     * Collects content URIs for media rows owned by this package: every image first, then every
     * video, each group newest first by date_added.
     */
    public static List<Uri> getMediaItems(Activity context) {
        List<Uri> ari = new ArrayList();
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.OWNER_PACKAGE_NAME, "date_added"};
        // Filters on the owner package column, so only media this app inserted is returned.
        String selection = MediaStore.MediaColumns.OWNER_PACKAGE_NAME + " = ?";
        String[] selectionAgrs = {context.getPackageName()};
        String order = "date_added DESC";

        ContentResolver cc = context.getApplication().getContentResolver();
        // try-with-resources closes the cursor once the image rows are read.
        try (Cursor cr = cc.query(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), projection, selection, selectionAgrs, order)){
            int idColumn = cr.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
            while (cr.moveToNext()){
                long Id = cr.getLong(idColumn);
                // Each row id becomes a content URI under the matching collection, images here and
                // videos below.
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Id);
                ari.add(contentUri);
            }
        }

        try(Cursor cr = cc.query(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), projection, selection, selectionAgrs, order);) {
            int idColumn = cr.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
            while (cr.moveToNext()) {
                long Id = cr.getLong(idColumn);
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Id);
                ari.add(contentUri);
            }
        }

        return ari;
    }

    public static List<File> getItemFiles(){
        List<File> files = new ArrayList<>();
        List<String> paths = getAllFile();
        // An empty or unreadable storage folder yields an empty list.
        if(paths.isEmpty()) return files;

        // 转化为文件列表
        for (String path : paths) {
            files.add(new File(path));
        }

        // 排序: 最近修改的在最前面
        Collections.sort(files, (o1, o2) -> {
            long diff = o1.lastModified() - o2.lastModified();
            if (diff > 0) {
                return -1;
            } else if (diff == 0) {
                return 0;
            } else {
                return 1;
            }
        });
        return files;
    }

    /**
     * 获取本地所有存储的图片和视频
     *
     * @return list 所有图片和视频的路径列表
     */
    private static List<String> getAllFile() {
        List<String> list = new ArrayList<>();
        String root = AppBlinkStorageManager.ROOT_PATH;
        File folder = new File(root);
        // listFiles returns null if the root is not a directory or cannot be read; that case
        // yields an empty list.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.exists()) {
                    // 判断是不是图片或者视频
                    String fileName = file.getName().toLowerCase();
                    if (isImageOrVideoFile(fileName)) {
                        // The stored path uses the original file name, not the lower-cased one
                        // used for the suffix test.
                        list.add(root + "/" + file.getName());
                    }
                }
            }
        }
        return list;
    }


    private static boolean isImageOrVideoFile(String fileName){
        // Matches only by the listed suffixes on the lower-cased name; file contents are not
        // checked.
        return fileName.endsWith(".jpg") || fileName.endsWith(".mp4") || fileName.endsWith(".jepg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png");
    }
}
