/*
 * Answers MediaStore requests in tests by keeping each inserted item as a file in the app cache,
 * listed in the static files list. An insert appends a file and returns a URI whose id is the new
 * list size, so ids start at 1. openFile maps that id back to index id - 1, and query lists every
 * file, newest first. Updates and deletes change nothing and report zero rows.
 */
package com.lanredor.makeupselfie.save;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** The device's media store: each image inserted gets a file of its own, owned by this app. */
public class TestGallery extends ContentProvider {
    /**
     * The list is static, so every provider instance and every test shares it; tests clear it
     * themselves. Insert only names a file, and the file is created when it is opened with a
     * writing mode.
     */
    public static final List<File> files = new ArrayList<>();

    @Override public boolean onCreate() { return true; }
    @Override public Uri insert(Uri uri, ContentValues values) {
        // The prefix is the current size, so the first insert of "a.jpg" becomes "0_a.jpg" and a
        // repeated display name does not clash.
        files.add(new File(getContext().getCacheDir(), files.size() + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
    }
    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Id 1 maps to index 0. parseMode turns a mode string such as "w" into the flags that open
        // the file for writing.
        return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
    }
    @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
        // Each row carries three values, so the projection must name three columns; they are
        // filled with the path, the package name and the index, in that order.
        MatrixCursor rows = new MatrixCursor(projection);
        // Walking from the last index down returns the newest insert first.
        for (int i = files.size() - 1; i >= 0; i--) {
            rows.addRow(new Object[]{files.get(i).getAbsolutePath(), getContext().getPackageName(), i});
        }
        return rows;
    }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
