/*
 * Declares the presenter/view pair for the theme makeup panel. The view side asks the presenter to
 * load categories, download categories or concretes, toggle favourites and resolve a selection.
 * The presenter answers through the view side by showing or hiding loading, displaying categories,
 * and selecting a concrete by category id and makeup id.
 */
package com.lanredor.makeupeditor.material.thememakeup;

import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupCallback;
import com.lanredor.makeupeditor.material.thememakeup.util.FinderResult;

import java.util.List;

public interface ThemeMakeupContract {

    interface ContractPresenter {

        void applyRecentConcrete(RecentMakeupConcrete concrete);

        void notifyRecentSelected(ThemeMakeupCategory category, RecentMakeupConcrete concrete, ThemeMakeupCallback callback, int setCount);

        void notifyConcreteSelected(ThemeMakeupCategory category, ThemeMakeupConcrete concrete, ThemeMakeupCallback callback);

        void downloadCategory(ThemeMakeupCategory category, CategoryDownloadTask.DownloadCallback downloadListener);

        void toggleFavorite(ThemeMakeupConcrete concrete, boolean isSave);

        /**
         * Locates a concrete by category id and makeup id within the given list, returning null
         * when the category is not found.
         */
        FinderResult findConcreteLocation(List<ThemeMakeupCategory> categories, long categoryId, String makeupId);

        /**
         * Ends with selectConcrete being called on the view, either at once or after a background
         * load.
         */
        void loadWeights(boolean supportReal, ThemeMakeupConcrete saveStat, List<ThemeMakeupCategory> categories);

        boolean isCategoryLoading();

        void clearWeights();

        void loadCategories();
    }

    interface ContractView {

        void showLoading();

        void showCategories(List<ThemeMakeupCategory> categories);

        void selectConcrete(long categoryId, String makeupId);

        void hideLoading();
    }

}
