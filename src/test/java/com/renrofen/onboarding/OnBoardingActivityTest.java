/*
 * Taps Next on the onboarding screen up to three times under Robolectric, letting the main looper
 * run five seconds after each tap, until an activity start is recorded. It then expects that start
 * to target MainActivity and the stored onboarding flag to read false. The default passed is true,
 * so the flag check passes only if false was actually stored.
 */
package com.renrofen.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.lanredor.app.R;
import com.renrofen.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void threeNextTapsLeadHomeAndOnboardingIsNotShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        Intent next = null;
        // The loop stops as soon as a start appears, so fewer than three taps also pass. If no
        // start appears, next stays null and the assertion below throws NullPointerException.
        for (int page = 0; page < 3 && next == null; page++) {
            activity.findViewById(R.id.btnNext).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppBlinkLocalDatasource.getInstance().getBoolean(OnBoardingActivity.KEY_OPEN_ONBOARDING, true));
    }
}
