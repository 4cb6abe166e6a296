/*
 * Presenter for the theme makeup panel. Category lists are loaded on a background executor by
 * LoadCategoryTask and handed to the view. An automatic selection is made by a weighted random
 * pick, which falls back to a random concrete and then to a fixed default, and its ids are passed
 * to ContractView.selectConcrete. Weights are built once in the background and cached until
 * clearWeights, so later loadWeights calls resolve synchronously. Download and favourite actions
 * first check the network and, when offline, show a toast and do nothing.
 */
package com.lanredor.makeupeditor.material.thememakeup;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupWeight;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupeditor.material.download.ConcreteDownloadTask;
import com.lanredor.makeupeditor.material.download.RecentConcreteDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.ThemeMakeupContract.ContractPresenter;
import com.lanredor.makeupeditor.material.thememakeup.ThemeMakeupContract.ContractView;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupCallback;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.material.thememakeup.util.FinderResult;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupRandomizer;
import com.bratavel.app.BlinkHub;

import java.util.List;

public class ThemeMakeupPresenter extends BasePresenter<ContractView> implements ContractPresenter {


    private static final String TAG = "Debug_f";
    /**
     * The most recent category load; loadCategories cancels it if it has not finished before
     * starting a new one.
     */
    private LoadCategoryTask loadCategoryTask;

    private boolean supportReal;
    /**
     * Cached weight list. Null means it has not been built yet or was cleared, which makes
     * loadWeights start a WeightLoadTask.
     */
    private List<ThemeMakeupWeight> weights;

    ThemeMakeupPresenter(ContractView view, boolean supportReal) {
        super(view);
        this.supportReal = supportReal;
    }

    /**
     * Picks the makeup to select. It first tries a weighted random pick, passing the last
     * concrete's makeup id (or null) to the randomizer. If that gives nothing, it tries a random
     * concrete from categories for the given real-time support. If both fail, it uses category
     * -1002 with makeup id "-1", which findConcreteLocation treats as no makeup.
     */
    private void resolveSelection(ContractView view, List<ThemeMakeupWeight> weights, boolean supportReal, ThemeMakeupConcrete lastConcrete, List<ThemeMakeupCategory> categories) {
        ThemeMakeupRandomizer.WeightResult weightResult = ThemeMakeupRandomizer.randomWeight(weights, lastConcrete == null ? null : lastConcrete.getMakeupId());
        long categoryId = 0;
        String makeupId = null;
        if (weightResult != null) {
            makeupId = weightResult.makeupId;
            categoryId = weightResult.categoryId;
        } else {
            ThemeMakeupConcrete themeMakeupConcrete = ThemeMakeupRandomizer.randomConcrete(supportReal, categories);
            if (themeMakeupConcrete != null) {
                makeupId = themeMakeupConcrete.getMakeupId();
                categoryId = themeMakeupConcrete.getCategoryId();
            }
        }
        if (makeupId == null) {
            categoryId = -1002L;
            makeupId = "-1";
        }
        view.selectConcrete(categoryId, makeupId);
    }

    /**
     * Shows the network-error toast when offline; each caller returns early on false.
     */
    private boolean checkNetworkAvailable() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getApplication());
        if (!networkAvailable) {
            ToastUtils.show(BlinkHub.string.net_error_content);
        }
        return networkAvailable;
    }

    @Override
    public FinderResult findConcreteLocation(List<ThemeMakeupCategory> categories, long categoryId, String makeupId) {
        if (categoryId == 0 || TextUtils.isEmpty(makeupId)) {
            return null;
        }
        for (int categoryIndex = 0; categoryIndex < categories.size(); categoryIndex++) {
            ThemeMakeupCategory category = categories.get(categoryIndex);
            if (categoryId != category.getCategoryId()) {
                continue;
            }
            FinderResult result = new FinderResult();
            result.setCategoryIndex(categoryIndex);
            result.setCategory(category);
            if (makeupId.equals("-1")) { // "-1" 表示不使用妆容
                result.setConcreteIndex(-1);
                result.setConcrete(ThemeMakeupManager.getInstance().getNoneConcrete());
                return result;
            }
            List<ThemeMakeupConcrete> list = category.getConcreteList(supportReal);
            for (int concreteIndex = 0; concreteIndex < list.size(); concreteIndex++) {
                ThemeMakeupConcrete concrete = list.get(concreteIndex);
                if (!makeupId.equals(concrete.getMakeupId())
                        || DownloadStateHelper.getDownloadState(concrete) != DownloadState.FINISH) {
                    continue;
                }
                result.setConcreteIndex(concreteIndex);
                result.setConcrete(concrete);
                break;
            }
            return result;
        }
        return null;
    }

    @Override
    public void loadCategories() {
        // An unfinished previous load is cancelled without interrupting its thread, so AsyncTask
        // reports cancellation for it instead of its result.
        if (isCategoryLoading()) {
            Debug.info(TAG, "loadCategoryList()...isLoadCategoryTaskRunning,cancel task");
            loadCategoryTask.cancel(false);
        }
        loadCategoryTask = new LoadCategoryTask(this);
        // supportReal becomes the task's single parameter, read back as params[0] in
        // doInBackground.
        loadCategoryTask.executeOnExecutor(ExecutorUtil.getExecutor(), supportReal);
    }

    @Override
    public void applyRecentConcrete(RecentMakeupConcrete concrete) {
        if (!checkNetworkAvailable()) {
            return;
        }
        // When online, the recent concrete's download task is started and not kept by the
        // presenter.
        new RecentConcreteDownloadTask(concrete).start();
    }

    @Override
    public void notifyRecentSelected(ThemeMakeupCategory category, RecentMakeupConcrete concrete, ThemeMakeupCallback callback, int setCount) {
        if (callback != null) {
            callback.onRecentConcreteSelected(category, concrete, setCount);
        }
    }

    @Override
    public void notifyConcreteSelected(ThemeMakeupCategory category, ThemeMakeupConcrete concrete, ThemeMakeupCallback callback) {
        if (callback != null) {
            callback.onConcreteSelected(category, concrete);
        }
    }

    @Override
    public void downloadCategory(ThemeMakeupCategory category, CategoryDownloadTask.DownloadCallback downloadListener) {
        if (!checkNetworkAvailable()) {
            return;
        }
        CategoryDownloadTask task = new CategoryDownloadTask(category);
        task.setCallback(downloadListener);
        task.start();
        task.setCallback(null);
    }

    @Override
    public void toggleFavorite(ThemeMakeupConcrete concrete, boolean isSave) {
        if (!checkNetworkAvailable()) {
            return;
        }
        new ConcreteDownloadTask(concrete, true).start();
    }

    @Override
    public void loadWeights(boolean supportReal, ThemeMakeupConcrete lastConcrete, List<ThemeMakeupCategory> categories) {
        if (this.weights == null) {
            new WeightLoadTask(this, supportReal, lastConcrete, categories).executeOnExecutor(ExecutorUtil.getExecutor());
        } else {
            resolveSelection(getView(), this.weights, supportReal, lastConcrete, categories);
        }
    }

    @Override
    public boolean isCategoryLoading() {
        // True while a load task exists and its status is not FINISHED, that is, while it is
        // pending or running.
        return loadCategoryTask != null && loadCategoryTask.getStatus() != AsyncTask.Status.FINISHED;
    }

    @Override
    public void clearWeights() {
        if (weights != null) {
            weights.clear();
            weights = null;
        }
    }

    /**
     * Loads categories from ThemeMakeupManager off the main thread. It shows loading before the
     * work and, afterwards, hides it and passes the result to the view; when cancelled it only
     * hides loading.
     */
    private static class LoadCategoryTask extends WeakAsyncTask<ThemeMakeupPresenter, Boolean, Void, List<ThemeMakeupCategory>> {

        LoadCategoryTask(ThemeMakeupPresenter barPresenter) {
            super(barPresenter);
        }

        @Override
        protected List<ThemeMakeupCategory> doInBackground(Boolean... params) {
            boolean supportReal = params[0];
            return ThemeMakeupManager.getInstance().getCategories(supportReal);
        }

        @Override
        protected void onTargetPreExecute(ThemeMakeupPresenter presenter) {
            ContractView view = presenter.getView();
            if (view == null) {
                return;
            }
            view.showLoading();
        }

        @Override
        protected void onTargetPostExecute(ThemeMakeupPresenter presenter, List<ThemeMakeupCategory> result) {
            ContractView view = presenter.getView();
            if (view == null) {
                return;
            }
            view.hideLoading();
            view.showCategories(result);
        }

        @Override
        protected void onTargetCancelled(ThemeMakeupPresenter presenter) {
            super.onTargetCancelled(presenter);
            Debug.info(TAG, "LoadCategoryTask onCancelled()...");
            ContractView view = presenter.getView();
            if (view == null) {
                return;
            }
            view.hideLoading();
        }
    }


    /**
     * Builds the weight list off the main thread, then caches it on the presenter and resolves the
     * selection with the arguments captured at construction.
     */
    private static class WeightLoadTask extends WeakAsyncTask<ThemeMakeupPresenter, Void, Integer, List<ThemeMakeupWeight>> {

        private boolean supportReal;
        private ThemeMakeupConcrete lastConcrete;
        private List<ThemeMakeupCategory> categories;

        WeightLoadTask(ThemeMakeupPresenter presenter, boolean supportReal, ThemeMakeupConcrete lastConcrete, List<ThemeMakeupCategory> categories) {
            super(presenter);
            this.supportReal = supportReal;
            this.lastConcrete = lastConcrete;
            this.categories = categories;
        }

        @Override
        protected List<ThemeMakeupWeight> doInBackground(Void... params) {
            return ThemeMakeupRandomizer.buildWeightList(supportReal);
        }

        @Override
        protected void onTargetPreExecute(ThemeMakeupPresenter presenter) {
            super.onTargetPreExecute(presenter);
            ContractView view = presenter.getView();
            if (view == null) {
                return;
            }
            view.showLoading();
        }

        @Override
        protected void onTargetPostExecute(ThemeMakeupPresenter presenter, List<ThemeMakeupWeight> result) {
            ContractView view = presenter.getView();
            // If the view is gone, the result is dropped without being cached, so the next
            // loadWeights call builds the weights again.
            if (view == null) {
                return;
            }
            // Cached before resolving, so later loadWeights calls skip the background build.
            presenter.weights = result;
            view.hideLoading();
            presenter.resolveSelection(view, presenter.weights, supportReal, lastConcrete, categories);
        }
    }

}
