/*
 * Drives the home screen under Robolectric. One test compares the home list's item count with the
 * entries HomeContentDataSource holds, minus native-ad rows for a buyer, then caches a one-entry
 * JSON and expects one row after recreate. Other tests switch the stored home style to check the
 * store button, seed a test media store to check the album row before and after its photos are
 * deleted, and give a filter row an empty list to check that a tap starts nothing. Each test that
 * changes the cached home content or the style puts it back in a finally block.
 */
package com.renrofen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavel.app.config.AppBlinkConfig;
import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.bratavel.app.util.AppLocalDatasource;
import com.lanredor.app.R;
import com.renrofen.MainActivity;
import com.renrofen.home.model.DynamicContentEntity;
import com.renrofen.home.model.DynamicItemType;
import com.renrofen.home.model.HomeContentDataSource;
import com.renrofen.studio.StudioActivity;
import com.lanredor.makeupsenior.TestMediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lanredor.makeupmaterialcenter.center.MaterialCenterActivity;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsARowForEachEntryOfHomeJsonButAdsForBuyers() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLocalDatasource.get(activity).setIsPurchase(true);
        // mainActivity is a static that points at the current instance. After recreate, the new
        // views are read through it, not through the local variable.
        assertSame(activity, MainActivity.mainActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The rows load again on a new view; buyers get no ad row.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<DynamicContentEntity> entries = HomeContentDataSource.getListContent();
        int ads = 0;
        for (DynamicContentEntity entry : entries) {
            // Rows are counted by itemCd: for example, five entries with one NATIVE_ADS_BANNER
            // must give four adapter items.
            if (entry.itemCd == DynamicItemType.NATIVE_ADS_BANNER) ads++;
        }
        RecyclerView rows = MainActivity.mainActivity.findViewById(R.id.rvContent);
        assertEquals(entries.size() - ads, rows.getAdapter().getItemCount());

        // Home sections fetched from remote config take the place of the bundled ones.
        HomeContentDataSource.cacheContentHome("[{\"itemCd\": \"ALBUM_VIEW\"}]");
        // The finally block clears the cache even when the assertion fails, so later tests get the
        // bundled list back.
        try {
            MainActivity.mainActivity.recreate();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(1, ((RecyclerView) MainActivity.mainActivity.findViewById(R.id.rvContent)).getAdapter().getItemCount());
        } finally {
            HomeContentDataSource.cacheContentHome("");
        }
    }

    @Test
    public void fixedButtonHomeOpensTheStore() {
        // The stored home style selects the home fragment by its TAG. This test puts in
        // HomeFragmentAA's tag, and the finally block puts HomeFragment's back.
        AppBlinkLocalDatasource.getInstance().putString(AppBlinkConfig.KEY_HOME_STYLE, HomeFragmentAA.TAG);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Taps within half a second of start-up are dropped as double taps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            activity.findViewById(R.id.home_action_store).performClick();

            // This is the intent the click started, or null if it started none.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MaterialCenterActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            AppBlinkLocalDatasource.getInstance().putString(AppBlinkConfig.KEY_HOME_STYLE, HomeFragment.TAG);
        }
    }

    @Test
    public void studioRowListsTheSavedPhotosWhenHomeComesBack() throws Exception {
        // The test provider is registered under the MediaStore authority, so this insert and the
        // app's queries both reach it.
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
        ContentResolver store = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.MediaColumns.DISPLAY_NAME, "saved.jpg");
        // A single row with only a display name is enough for the album row to have a photo.
        store.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        HomeContentDataSource.cacheContentHome("[{\"itemCd\": \"ALBUM_VIEW\"}]");
        try {
            // The controller is kept so the same activity can be paused, stopped, restarted and
            // resumed.
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            settle();
            View seeAll = home.get().findViewById(R.id.btnAll);
            assertEquals(View.VISIBLE, seeAll.getVisibility());
            seeAll.performClick();
            assertEquals(StudioActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());

            // The studio deletes the saved photos; then home comes back to the front.
            home.pause().stop();
            // The delete happens while home is stopped, so the visibility change checked below
            // must come from home reloading when it resumes.
            store.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
            home.restart().resume();
            settle();
            // seeAll is the view found before the stop. It is still the live view, because the
            // activity was restarted, not recreated.
            assertEquals(View.GONE, seeAll.getVisibility());
            assertEquals(View.VISIBLE, home.get().findViewById(R.id.viewHomeAlbumEmpty).getVisibility());
        } finally {
            HomeContentDataSource.cacheContentHome("");
        }
    }

    @Test
    public void filterRowWithNoFiltersIgnoresATap() throws Exception {
        // One category with an empty concreteList gives the filter row nothing to open.
        HomeContentDataSource.cacheContentHome("[{\"itemCd\": \"FILTER_SUGGETION\", \"themeCategoryLit\": [{\"concreteList\": []}]}]");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            activity.findViewById(R.id.iv2).performClick();
            // null means the tap on iv2 started no activity.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            HomeContentDataSource.cacheContentHome("");
        }
    }

    /** Lets the media query on the io thread finish and its result reach the views. */
    private static void settle() throws InterruptedException {
        // Runs twenty rounds of a 20 ms real sleep followed by 600 ms of looper time. The sleep
        // lets the io thread run, and the idle delivers what it posted. In total that is about 0.4
        // s of real time and 12 s of looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
    }
}
