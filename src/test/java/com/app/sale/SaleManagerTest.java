/*
 * Robolectric tests of the sale schedule, its reminder and the daily check worker. dayOfUse moves
 * the first-open time back so the app sits on a chosen day of use. The tests then read
 * SaleManager's sale type and WorkManager's queue, run workers directly with hand-built
 * parameters, and check the notification posted through the NotificationManager shadow.
 */
package com.app.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.app.config.ConfigRepository;
import com.bratavel.app.util.AppLocalDatasource;
import com.renrofen.CoreApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaleManagerTest {
    private static final long DAY = TimeUnit.DAYS.toMillis(1);
    private CoreApplication app;
    private ConfigRepository config;

    @Before
    public void setUp() {
        app = CoreApplication.instance;
        config = ConfigRepository.get();
        AppLocalDatasource.get(app).setIsPurchase(false);
        // Drops reminders queued by earlier tests, so the ENQUEUED count below sees only this one.
        WorkManager.getInstance(app).cancelAllWork();
    }

    /** The app's state on its n-th day (1 = the day of the first open), with no sale window open. */
    private void dayOfUse(int day) {
        // For day 2 this is now − 1 day − 1 h, so the first open lies 25 h back; for day 1 it lies
        // 1 h back, inside the same day.
        config.setFirstTimeOpenApp(System.currentTimeMillis() - (day - 1) * DAY - TimeUnit.HOURS.toMillis(1));
        // Sets the open count to 5, not the 1 that the paywall tests use for the first open.
        config.setCountOpenApp(5);
        // Setting 0 means no sale window is open; tests that want a window set this to now.
        config.setTimeActiveSale(0L);
    }

    /** Runs a queued worker as WorkManager would, with the input it was queued with. */
    private static ListenableWorker.Result run(Context context, WorkSpec spec) throws Exception {
        // Builds parameters from the spec's id and input, with no tags, a run attempt of 0 and a
        // single-thread executor. It then creates the worker by class name through the default
        // factory and waits up to 10 s on startWork, throwing a TimeoutException if the worker
        // takes longer.
        Executor executor = Executors.newSingleThreadExecutor();
        WorkerParameters parameters = new WorkerParameters(UUID.fromString(spec.id), spec.input,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, executor,
                new WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), null, null);
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory()
                .createWorkerWithDefaultFallback(context, spec.workerClassName, parameters);
        return worker.startWork().get(10, TimeUnit.SECONDS);
    }

    private static Notification lastNotification(Context context) {
        // Takes the most recently posted notification; an empty list throws.
        List<Notification> all = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return all.get(all.size() - 1);
    }

    @Test
    public void theSaleOfTheDayOpensAtAppOpenAndItsReminderIsPosted() throws Exception {
        dayOfUse(2);

        // On day 2, init opens the day's sale window and queues its reminder.
        SaleManager.INSTANCE.init(app);

        // Right after init more than 23 h of the sale remain.
        assertEquals(SaleType.SALE50, SaleManager.INSTANCE.getSaleType());
        assertTrue(SaleManager.INSTANCE.getTimeUntilFinish() > TimeUnit.HOURS.toMillis(23));
        List<WorkInfo> reminders = new ArrayList<>();
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag(SaleReminderWorker.class.getName()).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) reminders.add(info);
        }
        assertEquals(1, reminders.size());
        String id = reminders.get(0).getId().toString();
        // Fetches the queued spec on another thread and waits for it, to read its delay and input.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() ->
                WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        // The 22 h delay is shorter than the more than 23 h left, so the reminder posts while the
        // sale still runs.
        assertEquals(TimeUnit.HOURS.toMillis(22), spec.initialDelay);

        // Runs the reminder with the input it was queued with; its text names the 50% sale.
        assertEquals(ListenableWorker.Result.success(), run(app, spec));
        Notification notification = lastNotification(app);
        assertEquals("Your sale ends soon", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("50%"));
    }

    @Test
    public void saleScheduleFollowsTheDaysOfUse() {
        // Days and expected types pair up by index: day 1 has none, day 2 has SALE50, day 4 has
        // SALE30, day 14 has SALE40, and so on.
        int[] days = {1, 2, 3, 4, 5, 10, 12, 14, 18};
        SaleType[] expected = {SaleType.NO_SALE, SaleType.SALE50, SaleType.NO_SALE, SaleType.SALE30, SaleType.SALE50,
                SaleType.SALE30, SaleType.SALE30, SaleType.SALE40, SaleType.NO_SALE};
        for (int i = 0; i < days.length; i++) {
            dayOfUse(days[i]);
            // Opens the window now, so only the day of use decides the type.
            config.setTimeActiveSale(System.currentTimeMillis());
            int dayOfMonth = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
            // On the 1st or 15th of the month, days past 10 expect SALE50 instead; for example,
            // day 18 on the 15th expects SALE50 rather than NO_SALE.
            SaleType want = days[i] > 10 && (dayOfMonth == 1 || dayOfMonth == 15) ? SaleType.SALE50 : expected[i];
            SaleManager.INSTANCE.setActiveSaleWhenPurchaseFails(false);
            assertEquals("day " + days[i], want, SaleManager.INSTANCE.getSaleType());
        }
        // Outside the day's window there is no sale, and a premium user never has one.
        dayOfUse(2);
        // dayOfUse set the window time to 0, so even day 2 has no sale.
        assertEquals(SaleType.NO_SALE, SaleManager.INSTANCE.getSaleType());
        config.setTimeActiveSale(System.currentTimeMillis());
        // Premium yields NO_SALE even inside an open window; the flag is turned off again after
        // the check.
        AppLocalDatasource.get(app).setIsPurchase(true);
        assertEquals(SaleType.NO_SALE, SaleManager.INSTANCE.getSaleType());
        AppLocalDatasource.get(app).setIsPurchase(false);
    }

    @Test
    public void theDailyCheckRemindsAUserAwayForAWeek() throws Exception {
        dayOfUse(8);
        // The last open lies 8 days back, past a week.
        config.setLastAppOpenTimestamp(System.currentTimeMillis() - 8 * DAY);
        // Built by hand with empty input, because the daily check is run here without being
        // queued.
        WorkSpec spec = new WorkSpec(UUID.randomUUID().toString(), DailyCheckWorker.class.getName());
        spec.input = Data.EMPTY;

        assertEquals(ListenableWorker.Result.success(), run(app, spec));

        assertEquals(app.getString(com.lanredor.app.R.string.app_noti_comeback_7day_title),
                lastNotification(app).extras.getString(Notification.EXTRA_TITLE));
    }
}
