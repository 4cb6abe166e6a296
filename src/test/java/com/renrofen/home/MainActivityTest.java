package com.renrofen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavel.app.config.AppBlinkConfig;
import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.bratavel.app.util.AppLocalDatasource;
import com.lanredor.app.R;
import com.renrofen.MainActivity;
import com.renrofen.home.model.DynamicContentEntity;
import com.renrofen.home.model.DynamicItemType;
import com.renrofen.home.model.HomeContentDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lanredor.makeupmaterialcenter.center.MaterialCenterActivity;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsARowForEachEntryOfHomeJsonButAdsForBuyers() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppLocalDatasource.get(activity).setIsPurchase(true);
        assertSame(activity, MainActivity.mainActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The rows load again on a new view; buyers get no ad row.
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<DynamicContentEntity> entries = HomeContentDataSource.getListContent();
        int ads = 0;
        for (DynamicContentEntity entry : entries) {
            if (entry.itemCd == DynamicItemType.NATIVE_ADS_BANNER) ads++;
        }
        RecyclerView rows = MainActivity.mainActivity.findViewById(R.id.rvContent);
        assertEquals(entries.size() - ads, rows.getAdapter().getItemCount());

        // Home sections fetched from remote config take the place of the bundled ones.
        HomeContentDataSource.cacheContentHome("[{\"itemCd\": \"ALBUM_VIEW\"}]");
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
        AppBlinkLocalDatasource.getInstance().putString(AppBlinkConfig.KEY_HOME_STYLE, HomeFragmentAA.TAG);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Taps within half a second of start-up are dropped as double taps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            activity.findViewById(R.id.home_action_store).performClick();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MaterialCenterActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            AppBlinkLocalDatasource.getInstance().putString(AppBlinkConfig.KEY_HOME_STYLE, HomeFragment.TAG);
        }
    }
}
