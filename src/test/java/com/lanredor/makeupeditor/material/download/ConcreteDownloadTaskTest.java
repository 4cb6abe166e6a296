/*
 * Starts a download for a look id that the ApiServerRule server does not know and waits for the
 * task's callback. The test checks that the task reports onFailed, not onFinished, and that the
 * look's download state is back at INIT afterwards, so it reads as not downloaded.
 */
package com.lanredor.makeupeditor.material.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ConcreteDownloadTaskTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void lookTheServerDoesNotHaveEndsInFailure() throws Exception {
        ThemeMakeupConcrete concrete = new ThemeMakeupConcrete();
        concrete.setMakeupId("no-such-look");
        // The category type is set together with the id, since the task works from the look's
        // category.
        concrete.setCategoryType(ThemeMakeupCategory.Type.NORMAL);
        CountDownLatch done = new CountDownLatch(1);
        // The outcome records which callback fired, and the latch lets the test thread wait for
        // either one.
        AtomicReference<String> outcome = new AtomicReference<>();
        ConcreteDownloadTask task = new ConcreteDownloadTask(concrete, true);
        task.setListener(new ConcreteDownloadTask.DownloadCallback() {
            @Override
            public void onProgress(ConcreteDownloadTask task, double progress) {
            }

            @Override
            public void onFinished(ConcreteDownloadTask task) {
                outcome.set("finished");
                done.countDown();
            }

            @Override
            public void onFailed(ConcreteDownloadTask task) {
                outcome.set("failed");
                done.countDown();
            }
        });
        // The task runs asynchronously, so the outcome is read only after the latch is released.
        task.start();

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("failed", outcome.get());
        // After a failure the look's state must return to INIT, not stay mid-download.
        assertEquals(DownloadState.INIT, DownloadStateHelper.getDownloadState(concrete));
    }
}
