package com.lanredor.makeup.modular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanredor.makeup.setting.feedback.FeedbackActivity;
import com.lanredor.makeupcore.modular.router.TempModuleRouter;
import com.lanredor.makeupcore.modular.router.UserCenterModuleRouter;
import com.lanredor.makeupcore.testconfig.FeedbackPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The routers find their reflection targets under the names and signatures they ask for. */
@RunWith(RobolectricTestRunner.class)
public class ModuleTargetsTest {

    @Test
    public void routersReachTheirTargets() {
        assertNotNull(TempModuleRouter.parseModelXml());
        assertTrue(UserCenterModuleRouter.isAccountSessionValid());

        assertFalse(TempModuleRouter.isShowPreEnvironmentSetting());
        FeedbackPrefs.setSecretPassKey("key");
        assertTrue(TempModuleRouter.isShowPreEnvironmentSetting());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TempModuleRouter.gotoFeedback(activity, "settings");
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
