/*
 * Hosts the advanced per-part makeup panel. It shows a material strip for the current part, an
 * alpha seek bar, adjust and face buttons, a part menu, and a container that swaps between
 * face-lift, color and mouth-type child panels. Part choices go to BeautySeniorPresenter, and
 * onItemSelected takes a part's materials back to refresh the strip, bar, buttons and menu, then
 * applies or downloads the selected material. Applying a material configures that part's
 * MakeupItem and hands it to the host MakeupView through redo and applyEditorOption. Part requests
 * made before the views or presenter exist are held in selectionApplied and pendingPartId and
 * replayed at the end of onCreateView.
 */
package com.lanredor.makeupsenior;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.dialog.AnchoredPopup;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.util.ScreenSizeUtil;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupcore.widget.seekbar.MTSeekBar;
import com.lanredor.makeupeditor.configuration.PartIdChecks;
import com.lanredor.makeupeditor.material.download.MaterialDownloadTask;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupsenior.bean.PartItemBean;
import com.lanredor.makeupsenior.configuration.PartEntity;
import com.lanredor.makeupsenior.makeup.PartAlphaMakeup;
import com.lanredor.makeupsenior.makeup.PartMakeupProcessor;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.processing.HairMaskPaths;
import com.lanredor.makeupsenior.processing.TipsPreferences;
import com.lanredor.makeupsenior.widget.PartMakeupMenuLayout;
import com.lanredor.makeupsenior.widget.PartMakeupRecyclerView;
import com.bratavel.app.BlinkHub;

public class BeautyMakeupSeniorFragment extends BaseDialogFragment implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, PartItemCallbacks.PartItemListener {

    /**
     * Host that receives render and message commands. It is set in onAttach only when the context
     * is a BeautyMakeupActivity, so it can stay null, and every use checks it first.
     */
    private MakeupView callback;

    private Button adjustButton;

    /**
     * Whether the hair adjust guide popup may still appear. It is loaded from TipsPreferences in
     * onCreateView and cleared the first time the popup is shown.
     */
    protected boolean guideNeeded = false;
    /**
     * Set by setGuideRequested. While true, picking a non-negative material for part 12 when the
     * hair mask file exists shows the adjust button and guide instead of undoing.
     */
    private boolean guideRequested = false;
    private Button faceButton;
    private MTSeekBar alphaSeekBar;
    private PartMakeupRecyclerView partRecyclerView;
    /**
     * Format string for the alpha message, filled with the seek bar progress through String.format
     * in onProgressChanged.
     */
    private String alphaFormat;
    /**
     * Text placed before the progress number in the face-lift intensity message.
     */
    private String intensityPrefix;
    /**
     * Whether the adjust button may be shown. It can be set before the view exists, and
     * onCreateView applies it to the button.
     */
    private boolean adjustEnabled;
    /**
     * Only ever set to true, by enableFaceButton. Every change to the face button's visibility or
     * background is gated on it.
     */
    private boolean faceButtonEnabled;
    private String blusherColorLabel;
    private String blusherTypeLabel;
    private BeautySeniorPresenter presenter;
    /**
     * False means pendingPartId holds a part that could not be applied yet because the recycler
     * view or presenter was missing. onCreateView then applies it through the presenter.
     */
    private boolean selectionApplied = true;
    private int pendingPartId;
    /**
     * True while the current part is -2. In that state the recycler view's part id is -1 and the
     * seek bar drives the face-lift manager.
     */
    private boolean faceLiftMode;
    private LinearLayout partMenuContainer;
    private PartMakeupMenuLayout partMenuLayout;
    private FrameLayout partFragmentContainer;
    /**
     * Child panel now shown in the container. showFragment compares against it and hides it before
     * switching.
     */
    private BaseDialogFragment currentFragment;
    private MouthTypeFragment mouthFragment;
    private AnchoredPopup guideDialog;
    private FaceLiftFragment faceLiftFragment;
    private MakeupColorFragment colorFragment;

    /**
     * Receives events from the material strip: a material chosen, a download needed, or a version
     * the app cannot handle.
     */
    protected PartMakeupRecyclerView.PartMakeupItemClickListener partItemListener = new PartMakeupRecyclerView.PartMakeupItemClickListener() {

        @Override
        public void onMaterialSelected(ThemeMakeupMaterial material, int position, boolean itemClick) {
            // Any explicit material choice clears the recent-makeup record in the shared state
            // before the presenter stores the selection.
            MakeupSeniorState.getInstance().setLastRecentMakeup(null);

            presenter.selectMaterial(material, getCurrentPartId());

            // onItemSelected replays selections with itemClick set to true. Only calls that pass
            // false are reported and counted.
            if (!itemClick) {
                // 埋点
                String staticsId = "";
                if (!TextUtils.isEmpty(material.getStaticsId())) {
                    staticsId = material.getStaticsId();
                } else {
                    staticsId = material.getMaterialId() + "";
                }
                MakeupAnalytics.reportMaterialClick(staticsId, getCurrentPartId());

                // Usage is counted only for positive material ids, so ids of 0 or below never
                // increase the count.
                if(material.getMaterialId() > 0) {
                    MakeupSeniorState.getInstance().incrementUsage(getCurrentPartId());
                }
            }

            if (callback != null) {
                PartMakeupProcessor partMakeup = null;
                // A negative material id leaves partId at -1, so the processor lookup below runs
                // with -1 rather than the current part.
                int partId = -1;
                if (material.getMaterialId() >= 0) {
                    partId = getCurrentPartId();
                }
                // Part 601 shares the processor of part 3, so the lookup is mapped back to 3. Part
                // 3 with blusher mode on is redirected to 601 elsewhere.
                if (601 == partId) {
                    partId = 3;
                }

                // Each menu mode button is enabled only while a positive material is chosen for
                // its part. Choosing id 0 or -1 disables it.
                if (getCurrentPartId() == 2) {
                    partMenuLayout.setMouthModeEnable(material.getMaterialId() > 0);
                } else if (PartIdChecks.isSpecialPart(getCurrentPartId())) {
                    partMenuLayout.setColorModeEnable(material.getMaterialId() > 0);
                } else if (PartIdChecks.isColorPart(getCurrentPartId())) {
                    partMenuLayout.setBlusherModeEnable(material.getMaterialId() > 0);
                }
                partMakeup = PartMakeupProcessor.getPartMakeup(partId);

                if (partMakeup != null) {
                    MakeupItem schemeProcessor = partMakeup.getSchemeProcessor();
                    if (schemeProcessor != null) {
                        schemeProcessor.setMaterial(material);
                        // The processor is given the current part id, so it reads the strength
                        // stored for that part.
                        schemeProcessor.setStrength(getCurrentPartId());
                        String title = material.getTitle();
                        // The title message is shown, the host's redo step runs, and then the
                        // configured processor is applied, in that order, before the selected id
                        // is updated.
                        callback.showMessage(true, title, true);
                        callback.redo();
                        callback.applyEditorOption(schemeProcessor);

                        // For part 12, a negative id hides the adjust and face buttons. A
                        // non-negative id shows them only when the guide was requested and the
                        // hair mask file is on the SD card.
                        if (getCurrentPartId() == 12) {
                            if (material.getMaterialId() < 0) {
                                adjustButton.setVisibility(View.INVISIBLE);
                                if (faceButtonEnabled) {
                                    faceButton.setVisibility(View.INVISIBLE);
                                }
                            } else if (guideRequested && FileUtils.existsOnSdCard(HairMaskPaths.getMaskFilePath())) {
                                // 头发蒙版文件存在时显示调整按钮和引导
                                adjustButton.setVisibility(View.VISIBLE);
                                showGuideDialog();

                                if (faceButtonEnabled) {
                                    faceButton.setBackgroundResource(BlinkHub.drawable.v3_beauty_face_press);
                                    faceButton.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // Any other part 12 case undoes the host's last step and returns
                                // early, so setSelectedId is skipped.
                                notifyCallbackRefresh();
                                return;
                            }
                            callback.setSelectedId(0);
                        } else {
                            // Parts other than 12 select id 500 when isHairSupported is true and 0
                            // otherwise.
                            callback.setSelectedId(isHairSupported() ? 500 : 0);
                        }
                    }
                }
            }
        }

        @Override
        public void onDownloadRequired(ThemeMakeupMaterial material) {
            // Without a network, a toast is shown and no download task is created.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                ToastUtils.showToast(BlinkHub.string.error_network);
                return;
            }

            // A material with an empty download URL is ignored without any message.
            String downUrl = material.getDownUrl();
            if (TextUtils.isEmpty(downUrl)) {
                return;
            }
            MaterialDownloadTask materialDownloadTask = new MaterialDownloadTask(material);
            materialDownloadTask.download();
        }

        @Override
        public void onVersionUnsupported() {
            AppModuleRouter.showUpdateDialog(getActivity(), getResources().getString(BlinkHub.string.app_update_msg));
        }
    };

    /**
     * Refreshes the strip, colour materials, selection, alpha bar, buttons and menu for the given
     * part. When the bean marks a makeup selection, it then acts on the selected material.
     */
    @Override
    public void onItemSelected(PartItemBean partItemBean) {
        if (partItemBean != null) {
            int partId = partItemBean.getPartId();
            partRecyclerView.setMaterials(partId, partItemBean.getPartItem());
            if (callback != null) {
                callback.showMaterials(partId, partItemBean.getPartItem());
            }
            partRecyclerView.setColorMaterials(partItemBean.getRelationItem(),
                    partItemBean.getPartRelationSelectId());
            partRecyclerView.selectMaterialById(partItemBean.getPartSelectItemId(),
                    partItemBean.isAutoScroll());
            // The argument is -1 unless a positive material is selected. The bar itself reads its
            // value from MakeupSeniorState.
            int alpha = partItemBean.getPartSelectItemId() > 0 ? partItemBean.getAlpha() : -1;
            updateAlphaBar(alpha);
            updateButtonVisibility(partId, partItemBean.getPartSelectItemId());
            refreshMenuState(getCurrentPartId());

            if (partItemBean.getIsMakeup()) {
                ThemeMakeupMaterial selectedMaterial = partRecyclerView.getSelectedMaterial(false);
                if (selectedMaterial != null) {
                    // Decision for the selected material: unsupported version opens the update
                    // dialog; id -1 applies at once; DOWNLOADING stops; INIT starts a download;
                    // any other state applies. Only the update-dialog and download cases reach
                    // applyPartId.
                    if (VersionUtil.isVersionSupported(selectedMaterial.getMaxVersion(), selectedMaterial.getMinVersion())) {
                        if (selectedMaterial.getMaterialId() == -1) {
                            partItemListener.onMaterialSelected(selectedMaterial,
                                    partRecyclerView.getCurrentPosition(), true);
                            return;
                        } else {
                            DownloadState downloadState = DownloadStateHelper.getDownloadState(selectedMaterial);
                            if (downloadState == DownloadState.DOWNLOADING) {
                                return;
                            } else if (downloadState == DownloadState.INIT) {
                                partItemListener.onDownloadRequired(selectedMaterial);
                            } else {

                                partItemListener.onMaterialSelected(selectedMaterial,
                                        partRecyclerView.getCurrentPosition(), true);
                                return;
                            }
                        }
                    } else {
                        partItemListener.onVersionUnsupported();
                    }
                    // Passing false as the animate flag asks the presenter to start applying the
                    // part without animation after the update dialog or download request.
                    applyPartId(partItemBean.getPartId(), false);
                }
            }
        }
    }

    /**
     * Part -2 refreshes the face-lift panel, if one exists, instead of calling the presenter. Part
     * 3 with blusher mode on is sent to the presenter as 601.
     */
    public void applyPartId(int partId, boolean animate) {
        if (partId != -2) {
            if (partId == 3 && partMenuLayout.getIsBlusherMode()) {
                partId = 601;
            }
            presenter.startApply(partId, null, animate);
        } else {
            if (null != faceLiftFragment) {
                faceLiftFragment.refreshView();
            }
        }
    }

    /**
     * Passes a changed material to the strip so its item can refresh. Calls made before the view
     * exists are ignored.
     */
    public void selectMaterial(ThemeMakeupMaterial materialEntity) {
        if (partRecyclerView != null) {
            partRecyclerView.refreshMaterial(materialEntity);
        }
    }

    @Override
    public void onClear() {
        AppModuleRouter.showUpdateDialog(getActivity(),
                getResources().getString(BlinkHub.string.app_update_msg));
    }

    /**
     * The shown value comes from MakeupSeniorState, not from the argument. It uses getIntPosition
     * for materials whose native position is 12 and getIntValue otherwise.
     */
    public void updateAlphaBar(int alpha) {
        if (alphaSeekBar == null) {
            return;
        }
        int partId = getCurrentPartId();
        alphaSeekBar.setCenterStartProgress(false);
        int progress = -1;
        // Part 3 asks the strip with the flag set to true, and other parts with false.
        ThemeMakeupMaterial selectedMaterial = partRecyclerView.getSelectedMaterial(partId == 3);
        // A value is read only for a positive, fully downloaded material. Otherwise progress stays
        // -1 and the bar is hidden.
        if (selectedMaterial != null && selectedMaterial.getMaterialId() > 0
                && DownloadStateHelper.getDownloadState(selectedMaterial) == DownloadState.FINISH) {
            long materialId = selectedMaterial.getMaterialId();
            if (selectedMaterial.getNativePosition() == 12) {
                progress = MakeupSeniorState.getInstance().getIntPosition(materialId);
            } else {
                progress = MakeupSeniorState.getInstance().getIntValue(materialId);
            }
        }

        // Any progress of 0 or more shows the bar. Negative values from the state also hide it.
        if (progress >= 0) {
            alphaSeekBar.setVisibility(View.VISIBLE);
            alphaSeekBar.setProgress(progress);
        } else {
            alphaSeekBar.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the part id into the form that matches the menu. 601 first becomes 3, then becomes 601
     * again only if blusher mode is on. For example, 601 with blusher mode off is applied as 3.
     */
    public void selectPartMakeup(int partId, long materialId) {
        if (601 == partId) {
            partId = 3;
        }
        Debug.debug("转换后PartId:" + partId);
        if (partId == 3 && partMenuLayout.getIsBlusherMode()) {
            partId = 601;
        }
        if (presenter != null) {
            if (partId == 3 && partMenuLayout.getIsBlusherMode()) {
                partId = 601;
            }
            // A positive material id is stored on the shared SELECT_PART_MAKEUP constant before
            // the presenter call, so the presenter can read it from that constant.
            if (materialId > 0) {
                BeautySeniorPresenter.SchemeApplyType.SELECT_PART_MAKEUP.makeupId = materialId;
                presenter.applyScheme(partId, BeautySeniorPresenter.SchemeApplyType.SELECT_PART_MAKEUP);
            } else {
                presenter.applyScheme(partId, BeautySeniorPresenter.SchemeApplyType.SELECT_PART);
            }
        } else {
            // Without a presenter, only the part id is kept for onCreateView to replay.
            selectionApplied = false;
            pendingPartId = partId;
        }
    }
    /**
     * Selecting id -1 clears the strip's selection. The flag decides whether item listeners are
     * told.
     */
    public void clearPartSelection(boolean notify) {
        partRecyclerView.selectMaterialNotifyItems(-1L, notify);
    }
    /**
     * Forwards to the face-lift panel. Nothing happens before that panel has been created.
     */
    public void applyFaceLift(BeautyFaceLiftManager.FaceLiftPart faceLiftPart) {
        if (null != faceLiftFragment) {
            faceLiftFragment.showPart(faceLiftPart);
        }
    }

    public void removeFaceLift(BeautyFaceLiftManager.FaceLiftPart part) {
        if (null != faceLiftFragment) {
            faceLiftFragment.selectPart(part);
        }
    }

    /**
     * Part -2 switches into face-lift mode; any other part goes to the presenter. faceLiftMode is
     * set before the view check, so it holds even when the call is deferred.
     */
    public void setCurrentPart(int partId) {
        faceLiftMode = partId == -2;
        if (partRecyclerView == null) {
            selectionApplied = false;
            pendingPartId = partId;
            return;
        }

        if (faceLiftMode) {
            // In face-lift mode the strip's part is -1, which the seek bar handlers and onClick
            // test for.
            partRecyclerView.setCurrentPartId(-1);
            if (null != partFragmentContainer) {
                partFragmentContainer.setVisibility(View.VISIBLE);
                partMenuLayout.setVisibility(View.GONE);
                alphaSeekBar.setVisibility(View.VISIBLE);
                showFaceLiftPanel();
            }
            updateButtonVisibility(partId, -1);
        } else {
            if (presenter != null) {
                // The blusher mode redirect happens here as well, so part 3 reaches the presenter
                // as 601 while blusher mode is on.
                if (partId == 3 && partMenuLayout.getIsBlusherMode()) {
                    partId = 601;
                }
                presenter.applyScheme(partId, null);
            } else {
                selectionApplied = false;
                pendingPartId = partId;
            }
        }
    }

    /**
     * Only in face-lift mode does this switch to the entity's part, and it then returns true.
     * Otherwise, or for a null entity, it returns false and does nothing.
     */
    public boolean selectPartEntity(PartEntity partEntity) {
        if (faceLiftMode && partEntity != null) {
            setCurrentPart(partEntity.getId());
            return true;
        }
        return false;
    }

    /**
     * Stores the flag. If the fragment is visible, it shows the adjust button and the guide at
     * once, switches the face button to its pressed look and sets the selected id to 0.
     */
    public void setGuideRequested(boolean guideNeeded) {
        guideRequested = guideNeeded;
        if (isVisible()) {
            adjustButton.setVisibility(View.VISIBLE);
            showGuideDialog();
            if (faceButtonEnabled) {
                faceButton.setBackgroundResource(BlinkHub.drawable.v3_beauty_face_press);
                faceButton.setVisibility(View.VISIBLE);
            }
            if (callback != null) {
                callback.setSelectedId(0);
            }
        }
    }

    public void setAdjustEnabled(boolean enabled) {
        updateAdjustVisibility(enabled, false);
    }

    /**
     * True only when the state value for part 12 is negative and ScreenSizeUtil reports a large
     * screen.
     */
    public boolean isHairSupported() {
        return MakeupSeniorState.getInstance().getValue(12) < 0
                && ScreenSizeUtil.isLargeScreen();
    }

    public void selectPartById(int partId) {
        applyPartId(partId, true);
    }

    /**
     * Always stores the flag. The button changes at once only when hideAlphaBar is true; otherwise
     * the new flag takes effect at the next updateButtonVisibility or onCreateView.
     */
    public void updateAdjustVisibility(boolean enable, boolean hideAlphaBar) {
        adjustEnabled = enable;
        if (hideAlphaBar) {
            adjustButton.setVisibility(adjustEnabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void enableFaceButton() {
        faceButtonEnabled = true;
    }

    /**
     * Looks up an existing panel by its class name tag, which is the tag showFragment adds it
     * with. A new panel gets a listener that maps reset and part changes onto the host and the
     * seek bar. A found panel is refreshed.
     */
    private void showFaceLiftPanel() {
        faceLiftFragment = (FaceLiftFragment) getChildFragmentManager().findFragmentByTag(FaceLiftFragment.class.getSimpleName());
        if (faceLiftFragment == null) {
            faceLiftFragment = new FaceLiftFragment();
            faceLiftFragment.setListener(new FaceLiftFragment.FaceLiftListener() {
                @Override
                public void onReset() {
                    callback.showBottomMenu();
                }

                @Override
                public void onPartChanged(BeautyFaceLiftManager.FaceLiftPart partEntity, int progress) {
                    if (alphaSeekBar != null) {
                        // Two-way parts start the bar from its centre, so the bar shows both
                        // directions.
                        alphaSeekBar.setCenterStartProgress(partEntity.isTwoWayAdjust());
                        alphaSeekBar.setProgress(progress);
                    }
                }
            });
        } else {
            faceLiftFragment.refreshView();
        }
        showFragment(faceLiftFragment);
    }

    /**
     * Picking a colour stores the colour material id under that material's native position. It
     * then reapplies the current part's processor through redo and applyEditorOption.
     */
    private void showColorPanel(int partId) {
        colorFragment = (MakeupColorFragment) getChildFragmentManager().findFragmentByTag(MakeupColorFragment.class.getSimpleName());
        if (colorFragment == null) {
            colorFragment = new MakeupColorFragment();
            colorFragment.setListener(new MakeupColorFragment.ColorSelectListener() {
                @Override
                public void onMaterialSelected(ThemeMakeupMaterial themeMakeupMaterial) {
                    partRecyclerView.setCurrentColorMaterial(themeMakeupMaterial);
                    int partId = themeMakeupMaterial.getNativePosition();
                    MakeupSeniorState.getInstance().setValue(partId, themeMakeupMaterial.getMaterialId());
                    MakeupAnalytics.reportColorValue(getCurrentPartId());
                    MakeupSeniorState.getInstance().setLastRecentMakeup(null);
                    if (callback != null) {
                        PartMakeupProcessor partMakeup = PartMakeupProcessor.getPartMakeup(getCurrentPartId());
                        if (partMakeup != null) {
                            MakeupItem schemeProcessor = partMakeup.getSchemeProcessor();
                            if (schemeProcessor != null) {
                                schemeProcessor.setStrength(getCurrentPartId());
                                callback.redo();
                                callback.applyEditorOption(schemeProcessor);
                                callback.setSelectedId(0);
                            }
                        }
                    }
                }
            });
        }
        // The part is passed on each time, so a reused panel switches to the requested part's
        // colours.
        colorFragment.selectMakeupType(partId);
        showFragment(colorFragment);
    }

    /**
     * The chosen mouth type is saved under key 201, with flag 201 set, before the part 2 processor
     * is reapplied. The panel opens on the stored value, which defaults to 0.
     */
    private void showMouthPanel() {
        mouthFragment = (MouthTypeFragment) getChildFragmentManager().findFragmentByTag(MouthTypeFragment.class.getSimpleName());
        if (mouthFragment == null) {
            mouthFragment = new MouthTypeFragment();
            mouthFragment.setListener(new MouthTypeFragment.MouthTypeListener() {
                @Override
                public void onMouthTypeChanged(String type, int mouth) {
                    presenter.saveSelectedId(201, mouth);
                    MakeupSeniorState.getInstance().setFlag(201, true);
                    MakeupSeniorState.getInstance().setLastRecentMakeup(null);
                    MakeupAnalytics.reportLipStyle();
                    if (callback != null) {
                        PartMakeupProcessor partMakeup = PartMakeupProcessor.getPartMakeup(2);
                        if (partMakeup != null) {
                            MakeupItem schemeProcessor = partMakeup.getSchemeProcessor();
                            if (schemeProcessor != null) {
                                // If part 2 has a negative stored value, the processor is disabled
                                // before it is applied.
                                if (MakeupSeniorState.getInstance().getValue(2) < 0) {
                                    schemeProcessor.setEnabled(false);
                                }
                                schemeProcessor.setStrength(getCurrentPartId());
                                callback.showMessage(true, type, true);
                                callback.redo();
                                callback.applyEditorOption(schemeProcessor);
                                callback.setSelectedId(0);
                            }
                        }
                    }
                }
            });
        }
        int mouth = (int) MakeupSeniorState.getInstance().getValue(201, 0L);
        mouthFragment.setMouthType(mouth);
        showFragment(mouthFragment);
    }

    /**
     * Does nothing if the target is already current. Otherwise it hides the current panel and
     * shows the target if it was added, or adds it under its class name tag, which the show
     * methods look up.
     */
    private void showFragment(BaseDialogFragment targetFragment) {
        if (currentFragment == targetFragment) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(BlinkHub.id.v3_beauty_part_fragment_fl, targetFragment,
                    targetFragment.getClass().getSimpleName());
        }
        // commitAllowingStateLoss lets the switch go through even after the fragment's state has
        // been saved.
        transaction.commitAllowingStateLoss();
        currentFragment = targetFragment;
    }

    /**
     * Returns 0 before onCreateView has bound the strip.
     */
    private int getCurrentPartId() {
        if (partRecyclerView != null) {
            return partRecyclerView.getCurrentPartId();
        }
        return 0;
    }

    /**
     * Refreshes the part menu for the part's stored value. It decides whether the child container
     * shows a mouth or colour panel, or stays hidden, and which mode buttons are enabled.
     */
    private void refreshMenuState(int partId) {
        partMenuLayout.setMakeupBean(partRecyclerView.getSelectedMaterial(true));
        partMenuLayout.setColorMaterial(partRecyclerView.getCurrentColorMaterial());
        long partValue = MakeupSeniorState.getInstance().getValue(partId);
        partMenuLayout.updatePartVisibility(partId, partValue);
        // Blusher mode is enabled first, so parts other than colour parts always end with it
        // enabled.
        partMenuLayout.setBlusherModeEnable(true);
        if (PartIdChecks.isColorPart(partId)) {
            partFragmentContainer.setVisibility(View.GONE);
            // Colour parts disable blusher mode only while it is on and the stored value is 0 or
            // below.
            if (partMenuLayout.getIsBlusherMode() && partValue <= 0) {
                partMenuLayout.setBlusherModeEnable(false);
            } else {
                partMenuLayout.setBlusherModeEnable(true);
            }
        } else if (partId == 2) {
            // Part 2 outside mouth mode shows the mouth panel when the stored value is positive.
            // With no positive value it toggles mouth mode and hides the container.
            if (!partMenuLayout.getIsMouthMode()) {
                if (partValue > 0) {
                    partFragmentContainer.setVisibility(View.VISIBLE);
                    showMouthPanel();
                } else {
                    partFragmentContainer.setVisibility(View.GONE);
                    partMenuLayout.toggleMouthMode();
                }
            } else {
                partFragmentContainer.setVisibility(View.GONE);
            }
            if (partValue > 0) {
                partMenuLayout.setMouthModeEnable(true);
            } else {
                partMenuLayout.setMouthModeEnable(false);
            }
        } else if (PartIdChecks.isSpecialPart(partId)) {
            // Special parts behave the same way with the colour panel, keyed on isColorPartInitial
            // for that part.
            if (!partMenuLayout.isColorPartInitial(partId)) {
                if (partValue > 0) {
                    partFragmentContainer.setVisibility(View.VISIBLE);
                    showColorPanel(partId);
                } else {
                    partMenuLayout.toggleColorPart(partId);
                    partFragmentContainer.setVisibility(View.GONE);
                }
            } else {
                partFragmentContainer.setVisibility(View.GONE);
            }
            if (partValue > 0) {
                partMenuLayout.setColorModeEnable(true);
            } else {
                partMenuLayout.setColorModeEnable(false);
            }
        } else {
            partFragmentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Part 12 can hide the buttons: they appear only for a positive material with adjustEnabled
     * true. Other parts only ever show the buttons, using a different face button background.
     */
    private void updateButtonVisibility(int partId, long selectedMaterialId) {
        if (12 == partId) {
            if (selectedMaterialId <= 0 || !adjustEnabled) {
                adjustButton.setVisibility(View.INVISIBLE);
                if (faceButtonEnabled) {
                    faceButton.setVisibility(View.INVISIBLE);
                }
            } else {
                adjustButton.setVisibility(View.VISIBLE);
                if (faceButtonEnabled) {
                    faceButton.setBackgroundResource(BlinkHub.drawable.v3_beauty_face_press);
                    faceButton.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (adjustEnabled) {
                adjustButton.setVisibility(View.VISIBLE);
            }
            if (faceButtonEnabled) {
                faceButton.setBackgroundResource(BlinkHub.drawable.v3_beauty_common_select_face_bg_sel);
                faceButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshLayout() {

    }

    private void bindMenuListeners(View root) {
        partMenuLayout = root.findViewById(BlinkHub.id.v3_beauty_senior_part_menu_v);
        partMenuLayout.setOnMakeupBeanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parts 3 and 601 toggle between the two blusher schemes and return. Part 2
                // toggles mouth mode and special parts toggle colour mode, both followed by a menu
                // refresh. Any other part is ignored.
                int partId = getCurrentPartId();
                if (partId == 3 || partId == 601) {
                    // A stored value of -1 means nothing is applied. In that case only a tip and a
                    // report are produced and the mode stays as it is.
                    if (MakeupSeniorState.getInstance().getValue(getCurrentPartId()) == -1) {
                        //无高级腮红弹提示
                        ToastUtils.showToast(BlinkHub.string.senior_none_blusher_tip);
                        MakeupAnalytics.reportTipsMakeup("腮红");
                        return;
                    }
                    partMenuLayout.toggleBlusherMode();
                    // Flag 3 is set before the scheme is applied, whichever way the mode was
                    // toggled.
                    MakeupSeniorState.getInstance().setFlag(3, true);
                    if (partMenuLayout.getIsBlusherMode()) {
                        if (callback != null) {
                            callback.showMessage(true, blusherColorLabel, true);
                        }
                        presenter.applyScheme(601, null);
                    } else {
                        MakeupAnalytics.reportBlushType();
                        if (callback != null) {
                            callback.showMessage(true, blusherTypeLabel, true);
                        }
                        presenter.applyScheme(3, null);
                    }
                    return;
                } else if (partId == 2) {
                    partMenuLayout.toggleMouthMode();
                } else if (!PartIdChecks.isSpecialPart(partId)) {
                    return;
                } else {
                    partMenuLayout.toggleColorPart(partId);
                }
                refreshMenuState(partId);
            }
        });
        partMenuLayout.setOnMouthClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mouth mode toggles only when the current part has a stored value other than -1.
                // Otherwise a tip is shown.
                if (MakeupSeniorState.getInstance().getValue(getCurrentPartId()) != -1) {
                    MakeupAnalytics.reportLipTexture();
                    partMenuLayout.toggleMouthMode();
                    refreshMenuState(2);
                } else {
                    //无高级口红弹提示
                    ToastUtils.showToast(BlinkHub.string.senior_none_mouth_tip);
                    MakeupAnalytics.reportTipsMakeup("唇彩");
                }
            }
        });
        partMenuLayout.setOnColorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPartId = getCurrentPartId();
                // Colour mode toggles only for a stored value other than -1. Parts 4, 10 and 11
                // report their own analytics or tips. Other parts with value -1 return with no
                // tip.
                if (MakeupSeniorState.getInstance().getValue(currentPartId) != -1) {
                    if (currentPartId == 4) {
                        MakeupAnalytics.reportEyebrowColor();
                    } else if (currentPartId == 10) {
                        MakeupAnalytics.reportEyelinerColor();
                    } else if (currentPartId == 11) {
                        MakeupAnalytics.reportEyelashColor();
                    }
                    partMenuLayout.toggleColorPart(currentPartId);
                    refreshMenuState(currentPartId);
                } else {
                    String type = "";
                    if (currentPartId == 4) {
                        //无高级眉毛弹提示
                        ToastUtils.showToast(BlinkHub.string.senior_none_eyebow_tip);
                        type = "眉毛";
                    } else if (currentPartId == 10) {
                        //无高级眼线弹提示
                        ToastUtils.showToast(BlinkHub.string.senior_none_eyeline_tip);
                        type = "眼线";
                    } else if (currentPartId == 11) {
                        //无高级睫毛弹提示
                        ToastUtils.showToast(BlinkHub.string.senior_none_eyelash_tip);
                        type = "睫毛";
                    } else {
                        return;
                    }
                    MakeupAnalytics.reportTipsMakeup(type);
                }
            }
        });
    }

    /**
     * The cast runs only for a BeautyMakeupActivity. Any exception is logged and callback is left
     * null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof BeautyMakeupActivity) {
                callback = (BeautyMakeupActivity) context;
            }
        } catch (Exception e) {
            Debug.error(e);
            callback = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bar, buttons, menu and strip are bound first. The presenter is created last, so a
        // pending part is replayed only once every view it touches exists.
        View root = inflater.inflate(BlinkHub.layout.v3_beauty_makeup_senior_fragment, container, false);
        alphaSeekBar = root.findViewById(BlinkHub.id.v3_beauty_alpha_bar);
        alphaFormat = getResources().getString(BlinkHub.string.beauty_makeup_alpha);
        intensityPrefix = getResources().getString(BlinkHub.string.try_makeup_color_pick_intensity);
        alphaSeekBar.setOnSeekBarChangeListener(this);
        faceButton = root.findViewById(BlinkHub.id.v3_beauty_face_btn);
        faceButton.setOnClickListener(this);
        // Flags set before the view existed are applied to the new buttons here.
        if (faceButtonEnabled) {
            faceButton.setVisibility(View.VISIBLE);
        }
        adjustButton = root.findViewById(BlinkHub.id.v3_beauty_adjust_btn);
        adjustButton.setOnClickListener(this);
        if (adjustEnabled) {
            adjustButton.setVisibility(View.VISIBLE);
        } else {
            adjustButton.setVisibility(View.INVISIBLE);
        }
        partMenuContainer = root.findViewById(BlinkHub.id.v3_beauty_senior_part_makeup_menu_ll);
        // Returning true consumes every touch on the menu container, so touches do not reach views
        // beneath it.
        partMenuContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        refreshLayout();
        partRecyclerView = root.findViewById(BlinkHub.id.v3_beauty_senior_part_makeup_v);
        partRecyclerView.setPartMakeupItemClick(partItemListener);
        partFragmentContainer = root.findViewById(BlinkHub.id.v3_beauty_part_fragment_fl);

        bindMenuListeners(root);
        blusherTypeLabel = ResourceUtils.getString(BlinkHub.string.beauty_switch_blusher_type);
        blusherColorLabel = ResourceUtils.getString(BlinkHub.string.beauty_switch_blusher_color);
        guideNeeded = TipsPreferences.getHairColorAdjustNetTip();
        presenter = new BeautySeniorPresenter(this);
        // Replays a part request stored by setCurrentPart or selectPartMakeup before the presenter
        // existed. Only the part id is replayed.
        if (!selectionApplied) {
            presenter.applyScheme(pendingPartId, null);
        }
        return root;
    }

    /**
     * Dismisses a guide popup that is still shown so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags on the alpha bar produce a live message. Programmatic setProgress calls
        // are ignored.
        if (seekBar.getId() == BlinkHub.id.v3_beauty_alpha_bar && fromUser) {
            if (callback == null) {
                return;
            }
            String alpha;
            // Part -1 means face-lift mode. Two-way parts show progress minus 50, so progress 70
            // shows the prefix and 20, and progress 30 shows -20.
            if (getCurrentPartId() == -1) {
                BeautyFaceLiftManager.FaceLiftPart currentPart = BeautyFaceLiftManager.getInstance().getCurrentPart();
                if (currentPart.isTwoWayAdjust()) {
                    progress = progress - 50;
                }
                alpha = intensityPrefix + " " + progress;
            } else {
                alpha = String.format(alphaFormat, progress);
            }
            callback.showMessage(false, alpha, true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Hides the live message. Face-lift mode then stores the raw progress in the manager and
     * forwards it to the host. Any other part applies a PartAlphaMakeup built from the part id and
     * progress.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (callback != null) {
            callback.showMessage(false, "", false);
            if (seekBar.getId() == BlinkHub.id.v3_beauty_alpha_bar) {
                int progress = seekBar.getProgress();
                if (getCurrentPartId() == -1) {
                    // The base value is stored before the current part is read and sent to the
                    // host with the same progress.
                    BeautyFaceLiftManager.getInstance().setBaseCurrentValue(progress);
                    BeautyFaceLiftManager.FaceLiftPart currentPart = BeautyFaceLiftManager.getInstance().getCurrentPart();
                    callback.updateFaceLiftPart(currentPart, progress);
                    MakeupAnalytics.reportFaceLiftChange(currentPart);
                    return;
                } else {
                    // Changing the alpha clears the recent-makeup record, like choosing a material
                    // does.
                    MakeupSeniorState.getInstance().setLastRecentMakeup(null);
                    PartAlphaMakeup partAlphaMakeup = new PartAlphaMakeup();
                    partAlphaMakeup.setPartAndAlpha(getCurrentPartId(), progress);
                    callback.redo();
                    callback.applyEditorOption(partAlphaMakeup);
                    callback.setSelectedId(0);
                    MakeupAnalytics.reportAdjustButton(getCurrentPartId());
                }
            }
        }
    }

    /**
     * Shows the guide at most once. The in-memory flag and the stored tip preference are both
     * cleared before the popup is built, so later calls return at the first check.
     */
    private void showGuideDialog() {
        if (getActivity() == null || !guideNeeded) {
            return;
        }
        guideNeeded = false;
        TipsPreferences.setHairColorAdjustNetTip(false);
        guideDialog = new AnchoredPopup.Builder(getActivity())
                .setLayoutRes(BlinkHub.layout.beauty_hair_color_adjust_guide_popup)
                .setDirection(1)
                .setAutoDismiss(true)
                .setRepeatCount(3)
                .build();
        // The popup is anchored to the adjust button, which the caller makes visible just before
        // this call.
        guideDialog.show(adjustButton);
    }

    @Override
    public void onClick(View v) {
        // Clicks reported as a rapid repeat by isRapidRepeat(500) are dropped before any button is
        // handled.
        if (isRapidRepeat(500)) {
            return;
        }
        int id = v.getId();
        if (id == BlinkHub.id.v3_beauty_adjust_btn) {
            // On part 12 the adjust button dismisses any guide and opens the beauty panel. On
            // other parts it only asks the host to hide its loading state.
            if (getCurrentPartId() == 12) {
                if (guideDialog != null) {
                    guideDialog.dismiss();
                }
                if (callback != null) {
                    callback.showBeautyPanel();
                }
            } else {
                if (callback != null) {
                    callback.hideLoading();
                }
            }
        } else if (id == BlinkHub.id.v3_beauty_face_btn) {
            // On part 12 the face button only shows a not-supported toast. On other parts it asks
            // the host to hide the beauty panel.
            if (getCurrentPartId() == 12) {
                ToastUtils.showToast(BlinkHub.string.v3_beauty_hair_no_support);
                return;
            }
            if (callback != null) {
                callback.hideBeautyPanel();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshLayout();
    }

    /**
     * Undoes the host's last step. It does nothing while no host is attached.
     */
    private void notifyCallbackRefresh() {
        if (callback == null) {
            return;
        }
        callback.undo();
    }

}
