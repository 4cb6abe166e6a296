/*
 * Declares what the category screen's view can do when driven from outside: show, clear or refresh
 * categories, mark or update a concrete, jump to a category or concrete, and show the loading and
 * error states.
 */
package com.lanredor.makeupselfie.camera.theme;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;

import java.util.List;

public interface CategoryView {

    void showCategories(List<ThemeMakeupCategory> categories);

    void clearCategories();

    void refreshCategories();

    void setSelectedConcrete(ThemeMakeupConcrete concrete);

    void updateConcrete(ThemeMakeupConcrete concrete);

    void showCategory(ThemeMakeupCategory category);

    void showConcrete(ThemeMakeupCategory category, ThemeMakeupConcrete concrete);

    void showLoading();

    void hideLoading();

    void showError();
}
