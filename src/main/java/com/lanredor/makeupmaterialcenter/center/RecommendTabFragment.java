/*
 * Shows the recommend tab: it loads the STYLE tab's categories and displays up to five chosen ones
 * as store cards in a fixed order. onCategoriesLoaded places each wanted category, matched by id,
 * into a fixed slot of itemSparseArray, then copies slots 0 to 4 into listContent for
 * BaseContentAdapter. Each card wraps a StorePack whose data holder carries the category, so a
 * CategoryEvent posts a new value into the matching card instead of rebuilding the list. Taps on a
 * card either open the category detail or download the package or use it once downloaded. A
 * ThemeEvent triggers a reload under the same needReload rules as the other tabs.
 */
package com.lanredor.makeupmaterialcenter.center;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.fragment.LazyFragment;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupeditor.material.download.CategoryEvent;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupmaterialcenter.manager.MaterialManager;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.event.ThemeEvent;
import com.renrofen.home.AdapterItemWrapper;
import com.renrofen.home.BaseContentAdapter;
import com.renrofen.home.BaseContentVH;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendTabFragment extends LazyFragment implements MaterialCenterContract.CategoryListener {
    /**
     * View type given to every store card created in createItem.
     */
    public static final int TYPE_ITEM_STORE = 1359;
    private static final String LOG_TAG = "Debug_g";

    public static final int[] ITEM_MESSAGE = new int[]{R.string.store_msg_1, R.string.store_msg_2, R.string.store_msg_3, R.string.store_msg_4, R.string.store_msg_5};

    /**
     * Set by a ThemeEvent; a non-first loadData runs only while it is true and no load is running,
     * and it is cleared before loading.
     */
    private boolean needReload;
    private MaterialCenterActivity materialCenterActivity;
    private BaseContentAdapter contentAdapter;
    private RecyclerView rvContent;
    /**
     * Maps a display slot (0 to 4) to its card. It survives across loads, so a slot whose category
     * is missing from a later result keeps its earlier card, and a slot never filled gives null,
     * which is added to listContent as it is.
     */
    private final SparseArray<AdapterItemWrapper> itemSparseArray = new SparseArray<>();
    /**
     * Fixed tab whose id is used for loading, for opening the detail page and for analytics.
     */
    private final MaterialCenterTab materialCenterTab = MaterialCenterTab.STYLE;
    private final MaterialCenterPresenter loader = new MaterialCenterPresenter(this);
    private List<AdapterItemWrapper> listContent = new ArrayList<>();
    private final EventListener eventListener = new EventListener();

    public static RecommendTabFragment newInstance() {
        Bundle args = new Bundle();
        RecommendTabFragment fragment = new RecommendTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return BlinkHub.layout.material_center_tab_recommend_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MaterialCenterActivity; any other host fails this cast with a
        // ClassCastException.
        materialCenterActivity = (MaterialCenterActivity) context;
    }

    @Override
    protected void initView(View root) {
        contentAdapter = new BaseContentAdapter(getContext());
        contentAdapter.setItemCallback(new BaseContentVH.Callback() {

            @Override
            public void onItemClick(int position, AdapterItemWrapper<?> item) {

            }

            @Override
            public void onItemClick(int position, AdapterItemWrapper<?> item, View view) {

            }

            // Only this overload acts. The item data is cast to StorePack, and taps on a null
            // item, null data or an empty holder are ignored. The two view-id checks are
            // independent: the banner opens the category, and the download button downloads or
            // uses it.
            @Override
            public void onItemClick(int position, AdapterItemWrapper<?> item, int viewId) {

                if (item == null) return;
                Object data = item.getData();
                if (data == null) return;

                ThemeMakeupCategory value = ((StorePack) data).data.getValue();
                if (value == null) return;

                if (viewId == R.id.bannerClick) {
                    openCategory(value);
                }
                if (viewId == R.id.ivDownload) {
                    downloadOrUseTheme(value);
                }
            }
        });
        rvContent = root.findViewById(R.id.rvContent);
        rvContent.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvContent.setAdapter(contentAdapter);
    }

    private void initTopBar(View root) {
    }

    private void initBottomBar(View root) {
    }

    private void initEmptyView(View root) {
    }

    public void reloadData() {
    }

    private List<ThemeMakeupCategory> createThreePlaceholders() {
        return loader.createPlaceholderCategories(3);
    }

    private List<ThemeMakeupCategory> createFourPlaceholders() {
        return loader.createPlaceholderCategories(4);
    }

    private List<ThemeMakeupCategory> createSecondFourPlaceholders() {
        return loader.createPlaceholderCategories(4);
    }

    /**
     * Placeholder categories have no detail page, so tapping one does nothing.
     */
    private void openCategory(ThemeMakeupCategory category) {
        if (MaterialManager.getInstance().isPlaceholder(category)) {
            return;
        }
        materialCenterActivity.openCategoryDetail(category, materialCenterTab.getId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(eventListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(eventListener);
    }

    @Override
    public void onCategoriesLoaded(MaterialCenterContract.CategoryLists categoryLists) {

        // A null list leaves the current cards untouched; an empty list still rebuilds listContent
        // from the slots kept so far.
        final List<ThemeMakeupCategory> categories = categoryLists.getTabList();

        if (categories == null) return;

        // For example, a result holding categories 8 and 13 fills slots 1 and 4 and leaves slots
        // 0, 2 and 3 as they were. If an id appears twice, the later category wins its slot.
        for (ThemeMakeupCategory category : categories) {
            if (category.getCategoryId() == 72) {
                itemSparseArray.put(0, createItem(category));
            }
            if (category.getCategoryId() == 8) {
                itemSparseArray.put(1, createItem(category));
            }
            if (category.getCategoryId() == 4) {
                itemSparseArray.put(2, createItem(category));
            }
            if (category.getCategoryId() == 7) {
                itemSparseArray.put(3, createItem(category));
            }
            if (category.getCategoryId() == 13) {
                itemSparseArray.put(4, createItem(category));
            }
        }

        listContent.clear();
        // Always copies exactly five entries, in slot order, whatever the number of categories
        // received.
        for (int i = 0; i < 5; i++) {
            listContent.add(itemSparseArray.get(i));
        }

        contentAdapter.setItems(listContent, false);
    }

    @Override
    protected void loadData(boolean isFirstLoad) {
        // A first load always runs. A later load runs only if needReload is set and the presenter
        // is idle, and the flag is cleared before loading.
        if (!isFirstLoad) {
            if (needReload && !loader.isLoading()) {
                needReload = false;
            } else {
                return;
            }
        }
        loader.loadTab(materialCenterTab, materialCenterActivity.isOnlySupportReal());
    }

    private void downloadOrUseTheme(ThemeMakeupCategory category) {
        // A downloaded package is used at once; a package not yet downloaded starts its download;
        // any other download state does nothing.
        if (category.getDownloadState() == DownloadState.FINISH) {
            openMakeupCamera(category);
        } else if (category.getDownloadState() == DownloadState.INIT) {
            // While offline, shows a toast and starts no download.
            if (!NetworkUtils.isConnected(BaseApplication.getApplication())) {
                Toast.makeText(requireContext(), R.string.material_download_disconnect, Toast.LENGTH_SHORT)
                        .show();

                return;
            }
            // If any one concrete is outside this app's supported version range, the whole
            // download stops and the update dialog is shown.
            for (ThemeMakeupConcrete c : category.getConcreteList()) {
                if (!VersionUtil.isVersionSupported(c.getMaxVersion(), c.getMinVersion())) {
                    itemCallback.onIncompatibleVersion();
                    return;
                }
            }
            // Starts the download, resets the finish-animation state to 0 and logs the download
            // under this tab's id.
            CategoryDownloadTask asyncTask = new CategoryDownloadTask(category);
            asyncTask.start();
            category.setFinishAnimState(0);
            itemCallback.onPackageDownloaded(category);
        }
    }

    private void openMakeupCamera(ThemeMakeupCategory category) {
        // Uses the concrete list filtered by the activity's isOnlySupportReal setting and opens
        // the first entry; an empty list does nothing.
        List<ThemeMakeupConcrete> concreteList = category.getConcreteList(materialCenterActivity.isOnlySupportReal());

        if (ListUtil.isEmpty(concreteList)) {
            return;
        }

        itemCallback.onConcreteSelected(concreteList.get(0));
    }

    private AdapterItemWrapper<StorePack> createItem(ThemeMakeupCategory category) {
        StorePack data = new StorePack();
        // Needs the fragment's view to exist, because getViewLifecycleOwner throws an
        // IllegalStateException when there is no view.
        data.lifecycleOwner = getViewLifecycleOwner();
        data.data.setValue(category);

        AdapterItemWrapper<StorePack> item = new AdapterItemWrapper<>(data);
        item.setViewHolder(StoreMakeupVH.class);
        item.setItemType(TYPE_ITEM_STORE);

        return item;
    }

    private class EventListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThemeEvent event) {
            needReload = true;
            if (userVisible) {
                loadData(false);
            } else {
                Debug.info(LOG_TAG, "onEventMainThread(ThemeMakeupDataUpdateEvent)...mIsVisibleToUser=false，mark mNeedReload true");
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(CategoryEvent event) {
            // Finds the card with the same category id, skipping null slots and empty holders, and
            // posts the new category into its holder so the card updates. It stops at the first
            // match, and events for categories not shown are ignored.
            if (event == null) return;

            final ThemeMakeupCategory category = event.getCategory();

            for (AdapterItemWrapper wrapper : listContent) {

                if (wrapper == null) continue;

                StorePack data = (StorePack) wrapper.getData();

                if (data == null) continue;

                ThemeMakeupCategory c = data.data.getValue();

                if (c == null) continue;

                if (c.getCategoryId() == category.getCategoryId()) {
                    data.data.postValue(category);
                    break;
                }
            }
        }
    }

    /**
     * Uses the adapter's action-listener interface, but this fragment calls it directly from
     * downloadOrUseTheme and openMakeupCamera.
     */
    private final MaterialPackageAdapter.OnPackageActionListener itemCallback = new MaterialPackageAdapter.OnPackageActionListener() {
        @Override
        public void onIncompatibleVersion() {
            AppModuleRouter.showUpdateDialog(getActivity(), getString(BlinkHub.string.app_update_msg));
        }

        @Override
        public void onPackageDownloaded(ThemeMakeupCategory category) {
            MakeupAnalytics.OutsideDownloadEvent.logOutsideDownload(materialCenterTab.getId(), category.getCategoryId());
        }

        @Override
        public void onConcreteSelected(ThemeMakeupConcrete concrete) {
            materialCenterActivity.openMakeupDetail(concrete);
            MakeupAnalytics.UseNowEvent.logUseNow(concrete.getMakeupId());
        }
    };
}
