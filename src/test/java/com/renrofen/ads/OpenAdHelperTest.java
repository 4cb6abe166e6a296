/*
 * Loads the app-open ad for a user marked as not having purchased and waits on the main looper
 * until the ad is available. It then sets up an activity on the app theme and delivers a process
 * ON_START to the application. The latest dialog must be showing after that, and once dismissed
 * and the looper is idled, it must no longer show.
 */
package com.renrofen.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.app.MainLooper;
import com.bratavel.app.util.AppLocalDatasource;
import com.lanredor.app.R;
import com.renrofen.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OpenAdHelperTest {

    @Test
    public void theAppOpenAdShowsWhenTheAppComesToTheFront() {
        CoreApplication app = CoreApplication.instance;
        AppLocalDatasource.get(app).setIsPurchase(false);
        OpenAdHelper.INSTANCE.load();
        MainLooper.idleUntil(OpenAdHelper.INSTANCE::isAdAvailable);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // setTheme is applied to the built activity before setup, because the theme has to be in
        // place before its views are created.
        host.get().setTheme(R.style.AppTheme);
        host.setup();

        // The start event is delivered by calling the application's observer method directly, with
        // the process lifecycle owner.
        app.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        MainLooper.idleUntil(() -> true);
        // Used once; the next one is on its way.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
