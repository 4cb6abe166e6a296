/*
 * Checks the splash-ad path of StartupAdManager: showSplashAd on a plain activity, a fetch while
 * no ad is cached, then the start of StartupAdActivity. That activity is built from the started
 * intent and checked for its ad view and countdown. Virtual time on the main looper is advanced
 * first by one second, for the fetch, and then by three, for the countdown, after which the home
 * screen opens. The order matters, because each step reads the intent that the one before it
 * produced.
 */
package com.lanredor.makeup.startup.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanredor.app.R;
import com.lanredor.hwbusinesskit.core.widget.NativeAdView;
import com.renrofen.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupAdManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashAdIsFetchedShownWithItsCountdownThenTheHomeOpens() {
        Activity startup = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback record that the ad was shown.
        boolean[] shown = new boolean[1];
        StartupAdManager.getInstance().showSplashAd(startup, new AdStateCallback() {
            @Override
            public void onAdShown() {
                shown[0] = true;
            }

            @Override
            public void onAdDismissed() {
            }
        });
        // No ad is cached yet: it is fetched, and the next check finds it.
        assertEquals(null, shadowOf(startup).getNextStartedActivity());
        // One second of virtual time on the main looper lets the fetch complete and the next check
        // start the splash activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent splash = shadowOf(startup).getNextStartedActivity();
        assertNotNull(splash);
        assertTrue(shown[0]);

        // The ad activity is built from the very intent the manager started.
        StartupAdActivity ad = Robolectric.buildActivity(StartupAdActivity.class, splash).setup().get();
        // The native ad view holds one child, the rendered ad.
        assertEquals(1, ((NativeAdView) ad.findViewById(R.id.dr2)).getChildCount());
        TextView skip = ad.findViewById(R.id.dr3);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The skip label shows the countdown starting at 3.
        assertTrue(skip.getText().toString().endsWith(" 3"));

        // Three seconds of virtual time run the countdown out, after which the home screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The home start is read from the application, not from the startup activity.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
