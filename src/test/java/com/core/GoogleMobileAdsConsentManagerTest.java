/*
 * Checks that the ad managers show nothing until the user has given consent. The test loads an
 * interstitial and a native ad and waits for both. While the consent information is reset, showing
 * them still calls the close callback, and the native slot stays hidden. After gatherConsent
 * reports no error, the same native ad fills its slot and the interstitial opens as a dialog.
 */
package com.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.MainLooper;
import com.bratavel.app.util.AppLocalDatasource;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.nativeAds.NativeAdsManager;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lanredor.app.R;
import com.renrofen.CoreApplication;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GoogleMobileAdsConsentManagerTest {

    @Test
    public void consentIsGatheredBeforeAnyAdShows() {
        // The user is set as not having purchased, so nothing is skipped for a premium user and
        // only the missing consent can hold the ads back.
        AppLocalDatasource.get(CoreApplication.instance).setIsPurchase(false);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = host.setup().get();
        // Clears any consent stored by an earlier test, so canRequestAds starts out false below.
        UserMessagingPlatform.getConsentInformation(activity).reset();
        GoogleMobileAdsConsentManager consent = GoogleMobileAdsConsentManager.getInstance(activity);
        InterstitialAdsManager.getInstance().load(activity, "Collage_Interstitial");
        NativeAdsManager.INSTANCE.load(activity, "Home_Native");
        // Both ads are loaded before consent exists, so the assertions that follow test the gate
        // on showing, not on loading.
        MainLooper.idleUntil(() -> InterstitialAdsManager.getInstance().isAdLoaded("Collage_Interstitial")
                && NativeAdsManager.INSTANCE.isAdLoaded("Home_Native"));

        // Before consent: nothing shows, and the flow still goes on.
        assertFalse(consent.canRequestAds());
        // Counts how often the interstitial's close callback runs; it must run even when no ad is
        // shown.
        AtomicInteger closed = new AtomicInteger();
        InterstitialAdsManager.getInstance().show(activity, "Collage_Interstitial", closed::incrementAndGet);
        // Runs the pending main-looper work once, so a dialog would exist by now if one had been
        // opened.
        MainLooper.idleUntil(() -> true);
        assertEquals(1, closed.get());
        assertNull(ShadowDialog.getLatestDialog());
        // A bare slot that is not attached to any layout; only its visibility and inflated
        // children are checked.
        FrameLayout slot = new FrameLayout(activity);
        NativeAdsManager.INSTANCE.show("Home_Native", slot);
        assertEquals(View.GONE, slot.getVisibility());

        AtomicReference<String> gathered = new AtomicReference<>();
        consent.gatherConsent(activity, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
            @Override
            public void consentGatheringComplete(FormError formError) {
                // A null FormError is recorded as "ok", and any other result as its message, so a
                // failure shows the reason in the assertion.
                gathered.set(formError == null ? "ok" : formError.getMessage());
            }

            @Override
            public void consentShowPopup() {
            }
        });

        // No looper idling happens between gatherConsent and here, so the callback must already
        // have run by the time gatherConsent returns.
        assertEquals("ok", gathered.get());
        assertTrue(consent.canRequestAds());
        NativeAdsManager.INSTANCE.show("Home_Native", slot);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals("Ad", ((TextView) slot.findViewById(R.id.ad_headline)).getText().toString());
        InterstitialAdsManager.getInstance().show(activity, "Collage_Interstitial", closed::incrementAndGet);
        // The interstitial shows as a dialog; the test waits until one appears and then checks
        // that it is on screen.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
