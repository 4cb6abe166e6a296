/*
 * Dialog fragment that shows a tab row of makeup parts and, below it, either the theme-material
 * palette of the selected part or the custom-concrete list. It turns user taps into a selection, a
 * download or an app-update prompt. Part data arrives asynchronously through the presenter's
 * onPartsLoaded callback, and isDataEmpty stays true until then. Until then, a deep-link request,
 * a default-material request and a load call are parked in pending flags and replayed once the
 * view or the data exists. The chosen material or concrete is stored on the SelfiePart enum
 * constants, so restorePartSelection can reapply it after a reload. EventBus download events
 * refresh cells and select an item whose download was started from this panel.
 */
package com.lanredor.makeupselfie.camera.material;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.location.LocationCache;
import com.lanredor.makeupcore.modular.extra.ThemeMakeupExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.download.MaterialDownloadEvent;
import com.lanredor.makeupeditor.material.thememakeup.model.EmptyPlaceholder;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;
import com.lanredor.makeupselfie.camera.customconcrete.CustomConcreteListView;
import com.lanredor.makeupselfie.camera.customconcrete.CustomConcreteRepository;
import com.lanredor.makeupselfie.camera.customconcrete.download.ConcreteEvent;
import com.lanredor.makeupselfie.camera.helper.CameraEvents;
import com.lanredor.makeupselfie.camera.helper.MakeupSelection;
import com.lanredor.makeupselfie.camera.helper.SelfieMaterialStats;
import com.lanredor.makeupselfie.camera.material.model.MaterialFinderResult;
import com.lanredor.makeupselfie.camera.material.model.SelfiePart;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeupPartFragment extends BaseDialogFragment
        implements SelfiePanelCallbacks.PartListCallback {
    /**
     * Log tag used for every Debug.info call in this class.
     */
    private static final String TAG = "Debug_e";

    /**
     * Request carrying a part position and material id, read from the arguments in onCreate or
     * replaced by setMakeupRequest; onCreate guarantees it is non-null afterwards.
     */
    private ThemeMakeupExtra makeupExtra;
    /**
     * Set in onViewCreated and null before it; isDataEmpty and loadPartMaterials test this field
     * to detect that the view is not built yet.
     */
    private SelfiePartIndicator indicatorDelegate;
    private MaterialListView materialDelegate;
    private CustomConcreteListView concreteAdapter;

    /**
     * Created with the fragment itself as PartListCallback, so its results come back through
     * onPartsLoaded, onReset and onDismiss.
     */
    private SelfiePartPresenter materialLoader = new SelfiePartPresenter(this);

    private SelfieMaterialListener callback;

    private FrameLayout containerLayout;
    private RecyclerView materialRecyclerView;
    private View emptyView;
    private RecyclerView concreteRecyclerView;

    /**
     * Kept even before the view exists so onViewCreated can apply it; 0 means leave the layout
     * height untouched.
     */
    private int containerHeight;
    /**
     * Both set by initDefaultPart in onCreate and consumed by useOrDownloadDefaultMaterial and
     * applyDefaultMaterial.
     */
    private long defaultMaterialId;
    private SelfiePart defaultPart;

    /**
     * Set when a valid deep-link request arrives before parts are loaded; onPartsLoaded clears it
     * and processes makeupExtra.
     */
    private boolean pendingMakeupRequest;
    /**
     * Set when loadPartMaterials runs before onViewCreated; onActivityCreated clears it and loads
     * again.
     */
    private boolean pendingLoad;
    /**
     * Set when useOrDownloadDefaultMaterial runs before data exists; onPartsLoaded clears it and
     * retries.
     */
    private boolean pendingDefaultRequest;
    /**
     * Turned true by every selectMaterial call and by a missing default material, so any explicit
     * selection stops later default attempts.
     */
    private boolean defaultApplied;

    /**
     * Holds the EventBus subscriber methods; registered in onCreateView and unregistered in
     * onDestroyView.
     */
    private BusEventListener busListener = new BusEventListener();

    private SelfiePartIndicator.OnPartSelectListener indicatorListener = new SelfiePartIndicator.OnPartSelectListener() {
        @Override
        public void onPartSelected(int index, SelfiePart part) {
            // Drops a tap that repeats too quickly after the previous one (window argument 300).
            if (BaseDialogFragment.isRapidRepeat(300)) {
                return;
            }
            // Tapping the tab that is already shown does nothing, so its list is not rebuilt.
            if (part == indicatorDelegate.getSelectedPart()) {
                return;
            }

            // Forgets any pending download selection, so a download finishing later for the old
            // part will not auto-select it.
            MakeupSelection.getInstance().clear();

            selectPart(index, part);
            // User taps highlight the tab, while programmatic selections call unhighlightTab
            // instead.
            indicatorDelegate.highlightTab(index);

            if (part == SelfiePart.CUSTOM_CONCRETE) {
                concreteAdapter.scrollToSelected();
            } else {
                materialDelegate.scrollToSelected();
            }
        }
    };

    /**
     * Handles a palette tap: ignores null and placeholder cells, downloads an INIT material,
     * selects a FINISH one, and prompts for an app update when the version range is not supported.
     */
    private BindingRecyclerAdapter.OnItemClickListener materialClickListener = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (isRapidRepeat(300)) {
                return;
            }
            ThemeMakeupMaterial material = materialDelegate.getMaterial(position);
            if (material == null) {
                // 素材为空
                return;
            }

            if (SelfieMaterialManager.getInstance().isPlaceholderMaterial(material)) {
                // 占位的空素材
                return;
            }

            DownloadState state = DownloadStateHelper.getDownloadState(material);
            // Any state other than INIT or FINISH, such as a download in progress, returns without
            // touching the selection.
            switch (state) {
                default:
                    return;
                case INIT:
                    // 素材需要检查版本更新
                    boolean supportVersion = VersionUtil.isVersionSupported(material.getMaxVersion(), material.getMinVersion());
                    if (supportVersion) {
                        // Starts the download through the presenter; remembering the material in
                        // MakeupSelection lets onMaterialUpdate select it once the download event
                        // arrives.
                        materialLoader.applyMaterial(material);
                        // 使素材调色板滑动到当前选中的素材
                        materialDelegate.smoothScrollToPosition(position);

                        MakeupSelection.getInstance().setThemeMaterial(material);
                        // Returning here skips the clear at the end, which would otherwise drop
                        // the remembered material.
                        return;
                    } else {
                        // 更新
                        showAppUpdateMessage();
                    }
                    break;
                case FINISH:
                    // Tapping the already-selected downloaded material re-sends
                    // onMaterialDownloaded for the current part instead of reselecting it.
                    if (material == materialDelegate.getSelectedMaterial()) {
                        if (callback != null) {
                            callback.onMaterialDownloaded(indicatorDelegate.getSelectedPart(), material);
                        }
                    } else {
                        selectMaterial(position, material, true);
                        // 使素材调色板滑动到当前选中的素材
                        materialDelegate.smoothScrollToPosition(position);
                    }
                    break;
            }

            // Reached after a FINISH tap or an unsupported INIT, so any earlier remembered
            // download no longer overrides this choice.
            MakeupSelection.getInstance().clear();
        }
    };

    /**
     * Handles a concrete tap: the none concrete is selected directly, INIT concretes are
     * downloaded and remembered, FINISH concretes are selected.
     */
    private BindingRecyclerAdapter.OnItemClickListener concreteClickListener = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (isRapidRepeat(300)) {
                return;
            }
            CustomMakeupConcrete concrete = concreteAdapter.getConcreteAt(position);
            if (concrete == null) {
                return;
            }
            // Re-tapping the selected concrete is a no-op.
            if (concrete == concreteAdapter.getSelected()) {
                return;
            }

            // The none concrete needs no download; it is stored on the part and reported as
            // onCancel rather than as a selection.
            if (CustomConcreteRepository.getInstance().isNoneConcrete(concrete)) {
                // 点击了 none 变体
                concreteAdapter.selectPosition(position);
                SelfiePart.CUSTOM_CONCRETE.setSelectedConcrete(concrete);
                if (callback != null) {
                    callback.onCancel();
                }
                return;
            }

            DownloadState state = DownloadStateHelper.getDownloadState(concrete);
            switch (state) {
                default:
                    break;
                case INIT:
                    // 变体需要下载
                    materialLoader.applyCustomConcrete(concrete);
                    // 使变体调色板滑动到当前选中的素材
                    concreteAdapter.smoothScrollTo(position);

                    MakeupSelection.getInstance().setCustomMakeup(concrete);
                    break;
                case FINISH:
                    selectConcrete(position, concrete, true);
                    // 使变体调色板滑动到当前选中的变体
                    concreteAdapter.smoothScrollTo(position);

                    // Clears the remembered download because the user has now chosen a ready
                    // concrete.
                    MakeupSelection.getInstance().clear();
                    break;
            }
        }
    };

    /**
     * Stores the height and applies it at once only when the container exists and the height is
     * nonzero; onViewCreated re-calls this with the stored value.
     */
    public void setContainerHeight(int height) {
        containerHeight = height;
        if (containerLayout == null) {
            return;
        }
        if (height == 0) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = containerLayout.getLayoutParams();
        layoutParams.height = containerHeight;
        containerLayout.setLayoutParams(layoutParams);
    }

    /**
     * After the concrete part is selected, loadPartMaterials reloads the parts. restorePartSelection
     * then reselects this part with the stored concrete.
     */
    public void selectCustomConcrete(CustomMakeupConcrete concrete) {
        SelfiePart.CUSTOM_CONCRETE.setSelectedConcrete(concrete);
        selectPart(SelfiePart.CUSTOM_CONCRETE.ordinal(), SelfiePart.CUSTOM_CONCRETE);
        // Programmatic selection leaves the tab unhighlighted, matching the other non-tap paths.
        indicatorDelegate.unhighlightTab(SelfiePart.CUSTOM_CONCRETE.ordinal());
        loadPartMaterials();
    }

    /**
     * Stores the material on the matching part; the visible palette is updated only if that part
     * is the one currently shown, otherwise selectPart restores it later.
     */
    public void setMaterialForPosition(PartPosition position, ThemeMakeupMaterial material) {
        SelfiePart part = SelfiePart.getByPartPosition(position);
        if (part == null) {
            return;
        }

        part.setSelectedMaterial(material);
        if (materialDelegate.getSelectedPart() == part) {
            materialDelegate.selectMaterial(material);
            materialDelegate.scrollToSelected();
        }
    }

    private class BusEventListener {

        /**
         * Refreshes the material's cell, then, if MakeupSelection says this is the remembered
         * material and it has downloaded, locates it in the parts and selects it with a callback.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMaterialUpdate(MaterialDownloadEvent event) {
            if (materialDelegate == null) {
                return;
            }

            ThemeMakeupMaterial material = event.getMaterial();
            materialDelegate.refreshMaterial(material);

            if (MakeupSelection.getInstance().isThemeMaterialDownloaded(material)) {
                MaterialFinderResult result = materialLoader.findSelection(
                        indicatorDelegate.getParts(),
                        PartPosition.get(material.getPartPosition()),
                        material.getMaterialId()
                );
                if (result == null) {
                    return;
                }

                int position = result.getMaterialIndex();
                // A negative index means the material is not in its part's list, so nothing is
                // selected.
                if (position > -1) {
                    selectMaterial(position, material, true);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onDataUpdate(EmptyPlaceholder event) {
            if (!isDataEmpty()) {
                loadPartMaterials();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCustomConcreteUpdate(ConcreteEvent event) {
            if (concreteAdapter != null) {
                concreteAdapter.refreshConcrete(event.getConcrete());
            }

            if (MakeupSelection.getInstance().isCustomMakeupDownloaded(event.getConcrete())) {
                int position = concreteAdapter.indexOfConcrete(event.getConcrete());
                if (position > -1) {
                    selectConcrete(position, event.getConcrete(), true);
                }
            }
        }
    }

    public void setCallback(SelfieMaterialListener callback) {
        this.callback = callback;
    }

    /**
     * Resets one part to the shared none material and mirrors it in the palette only when that
     * part is visible.
     */
    public void refreshMaterial(SelfiePart part) {
        if (part == null) {
            return;
        }
        ThemeMakeupMaterial material = getNoneMaterial();
        part.setSelectedMaterial(material);

        if (materialDelegate.getSelectedPart() == part) {
            materialDelegate.selectMaterial(material);
        }
    }

    /**
     * Applies freshly loaded parts and chooses exactly one follow-up: a pending deep-link first,
     * else a pending default request, else restoring the previous selection. Each flag is cleared
     * before use so it fires once.
     */
    @Override
    public void onPartsLoaded(List<SelfiePart> parts) {
        indicatorDelegate.setParts(parts);

        if (pendingMakeupRequest) {
            Debug.info(TAG, "updatePartRv()...mPendingMakeupRequest=true,processIntentMakeupRequest");
            pendingMakeupRequest = false;

            processMakeupRequest(makeupExtra);
            return;
        }

        if (pendingDefaultRequest) {
            Debug.info(TAG, "updatePartRv()...mPendingDefaultMakeupRequest=true,useOrDownloadDefaultMaterial");
            pendingDefaultRequest = false;

            useOrDownloadDefaultMaterial();
            return;
        }

        restorePartSelection(parts);
    }

    private void restorePartSelection(List<SelfiePart> parts) {
        // Runs first so parts whose stored material is no longer FINISH show none when reselected
        // below.
        checkMaterialDownloadState(parts);

        SelfiePart selectedPart = indicatorDelegate.getSelectedPart();
        // First load: show the mouth part and scroll to the start without notifying the callback.
        if (selectedPart == null) {
            // 初始化口红
            selectMouthPart();
            resetMaterialSelection(false);
            return;
        }

        // The selected part is looked up by identity in the new list, since the list object is
        // replaced on each load.
        int position = parts.indexOf(selectedPart);
        selectPart(position, parts.get(position));
        indicatorDelegate.unhighlightTab(position);

        if (selectedPart == SelfiePart.CUSTOM_CONCRETE) {
            if (!concreteAdapter.scrollToSelected()) {
                // 变体被删除,使用none变体
                callback.onSave();
                refreshCustomConcrete();
            }
        } else {
            materialDelegate.scrollToSelected();
        }
    }

    /**
     * Resets every part whose selected material is not FINISH to the none material and reports the
     * affected positions in one onPositionsChanged call. Example: if the mouth material was
     * deleted, only the mouth position is sent. The none material is FINISH, so reset parts are
     * left alone.
     */
    private void checkMaterialDownloadState(List<SelfiePart> parts) {
        List<PartPosition> updatePartPosition = new ArrayList<>();
        for (SelfiePart part : parts) {
            ThemeMakeupMaterial material = part.getSelectedMaterial();
            DownloadState state = DownloadStateHelper.getDownloadState(material);
            if (state != DownloadState.FINISH) {
                // 选中素材丢失,重置素材
                part.setSelectedMaterial(getNoneMaterial());
                updatePartPosition.add(part.getPartPosition());
            }
        }
        if (!updatePartPosition.isEmpty() && callback != null) {
            callback.onPositionsChanged(updatePartPosition);
        }
    }

    /**
     * Always jumps to the first cell; only with notifyListener does it also select index 0 as the
     * none material and inform the callback.
     */
    private void resetMaterialSelection(boolean notifyListener) {
        materialDelegate.scrollToPosition(0);
        if (notifyListener) {
            selectMaterial(0, getNoneMaterial(), true);
        }
    }

    /**
     * Sets every regular part to none and clears its additional part; the concrete part is reset
     * only when resetConcrete is true. onDestroyView calls this with true so enum-held selections
     * do not carry into the next panel.
     */
    public void resetParts(boolean resetConcrete) {
        List<SelfiePart> parts = indicatorDelegate.getParts();
        for (SelfiePart part : parts) {
            if (part == SelfiePart.CUSTOM_CONCRETE) {
                if (resetConcrete) {
                    part.setSelectedConcrete(CustomConcreteRepository.getInstance().getNoneConcrete());
                    concreteAdapter.selectConcrete(CustomConcreteRepository.getInstance().getNoneConcrete());
                }
                continue;
            }

            ThemeMakeupMaterial material = getNoneMaterial();
            part.setSelectedMaterial(material);

            if (part.containsAdditionalPart()) {
                part.getAdditionalPart().setSelectedMaterialWrapper(null);
            }

            if (materialDelegate.getSelectedPart() == part) {
                materialDelegate.selectMaterial(material);
            }
        }
    }

    @Override
    public void onReset() {
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.onPanelShown();
        }
    }

    /**
     * A part position of -1 or a material id of 0 marks no request; for example (-1, 5) and (3, 0)
     * are both invalid.
     */
    public static boolean isValidRequest(int partPosition, long materialId) {
        return partPosition != -1 && materialId != 0;
    }

    /**
     * makeupExtra is always replaced; a valid request runs now or is deferred until onPartsLoaded,
     * and an invalid one cancels any deferred request.
     */
    public void setMakeupRequest(ThemeMakeupExtra makeupExtra) {
        this.makeupExtra = makeupExtra;

        if (isValidRequest(makeupExtra.mPartPosition, makeupExtra.mMaterialId)) {
            if (!isDataEmpty()) {
                processMakeupRequest(makeupExtra);
            } else {
                // 数据未加载完
                pendingMakeupRequest = true;
            }
        } else {
            pendingMakeupRequest = false;
        }
    }

    /**
     * 选中对应部位&素材，并检查素材版本
     */
    private void processMakeupRequest(ThemeMakeupExtra makeupExtra) {
        int partPosition = makeupExtra.mPartPosition;
        long materialId = makeupExtra.mMaterialId;

        // The version check runs only when the requested material was actually selected.
        if (applyMakeupRequest(partPosition, materialId)) {
            checkMaterialVersion(materialId);
        }
    }

    /**
     * @return 是否选中了请求的素材
     */
    private boolean applyMakeupRequest(int partPosition, long materialId) {
        // The presenter resolves the part index, part, material and material index in one result;
        // null means the part itself was not found.
        List<SelfiePart> parts = indicatorDelegate.getParts();
        PartPosition position = PartPosition.get(partPosition);
        MaterialFinderResult result = materialLoader.findSelection(parts, position, materialId);
        if (result == null) {
            // 未找到对应的部位或素材
            selectMouthPart();

            resetMaterialSelection(true);

            return false;
        }

        // 把素材所在的部位滑动到可视范围
        int partIndex = result.getPartIndex();
        SelfiePart part = result.getPart();
        selectPart(partIndex, part);
        // 取消部位指示器的高亮部分
        indicatorDelegate.unhighlightTab(partIndex);

        // 选中素材
        ThemeMakeupMaterial material = result.getMaterial();
        // The part was found but not the material, so that part stays shown with the none material
        // selected.
        if (material == null) {
            // 未找到素材
            resetMaterialSelection(true);
            return false;
        }
        int materialIndex = result.getMaterialIndex();
        selectMaterial(materialIndex, material, true);
        // Jumps rather than smooth-scrolls because this selection is programmatic.
        materialDelegate.scrollToPosition(materialIndex);
        return true;
    }

    /**
     * Looks the material up in the repository again; a missing material is silently skipped.
     */
    private void checkMaterialVersion(long materialId) {
        ThemeMakeupMaterial material = ThemeMaterialRepo.findById(materialId);
        if (material != null) {
            boolean supportVersion = VersionUtil.isVersionSupported(material.getMaxVersion(), material.getMinVersion());
            if (!supportVersion) {
                // 更新
                showAppUpdateMessage();
            }
        }
    }

    public void loadPartMaterials() {
        if (indicatorDelegate == null) {
            // onViewCreated 函数未执行，indicatorDelegate未初始化，需要在 onActivityCreated 中执行
            Debug.info(TAG, "loadPartMaterials()...mPartIndicatorDelegate not init,mark mPendingLoadRequest=true");
            pendingLoad = true;
            return;
        }
        // Loading is asynchronous and finishes in onPartsLoaded.
        materialLoader.loadPartMaterialList();
    }

    public boolean isDefaultApplied() {
        return defaultApplied;
    }

    /**
     * 使用或下载默认素材
     */
    public void useOrDownloadDefaultMaterial() {
        // The request is retried from onPartsLoaded once parts exist.
        if (isDataEmpty()) {
            Debug.info(TAG, "useOrDownloadDefaultMaterial()...has makeup request," +
                    "but data did not loaded,mark mPendingDefaultMakeupRequest=true");
            pendingDefaultRequest = true;
            return;
        }

        if (defaultApplied) {
            // 已经处理过了
            return;
        }

        // Tries the default as a deep-link request. Its failure path already selects none with a
        // callback, which sets defaultApplied through selectMaterial. applyDefaultMaterial then
        // starts a download when the default is not yet local.
        if (!applyMakeupRequest(defaultPart.getPartPosition().getValue(), defaultMaterialId)) {
            // 默认素材应用失败
            applyDefaultMaterial();
            return;
        }

        defaultApplied = true;
    }

    /**
     * Resets the stored concrete to none and updates the list only when the concrete part is the
     * one shown.
     */
    public void refreshCustomConcrete() {
        SelfiePart.CUSTOM_CONCRETE.setSelectedConcrete(CustomConcreteRepository.getInstance().getNoneConcrete());

        SelfiePart selectedPart = indicatorDelegate.getSelectedPart();
        if (selectedPart == SelfiePart.CUSTOM_CONCRETE) {
            concreteAdapter.selectConcrete(CustomConcreteRepository.getInstance().getNoneConcrete());
        }
    }

    public boolean isDataEmpty() {
        // True before onViewCreated or while no parts have been loaded.
        return indicatorDelegate == null || indicatorDelegate.getParts().isEmpty();
    }

    /**
     * True only for a non-null concrete list of exactly 21 entries.
     */
    public boolean hasTwentyOneConcretes() {
        List<CustomMakeupConcrete> concreteList = SelfiePart.CUSTOM_CONCRETE.getConcreteList();
        return concreteList != null && concreteList.size() == 21;
    }

    /**
     * True only for a non-null concrete list of exactly 20 entries.
     */
    public boolean hasTwentyConcretes() {
        List<CustomMakeupConcrete> concreteList = SelfiePart.CUSTOM_CONCRETE.getConcreteList();
        return concreteList != null && concreteList.size() == 20;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Replays a load requested before the view and delegates existed.
        if (pendingLoad) {
            pendingLoad = false;
            Debug.info(TAG, "onActivityCreated()...mPendingLoadRequest=true,loadPartMaterials");
            loadPartMaterials();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same "ThemeMakeupExtra" key that newInstance writes.
        Bundle args = getArguments();
        if (args != null) {
            makeupExtra = args.getParcelable("ThemeMakeupExtra");
        }

        if (makeupExtra == null) {
            makeupExtra = new ThemeMakeupExtra();
        }

        initDefaultPart();

        // 有素材选中请求
        if (isValidRequest(makeupExtra.mPartPosition, makeupExtra.mMaterialId)) {
            pendingMakeupRequest = true;
        }
    }

    /**
     * The default part is always mouth. Tester configurations use one fixed material id; otherwise
     * the id depends on whether the cached country code is in the four-entry list. A null code is
     * not contained, so it gets the second id.
     */
    private void initDefaultPart() {
        defaultPart = SelfiePart.MOUTH;
        if (AppConfig.getConfig().isForTester()) {
            // 指定口红素材
            defaultMaterialId = 2100009;
        } else {
            String countryCode = LocationCache.getLocationBean().getCountry_code();
            List<String> region = Arrays.asList("CN", "VN", "KR", "JP");
            defaultMaterialId = region.contains(countryCode) ? 2001020L : 2001019L;
        }
    }

    /**
     * Packs the request into arguments so it survives fragment recreation and is read back in
     * onCreate.
     */
    public static MakeupPartFragment newInstance(ThemeMakeupExtra makeupExtra) {
        Bundle args = new Bundle();
        args.putParcelable("ThemeMakeupExtra", makeupExtra);

        MakeupPartFragment fragment = new MakeupPartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so events reach the
        // listener only while a view exists.
        EventBus.getDefault().register(busListener);
        return inflater.inflate(BlinkHub.layout.selfie_part_material_fragment, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(busListener);

        // Clears the enum-held selections, including the concrete, when the view goes away.
        resetParts(true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Forgets the remembered download so one finishing while the panel is paused does not
        // auto-select later.
        MakeupSelection.getInstance().clear();
    }

    /**
     * Builds the tab, palette and concrete delegates and wires their click listeners, then applies
     * any height stored before the view existed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MagicIndicator indicator = view.findViewById(BlinkHub.id.part_category_indicator);
        indicatorDelegate = new SelfiePartIndicator(indicator);
        indicatorDelegate.setMaterialPanel(indicatorListener);

        materialRecyclerView = view.findViewById(BlinkHub.id.part_material_rv);
        materialDelegate = new MaterialListView(materialRecyclerView);
        materialDelegate.setClickListener(materialClickListener);

        concreteRecyclerView = view.findViewById(BlinkHub.id.custom_concrete_rv);
        concreteAdapter = new CustomConcreteListView(concreteRecyclerView);
        concreteAdapter.setClickListener(concreteClickListener);

        emptyView = view.findViewById(BlinkHub.id.empty_tv);

        containerLayout = view.findViewById(BlinkHub.id.part_container_fl);
        setContainerHeight(containerHeight);
    }

    /**
     * Only an INIT default material is acted on: if its version is supported it starts
     * downloading, switches to the default part, scrolls to the material and remembers it for
     * onMaterialUpdate. Other states do nothing, and a material absent from the repository marks
     * the default as handled.
     */
    private void applyDefaultMaterial() {
        ThemeMakeupMaterial material = ThemeMaterialRepo.findById(defaultMaterialId);
        if (material != null) {
            DownloadState state = DownloadStateHelper.getDownloadState(material);
            switch (state) {
                case INIT:
                    // 素材需要检查版本更新
                    boolean supportVersion = VersionUtil.isVersionSupported(material.getMaxVersion(), material.getMinVersion());
                    if (supportVersion) {
                        materialLoader.applyMaterial(material);

                        // A negative index means the default part is not among the loaded parts,
                        // so the tab is left unchanged.
                        int index = indicatorDelegate.getParts().indexOf(defaultPart);
                        if (index >= 0) {
                            selectPart(index, defaultPart);
                            indicatorDelegate.unhighlightTab(index);

                            List<ThemeMakeupMaterial> materialList = defaultPart.getMaterialList();
                            int position = findIndex(materialList, material);
                            if (position != -1) {
                                materialDelegate.smoothScrollToPosition(position);
                            }
                        }

                        MakeupSelection.getInstance().setThemeMaterial(material);
                    } else {
                        // 更新
                        showAppUpdateMessage();
                        MakeupSelection.getInstance().clear();
                    }
                    break;
                default:
                    break;
            }
        } else {
            defaultApplied = true;
        }
    }

    /**
     * Linear scan returning the index of the first item whose id equals defaultMaterialId; returns
     * -1 for an empty list or no match.
     */
    private int findIndex(List<ThemeMakeupMaterial> materialList, ThemeMakeupMaterial material) {
        if (ListUtil.isEmpty(materialList)) {
            return -1;
        }

        for (int i = 0; i < materialList.size(); i++) {
            ThemeMakeupMaterial item = materialList.get(i);
            if (item.getMaterialId() == defaultMaterialId) {
                return i;
            }
        }
        return -1;
    }

    private void showAppUpdateMessage() {
        // Opens the update dialog through the module router with the app's update message.
        AppModuleRouter.showUpdateDialog(getActivity(), getString(BlinkHub.string.app_update_msg));
    }

    /**
     * Returns the shared singleton; identity matters because isNoneSelected compares by reference.
     */
    private ThemeMakeupMaterial getNoneMaterial() {
        return SelfieMaterialManager.getInstance().getNoneMaterial();
    }

    /**
     * Uses the MOUTH enum ordinal as the tab index.
     */
    private void selectMouthPart() {
        SelfiePart part = SelfiePart.MOUTH;
        selectPart(part.ordinal(), part);
        indicatorDelegate.unhighlightTab(part.ordinal());
    }

    /**
     * Fills the matching list with the part's items, restores that part's stored selection,
     * toggles which list is visible and reports onPartChanged.
     */
    private void selectPart(int position, SelfiePart part) {
        indicatorDelegate.selectPart(position);
        if (part == SelfiePart.CUSTOM_CONCRETE) {
            concreteAdapter.setConcretes(part.getConcreteList());
            CustomMakeupConcrete selected = part.getSelectedConcrete();
            concreteAdapter.selectConcrete(selected);
            showConcreteList();
        } else {
            materialDelegate.setMaterials(part, part.getMaterialList());
            ThemeMakeupMaterial selected = part.getSelectedMaterial();
            materialDelegate.selectMaterial(selected);
            showMaterialList();
        }

        if (callback != null) {
            callback.onPartChanged(part);
        }
    }

    /**
     * Writes the material to whichever part the palette currently shows, not to a part passed in,
     * and marks the default as handled.
     */
    private void selectMaterial(int position, ThemeMakeupMaterial material, boolean notifyCallback) {
        defaultApplied = true;

        materialDelegate.selectIndex(position);
        SelfiePart part = materialDelegate.getSelectedPart();
        part.setSelectedMaterial(material);
        if (notifyCallback && callback != null) {
            callback.onMaterialSelected(part, material);
        }
    }

    private void selectConcrete(int position, CustomMakeupConcrete concrete, boolean notifyCallback) {
        concreteAdapter.selectConcrete(concrete);

        // Every concrete selection, including ones from download events, is logged and counted.
        CameraEvents.MakeupSelect.logCollectMakeups(concrete);
        SelfieMaterialStats.getInstance().recordCustom();

        SelfiePart part = SelfiePart.CUSTOM_CONCRETE;
        part.setSelectedConcrete(concrete);
        if (notifyCallback && callback != null) {
            callback.onCustomMakeupSelected(part, concrete);
        }
    }

    private void showMaterialList() {
        concreteRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        materialRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * An empty concrete list shows the empty view in place of the list.
     */
    private void showConcreteList() {
        materialRecyclerView.setVisibility(View.GONE);
        if (concreteAdapter.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            concreteRecyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            concreteRecyclerView.setVisibility(View.VISIBLE);
        }
    }
}
