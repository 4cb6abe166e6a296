package com.lanredor.makeup.home.data;

import com.lanredor.library.util.Debug.Debug;
import com.renrofen.home.model.HomeContentDataSource;

/**
 * Readies the home screen's sections before the home opens.
 */
public class HomeDataManager {
    private static final HomeDataManager INSTANCE = new HomeDataManager();

    public static HomeDataManager getInstance() {
        return INSTANCE;
    }

    /** Puts the home sections into the home's cache, from the cache or the bundled description. */
    public void preload() {
        try {
            HomeContentDataSource.cacheContentHome(HomeContentDataSource.getContentHome());
        } catch (Exception e) {
            Debug.error(e);
        }
    }
}
