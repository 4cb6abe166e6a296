/*
 * An in-memory SQLite table stands in for the image media store. Insert stores the caller's values
 * with the owner package and a seconds-based add date, then derives a file path from the new row
 * id and display name. Query and openFile turn a numeric last path segment into a lookup of that
 * row, and openFile opens the file stored in its path column. Delete and update pass the caller's
 * selection straight to the table.
 */
package com.lanredor.makeupsenior;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The device's media store for the tests (authority "media"): images inserted get a row with a
 * file of their own, owned by the inserting package, readable and writable through the resolver.
 */
public class TestMediaStore extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // create(null) opens an in-memory database with the default cursor factory, so every row
        // lives only as long as this provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " _data TEXT, owner_package_name TEXT, date_added INTEGER, date_modified INTEGER, mime_type TEXT,"
                + " orientation INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        // The owner is the provider's own package and overwrites any owner the caller passed.
        row.put(MediaStore.MediaColumns.OWNER_PACKAGE_NAME, getContext().getPackageName());
        // Media store dates count seconds, so milliseconds are divided by 1000.
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        // The row is inserted before the path is built because the file name needs the generated
        // id: id 3 with display name "a.jpg" gives "3_a.jpg" in the external Pictures files
        // directory.
        long id = db.insert("images", null, row);
        File file = new File(getContext().getExternalFilesDir("Pictures"), id + "_" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        ContentValues data = new ContentValues();
        data.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        db.update("images", data, "_id = ?", new String[]{String.valueOf(id)});
        // The returned URI is always under the external images URI, whatever URI the caller
        // inserted into.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String where = selection;
        String[] args = selectionArgs;
        // A numeric last segment such as ".../media/7" replaces the caller's selection with a
        // lookup of that id.
        if (idOf(uri) > 0) {
            where = "_id = ?";
            args = new String[]{String.valueOf(idOf(uri))};
        }
        return db.query("images", projection, where, args, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A URI with no numeric last segment looks up id -1, finds no row and throws below.
        Cursor cursor = db.query("images", new String[]{"_data"}, "_id = ?",
                new String[]{String.valueOf(idOf(uri))}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // parseMode turns "w" into write, create and truncate, so writing creates the file;
            // reading a file never written throws FileNotFoundException.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        } finally {
            cursor.close();
        }
    }

    private static long idOf(Uri uri) {
        String last = uri.getLastPathSegment();
        // Only an all-digit last segment counts as an id: "12" gives 12, while "images" or a
        // missing segment gives -1.
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever the row's stored mime type.
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("images", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("images", values, selection, selectionArgs);
    }
}
