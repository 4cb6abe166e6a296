/*
 * Robolectric tests of the rate dialog opened from settings and of the in-app update dialog. The
 * update tests use FakeAppUpdateManager: they mark an update available with one allowed type and
 * read its AppUpdateInfo once the main looper idles. They then pass the activity, the manager and
 * the info through AnyThree to VersionCheck.displayUpdateDialog and click Update.
 */
package com.bratavel.app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bratavel.app.update.VersionCheck;
import com.bratavel.app.util.AppLocalDatasource;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.lanredor.app.R;
import com.renrofen.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import kt.AnyThree;

@RunWith(RobolectricTestRunner.class)
public class RateAndUpdateTest {

    @Test
    public void ratingFromSettingsOpensTheStoreAndIsRemembered() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The rate row opens a dialog, which is taken as the latest one shown.
        settings.findViewById(R.id.layout_rate_settings).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.btn_rate).performClick();

        // The rating is stored, and the next started activity's data names this app's package.
        assertTrue(AppLocalDatasource.get(settings).isRateApp());
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertTrue(market.getDataString(), market.getDataString().contains(settings.getPackageName()));
    }

    @Test
    public void anAvailableUpdateIsOfferedAndStartsTheUpdate() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FakeAppUpdateManager play = new FakeAppUpdateManager(activity);
        play.setUpdateAvailable(999, AppUpdateType.IMMEDIATE);
        // A one-element array lets the listener hand the info out; it stays empty until the looper
        // runs the listener below.
        AppUpdateInfo[] info = new AppUpdateInfo[1];
        play.getAppUpdateInfo().addOnSuccessListener(i -> info[0] = i);
        // Idling the main looper lets the info task's success listener run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        VersionCheck.displayUpdateDialog(AnyThree.create(activity, play, info[0]));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With an immediate update allowed, Later shows and Update starts the immediate flow.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btnLater).getVisibility());
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertTrue(play.isImmediateFlowVisible());
    }

    @Test
    public void anUpdateAllowedOnlyAsFlexibleStartsWithTheOnlyButton() {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FakeAppUpdateManager play = new FakeAppUpdateManager(activity);
        play.setUpdateAvailable(999, AppUpdateType.FLEXIBLE);
        AppUpdateInfo[] info = new AppUpdateInfo[1];
        play.getAppUpdateInfo().addOnSuccessListener(i -> info[0] = i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        VersionCheck.displayUpdateDialog(AnyThree.create(activity, play, info[0]));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With only a flexible update allowed, Later is hidden. Update starts the flexible flow,
        // which the fake reports as its confirmation dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnLater).getVisibility());
        dialog.findViewById(R.id.btnUpdate).performClick();
        assertTrue(play.isConfirmationDialogVisible());
    }
}
