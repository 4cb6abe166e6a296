/*
 * Stands in for the "media" content provider, backed by temp files. Row ids are 1-based list
 * positions. addPhoto writes an orange PNG and records its orientation. insert adds an empty file
 * for the app to write, and openFile opens the file for an id. query returns every row, newest
 * first, whatever the selection. delete and update change nothing.
 */
package com.lanredor.collage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The "media" provider for tests: image rows backed by files, newest first, that can be read,
 * queried and inserted the way the gallery, the collage and FileStoreHelper use MediaStore.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Parallel lists: index i holds the file and orientation of the row with id i + 1. They are
     * static, so addPhoto works before the provider exists and onCreate clears them.
     */
    static final List<File> files = new ArrayList<>();
    static final List<Integer> orientations = new ArrayList<>();

    /** Adds a width x height PNG photo; returns its id. */
    static long addPhoto(int width, int height, int orientation) throws IOException {
        // Temp files are deleted when the JVM exits.
        File file = Files.createTempFile("photo", ".png").toFile();
        file.deleteOnExit();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Orange, so a drawn photo tells from black and from the white background.
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.ORANGE);
        graphics.fillRect(0, 0, width, height);
        ImageIO.write(image, "png", file);
        files.add(file);
        orientations.add(orientation);
        // The list size after adding is the new row's 1-based id.
        return files.size();
    }

    @Override
    public boolean onCreate() {
        files.clear();
        orientations.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "orientation", "owner_package_name", "date_added"});
        // Walks from the last added to the first, with date_added set to the index, so rows come
        // newest first.
        for (int i = files.size() - 1; i >= 0; i--) {
            // The owner column is set to this app's package for every row.
            cursor.addRow(new Object[]{i + 1, files.get(i).getPath(), orientations.get(i), getContext().getPackageName(), i});
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            // Only an empty file is created; the caller writes the image through openFile using
            // the returned uri.
            File file = Files.createTempFile("saved", ".jpg").toFile();
            file.deleteOnExit();
            files.add(file);
            orientations.add(0);
            return ContentUris.withAppendedId(uri, files.size());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        try {
            // The uri's id, minus one, is the list index; an unknown id throws from the list
            // lookup.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every row is reported with the image wildcard type.
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed; 0 rows are reported.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Nothing changes; 0 rows are reported.
        return 0;
    }
}
