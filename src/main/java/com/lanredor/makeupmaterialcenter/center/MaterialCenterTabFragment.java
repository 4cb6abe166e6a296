/*
 * Shows one material-center tab's category packages as a vertical list or a two-column grid,
 * starting with placeholder cards until real data arrives. initView builds the layout from the
 * tab's layout style and fills the shared categories list with placeholders. loadData asks
 * MaterialCenterPresenter to load the tab, and the presenter reports back through
 * onCategoriesLoaded, which refills the same list and notifies the adapter. An empty result puts
 * placeholders back and sets needReload, so a later loadData(false) retries the load. Taps on a
 * package open its detail page, downloads are logged, and a chosen makeup opens its detail page.
 */
package com.lanredor.makeupmaterialcenter.center;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.fragment.LazyFragment;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.widget.loadmore.LoadMoreRecyclerView;
import com.lanredor.makeupcore.widget.recyclerview.aNDup.DividerItemDecoration;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupeditor.material.download.CategoryEvent;
import com.lanredor.makeupmaterialcenter.manager.MaterialManager;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.event.ThemeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CategoryListener so the presenter built with this fragment can deliver load results
 * to it.
 */
public class MaterialCenterTabFragment extends LazyFragment implements MaterialCenterContract.CategoryListener {
    private static final String TAG = "Debug_f";

    /**
     * Set when a load returns no categories or a ThemeEvent arrives; loadData(false) reloads only
     * while it is true and no load is running, and clears it before loading.
     */
    private boolean needReload;
    private MaterialCenterTab tab;
    private LoadMoreRecyclerView recyclerView;
    /**
     * The same list object is passed to the adapter's constructor and is always changed in place
     * (clear, addAll) rather than replaced, with the adapter notified afterwards.
     */
    private List<ThemeMakeupCategory> categories = new ArrayList<>();
    private MaterialPackageAdapter adapter;
    private MaterialCenterActivity materialCenterActivity;
    /**
     * Built with this fragment as the listener, so its results come back through
     * onCategoriesLoaded.
     */
    private MaterialCenterPresenter loader = new MaterialCenterPresenter(this);
    private ThemeEventListener eventListener = new ThemeEventListener();

    /**
     * Taps repeated within 300 ms are dropped, and taps on placeholder cards do nothing, so cards
     * tapped before data arrives open no detail page.
     */
    private BindingRecyclerAdapter.OnItemClickListener categoryClickListener = (view, position) -> {
        if (BaseDialogFragment.isRapidRepeat(300)) {
            return;
        }

        ThemeMakeupCategory category = categories.get(position);
        if (!MaterialManager.getInstance().isPlaceholder(category)) {
            materialCenterActivity.openCategoryDetail(category, tab.getId());
        }
    };

    /**
     * The tab is stored in a field, not in the arguments bundle, which stays empty; after the
     * fragment is recreated, onCreateView restores the tab from the saved "tabId".
     */
    public static MaterialCenterTabFragment newInstance(MaterialCenterTab tab) {
        Bundle args = new Bundle();

        MaterialCenterTabFragment fragment = new MaterialCenterTabFragment();
        fragment.setTab(tab);
        fragment.setArguments(args);

        return fragment;
    }

    private void setTab(MaterialCenterTab tab) {
        this.tab = tab;
    }

    /**
     * For example, gives "Debug_f_" followed by the tab's string form, so the log lines of
     * different tabs can be told apart.
     */
    private String getLogTag() {
        return TAG + "_" + tab;
    }

    /**
     * Sets how many placeholder cards to show: 3 rows for the linear style, or 6 for the grid,
     * which fills three rows of the two-column grid.
     */
    private int getSpanCount() {
        if (tab.getLayoutStyle() == MaterialCenterTab.LayoutStyle.LINEAR) {
            return 3;
        } else {
            return 6;
        }
    }

    @Override
    protected int getLayoutId() {
        return BlinkHub.layout.material_center_tab_common_fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MaterialCenterActivity; any other activity fails this cast with a
        // ClassCastException.
        materialCenterActivity = (MaterialCenterActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated fragment is built through the no-argument constructor, so the tab set by
        // newInstance is lost; this reads it back from the id written in onSaveInstanceState
        // before the view is built.
        if (savedInstanceState != null) {
            int tabId = savedInstanceState.getInt("tabId");
            tab = MaterialCenterTab.getTab(tabId);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tabId", tab.getId());
    }

    @Override
    protected void initView(View root) {
        recyclerView = (LoadMoreRecyclerView) root.findViewById(BlinkHub.id.package_rv);

        DefaultItemAnimator mDefaultItemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        // Turns off the cross-fade for item-change notifications, so refreshed cards redraw in
        // place.
        mDefaultItemAnimator.setSupportsChangeAnimations(false);

        if (tab.getLayoutStyle() == MaterialCenterTab.LayoutStyle.LINEAR) {
            MTLinearLayoutManager layoutManager = new MTLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Draws a divider between rows but none after the last row.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
            itemDecoration.setShowLastDivider(false);
            itemDecoration.setDivider(getResources().getDrawable(BlinkHub.drawable.material_center_package_item_linear_divider));
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            // A two-column grid; SpacingItemDecoration provides the gaps between cells instead of
            // divider lines.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            recyclerView.addItemDecoration(new SpacingItemDecoration());
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        adapter = new MaterialPackageAdapter(categories, materialCenterActivity.isOnlySupportReal());
        adapter.setLayoutStyle(tab.getLayoutStyle());
        adapter.setOnItemClickListener(categoryClickListener);
        adapter.setOnPackageActionListener(itemCallback);
        recyclerView.setAdapter(adapter);

        ((ViewGroup.MarginLayoutParams) recyclerView.getLoadMoreLayout().getLayout().getLayoutParams()).setMargins(-recyclerView.getPaddingLeft(), 0, -recyclerView.getPaddingRight(), 0);

        // 数据加载前先用占位卡片填充
        List<ThemeMakeupCategory> placeholderCategories = loader.createPlaceholderCategories(getSpanCount());
        // Fills the list with getSpanCount() placeholder cards, for example 6 in grid style, so
        // the first frame shows skeleton cards instead of an empty list.
        categories.addAll(placeholderCategories);
        recyclerView.showNoMore();
    }

    @Override
    protected void loadData(boolean isFirstLoad) {
        Debug.info(getLogTag(), "lazyLoadData()... isFirstLoad = [" + isFirstLoad + "]");

        // A first load always runs. A later load runs only if needReload is set and the presenter
        // is idle. For example, a ThemeEvent during a running load leaves the flag set and returns
        // here, so a later call can still reload.
        if (!isFirstLoad) {
            if (needReload && !loader.isLoading()) {
                Debug.info(getLogTag(), "lazyLoadData()...mNeedReload=true");
                needReload = false;
            } else {
                return;
            }
        }
        loader.loadTab(tab, materialCenterActivity.isOnlySupportReal());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView, so events are delivered
        // only while the view and its adapter exist.
        EventBus.getDefault().register(eventListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(eventListener);
    }

    @Override
    public void onCategoriesLoaded(MaterialCenterContract.CategoryLists categoryLists) {
        Debug.info(getLogTag(), "onLoadTabCategoryResult()...");
        // Results replace the whole list. A null or empty tab list puts placeholders back and
        // marks the tab for a reload on the next loadData(false).
        categories.clear();

        List<ThemeMakeupCategory> data = categoryLists.getTabList();
        if (ListUtil.isEmpty(data)) {
            needReload = true;
            int spanCount = getSpanCount();
            data = loader.createPlaceholderCategories(spanCount);
        }

        categories.addAll(data);
        adapter.notifyDataSetChanged();

        recyclerView.showNoMore();
    }

    private class ThemeEventListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(CategoryEvent event) {
            // The adapter is null until initView runs, so events that arrive earlier are ignored.
            if (adapter == null || event == null) {
                return;
            }

            ThemeMakeupCategory category = event.getCategory();
            adapter.refreshItem(category);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThemeEvent event) {
            // Always marks the data stale. The reload runs now only if the tab is visible;
            // otherwise the flag waits for the next loadData(false).
            needReload = true;
            if (userVisible) {
                loadData(false);
            } else {
                Debug.info(getLogTag(), "onEventMainThread(ThemeMakeupDataUpdateEvent)...mIsVisibleToUser=false，mark mNeedReload true");
            }
        }
    }

    /**
     * Receives package actions from the adapter: an incompatible version shows the update dialog,
     * a download is logged with this tab's id, and a chosen makeup opens its detail page and is
     * logged.
     */
    private MaterialPackageAdapter.OnPackageActionListener itemCallback = new MaterialPackageAdapter.OnPackageActionListener() {
        @Override
        public void onIncompatibleVersion() {
            AppModuleRouter.showUpdateDialog(getActivity(), getString(BlinkHub.string.app_update_msg));
        }

        @Override
        public void onPackageDownloaded(ThemeMakeupCategory category) {
            MakeupAnalytics.OutsideDownloadEvent.logOutsideDownload(tab.getId(), category.getCategoryId());
        }

        @Override
        public void onConcreteSelected(ThemeMakeupConcrete concrete) {
            materialCenterActivity.openMakeupDetail(concrete);
            MakeupAnalytics.UseNowEvent.logUseNow(concrete.getMakeupId());
        }
    };
}
