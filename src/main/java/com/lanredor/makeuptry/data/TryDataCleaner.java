package com.lanredor.makeuptry.data;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;

/**
 * Drops the try-makeup data kept in the database: its home categories, banners and colour
 * materials with their products.
 */
public class TryDataCleaner {
    public static void clear() {
        MakeupDaoHelper.getTryHomeCategoryBeanDao().deleteAll();
        MakeupDaoHelper.clearTryMakeupBanners();
        MakeupDaoHelper.getTryColorMaterialDao().deleteAll();
        MakeupDaoHelper.getTryColorMaterialProductDao().deleteAll();
    }
}
