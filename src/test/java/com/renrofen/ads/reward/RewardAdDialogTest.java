/*
 * Two tests drive the rewarded-ad lock dialog on a themed host activity for a non-buying user,
 * after consent gathering has been started with empty callbacks. The first test adds a
 * time-limited look to the locker, which makes it locked, and opens the lock through the locker.
 * The second builds the dialog directly. In both, one tap on the reward button loads the ad and a
 * later tap shows it, and dismissing the shown ad must make "rewarded" the first recorded outcome.
 * The outcome list records, in order, which listener callback fired.
 */
package com.renrofen.ads.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AppCompatActivity;

import com.app.MainLooper;
import com.bratavel.app.util.AppLocalDatasource;
import com.core.GoogleMobileAdsConsentManager;
import com.google.android.ump.FormError;
import com.lanredor.app.R;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupselfie.save.locker.ItemLocker;
import com.renrofen.CoreApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardAdDialogTest {

    @Test
    public void aRewardedAdUnlocksALockedLook() {
        AppLocalDatasource.get(CoreApplication.instance).setIsPurchase(false);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = host.setup().get();
        // Consent gathering is started before any ad request, and both of its callbacks are left
        // empty.
        GoogleMobileAdsConsentManager.getInstance(activity).gatherConsent(activity, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
            @Override
            public void consentGatheringComplete(FormError formError) {
            }

            @Override
            public void consentShowPopup() {
            }
        });
        ThemeMakeupConcrete look = new ThemeMakeupConcrete();
        // A time-limited look is what makes the locker report locked, as the next assertion
        // checks.
        look.setIsTimeLimit(true);
        ItemLocker.getInstance().addItem(look);
        assertTrue(ItemLocker.getInstance().isLock());

        List<String> outcome = new ArrayList<>();
        ItemLocker.getInstance().showDialogLock(activity, new OnRewardedListener() {
            @Override
            public void onRewarded() {
                outcome.add("rewarded");
            }

            @Override
            public void onUserCanceled() {
                outcome.add("cancelled");
            }

            @Override
            public void onLoadFailed() {
                outcome.add("failed");
            }
        });
        // The lock dialog is captured now, so the ad dialog can later be told apart from it by
        // identity.
        Dialog lock = ShadowDialog.getLatestDialog();
        // A second of main-looper time passes before each tap, so the taps are spaced apart.
        MainLooper.pass(1000);
        // The first tap loads the ad; the next one shows it.
        lock.findViewById(R.id.llActionRw).performClick();
        MainLooper.idleUntil(() -> AdMobReward.INSTANCE.isLoaded());
        MainLooper.pass(1000);
        lock.findViewById(R.id.llActionRw).performClick();
        // Waits until the latest dialog is a different one from the lock and is showing.
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != lock && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // The reward reaches the listener through the looper after dismissal, so the test idles
        // until something has been recorded.
        MainLooper.idleUntil(() -> !outcome.isEmpty());

        assertEquals("rewarded", outcome.get(0));
        // After a reward, the lock dialog itself must be closed as well.
        assertFalse(lock.isShowing());
    }

    @Test
    public void aTapWhileOfflineLeavesTheRewardButtonWorking() {
        AppLocalDatasource.get(CoreApplication.instance).setIsPurchase(false);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = host.setup().get();
        GoogleMobileAdsConsentManager.getInstance(activity).gatherConsent(activity, new GoogleMobileAdsConsentManager.OnConsentGatheringCompleteListener() {
            @Override
            public void consentGatheringComplete(FormError formError) {
            }

            @Override
            public void consentShowPopup() {
            }
        });
        List<String> outcome = new ArrayList<>();
        RewardAdDialog lock = new RewardAdDialog(activity, new OnRewardedListener() {
            @Override
            public void onRewarded() {
                outcome.add("rewarded");
            }

            @Override
            public void onUserCanceled() {
                outcome.add("cancelled");
            }

            @Override
            public void onLoadFailed() {
                outcome.add("failed");
            }
        });
        lock.show();
        MainLooper.pass(1000);
        // The current network info is kept so it can be restored after the offline tap.
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Offline, the tap loads nothing; back online, one tap loads the ad and the next shows it.
        shadowOf(network).setActiveNetworkInfo(null);
        // This tap happens with no active network. The button must still respond to the two taps
        // that follow.
        lock.findViewById(R.id.llActionRw).performClick();
        shadowOf(network).setActiveNetworkInfo(online);
        // Once the network is restored, this test takes three taps in all: the offline one, one
        // that loads and one that shows.
        MainLooper.pass(1000);
        lock.findViewById(R.id.llActionRw).performClick();
        MainLooper.idleUntil(() -> AdMobReward.INSTANCE.isLoaded());
        MainLooper.pass(1000);
        lock.findViewById(R.id.llActionRw).performClick();
        MainLooper.idleUntil(() -> ShadowDialog.getLatestDialog() != lock && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        MainLooper.idleUntil(() -> !outcome.isEmpty());

        assertEquals("rewarded", outcome.get(0));
    }
}
