/*
 * Serves a single fake photo through a ContentProvider registered under the MediaStore authority
 * and checks how AlbumActivity hands a picked photo on. Each test routes from a plain activity
 * through AlbumMediationActivity to the album, forces a layout of the album list, and clicks a
 * cell. With mFrom 1 the picked photo is decoded into BitmapHolder for editing. With mFrom 5 the
 * album ends with RESULT_OK and the file path. A @Before step writes the photo and registers the
 * provider, and an @After step closes the database.
 */
package com.lanredor.makeupalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lanredor.app.R;
import com.lanredor.makeupcore.bean.DatabaseReset;
import com.lanredor.makeupalbum.activity.AlbumActivity;
import com.lanredor.makeupcore.modular.extra.AlbumExtra;
import com.lanredor.makeupcore.modular.router.AlbumModuleRouter;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.mediation.AlbumMediationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /** The device's photo library: one camera photo. */
    public static class PhotoLibrary extends ContentProvider {
        /**
         * Set in deviceHasAPhoto before each test; query and openFile both read it.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers one row for any URI, selection or sort order; the loop needs a non-null
            // projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : projection) {
                // _ID is 7, DATA is the photo path, BUCKET_ID is 1, the bucket name is Camera, and
                // every other requested column gets "IMG_7.png".
                row.add(column.equals(MediaStore.Images.Media._ID) ? 7L
                        : column.equals(MediaStore.Images.Media.DATA) ? photo.getPath()
                        : column.equals(MediaStore.Images.Media.BUCKET_ID) ? 1L
                        : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera"
                        : "IMG_7.png");
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The file is opened read-only; the album only reads it.
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports a PNG, matching the file written in deviceHasAPhoto.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @After
    public void appStopped() throws Exception {
        // Runs after each test, so the next test starts with the database closed.
        DatabaseReset.closeDatabase();
    }

    @Before
    public void deviceHasAPhoto() throws Exception {
        PhotoLibrary.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_7.png");
        // A 300x400 bitmap, so a width of 300 identifies this photo after decoding.
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(PhotoLibrary.photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering under MediaStore.AUTHORITY routes the album's media queries to PhotoLibrary.
        Robolectric.setupContentProvider(PhotoLibrary.class, MediaStore.AUTHORITY);
    }

    @Test
    public void photoPickedInTheAlbumGoesToTheEditor() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumExtra extra = new AlbumExtra();
        // mFrom 1 makes the album hand the photo on for editing.
        extra.mFrom = 1;
        // The camera's album button, for instance, opens the album for a photo to edit.
        AlbumModuleRouter.start(home, extra, 1);
        // Each hop is built from the intent the previous activity started: home to mediation, then
        // mediation to album.
        Activity handOver = Robolectric.buildActivity(AlbumMediationActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(handOver).getNextStartedActivity()).setup().get();

        ExpandableListView list = album.findViewById(R.id.album_elv);
        // The list is measured and laid out on each poll, because its rows exist only after a
        // layout pass.
        waitFor(() -> layout(list) && photoCell(list) != null);
        Thread.sleep(350);
        // The photo cell, not the camera placeholder at index 0, is clicked.
        photoCell(list).performClick();
        // Picking for editing decodes the photo into BitmapHolder, which may happen
        // asynchronously.
        waitFor(() -> BitmapHolder.getInstance().getBitmap() != null);
        assertEquals(300, BitmapHolder.getInstance().getBitmap().getWidth());
    }

    @Test
    public void photoPickedForAWebPageGoesBackAsItsPath() throws Exception {
        // A web page asks for a photo (mFrom 5); the album hands the file back instead of editing.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        AlbumExtra extra = new AlbumExtra();
        extra.mFrom = 5;
        // Request code 1281 and FLAG_ACTIVITY_MULTIPLE_TASK are passed through the router.
        AlbumModuleRouter.start(page, extra, 1281, Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Activity handOver = Robolectric.buildActivity(AlbumMediationActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, shadowOf(handOver).getNextStartedActivity()).setup().get();

        ExpandableListView list = album.findViewById(R.id.album_elv);
        waitFor(() -> layout(list) && firstCell(list) != null);
        Thread.sleep(350);
        // For this caller the first cell is the photo.
        firstCell(list).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // The result carries the picked file's path under FILE_PATH.
        assertEquals(PhotoLibrary.photo.getPath(), shadowOf(album).getResultIntent().getStringExtra("FILE_PATH"));
    }

    /**
     * Returns the first cell of the first row that has any cells, or null before the list has
     * rows.
     */
    private static View firstCell(ExpandableListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
                return ((ViewGroup) child).getChildAt(0);
            }
        }
        return null;
    }

    /** The first cell of the camera bucket's first row that is not the camera placeholder. */
    private static View photoCell(ExpandableListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // A row needs at least two cells, because index 0 is skipped.
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1) {
                return ((ViewGroup) child).getChildAt(1);
            }
        }
        return null;
    }

    /**
     * Always returns true, so it can sit in a waitFor condition and force a 1080x1920 measure and
     * layout on each poll.
     */
    private static boolean layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return true;
    }

    /**
     * Checks the condition before each wait, then waits up to 100 times 100 ms, about 10 s, idling
     * the main looper each time; the final assertTrue fails the test if the condition never held.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
