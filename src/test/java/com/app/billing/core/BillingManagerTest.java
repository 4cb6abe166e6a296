package com.app.billing.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.PlayStoreStandIn;
import com.app.MainLooper;
import com.app.billing.view.AppBillingActivity;
import com.bratavel.app.util.AppLocalDatasource;
import com.lanredor.app.R;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.renrofen.CoreApplication;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @After
    public void tearDown() {
        PlayStoreStandIn.reset();
        AppLocalDatasource.get(CoreApplication.instance).setIsPurchase(false);
    }

    /** The app starting again: a new manager connects and asks the store what the account owns. */
    private static void restart() throws Exception {
        Field instance = BillingManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BillingManager.init(CoreApplication.instance);
    }

    /** The product queries go out after both purchase queries, so their answers come last. */
    private static void idleUntilEveryAnswerIsIn() {
        MainLooper.idleUntil(() -> BillingManager.get().getDataState().getValue().size() == 12);
    }

    @Test
    public void anOwnedSubscriptionKeepsPremiumOnAtTheNextStart() throws Exception {
        CoreApplication app = CoreApplication.instance;
        PlayStoreStandIn.reset();
        AppBillingActivity paywall = Robolectric.buildActivity(AppBillingActivity.class).setup().get();
        MainLooper.idleUntil(() -> ((android.widget.TextView) paywall.findViewById(R.id.tvPrice2)).length() > 0);
        MainLooper.pass(1000);
        PlayStoreStandIn.approveNextPurchase();
        paywall.findViewById(R.id.btnCta).performClick();
        MainLooper.idleUntil(() -> AppLocalDatasource.get(app).isPurchased());
        assertFalse(CameraSettings.isSettingShowWater()); // premium saves without the watermark

        // Premium off locally, as on a new install; the store still holds the monthly subscription.
        AppLocalDatasource.get(app).setIsPurchase(false);
        restart();
        idleUntilEveryAnswerIsIn();
        assertTrue(AppLocalDatasource.get(app).isPurchased());

        // Nothing owned any more (the subscription ended): premium goes off at the next start.
        PlayStoreStandIn.reset();
        restart();
        idleUntilEveryAnswerIsIn();
        assertFalse(AppLocalDatasource.get(app).isPurchased());
    }
}
