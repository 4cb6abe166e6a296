/*
 * Drives the material centre's screens end to end against the test server. The tests open the
 * centre from home or from an editor fragment, list the packs, download a pack in its detail
 * screen, hand a look back as a result, delete downloads in the manager, and refuse packs the app
 * cannot use. Each screen is built with Robolectric from the intent the previous screen started.
 * waitFor polls a view condition while sleeping and idling the main looper, layout forces a fixed
 * size so lists bind rows, and tap spaces clicks apart.
 */
package com.lanredor.makeupmaterialcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavel.app.util.AppUtils;
import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.app.R;
import com.lanredor.makeupcore.bean.DatabaseReset;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupcore.modular.extra.MaterialDetailExtra;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupApi;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategorySync;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategoryWrapperBean;
import com.lanredor.makeupcore.modular.extra.ThemeMakeupExtra;
import com.lanredor.makeupcore.modular.router.MaterialCenterModuleRouter;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupmaterialcenter.center.MaterialCenterActivity;
import com.lanredor.makeupmaterialcenter.center.detail.MaterialDetailActivity;
import com.lanredor.makeupmaterialcenter.manager.MaterialManager;
import com.lanredor.makeupmaterialcenter.manager.MaterialManagerActivity;
import com.lanredor.mediation.MaterialCenterMediationActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MaterialCenterTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * closeDatabase runs after every test, so no test leaves its database open for the next.
     */
    @After
    public void appStopped() throws Exception {
        DatabaseReset.closeDatabase();
    }

    @Test
    public void homeStoreListsTheServersPacks() throws Exception {
        // What home's Store buttons do.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // openStore starts the centre from home, and the centre is built from that started intent
        // so it receives the same extras.
        AppUtils.openStore(home);
        MaterialCenterActivity centre = Robolectric.buildActivity(MaterialCenterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // The first page shows the recommended pack; the style tab lists the style packs in order.
        RecyclerView recommended = centre.findViewById(R.id.rvContent);
        // The condition lays the list out again on every poll, because rows exist only after a
        // measure and layout. It waits for the first title to be filled, not just created.
        waitFor(() -> layout(recommended) && recommended.findViewById(R.id.tvTitle) != null
                && ((TextView) recommended.findViewById(R.id.tvTitle)).getText().length() > 0);
        assertEquals("Glam", ((TextView) recommended.findViewById(R.id.tvTitle)).getText().toString());
        // Page 1 of the view pager is the style tab that holds package_rv.
        centre.viewPager.setCurrentItem(1);
        RecyclerView packs = centre.findViewById(R.id.package_rv);
        // More than two rows and a filled second name show that the server's packs are bound, not
        // just the first card.
        waitFor(() -> layout(packs) && packs.getChildCount() > 2
                && ((TextView) packs.getChildAt(1).findViewById(R.id.package_name_tv)).getText().length() > 0);
        assertEquals("Glam", ((TextView) packs.getChildAt(0).findViewById(R.id.package_name_tv)).getText().toString());
        assertEquals("Party", ((TextView) packs.getChildAt(1).findViewById(R.id.package_name_tv)).getText().toString());
        // Party's count text reflects the two looks the server lists under it.
        assertEquals("2 looks", ((TextView) packs.getChildAt(1).findViewById(R.id.concrete_count_tv)).getText().toString());
    }

    @Test
    public void centreOpenedOfflineListsThePacksWhenTheNetworkReturns() throws Exception {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Clearing the active network and broadcasting the connectivity change puts the app
        // offline before the centre opens. The old NetworkInfo is kept so it can be restored
        // later.
        shadowOf(network).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openStore(home);
        MaterialCenterActivity centre = Robolectric.buildActivity(MaterialCenterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        // The packs are expected to appear after the saved network is restored and the change is
        // broadcast again.
        shadowOf(network).setActiveNetworkInfo(online);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The pack cards come in above the blank rows; the user scrolls up to them.
        RecyclerView recommended = centre.findViewById(R.id.rvContent);
        // The scroll to position 0 repeats on each poll, because rows can be inserted above the
        // current ones after an earlier poll has already laid out the list.
        waitFor(() -> {
            recommended.scrollToPosition(0);
            return layout(recommended) && recommended.findViewById(R.id.tvTitle) != null
                    && ((TextView) recommended.findViewById(R.id.tvTitle)).getText().length() > 0;
        });
        assertEquals("Glam", ((TextView) recommended.findViewById(R.id.tvTitle)).getText().toString());
        // The "no network" bar shown while offline is gone.
        assertEquals(View.GONE, centre.findViewById(R.id.material_center_net_toast_bar).getVisibility());
    }

    @Test
    public void packFromTheServerIsDownloadedInItsDetailAndHandedToTheEditor() throws Exception {
        // The editor's look list opens the centre for a look to apply (mFrom 0, request code 1).
        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment looks = new Fragment();
        editor.getSupportFragmentManager().beginTransaction().add(looks, "looks").commitNow();
        MaterialCenterExtra extra = new MaterialCenterExtra();
        // The request goes through the looks fragment, so the started intent is recorded on its
        // host activity, where getNextStartedActivity finds it.
        MaterialCenterModuleRouter.startCenterActivityForResult(looks, extra, 1);
        MaterialCenterActivity centre = Robolectric.buildActivity(MaterialCenterActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();

        centre.viewPager.setCurrentItem(1);
        RecyclerView packs = centre.findViewById(R.id.package_rv);
        waitFor(() -> layout(packs) && ((TextView) packs.getChildAt(0).findViewById(R.id.package_name_tv)).getText().length() > 0);
        // Tapping the first pack starts the detail screen for a result, so its intent is read from
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        tap(packs.getChildAt(0));
        Intent detailIntent = shadowOf(centre).getNextStartedActivityForResult().intent;
        MaterialDetailActivity detail = Robolectric.buildActivity(MaterialDetailActivity.class, detailIntent).setup().get();
        tap(detail.findViewById(R.id.material_detail_download_all_btn));
        // Category 72 is the pack tapped above, as the result's mCategoryId confirms at the end.
        // Every stored look in it must reach FINISH.
        waitFor(() -> allDownloaded(72));
        TextView downloadAll = detail.findViewById(R.id.material_detail_download_all_btn);
        // The button label is checked separately, because the stored state can finish before the
        // screen updates its button.
        waitFor(() -> downloadAll.getVisibility() == View.VISIBLE && downloadAll.getText().toString().equals("Downloaded"));

        RecyclerView grid = detail.findViewById(R.id.material_detail_rv);
        waitFor(() -> layout(grid) && grid.getChildCount() > 0);
        // The first grid row's package_download_iv is tapped as the use button. The detail is then
        // expected to finish with RESULT_OK and a ThemeMakeupExtra for look 7201 of pack 72.
        View use = grid.getChildAt(0).findViewById(R.id.package_download_iv);
        tap(use);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        ThemeMakeupExtra chosen = shadowOf(detail).getResultIntent().getParcelableExtra("ThemeMakeupExtra");
        assertEquals(72, chosen.mCategoryId);
        assertEquals("7201", chosen.mMakeupId);
    }

    @Test
    public void downloadedLookIsDeletedInTheManager() throws Exception {
        // The pack is synced and downloaded as the centre and its detail screen do it.
        syncPacks();
        // Downloading straight through CategoryDownloadTask skips the detail screen.
        // getValidCategory(101) reads the pack that syncPacks stored, so the sync must come first.
        new CategoryDownloadTask(MaterialManager.getInstance().getValidCategory(101)).start();
        waitFor(() -> allDownloaded(101));

        FragmentActivity editor = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment looks = new Fragment();
        editor.getSupportFragmentManager().beginTransaction().add(looks, "looks").commitNow();
        MaterialManageExtra manage = new MaterialManageExtra();
        manage.mFromThemeMakeup = true;
        MaterialCenterModuleRouter.startManagerActivityForResult(looks, manage, 1);
        MaterialManagerActivity manager = Robolectric.buildActivity(MaterialManagerActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        RecyclerView downloaded = manager.findViewById(R.id.manager_rv);
        // Three rows are one header plus the two looks of pack 101.
        waitFor(() -> layout(downloaded) && downloaded.getChildCount() == 3);

        // A header and the pack's two looks; both looks are picked and deleted.
        tap(downloaded.getChildAt(1).findViewById(R.id.thumb_iv));
        tap(downloaded.getChildAt(2).findViewById(R.id.thumb_iv));
        tap(manager.findViewById(R.id.material_manage_del_rl));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The empty view appears once the confirmed delete has removed every row.
        waitFor(() -> manager.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        // The delete must also reset each look's stored download state to INIT, not only remove
        // the rows.
        for (ThemeMakeupConcrete look : ThemeConcreteRepo.listByCategoryId(101)) {
            assertEquals(DownloadState.INIT, DownloadStateHelper.getDownloadState(look));
        }

        // "Get more looks" goes back to the centre through the app's hand-over.
        tap(manager.findViewById(R.id.btn_tip_empty));
        // The empty-state button starts the hand-over activity for a result. Building that
        // activity from the intent lets the test read which centre intent it starts in turn.
        Activity handOver = Robolectric.buildActivity(MaterialCenterMediationActivity.class,
                shadowOf(manager).getNextStartedActivityForResult().intent).setup().get();
        Intent centre = shadowOf(handOver).getNextStartedActivity();
        assertEquals(MaterialCenterActivity.class.getName(), centre.getComponent().getClassName());
        // The centre reached through the manager's hand-over is expected to carry mFrom 2 in its
        // extra.
        assertEquals(2, ((MaterialCenterExtra) centre.getParcelableExtra("MaterialCenterExtra")).mFrom);
    }

    @Test
    public void packWithALookForANewerAppIsNotDownloaded() throws Exception {
        syncPacks();
        ThemeMakeupConcrete look = ThemeConcreteRepo.listByCategoryId(101).get(0);
        // A minimum version of 99.0 marks the look as needing a newer app. The change is written
        // back so that the detail screen reads it from the repo.
        look.setMinVersion("99.0");
        ThemeConcreteRepo.updateConcrete(look);

        // Home's look rows open the pack's detail directly.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDetailExtra extra = new MaterialDetailExtra();
        extra.mPackageId = 101;
        extra.mGridStyle = true;
        MaterialDetailActivity detail = Robolectric.buildActivity(MaterialDetailActivity.class,
                ModuleInterface.getDetailIntent(home, extra)).setup().get();
        tap(detail.findViewById(R.id.material_detail_download_all_btn));
        // There is no state change to wait for, so the test sleeps once and idles the looper. This
        // gives any download that was started the chance to change a state before the check.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();

        for (ThemeMakeupConcrete each : ThemeConcreteRepo.listByCategoryId(101)) {
            assertEquals(DownloadState.INIT, DownloadStateHelper.getDownloadState(each));
        }
    }

    @Test
    public void packWithNoRealTimeLookOpensInTheCameraCentresDetail() throws Exception {
        syncPacks();
        ThemeMakeupConcrete look = ThemeConcreteRepo.listByCategoryId(72).get(0);
        // Pack 72's first look is written back as not real-time before the detail opens with
        // mOnlySupportReal set.
        look.setIsSupportReal(false);
        ThemeConcreteRepo.updateConcrete(look);

        // The camera's centre shows real-time looks only; a pack outside the style tab opens in
        // pages.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialDetailExtra extra = new MaterialDetailExtra();
        extra.mPackageId = 72;
        extra.mOnlySupportReal = true;
        MaterialDetailActivity detail = Robolectric.buildActivity(MaterialDetailActivity.class,
                ModuleInterface.getDetailIntent(home, extra)).setup().get();

        // The detail must still open on pack 72, which shows its name Glam.
        assertEquals("Glam", ((TextView) detail.findViewById(R.id.material_detail_category_name_tv)).getText().toString());
    }

    /**
     * Fetches and stores the packs as the centre does, blocking for up to ten seconds. If
     * onSuccess never runs, the latch stays at 1 and the assertion fails.
     */
    private static void syncPacks() throws InterruptedException {
        CountDownLatch synced = new CountDownLatch(1);
        new ThemeMakeupApi().getMakeupBag(new ApiDataCallback<ThemeMakeupCategoryWrapperBean>() {
            @Override
            public void onSuccess(int statusCode, ThemeMakeupCategoryWrapperBean result) {
                ThemeMakeupCategorySync.syncNormalCategories(result);
                synced.countDown();
            }
        });
        assertTrue(synced.await(10, TimeUnit.SECONDS));
    }

    /**
     * Returns true only when every stored look of the category is in the FINISH state. A category
     * with no stored looks also returns true, because the loop never runs.
     */
    static boolean allDownloaded(long categoryId) {
        for (ThemeMakeupConcrete look : ThemeConcreteRepo.listByCategoryId(categoryId)) {
            if (DownloadStateHelper.getDownloadState(look) != DownloadState.FINISH) {
                return false;
            }
        }
        return true;
    }

    /**
     * Measures the list at exactly 1080 by 1920 and lays it out, which makes the RecyclerView bind
     * rows without a real window. It returns whether any row exists, and waitFor conditions call
     * it so each poll binds newly arrived data.
     */
    private static boolean layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount() > 0;
    }

    /** A tap as a user makes it: the screens drop taps that follow the last one within 300 ms. */
    static void tap(View view) throws InterruptedException {
        // Sleeping 350 ms keeps each tap past the 300 ms window in which taps are dropped.
        Thread.sleep(350);
        view.performClick();
    }

    /**
     * Polls at most 100 times, each round sleeping 100 ms of real time and advancing the main
     * looper by 100 ms, so a condition gets about ten seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            // Lets the screens draw their frames meanwhile, as on a device.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The condition is checked once more after the loop, so a condition that never holds fails
        // here as a plain assertion.
        assertTrue(condition.getAsBoolean());
    }
}
