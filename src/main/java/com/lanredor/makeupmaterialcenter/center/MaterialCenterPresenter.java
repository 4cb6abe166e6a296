/*
 * Loads the category lists for a material-center tab on ExecutorUtil's executor and hands them to
 * the listener kept by BasePresenter. A single loading flag lets one load run at a time.
 * LoadTabTask holds the presenter only through WeakAsyncTask. In onTargetPostExecute it clears the
 * flag and forwards the result if a view is still attached. createPlaceholderCategories builds
 * filler items, which MaterialPackageAdapter recognises through MaterialManager.isPlaceholder.
 */
package com.lanredor.makeupmaterialcenter.center;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupmaterialcenter.manager.MaterialManager;

import java.util.ArrayList;
import java.util.List;

public class MaterialCenterPresenter extends BasePresenter<MaterialCenterContract.CategoryListener> {
    /**
     * Set in loadTab and cleared in onTargetPostExecute. It is not reset anywhere else.
     */
    private boolean loading;

    public MaterialCenterPresenter(MaterialCenterContract.CategoryListener callback) {
        super(callback);
    }

    /**
     * Asks MaterialManager once per slot. A count of 0 gives an empty list, and a negative count
     * makes the ArrayList constructor throw IllegalArgumentException.
     */
    public List<ThemeMakeupCategory> createPlaceholderCategories(int aCount) {
        List<ThemeMakeupCategory> placeholders = new ArrayList<>(aCount);
        for (int i = 0; i < aCount; i++) {
            placeholders.add(MaterialManager.getInstance().getPlaceholderCategory());
        }
        return placeholders;
    }

    /**
     * A call made while a load runs is dropped, not queued, including a refresh. loading is
     * cleared only in onTargetPostExecute.
     */
    public void loadTab(MaterialCenterTab tab, boolean refresh) {
        if (loading) {
            return;
        }
        loading = true;
        // The tab is the single varargs element, which doInBackground reads as aTabs[0].
        new LoadTabTask(this, refresh).executeOnExecutor(ExecutorUtil.getExecutor(), tab);
    }

    boolean isLoading() {
        return loading;
    }

    /**
     * Static, so the task holds no implicit reference to the presenter. The presenter goes to the
     * base class and comes back in onTargetPostExecute.
     */
    private static class LoadTabTask extends WeakAsyncTask<MaterialCenterPresenter, MaterialCenterTab,
            Object, MaterialCenterContract.CategoryLists> {
        /**
         * Passed unchanged to every MaterialManager call in doInBackground.
         */
        private boolean refresh;

        LoadTabTask(MaterialCenterPresenter target, boolean aRefresh) {
            super(target);
            this.refresh = aRefresh;
        }

        @Override
        protected MaterialCenterContract.CategoryLists doInBackground(MaterialCenterTab... aTabs) {
            MaterialCenterTab tab = aTabs[0];
            MaterialCenterContract.CategoryLists lists = new MaterialCenterContract.CategoryLists();
            // The recommend tab builds three sections, with limits of 6, 6 and 8. The first
            // section includes the BRAND id only when isIncludeBrandTab() is true.
            if (tab == MaterialCenterTab.RECOMMEND){
                List<ThemeMakeupCategory> banner_list;
                if (MaterialCenterTab.isIncludeBrandTab()) {
                    banner_list = MaterialManager.getInstance()
                            .getCategoriesByArgs(refresh, 6, MaterialCenterTab.BRAND.getId(), MaterialCenterTab.FILM.getId());
                }else {
                    banner_list = MaterialManager.getInstance()
                            .getCategoriesByArgs(refresh, 6, MaterialCenterTab.FILM.getId());
                }
                lists.setRecommendList(banner_list);

                List<ThemeMakeupCategory> star_list = MaterialManager.getInstance()
                        .getCategoriesByArgs(refresh, 6, MaterialCenterTab.STAR.getId());
                lists.setStarList(star_list);

                List<ThemeMakeupCategory> style_list = MaterialManager.getInstance()
                        .getCategoriesByArgs(refresh, 8, MaterialCenterTab.STYLE.getId());
                lists.setStyleList(style_list);
            }else {
                // Any other tab loads one list by its own id, with no count limit passed.
                List<ThemeMakeupCategory> tab_list = MaterialManager.getInstance().getCategoriesByType(tab.getId(), refresh);
                lists.setTabList(tab_list);
            }
            return lists;
        }

        @Override
        protected void onTargetPostExecute(MaterialCenterPresenter target, MaterialCenterContract.CategoryLists result) {
            // Cleared before the view check, so a load that finishes after the view is gone still
            // lets later loadTab calls through.
            target.loading = false;
            MaterialCenterContract.CategoryListener listener = target.getView();
            // A missing view drops the result, and it is not kept for later delivery.
            if (listener == null) {
                return;
            }
            listener.onCategoriesLoaded(result);
        }
    }
}
