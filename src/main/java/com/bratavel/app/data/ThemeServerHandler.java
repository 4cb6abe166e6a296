package com.bratavel.app.data;

import android.text.TextUtils;

import com.bratavel.app.config.AppBlinkCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupeditor.material.thememakeup.api.MakeupMaterialBean;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategorySync;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategoryWrapperBean;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMaterialSync;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPreloader;
import com.renrofen.BaseResponse;
import com.renrofen.home.model.HomeContentDataSource;

import java.util.List;

/**
 * Syncs the theme data that AppBlinkConfig copied from remote config into AppBlinkCache (keys
 * fetchMakeUpThemes, fetchARThemes, fetchSelfie, fetchHome, fetchMakeupItem_N) into the local
 * database, like ThemeFactory does for the bundled data. A key with no cached value is skipped.
 */
public class ThemeServerHandler {
    private static final ThemeServerHandler INSTANCE = new ThemeServerHandler();

    private ThemeServerHandler() {
    }

    public static ThemeServerHandler getInstance() {
        return INSTANCE;
    }

    public void fetchMakeUpThemes() {
        final String json = cached("fetchMakeUpThemes");
        if (json == null) return;
        run(() -> {
            ThemeMakeupCategorySync.syncNormalCategories(new Gson().fromJson(json, ThemeMakeupCategoryWrapperBean.class));
            ThemeMakeupPreloader.preloadNormalCategory();
        });
    }

    public void fetchARThemes() {
        final String json = cached("fetchARThemes");
        if (json == null) return;
        run(() -> {
            List<ThemeMakeupCategory> categories = ThemeMakeupCategorySync.syncCategoriesByType(ThemeMakeupCategory.Type.AR,
                    new Gson().fromJson(json, ThemeMakeupCategoryWrapperBean.class));
            for (ThemeMakeupCategory category : categories) {
                ThemeMakeupPreloader.preloadConcreteList(category.getConcreteList());
            }
        });
    }

    public void fetchSelfie() {
        final String json = cached("fetchSelfie");
        if (json == null) return;
        run(() -> ThemeMaterialSync.syncSelfieMaterials(new Gson().fromJson(json, BaseResponse.class).getData()));
    }

    public void fetchHomeContent() {
        final String json = cached("fetchHome");
        if (json == null) return;
        HomeContentDataSource.cacheContentHome(json);
    }

    public void fetchMakeupItem(int type) {
        final String json = cached("fetchMakeupItem_" + type);
        if (json == null) return;
        run(() -> ThemeMaterialSync.syncTypeMaterials(type, new Gson().fromJson(json,
                new TypeToken<List<MakeupMaterialBean>>() {
                }.getType())));
    }

    private static String cached(String key) {
        String value = AppBlinkCache.getInstance().getString(key, "");
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Runs off the main thread; a value that fails to parse or sync is printed and skipped.
     */
    private static void run(Runnable sync) {
        ExecutorUtil.execute(() -> {
            try {
                sync.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
