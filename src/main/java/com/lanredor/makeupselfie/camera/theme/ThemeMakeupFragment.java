/*
 * Hosts a themed-makeup picker: category tabs on a magic indicator, and below them a list of
 * makeups for the selected category. Choices are passed to an optional CategoryView camera
 * listener. A ThemeMakeupPresenter loads the categories and calls back onLoadStarted,
 * onCategoriesLoaded and onLoadFinished. Requests that arrive before the view exists, or before
 * any categories are loaded, are held in pending flags and replayed in onActivityCreated or
 * onCategoriesLoaded. An EventBus receiver reloads the categories when theme data changes. When a
 * download finishes for the makeup recorded in the shared MakeupSelection singleton, the receiver
 * applies that makeup.
 */
package com.lanredor.makeupselfie.camera.theme;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.modular.extra.ThemeMakeupExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.BlinkLog;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.widget.CroutonHelper;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.material.thememakeup.util.FinderResult;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPrefs;
import com.lanredor.makeupselfie.camera.helper.CameraEvents;
import com.lanredor.makeupselfie.camera.helper.MakeupSelection;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.event.ThemeCateTypeEvent;
import com.bratavel.app.event.ThemeConcreteEvent;
import com.bratavel.app.event.ThemeEvent;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view half of ThemeMakeupContract: the presenter pushes loading state and category
 * lists here, and this class turns them into tab and list selections.
 */
public class ThemeMakeupFragment extends BaseDialogFragment implements ThemeMakeupContract.View {

    private static final String DEBUG_TAG = "Debug_e";

    private final static String sourceId = AppConfig.getConfig().isForTester() ? "1002" : "2";
    /**
     * Passed to the list controller only in onViewCreated, so setContainer must be called before
     * the view is created to have any effect.
     */
    private ViewGroup container;
    private CategoryIndicatorController categoryDelegate;
    private ThemeMakeupListController concreteDelegate;
    /**
     * Created in onCreate, so it exists before any view callback or public entry point that
     * reaches it.
     */
    private ThemeMakeupContract.Presenter dataLoader;
    private ImageView newIconView;
    private RecyclerView concreteRecyclerView;
    private TextView emptyTextView;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so events are only handled
     * while the view exists.
     */
    private ThemeEventReceiver eventReceiver = new ThemeEventReceiver();
    /**
     * May be null; every use below checks it first.
     */
    private CategoryView cameraListener;
    /**
     * Set when loadCategory runs before the view exists; consumed in onActivityCreated.
     */
    private boolean pendingLoadRequest;
    /**
     * Set when a valid category/makeup request arrives before the categories are ready;
     * onCategoriesLoaded replays it via applyExtra.
     */
    private boolean pendingMakeupRequest;
    /**
     * Set when useDefaultConcrete runs with no categories; onCategoriesLoaded replays it only if
     * no makeup request is pending.
     */
    private boolean pendingDefaultRequest;
    /**
     * Becomes true once a downloaded makeup is applied, or when no default makeup exists; nothing
     * in this class sets it back to false, so useDefaultConcrete acts at most until then.
     */
    private boolean makeupApplied;
    /**
     * Snapshot of checkAttachMode taken in onCreate; it is given to the presenter and list
     * controller and used to pick each category's concrete list.
     */
    private boolean attachFlag;
    private ThemeMakeupExtra extra;
    /**
     * Remembered so that a setUserVisible call made before the view exists is replayed in
     * onViewCreated.
     */
    private boolean userVisible;//Fragment在View中可见状态
    /**
     * Passed as-is to CroutonHelper.showResource when a long-pressed makeup is not yet downloaded.
     */
    private int selectedIndex;

    public ThemeMakeupFragment() {
    }

    /**
     * Stores the extra under the "ThemeMakeupExtra" key that onCreate reads back; onActivityResult
     * reads results with the same key.
     */
    public static ThemeMakeupFragment newInstance(ThemeMakeupExtra extra) {
        Bundle args = new Bundle();
        args.putParcelable("ThemeMakeupExtra", extra);

        ThemeMakeupFragment fragment = new ThemeMakeupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to an empty ThemeMakeupExtra, so later reads of its fields need no null check. A
     * valid incoming request cannot be applied yet because no categories exist, so it is parked as
     * pending.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            extra = args.getParcelable("ThemeMakeupExtra");
        }

        if (extra == null) {
            extra = new ThemeMakeupExtra();
        }

        // Must be computed before the presenter is constructed, because the presenter receives it.
        attachFlag = checkAttachMode();
        dataLoader = new ThemeMakeupPresenter(this, attachFlag);

        boolean valid = isValidMakeup(extra.mCategoryId, extra.mMakeupId);
        if (valid) {
            pendingMakeupRequest = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView; both follow the view's
        // lifetime rather than the fragment's.
        EventBus.getDefault().register(eventReceiver);
        return inflater.inflate(BlinkHub.layout.selfie_theme_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null categoryDelegate is the signal that the view exists; loadCategory and
        // isCategoryEmpty test it.
        categoryDelegate = new CategoryIndicatorController((MagicIndicator) view.findViewById(BlinkHub.id.theme_makeup_category_indicator));
        categoryDelegate.setOnCategorySelectListener(categorySelectListener);
        categoryDelegate.setOnCategoriesChangedListener(categoryUpdateListener);

        concreteRecyclerView = (RecyclerView) view.findViewById(BlinkHub.id.theme_makeup_concrete_rv);
        concreteDelegate = new ThemeMakeupListController(this, concreteRecyclerView, attachFlag, true);
        // The category indicator acts as the favorite listener, so favorite changes in the list
        // can reach the tabs.
        concreteDelegate.setFavoriteListener(categoryDelegate);
        concreteDelegate.setFavoriteContainer(container);
        concreteDelegate.setOnItemClickListener(concreteClickListener);
        concreteDelegate.setOnItemLongClickListener(concreteLongClickListener);

        view.findViewById(BlinkHub.id.theme_makeup_material_center_ifv).setOnClickListener(clickListener);
        newIconView = (ImageView) view.findViewById(BlinkHub.id.selfie_theme_material_center_new_iv);
        emptyTextView = (TextView) view.findViewById(BlinkHub.id.theme_empty_tv);
        // Replays a visibility set before the view existed; setUserVisible now finds
        // categoryDelegate non-null.
        if (userVisible) {
            setUserVisible(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadCategory was called before the view existed, so the load runs now.
        if (pendingLoadRequest) {
            // Cleared before loading, so a later onActivityCreated does not trigger a second load.
            pendingLoadRequest = false;
            Debug.info(DEBUG_TAG, "onActivityCreated()...mPendingLoadRequest=true,loadCategory");
            loadCategory();
        }
    }

    /**
     * Handles only RESULT_OK with request code 0x01 and a non-null intent that carries a valid
     * extra; anything else is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || requestCode != 0x01 || data == null) {
            return;
        }
        ThemeMakeupExtra extra = data.getParcelableExtra("ThemeMakeupExtra");
        if (extra == null) {
            return;
        }

        long categoryId = extra.mCategoryId;
        String makeupId = extra.mMakeupId;

        boolean valid = isValidMakeup(categoryId, makeupId);
        if (!valid) {
            return;
        }

        // Only the ids are copied into the existing extra, so its mAttach value, and with it
        // checkAttachMode, stays unchanged.
        this.extra.mCategoryId = categoryId;
        this.extra.mMakeupId = makeupId;

        // If categories are missing or still loading, the request is deferred and applied in
        // onCategoriesLoaded with the ids just stored.
        boolean isLoadCategoryTaskRunning = isCategoryEmpty() || dataLoader.isLoading();

        if (isLoadCategoryTaskRunning) {
            Debug.info(DEBUG_TAG, "onActivityResult()...isLoadCategoryTaskRunning,mark mPendingMakeupRequest=true");
            pendingMakeupRequest = true;
        } else {
            applyExtra(extra);
        }
    }

    /**
     * onLoadFinished lets the camera listener refresh its categories. The receiver is unregistered
     * before the ThemeEvent is posted, so this fragment does not reload itself in response to its
     * own event.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onLoadFinished();
        EventBus.getDefault().unregister(eventReceiver);
        EventBus.getDefault().post(new ThemeEvent());
        CroutonHelper.clearAll(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNewIcon();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the shared selection that onThemeDownloadUpdate checks before auto-applying a
        // finished download.
        MakeupSelection.getInstance().clear();
    }

    /**
     * Ignores taps repeated within 300 ms. The material-center tap hides the new-content icon and
     * logs the click.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (BaseDialogFragment.isRapidRepeat(300)) {
                return;
            }
            final int id = v.getId();
            if (id == BlinkHub.id.theme_makeup_clean_makeup_iv) {
                cleanMakeup();
            } else if (id == BlinkHub.id.theme_makeup_material_center_ifv || id == BlinkHub.id.selfie_theme_makeup_material_center_btn) {
                //自拍取消第一次更多按钮的新内容提示
                resetNewIndicator();
                // Logged after resetNewIndicator has already asked the camera listener to show
                // loading.
                CameraEvents.ArMoreClick.logArMoreClick();
            }
        }
    };

    /**
     * Clears and persists the category's update mark, selects the tab and binds the category's
     * concrete list. The empty view can appear only for category id -1001, and only when its bound
     * list is empty; every other category always shows the list.
     */
    private void selectCategory(int position, ThemeMakeupCategory newCategory) {
        if (newCategory.getIsUpdate()) {
            newCategory.setIsUpdate(false);//生于自拍也就不需要显示小红点了.
            ThemeCategoryRepo.updateCategory(newCategory);
        }

        categoryDelegate.selectCategory(position);
        concreteDelegate.bindCategory(newCategory, newCategory.getConcreteList(attachFlag));

        if (newCategory.getCategoryId() == -1001L) {
            setEmptyVisible(concreteDelegate.isEmptyList());
        } else {
            setEmptyVisible(false);
        }

        if (cameraListener != null) {
            cameraListener.showCategory(newCategory);
        }
    }

    /**
     * Debounced at 500 ms. Category id -1003 never becomes the selected category: tapping it only
     * clears its update mark, refreshes that tab and hides the listener's loading.
     */
    private CategoryIndicatorController.OnCategorySelectListener categorySelectListener = new CategoryIndicatorController.OnCategorySelectListener() {
        @Override
        public void onCategorySelected(int position, ThemeMakeupCategory newCategory) {

            boolean rapidRepeat = BaseDialogFragment.isRapidRepeat(500);
            if (rapidRepeat) {
                return;
            }

            //should not repeat when click the current category tab
            ThemeMakeupCategory oldCategory = categoryDelegate.getSelectedCategory();
            // Compared by reference, so a reloaded copy of the same category would count as a new
            // selection.
            if (newCategory == oldCategory) {
                return;
            }

            //有Category被选中,说明用户选择了妆容,取消以前的选择
            MakeupSelection.getInstance().clear();

            // Returns before selectCategory, so the list and the selected tab stay as they were.
            if (newCategory.getCategoryId() == -1003L) {
                if (newCategory.getIsUpdate()) {
                    newCategory.setIsUpdate(false);
                    categoryDelegate.refreshCategoryItem(position);
                }
                if (cameraListener != null) {
                    cameraListener.hideLoading();
                }
                return;
            }

            // The list is bound before scrolling, so scrollToSelected works on the new category's
            // items; the recommend dialog is shown last, on top of the updated list.
            selectCategory(position, newCategory);
            categoryDelegate.selectTab(position);
            concreteDelegate.scrollToSelected();
            showRecommendDialog(newCategory);

            if (newCategory.getType() == ThemeMakeupCategory.Type.AR) {
                CameraEvents.ArClick.logArClick();
            }
        }
    };

    /**
     * The presenter opens the category and downloads its makeups; each makeup that finishes is
     * forwarded to the camera listener so it can refresh that item.
     */
    private void loadConcreteList(ThemeMakeupCategory category) {
        CategoryDownloadTask.DownloadCallback downloadCallback = new CategoryDownloadTask.DownloadCallback() {
            @Override
            public void onConcreteDownloaded(ThemeMakeupConcrete concrete) {
                if (cameraListener != null) {
                    cameraListener.updateConcrete(concrete);
                }
            }
        };
        dataLoader.openCategory(category, downloadCallback);
    }

    /**
     * Shows the intro dialog of a new recommended category once, offering to download
     * its makeups or to use the first one right away.
     */
    private void showRecommendDialog(final ThemeMakeupCategory category) {
        // Needs all three conditions: recommended, a non-empty thumbnail, and the new flag set.
        if (!category.getIsRecommend() || TextUtils.isEmpty(category.getThumbnail()) || !category.getIsNew()) {
            return;
        }
        // Persisted before the dialog is built, so the dialog appears at most once even if it is
        // cancelled.
        category.setIsNew(false);
        ThemeCategoryRepo.updateCategory(category);

        // Scans makeups that are not yet downloaded and stops at the first one the app version
        // supports. Example: states [FINISH, pending unsupported, pending supported] give
        // hasPending=true and hasSupported=true, so needUpdate=false and needDownload=true.
        boolean hasPending = false;
        boolean hasSupported = false;
        for (ThemeMakeupConcrete concrete : category.getConcreteList(attachFlag)) {
            if (DownloadStateHelper.getDownloadState(concrete) == DownloadState.FINISH) {
                continue;
            }
            hasPending = true;
            if (VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) {
                hasSupported = true;
                break;
            }
        }
        //every makeup still to download needs a newer app version
        final boolean needUpdate = hasPending && !hasSupported;
        // With every makeup already FINISH, both flags stay false and the button label becomes
        // "use now".
        final boolean needDownload = hasPending;

        // Checks run in priority order: update tip, then download of the whole category, then
        // applying the first makeup. Example: if all makeups are already downloaded, the first
        // makeup at list index 0 is applied as downloaded.
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (needUpdate) {
                    showAppUpdateTip();
                    return;
                }
                if (needDownload) {
                    loadConcreteList(category);
                    return;
                }
                List<ThemeMakeupConcrete> concreteList = category.getConcreteList(attachFlag);
                if (concreteList.isEmpty()) {
                    return;
                }
                // List index 0 is converted to the adapter's own position before selecting.
                int adapterPosition = concreteDelegate.toAdapterPosition(0);
                applyConcrete(adapterPosition, concreteList.get(0), true);
            }
        };
        new CommonAlertDialog.Builder(getActivity())
                .setImageUrl(category.getThumbnail())
                .setTitle(category.getName())
                .setMessage(category.getDescription())
                .setPositiveButton(needDownload ? BlinkHub.string.material_download_one_click : BlinkHub.string.material_download_use_now, positiveListener)
                .setNegativeButton(BlinkHub.string.cancel, null)
                .create()
                .show();
    }

    private CategoryIndicatorController.OnCategoriesChangedListener categoryUpdateListener = new CategoryIndicatorController.OnCategoriesChangedListener() {
        @Override
        public void onCategoriesChanged(List<ThemeMakeupCategory> list) {
            if (cameraListener != null) {
                cameraListener.showCategories(list);
            }
        }
    };

    /**
     * Position -1 is used for the None makeup. When isDownloaded is false, only the list selection
     * moves: makeupApplied and the camera listener are left untouched.
     */
    private void applyConcrete(int position, ThemeMakeupConcrete concrete, boolean isDownloaded) {

        if (isDownloaded) {
            makeupApplied = true;
        }

        concreteDelegate.selectTheme(position);

        if (isDownloaded) {
            if (cameraListener != null) {
                cameraListener.showConcrete(concreteDelegate.getNewCategory(), concrete);
            }
        }
    }

    /**
     * Taps repeated within 500 ms, null items and the already selected makeup are ignored. The
     * switch handles only INIT and FINISH, so taps on makeups in any other download state do
     * nothing.
     */
    private BindingRecyclerAdapter.OnItemClickListener concreteClickListener = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(final View view, int position) {
            boolean rapidRepeat = BaseDialogFragment.isRapidRepeat(500);
            if (rapidRepeat) {
                return;
            }
            final ThemeMakeupConcrete newConcrete = concreteDelegate.getConcreteAt(position);
            if (newConcrete == null || newConcrete == concreteDelegate.getTheme()) {
                return;
            }

            DownloadState downloadState = DownloadStateHelper.getDownloadState(newConcrete);
            switch (downloadState) {
                case INIT:
                    // A supported INIT makeup starts downloading and is recorded in
                    // MakeupSelection, so onThemeDownloadUpdate applies it once the download
                    // finishes.
                    if (VersionUtil.isVersionSupported(newConcrete.getMaxVersion(), newConcrete.getMinVersion())) {
                        dataLoader.downloadConcrete(newConcrete, checkAttachMode());
                        if (cameraListener != null) {
                            cameraListener.updateConcrete(newConcrete);
                        }
                        concreteDelegate.smoothScrollToPosition(position);
                        MakeupSelection.getInstance().setThemeMakeup(newConcrete);
                    } else {
                        // An unsupported makeup shows the update tip and clears any earlier
                        // selection, so no stale download is auto-applied.
                        showAppUpdateTip();
                        MakeupSelection.getInstance().clear();
                    }
                    break;
                case FINISH:
                    // A downloaded makeup is applied directly. The selection is cleared
                    // afterwards, so an older pending download cannot override this choice.
                    applyConcrete(position, newConcrete, true);
                    concreteDelegate.smoothScrollToPosition(position);
                    //有makeup被选中,说明用户选择了makeup,取消前面的选择
                    MakeupSelection.getInstance().clear();
                    break;
            }
        }
    };

    /**
     * Always returns true, consuming the long press. Only downloaded makeups other than None are
     * handed to the listener through setSelectedConcrete.
     */
    private BindingRecyclerAdapter.OnItemLongClickListener concreteLongClickListener = new BindingRecyclerAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BindingRecyclerAdapter.BindingViewHolder viewHolder, int position) {
            ThemeMakeupConcrete concrete = concreteDelegate.getConcreteAt(position);
            if (ThemeMakeupManager.isNoneMakeup(concrete)) {
                //点击第一个None makeup,禁止长按收藏
                return true;
            }

            DownloadState downloadState = DownloadStateHelper.getDownloadState(concrete);
            if (downloadState != DownloadState.FINISH) {
                CroutonHelper.showResource(getActivity(), BlinkHub.string.theme_makeup_not_allow_favorite_tip, selectedIndex);
                return true;
            }

            if (cameraListener != null) {
                cameraListener.setSelectedConcrete(concrete);
            }
            return true;
        }
    };

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Returns true only when the makeup itself is found and applied. If the category is missing,
     * this falls back to the first category plus None. If the category exists but the makeup does
     * not, that category stays selected with None applied.
     */
    private boolean applyMakeupById(long categoryId, String concreteId) {
        List<ThemeMakeupCategory> categoryList = categoryDelegate.getCategoryList();

        FinderResult finderResult = dataLoader.findConcreteByCategoryAndId(categoryList, categoryId, concreteId);
        if (finderResult == null) {
            applyFirstCategory();
            applyDefaultConcrete(true);
            return false;
        }

        selectCategory(finderResult.getCategoryIndex(), finderResult.getCategory());
        categoryDelegate.deselectTab(finderResult.getCategoryIndex());

        ThemeMakeupConcrete concrete = finderResult.getConcrete();
        if (concrete == null) {
            applyDefaultConcrete(true);
            return false;
        }

        int adapterPosition = concreteDelegate.toAdapterPosition(finderResult.getConcreteIndex());
        applyConcrete(adapterPosition, concrete, true);
        concreteDelegate.scrollToPosition(adapterPosition);

        return true;
    }

    /**
     * When the makeup is not among the loaded categories, the local repository is checked: if the
     * makeup is known there but its version range excludes this app, the update tip is shown.
     */
    private void applyExtra(ThemeMakeupExtra extra) {
        boolean builtIn = applyMakeupById(extra.mCategoryId, extra.mMakeupId);
        if (!builtIn) {
            checkConcreteUpdate(extra.mMakeupId);
        }
    }

    /**
     * The flag is passed through to applyConcrete as isDownloaded: with true, None counts as an
     * applied makeup and is sent to the camera listener; with false, only the list selection
     * changes.
     */
    private void applyDefaultConcrete(boolean makeupApplyErrorHandle) {
        applyConcrete(-1, ThemeMakeupManager.getInstance().getNoneConcrete(), makeupApplyErrorHandle);
        // Scrolls to adapter position 0, where None is listed; the item is selected at -1.
        concreteDelegate.scrollToPosition(0);
    }

    /**
     * Makeups missing from the repository, or ones the app version supports, produce no feedback.
     */
    private void checkConcreteUpdate(String concreteId) {
        ThemeMakeupConcrete concrete = ThemeConcreteRepo.findByKey(concreteId);
        if (concrete != null) {
            if (!VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) {
                showAppUpdateTip();
            }
        }
    }

    /**
     * Does nothing once the fragment is detached, because it needs an activity for the string and
     * the dialog.
     */
    private void showAppUpdateTip() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String text = activity.getString(BlinkHub.string.app_update_msg);
        AppModuleRouter.showUpdateDialog(activity, text);
    }

    public void updateConcrete(ThemeMakeupConcrete concrete, boolean favorite) {
        concreteDelegate.setFavorite(concrete, favorite);
    }

    /**
     * Skipped when None is already selected; otherwise None is applied as downloaded, which also
     * notifies the camera listener.
     */
    public void cleanMakeup() {
        if (isDefaultConcreteSelected()) {
            return;
        }

        //Unchecked makeup when user click clean makeup button
        applyDefaultMakeup();
    }

    private void applyDefaultMakeup() {
        applyConcrete(-1, ThemeMakeupManager.getInstance().getNoneConcrete(), true);
    }

    private boolean isDefaultConcreteSelected() {
        return ThemeMakeupManager.isNoneMakeup(concreteDelegate.getTheme());
    }

    /**
     * The preference is written only when the icon is currently visible. The listener's
     * showLoading runs either way.
     */
    private void resetNewIndicator() {
        if (newIconView.getVisibility() == View.VISIBLE) {
            newIconView.setVisibility(View.GONE);
            ThemeMakeupPrefs.setHasNewThemeMakeup(false);
        }
        if (cameraListener != null) {
            cameraListener.showLoading();
        }
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setCameraListener(CategoryView listener) {
        cameraListener = listener;
    }


    /**
     * Applies the first featured makeup, or starts downloading it when it is not available yet.
     */
    public void useDefaultConcrete() {
        // Without categories, the request is parked and replayed from onCategoriesLoaded.
        if (isCategoryEmpty()) {
            Debug.info(DEBUG_TAG, "useOrDownloadDefaultConcrete()...has makeup request,but data did not loaded,mark mPendingDefaultMakeupRequest=true");
            pendingDefaultRequest = true;
            return;
        }

        // Once any makeup has been applied, the default no longer overrides it.
        if (makeupApplied) {
            return;
        }

        // If the featured makeup is not in the loaded list, a download is started instead, and
        // makeupApplied stays false until that makeup is applied.
        boolean applied = applyDefaultConcreteFromList();
        if (!applied) {
            downloadDefaultConcrete();
        } else {
            makeupApplied = true;
        }
    }

    /**
     * Uses the first featured NORMAL makeup. If there is none, or it carries the delete flag,
     * makeupApplied is set, so useDefaultConcrete stops trying.
     */
    private void downloadDefaultConcrete() {
        List<ThemeMakeupConcrete> recommendList = ThemeConcreteRepo.listFeaturedByType(ThemeMakeupCategory.Type.NORMAL);
        ThemeMakeupConcrete recommendThemeConcrete = ListUtil.isEmpty(recommendList) ? null : recommendList.get(0);
        if (recommendThemeConcrete == null || recommendThemeConcrete.getDeleteFlag()) {
            makeupApplied = true;
            return;
        }

        // After the download starts, the makeup is recorded in MakeupSelection so
        // onThemeDownloadUpdate applies it when it finishes. The list scrolls only if the makeup
        // is in the currently bound list.
        dataLoader.downloadConcrete(recommendThemeConcrete, checkAttachMode());
        if (cameraListener != null) {
            cameraListener.updateConcrete(recommendThemeConcrete);
        }

        int index = concreteDelegate.indexOfConcrete(recommendThemeConcrete);
        if (index >= 0) {
            concreteDelegate.smoothScrollToPosition(index);
        }

        MakeupSelection.getInstance().setThemeMakeup(recommendThemeConcrete);
    }

    /**
     * Looks the featured makeup up by id across all categories. On a miss it selects the first
     * category and None without notifying the camera listener, then returns false so the caller
     * downloads the makeup instead.
     */
    private boolean applyDefaultConcreteFromList() {
        List<ThemeMakeupConcrete> recommendList = ThemeConcreteRepo.listFeaturedByType(ThemeMakeupCategory.Type.NORMAL);
        ThemeMakeupConcrete recommendThemeConcrete = ListUtil.isEmpty(recommendList) ? null : recommendList.get(0);
        List<ThemeMakeupCategory> categoryList = categoryDelegate.getCategoryList();

        FinderResult finderResult = recommendThemeConcrete == null ? null : dataLoader.findConcreteById(categoryList, recommendThemeConcrete.getMakeupId());
        Debug.debug(DEBUG_TAG, "makeupDefaultConcrete---finderResult==" + finderResult);
        if (finderResult == null) {
            applyFirstCategory();
            applyDefaultConcrete(false);
            return false;
        }

        // The found makeup is applied as downloaded, so the camera listener shows it and
        // makeupApplied becomes true.
        selectCategory(finderResult.getCategoryIndex(), finderResult.getCategory());
        categoryDelegate.deselectTab(finderResult.getCategoryIndex());

        ThemeMakeupConcrete concrete = finderResult.getConcrete();
        int adapterPosition = concreteDelegate.toAdapterPosition(finderResult.getConcreteIndex());
        applyConcrete(adapterPosition, concrete, true);
        concreteDelegate.scrollToPosition(adapterPosition);

        return true;
    }

    /**
     * Null-checked because onResume and theme events can arrive when no view exists.
     */
    private void refreshNewIcon() {
        if (newIconView != null) {
            newIconView.setVisibility(ThemeMakeupPrefs.hasNewThemeMakeup() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Lets the camera listener drop its categories while a reload is in progress.
     */
    @Override
    public void onLoadStarted() {
        if (cameraListener != null) {
            cameraListener.clearCategories();
        }
    }

    @Override
    public void onCategoriesLoaded(List<ThemeMakeupCategory> categoryList) {
        categoryDelegate.setCategories(categoryList);
        if (pendingMakeupRequest) {
            Debug.info(DEBUG_TAG, "updateCategoryRv()...mPendingMakeupRequest=true,processIntentMakeupRequest");
            pendingMakeupRequest = false;
            applyExtra(extra);
        } else if (pendingDefaultRequest) {
            Debug.info(DEBUG_TAG, "updateCategoryRv()...mPendingDefaultMakeupRequest=true,useOrDownloadDefaultConcrete");
            pendingDefaultRequest = false;
            useDefaultConcrete();
        } else {
            applyCategoryList(categoryList);
            if (cameraListener != null) {
                cameraListener.showError();
            }
        }
    }

    /**
     * Restores the selected category and makeup after the category list has been reloaded.
     */
    private void applyCategoryList(List<ThemeMakeupCategory> categoryList) {
        // Restores the tab and the makeup against a reloaded list. Categories are located with
        // indexOf, which relies on ThemeMakeupCategory.equals rather than on the old instances.
        ThemeMakeupCategory selectedCategory = categoryDelegate.getSelectedCategory();
        ThemeMakeupCategory concreteCategory = concreteDelegate.getNewCategory();
        ThemeMakeupConcrete selectedConcrete = concreteDelegate.getTheme();
        if (selectedCategory == null) {
            applyFirstCategory();
            applyDefaultConcrete(false);
        } else if (selectedConcrete == null || concreteCategory == null) {
            //an empty recommend category is treated like a missing one
            if (selectedCategory.getCategoryId() == -1001L && selectedCategory.getConcreteList(attachFlag).isEmpty() == true) {
                // Category -1001 with an empty list is not kept; the first category is selected
                // instead.
                applyFirstCategory();
            } else {
                // With no makeup selected, the same category is reselected if it still exists,
                // otherwise the first category is used.
                int index = categoryList.indexOf(selectedCategory);
                if (index != -1) {
                    ThemeMakeupCategory newCategory = categoryList.get(index);
                    selectCategory(index, newCategory);
                    categoryDelegate.deselectTab(index);
                } else {
                    applyFirstCategory();
                }
            }
        } else {
            // First, the makeup is looked up under the category its list was bound to. If it is
            // not there, and the makeup's own category id differs, it is looked up again under
            // that id. If both lookups fail, None is applied.
            FinderResult finderResult = dataLoader.findConcreteByCategoryAndId(categoryList, concreteCategory.getCategoryId(), selectedConcrete.getMakeupId());
            if (finderResult != null && finderResult.getConcrete() != null) {
                //the selected concrete is still available

                if (selectedCategory.getCategoryId() == -1001L && selectedCategory.getConcreteList(attachFlag).isEmpty() == true) {
                    applyFirstCategory();
                    return;
                }

                //keep the current category if it still exists,
                //otherwise switch to the category of the concrete
                int index = categoryList.indexOf(selectedCategory);
                // If the tab's category survived, only the tab is rebound. If it is gone, the
                // makeup's category is selected and the makeup is reselected without notifying the
                // camera listener.
                if (index != -1) {
                    ThemeMakeupCategory newCategory = categoryList.get(index);
                    selectCategory(index, newCategory);
                    categoryDelegate.deselectTab(index);
                } else {
                    selectCategory(finderResult.getCategoryIndex(), finderResult.getCategory());
                    categoryDelegate.deselectTab(finderResult.getCategoryIndex());

                    int position = concreteDelegate.toAdapterPosition(finderResult.getConcreteIndex());
                    applyConcrete(position, finderResult.getConcrete(), false);
                    concreteDelegate.scrollToPosition(position);
                }
            } else if ((concreteCategory.getCategoryId() != selectedConcrete.getCategoryId() && (finderResult = dataLoader.findConcreteByCategoryAndId(categoryList, selectedConcrete.getCategoryId(), selectedConcrete.getMakeupId())) != null) &&
                    finderResult.getConcrete() != null) {
                //the selected concrete is found under its own category, switch to that category

                selectCategory(finderResult.getCategoryIndex(), finderResult.getCategory());
                // The finderResult used here comes from the second lookup, which was assigned
                // inside the else-if condition.
                categoryDelegate.deselectTab(finderResult.getCategoryIndex());

                int position = concreteDelegate.toAdapterPosition(finderResult.getConcreteIndex());
                applyConcrete(position, finderResult.getConcrete(), false);
                concreteDelegate.scrollToPosition(position);
            } else {
                //the selected concrete can not be found any more, fall back to the None makeup
                if (selectedCategory.getCategoryId() == -1001L
                        && selectedCategory.getConcreteList(attachFlag).isEmpty() == true) {
                    applyFirstCategory();
                    applyDefaultConcrete(true);
                    return;
                }

                // None is applied as downloaded, so the camera listener learns that the old makeup
                // is gone.
                int index = categoryList.indexOf(selectedCategory);
                if (index != -1) {
                    ThemeMakeupCategory newCategory = categoryList.get(index);
                    selectCategory(index, newCategory);
                    categoryDelegate.deselectTab(index);
                    applyDefaultConcrete(true);
                } else {
                    applyFirstCategory();
                    applyDefaultConcrete(true);
                }
            }
        }
    }

    /**
     * Prefers the category with id -1002. Example: ids [-1001, -1002, 5] give index 1; ids [-1001,
     * 5] give index 0.
     */
    private void applyFirstCategory() {
        int index = ThemeMakeupManager.indexOfCategory(categoryDelegate.getCategoryList(), -1002L);
        //fall back to the first category when it is missing
        index = index == -1 ? 0 : index;

        selectCategory(index, categoryDelegate.getCategoryList().get(index));
        categoryDelegate.deselectTab(index);
    }

    public boolean isMakeupApplied() {
        return makeupApplied;
    }

    /**
     * Example: (0, "abc") and (12, "") are invalid; (12, "abc") is valid.
     */
    public static boolean isValidMakeup(long categoryId, String themeMakeupId) {
        return (categoryId != 0 && !TextUtils.isEmpty(themeMakeupId));
    }

    /**
     * Also reports empty before the view exists, so callers treat that state like "not loaded
     * yet".
     */
    public boolean isCategoryEmpty() {
        //categoryDelegate is null until the view has been created
        return categoryDelegate == null || categoryDelegate.getCategoryList().isEmpty();
    }

    /**
     * Takes effect only once the view exists and the fragment is added; otherwise the value is
     * kept and applied in onViewCreated.
     */
    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
        if (categoryDelegate != null && isAdded()) {
            categoryDelegate.setTransparentMode(userVisible);
            concreteDelegate.setEditable(userVisible);
        }
    }

    /**
     * Before the view exists, the load is deferred to onActivityCreated.
     */
    public void loadCategory() {
        if (categoryDelegate == null) {
            Debug.info(DEBUG_TAG, "loadCategory()...mCategoryRVDelegate not init,mark mPendingLoadRequest=true");
            pendingLoadRequest = true;
            return;
        }
        dataLoader.loadCategories();
    }

    /**
     * Replaces the whole extra, so checkAttachMode now reads the new mAttach while attachFlag
     * keeps the value from onCreate. A valid request is applied at once when categories are ready
     * and idle, otherwise parked. An invalid one cancels any parked makeup request but leaves a
     * pending default request alone.
     */
    public void setExtra(ThemeMakeupExtra extra) {
        this.extra = extra;
        boolean valid = isValidMakeup(extra.mCategoryId, extra.mMakeupId);
        if (valid) {
            boolean isNotCategoryEmpty = !isCategoryEmpty() && !dataLoader.isLoading();
            if (isNotCategoryEmpty) {
                applyExtra(extra);
                return;
            } else {
                pendingMakeupRequest = true;
            }
        } else {
            pendingMakeupRequest = false;
        }
    }

    /**
     * The empty text and the list are shown alternately, never both at once.
     */
    public void setEmptyVisible(boolean empty) {
        emptyTextView.setVisibility(empty ? View.VISIBLE : View.GONE);
        concreteRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * Also called from onDestroyView, so the camera listener refreshes when the view goes away.
     */
    @Override
    public void onLoadFinished() {
        if (cameraListener != null) {
            cameraListener.refreshCategories();
        }
    }

    /**
     * Returns early until categories are present. Makeups are selected with isDownloaded=false, so
     * the camera listener is not notified and makeupApplied is unchanged. Example: for categoryId
     * 7 and legacyCategoryId 3, a miss under 7 is retried under 3.
     */
    public void applyMakeupRequest(long categoryId, String makeupId, long legacyCategoryId) {
        if (concreteDelegate == null || categoryDelegate.getCategoryList().isEmpty()) {
            return;
        }

        FinderResult finderResult = dataLoader.findConcreteByCategoryAndId(categoryDelegate.getCategoryList(), categoryId, makeupId);

        if (finderResult == null || finderResult.getConcrete() == null) {
            if (legacyCategoryId != 0 && categoryId != legacyCategoryId) {
                finderResult = dataLoader.findConcreteByCategoryAndId(categoryDelegate.getCategoryList(), legacyCategoryId, makeupId);
                if (finderResult != null && finderResult.getConcrete() != null) {
                    selectCategory(finderResult.getCategoryIndex(), finderResult.getCategory());
                    categoryDelegate.deselectTab(finderResult.getCategoryIndex());

                    int adapterPosition = concreteDelegate.toAdapterPosition(finderResult.getConcreteIndex());
                    applyConcrete(adapterPosition, finderResult.getConcrete(), false);
                    concreteDelegate.scrollToPosition(adapterPosition);
                    return;
                }
            }

            // With neither id matching, the first category is selected; the list also scrolls to
            // the top when a makeup id was given.
            applyFirstCategory();

            if (!TextUtils.isEmpty(makeupId)) {
                concreteDelegate.scrollToPosition(0);
            }

        } else {
            //an empty recommend category falls back to the first category
            if (finderResult.getCategory().getCategoryId() == -1001L && finderResult.getCategory().getConcreteList(attachFlag).isEmpty() == true) {
                // The makeup was found, but category -1001 has an empty list, so the first
                // category is used and nothing is applied.
                applyFirstCategory();
                return;
            }

            selectCategory(finderResult.getCategoryIndex(), finderResult.getCategory());
            categoryDelegate.deselectTab(finderResult.getCategoryIndex());

            int adapterPosition = concreteDelegate.toAdapterPosition(finderResult.getConcreteIndex());
            applyConcrete(adapterPosition, finderResult.getConcrete(), false);
            concreteDelegate.scrollToPosition(adapterPosition);
        }
    }

    /**
     * Reads the current extra each time: mAttach 0 gives true, any other value false.
     */
    protected boolean checkAttachMode() {
        return extra.mAttach == 0;
    }

    /**
     * Kept as a separate subscriber object, so the fragment's registration follows the view
     * lifetime.
     */
    private class ThemeEventReceiver {
        /**
         * Delivered on the main thread, so the handler can touch views. Reloads only when
         * categories are already present; an empty list means the first load is still due.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSpecialDataUpdate(ThemeCateTypeEvent event) {
            boolean empty = isCategoryEmpty();
            if (!empty) {
                loadCategory();
            }

        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onThemeDataUpdate(ThemeEvent event) {
            boolean empty = isCategoryEmpty();
            if (!empty) {
                loadCategory();
            }

            // The new-content icon is refreshed only when the event is enabled.
            if (event.isEnabled()) {
                refreshNewIcon();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onThemeDownloadUpdate(ThemeConcreteEvent event) {
            if (concreteDelegate != null) {
                concreteDelegate.refreshDownloadState(event.getThemeMakeupConcrete());
            }
            if (MakeupSelection.getInstance().isThemeMakeupDownloaded(event.getThemeMakeupConcrete())) {
                int index = concreteDelegate.indexOfConcrete(event.getThemeMakeupConcrete());
                if (index != -1) {
                    applyConcrete(index, event.getThemeMakeupConcrete(), true);
                }
            }
        }
    }
}
