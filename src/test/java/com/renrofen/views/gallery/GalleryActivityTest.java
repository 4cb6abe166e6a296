/*
 * Tests the gallery's album loading and its grid screen against a fake media store. Before each
 * test, three empty files are created under the app's files directory, two in Trip and one in
 * Camera, and Photos serves one row per file with orientation 90. The no-photos test swaps in an
 * empty cursor. loadedGrid runs the main looper until the grid holds enough cells, then lays it
 * out so view holders can be found.
 */
package com.renrofen.views.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lanredor.app.R;
import com.lanredor.makeup.camera.normal.NormalCameraActivity;
import com.renrofen.GalleryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import kotlin.Triple;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /** The device's media store, holding the photos the test puts on disk. */
    public static class Photos extends ContentProvider {
        static MatrixCursor rows;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // The cursor is rewound before being returned, because the same cursor is handed out
            // on every query and an earlier reader may have left it at the end.
            rows.moveToPosition(-1);
            return rows;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void photosOnDevice() throws Exception {
        Photos.rows = new MatrixCursor(new String[]{"_id", "_data", "orientation"});
        String[] paths = {"Trip/b.jpg", "Camera/a.jpg", "Trip/c.jpg"};
        for (int i = 0; i < paths.length; i++) {
            File file = new File(app.getFilesDir(), paths[i]);
            // The parent folder must exist before createNewFile can succeed. The files are created
            // empty.
            file.getParentFile().mkdirs();
            file.createNewFile();
            // _id runs from 1 to 3 in path order, and _data holds the absolute path, whose parent
            // folder the album check below groups by.
            Photos.rows.addRow(new Object[]{i + 1, file.getAbsolutePath(), 90});
        }
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
    }

    @Test
    public void albumsGroupPhotosByFolderAfterAllPhotos() {
        // Expects the all-photos album first, holding all three photos, then one album per folder:
        // Trip with two photos and Camera with one. The order of the folder albums is not fixed,
        // so the loop checks each size by name.
        List<Triple<String, String, List<ImageModel>>> albums = GalleryDataSource.INSTANCE.loadAlbum(app);
        assertEquals(app.getString(R.string.all_photo), albums.get(0).getFirst());
        assertEquals(3, albums.get(0).getThird().size());
        assertEquals(3, albums.size());
        for (Triple<String, String, List<ImageModel>> album : albums.subList(1, 3)) {
            assertEquals(album.getFirst().equals("Trip") ? 2 : 1, album.getThird().size());
        }
        // The 90 from the orientation column must reach the first image model of the all-photos
        // album.
        assertEquals(90, albums.get(0).getThird().get(0).orientation);
    }

    @Test
    public void pickingPhotosForACollageSelectsThem() throws Exception {
        Intent intent = new Intent(app, GalleryActivity.class).putExtra("CL_EXTRA_OPEN_COLLECTION", true);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Waits for four cells: the camera cell at position 0 and the three photos at positions 1
        // to 3.
        RecyclerView grid = loadedGrid(activity, 4);
        // The first cell opens the camera; the photos follow.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivPhoto).performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivPhoto).performClick();

        TextView title = activity.findViewById(R.id.collectionComponent).findViewById(R.id.tvTitle);
        // After two clicks the title must begin with 2/15. The full title is passed as the
        // assertion message so a failure shows it.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("2/15"));
    }

    @Test
    public void withNoPhotosTheCameraCellOpensTheCamera() throws Exception {
        // Replaces the cursor set in @Before, so the provider serves no rows and the grid should
        // hold only the camera cell.
        Photos.rows = new MatrixCursor(new String[]{"_id", "_data", "orientation"});
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, new Intent(app, GalleryActivity.class)).setup().get();
        RecyclerView grid = loadedGrid(activity, 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCta).performClick();

        // The started activity is read from the activity's own shadow rather than the
        // application's.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalCameraActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The gallery's grid once it holds at least the given number of cells, laid out. */
    private static RecyclerView loadedGrid(GalleryActivity activity, int cells) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.rvContent);
        // Runs at most 100 rounds of a 20 ms sleep plus a main looper idle, about two seconds of
        // real time. It stops early once the adapter exists and holds the count. On timeout it
        // still returns the grid, so the caller's assertion reports the shortfall.
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getItemCount() < cells); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }
}
