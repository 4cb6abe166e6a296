/*
 * Runs a dialog panel that applies theme makeup presets. It hosts a ThemeMakeupFragment child list
 * and receives that list's load, selection and download events through themeCallback. It turns
 * each chosen preset into editor operations sent to the MakeupView listener. Selection state lives
 * in the MakeupSeniorState singleton, which the callbacks, the alpha seek bar and the public
 * refresh methods all read and write. Applying a preset follows a fixed order: reset state and
 * push clear processors, push a HalfFaceMakeup option, push one item per part, then finish with
 * redo, undo or a selection. The child fragment is created in onViewCreated, so most members that
 * use it check it for null first.
 */
package com.lanredor.makeupsenior;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;
import com.lanredor.makeupcore.modular.extra.ThemeMakeupExtra;
import com.lanredor.makeupcore.modular.router.MaterialCenterModuleRouter;
import com.lanredor.makeupcore.analytics.events.MakeupEvents;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.material.PercentConverter;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.thememakeup.ThemeMakeupFragment;
import com.lanredor.makeupeditor.material.thememakeup.ThemeMakeupTracker;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupCallback;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupeditor.material.thememakeup.MakeupStatistics.PresetTabStats;
import com.lanredor.makeupeditor.material.thememakeup.MakeupStatistics.PresetUseStats;
import com.lanredor.makeupsenior.makeup.ClearMakeupProcessor;
import com.lanredor.makeupsenior.makeup.HalfFaceMakeup;
import com.lanredor.makeupsenior.makeup.PartMakeupProcessor;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.processing.HairMaskPaths;
import com.lanredor.makeupsenior.vipconfig.VipHelper;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SeniorMakeupFragment extends BaseDialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final String TAG = "k";
    /**
     * Latest category list from onCategoriesLoaded, kept even while the panel is hidden so
     * reportCategories can still use it; null until the first load.
     */
    private List<ThemeMakeupCategory> categories;
    /**
     * Set only in onAttach when the host is a BeautyMakeupActivity, otherwise null; every editor
     * operation goes through it.
     */
    private MakeupView listener;
    /**
     * Handed to the child fragment in initThemeFragment, so setContainer must be called before
     * onViewCreated for the child to receive it.
     */
    private ViewGroup container;
    /**
     * Read by applyConfigs: while false, a preset with a part at native position 12 ends with undo
     * instead of setSelectedId(0).
     */
    private boolean refreshOnShow = false;
    /**
     * The view fields stay null until onViewCreated, so the setters below must tolerate calls made
     * before the view exists.
     */
    private SeekBar alphaBar;
    private String alphaFormat;
    private Button adjustButton;
    private Button faceButton;
    /**
     * Remember visibility requested before the view exists, so onViewCreated can apply it to the
     * buttons once they are inflated.
     */
    private boolean adjustButtonShown;
    private boolean faceButtonShown;
    /**
     * Receives the child fragment's events; it is registered in initThemeFragment and calls back
     * into this fragment's helpers and the listener.
     */
    private ThemeMakeupCallback themeCallback = new ThemeMakeupCallback() {
        // Last category for which a tab switch was tracked, so reselecting the same tab does not
        // log a second switch.
        private ThemeMakeupCategory currentCategory;

        @Override
        public void onLoadStart() {
            if (listener != null) {
                listener.stopCamera();
            }
        }

        @Override
        public void onLoadFinished() {
            // Opens the material center from the child fragment with request code 1, using the
            // same manage extra that onRefresh builds.
            MaterialCenterExtra centerExtra = new MaterialCenterExtra();
            centerExtra.mFrom = 0;
            centerExtra.mOnlySupportReal = false;
            centerExtra.mMaterialManageExtra = buildManageExtra();
            MaterialCenterModuleRouter.startCenterActivityForResult(
                    themeMakeupFragment,
                    centerExtra, 1);
            ActivityTransitions.enterSlideUp(getActivity());
            MakeupEvents.logGoodiesEnter("\u9ad8\u7ea7\u7f8e\u5986");

        }

        @Override
        public void onRefresh() {
            // Opens the material manager with request code 1, the same code onLoadFinished uses.
            MakeupEvents.logMakeupManage("\u9ad8\u7ea7\u7f8e\u5986");
            MaterialCenterModuleRouter.startManagerActivityForResult(themeMakeupFragment, buildManageExtra(), 1);
            ActivityTransitions.enterSlideUp(getActivity());
        }

        @Override
        public void onError() {
        }

        @Override
        public void onCategoriesLoaded(List<ThemeMakeupCategory> list) {
            // Stored before the hidden check, so the list is available for impressions once the
            // panel is shown.
            categories = list;
            if (isHidden()) {
                return;
            }
            reportCategories();
        }

        @Override
        public void onCategorySelected(ThemeMakeupCategory themeMakeupCategory) {
            // The category is stored only when no real preset is active, when the active preset
            // belongs to it, or when its id is -1004; otherwise state keeps the category of the
            // active preset.
            ThemeMakeupConcrete themeMakeupConcrete = MakeupSeniorState.getInstance().getThemeMakeup();
            if (ThemeMakeupManager.isNoneMakeup(themeMakeupConcrete) || themeMakeupCategory.getConcreteList().contains(themeMakeupConcrete) || (themeMakeupCategory.getCategoryId() == -1004L)) {
                MakeupSeniorState.getInstance().setCategory(themeMakeupCategory);
            }
            // The bar shows the stored strength of the active preset, or is hidden for the none
            // preset. Example: a preset with no stored index gives -1 from getIndex, and
            // setAlphaProgress(-1) hides the bar.
            int index = !ThemeMakeupManager.isNoneMakeup(themeMakeupConcrete) && themeMakeupConcrete != null
                    ? MakeupSeniorState.getInstance().getIndex(themeMakeupConcrete.getMakeupId())
                    : -1;
            setAlphaProgress(index);
            if (currentCategory != themeMakeupCategory) {
                currentCategory = themeMakeupCategory;
                PresetTabStats.trackTabSwitch(
                        themeMakeupCategory.getCategoryId(),
                        "\u9ad8\u7ea7\u7f8e\u5986");

            }
        }

        @Override
        public void onConcreteSelected(ThemeMakeupCategory category,
                                       ThemeMakeupConcrete makeupConcrete) {
            // Order matters: the recent highlight is cleared in the child before state drops the
            // recent makeup, and the preset is recorded as both theme makeup and aux.
            VipHelper.get().selectThemeMakeupConcrete(makeupConcrete);
            RecentMakeupConcrete recentMakeupConcrete = MakeupSeniorState.getInstance().getLastRecentMakeup();
            if (themeMakeupFragment != null && recentMakeupConcrete != null) {
                themeMakeupFragment.refreshRecentConcrete(null);
            }
            MakeupSeniorState.getInstance().setCategory(category);
            MakeupSeniorState.getInstance().setThemeMakeup(makeupConcrete);
            MakeupSeniorState.getInstance().setThemeMakeupAux(makeupConcrete);
            ThemeMakeupTracker.logMakeupImpression(makeupConcrete);
            MakeupSeniorState.getInstance().setLastRecentMakeup(null);
            MakeupSeniorState.getInstance().setRecentMakeup(null);
            // The none preset clears every part, writes half-face flag 0 and selects id 0. Without
            // a listener it returns early and also skips showConcreteAd.
            if (ThemeMakeupManager.isNoneMakeup(makeupConcrete)) {
                if (listener == null) {
                    return;
                }
                setAlphaProgress(-1);
                initPartProcessors();
                HalfFaceMakeup halfFaceMakeup = new HalfFaceMakeup();
                // half-face flag
                MakeupSeniorState.getInstance().setOverrideValue(-5, 0);
                listener.applyEditorOption(halfFaceMakeup);
                listener.setSelectedId(0);
            } else {
                PresetUseStats.trackUse(makeupConcrete.getMakeupId(),
                        makeupConcrete.getCategoryType().getStatisticsValue(), "\u9ad8\u7ea7\u7f8e\u5986");
                MakeupSeniorState.getInstance().incrementUsage(0);
                List<ThemeMakeupConcreteConfig> configList = makeupConcrete.getThemeMakeupConcreteConfigList();
                // A preset without part configs hides the bar and returns before any part is
                // cleared or the ad step runs.
                if (configList == null
                        || configList.size() == 0
                        || listener == null) {
                    setAlphaProgress(-1);
                    return;
                }
                listener.showMessage(true, makeupConcrete.getName(), true);
                // Example: the first time a preset with makeup alpha 60 is chosen, getIndex gives
                // -1, so 60 is stored, the bar moves to 60 and every part's strength is clamped
                // against 60.
                int index = MakeupSeniorState.getInstance().getIndex(makeupConcrete.getMakeupId());
                if (index == -1) {
                    // no stored alpha yet, fall back to the concrete's default
                    index = makeupConcrete.getMakeupAlpha();
                    MakeupSeniorState.getInstance().putIndex(makeupConcrete.getMakeupId(), index);
                }
                setAlphaProgress(index);
                // initPartProcessors calls reset on the state, so the half-face override has to be
                // written after it or the reset would clear it.
                initPartProcessors();
                HalfFaceMakeup halfFaceMakeup = new HalfFaceMakeup();
                MakeupSeniorState.getInstance().setOverrideValue(-5, makeupConcrete.getIsHalfFace() ? 1 : 0);
                listener.applyEditorOption(halfFaceMakeup);
                applyConfigs(configList, index);
            }
            // Runs for both branches that get this far; it ends the apply with redo, or with
            // applyConcrete when the preset has an ad picture.
            showConcreteAd(makeupConcrete);
        }

        @Override
        public void onRecentConcreteSelected(ThemeMakeupCategory category,
                                             RecentMakeupConcrete recentMakeupConcrete, int position) {
            // Usage is counted under -8 even when the recent entry has no configs or there is no
            // listener, in which case nothing else happens.
            MakeupSeniorState.getInstance().incrementUsage(-8);
            List<ThemeMakeupConcreteConfig> configList = recentMakeupConcrete.getConfigList();
            if (!ListUtil.isEmpty(configList) && listener != null) {
                // The list position is reported one-based, so position 0 is reported as 1.
                MakeupAnalytics.reportCollectPlace(position + 1);
                MakeupAnalytics.reportRecentMakeup(recentMakeupConcrete);
                ThemeMakeupConcrete themeMakeupConcrete = MakeupSeniorState.getInstance().getThemeMakeup();
                if (themeMakeupFragment != null && themeMakeupConcrete != null) {
                    themeMakeupFragment.notifyConcreteSelected(null);
                }
                // A recent entry has no stored strength, so the bar is hidden, and the parts are
                // applied with a fixed index of 70.
                setAlphaProgress(-1);
                MakeupSeniorState.getInstance().setLastRecentMakeup(recentMakeupConcrete);
                MakeupSeniorState.getInstance().setRecentMakeup(recentMakeupConcrete);
                MakeupSeniorState.getInstance().setCategory(category);
                // Clearing the theme makeup here means refreshCurrentMakeup and
                // onStopTrackingTouch no longer treat any preset as active.
                MakeupSeniorState.getInstance().setThemeMakeup(null);
                MakeupSeniorState.getInstance().setThemeMakeupAux(null);
                listener.showMessage(true, recentMakeupConcrete.getName(), true);
                initPartProcessors();
                HalfFaceMakeup halfFaceMakeup = new HalfFaceMakeup();
                MakeupSeniorState.getInstance().setOverrideValue(-5, recentMakeupConcrete.getIsHalfFace() ? 1 : 0);
                listener.applyEditorOption(halfFaceMakeup);
                applyConfigs(configList, 70);
                listener.redo();
            }
        }

        // Writes each config's material into state and pushes an editor item for each part that
        // has a processor. A config whose material is null is skipped entirely.
        private void applyConfigs(List<ThemeMakeupConcreteConfig> configList, int index) {
            boolean midSpecial = false;
            for (ThemeMakeupConcreteConfig faceMakeupConcreteConfig : configList) {
                ThemeMakeupMaterial faceMakeupMaterial = faceMakeupConcreteConfig.getThemeMakeupMaterial();
                if (faceMakeupMaterial == null) {
                    continue;
                }
                int nativePosition = faceMakeupMaterial.getNativePosition();
                // these positions are only stored as values, without a part processor
                if (nativePosition == 401
                        || nativePosition == 1001
                        || nativePosition == 1101) {
                    MakeupSeniorState.getInstance().setValue(nativePosition, faceMakeupMaterial.getMaterialId());
                    continue;
                }
                // The part strength combines the slider index with the config's filter through
                // PercentConverter.clampPercent; a null config reads as filter 0.
                int alpha = readFilter(faceMakeupConcreteConfig);
                alpha = PercentConverter.clampPercent(index, alpha);
                // Position 601 gets its override and strength recorded in state but no editor
                // item.
                if (nativePosition == 601) {
                    MakeupSeniorState.getInstance().setOverrideValue(nativePosition, faceMakeupMaterial.getMaterialId());
                    MakeupSeniorState.getInstance().setIntValue(faceMakeupMaterial.getMaterialId(), alpha);
                } else {
                    // Position 2 also stores the config's mouth type under 201, and position 4
                    // stores its remove-eyebrow flag as 1 or 0 under 402.
                    if (nativePosition == 2) {
                        MakeupSeniorState.getInstance().setValue(201, faceMakeupConcreteConfig.getMouthType());
                    }
                    if (nativePosition == 4) {
                        MakeupSeniorState.getInstance().setValue(402, faceMakeupConcreteConfig.getRemoveEyebrow() ? 1 : 0);
                    }
                    // Position 12 records its strength with setIntPosition rather than setIntValue
                    // and marks the list for the undo check below.
                    if (nativePosition == 12) {
                        MakeupSeniorState.getInstance().setIntPosition(faceMakeupMaterial.getMaterialId(), alpha);
                        midSpecial = true;
                    } else {
                        MakeupSeniorState.getInstance().setIntValue(faceMakeupMaterial.getMaterialId(), alpha);
                    }
                    MakeupSeniorState.getInstance().setOverrideValue(nativePosition, faceMakeupMaterial.getMaterialId());
                    PartMakeupProcessor partMakeupProcessor = PartMakeupProcessor.getPartMakeup(nativePosition);
                    // When no processor or scheme item exists, the part stays recorded in state
                    // but nothing is sent to the editor.
                    if (partMakeupProcessor == null) {
                        continue;
                    }
                    MakeupItem item = partMakeupProcessor.getSchemeProcessor();
                    if (item == null) {
                        continue;
                    }
                    // Each item is pushed hidden, enabled according to the material's need-show
                    // flag.
                    item.setEnabled(faceMakeupMaterial.getNeedShow());
                    item.setVisible(false);
                    item.setMaterial(faceMakeupMaterial);
                    listener.applyEditorOption(item);
                }
            }
            // position 12 needs the mask file; without it (or when no refresh is pending) undo instead
            if (midSpecial && (!refreshOnShow || !FileUtils.existsOnSdCard(HairMaskPaths.getMaskFilePath()))) {
                listener.undo();
                return;
            }
            // Also reached when no config used position 12.
            listener.setSelectedId(0);
        }

        @Override
        public void onDataChanged() {
            if (listener != null) {
                // Counterpart of onLoadStart: the camera resumes once data has changed.
                listener.startCamera();
            }
        }

        @Override
        public void onConcreteDownloaded(ThemeMakeupConcrete concreteRecent) {
            // Only logs the download start; no state or editor change follows.
            MaterialCenterModuleRouter.logConcreteStartDownloadFromBeauty();
        }

        // Shared by the center and manager launches; it passes the current face makeup list from
        // state.
        private MaterialManageExtra buildManageExtra() {
            MaterialManageExtra extra = new MaterialManageExtra();
            extra.mFromThemeMakeup = true;
            extra.mFaceMakeupList = MakeupSeniorState.getInstance().getFaceMakeups();
            extra.mOnlySupportReal = false;
            return extra;
        }
    };
    /**
     * Found or created in initThemeFragment; stays null until onViewCreated has run.
     */
    private ThemeMakeupFragment themeMakeupFragment;

    /**
     * Null-tolerant read of a config's filter, returning 0 for a missing config.
     */
    private int readFilter(ThemeMakeupConcreteConfig config) {
        if (config == null) {
            return 0;
        }
        return config.getFilter();
    }

    public static SeniorMakeupFragment newInstance() {
        return new SeniorMakeupFragment();
    }

    /**
     * An empty or missing ad picture, including a null concrete, replays the edit with redo;
     * otherwise the listener applies the concrete itself.
     */
    private void showConcreteAd(ThemeMakeupConcrete concrete) {
        if (concrete == null || TextUtils.isEmpty(concrete.getAdPic())) {
            listener.redo();
        } else {
            listener.applyConcrete(concrete);
        }
    }

    /**
     * Builds the per-part strengths for a new slider value and first stores that value as the
     * active preset's index, so later getIndex calls return it. It returns an empty map when no
     * preset is active.
     */
    private HashMap<PartPosition, Integer> buildPartAlphaMap(int index) {
        HashMap<PartPosition, Integer> positionMap = new HashMap<>(8);
        ThemeMakeupConcrete concreteRecent = MakeupSeniorState.getInstance().getThemeMakeup();
        if (concreteRecent != null) {
            MakeupSeniorState.getInstance().putIndex(concreteRecent.getMakeupId(), index);
            List<ThemeMakeupConcreteConfig> configList = null;
            // A failure while reading the config list is printed and treated as an empty list.
            try {
                configList = concreteRecent.getThemeMakeupConcreteConfigList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!ListUtil.isEmpty(configList)) {
                for (ThemeMakeupConcreteConfig configRecent : configList) {
                    ThemeMakeupMaterial materialRecent = configRecent.getThemeMakeupMaterial();
                    if (materialRecent == null) {
                        continue;
                    }
                    PartPosition position = PartPosition.getByNativeValue(materialRecent.getNativePosition());
                    final PartPosition partTemp = position;
                    // Unknown positions and the eyebrow color, eyeliner color, eyelash color and
                    // blusher parts get no entry, so the slider leaves them as they are.
                    if (partTemp == PartPosition.UNKNOWN || partTemp == PartPosition.EYE_BROW_COLOR
                            || partTemp == PartPosition.EYE_LINER_COLOR || partTemp == PartPosition.EYE_LASH_COLOR
                            || position == PartPosition.BLUSHER) {
                        continue;
                    }
                    // Example: with slider value 40, each remaining part maps to clampPercent(40,
                    // filter) from its own config.
                    int filter = PercentConverter.clampPercent(index, readFilter(configRecent));
                    positionMap.put(partTemp, filter);
                }
            }
        }
        return positionMap;
    }

    private void initThemeFragment() {
        // Reuses a child already held by the container id, so a recreated panel does not add a
        // second list.
        themeMakeupFragment = (ThemeMakeupFragment) getChildFragmentManager().findFragmentById(
                BlinkHub.id.beauty_makeup_theme_makeup_frag_fl);
        if (themeMakeupFragment == null) {
            ThemeMakeupExtra themeMakeupExtra = new ThemeMakeupExtra();
            themeMakeupExtra.mFrom = 1;
            themeMakeupExtra.mAttach = 1;
            themeMakeupFragment = ThemeMakeupFragment.newInstance(themeMakeupExtra);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(BlinkHub.id.beauty_makeup_theme_makeup_frag_fl, themeMakeupFragment);
            // commitAllowingStateLoss lets the add go through even when called after state has
            // been saved.
            transaction.commitAllowingStateLoss();
        }
        // Both the reused and the new child get this fragment's callback and container before
        // categories are requested.
        themeMakeupFragment.setMaterialListener(themeCallback);
        themeMakeupFragment.setAttachContainer(container);
        themeMakeupFragment.loadCategory();
    }

    /**
     * Resets part state, then pushes one hidden ClearMakeupProcessor for each strength value 1 to
     * 14 and 17. It dereferences listener, so callers check it first.
     */
    private void initPartProcessors() {
        // clear every part before a new makeup is applied
        MakeupSeniorState.getInstance().reset();
        ClearMakeupProcessor clearPart1 = new ClearMakeupProcessor();
        clearPart1.setVisible(false);
        clearPart1.setStrength(1);
        listener.applyEditorOption(clearPart1);
        ClearMakeupProcessor clearPart2 = new ClearMakeupProcessor();
        clearPart2.setVisible(false);
        clearPart2.setStrength(2);
        listener.applyEditorOption(clearPart2);
        ClearMakeupProcessor clearPart3 = new ClearMakeupProcessor();
        clearPart3.setVisible(false);
        clearPart3.setStrength(3);
        listener.applyEditorOption(clearPart3);
        ClearMakeupProcessor clearPart6 = new ClearMakeupProcessor();
        clearPart6.setVisible(false);
        clearPart6.setStrength(6);
        listener.applyEditorOption(clearPart6);
        ClearMakeupProcessor clearPart5 = new ClearMakeupProcessor();
        clearPart5.setVisible(false);
        clearPart5.setStrength(5);
        listener.applyEditorOption(clearPart5);
        ClearMakeupProcessor clearPart4 = new ClearMakeupProcessor();
        clearPart4.setVisible(false);
        clearPart4.setStrength(4);
        listener.applyEditorOption(clearPart4);
        ClearMakeupProcessor clearPart10 = new ClearMakeupProcessor();
        clearPart10.setVisible(false);
        clearPart10.setStrength(10);
        listener.applyEditorOption(clearPart10);
        ClearMakeupProcessor clearPart11 = new ClearMakeupProcessor();
        clearPart11.setVisible(false);
        clearPart11.setStrength(11);
        listener.applyEditorOption(clearPart11);
        ClearMakeupProcessor clearPart8 = new ClearMakeupProcessor();
        clearPart8.setVisible(false);
        clearPart8.setStrength(8);
        listener.applyEditorOption(clearPart8);
        ClearMakeupProcessor clearPart9 = new ClearMakeupProcessor();
        clearPart9.setVisible(false);
        clearPart9.setStrength(9);
        listener.applyEditorOption(clearPart9);
        ClearMakeupProcessor clearPart7 = new ClearMakeupProcessor();
        clearPart7.setVisible(false);
        clearPart7.setStrength(7);
        listener.applyEditorOption(clearPart7);
        ClearMakeupProcessor clearPart13 = new ClearMakeupProcessor();
        clearPart13.setVisible(false);
        clearPart13.setStrength(13);
        listener.applyEditorOption(clearPart13);
        ClearMakeupProcessor clearPart14 = new ClearMakeupProcessor();
        clearPart14.setVisible(false);
        clearPart14.setStrength(14);
        listener.applyEditorOption(clearPart14);
        ClearMakeupProcessor clearPart12 = new ClearMakeupProcessor();
        clearPart12.setVisible(false);
        clearPart12.setStrength(12);
        listener.applyEditorOption(clearPart12);
        ClearMakeupProcessor clearPart17 = new ClearMakeupProcessor();
        clearPart17.setVisible(false);
        clearPart17.setStrength(17);
        listener.applyEditorOption(clearPart17);
    }

    /**
     * Any negative value hides the bar with GONE; zero or more shows it and sets the progress.
     * Before the view exists the call does nothing.
     */
    public void setAlphaProgress(int progress) {
        if (alphaBar == null) {
            return;
        }
        if (progress >= 0) {
            if (alphaBar.getVisibility() != View.VISIBLE) {
                alphaBar.setVisibility(View.VISIBLE);
            }
            alphaBar.setProgress(progress);
        } else {
            alphaBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards to the child's selectConcrete and does nothing before the child exists.
     */
    public void setMaterialProgress(long id, String showText) {
        if (themeMakeupFragment != null) {
            themeMakeupFragment.selectConcrete(id, showText);
        }
    }

    /**
     * Only stored here; it reaches the child when initThemeFragment runs.
     */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * The flag is kept even without a view so onViewCreated can apply it; INVISIBLE keeps the
     * button's layout space.
     */
    public void setAdjustButtonVisible(boolean visible) {
        this.adjustButtonShown = visible;
        if (adjustButton == null) {
            return;
        }
        adjustButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * One-way: no member here hides the face button again.
     */
    public void showFaceButton() {
        this.faceButtonShown = true;
        if (faceButton == null) {
            return;
        }
        faceButton.setVisibility(View.VISIBLE);
    }

    /**
     * Drops a stored preset that is not fully downloaded or not stored, and a last recent entry
     * that is not fully downloaded, then replays the result. Example: a preset whose download
     * state is not FINISH is cleared, showConcreteAd(null) calls redo, and the bar is hidden.
     */
    public void refreshCurrentMakeup(boolean updateCategory) {
        final ThemeMakeupCategory category = MakeupSeniorState.getInstance().getCategory();
        ThemeMakeupConcrete concreteRecent = MakeupSeniorState.getInstance().getThemeMakeup();
        final RecentMakeupConcrete recentConcreteRecent = MakeupSeniorState.getInstance().getLastRecentMakeup();
        if (concreteRecent != null && !ThemeMakeupManager.isNoneMakeup(concreteRecent)) {
            if (DownloadStateHelper.getDownloadState(concreteRecent) != DownloadState.FINISH || !ThemeMakeupManager.isStored(concreteRecent)) {
                MakeupSeniorState.getInstance().setThemeMakeup(null);
                concreteRecent = null;
            }
        }
        // Runs before the recent check and whether or not the child exists, so the editor is
        // replayed even before the view is created.
        showConcreteAd(concreteRecent);
        RecentMakeupConcrete finalRecentConcrete = recentConcreteRecent;
        if (finalRecentConcrete != null) {
            if (DownloadStateHelper.getDownloadState(finalRecentConcrete) != DownloadState.FINISH) {
                MakeupSeniorState.getInstance().setLastRecentMakeup(null);
                finalRecentConcrete = null;
            }
        }
        if (themeMakeupFragment != null) {
            ThemeMakeupConcrete finalConcrete = concreteRecent;
            RecentMakeupConcrete finalRecentConcrete1 = finalRecentConcrete;
            themeMakeupFragment.notifyConcreteSelected(finalConcrete);
            themeMakeupFragment.refreshRecentConcrete(finalRecentConcrete1);
            // When asked, the child also moves to the stored category and preset; the bar is
            // synced only while the child exists.
            if (updateCategory) {
                themeMakeupFragment.selectCategoryAndConcrete(category, finalConcrete);
            }
            setAlphaProgress(concreteRecent != null && !ThemeMakeupManager.isNoneMakeup(concreteRecent)
                    ? MakeupSeniorState.getInstance().getIndex(concreteRecent.getMakeupId())
                    : -1);
        }
    }

    /**
     * Changes state only: no editor option is sent and the child and bar are not refreshed.
     */
    public void resetCurrentMakeup() {
        ThemeMakeupManager manager = ThemeMakeupManager.getInstance();
        MakeupSeniorState.getInstance().setThemeMakeup(manager.getNoneConcrete());
        MakeupSeniorState.getInstance().setLastRecentMakeup(null);
    }

    /**
     * While the panel is visible and a listener exists, the change is followed at once by
     * selecting id 0.
     */
    public void setRefreshOnShow(boolean refreshOnShow) {
        this.refreshOnShow = refreshOnShow;
        if (isVisible()) {
            if (listener != null) {
                listener.setSelectedId(0);
            }
        }
    }

    /**
     * Shows the click guide only when the recent guide was not shown; it needs the child fragment
     * to exist already.
     */
    public void ensureThemeLoaded() {
        if (!themeMakeupFragment.showRecentGuide()) {
            themeMakeupFragment.showClickGuide();
        }
    }

    public void refreshThemeFragment() {
        if (themeMakeupFragment != null) {
            themeMakeupFragment.onRecentOpened();
        }
    }

    /**
     * Sends one id per loaded category, in list order, and nothing before the first load.
     */
    public void reportCategories() {
        if (categories != null) {
            List<Long> categoryIds = new ArrayList<>();
            for (ThemeMakeupCategory category : categories) {
                categoryIds.add(category.getCategoryId());
            }
            PresetTabStats.trackTabImpression(
                    categoryIds, "\u9ad8\u7ea7\u7f8e\u5986");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Any host that is not a BeautyMakeupActivity leaves listener unset, and every
            // listener use here checks for that.
            if (context instanceof BeautyMakeupActivity) {
                listener = (BeautyMakeupActivity) context;
            }
        } catch (Exception e) {
            Debug.error(e);
            listener = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks within 500 ms of the previous one are dropped.
        if (isRapidRepeat(500)) {
            return;
        }
        int id = view.getId();
        // The adjust button asks the listener to hide loading, and the face button asks it to hide
        // the beauty panel.
        if (id == BlinkHub.id.v3_beauty_adjust_btn) {
            if (listener != null) {
                listener.hideLoading();
            }
        } else if (id == BlinkHub.id.v3_beauty_face_btn) {

            if (listener != null) {
                listener.hideBeautyPanel();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds it to the container.
        return inflater.inflate(BlinkHub.layout.v3_beauty_makeup_theme_fragment, container, false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags show the strength message; setAlphaProgress updates stay silent.
        if (fromUser) {
            if (listener != null) {
                String text = String.format(alphaFormat, progress);
                listener.showMessage(false, text, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The child is refreshed on resume only while this panel is shown.
        if (!isHidden()) {
            refreshThemeFragment();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Applies the new strength only when the drag ends, so a single editor update follows each
     * drag rather than one per step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.showMessage(false, "", false);
            HashMap<PartPosition, Integer> partAlphaMap = buildPartAlphaMap(seekBar.getProgress());
            listener.updatePartProgress(partAlphaMap);
            MakeupAnalytics.reportThemeMakeupAdjust();
            // After a manual adjustment the last recent entry is cleared, so a later refresh does
            // not highlight it again.
            MakeupSeniorState.getInstance().setLastRecentMakeup(null);
        }
    }

    /**
     * Binds the bar and buttons and applies any pending button visibility before
     * initThemeFragment, since the child's callbacks move the bar.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        alphaBar = view.findViewById(BlinkHub.id.v3_beauty_alpha_bar);
        alphaFormat = getResources().getString(BlinkHub.string.beauty_makeup_alpha);
        alphaBar.setOnSeekBarChangeListener(this);
        faceButton = view.findViewById(BlinkHub.id.v3_beauty_face_btn);
        faceButton.setOnClickListener(this);
        if (faceButtonShown) {
            faceButton.setVisibility(View.VISIBLE);
        }
        adjustButton = view.findViewById(BlinkHub.id.v3_beauty_adjust_btn);
        adjustButton.setOnClickListener(this);
        if (adjustButtonShown) {
            adjustButton.setVisibility(View.VISIBLE);
        } else {
            adjustButton.setVisibility(View.INVISIBLE);
        }
        initThemeFragment();
    }
}
