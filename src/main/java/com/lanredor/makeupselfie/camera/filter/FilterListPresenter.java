/*
 * Loads the filter list off the main thread and hands it to a FilterListContract.FilterListView.
 * loadFilters starts a FilterLoadTask on the shared executor. The task calls onLoadStarted before
 * it runs, builds the list in the background, and then calls resetFilters and showFilters in that
 * order with the result.
 */
package com.lanredor.makeupselfie.camera.filter;

import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupeditor.filter.FilterManager;
import com.lanredor.makeupeditor.filter.util.FilterLoader;

import java.util.List;

public class FilterListPresenter extends BasePresenter<FilterListContract.FilterListView>{

    public FilterListPresenter(FilterListContract.FilterListView view) {
        super(view);
    }

    public void loadFilters() {
        // Each call starts a new task, and nothing here cancels or merges tasks that are still
        // running.
        new FilterLoadTask(this).executeOnExecutor(ExecutorUtil.getExecutor());
    }

    private static class FilterLoadTask
            extends WeakAsyncTask<FilterListPresenter, Void, Void, List<MakeupFilter>> {

        FilterLoadTask(FilterListPresenter target) {
            super(target);
        }

        @Override
        protected List<MakeupFilter> doInBackground(Void... params) {
            // Parses the local filter list only when FilterLoader reports it is not yet parsed.
            // Otherwise the task returns what FilterManager already holds.
            if (!FilterLoader.isLocalParsed()) {
                FilterLoader.loadFilterList();
            }
            return FilterManager.getInstance().getAllFilters();
        }

        @Override
        protected void onTargetPreExecute(FilterListPresenter filterListPresenter) {
            super.onTargetPreExecute(filterListPresenter);
            FilterListContract.FilterListView view = filterListPresenter.getView();
            if (view == null) {
                return;
            }
            view.onLoadStarted();
        }

        @Override
        protected void onTargetPostExecute(FilterListPresenter filterListPresenter, List<MakeupFilter> data) {
            FilterListContract.FilterListView view = filterListPresenter.getView();
            // The view may be gone by the time the task finishes, in which case the result is
            // dropped and neither view method runs.
            if (view == null) {
                return;
            }
            view.resetFilters();
            view.showFilters(data);
        }
    }
}
