/*
 * Updates the stored state of theme categories when a makeup finishes downloading or when a
 * fetched category list arrives. When that change should be shown, it posts a ThemeEvent on the
 * default EventBus. Both methods return true only on the paths that post the event.
 */
package com.lanredor.makeupeditor.material.thememakeup.cache;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.bratavel.app.event.ThemeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThemeMakeupDownloadHelper {

    /**
     * The category is looked up by the makeup's category id. If no category is stored, nothing
     * changes and the result is false.
     */
    public static boolean markDownloaded(ThemeMakeupConcrete concrete) {
        ThemeMakeupCategory category = ThemeCategoryRepo.findById(concrete.getCategoryId());
        if (category == null) {
            return false;
        }
        // For a category that is already marked downloaded, an event is posted only for a makeup
        // that supports real mode while no other object in the category's real-mode list is
        // finished. A non-real makeup or a null list returns false.
        if (category.getIsDownloaded()) {
            if (concrete.getIsSupportReal()) {
                List<ThemeMakeupConcrete> realConcreteList = category.getConcreteList(true);
                if (realConcreteList == null) {
                    return false;
                } else {
                    // Only notify when this is the first finished item of the category
                    for (ThemeMakeupConcrete themeMakeupConcrete : realConcreteList) {
                        if (themeMakeupConcrete != concrete) {
                            DownloadState state = DownloadStateHelper.getDownloadState(themeMakeupConcrete);
                            if (state == DownloadState.FINISH) {
                                return false;
                            }
                        }
                    }
                }
            } else {
                return false;
            }
            EventBus.getDefault().post(new ThemeEvent());
            return true;
        } else {
            // This is the category's first download, so it gets the downloaded flag and the
            // current time. A recommended category is saved without an event; any other category
            // is also flagged as updated, saved and announced.
            category.setIsDownloaded(true);
            category.setDownloadTime(System.currentTimeMillis());
            if (category.getIsRecommend()) {
                ThemeCategoryRepo.updateCategory(category);
                return false;
            } else {
                category.setIsUpdate(true);
                ThemeCategoryRepo.updateCategory(category);
                EventBus.getDefault().post(new ThemeEvent());
                return true;
            }
        }
    }

    /**
     * A null or empty list returns false without touching the repo or posting anything.
     */
    public static boolean saveCategories(List<ThemeMakeupCategory> categories) {
        if (categories == null || categories.isEmpty()) {
            return false;
        }
        ThemeCategoryRepo.updateAll(categories);
        EventBus.getDefault().post(new ThemeEvent());
        return true;
    }
}
