/*
 * Loads theme makeup categories off the main thread, reports the load to its view, and finds
 * downloaded concretes inside a category list. loadCategories cancels any running LoadCategoryTask
 * before starting a new one on the shared executor. It passes useCache to the task, and the same
 * flag picks the concrete list that both finders search. The task reaches the view through the
 * presenter and does nothing when getView returns null. Category and concrete downloads start only
 * after a network check that shows an error toast when the network is unavailable.
 */
package com.lanredor.makeupselfie.camera.theme;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupeditor.material.download.ConcreteDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.material.thememakeup.util.FinderResult;
import com.bratavel.app.BlinkHub;

import java.util.List;

class ThemeMakeupPresenter extends BasePresenter<ThemeMakeupContract.View> implements ThemeMakeupContract.Presenter {
    private static final String logTag = "Debug_f";

    private boolean useCache;
    private LoadCategoryTask loadTask;

    ThemeMakeupPresenter(ThemeMakeupContract.View view, boolean useCache) {
        super(view);

        this.useCache = useCache;
    }

    static String getLogTag() {
        return logTag;
    }

    /**
     * The error toast is shown here as a side effect, so callers only need to return when this is
     * false.
     */
    private boolean isNetworkAvailable() {
        boolean isAvailable = NetworkUtils.isAvailable(BaseApplication.getApplication());
        if (!isAvailable) {
            ToastUtils.show(BlinkHub.string.net_error_content);
        }
        return isAvailable;
    }

    public FinderResult findConcreteByCategoryAndId(List<ThemeMakeupCategory> categoryList, long categoryId, String itemId) {
        // Category 0 or an empty item id gives null without any search.
        if (categoryId == 0 || TextUtils.isEmpty(itemId)) {
            return null;
        }

        // Only the first category with a matching id is examined. Its result is returned even when
        // no concrete matches, and then it carries only the category and its index.
        for (int categoryIndex = 0; categoryIndex < categoryList.size(); categoryIndex++) {
            ThemeMakeupCategory category = categoryList.get(categoryIndex);
            if (categoryId != category.getCategoryId()) {
                continue;
            }

            FinderResult finderResult = new FinderResult();
            finderResult.setCategoryIndex(categoryIndex);
            finderResult.setCategory(category);

            // "-1" selects the none item
            if (itemId.equals("-1")) {
                // This is checked before the concrete list is searched, so the none concrete with
                // index -1 is returned for any category whose id matches.
                finderResult.setConcreteIndex(-1);
                finderResult.setConcrete(ThemeMakeupManager.getInstance().getNoneConcrete());
                return finderResult;
            }

            List<ThemeMakeupConcrete> concreteList = category.getConcreteList(useCache);
            for (int concreteIndex = 0; concreteIndex < concreteList.size(); concreteIndex++) {
                ThemeMakeupConcrete concrete = concreteList.get(concreteIndex);
                if (!itemId.equals(concrete.getMakeupId())) continue;

                // A matching id counts only once it is downloaded. For example, if item X is still
                // INIT the loop moves on, and the result ends up holding no concrete.
                if (DownloadStateHelper.getDownloadState(concrete) == DownloadState.FINISH) {
                    finderResult.setConcreteIndex(concreteIndex);
                    finderResult.setConcrete(concrete);
                    return finderResult;
                }
            }

            return finderResult;
        }

        return null;
    }

    /**
     * Searches every category in order and returns the first downloaded concrete whose makeup id
     * equals id, along with its category and both indexes. It returns null when no such concrete
     * exists.
     */
    public FinderResult findConcreteById(List<ThemeMakeupCategory> categoryList, @NonNull String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        for (int categoryIndex = 0; categoryIndex < categoryList.size(); categoryIndex++) {
            ThemeMakeupCategory category = categoryList.get(categoryIndex);
            List<ThemeMakeupConcrete> concreteList = category.getConcreteList(useCache);
            // Categories with no concretes are skipped.
            if (ListUtil.isEmpty(concreteList)) {
                continue;
            }

            for (int concreteIndex = 0; concreteIndex < concreteList.size(); concreteIndex++) {
                ThemeMakeupConcrete concrete = concreteList.get(concreteIndex);

                if (!id.equals(concrete.getMakeupId())) continue;

                if (DownloadStateHelper.getDownloadState(concrete) == DownloadState.FINISH) {
                    FinderResult finderResult = new FinderResult();
                    finderResult.setCategoryIndex(categoryIndex);
                    finderResult.setCategory(category);

                    // "-1" selects the none item
                    if (id.equals("-1")) {
                        // Reached only when a downloaded concrete carries the id "-1". The result
                        // then holds the none concrete with index -1 instead of that concrete.
                        finderResult.setConcreteIndex(-1);
                        finderResult.setConcrete(ThemeMakeupManager.getInstance().getNoneConcrete());
                        return finderResult;
                    }

                    finderResult.setConcreteIndex(concreteIndex);
                    finderResult.setConcrete(concrete);
                    return finderResult;
                }
            }
        }

        return null;
    }

    @Override
    public void loadCategories() {
        // A running load is cancelled without interrupting its thread. Its cancel callback still
        // tells the view that loading finished.
        if (isLoading()) {
            Debug.info(logTag, "loadCategoryList()...isLoadCategoryTaskRunning,cancel task");
            loadTask.cancel(false);
        }

        loadTask = new LoadCategoryTask(this);
        // useCache is the task's single parameter.
        loadTask.executeOnExecutor(ExecutorUtil.getExecutor(), useCache);
    }

    @Override
    public void openCategory(ThemeMakeupCategory makeupCategory, CategoryDownloadTask.DownloadCallback callback) {
        if (!isNetworkAvailable()) {
            return;
        }

        CategoryDownloadTask downloadTask = new CategoryDownloadTask(makeupCategory);
        downloadTask.setCallback(callback);
        downloadTask.start();
        downloadTask.setCallback(null);
    }

    @Override
    public void downloadConcrete(ThemeMakeupConcrete makeupConcrete, boolean alertNet) {
        if (!isNetworkAvailable()) {
            return;
        }

        new ConcreteDownloadTask(makeupConcrete, true).start();
    }

    @Override
    public boolean isLoading() {
        // True from the moment a task is created until it reaches FINISHED, which AsyncTask also
        // sets after a cancellation.
        return loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED;
    }

    private static class LoadCategoryTask extends WeakAsyncTask<ThemeMakeupPresenter, Boolean, Object, List<ThemeMakeupCategory>> {
        LoadCategoryTask(ThemeMakeupPresenter target) {
            super(target);
        }

        protected List<ThemeMakeupCategory> queryCategories(Boolean... params) {
            boolean useCache = params[0];
            // Called from doInBackground, so the query runs on the executor thread.
            List<ThemeMakeupCategory> queryCategories = ThemeMakeupManager.getInstance().getCategories(useCache);
            return queryCategories;
        }

        protected void notifyLoadStarted(ThemeMakeupPresenter target) {
            ThemeMakeupContract.View view = target.getView();
            if (view == null) {
                return;
            }

            view.onLoadStarted();
        }

        /**
         * The view gets onLoadFinished before it receives the categories.
         */
        protected void notifyLoadFinished(ThemeMakeupPresenter target, List<ThemeMakeupCategory> result) {
            ThemeMakeupContract.View view = target.getView();
            if (view == null) {
                return;
            }

            view.onLoadFinished();
            view.onCategoriesLoaded(result);
        }

        @Override
        protected void onTargetPreExecute(ThemeMakeupPresenter target) {
            notifyLoadStarted(target);
        }

        @Override
        protected void onTargetPostExecute(ThemeMakeupPresenter target, List<ThemeMakeupCategory> result) {
            notifyLoadFinished(target, result);
        }

        /**
         * Cancellation ends the load on the view without delivering any categories.
         */
        protected void notifyCancelled(ThemeMakeupPresenter target) {
            super.onTargetCancelled(target);
            Debug.info(getLogTag(), "LoadCategoryTask onCancelled()...");

            ThemeMakeupContract.View view = target.getView();
            if (view == null) {
                return;
            }

            view.onLoadFinished();
        }

        @Override
        protected void onTargetCancelled(ThemeMakeupPresenter target) {
            notifyCancelled(target);
        }

        @Override
        protected List<ThemeMakeupCategory> doInBackground(Boolean... params) {
            return queryCategories(params);
        }
    }
}
