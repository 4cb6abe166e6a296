/*
 * Turns a downloaded theme bag into stored concretes and returns them. While holding
 * ThemeMakeupCategorySync.normalLock, it syncs the bean into a category and writes the category
 * and its concrete list to their repositories. It then returns the concrete list, so these steps
 * never interleave with other code that takes the same lock.
 */
package com.lanredor.makeupselfie.operating.api;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategoryBean;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategorySync;

import java.util.List;

public class ThemeBagParser {
    public static List<ThemeMakeupConcrete> parseConcretes(ThemeMakeupCategoryBean bean) {
        synchronized (ThemeMakeupCategorySync.normalLock) {
            ThemeMakeupCategory category = ThemeMakeupCategorySync.syncCategory(bean);
            ThemeCategoryRepo.insertOrReplace(category);
            ThemeConcreteRepo.insertOrReplaceAll(category.getConcreteList());
            return category.getConcreteList(true);
        }
    }
}
