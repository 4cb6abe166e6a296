/*
 * Calls each module router once and checks that the call reaches its target: parsed model XML, a
 * valid account session, the pre-environment setting flag, the feedback screen, the home intent
 * and scale, the download service and the update dialog. Started activities and services are read
 * from the Robolectric shadow of a plain host activity. The checks run in order within one test,
 * and the flag check depends on the pass key being set between its two assertions.
 */
package com.lanredor.makeup.modular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanredor.makeup.service.download.DownloadService;
import com.lanredor.makeup.setting.feedback.FeedbackActivity;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.router.TempModuleRouter;
import com.lanredor.makeupcore.modular.router.UserCenterModuleRouter;
import com.lanredor.makeupcore.testconfig.FeedbackPrefs;
import com.renrofen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The routers find their reflection targets (AppModule, TempModuleStub, UserCenterOpen) under the names and signatures they ask for. */
@RunWith(RobolectricTestRunner.class)
public class ModuleTargetsTest {

    @Test
    public void routersReachTheirTargets() {
        // A non-null result shows that the reflective call reached its target and parsed the XML.
        assertNotNull(TempModuleRouter.parseModelXml());
        assertTrue(UserCenterModuleRouter.isAccountSessionValid());

        // The flag starts false and turns true once a secret pass key is stored through
        // FeedbackPrefs, so the router must read the stored key at each call.
        assertFalse(TempModuleRouter.isShowPreEnvironmentSetting());
        FeedbackPrefs.setSecretPassKey("key");
        assertTrue(TempModuleRouter.isShowPreEnvironmentSetting());

        // A plain activity is enough as a host, because the router calls only start activities,
        // start services or show dialogs on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TempModuleRouter.gotoFeedback(activity, "settings");
        // gotoFeedback must start FeedbackActivity from the given activity; getNextStartedActivity
        // consumes that intent.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A null second argument still yields an intent for MainActivity.
        assertEquals(MainActivity.class.getName(), AppModuleRouter.getHomeIntent(activity, null).getComponent().getClassName());
        // The delta of 0 requires exactly 1.5.
        assertEquals(1.5f, AppModuleRouter.getHomeSelfieIconEnlargeScale(), 0f);
        // The save directory ends in a slash; the call must start DownloadService rather than
        // download in place.
        AppModuleRouter.download(activity, "http://127.0.0.1/app.bin", activity.getCacheDir().getPath() + "/", false);
        assertEquals(DownloadService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        CommonAlertDialog update = AppModuleRouter.showUpdateDialog(activity, "needs a newer version");
        // The router returns the dialog and shows it.
        assertTrue(update.isShowing());
    }
}
