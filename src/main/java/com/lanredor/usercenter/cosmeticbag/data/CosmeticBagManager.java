package com.lanredor.usercenter.cosmeticbag.data;

import com.lanredor.library.util.storage.PreferenceUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The user's cosmetic bag: the ids of the products put in it, kept in the "COSMETIC_BAG"
 * preferences as one comma-separated list.
 */
public class CosmeticBagManager {
    private static final Set<String> productIds = Collections.synchronizedSet(new LinkedHashSet<String>());

    /** Reads the bag back from the preferences. */
    public static void init() {
        String saved = PreferenceUtils.getString("COSMETIC_BAG", "PRODUCT_IDS", "");
        productIds.clear();
        for (String id : saved.split(",")) {
            if (!id.isEmpty()) {
                productIds.add(id);
            }
        }
    }
}
