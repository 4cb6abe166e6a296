/*
 * Reads device images from MediaStore and groups them into albums for the gallery picker.
 * getAllPhoto queries external images newest-modified first and keeps only rows whose file exists
 * on disk. loadAlbum groups those images by parent folder into Triples of folder name, preview
 * path and image list, then puts an "all photos" album holding the full list at index 0. Both
 * methods query on the caller's thread and build new lists on each call.
 */
package com.renrofen.views.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanredor.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Triple;

import kt.KT;

public class GalleryDataSource {
    /**
     * Single shared instance; the private constructor blocks any other.
     */
    public static final GalleryDataSource INSTANCE = new GalleryDataSource();

    private GalleryDataSource() {

    }

    // Groups all photos by folder; the first entry holds every photo
    public List<Triple<String, String, List<ImageModel>>> loadAlbum(Context context) {
        // Keyed by parent folder path. Images arrive newest first, so each folder list keeps that
        // order and its first element is the folder's newest image.
        HashMap<String, List<ImageModel>> imageMap = new HashMap<>();
        List<ImageModel> listImages = getAllPhoto(context);
        for (ImageModel image : listImages) {
            String parentFolder = image.file.getParent();
            if (imageMap.containsKey(parentFolder)) {
                List<ImageModel> listTemp = imageMap.get(parentFolder);
                if (listTemp != null) {
                    listTemp.add(image);
                }
            } else {
                List<ImageModel> listTemp = new ArrayList<>();
                listTemp.add(image);
                imageMap.put(parentFolder, listTemp);
            }
        }
        // Folder albums follow HashMap key order, not the date or name order.
        List<Triple<String, String, List<ImageModel>>> listItem = KT.map(imageMap.keySet(), (path) -> {
            List<ImageModel> listImage = imageMap.get(path);
            if (listImage == null) {
                return null;
            } else {
                String name = new File(path).getName();
                // The preview is the folder's newest image, because of the descending query order.
                String preview = listImage.get(0).file.getAbsolutePath();
                return new Triple<String, String, List<ImageModel>>(name, preview, listImage);
            }
        });
        // With no photo the album is empty and has no preview.
        listItem.add(0, new Triple<>(context.getString(R.string.all_photo), listImages.isEmpty() ? null : listImages.get(0).file.getAbsolutePath(), listImages));

        // For 3 images in Camera and 2 in Download, this returns 3 albums: all photos (5), then
        // the two folders in key order.
        return listItem;
    }


    public List<ImageModel> getAllPhoto(Context context) {
        Uri uri;
        Cursor cursor;

        List<ImageModel> listOfAllImages = new ArrayList<>();

        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The orientation column is read back later by the literal name "orientation".
        String[] projection = {MediaStore.Images.Media._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.Images.Media.ORIENTATION
        };
        // Sorting by DATE_MODIFIED DESC is what makes the preview of every album its newest image.
        cursor = context.getApplicationContext().getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        // A lookup or read failure is caught per row, so that row is skipped and
                        // the scan continues.
                        int id = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                        int data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                        int orientation = cursor.getColumnIndexOrThrow("orientation");
                        String datas = cursor.getString(data);
                        long imageId = cursor.getLong(id);
                        File file = new File(datas);
                        // Rows whose file path no longer exists on disk are dropped.
                        if (file.exists()) {
                            ImageModel image = new ImageModel();
                            // The content URI is built from the row id, so the image can be loaded
                            // without the raw path.
                            Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    imageId);
                            image.uri = contentUri;
                            image.file = file;
                            image.orientation = cursor.getInt(orientation);
                            listOfAllImages.add(image);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } while (cursor.moveToNext());
            }
            // The cursor is closed after the scan; a query that returns null yields an empty list.
            cursor.close();
        }
        return listOfAllImages;
    }

}
