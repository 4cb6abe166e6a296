/*
 * Fetches the category list from the test server run by ApiServerRule, stores it with
 * ThemeMakeupCategorySync, and reads the stored categories and looks back through the repos. The
 * request answers on a callback, so a latch holds the test for up to ten seconds.
 */
package com.lanredor.makeupeditor.material.thememakeup.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.net.APIException;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ThemeMakeupApiTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void categoryListIsFetchedAndStored() throws Exception {
        // The latch is counted down on success and on an API error alike. An error therefore ends
        // the wait early and shows up as a failed repo assertion rather than a timeout.
        CountDownLatch done = new CountDownLatch(1);
        new ThemeMakeupApi().getMakeupBag(new ApiDataCallback<ThemeMakeupCategoryWrapperBean>() {
            @Override
            public void onSuccess(int responseCode, ThemeMakeupCategoryWrapperBean result) {
                ThemeMakeupCategorySync.syncNormalCategories(result);
                done.countDown();
            }

            @Override
            public void onApiError(APIException exception) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));

        // Category 101 and its two looks must come from the server's answer, and the first look
        // listed points back to 101.
        assertEquals("Party", ThemeCategoryRepo.findById(101).getName());
        List<ThemeMakeupConcrete> looks = ThemeConcreteRepo.listByCategoryId(101);
        assertEquals(2, looks.size());
        assertEquals(101, looks.get(0).getCategoryId());
        // A category kept for other countries is not sent to this one.
        assertNull(ThemeCategoryRepo.findById(102));
    }
}
