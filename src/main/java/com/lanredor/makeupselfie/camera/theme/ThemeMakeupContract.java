/*
 * Defines the two sides of the theme makeup screen. The view is told when a category load starts,
 * receives the loaded category list, and is told when the load ends. The presenter loads
 * categories, looks up concretes in a given category list, opens category downloads with a
 * callback and starts single concrete downloads.
 */
package com.lanredor.makeupselfie.camera.theme;

import androidx.annotation.NonNull;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.util.FinderResult;

import java.util.List;

public interface ThemeMakeupContract {
    interface View  {
        void onLoadStarted();
        void onCategoriesLoaded(@NonNull List<ThemeMakeupCategory> categories);
        void onLoadFinished();
    }

    interface Presenter {
        boolean isLoading();

        FinderResult findConcreteByCategoryAndId(List<ThemeMakeupCategory> categories, long categoryId, String itemId);

        FinderResult findConcreteById(List<ThemeMakeupCategory> categories, @NonNull String makeupId);

        void loadCategories();

        void openCategory(ThemeMakeupCategory makeupCategory, CategoryDownloadTask.DownloadCallback callback);

        void downloadConcrete(ThemeMakeupConcrete makeupConcrete, boolean alertNet);
    }
}
