/*
 * Loads lists of ImageModel entries, each a content Uri paired with a File, from shared storage
 * off the main thread and reports them to a single Callback on the main thread. loadRecentImages
 * returns the newest images of any origin, capped at maxFiles. loadData returns only this app's
 * own saved media. On Android R and later it gets them from a MediaStore query filtered by owner
 * package; on older versions it walks the DCIM folder. Both pipelines hand their Disposable to
 * onSubscribeTask so the caller can cancel, and reduce any failure to onLoadItemError. Each event
 * reads the callback field only when it fires, so a callback set after the results arrive misses
 * them.
 */
package com.renrofen.studio;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.bratavel.app.util.AppUtils;
import com.renrofen.ads.LogUtils;
import com.renrofen.views.gallery.ImageModel;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoCreatedDataSource {
    /**
     * Read at each event rather than captured at subscribe time, so replacing or nulling it
     * affects loads already in flight.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the outcomes of both loaders on the main thread. onSubscribeTask comes first and
     * carries the handle for cancelling the pending query.
     */
    public interface  Callback {
        void onLoadItemResult(List<ImageModel> listFile);
        void onSubscribeTask(Disposable disposable);
        void  onLoadItemError();
    }

    /**
     * Queries every external image sorted by modification date, newest first, and keeps those
     * whose file path still exists on disk. It stops once the list holds maxFiles entries: with
     * maxFiles 3 and five existing rows, the loop ends after the third add because the size check
     * fails. The query runs on the io scheduler and the result is delivered on the main thread.
     */
    public void loadRecentImages(Context mContext,int maxFiles) {
        Single.create((SingleOnSubscribe<List<ImageModel>>) emitter -> {
                    List<ImageModel> imageModelList = new ArrayList<>();
                    Cursor cursor = mContext.getApplicationContext().getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                            null,
                            null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                    // moveToFirst fails both for a null cursor and for a query with zero rows, so
                    // an empty image collection is also reported through onError rather than as an
                    // empty list.
                    if (cursor != null && cursor.moveToFirst()) {
                        try {
                        do {
                            int id;
                            String url;
                            long idFile;
                            try {
                                // getColumnIndexOrThrow throws IllegalArgumentException for a
                                // missing column. That exception is not caught by the
                                // NumberFormatException handler, so it leaves the loop after the
                                // finally closes the cursor, and Single.create turns it into
                                // onError.
                                id = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                                url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                idFile = cursor.getLong(id);
                                // Rows whose DATA path no longer points to an existing file are
                                // skipped, so entries for deleted files never reach the caller.
                                File file = new File(url);
                                if (file.exists()) {
                                    ImageModel imageModel = new ImageModel();
                                    // The content Uri is rebuilt from the row id; for example, id
                                    // 42 becomes the images collection Uri with /42 appended.
                                    Uri contentUri = ContentUris.withAppendedId(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, idFile);
                                    imageModel.uri = contentUri;
                                    imageModel.file = file;
                                    imageModelList.add(imageModel);
                                }
                            } catch (NumberFormatException e) {
                               emitter.onError(e);
                            }
                        } while (cursor.moveToNext() && imageModelList.size() < maxFiles);
                        } finally {
                            // Closing in finally releases the cursor even when a lookup throws
                            // partway through the scan.
                            cursor.close();
                        }
                        // If the subscriber disposed during the scan, the collected list is
                        // dropped instead of emitted.
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onSuccess(imageModelList);
                    }else{
                        if (cursor != null) {
                            cursor.close();
                        }
                        emitter.onError(new Exception("Null query cursor"));
                    }


                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ImageModel>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        if (callback != null) {
                            callback.onSubscribeTask(d);
                        }
                    }

                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull List<ImageModel> objectsRs) {
                        if (callback != null) {
                            callback.onLoadItemResult(objectsRs);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onLoadItemError();
                        }
                    }
                });
    }

    /**
     * Picks the source by platform level: on R and later, MediaStore is queried for entries this
     * app owns, while older versions scan the DCIM directory on disk. Whatever list the chosen
     * helper returns, empty included, is emitted through onSuccess.
     */
    public void loadData(Context context) {
        Single.create((SingleOnSubscribe<List<ImageModel>>) emitter -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        emitter.onSuccess(getMyImagesForAndroidR(context));
                    } else {
                        emitter.onSuccess(getMyImagesBellowAndroidR(context));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<ImageModel>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        if (callback != null) {
                            callback.onSubscribeTask(d);
                        }
                    }

                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull List<ImageModel> objectsRs) {
                        if (callback != null) {
                            callback.onLoadItemResult(objectsRs);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onLoadItemError();
                        }
                    }
                });
    }

    public void deleteItem(Context context, ImageModel item) {
        AppUtils.deleteFile(context, item.file.getAbsolutePath());
    }


    /**
     * Runs two queries with the same projection and owner filter, first the image collection and
     * then the video collection, appending to one list. Images therefore precede videos, and each
     * group is ordered oldest first by DATE_MODIFIED ASC. A row is kept only if its file exists
     * and its name passes isMatchAppFile. Any exception, including one from dereferencing a null
     * cursor, ends the scan, and the list gathered so far is returned.
     */
    private List<ImageModel> getMyImagesForAndroidR(Context context) {
        List<ImageModel> itemsResponse = new ArrayList<>();
        String[] projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.Files.FileColumns.OWNER_PACKAGE_NAME};
        // The owner is passed as a bound selection argument set to the calling app's package name,
        // so only media this app inserted is matched.
        String selection = MediaStore.Files.FileColumns.OWNER_PACKAGE_NAME + " = ?";
        String[] selectionArgs = new String[]{context.getPackageName()};
        Uri queryUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);

        try {
            try(@SuppressLint("Recycle") Cursor cursorImage = context.getContentResolver().query(queryUri, projection, selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " ASC"
            )) {
                int pathColumnIdIndex = cursorImage.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                int pathColumnDataIndex = cursorImage.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

                while (cursorImage.moveToNext()) {
                    long id = cursorImage.getLong(pathColumnIdIndex);
                    String pathParent = cursorImage.getString(pathColumnDataIndex);//data path
                    LogUtils.logE(pathParent);
                    ImageModel itemResponse = new ImageModel();

                    // Image ids are appended to the image collection Uri; the video loop below
                    // appends to the video collection Uri, so each entry points into the
                    // collection it was queried from.
                    Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    itemResponse.uri = contentUri;
                    itemResponse.file = new File(pathParent);
                    if (itemResponse.file.exists() && isMatchAppFile(itemResponse.file)) {
                        itemsResponse.add(itemResponse);
                    }
                }
            }
            Uri videos = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            try(@SuppressLint("Recycle") Cursor cursorVideo = context.getContentResolver().query(videos, projection, selection, selectionArgs, MediaStore.MediaColumns.DATE_MODIFIED + " ASC"
            )) {
                    int pathColumnIdIndex = cursorVideo.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                    int pathColumnDataIndex = cursorVideo.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);

                    while (cursorVideo.moveToNext()) {
                        long id = cursorVideo.getLong(pathColumnIdIndex);
                        String pathParent = cursorVideo.getString(pathColumnDataIndex);//data path
                        LogUtils.logE(pathParent);
                        ImageModel itemResponse = new ImageModel();

                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
                        itemResponse.uri = contentUri;
                        itemResponse.file = new File(pathParent);
                        if (itemResponse.file.exists() && isMatchAppFile(itemResponse.file)) {
                            itemsResponse.add(itemResponse);
                        }
                    }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return itemsResponse;
    }

    /**
     * Depth-first walk that appends every matching file under folder to the caller's list.
     * listFiles returns null for a path that is not a readable directory; that case counts as zero
     * children, so the walk simply returns.
     */
    public void listFilesForFolder(final File folder, List<File> list) {
        File[] files = folder.listFiles();
        int n = files != null ? files.length : 0;
        for (int i = 0; i < n; i++) {
            if (files[i].isDirectory()) {
                listFilesForFolder(files[i], list);
            } else if (isMatchAppFile(files[i])) {
                list.add(files[i]);
            }
        }
    }

    /**
     * Collects matches under path, then sorts them newest first by lastModified. The comparator
     * returns only the sign of the long difference, never casting it to an int. For example,
     * timestamps 200 and 100 give longRs 100 and a result of -1, which places the 200 file first.
     */
    private List<File> getAllFile(String path) {
        List<File> files = new ArrayList<>();
        try {
            File dirFile = new File(path);
            listFilesForFolder(dirFile, files);
        } catch (Exception e) {

            e.printStackTrace();
        }
        Collections.sort(files, (o1, o2) -> {
            long longRs = o1.lastModified() - o2.lastModified();
            if (longRs > 0) {
                return -1;
            } else if (longRs == 0) {
                return 0;
            } else {
                return 1;
            }
        });
        return files;
    }

    /**
     * A file qualifies when it exists, its lowercased name ends in a supported media extension,
     * and its unmodified name carries the app prefix.
     */
    private boolean isMatchAppFile(File file) {
        return file.exists() && isMediaFile(file.getName().toLowerCase()) && isAppFilePattern(file.getName());
    }

    private boolean isMediaFile(String url) {
        return url.endsWith(".jpg")
                || url.endsWith(".jpeg")
                || url.endsWith(".png")
                || url.endsWith(".mp4");
    }

    /**
     * Videos need the longer prefix: BLINK_video_1.mp4 and BLINK_2.jpg pass, while BLINK_3.mp4
     * fails because it lacks video_.
     */
    private boolean isAppFilePattern(String name) {
        return name.startsWith(name.endsWith(".mp4") ? "BLINK_video_" : "BLINK_");
    }

    /**
     * Scans the public DCIM directory and wraps each matching file, newest first, with a Uri from
     * AppUtils.createUri.
     */
    private List<ImageModel> getMyImagesBellowAndroidR(Context context) {
        List<ImageModel> itemsResponse = new ArrayList<>();
        String externalStorage =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        List<File> files = getAllFile(externalStorage);
        for (File file : files) {
            ImageModel itemResponse = new ImageModel();
            Uri uri = AppUtils.createUri(context, file.getAbsolutePath());
            itemResponse.uri = uri;
            itemResponse.file = file;
            itemsResponse.add(itemResponse);
        }
        return itemsResponse;
    }
}
