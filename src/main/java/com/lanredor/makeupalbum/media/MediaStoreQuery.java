/*
 * Reads the device's external images from MediaStore and groups them into albums. Both queries
 * exclude one MIME type and sort by descending _ID. Neither calls the resolver directly: each
 * builds a join point and a closure and passes them to MethodAspect's aroundQueryResolver, whose
 * closure ends in queryAlbumCursor or queryImageCursor. loadAlbums counts images per bucket and
 * puts the save folder first and camera folders next; loadImages turns one bucket's rows into
 * Image objects.
 */
package com.lanredor.makeupalbum.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.bratavel.app.util.AppUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaStoreQuery {

    static {
        // This block comes before the join point field declarations, which have no initializers,
        // so the values set here survive; adding an initializer to those fields would overwrite
        // these values once this block has run.
        initJoinPoints();
    }
    /**
     * Bucket titles treated as camera folders and moved to the front of the album list, behind the
     * save folder if present; matching is exact and case-sensitive.
     */
    private static final List<String> cameraFolders = Arrays.asList(
            "我的相机",
            "Camera",
            "DCIM",
            "MTXX",
            "MTTT",
            "MTXJ",
            "MTGIF",

            "BeautyCam",
            "MeituPic"
    );

    /**
     * Newest rows come first by _ID, so the first row seen for each bucket supplies its cover.
     */
    private static String getSortOrder() {
        return Media._ID + " DESC";
    }

    /**
     * Returns null if the context, the resolver or the cursor is null; otherwise a list of albums,
     * possibly empty.
     */
    public static List<Album> loadAlbums(Context context) {
        Cursor cursor;
        final Uri uri = Media.EXTERNAL_CONTENT_URI;
        final String[] projection = new String[]{
                Media._ID,
                Media.DISPLAY_NAME,
                Media.DATA,
                Media.BUCKET_ID,
                Media.BUCKET_DISPLAY_NAME};
        // Rows with this MIME type are left out; loadImages applies the same filter, so both
        // queries see the same rows.
        final String selection = Media.MIME_TYPE + "!=?";
        final String[] selectionArgs = new String[]{"image/vnd.wap.wbmp"};
        final String sortOrder = getSortOrder();
        if (context != null) {
            ContentResolver cr = context.getContentResolver();
            if (cr != null) {
                // the query runs through the around advice of MethodAspect
                JoinPoint joinPoint = Factory.makeJP(albumsQueryJoinPoint, null, cr,
                        new Object[]{uri, projection, selection, selectionArgs, sortOrder});
                AroundClosure aroundClosure =
                        new AlbumQueryClosure(new Object[]{cr, uri, projection, selection, selectionArgs, sortOrder, joinPoint});
                // The cursor is whatever the aspect returns; the closure's run method holds the
                // real query, and a null return is handled below.
                cursor = (Cursor) MethodAspect.getInstance().aroundQueryResolver(aroundClosure.linkClosureAndJoinPoint(16));
            } else {
                return null;
            }
        } else {
            return null;
        }

        if (cursor == null) {
            return null;
        }
        final int colBucketId = cursor.getColumnIndex(Media.BUCKET_ID);
        final int colId = cursor.getColumnIndex(Media._ID);
        final int colBucketTitle = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
        // Keyed by numeric bucket id, so each bucket becomes one Album however many rows it has.
        Map<Long, Album> libraryMap = new HashMap<>(16);
        List<Album> result = new ArrayList<>();
        // An album whose title equals the last path segment of the save directory goes first; only
        // the first such bucket gets that spot.
        String myselfPath = AppPrefs.getPicSaveDir();
        File n = new File(myselfPath);
        boolean myselfAdded = false;
        // Example ordering: buckets first seen as A, Camera, the save folder, DCIM give [A], then
        // [Camera, A], then [SaveFolder, Camera, A], then [SaveFolder, DCIM, Camera, A]; later
        // camera folders land ahead of earlier ones.
        while (cursor.moveToNext()) {
            long bucketId = cursor.getLong(colBucketId);
            Album album = libraryMap.get(bucketId);
            if (album == null) {
                long imageId = cursor.getLong(colId);
                String bucketTitle = cursor.getString(colBucketTitle);
                // Rows without a bucket title are grouped under this fixed name.
                if (bucketTitle == null) {
                    bucketTitle = "sdcard";
                }
                album = new Album();
                album.setName(bucketTitle);
                album.setBucketId(String.valueOf(bucketId));
                album.setImageCount(1);
                album.setCoverUri(ContentUris.withAppendedId(uri, imageId));
                libraryMap.put(bucketId, album);

                if (!myselfAdded && bucketTitle.equals(n.getName())) {
                    result.add(0, album);
                    myselfAdded = true;
                } else {
                    if (cameraFolders.contains(bucketTitle)) {
                        if (result.size() >= 1) {
                            if (myselfAdded) {
                                // Index 1 keeps camera folders behind the save folder.
                                result.add(1, album);
                            } else {
                                result.add(0, album);
                            }
                        } else {
                            result.add(album);
                        }
                    } else {
                        result.add(album);
                    }
                }
            } else {
                // Each further row of the same bucket adds one, so the count equals that bucket's
                // row count.
                album.setImageCount(album.getImageCount() + 1);
            }
        }
        cursor.close();
        return result;
    }

    /**
     * Returns null for a null bucket id or a null cursor; the context is used without a null
     * check, so it must not be null.
     */
    public static List<Image> loadImages(Context context, String bucketId) {
        if (bucketId == null) {
            return null;
        }
        List<Image> result = new ArrayList<>();
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        String[] projection = {Media._ID, Media.DATA};
        String selection = Media.BUCKET_ID + " =? and " + Media.MIME_TYPE + "!=?";
        String[] selectionArgs = {bucketId, "image/vnd.wap.wbmp"};
        final String sortOrder = getSortOrder();
        Cursor cursor;

        ContentResolver contentResolver = context.getContentResolver();
        JoinPoint joinPoint = Factory.makeJP(imagesQueryJoinPoint, null, contentResolver,
                new Object[]{uri, projection, selection, selectionArgs, sortOrder});
        AroundClosure aroundClosure =
                new ImageQueryClosure(new Object[]{contentResolver, uri, projection, selection, selectionArgs, sortOrder, joinPoint});

        cursor = (Cursor) MethodAspect.getInstance().aroundQueryResolver(aroundClosure.linkClosureAndJoinPoint(16));

        if (cursor == null) {
            return null;
        }
        // On an empty cursor, moveToFirst leaves it after the last row, so the loop runs zero
        // times and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Image image = new Image();
            long id = cursor.getLong(cursor.getColumnIndex(Media._ID));
            String path = cursor.getString(cursor.getColumnIndex(Media.DATA));
            // The external images content Uri with the row id appended, the same form used for
            // album covers.
            Uri photoUri = ContentUris.withAppendedId(uri, id);
            image.setUri(photoUri);
            image.setPath(path);
            result.add(image);

            cursor.moveToNext();
        }
        cursor.close();
        AppUtils.checkAlbumList(result);
        return result;
    }

    /**
     * Reached from AlbumQueryClosure.run; the join point argument is not used here.
     */
    static final Cursor queryAlbumCursor(ContentResolver resolver, Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder, JoinPoint joinPoint) {
        return resolver.query(uri, projection, where, whereArgs, sortOrder);
    }

    /**
     * Reached from ImageQueryClosure.run; the join point argument is not used here.
     */
    static final Cursor queryImageCursor(ContentResolver resolver, Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder, JoinPoint joinPoint) {
        return resolver.query(uri, projection, where, whereArgs, sortOrder);
    }

    /**
     * Static parts describing the ContentResolver.query call; loadAlbums and loadImages each build
     * their join point from their own one.
     */
    private static JoinPoint.StaticPart albumsQueryJoinPoint;
    private static JoinPoint.StaticPart imagesQueryJoinPoint;
    private static JoinPoint.StaticPart unusedQueryJoinPoint;

    /**
     * 该静态方法为初始化场合使用它
     */
    private static void initJoinPoints() {
        // Every signature built here is ContentResolver.query with five arguments returning a
        // Cursor; the three differ only in their final number.
        Factory factory = new Factory("ImageProvider.java", MediaStoreQuery.class);
        albumsQueryJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "query", "android.content.ContentResolver",
                        "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String",
                        "uri:projection:selection:selectionArgs:sortOrder",
                        "",
                        "android.database.Cursor"),
                64);
        imagesQueryJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "query", "android.content.ContentResolver",
                        "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String",
                        "uri:projection:selection:selectionArgs:sortOrder",
                        "",
                        "android.database.Cursor"),
                147);
        unusedQueryJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("11", "query", "android.content.ContentResolver",
                        "android.net.Uri:[Ljava.lang.String;:java.lang.String:[Ljava.lang.String;:java.lang.String",
                        "uri:projection:selection:selectionArgs:sortOrder",
                        "",
                        "android.database.Cursor"),
                178);
    }
}
