/*
 * Tests how the interstitial manager decides what to show for a screen. Each test begins with a
 * fresh activity and gathered consent. Shows go through showAndIdle, which returns the latest
 * dialog. A repeat within a minute, a premium user and a disabled placement each leave that dialog
 * unchanged and only call the close callback. With nothing loaded, the paywall activity opens
 * instead. The last test feeds placements through remote config and then restores them, because
 * the manager is a shared singleton.
 */
package com.core.ads.interstitialAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.app.MainLooper;
import com.bratavel.app.config.AppBlinkConfig;
import com.app.billing.view.AppBillingActivity;
import com.bratavel.app.util.AppLocalDatasource;
import com.core.GoogleMobileAdsConsentManager;
import com.google.android.ump.FormError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanredor.app.R;
import com.renrofen.CoreApplication;
import com.renrofen.ads.AdUnit;
import com.renrofen.ads.interstitialAd.CameraInterstitialScreen;
import com.renrofen.ads.interstitialAd.CollageInterstitialScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsManagerTest {
    private AppCompatActivity activity;
    /**
     * One instance for the whole process, so loads and show times carry over between tests.
     */
    private final InterstitialAdsManager ads = InterstitialAdsManager.getInstance();
    /**
     * JUnit builds a new test object for each test, so this count starts at zero in every test.
     */
    private final AtomicInteger closed = new AtomicInteger();

    @Before
    public void setUp() {
        // Purchase state lives in app storage and outlives a test; it is cleared here, and the
        // premium test sets it back itself.
        AppLocalDatasource.get(CoreApplication.instance).setIsPurchase(false);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        activity = host.setup().get();
        // Consent is gathered up front with empty callbacks, so the tests below cover only the
        // manager's own rules.
        GoogleMobileAdsConsentManager.getInstance(activity).gatherConsent(activity, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
            @Override
            public void consentGatheringComplete(FormError formError) {
            }

            @Override
            public void consentShowPopup() {
            }
        });
    }

    /**
     * Shows the screen's interstitial, runs pending looper work once and returns the newest
     * dialog. If that is the same dialog as before, nothing new was shown.
     */
    private Dialog showAndIdle(String screen) {
        ads.show(activity, screen, closed::incrementAndGet);
        MainLooper.idleUntil(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aRegisteredScreenShowsItsInterstitialAtMostOnceAMinute() {
        ads.load(activity, "Camera_Interstitial");
        MainLooper.idleUntil(() -> ads.isAdLoaded("Camera_Interstitial"));

        // The first show opens the dialog, and the close callback waits until the user dismisses
        // it.
        Dialog ad = showAndIdle("Camera_Interstitial");
        assertTrue(ad.isShowing());
        assertEquals(0, closed.get());
        ad.dismiss();
        // Dismissing the dialog is what triggers the close callback, which takes the count to 1.
        MainLooper.idleUntil(() -> closed.get() == 1);

        // Another one is ready, but a minute has not passed: the flow goes on without it.
        ads.load(activity, "Camera_Interstitial");
        MainLooper.idleUntil(() -> ads.isAdLoaded("Camera_Interstitial"));
        // The same dialog object comes back, so no new one opened, yet the callback still ran at
        // once: 1 + 1 = 2.
        assertSame(ad, showAndIdle("Camera_Interstitial"));
        assertEquals(2, closed.get());
    }

    @Test
    public void thePaywallOpensWhenNoInterstitialIsLoaded() throws Exception {
        // The paywall stands in for an interstitial at most once a minute; none has been shown here.
        java.lang.reflect.Field allowed = AppBillingActivity.class.getDeclaredField("canDisplayInter");
        allowed.setAccessible(true);
        // The field is static, hence the null target; setting it true lets the paywall stand in
        // for the missing interstitial.
        allowed.setBoolean(null, true);
        // Makeup_Interstitial is never loaded in this test, so there is no ad to show.
        showAndIdle("Makeup_Interstitial");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppBillingActivity.class.getName(), next.getComponent().getClassName());
        // The close callback waits for the paywall to close rather than firing when it opens.
        assertEquals(0, closed.get());
        AppBillingActivity paywall = Robolectric.buildActivity(AppBillingActivity.class, next).setup().get();
        // Lets a second of looper time pass with the paywall up before its close button is tapped.
        MainLooper.pass(1000);
        paywall.findViewById(R.id.btnClose).performClick();
        assertEquals(1, closed.get());
    }

    @Test
    public void aPremiumUserSeesNoInterstitial() {
        ads.load(activity, "Result_Interstitial");
        MainLooper.idleUntil(() -> ads.isAdLoaded("Result_Interstitial"));
        // Captured before the show, so the comparison below detects any new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        AppLocalDatasource.get(activity).setIsPurchase(true);

        // A loaded ad is skipped for a premium user: no new dialog, no paywall, and the callback
        // runs once.
        assertSame(before, showAndIdle("Result_Interstitial"));
        assertEquals(1, closed.get());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Put back by hand because the purchase flag would otherwise persist into later tests.
        AppLocalDatasource.get(activity).setIsPurchase(false);
    }

    @Test
    public void placementsComeFromRemoteConfigWithTheBuiltInUnitsAsFallback() {
        Map<String, Object> defaults = new HashMap<>();
        // Camera gets an explicit unit id; Collage has an empty id and is disabled.
        defaults.put("admob_placement_config", "{\"activeAll\":true,\"units\":["
                + "{\"placement\":\"Camera_Interstitial\",\"id_ads\":\"ca-app-pub-1/2\",\"isEnable\":true},"
                + "{\"placement\":\"Collage_Interstitial\",\"id_ads\":\"\",\"isEnable\":false}]}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        AtomicInteger fetched = new AtomicInteger();
        // The fetch callback increments the counter, and the test waits on it so the config has
        // been applied before the asserts.
        AppBlinkConfig.get().fetch(config -> fetched.incrementAndGet());
        MainLooper.idleUntil(() -> fetched.get() == 1);

        // A non-empty id_ads replaces the built-in unit for that placement.
        assertEquals("ca-app-pub-1/2", new CameraInterstitialScreen().getAdmobId());
        // An empty id_ads falls back to the built-in AdUnit constant.
        assertEquals(AdUnit.AdMob.Collage_Interstitial, new CollageInterstitialScreen().getAdmobId());
        // A disabled placement shows nothing and the flow goes on.
        ads.load(activity, "Collage_Interstitial");
        MainLooper.idleUntil(() -> true);
        assertEquals(false, ads.isAdLoaded("Collage_Interstitial"));
        // The first argument is evaluated before the show, so this compares the newest dialog
        // before and after it.
        assertSame(ShadowDialog.getLatestDialog(), showAndIdle("Collage_Interstitial"));
        assertEquals(1, closed.get());
        // Back to every placement on, with the built-in units, for the tests that follow.
        defaults.put("admob_placement_config", "{\"activeAll\":true,\"units\":["
                + "{\"placement\":\"Camera_Interstitial\",\"id_ads\":\"\",\"isEnable\":true},"
                + "{\"placement\":\"Collage_Interstitial\",\"id_ads\":\"\",\"isEnable\":true}]}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
        AppBlinkConfig.get().fetch(config -> fetched.incrementAndGet());
        MainLooper.idleUntil(() -> fetched.get() == 2);
        // The defaults are emptied only after the second fetch has completed, so the placements
        // fetched last are the ones with every unit enabled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());
    }
}
