/*
 * Runs the splash screen under Robolectric in three cases: a first run, a run with the language
 * step done, the policy agreed and permissions granted, and a run destroyed right after Start.
 * Each case checks which activity, if any, gets started. They use nextScreen(), which polls the
 * application's record of started activities while advancing the main looper one second at a time
 * for up to 30 seconds.
 */
package com.renrofen.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.lanredor.app.R;
import com.renrofen.MainActivity;
import com.renrofen.language.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunLeadsToTheLanguageScreen() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Spanned consent = (Spanned) ((TextView) activity.findViewById(R.id.tvConsent)).getText();
        // The second span found must cover exactly the words Privacy Policy. With fewer than two
        // clickable spans, links[1] throws ArrayIndexOutOfBoundsException.
        ClickableSpan[] links = consent.getSpans(0, consent.length(), ClickableSpan.class);
        assertEquals("Privacy Policy", consent.subSequence(consent.getSpanStart(links[1]), consent.getSpanEnd(links[1])).toString());
        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(LanguageActivity.class.getName(), nextScreen());
    }

    @Test
    public void laterRunLeadsToHome() {
        // Marks the language and policy steps as done and grants every permission listed, so the
        // launcher can go straight on to MainActivity.
        AppBlinkLocalDatasource.getInstance().putBoolean(LanguageActivity.KEY_OPEN_LANGUAGE, false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("spl_agree_policy", true).apply();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void leavingTheSplashRightAfterStartOpensNoScreenLater() {
        ActivityController<LauncherActivity> splash = Robolectric.buildActivity(LauncherActivity.class).create();
        splash.get().findViewById(R.id.btnStart).performClick();
        // The controller was only created, never resumed, and is destroyed before the looper runs.
        // The test passes only if nothing the click scheduled starts an activity during the 30
        // seconds nextScreen advances.
        splash.destroy();
        assertNull(nextScreen());
    }

    private String nextScreen() {
        // The record is checked before each idle, so a start already recorded returns without
        // moving the clock. After 30 one-second steps with no start, the method returns null.
        for (int second = 0; second < 30; second++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next.getComponent().getClassName();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return null;
    }
}
