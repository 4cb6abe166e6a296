package com.lanredor.makeupeditor.material.thememakeup;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.dialog.AnchoredPopup;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.modular.extra.ThemeMakeupExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.util.BlinkLog;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.widget.CroutonHelper;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.download.CategoryDownloadTask;
import com.lanredor.makeupeditor.material.download.ConcreteUpdateEvent;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupCallback;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.material.thememakeup.util.FinderResult;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPrefs;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.event.ThemeCateTypeEvent;
import com.bratavel.app.event.ThemeConcreteEvent;
import com.bratavel.app.event.ThemeEvent;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThemeMakeupFragment extends BaseDialogFragment implements ThemeMakeupContract.ContractView {

    private static final String TAG = "Debug_e";

    private ThemeMakeupExtra extra;

    private ThemeMakeupContract.ContractPresenter presenter;

    private RecyclerView recentRecyclerView;

    private FrameLayout cleanMakeupLayout;

    private RecentMakeupView recentAdapter;

    private boolean isSelfieMode;

    private View separateLineView;

    private boolean hasPendingLoad;

    private boolean hasPendingMakeup;

    private boolean isTransparent;

    private boolean hasPendingRandom;

    private boolean isRecentGuideShown, isClickGuideShown;

    private Toast cleanMakeupToast;

    private AnchoredPopup recentGuideDialog, clickGuideDialog;

    private CommonAlertDialog favoriteTipDialog, cleanMakeupDialog;

    private TextView materialCenterText,  materialCenterButton;

    private ThemeMakeupCallback materialListener;

    private int currentIndex;

    private RecyclerView concreteRecyclerView;

    private ViewGroup attachContainer;

    private CategoryTabController categoryDelegate;

    private ImageView materialCenterNewIcon;

    private ThemeMakeupListController concreteDelegate;

    private EventSubscriber eventSubscriber = new EventSubscriber();

    private int concreteRvHeight;


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isRapidRepeat(300)) {
                return;
            }
            int id = view.getId();
            if (id == BlinkHub.id.theme_makeup_clean_makeup_iv) {
                cleanMakeup(true);
            } else if (id == BlinkHub.id.theme_makeup_material_center_iv || id == BlinkHub.id.selfie_theme_makeup_material_center_btn) {
                hideMaterialNewIcon();
            } else if (id == BlinkHub.id.theme_makeup_part_toggle_btn) {
                if (materialListener != null) {
                    materialListener.onError();
                }
            }
        }
    };

    private CategoryTabController.OnCategoryClickListener categoryListener = new CategoryTabController.OnCategoryClickListener() {
        @Override
        public void onCategoryClick(int position, ThemeMakeupCategory category) {

            if (isRapidRepeat(300)) {
                return;
            }
            // return if is the same category
            if (category == categoryDelegate.getSelectedCategory()) {
                return;
            }
            // favorite category
            if (category.getCategoryId() == -1001L) {
                if (category.getConcreteList(isSelfieMode).isEmpty()) {
                    showFavoriteTip();
                    return;
                }
            } else if (category.getCategoryId() == -1003L) {
                if (category.getIsUpdate()) {
                    category.setIsUpdate(false);
                    // notify ui update
                    categoryDelegate.updateItemView(position);
                }

                if (materialListener != null) {
                    materialListener.onRefresh();
                }
                return;
            }
            long categoryId = category.getCategoryId();
            selectCategory(position, category);
            // The recent category scrolls the recent list and never offers the recommend dialog.
            if (categoryId == -1004L) {
                ThemeMakeupTracker.logRecentEditor();
                categoryDelegate.selectPage(position);
                recentAdapter.scrollToSelected();
            } else {
                categoryDelegate.selectPage(position);
                concreteDelegate.scrollToSelected();
                showRecommendDownloadDialog(category);
            }
        }
    };

    private CategoryTabController.OnCategoryListChangeListener categoryDataListener = new CategoryTabController.OnCategoryListChangeListener() {
        @Override
        public void onCategoryListChanged(List<ThemeMakeupCategory> categories) {
            if (materialListener != null) {
                materialListener.onCategoriesLoaded(categories);
            }
        }
    };

    private BindingRecyclerAdapter.OnItemClickListener concreteClickListener = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {

            // Item clicks use a longer repeat window than the buttons and tabs, which use 300.
            if (isRapidRepeat(500)) {
                return;
            }

            // Taps that end a drag are not treated as selections.
            if (concreteDelegate.isDragging()) {
                return;
            }

            ThemeMakeupConcrete concrete = concreteDelegate.getConcreteAt(position);
            // Tapping the current selection does nothing. States other than INIT and FINISH, such
            // as an ongoing download, are ignored.
            if (concrete != null && concrete != concreteDelegate.getSelectedConcrete()) {
                DownloadState state = DownloadStateHelper.getDownloadState(concrete);
                switch (state) {
                    case INIT:
                        // INIT items that pass BlinkLog.logPair go to presenter.toggleFavorite and
                        // the listener is told. Others get the update prompt.
                        if (VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) {
                            presenter.toggleFavorite(concrete, isSelfieAttach());
                            // notify
                            if (materialListener != null) {
                                materialListener.onConcreteDownloaded(concrete);
                            }
                        } else {
                            showUpdateTip();
                        }
                        break;
                    case FINISH:
                        selectConcrete(position, concrete, true);
                        concreteDelegate.smoothScrollToCenter(position);
                        break;
                }
            }
        }
    };

    private BindingRecyclerAdapter.OnItemClickListener recentClickListener = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View itemView, int position) {

            if (isRapidRepeat(500)) {
                return;
            }

            RecentMakeupConcrete concrete = recentAdapter.getConcrete(position);
            if (concrete != null && concrete != recentAdapter.getSelected()) {
                DownloadState state = DownloadStateHelper.getDownloadState(concrete);
                switch (state) {
                    case INIT:
                        // An INIT recent item is handed to the presenter; it is not selected here.
                        presenter.applyRecentConcrete(concrete);
                        break;
                    case FINISH:
                        selectRecentConcrete(position, concrete, true);
                        recentAdapter.scrollToPosition(position);
                        break;
                }
            }
        }
    };

    private BindingRecyclerAdapter.OnItemLongClickListener concreteLongClickListener = new BindingRecyclerAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BindingRecyclerAdapter.BindingViewHolder holder, int position) {
            ThemeMakeupConcrete concrete = concreteDelegate.getConcreteAt(position);
            DownloadState state = DownloadStateHelper.getDownloadState(concrete);
            // Long press on an item that is not fully downloaded shows a crouton and consumes the
            // event. Finished items return false, leaving the long press unconsumed.
            if (state != DownloadState.FINISH) {
                CroutonHelper.showResource(getActivity(), BlinkHub.string.theme_makeup_not_allow_favorite_tip, currentIndex);
                return true;
            }
            return false;
        }
    };

    /**
     * The argument key must match the one read in onCreate.
     */
    public static ThemeMakeupFragment newInstance(ThemeMakeupExtra extra) {
        ThemeMakeupFragment mat = new ThemeMakeupFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ThemeMakeupExtra", extra);
        mat.setArguments(bundle);
        return mat;
    }

    private void selectRecentConcrete(int position, RecentMakeupConcrete concrete, boolean dispatch) {
        recentAdapter.selectAt(position);
        if (dispatch) {
            presenter.notifyRecentSelected(categoryDelegate.getSelectedCategory(), concrete, materialListener, position);
        }
    }

    /**
     * local update, then notify the listener of the selected category
     */
    private void selectCategory(int position, ThemeMakeupCategory category) {
        // local update
        long categoryId = category.getCategoryId();
        // The concrete list goes INVISIBLE rather than GONE, so it keeps its layout space under
        // the recent list.
        if (-1004L == categoryId) {
            recentAdapter.setVisibility(View.VISIBLE);
            concreteDelegate.setVisibility(View.INVISIBLE);
            categoryDelegate.selectCategory(position);
            recentAdapter.setConcretes(category.getRecentConcreteList());
        } else {
            recentAdapter.setVisibility(View.GONE);
            concreteDelegate.setVisibility(View.VISIBLE);
            // if the category has update and it's visible, clear the update information
            if (category.getIsUpdate()) {
                category.setIsUpdate(false);
                // update data source
                ThemeCategoryRepo.updateCategory(category);
            }
            categoryDelegate.selectCategory(position);
            concreteDelegate.setData(category, category.getConcreteList(isSelfieMode));
        }
        // dispatch event
        if (materialListener != null) {
            // Fired for every selection, including the recent category.
            materialListener.onCategorySelected(category);
        }
    }

    /**
     * local update, dispatch only if dispatch equals to true
     */
    private void selectConcrete(int position, ThemeMakeupConcrete concrete, boolean dispatch) {
        concreteDelegate.selectPosition(position);
        if (dispatch) {
            presenter.notifyConcreteSelected(concreteDelegate.getLastCategory(), concrete, materialListener);
        }
    }

    private void loadCategoryConcretes(ThemeMakeupCategory category) {
        CategoryDownloadTask.DownloadCallback callback = new CategoryDownloadTask.DownloadCallback() {
            @Override
            public void onConcreteDownloaded(ThemeMakeupConcrete concrete) {
                if (materialListener != null) {
                    materialListener.onConcreteDownloaded(concrete);
                }
            }
        };
        presenter.downloadCategory(category, callback);
    }

    /**
     * Shows the update prompt only for a known concrete that fails BlinkLog.logPair; an unknown id
     * does nothing.
     */
    private void checkConcreteVersion(String concreteId) {
        ThemeMakeupConcrete concrete = ThemeConcreteRepo.findByKey(concreteId);
        if ((concrete != null) && !VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) {
            showUpdateTip();
        }
    }

    private void showRecommendDownloadDialog(final ThemeMakeupCategory category) {
        // if the category isn't recommended or the thumbnail url is empty, don't show the dialog
        if (!category.getIsRecommend() || TextUtils.isEmpty(category.getThumbnail())) {
            return;
        }
        // if the recommended category has been visited, don't show the dialog
        if (!category.getIsNew()) {
            return;
        }
        // set visited
        category.setIsNew(false);
        ThemeCategoryRepo.updateCategory(category);

        List<ThemeMakeupConcrete> concreteList = category.getConcreteList(isSelfieMode);

        boolean hasUndownloaded = false;
        boolean compatibleOnly = false;
        // When the loop ends, hasUndownloaded is true if any concrete is not FINISH.
        // compatibleOnly is true only if every such concrete fails BlinkLog.logPair. Example:
        // finished A, unfinished B failing the check and unfinished C passing it gives false, in
        // either order. With B as the only unfinished one, it stays true.
        for (ThemeMakeupConcrete concrete : concreteList) {
            if (DownloadStateHelper.getDownloadState(concrete) != DownloadState.FINISH) {
                hasUndownloaded = true;
                if (VersionUtil.isVersionSupported(concrete.getMaxVersion(), concrete.getMinVersion())) {
                    compatibleOnly = false;
                    break;
                } else {
                    compatibleOnly = true;
                }
            }
        }

        // Copied into finals because the anonymous click listener can only capture effectively
        // final locals.
        final boolean incompatibleOnly = compatibleOnly;
        final boolean hasUndownloaded0 = hasUndownloaded;

        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
        builder.setImageUrl(category.getThumbnail())
                .setTitle(category.getName())
                .setMessage(category.getDescription())
                .setPositiveButton(hasUndownloaded ? BlinkHub.string.material_download_one_click : BlinkHub.string.material_download_use_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When every unfinished concrete fails the version check, only the update
                        // prompt shows and nothing is downloaded.
                        if (incompatibleOnly) {
                            showUpdateTip();
                            return;
                        }

                        if (hasUndownloaded0) {
                            loadCategoryConcretes(category);
                        } else {
                            // everything is downloaded, select the first concrete
                            List<ThemeMakeupConcrete> concreteList = category.getConcreteList(isSelfieMode);
                            if (concreteList.isEmpty()) {
                                return;
                            }
                            selectConcrete(0, concreteList.get(0), true);
                        }
                    }
                })
                .setNegativeButton(BlinkHub.string.cancel, null)
                .create()
                .show();
    }

    /**
     * Falls back to the version check when the requested makeup cannot be selected.
     */
    private void handleExtraMakeup(ThemeMakeupExtra extra) {
        if (!selectMakeupById(extra.mCategoryId, extra.mMakeupId)) {
            checkConcreteVersion(extra.mMakeupId);
        }
    }

    /**
     * Keeps the current selection across a reloaded category list, falling back to the default
     * category when the selection can no longer be found.
     */
    private void refreshCategorySelection(List<ThemeMakeupCategory> categories) {
        ThemeMakeupCategory selectedCategory = categoryDelegate.getSelectedCategory();
        ThemeMakeupCategory pendingCategory = concreteDelegate.getLastCategory();
        ThemeMakeupConcrete concrete = concreteDelegate.getSelectedConcrete();
        if (null == selectedCategory) {
            // No category selected yet: pick the default and scroll to the start without cleaning
            // the makeup.
            selectDefaultCategory();
            resetConcreteScroll(false);
            return;
        }
        // Restoring a concrete needs both the selected concrete and the category it was picked
        // from.
        if (concrete != null && pendingCategory != null) {
            // try to find the pending category concrete
            FinderResult result = presenter.findConcreteLocation(categories, pendingCategory.getCategoryId(), concrete.getMakeupId());
            if (result != null && result.getConcrete() != null) {
                // An empty favorites category is never reselected. This path returns without
                // resetting the scroll.
                if (selectedCategory.getCategoryId() == -1001L) {
                    if (selectedCategory.getConcreteList(isSelfieMode).isEmpty()) {
                        selectDefaultCategory();
                        return;
                    }
                }

                // if select concrete location is same with selected category, no need to reselect concrete
                int index = categories.indexOf(selectedCategory);
                // categories.get(index) is passed so the new list's instance becomes the selected
                // one. indexOf matched it by equals.
                if (-1 != index) {
                    selectCategory(index, categories.get(index));
                    // deselect page
                    categoryDelegate.deselectPage(index);
                    return;
                }

                // find category from new list success
                selectCategory(result.getCategoryIndex(), result.getCategory());
                // deselect page
                categoryDelegate.deselectPage(result.getCategoryIndex());
                // select concrete without dispatching
                selectConcrete(result.getConcreteIndex(), result.getConcrete(), false);
                concreteDelegate.scrollToPosition(result.getConcreteIndex());
            } else {
                // find for concrete select previous(pending category), can't find then find at total category
                if ((pendingCategory.getCategoryId() == concrete.getCategoryId()) ||
                        ((result = presenter.findConcreteLocation(categories, concrete.getCategoryId(), concrete.getMakeupId())) == null || result.getConcrete() == null)) {
                    // if all above can't find category and concrete, then select default category
                    // if category equals null, find for selected category at categories
                    if ((selectedCategory.getCategoryId() != -1001L) || !selectedCategory.getConcreteList(isSelfieMode).isEmpty()) {
                        int index = categories.indexOf(selectedCategory);
                        if (-1 != index) {
                            selectCategory(index, categories.get(index));
                            categoryDelegate.deselectPage(index);
                            // The concrete is gone from every category, so the makeup is cleaned
                            // without dispatching and the list returns to the start.
                            resetConcreteScroll(true);
                            return;
                        }
                    }
                    selectDefaultCategory();
                    resetConcreteScroll(true);
                } else {
                    // at total category find, select category and concrete, and select page
                    selectCategory(result.getCategoryIndex(), result.getCategory());
                    categoryDelegate.deselectPage(result.getCategoryIndex());
                    // select concrete without dispatching
                    selectConcrete(result.getConcreteIndex(), result.getConcrete(), false);
                    concreteDelegate.scrollToPosition(result.getConcreteIndex());
                }
            }
        } else {
            // if concrete is null, then select previous selected category, if can't find, then select default category
            if ((selectedCategory.getCategoryId() != -1001L) || !selectedCategory.getConcreteList(isSelfieMode).isEmpty()) {
                int index = categories.indexOf(selectedCategory);
                if (-1 != index) {
                    selectCategory(index, categories.get(index));
                    categoryDelegate.deselectPage(index);
                    return;
                }
            }
            selectDefaultCategory();
        }
    }

    /**
     * Category id 0 or an empty concrete id means no makeup was requested.
     */
    public static boolean isValidMakeup(long categoryId, String concreteId) {
        return categoryId != 0 && !TextUtils.isEmpty(concreteId);
    }

    /**
     * Clears the makeup by selecting the none concrete. It always dispatches to the presenter; the
     * dispatch argument only controls the toast and the guide flag.
     */
    private void applyCleanMakeup(boolean dispatch) {
        // Position -1 leaves no list item highlighted.
        selectConcrete(-1, ThemeMakeupManager.getInstance().getNoneConcrete(), true);
        if (dispatch) {
            showCleanMakeupToast();
            // Cleaning once marks the clean-makeup guide as shown and persists it, so
            // showClickGuide will not pop the guide afterwards.
            if (!isClickGuideShown) {
                isClickGuideShown = true;
                ThemeMakeupPrefs.setCleanMakeupGuideShown();
            }
        }
    }

    private void resetConcreteScroll(boolean reset) {
        if (reset) {
            cleanMakeup(false);
        }
        concreteDelegate.scrollToPosition(0);
    }

    /**
     * Selects and dispatches a makeup by ids. Returns false when the category or the concrete is
     * not found; in both cases the makeup is cleaned without dispatch and the list scrolls to the
     * start.
     */
    private boolean selectMakeupById(long categoryId, String concreteId) {
        List<ThemeMakeupCategory> categories = categoryDelegate.getCategories();
        // try to find for the before pending makeup
        FinderResult result = presenter.findConcreteLocation(categories, categoryId, concreteId);
        // An unknown category falls back to the default category.
        if (result == null) {
            selectDefaultCategory();
            resetConcreteScroll(true);
            return false;
        }
        // find category from new list success
        selectCategory(result.getCategoryIndex(), result.getCategory());
        categoryDelegate.deselectPage(result.getCategoryIndex());
        ThemeMakeupConcrete concrete = result.getConcrete();
        if (concrete == null) {
            resetConcreteScroll(true);
            return false;
        }

        int index = result.getConcreteIndex();
        selectConcrete(index, concrete, true);
        concreteDelegate.scrollToPosition(index);
        return true;
    }

    private void showUpdateTip() {
        AppModuleRouter.showUpdateDialog(getActivity(), getString(BlinkHub.string.app_update_msg));
    }

    private void onLayoutChanged() {
    }

    /**
     * Built lazily on first use and reused afterwards.
     */
    private void showCleanMakeupDialog() {
        if (cleanMakeupDialog == null) {
            cleanMakeupDialog = new CommonAlertDialog.Builder(getContext())
                    .setContent(BlinkHub.string.theme_makeup_clean_makeup_dialog_content)
                    .setPositiveButton(BlinkHub.string.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            applyCleanMakeup(true);
                        }
                    })
                    .setNegativeButton(BlinkHub.string.cancel, null)
                    .create();
        }
        cleanMakeupDialog.show();
    }

    private void dismissCleanMakeupDialog() {
        if (cleanMakeupDialog != null) {
            cleanMakeupDialog.dismiss();
        }
    }

    /**
     * True when the selected concrete is already the none makeup.
     */
    private boolean canCleanMakeup() {
        return ThemeMakeupManager.isNoneMakeup(concreteDelegate.getSelectedConcrete());
    }

    /**
     * Shown only while resumed, and built once then reused. The y offset stacks the list heights,
     * a 30 dp margin and the bottom part. Example: 200 and 120 px heights, 90 px for the margin
     * and 150 px for the bottom part give 560 px.
     */
    private void showCleanMakeupToast() {
        if (!isResumed()) {
            return;
        }
        if (cleanMakeupToast == null) {
            cleanMakeupToast = new Toast(getContext());
            View v = LayoutInflater.from(getContext()).inflate(BlinkHub.layout.theme_makeup_clean_makeup_tip_toast, null);
            cleanMakeupToast.setView(v);
        }
        int rvHeight = concreteRecyclerView.getLayoutParams().height;
        int categoryRvHeight = getResources().getDimensionPixelSize(BlinkHub.dimen.camera_bottom_theme_makeup_category_height);
        int offset = DensityUtil.dp2px(30.0F);
        // mAttach 1 uses the beauty padding; every other value uses the photo button container
        // height.
        int offset0 = (extra.mAttach == 1) ? getResources().getDimensionPixelSize(BlinkHub.dimen.camera_bottom_theme_makeup_concrete_height_for_beauty_padding)
                : getResources().getDimensionPixelSize(BlinkHub.dimen.camera_bottom_take_photo_ibtn_container_height);
        cleanMakeupToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, rvHeight + categoryRvHeight + offset + offset0);
        cleanMakeupToast.show();
    }


    private void dismissGuidePopups() {
        if (recentGuideDialog != null) {
            recentGuideDialog.dismiss();
        }
        if (clickGuideDialog != null) {
            clickGuideDialog.dismiss();
        }
    }


    /**
     * The stored new-makeup flag is cleared only when the icon was visible. The listener is
     * notified on every click.
     */
    private void hideMaterialNewIcon() {
        if (materialCenterNewIcon.getVisibility() == View.VISIBLE) {
            materialCenterNewIcon.setVisibility(View.GONE);
            ThemeMakeupPrefs.setHasNewThemeMakeup(false);
        }
        if (materialListener != null) {
            materialListener.onLoadFinished();
        }
    }

    /**
     * Built lazily on first use and reused afterwards.
     */
    private void showFavoriteTip() {
        if (favoriteTipDialog == null) {
            favoriteTipDialog = new CommonAlertDialog.Builder(getContext())
                    .setIcon(BlinkHub.drawable.dialog_icon_favorite)
                    .setTitleRes(BlinkHub.string.theme_makeup_favorite_tip_dialog_main)
                    .setContent(BlinkHub.string.theme_makeup_favorite_tip_dialog_detail)
                    .setPositiveButton(BlinkHub.string.alert_know, null)
                    .create();
        }
        favoriteTipDialog.show();
    }

    private void dismissFavoriteTip() {
        if (favoriteTipDialog != null) {
            favoriteTipDialog.dismiss();
        }
    }

    /**
     * select the focused category
     */
    private void selectDefaultCategory() {
        int index = ThemeMakeupManager.indexOfCategory(categoryDelegate.getCategories(), -1002L);
        if (index == -1) {
            index = 0;
        }
        selectCategory(index, categoryDelegate.getCategories().get(index));
        categoryDelegate.deselectPage(index);
    }

    private void refreshNewIcon() {
        if (materialCenterNewIcon != null) {
            int visibility = ThemeMakeupPrefs.hasNewThemeMakeup() ? View.VISIBLE : View.GONE;
            materialCenterNewIcon.setVisibility(visibility);
        }
    }

    @Override
    public void showLoading() {
        if (materialListener != null) {
            materialListener.onDataChanged();
        }
    }

    @Override
    public void hideLoading() {
        if (materialListener != null) {
            materialListener.onLoadStart();
        }
    }

    /**
     * The height is stored even before the view exists and applied in onViewCreated. Zero keeps
     * the layout's own height.
     */
    public void setConcreteRvHeight(int height) {
        concreteRvHeight = height;
        if (concreteRecyclerView == null) {
            return;
        }
        if (height != 0) {
            ViewGroup.LayoutParams lp = concreteRecyclerView.getLayoutParams();
            lp.height = concreteRvHeight;
            concreteRecyclerView.setLayoutParams(lp);
        }
    }

    @Override
    public void selectConcrete(long categoryId, String concreteId) {
        selectMakeupById(categoryId, concreteId);
    }

    /**
     * Restores a selection without dispatching it. Order of tries: the given category, then
     * previousCategoryId, then the default category. Does nothing before the view exists or while
     * no categories are loaded.
     */
    public void selectMakeupWithFallback(long categoryId, String concreteId, long previousCategoryId) {
        // Both controllers are created together in onViewCreated, so a non-null concreteDelegate
        // implies categoryDelegate exists.
        if (concreteDelegate == null || categoryDelegate.getCategories().isEmpty()) {
            return;
        }

        FinderResult result = presenter.findConcreteLocation(categoryDelegate.getCategories(), categoryId, concreteId);
        if (result != null && result.getConcrete() != null) {
            // if category is favorite and but favorite data is empty, select default category
            if (result.getCategory().getCategoryId() == -1001L &&
                    result.getCategory().getConcreteList(isSelfieMode).isEmpty()) {
                selectDefaultCategory();
                return;
            }
            selectCategory(result.getCategoryIndex(), result.getCategory());
            // deselect page
            categoryDelegate.deselectPage(result.getCategoryIndex());
            // select concrete without dispatching
            selectConcrete(result.getConcreteIndex(), result.getConcrete(), false);
            concreteDelegate.scrollToPosition(result.getConcreteIndex());
            return;
        }

        // find the concrete in its previous category
        if ((previousCategoryId != 0) && (categoryId != previousCategoryId)) {
            result = presenter.findConcreteLocation(categoryDelegate.getCategories(), previousCategoryId, concreteId);
            if (result != null && result.getConcrete() != null) {
                selectCategory(result.getCategoryIndex(), result.getCategory());
                categoryDelegate.deselectPage(result.getCategoryIndex());
                selectConcrete(result.getConcreteIndex(), result.getConcrete(), false);
                concreteDelegate.scrollToPosition(result.getConcreteIndex());
                return;
            }
        }

        selectDefaultCategory();
        // Scrolls to the start only when a concrete was actually asked for.
        if (!TextUtils.isEmpty(concreteId)) {
            concreteDelegate.scrollToPosition(0);
        }
    }

    /**
     * call this function before the view is created
     */
    public void setAttachContainer(ViewGroup container) {
        attachContainer = container;
    }


    public void refreshRecentConcrete(RecentMakeupConcrete concrete) {
        if (recentAdapter != null) {
            recentAdapter.setSelected(concrete);
        }
    }

    /**
     * concrete may be null
     */
    public void selectCategoryAndConcrete(ThemeMakeupCategory category, ThemeMakeupConcrete concrete) {
        // A null category becomes id 0, which isValidMakeup treats as no category.
        long categoryId = category == null ? 0 : category.getCategoryId();
        // The recent category is selected by the fixed index 1, not by searching for -1004L, so
        // the list must hold it at that index.
        if (categoryId == -1004L) {
            if (concreteDelegate == null || categoryDelegate.getCategories().isEmpty()) {
                return;
            }
            selectCategory(1, categoryDelegate.getCategories().get(1));
            categoryDelegate.deselectPage(1);
            recentAdapter.scrollToSelected();
            return;
        }

        // With no concrete, id 0 disables the previous-category fallback and the null id skips the
        // final scroll.
        long previousCategoryId = 0;
        String concreteId = null;
        if (concrete != null) {
            concreteId = concrete.getMakeupId();
            previousCategoryId = concrete.getCategoryId();
        }

        selectMakeupWithFallback(categoryId, concreteId, previousCategoryId);
    }

    public void notifyConcreteSelected(ThemeMakeupConcrete concrete) {
        if (concreteDelegate != null) {
            concreteDelegate.setSelectedConcrete(concrete);
        }
    }

    public void setMaterialListener(ThemeMakeupCallback callback) {
        materialListener = callback;
    }

    /**
     * Replays at most one parked request. A pending makeup wins over a pending random, which stays
     * set and runs on a later call. With nothing pending, the current selection is carried over to
     * the new list.
     */
    @Override
    public void showCategories(List<ThemeMakeupCategory> categories) {
        categoryDelegate.setCategories(categories);
        if (hasPendingMakeup) {
            Debug.info(TAG, "updateCategoryRv()...mPendingMakeupRequest=true,processIntentMakeupRequest");
            // Cleared before handling, so a reload triggered while handling does not replay the
            // same request.
            hasPendingMakeup = false;
            handleExtraMakeup(extra);
        } else if (hasPendingRandom) {
            Debug.info(TAG, "updateCategoryRv()...mPendingRandomMakeupRequest=true,randomMakeup");
            hasPendingRandom = false;
            randomMakeup();
        } else {
            refreshCategorySelection(categories);
        }
    }

    /**
     * The flag is stored first so onViewCreated can reapply it. The styling is skipped until the
     * view is attached.
     */
    public void setTransparentMode(boolean transparent) {
        isTransparent = transparent;
        if (categoryDelegate == null || !isAdded()) {
            return;
        }

        int mode = 0;
        int cleanMakeupBtnSelectorRes = BlinkHub.drawable.theme_makeup_clean_makeup_ibtn_sel;

        int materialCenterBtnBgRes = BlinkHub.drawable.theme_makeup_material_center_bg_shape;

        int materialCenterBtnSelectorRes = BlinkHub.drawable.theme_makeup_material_center_sel;

        int textColorRes = BlinkHub.color.beauty_theme_makeup_normal_text;

        if (transparent) {
            mode = 1;
            cleanMakeupBtnSelectorRes = BlinkHub.drawable.theme_makeup_transparent_clean_makeup_ibtn_sel;

            materialCenterBtnBgRes = BlinkHub.drawable.theme_makeup_transparent_material_center_bg_shape;

            materialCenterBtnSelectorRes = BlinkHub.drawable.theme_makeup_transparent_material_center_sel;

            textColorRes = BlinkHub.color.beauty_theme_makeup_transparent_text;
        }

        materialCenterText.setTextColor(getResources().getColor(textColorRes));
        categoryDelegate.setTransparentMode(transparent);
        concreteDelegate.setSelectMode(transparent);
        // Drawable level 0 is the normal separator, level 1 the transparent one.
        separateLineView.getBackground().setLevel(mode);
    }

    /**
     * Does nothing when the none makeup is already selected. With no selection at all, it asks for
     * confirmation first; otherwise it applies the clean directly.
     */
    public void cleanMakeup(boolean dispatch) {
        if (canCleanMakeup()) {
            return;
        }
        ThemeMakeupConcrete concrete = concreteDelegate.getSelectedConcrete();
        if (concrete == null) {
            showCleanMakeupDialog();
        } else {
            applyCleanMakeup(dispatch);
        }
    }

    /**
     * Marked shown and persisted before display, so each guide pops at most once.
     */
    public void showClickGuide() {
        // 检测应用是否已经展现完毕以及是否应该展现
        if (getActivity() == null || isClickGuideShown) {
            return;
        }
        isClickGuideShown = true;
        ThemeMakeupPrefs.setCleanMakeupGuideShown();

        clickGuideDialog = new AnchoredPopup.Builder(getActivity())
                .setLayoutRes(BlinkHub.layout.theme_makeup_clean_makeup_guide_popup)
                .setDirection(1)
                .build();
        clickGuideDialog.show(cleanMakeupLayout);
    }

    /**
     * A valid request made before categories load is parked in extra. showCategories then replays
     * it through handleExtraMakeup. Otherwise a random makeup is applied.
     */
    public void applyMakeupOrRandom(long categoryId, String concreteId) {
        if (isValidMakeup(categoryId, concreteId)) {
            if (isCategoryDataEmpty()) {
                // if category data isn't loaded yet, mark pending flag
                Debug.info(TAG, "makeupOrRandom()...has makeup request,but data did not loaded,mark mPendingMakeupRequest=true");
                this.extra.mCategoryId = categoryId;
                this.extra.mMakeupId = concreteId;
                this.hasPendingMakeup = true;
                return;
            }
            // select makeup by id, if fail, then check applied concrete version, and tip user to update application version
            if (!selectMakeupById(categoryId, concreteId)) {
                checkConcreteVersion(concreteId);
            }
        } else {
            randomMakeup();
        }
    }

    /**
     * Returns true while the guide is showing or was just shown. Returns false without an activity
     * or when it was already seen.
     */
    public boolean showRecentGuide() {
        if (getActivity() == null) {
            return false;
        }
        if ((recentGuideDialog != null) && recentGuideDialog.isShowing()) {
            return true;
        }
        if (isRecentGuideShown) {
            return false;
        }
        isRecentGuideShown = true;
        ThemeMakeupPrefs.setRecentMakeupGuideShown();

        recentGuideDialog = new AnchoredPopup.Builder(getActivity())
                .setLayoutRes(BlinkHub.layout.theme_makeup_recent_guide_popup)
                .setDirection(1)
                .build();
        recentGuideDialog.show(cleanMakeupLayout);
        return true;
    }

    /**
     * Before the view exists, the load is deferred and replayed in onActivityCreated.
     */
    public void loadCategory() {
        if (categoryDelegate == null) {
            Debug.info(TAG, "loadCategory()...mCategoryRVDelegate not init,mark mPendingLoadRequest=true");
            hasPendingLoad = true;
            return;
        }
        presenter.loadCategories();
    }

    /**
     * Deferred until categories exist; showCategories replays it when no makeup request is
     * pending.
     */
    public void randomMakeup() {
        if (isCategoryDataEmpty()) {
            Debug.info(TAG, "randomMakeup()...data did not loaded,mark mPendingRandomMakeupRequest=true");
            hasPendingRandom = true;
            return;
        }
        boolean attach = isSelfieAttach();
        ThemeMakeupConcrete selectedConcrete = concreteDelegate.getSelectedConcrete();
        presenter.loadWeights(attach, selectedConcrete, categoryDelegate.getCategories());
    }

    /**
     * mAttach 0 is the selfie attachment; showCleanMakeupToast treats 1 separately.
     */
    protected boolean isSelfieAttach() {
        return extra.mAttach == 0;
    }

    public boolean isCategoryDataEmpty() {
        return categoryDelegate == null || categoryDelegate.getCategories().isEmpty();
    }

    public void onRecentOpened() {
        if (recentAdapter!=null&&recentAdapter.isVisible()){
            ThemeMakeupTracker.logRecentEditor();
        }
    }

    /**
     * Runs after onViewCreated, so categoryDelegate exists when the deferred load is replayed.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (hasPendingLoad) {
            hasPendingLoad = false;
            Debug.info(TAG, "onActivityCreated()...mPendingLoadRequest=true,loadCategory");
            loadCategory();
        }
    }

    /**
     * Only a RESULT_OK reply to request code 1 with valid ids is used. The ids are written into
     * extra so that a deferred replay sees them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK &&
                requestCode == 1 && data != null) {
            ThemeMakeupExtra result = data.getParcelableExtra("ThemeMakeupExtra");
            if (result != null) {
                long categoryId = result.mCategoryId;
                String concreteId = result.mMakeupId;
                if (isValidMakeup(categoryId, concreteId)) {
                    extra.mCategoryId = categoryId;
                    extra.mMakeupId = concreteId;
                    // Also deferred while the presenter is loading, because the list about to
                    // arrive would replace the one searched now.
                    if (isCategoryDataEmpty() || presenter.isCategoryLoading()) {
                        // if loading category task is running, mark pending flag
                        Debug.info(TAG, "onActivityResult()...isLoadCategoryTaskRunning,mark mPendingMakeupRequest=true");
                        hasPendingMakeup = true;
                    } else {
                        handleExtraMakeup(result);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onLayoutChanged();
    }

    /**
     * Without arguments, an empty ThemeMakeupExtra is used, so extra is never null afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extra = getArguments().getParcelable("ThemeMakeupExtra");
        }
        if (extra == null) {
            extra = new ThemeMakeupExtra();
        }

        isSelfieMode = isSelfieAttach();
        isClickGuideShown = ThemeMakeupPrefs.isCleanMakeupGuideShown();
        // no recent data, don't show recent guide popup
        isRecentGuideShown = (!ThemeMakeupPrefs.hasRecentMakeup()) ||
                isSelfieMode || ThemeMakeupPrefs.isRecentMakeupGuideShown();
        presenter = new ThemeMakeupPresenter(this, isSelfieMode);

        // Ids passed in the arguments are applied once categories arrive in showCategories.
        if (isValidMakeup(extra.mCategoryId, extra.mMakeupId)) {
            hasPendingMakeup = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each view lifetime registers
        // exactly once. EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(eventSubscriber);

        return inflater.inflate(BlinkHub.layout.theme_makeup_fragment, container, false);
    }


    @Override
    public void onDestroyView() {
        // Drag state is cleared while the view still exists, before super tears it down.
        this.concreteDelegate.clearDragView();
        super.onDestroyView();
        hideLoading();
        dismissFavoriteTip();
        dismissCleanMakeupDialog();
        dismissGuidePopups();
        // unregister event bus
        EventBus.getDefault().unregister(eventSubscriber);
        // Unregistering comes first, so this ThemeEvent reaches other subscribers but not this
        // fragment's own handler. That handler would otherwise call loadCategory on a view being
        // torn down.
        EventBus.getDefault().post(new ThemeEvent());
        // remove all croutons
        CroutonHelper.clearAll(getActivity());
        if (cleanMakeupToast != null) {
            cleanMakeupToast.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNewIcon();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The category controller must exist before the concrete controller, which receives it
        // through setCategoryController.
        MagicIndicator categoryIndicator = view.findViewById(BlinkHub.id.theme_makeup_category_indicator);
        categoryDelegate = new CategoryTabController(categoryIndicator);
        categoryDelegate.setOnCategoryClickListener(categoryListener);
        categoryDelegate.setOnCategoryListChangeListener(categoryDataListener);

        concreteRecyclerView = view.findViewById(BlinkHub.id.theme_makeup_concrete_rv);
        concreteDelegate = new ThemeMakeupListController(this, concreteRecyclerView, isSelfieMode);
        concreteDelegate.setFavoriteCancelView(view.findViewById(BlinkHub.id.favorite_cancel_ll));
        concreteDelegate.setSelectListener(categoryDelegate);
        concreteDelegate.setContainer(attachContainer);
        concreteDelegate.setItemClickListener(concreteClickListener);
        concreteDelegate.setItemLongClickListener(concreteLongClickListener);

        recentRecyclerView = view.findViewById(BlinkHub.id.theme_recent_makeup_concrete_rv);
        recentAdapter = new RecentMakeupView(recentRecyclerView);
        recentAdapter.setOnItemClickListener(recentClickListener);

        cleanMakeupLayout = view.findViewById(BlinkHub.id.theme_makeup_clean_makeup_iv);
        cleanMakeupLayout.setOnClickListener(clickListener);

        materialCenterButton = view.findViewById(BlinkHub.id.theme_makeup_material_center_iv);
        materialCenterButton.setOnClickListener(clickListener);

        materialCenterText = view.findViewById(BlinkHub.id.theme_makeup_material_center_tv);
        separateLineView = view.findViewById(BlinkHub.id.theme_makeup_separate_line_view);

        // Reapplies a transparent mode that was set before the view existed.
        if (isTransparent) {
            setTransparentMode(true);
        }

        // Reapplies a height that was set before the view existed.
        setConcreteRvHeight(concreteRvHeight);

        // Selfie mode uses its own toggle, material center button and new-icon view. The other
        // mode shows the material center row instead.
        if (isSelfieAttach()) {
            view.findViewById(BlinkHub.id.theme_makeup_part_toggle_cl).setVisibility(View.VISIBLE);
            view.findViewById(BlinkHub.id.theme_makeup_part_toggle_btn).setOnClickListener(clickListener);
            view.findViewById(BlinkHub.id.selfie_theme_makeup_material_center_btn).setOnClickListener(clickListener);
            materialCenterNewIcon = view.findViewById(BlinkHub.id.selfie_theme_makeup_material_center_new_iv);
        } else {
             materialCenterNewIcon = view.findViewById(BlinkHub.id.theme_makeup_material_center_new_iv);
            view.findViewById(BlinkHub.id.theme_makeup_category_ll);
            int categoryBgColorRes = BlinkHub.color.white60;
            view.findViewById(BlinkHub.id.theme_makeup_material_center_ll).setVisibility(View.VISIBLE);
            int separateLineColorRes = BlinkHub.color.color_f7f7f7;
        }

        onLayoutChanged();
    }

    /**
     * All handlers run on the main thread, so they can touch views directly.
     */
    public class EventSubscriber {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ConcreteUpdateEvent event) {
            if (recentAdapter != null) {
                recentAdapter.refreshProgress(event.getConcrete());
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThemeConcreteEvent event) {
            if (concreteDelegate != null) {
                concreteDelegate.updateDownloadProgress(event.getThemeMakeupConcrete());
            }
            // Cached weights are dropped once a concrete finishes downloading.
            if (DownloadStateHelper.getDownloadState(event.getThemeMakeupConcrete()) == DownloadState.FINISH){
            presenter.clearWeights();}
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ThemeEvent event) {
            // Reloads only when categories were already loaded. The first load still comes through
            // loadCategory.
            if (!isCategoryDataEmpty()) {
                loadCategory();
                presenter.clearWeights();
            }
            if (event.isEnabled()) {
                refreshNewIcon();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSpecialDataUpdate(ThemeCateTypeEvent event) {
            // Only influencer updates trigger a reload, and only after a first load.
            if (event.getType() == ThemeMakeupCategory.Type.INFLUENCER && !isCategoryDataEmpty()) {
                loadCategory();
            }
        }
    }
}
