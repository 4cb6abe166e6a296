/*
 * Robolectric tests of the paywall against PlayStoreStandIn. Each test opens the activity and
 * waits for the prices to load, then clicks an offer and the CTA and checks the premium flag, the
 * ads and the watermark. setUp and tearDown both reset the store and turn premium off, so a
 * purchase never carries into another test. setUp also sets the open count to 1, which decides the
 * sale prices.
 */
package com.app.billing.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.PlayStoreStandIn;
import com.app.MainLooper;
import com.app.config.ConfigRepository;
import com.app.sale.SaleManager;
import com.bratavel.app.util.AppLocalDatasource;
import com.lanredor.app.R;
import com.renrofen.CoreApplication;
import com.renrofen.helper.ImageHelper;
import com.renrofen.ads.interstitialAd.CameraInterstitialScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppBillingActivityTest {
    private CoreApplication app;

    @Before
    public void setUp() {
        app = CoreApplication.instance;
        PlayStoreStandIn.reset();
        AppLocalDatasource.get(app).setIsPurchase(false);
        // The first open of the app: its sale of the day is 30 % off.
        ConfigRepository.get().setCountOpenApp(1);
    }

    @After
    public void tearDown() {
        PlayStoreStandIn.reset();
        AppLocalDatasource.get(app).setIsPurchase(false);
    }

    /**
     * Waits until the lifetime price has text, which means the product details have arrived. It
     * then passes 1000 ms so the next click is not dropped as a repeat tap within 500 ms.
     */
    private AppBillingActivity openPaywall() {
        ActivityController<AppBillingActivity> controller = Robolectric.buildActivity(AppBillingActivity.class).setup();
        AppBillingActivity activity = controller.get();
        TextView lifetime = activity.findViewById(R.id.tvPrice3);
        MainLooper.idleUntil(() -> lifetime.getText().length() > 0);
        MainLooper.pass(1000);
        return activity;
    }

    private static String text(AppBillingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void paywallListsTheOffersWithTheirSalePrices() {
        AppBillingActivity activity = openPaywall();

        // Each sale price is the regular one times 0.7, cut to the cent: for example 29.99 × 0.7 =
        // 20.993 → 20.99, and 59.99 × 0.7 = 41.993 → 41.99.
        assertEquals("$20.99", text(activity, R.id.tvPrice1));
        assertEquals("$29.99", text(activity, R.id.tvPrice1NoSale));
        assertEquals("$3.49", text(activity, R.id.tvPrice2));
        assertEquals("$4.99", text(activity, R.id.tvPrice2NoSale));
        assertEquals("$41.99", text(activity, R.id.tvPrice3));
        assertEquals("$59.99", text(activity, R.id.tvPrice3NoSale));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivMarkerSale).getVisibility());
        // The detail text quotes the same price as tvPrice2.
        assertTrue(text(activity, R.id.tvDetail).contains("$3.49"));
    }

    @Test
    public void aPurchaseTurnsPremiumOnAndTheAppDropsAdsAndTheWatermark() {
        AppBillingActivity activity = openPaywall();
        // Picks the first offer; the pass after it keeps the CTA click from landing within 500 ms
        // of this tap.
        activity.findViewById(R.id.btnOffer1).performClick();
        MainLooper.pass(1000);
        // Set before the click, so the purchase flow that the click starts completes as bought.
        PlayStoreStandIn.approveNextPurchase();

        activity.findViewById(R.id.btnCta).performClick();
        // After a purchase the paywall closes itself, so the wait covers both the flag and the
        // finish.
        MainLooper.idleUntil(() -> AppLocalDatasource.get(app).isPurchased() && activity.isFinishing());

        // After a purchase, checkAdsUnavailable is true and addWatermark returns null, so there is
        // nothing to draw.
        assertTrue(new CameraInterstitialScreen().checkAdsUnavailable(app));
        assertNull(ImageHelper.addWatermark(app, Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void withoutAPurchasePremiumStaysOffAndTheWatermarkStays() {
        AppBillingActivity activity = openPaywall();

        // Clears the flag first, so the wait below ends only when the cancelled flow sets it
        // again.
        SaleManager.INSTANCE.setActiveSaleWhenPurchaseFails(false);
        activity.findViewById(R.id.btnCta).performClick();
        // The store ends the flow cancelled; the app keeps a sale for the user.
        MainLooper.idleUntil(SaleManager.INSTANCE::getActiveSaleWhenPurchaseFails);

        assertFalse(AppLocalDatasource.get(app).isPurchased());
        // A failed purchase leaves the paywall open.
        assertFalse(activity.isFinishing());
        assertFalse(new CameraInterstitialScreen().checkAdsUnavailable(app));
        assertNotNull(ImageHelper.addWatermark(app, Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
    }
}
