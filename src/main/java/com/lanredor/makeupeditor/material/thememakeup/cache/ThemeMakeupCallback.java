/*
 * Declares the events that a theme makeup listener receives: categories loaded or selected, a
 * stored or recent makeup selected, a download finished, loading started or finished, a refresh
 * request and an error.
 */
package com.lanredor.makeupeditor.material.thememakeup.cache;

import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;

import java.util.List;

public interface ThemeMakeupCallback {
    void onDataChanged();

    void onCategoriesLoaded(List<ThemeMakeupCategory> categories);

    void onCategorySelected(ThemeMakeupCategory category);

    void onRecentConcreteSelected(ThemeMakeupCategory category, RecentMakeupConcrete recentMakeup, int position);

    void onConcreteSelected(ThemeMakeupCategory category, ThemeMakeupConcrete concrete);

    void onConcreteDownloaded(ThemeMakeupConcrete concrete);

    void onLoadStart();

    void onLoadFinished();

    void onRefresh();

    void onError();
}
