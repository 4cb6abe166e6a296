// Stand-in for Google Play Billing (the Play Store's billing service can't be had here; see BillingClient).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The store side of the billing stand-in: this app's product catalogue with its prices (what the Play Console
 * would hold) and the purchases the account owns. The account owns nothing: a purchase flow ends cancelled by
 * the user, unless a test has called approveNextPurchase(), in which case that one flow ends purchased.
 */
public final class PlayStoreStandIn {
    private static final Map<String, Product> CATALOGUE = new LinkedHashMap<>();
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static boolean approveNextPurchase;

    static {
        subscription("blink.vip.month", 4.99, 3.49, 2.99, 2.49);
        subscription("blink.vip.year", 29.99, 20.99, 17.99, 14.99);
        oneTime("blink.vip.lifetime", 59.99, 41.99, 35.99, 29.99);
    }

    private PlayStoreStandIn() {
    }

    /** For tests only: the next purchase flow ends with the product bought. */
    public static synchronized void approveNextPurchase() {
        approveNextPurchase = true;
    }

    /** For tests only: the account owns nothing again and no purchase is approved. */
    public static synchronized void reset() {
        OWNED.clear();
        approveNextPurchase = false;
    }

    static synchronized ProductDetails details(String productId, String productType) {
        Product product = CATALOGUE.get(productId);
        if (product == null || !product.type.equals(productType)) return null;
        return new ProductDetails(productId, productType, String.format(Locale.US, "$%.2f", product.price));
    }

    static synchronized Purchase buy(ProductDetails details) {
        if (!approveNextPurchase) return null;
        approveNextPurchase = false;
        Purchase purchase = new Purchase(details.getProductId(), details.getProductType(), UUID.randomUUID().toString());
        OWNED.add(purchase);
        return purchase;
    }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : OWNED) {
            if (purchase.getProductType().equals(productType)) result.add(purchase);
        }
        return result;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : OWNED) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.acknowledge();
                return true;
            }
        }
        return false;
    }

    /** The plain product and its 30, 40 and 50 percent sale variants. */
    private static void subscription(String id, double price, double sale30, double sale40, double sale50) {
        add(id, BillingClient.ProductType.SUBS, price, sale30, sale40, sale50);
    }

    private static void oneTime(String id, double price, double sale30, double sale40, double sale50) {
        add(id, BillingClient.ProductType.INAPP, price, sale30, sale40, sale50);
    }

    private static void add(String id, String type, double price, double sale30, double sale40, double sale50) {
        CATALOGUE.put(id, new Product(type, price));
        CATALOGUE.put(id + ".sale30", new Product(type, sale30));
        CATALOGUE.put(id + ".sale40", new Product(type, sale40));
        CATALOGUE.put(id + ".sale50", new Product(type, sale50));
    }

    private static final class Product {
        final String type;
        final double price;

        Product(String type, double price) {
            this.type = type;
            this.price = price;
        }
    }
}
