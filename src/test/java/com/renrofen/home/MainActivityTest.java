package com.renrofen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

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
    }
}
