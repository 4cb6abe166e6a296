/*
 * Keeps album state shared by every loader call in static fields: the latest MediaStore album
 * list, the model album built from parsed model XML, and one placeholder image with a reusable
 * placeholder-only result. loadModelAlbums should run before loadAlbumResult when the model album
 * is wanted, because loadAlbumResult prepends whatever current album exists at that moment.
 * Reloaded albums are matched by bucket id, but the model album only by object identity.
 */
package com.lanredor.makeupalbum.loader;

import android.net.Uri;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupalbum.loader.result.AlbumResult;
import com.lanredor.makeupalbum.media.Album;
import com.lanredor.makeupalbum.media.Image;
import com.lanredor.makeupalbum.media.MediaStoreQuery;
import com.lanredor.makeupcore.bean.ModelAlbumBean;
import com.lanredor.makeupcore.modular.router.TempModuleRouter;
import com.lanredor.makeupcore.util.ListUtil;
import com.bratavel.app.BlinkHub;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumManager {
    private static List<Album> albums;
    /**
     * One shared instance; callers recognise it by reference through isPlaceholder, so it must not
     * be replaced.
     */
    private static final Image placeholderImage = new Image();
    /**
     * Its image list is a singleton list and cannot be modified; only its album changes, through
     * getAllImagesResult.
     */
    private static final AlbumResult allImagesResult = AlbumResult.ofImages(null, Collections.singletonList(placeholderImage));
    private static Album currentAlbum;

    public static AlbumResult loadModelAlbums() {
        List<ModelAlbumBean> modelBeans = TempModuleRouter.parseModelXml();
        if (!ListUtil.isEmpty(modelBeans)) {
            // The same instance is reused so references held from earlier loads still pass the
            // identity test in isCurrentAlbum.
            if (currentAlbum == null) {
                currentAlbum = new Album();
            }
            // The cover is the first parsed model's file, and the count is the number of parsed
            // models.
            currentAlbum.setCoverUri(Uri.fromFile(new File(modelBeans.get(0).getPath())));
            currentAlbum.setName(BaseApplication.getApplication().getString(BlinkHub.string.album_bucket_model));
            currentAlbum.setImageCount(modelBeans.size());
            return AlbumResult.ofModels(currentAlbum, modelBeans);
        } else {
            // No models: the model album is dropped, so isCurrentAlbum then returns false and
            // nothing gets prepended to the list.
            currentAlbum = null;
        }
        return null;
    }

    /**
     * Returns null when no usable images are found. A null target loads the first album. A
     * non-null target without force reads only that album's images and leaves the album list
     * untouched. With force, the list is reloaded and the target is looked up by bucket id.
     */
    public static AlbumResult loadAlbumResult(Album target, boolean force, boolean fromAlbum) {
        AlbumResult result = null;
        synchronized (AlbumManager.class) {
            if (target == null) {
                // Find first album
                albums = MediaStoreQuery.loadAlbums(BaseApplication.getApplication());
                if (!ListUtil.isEmpty(albums)) {
                    Album firstAlbum = albums.get(0);
                    List<Image> images = MediaStoreQuery.loadImages(BaseApplication.getApplication(), firstAlbum.getBucketId());
                    if (!ListUtil.isEmpty(images)) {
                        result = AlbumResult.ofImages(firstAlbum, images);
                    }
                }
                // add the model album to the front of albums when fromAlbum is true
                if (fromAlbum) {
                    addCurrentAlbumToList();
                }
            } else if (!force) {
                // force is false: load only the target album's images
                List<Image> images = MediaStoreQuery.loadImages(BaseApplication.getApplication(), target.getBucketId());
                // The model album has no bucket id, so loadImages returns null for it and the
                // result stays null.
                if (images != null && !images.isEmpty()) {
                    result = AlbumResult.ofImages(target, images);
                }
            } else {
                // force is true: reload all albums and look the target up again
                albums = MediaStoreQuery.loadAlbums(BaseApplication.getApplication());
                if (!ListUtil.isEmpty(albums)) {
                    boolean modelExist = false;
                    // Find album by bucketId
                    for (Album a : albums) {
                        // An empty target bucket id never matches, so the model album always falls
                        // through to the first album here.
                        if (!TextUtils.isEmpty(target.getBucketId()) && target.getBucketId().equals(a.getBucketId())) {
                            // Once found, there is no fallback: a matching album with no images
                            // leaves the result null.
                            modelExist = true;
                            List<Image> images = MediaStoreQuery.loadImages(BaseApplication.getApplication(), a.getBucketId());
                            if (!ListUtil.isEmpty(images)) {
                                result = AlbumResult.ofImages(a, images);
                            }
                            break;
                        }
                    }

                    // If album is not found, pick first
                    if (!modelExist) {
                        Album firstAlbum = albums.get(0);
                        List<Image> images = MediaStoreQuery.loadImages(BaseApplication.getApplication(), firstAlbum.getBucketId());
                        if (images != null && !images.isEmpty()) {
                            result = AlbumResult.ofImages(firstAlbum, images);
                        }
                    }
                }
                if (fromAlbum) {
                    addCurrentAlbumToList();
                }
            }
        }
        return result;
    }


    public static AlbumResult getAllImagesResult(boolean useCurrent) {
        // Every caller holds this same instance, so this call also changes the album seen through
        // references returned earlier.
        allImagesResult.setAlbum(useCurrent ? currentAlbum : null);
        return allImagesResult;
    }

    public static boolean isCurrentAlbum(Album album) {
        // Identity, not bucket id: only the exact object built by loadModelAlbums counts.
        return album != null && album == currentAlbum;
    }

    public static boolean isPlaceholder(Image image) {
        return placeholderImage == image;
    }


    public static List<Album> getAlbums() {
        return albums;
    }

    public static Image getPlaceholderImage() {
        return placeholderImage;
    }

    private static void addCurrentAlbumToList() {
        if (currentAlbum != null) {
            if (albums == null) {
                albums = new ArrayList<>();
            }
            // Called only right after albums was reloaded, so the model album appears once, at the
            // front; if the MediaStore load gave null, a new one-element list is made.
            albums.add(0, currentAlbum);
        }
    }
}
