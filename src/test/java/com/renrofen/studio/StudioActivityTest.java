/*
 * Tests deleting a saved photo from the studio list against a fake media store registered under
 * MediaStore.AUTHORITY. For image queries the provider serves rows from the static images list. On
 * call() it records the URI taken from the clip data and returns a PendingIntent. The test then
 * removes that id itself, delivers a successful activity result and expects the list to shrink
 * from two items to one.
 */
package com.renrofen.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudioActivityTest {
    /** The media store: the photos this app saved; the system deletes one when the user confirms. */
    public static class SavedPhotos extends ContentProvider {
        /**
         * These fields are static so the test and the provider instance Robolectric creates share
         * them. The list is cleared at the start of the test because statics outlive a single
         * test.
         */
        static final List<Long> images = new ArrayList<>();
        static Uri deleteAsked;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Each row holds three values: the id, this package's name and the id again. A
            // projection of any other length makes addRow throw IllegalArgumentException.
            MatrixCursor rows = new MatrixCursor(p);
            // Only URIs containing images get rows; any other query gets an empty cursor with the
            // requested columns.
            if (uri.toString().contains("images")) {
                for (long id : images) rows.addRow(new Object[]{id, getContext().getPackageName(), id});
            }
            return rows;
        }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            deleteAsked = ((ClipData) extras.getParcelable("clip_data")).getItemAt(0).getUri();
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void deletingAPhotoAsksTheSystemAndTheListDropsIt() throws Exception {
        SavedPhotos.images.clear();
        SavedPhotos.images.add(7L);
        SavedPhotos.images.add(8L);
        Robolectric.setupContentProvider(SavedPhotos.class, MediaStore.AUTHORITY);
        StudioActivity activity = Robolectric.buildActivity(StudioActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_studio);
        settle(list);
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        assertNotNull(SavedPhotos.deleteAsked);

        // The user confirms in the system dialog; the system removes the photo.
        SavedPhotos.images.remove(Long.valueOf(Long.parseLong(SavedPhotos.deleteAsked.getLastPathSegment())));
        // Delivers RESULT_OK directly, with request code 3469 and no data, as if the system dialog
        // had returned.
        activity.onActivityResult(3469, Activity.RESULT_OK, null);
        settle(list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Runs 20 rounds that alternate a 20 ms real sleep with a 600 ms step of the main looper
     * clock, giving background loading time to post back. The final measure and layout at 1080 by
     * 1920 create the view holders that findViewHolderForAdapterPosition needs.
     */
    private static void settle(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
    }
}
