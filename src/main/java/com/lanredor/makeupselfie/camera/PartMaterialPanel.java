/*
 * Drives the selfie camera's part material panel: it binds the panel views from a ViewStub, hosts
 * a MakeupPartFragment, and keeps a SelfieMakeupManager selection and a MakeupSelectionState
 * tracker in step with what the user picks. Fragment events arrive through the callback built in
 * createPanelCallback and go to selectMaterialToMakeup, applyConcrete or applyDefaultMaterials.
 * Those methods rewrite the shared selection and hand it to
 * PartMaterialListener.onSelectionChanged. Alpha seek bar drags are reported as onPartAlphaChanged
 * and saved to the material when the drag stops. The collect button switches between saving the
 * current selection as a named custom concrete and deleting the applied one. bindPanelViews must
 * run before any method that touches views or materialFragment, and release is the last call.
 */
package com.lanredor.makeupselfie.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter.OnItemClickListener;
import com.lanredor.makeupcore.modular.extra.ThemeMakeupExtra;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.NumberParser;
import com.lanredor.makeupcore.widget.IconFontView;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.configuration.MouthType;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.query.ThemeConfigRepo;
import com.lanredor.makeupeditor.query.ThemeMaterialRepo;
import com.lanredor.makeupeditor.material.download.MaterialDownloadTask;
import com.lanredor.makeupeditor.material.thememakeup.model.EmptyPlaceholder;
import com.lanredor.makeupselfie.camera.customconcrete.CustomConcreteFactory;
import com.lanredor.makeupselfie.camera.customconcrete.CustomConcreteRepository;
import com.lanredor.makeupselfie.camera.customconcrete.SelfieAnalytics;
import com.lanredor.makeupselfie.camera.helper.CameraEvents;
import com.lanredor.makeupselfie.camera.helper.MakeupSelection;
import com.lanredor.makeupselfie.camera.helper.SelfieMaterialStats;
import com.lanredor.makeupselfie.camera.helper.SelfieViewAdjustHelper;
import com.lanredor.makeupselfie.camera.material.MakeupPartFragment;
import com.lanredor.makeupselfie.camera.material.SelfieAdditionalMaterialPanel;
import com.lanredor.makeupselfie.camera.material.SelfieMaterialListener;
import com.lanredor.makeupselfie.camera.material.SelfieMaterialManager;
import com.lanredor.makeupselfie.camera.material.model.MaterialWrapper;
import com.lanredor.makeupselfie.camera.material.model.SelfieAdditionalPart;
import com.lanredor.makeupselfie.camera.material.model.SelfieMakeupManager;
import com.lanredor.makeupselfie.camera.material.model.SelfiePart;
import com.lanredor.makeupselfie.camera.material.widget.MaterialNameEditText;
import com.lanredor.makeupselfie.camera.selection.MakeupSelectionState;
import com.lanredor.makeupselfie.makeupdao.CustomMakeupStore;
import com.bratavel.app.BlinkHub;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Built package-privately by the camera screen; all view and fragment fields stay null until
 * bindPanelViews fills them.
 */
public class PartMaterialPanel {
    /**
     * Tag for the Debug.info traces written when an additional part's material or mouth type is
     * picked automatically or restored.
     */
    private static final String LOG_TAG = "Debug_c";
    private Activity activity;
    private ViewGroup maskLayout;
    private ViewGroup partMaterialLayout;
    private MakeupPartFragment materialFragment;
    private RecyclerView additionalRecycler;
    private SelfieAdditionalMaterialPanel additionalAdapter;
    private TextView collectText;
    private IconFontView collectIcon;
    private TextView alphaText;
    private SeekBar alphaSeekBar;
    private Animation showAnimation;
    private Animation hideAnimation;
    private CommonAlertDialog deleteDialog;
    private CommonAlertDialog saveDialog;
    /**
     * Per-position materials that make up the applied makeup; it is changed in place and the same
     * object is passed to every onSelectionChanged call and returned by getSelection.
     */
    private SelfieMakeupManager selection = new SelfieMakeupManager();
    /**
     * Parallel record of user choices (materials, alpha per position, mouth type, custom makeup),
     * returned by getTracker; it is updated beside selection but never sent to the listener.
     */
    private MakeupSelectionState tracker = new MakeupSelectionState();

    /**
     * Holds the ratio parameters computed in updateBottomLayout; updateSeekBarTheme reads their
     * isTransparent flag to pick the seek bar colours.
     */
    private SelfieViewAdjustHelper bottomPanelLayout = new SelfieViewAdjustHelper();

    /**
     * Host callback that receives the selection, alpha changes and panel reset and cleared events.
     */
    private PartMaterialListener listener;
    /**
     * the part now selected.
     */
    private SelfiePart selectedPart;
    /**
     * Custom concrete now applied, or null; setSelectedConcrete keeps collectText's selected flag
     * equal to "non-null", and collectClickListener reads that flag to choose delete over save.
     */
    private CustomMakeupConcrete selectedConcrete;

    /**
     * Only loads the slide-in and slide-out animations; views are bound later by bindPanelViews.
     */
    PartMaterialPanel(Activity activity, PartMaterialListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.showAnimation = AnimationUtils.loadAnimation(activity, BlinkHub.anim.slide_bottom_in);
        this.hideAnimation = AnimationUtils.loadAnimation(activity, BlinkHub.anim.slide_bottom_out);
    }

    /**
     * called when preview ratio is changed.
     *
     * @param ratio new ratio to update
     */
    void updateMaskBackground(CamProperty.PreviewRatio ratio) {
        // Full-screen preview gets the translucent black mask, every other ratio the grey one;
        // maskLayout comes from bindPanelViews, so that must run first.
        this.maskLayout.setBackgroundResource(ratio == CamProperty.PreviewRatio.FULL_SCREEN ? BlinkHub.color.black50 :
                BlinkHub.color.color_8c8c8c);
        updateSeekBarTheme(ratio);
        onPreviewRatioChanged(ratio);
    }

    /**
     * Making the ViewStub visible inflates the panel, so the findViewById calls below can find its
     * children only after that line.
     */
    void bindPanelViews(View root, FragmentManager fragmentManager, ThemeMakeupExtra extra) {
        ViewStub partMaterialStub = root.findViewById(BlinkHub.id.camera_part_material_panel_vs);
        partMaterialStub.setVisibility(View.VISIBLE);

        partMaterialLayout = root.findViewById(BlinkHub.id.part_material_panel_rl);
        maskLayout = root.findViewById(BlinkHub.id.part_material_mask_ll);

        TextView cleanText = root.findViewById(BlinkHub.id.part_clean_makeup_tv);
        cleanText.setOnClickListener(cleanClickListener);

        collectText = root.findViewById(BlinkHub.id.part_collect_makeup_tv);
        collectText.setOnClickListener(collectClickListener);
        collectIcon = root.findViewById(BlinkHub.id.part_collect_makeup_ifv);
        collectIcon.setOnClickListener(collectClickListener);

        alphaSeekBar = root.findViewById(BlinkHub.id.part_material_alpha_sb);
        alphaSeekBar.setOnSeekBarChangeListener(createAlphaChangeListener());
        alphaText = root.findViewById(BlinkHub.id.part_material_alpha_tv);

        // The fragment is looked up by its class-name tag first, so when the FragmentManager
        // restores an existing instance it is reused rather than a second copy being added to the
        // container.
        String fragTag = MakeupPartFragment.class.getName();
        materialFragment = (MakeupPartFragment) fragmentManager.findFragmentByTag(fragTag);
        if (materialFragment == null) {
            materialFragment = MakeupPartFragment.newInstance(extra);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(BlinkHub.id.part_material_frag_fl, materialFragment, fragTag);
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            transaction.commitAllowingStateLoss();
        }
        // The callback is set on both the new and the restored fragment, because the restored
        // instance carries no reference to this panel.
        materialFragment.setCallback(createPanelCallback());

        additionalRecycler = root.findViewById(BlinkHub.id.additional_material_rv);
        additionalAdapter = new SelfieAdditionalMaterialPanel(additionalRecycler);
        additionalAdapter.setItemCallback(createAdditionalClickListener());
        additionalAdapter.setListener(createAdditionalMaterialListener());

        // selectedPart is still null at bind time, so this hides the alpha bar until a part is
        // chosen.
        updateAlphaBar();
    }

    /**
     * Forwards a new request to the fragment; before bindPanelViews the fragment is null and the
     * call does nothing.
     */
    void setExtra(ThemeMakeupExtra extra) {
        if (materialFragment != null) {
            materialFragment.setMakeupRequest(extra);
        }
    }

    /**
     * update the part material when a custom makeup is selected<br/>
     * this is to refresh the panel ui
     *
     * @param config the concrete config
     * @param partPosition the part
     */
    private void updatePartMaterialSelectedState(
            ThemeMakeupConcreteConfig config, ThemeMakeupMaterial themeMakeupMaterial, PartPosition partPosition) {
        // Sets the part's material in the fragment, then, when the position also belongs to an
        // additional part, restores that part's selected wrapper: the mouth type is taken from the
        // config's mouth type value, any other additional part wraps the material itself.
        materialFragment.setMaterialForPosition(partPosition, themeMakeupMaterial);
        SelfieAdditionalPart additionalPart = SelfieAdditionalPart.getByPartPosition(partPosition);
        if (additionalPart == null) {
            return;
        }
        MaterialWrapper wrapper;
        if (additionalPart == SelfieAdditionalPart.MOUTH_TYPE) {
            MouthType mouthType = MouthType.get(config.getMouthType());
            wrapper = MaterialWrapper.ofMouthType(mouthType);
            Debug.info(LOG_TAG, "updatePartMaterialSelectedState()..." + additionalPart + " select " + mouthType);
        } else {
            wrapper = MaterialWrapper.ofMaterial(themeMakeupMaterial);
            Debug.info(LOG_TAG, "updatePartMaterialSelectedState()..." + additionalPart
                    + " select material=" + themeMakeupMaterial.getMaterialId());
        }
        additionalPart.setSelectedMaterialWrapper(wrapper);
    }

    /**
     * Collect text selected means a concrete is applied, which turns the next collect click into a
     * delete.
     */
    private void setSelectedConcrete(CustomMakeupConcrete concrete) {
        selectedConcrete = concrete;
        collectText.setSelected(concrete != null);
    }

    /**
     * creates a new concrete from the name entered in the save dialog.
     */
    private void createConcreteFromName(String name) {
        // The factory builds the concrete from the current selection; a null result stops here
        // with no toast and no UI change.
        CustomMakeupConcrete concrete = new CustomConcreteFactory(getSelection()).createConcrete(name);
        if (concrete == null) {
            return;
        }
        materialFragment.selectCustomConcrete(concrete);
        // The limit check runs after the new concrete was added to the fragment, so the concrete
        // just saved counts toward hasTwentyConcretes; when it reports true the limit tip replaces
        // the success tip.
        ToastUtils.showToast(materialFragment.hasTwentyConcretes() ? BlinkHub.string.selfie_makeup_collect_reach_limit_tip :
                BlinkHub.string.selfie_custom_concrete_success_tip);
        // Passed as not collected, so selection.applyConcrete gets true and no onSelectionChanged
        // is sent.
        applyConcrete(concrete, false);
    }

    /*
    concrete changed.
     */
    private void applyConcrete(CustomMakeupConcrete concrete, boolean collected) {
        // part panel
        updateConfigsFromConcrete(concrete);
        // Runs after the configs are written so the bar reflects the concrete's material for the
        // selected part.
        updateAlphaBar();
        setSelectedConcrete(concrete);
        // false shows the delete label, matching the selected state set just above.
        setCollectState(false);
        setButtonsVisible(true);
        // selection
        selection.applyConcrete(concrete, !collected);
        // selected tracker
        tracker.applyCustomMakeup(concrete);

        if (collected) {
            // Only a concrete picked in the fragment (collected) is pushed to the listener; one
            // just created from the name dialog was built from the current selection.
            listener.onSelectionChanged(selection);
        }
    }

    /**
     * Progress is written only when showing; hiding leaves the old progress, and the 0 passed by
     * hiding callers is ignored.
     */
    private void setAlphaBarVisible(boolean visible, int alpha) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        alphaText.setVisibility(visibility);
        alphaSeekBar.setVisibility(visibility);
        if (visible) {
            alphaSeekBar.setProgress(alpha);
        }
    }

    // picks the alpha bar colours for the preview ratio
    private void updateSeekBarTheme(CamProperty.PreviewRatio ratio) {
        // A non-transparent bottom panel gets the black track, thumb and text; a transparent one
        // gets the default drawables with white text.
        if (!bottomPanelLayout.getRatioParam(ratio).isTransparent()) {
            alphaSeekBar.setProgressDrawable(
                    alphaSeekBar.getResources().getDrawable(BlinkHub.drawable.common_makeup_alpha_sb_black_bg));
            alphaSeekBar.setThumb(alphaSeekBar.getResources().getDrawable(BlinkHub.drawable.common_makeup_alpha_sb_thumb_black_sel));
            alphaText.setTextColor(Color.BLACK);
        } else {
            alphaSeekBar.setProgressDrawable(
                    alphaSeekBar.getResources().getDrawable(BlinkHub.drawable.common_makeup_alpha_sb_bg));
            alphaSeekBar.setThumb(alphaSeekBar.getResources().getDrawable(BlinkHub.drawable.common_makeup_alpha_sb_thumb_sel));
            alphaText.setTextColor(Color.WHITE);
        }
    }

    /**
     * resetParts(false) clears the fragment's parts first, then each config restores its part by
     * mapping the material's native position through PartPosition.getByNativeValue.
     */
    private void updateConfigsFromConcrete(CustomMakeupConcrete concrete) {
        materialFragment.resetParts(false);
        for (ThemeMakeupConcreteConfig config : concrete.getConfigList()) {
            ThemeMakeupMaterial material = config.getThemeMakeupMaterial();
            updatePartMaterialSelectedState(config, material,
                    PartPosition.getByNativeValue(material.getNativePosition()));
        }
    }

    private void onPreviewRatioChanged(CamProperty.PreviewRatio ratio) {
    }

    /**
     * true shows the collect label and icon, false the delete label and icon; the selected flag
     * that chooses the click action is set separately in setSelectedConcrete.
     */
    private void setCollectState(boolean stateText) {
        if (stateText) {
            collectText.setText(ResourceUtils.getString(BlinkHub.string.selfie_makeup_collect_material));
            collectIcon.setText(ResourceUtils.getString(BlinkHub.string.icon_selfie_part_material_collect));
        } else {
            collectText.setText(ResourceUtils.getString(BlinkHub.string.selfie_makeup_delete_material));
            collectIcon.setText(ResourceUtils.getString(BlinkHub.string.icon_selfie_part_material_delete));
        }
    }

    /**
     * Shows or hides the collect label and icon together.
     */
    private void setButtonsVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        collectText.setVisibility(visibility);
        collectIcon.setVisibility(visibility);
    }

    /*
    dialog
     */
    private void showDeleteDialog() {
        // A fragment that is not attached returns no activity, and then no dialog is shown.
        FragmentActivity fragmentActivity = materialFragment.getActivity();
        if (fragmentActivity == null) {
            return;
        }
        if (deleteDialog == null) {
            // The concrete is captured when the dialog is built; collectClickListener nulls
            // deleteDialog before each call so the dialog is rebuilt for the concrete applied now.
            final CustomMakeupConcrete concrete = selectedConcrete;
            deleteDialog = new CommonAlertDialog.Builder(fragmentActivity)
                    .setCancelable(false)
                    .setMessage(BlinkHub.string.selfie_makeup_delete_dialog_message)
                    .setPositiveButton(BlinkHub.string.selfie_makeup_delete_dialog_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The UI goes back to the save state at once, before the storage work
                            // on the executor finishes.
                            setSelectedConcrete(null);
                            setCollectState(true);
                            setButtonsVisible(true);
                            materialFragment.refreshCustomConcrete();
                            // delete from storage off the main thread
                            ExecutorUtil.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Removes the concrete from the custom store and its config by
                                    // concrete id, then posts an EmptyPlaceholder on the EventBus
                                    // for subscribers to react to.
                                    CustomMakeupStore.delete(concrete);
                                    ThemeConfigRepo.deleteByKey(concrete.getConcreteId());
                                    EventBus.getDefault().post(new EmptyPlaceholder());
                                }
                            });
                        }
                    }).setNegativeButton(BlinkHub.string.cancel, null).create();
        }
        deleteDialog.show();
    }

    private void showSaveDialog() {
        if (saveDialog == null) {
            // Built lazily; collectClickListener nulls saveDialog before each call, so the field
            // is empty and the hint is recomputed every time.
            FragmentActivity fragmentActivity = materialFragment.getActivity();
            View root = LayoutInflater.from(fragmentActivity)
                    .inflate(BlinkHub.layout.selfie_custom_concrete_name_dialog_input, null);
            final MaterialNameEditText nameEdit = root.findViewById(BlinkHub.id.name_et);
            nameEdit.setHint(generateNextConcreteName());

            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String name = nameEdit.getNameText();
                    // Empty or duplicate names show a toast and return without dismissing; the
                    // listener dismisses the dialog only on the success path.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showToast(BlinkHub.string.selfie_custom_concrete_name_dialog_title);
                        return;
                    }
                    // Names are looked up as keys in CustomMakeupStore, so an existing name is
                    // refused here.
                    if (CustomMakeupStore.findByKey(name) != null) {
                        ToastUtils.showToast(ResourceUtils.getString(BlinkHub.string.selfie_makeup_collect_exist));
                        return;
                    }
                    dialog.dismiss();
                    // Confirming logs the name popup as accepted; the cancel listener below logs
                    // it as declined.
                    SelfieAnalytics.logNamePopup(true);
                    createConcreteFromName(name);
                }
            };
            saveDialog = new CommonAlertDialog.Builder(fragmentActivity)
                    .setCancelable(false)
                    .setTitle(BlinkHub.string.selfie_makeup_save_title)
                    .setView(nameEdit)
                    .setPositiveButton(BlinkHub.string.selfie_makeup_save_dialog_positive, positiveListener, false)
                    .setNegativeButton(BlinkHub.string.cancel, null).create();

            // This local listener shadows the listener field only inside this block.
            DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SelfieAnalytics.logNamePopup(false);
                }
            };
            saveDialog.setOnCancelListener(listener);
        }
        saveDialog.show();
    }

    /**
     * new name for new concrete.
     *
     * @return the highest numeric name of the existing concretes plus one, two digits at least
     */
    private String generateNextConcreteName() {
        // Example: existing names "03", "abc", "07" parse to 3, 0, 7 (non-numbers become 0), sort
        // to 0, 3, 7, and 7 + 1 gives "08"; with no concretes the result is "01".
        List<CustomMakeupConcrete> collect = CustomConcreteRepository.getInstance().getAllConcretes();
        if (ListUtil.isEmpty(collect)) {
            return "01";
        }

        int[] exists = new int[collect.size()];
        int index = 0;
        for (CustomMakeupConcrete concrete : collect) {
            exists[index] = NumberParser.parseIntOrDefault(concrete.getName(), 0);
            index++;
        }

        // sort
        for (int i = 0; i < exists.length - 1; i++) {
            for (int j = 0; j < exists.length - i - 1; j++) {
                if (exists[j] > exists[j + 1]) {
                    int temp = exists[j + 1];
                    exists[j + 1] = exists[j];
                    exists[j] = temp;
                }
            }
        }

        int incMax = exists[exists.length - 1];
        incMax++;
        exists[exists.length - 1] = incMax;

        // Values under 10 get a leading zero, so 8 becomes "08" while 13 stays "13".
        return incMax < 10 ? "0" + incMax : String.valueOf(incMax);
    }

    /**
     * Recomputes the ratio parameters from the old system UI flags and three bottom panel
     * dimensions, then redoes the seek bar theme because the transparency flag may have changed.
     */
    void updateBottomLayout(int oldSystemUiVisibility, CamProperty.PreviewRatio ratio) {
        bottomPanelLayout.determineRatioParam(oldSystemUiVisibility,
                ResourceUtils.getResources().getDimensionPixelSize(BlinkHub.dimen.selfie_camera_bottom_panel_height),
                ResourceUtils.getResources().getDimensionPixelSize(BlinkHub.dimen.selfie_camera_bottom_sb_height),
                ResourceUtils.getResources().getDimensionPixelSize(BlinkHub.dimen.selfie_camera_bottom_sb_bottom));
        updateSeekBarTheme(ratio);
        onPreviewRatioChanged(ratio);
    }

    /*
    alpha for part.
     */
    private SeekBar.OnSeekBarChangeListener createAlphaChangeListener() {
        // One listener serves every part; it always acts on whatever selectedPart is at the time
        // of the event.
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows every change, including the setProgress done by
                // setAlphaBarVisible, but only user drags go further.
                alphaText.setText(progress + "");
                if (!fromUser) {
                    return;
                }
                // The bar is only made visible by updateAlphaBar after it has checked
                // selectedPart, which is how a user drag has a part here.
                PartPosition partPosition = selectedPart.getPartPosition();

                // clear the selection as adjusting
                selectMaterialToMakeup(selectedPart, selectedPart.getSelectedMaterial(), true);

                setCollectState(true);
                setButtonsVisible(true);
                // The tracker keeps the alpha under the original position, so a BLUSHER_COLOR drag
                // to 60 is stored as BLUSHER_COLOR 60 but reported to the listener as BLUSHER 60.
                tracker.setAlpha(partPosition, progress);
                if (partPosition == PartPosition.BLUSHER_COLOR) {
                    // blusher colour alpha is reported on the blusher position
                    partPosition = PartPosition.BLUSHER;
                }
                listener.onPartAlphaChanged(partPosition, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // clear selection
                MakeupSelection.getInstance().clear();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // update material
                ThemeMakeupMaterial material = selectedPart.getSelectedMaterial();
                material.setUserRealTimeAlpha(seekBar.getProgress());
                ThemeMaterialRepo.updateMaterial(material);
                CameraEvents.AdjustButton.logAdjustButton(null, selectedPart.getPartPosition(),
                        selectedPart.getSelectedMaterial());
            }
        };
    }

    /**
     * shows the alpha bar for the selected part when its selected material supports alpha,
     * otherwise hides it.
     */
    private void updateAlphaBar() {
        // The bar is hidden when no part is selected, when the part has no alpha support, or when
        // its selected material is the none material or not usable.
        if (selectedPart == null) {
            setAlphaBarVisible(false, 0);
            return;
        }

        if (!selectedPart.supportAlpha()) {
            setAlphaBarVisible(false, 0);
            return;
        }

        // apply the real time alpha / finish
        boolean hide = SelfieMaterialManager.isNoneMaterial(selectedPart.getSelectedMaterial()) ||
                !selectedPart.containsUsableSelectedMaterial();
        if (hide) {
            setAlphaBarVisible(false, 0);
            return;
        }

        // Showing the bar hides the additional recycler, so the two never appear together;
        // onMaterialDownloaded does the reverse.
        setAlphaBarVisible(true, selectedPart.getSelectedMaterial().getAlphaForRealTimeMakeup());
        hideAdditionalRecycler();
    }

    /*
     * update selection
     */
    private void selectMaterialToMakeup(SelfiePart part, ThemeMakeupMaterial material, boolean alphaChanged) {
        // Any manual material change drops the applied custom concrete, since the makeup no longer
        // matches it.
        resetSelection();

        if (!alphaChanged) {
            // on select material
            updateAlphaBar();
        }

        // update selection
        selection.putMaterial(part.getPartPosition(), material);

        // update additional part
        if (part.containsAdditionalPart()) {
            SelfieAdditionalPart additionalPart = part.getAdditionalPart();
            ThemeMakeupMaterial selected = null;
            if (SelfieMaterialManager.isNoneMaterial(material)) {
                // clear
                additionalPart.setSelectedMaterialWrapper(null);
                // update selection
                selection.putMaterial(additionalPart.getPartPosition(), material);

            } else if (additionalPart.getSelectedMaterialWrapper() == null) {
                // no materials currently selected. try to use from the downloaded
                // mouth type is special
                if (additionalPart == SelfieAdditionalPart.MOUTH_TYPE) {
                    // Mouth type always takes the first wrapper in the list and stores its mouth
                    // type, not a material.
                    MaterialWrapper mouthTypeWrapper = additionalPart.getAdditionalMaterialWrappers().get(0);
                    additionalPart.setSelectedMaterialWrapper(mouthTypeWrapper);
                    selection.setMouthType(mouthTypeWrapper.getMouthType());
                    Debug.info(LOG_TAG, "selectMaterialToMakeup()..." + part + " auto select " + additionalPart
                            + " mouthType=" + mouthTypeWrapper.getMouthType());
                } else {
                    // The first wrapper the manager reports as the selected additional stops the
                    // search with nothing picked; otherwise the first downloaded wrapper wins, so
                    // for wrappers A (INIT), B (FINISH), C (FINISH) the pick is B.
                    for (MaterialWrapper wrapper : additionalPart.getAdditionalMaterialWrappers()) {
                        if (SelfieMaterialManager.getInstance().isSelectedAdditional(wrapper)) {
                            break;
                        }
                        if (DownloadStateHelper.getDownloadState(wrapper.getMaterial()) == DownloadState.FINISH) {
                            selected = wrapper.getMaterial();
                            additionalPart.setSelectedMaterialWrapper(wrapper);
                            Debug.info(LOG_TAG, "selectMaterialToMakeup()..." + part + " auto select " + additionalPart
                                    + " material=" + selected.getMaterialId());
                            break;
                        }
                    }
                    if (selected != null) {
                        // update selection
                        selection.putMaterial(additionalPart.getPartPosition(), selected);
                    }
                }
            }
        }

        // The alpha drag path does not notify here; onPartAlphaChanged carries that change
        // instead.
        if (!alphaChanged) {
            listener.onSelectionChanged(selection);
        }
    }

    /**
     * Every concerned position gets the none material, then a single onSelectionChanged is sent;
     * an empty list still drops the concrete and sends the notification.
     */
    private void applyDefaultMaterials(List<PartPosition> concernedPositions) {
        updateAlphaBar();
        resetSelection();

        setCollectState(true);
        setButtonsVisible(true);
        // now apply 'none' of the concerned position
        for (PartPosition position : concernedPositions) {
            selection.putMaterial(position, SelfieMaterialManager.getInstance().getNoneMaterial());
        }
        listener.onSelectionChanged(selection);
    }

    /**
     * clears the selected custom concrete before materials are applied.
     */
    void resetSelection() {
        // Clears the applied concrete and its delete state, then asks the fragment to refresh its
        // custom concrete.
        setSelectedConcrete(null);
        materialFragment.refreshCustomConcrete();
    }

    /**
     * clears all applied makeup.
     */
    void clearMakeup() {
        // With nothing selected nothing changes, so the buttons and bar keep their state.
        if (!hasSelection()) {
            return;
        }
        materialFragment.resetParts(true);
        // ui
        setSelectedConcrete(null);
        setCollectState(true);
        // Unlike the other resets, the collect buttons are hidden here because there is nothing
        // left to save.
        setButtonsVisible(false);
        setAlphaBarVisible(false, 0);
        hideAdditionalRecycler();
        // selection
        selection.reset();
        listener.onSelectionChanged(selection);
    }

    /**
     * Each material's native position is resolved to a main part; an additional position is
     * resolved to its owning part, and a position that is neither is skipped.
     */
    void clearMaterialSelections(final List<ThemeMakeupMaterial> materials) {
        ThemeMakeupMaterial noneMaterial = SelfieMaterialManager.getInstance().getNoneMaterial();
        // ui selection
        for (final ThemeMakeupMaterial material : materials) {
            PartPosition speedyPart = PartPosition.getByNativeValue(material.getNativePosition());
            SelfiePart part = SelfiePart.getByPartPosition(speedyPart);
            SelfieAdditionalPart additionalPart;
            if (part == null) {
                additionalPart = SelfieAdditionalPart.getByPartPosition(speedyPart);
                if (additionalPart != null) {
                    part = SelfiePart.getByAdditionPart(additionalPart);
                }
            } else {
                additionalPart = part.getAdditionalPart();
            }

            if (part != null) {
                // part refresh
                materialFragment.refreshMaterial(part);
                // push to selection.
                selection.putMaterial(part.getPartPosition(), noneMaterial);
                // additional part
                if (additionalPart != null) {
                    additionalPart.setSelectedMaterialWrapper(null);
                    selection.putMaterial(additionalPart.getPartPosition(), noneMaterial);
                    // The adapter's highlight is cleared only when the affected additional part
                    // belongs to the part now shown.
                    if (selectedPart != null && selectedPart.getAdditionalPart() == additionalPart) {
                        additionalAdapter.setSelectedMaterial(null);
                    }
                }
            }
        }
        // A single notification follows the whole batch, sent even when the list is empty.
        listener.onSelectionChanged(selection);
    }

    /**
     * The animation is optional; without it the panel just becomes visible.
     */
    void showPanel(boolean animation) {
        partMaterialLayout.setVisibility(View.VISIBLE);
        if (animation) {
            partMaterialLayout.startAnimation(showAnimation);
        }
    }

    /*
    part panel actions
     */
    void hidePanel(boolean animation) {
        // clear the current selection
        MakeupSelection.getInstance().clear();

        partMaterialLayout.setVisibility(View.GONE);
        if (animation) {
            partMaterialLayout.startAnimation(hideAnimation);
        }
    }

    // whether the fragment reports its default materials as applied
    public boolean onPanelCleared() {
        return materialFragment != null && materialFragment.isDefaultApplied();
    }

    void onPanelReset() {
        if (materialFragment != null) {
            // Asks the fragment to apply the default material, downloading it when needed; nothing
            // happens before bindPanelViews.
            materialFragment.useOrDownloadDefaultMaterial();
        }
    }

    void hidePanelQuietly() {
        // GONE becomes INVISIBLE, so the panel takes part in layout without being drawn; a visible
        // panel is left as it is.
        if (partMaterialLayout.getVisibility() == View.GONE) {
            partMaterialLayout.setVisibility(View.INVISIBLE);
        }

        // load the materials if not loaded yet
        if (materialFragment.isDataEmpty()) {
            // Loads the part materials only when the fragment has no data yet, so repeated calls
            // do not reload.
            materialFragment.loadPartMaterials();
        }
    }

    void showPanelWithAnimation() {
        showPanel(true);
    }

    void hidePanelWithAnimation() {
        hidePanel(true);
    }

    /**
     * An INVISIBLE panel, as left by hidePanelQuietly, counts as not shown.
     */
    boolean isPanelShown() {
        return partMaterialLayout.getVisibility() == View.VISIBLE;
    }

    boolean hasSelection() {
        return selection.hasMaterials();
    }

    /*
    materials that are selected.
     */
    SelfieMakeupManager getSelection() {
        return selection;
    }

    MakeupSelectionState getTracker() {
        return tracker;
    }

    /**
     * Hides the additional material list without touching the alpha bar.
     */
    private void hideAdditionalRecycler() {
        additionalRecycler.setVisibility(View.GONE);
    }

    /**
     * callback for the part material fragment
     */
    private SelfieMaterialListener createPanelCallback() {
        // Translates fragment events into selection, tracker and UI updates; each material event
        // also records the part it came from as selectedPart.
        return new SelfieMaterialListener() {
            @Override
            public void onReset() {
                // The fragment's reset goes straight to the host as onPanelReset.
                listener.onPanelReset();
            }

            @Override
            public void onPartChanged(SelfiePart part) {
                // Switching parts closes the additional list and rechecks the alpha bar for the
                // new part.
                selectedPart = part;
                hideAdditionalRecycler();
                updateAlphaBar();
            }

            @Override
            public void onCustomMakeupSelected(SelfiePart part, CustomMakeupConcrete concrete) {
                selectedPart = part;
                // Passed as collected, so the listener receives the selection the concrete
                // rebuilt.
                applyConcrete(concrete, true);
            }

            @Override
            public void onMaterialSelected(SelfiePart part, ThemeMakeupMaterial material) {
                selectedPart = part;
                CameraEvents.MakeupSelect.logMakeupSelect(part, String.valueOf(material.getMaterialId()));
                // selecting to use material
                if (material.getMaterialId() > 0) {
                    SelfieMaterialStats.getInstance().recordPartClick(part);
                } else {
                    // none material
                    CameraEvents.PartClearClick.logPartClearClick();
                }
                hideAdditionalRecycler();
                selectMaterialToMakeup(part, material, false);

                // The tracker is updated after selectMaterialToMakeup has already rewritten and
                // sent the selection.
                tracker.updateSelection(part, material);

                // After picking none with nothing left selected, the collect buttons are hidden;
                // every other case shows them with the collect label.
                if (SelfieMaterialManager.getInstance().isNoneSelected(material)) {
                    // if no material selection left, reset state
                    if (!hasSelection()) {
                        setCollectState(true);
                        setButtonsVisible(false);
                        return;
                    }
                }
                setCollectState(true);
                setButtonsVisible(true);
            }

            @Override
            public void onPositionsChanged(List<PartPosition> concernedPositions) {
                applyDefaultMaterials(concernedPositions);
            }

            @Override
            public void onPanelShown() {
                // The fragment's panel-shown event is passed to the host as onPanelCleared.
                listener.onPanelCleared();
            }

            @Override
            public void onMaterialDownloaded(SelfiePart part, ThemeMakeupMaterial material) {
                // Only parts with an additional part react, and never for the none material.
                if (!part.containsAdditionalPart()) {
                    return;
                }
                if (SelfieMaterialManager.isNoneMaterial(material)) {
                    return;
                }
                // Each call toggles the list: a hidden list is shown with the part's additional
                // materials and the alpha bar hidden, a shown list is closed and the bar
                // rechecked.
                if (additionalRecycler.getVisibility() == View.GONE) {
                    setAlphaBarVisible(false, 0);
                    // show the additional materials of the part
                    additionalRecycler.setVisibility(View.VISIBLE);
                    SelfieAdditionalPart additionalPart = part.getAdditionalPart();
                    additionalAdapter.setAdditionalPart(additionalPart);
                } else {
                    hideAdditionalRecycler();
                    updateAlphaBar();
                }
            }

            @Override
            public void onSave() {
                // After a save the concrete is no longer applied, so the button returns to the
                // collect state and stays visible.
                setSelectedConcrete(null);
                setCollectState(true);
                setButtonsVisible(true);
            }

            @Override
            public void onCancel() {
                // Clears all makeup and the shared MakeupSelection state.
                clearMakeup();
                MakeupSelection.getInstance().clear();
            }
        };
    }

    private View.OnClickListener collectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks repeated within 300 ms are dropped.
            if (BaseDialogFragment.isRapidRepeat(300)) {
                return;
            }

            // A selected label means a concrete is applied, so the click deletes it; otherwise it
            // starts a save.
            if (collectText.isSelected()) { // currently deleting opt
                // Nulled so the dialog is rebuilt and captures the concrete applied now, not the
                // one from an earlier dialog.
                deleteDialog = null;
                showDeleteDialog();
                SelfieAnalytics.logDeleteEvent(false);

            } else { // collect for custom makeup
                // A save needs at least one selected material and is refused once
                // hasTwentyOneConcretes reports true.
                if (!hasSelection()) {
                    ToastUtils.showToast(BlinkHub.string.selfie_custom_concrete_empty_tip);
                    return;
                }
                // check limit
                if (materialFragment.hasTwentyOneConcretes()) {
                    ToastUtils.showToast(BlinkHub.string.selfie_makeup_collect_limit_tip);
                    SelfieAnalytics.logLimitedEvent();
                    return;
                }
                // Nulled so the name field starts empty and the hint is recomputed from the
                // current concretes.
                saveDialog = null;
                showSaveDialog();
            }
        }
    };

    private View.OnClickListener cleanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (BaseDialogFragment.isRapidRepeat(300)) {
                return;
            }

            // Only the clean text view is registered with this listener, so the id check passes
            // for its clicks.
            if (view.getId() == BlinkHub.id.part_clean_makeup_tv) {
                // clear all
                clearMakeup();
                CameraEvents.ClearClick.logClearClick();
                // clear the current selection
                MakeupSelection.getInstance().clear();
            }
        }
    };

    private SelfieAdditionalMaterialPanel.MaterialClickListener createAdditionalMaterialListener() {
        return new SelfieAdditionalMaterialPanel.MaterialClickListener() {
            @Override
            public void onMaterialClick(MaterialWrapper material) {
                // Null wrappers and the wrapper already highlighted are ignored; anything else
                // becomes the selected additional of the part now shown.
                if (material != null) {
                    if (material.equals(additionalAdapter.getSelectedMaterial())) {
                        return;
                    }
                    SelfieAdditionalPart selectedAdditional = selectedPart.getAdditionalPart();
                    selectedAdditional.setSelectedMaterialWrapper(material);
                    additionalAdapter.setSelectedMaterial(material);
                    selectAdditionalPart(selectedAdditional);
                }
            }
        };
    }

    private OnItemClickListener createAdditionalClickListener() {
        return new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Clicks repeated within 300 ms are dropped, and positions without a wrapper are
                // ignored.
                if (BaseDialogFragment.isRapidRepeat(300)) {
                    return;
                }
                MaterialWrapper wrapper = additionalAdapter.getMaterial(position);
                if (wrapper == null) {
                    return;
                }
                ThemeMakeupMaterial material = wrapper.getMaterial();
                // Wrappers with a material go through the download check; wrappers without one,
                // such as mouth types, go straight to selection.
                if (material != null) {
                    DownloadState downloadState = DownloadStateHelper.getDownloadState(material);
                    switch (downloadState) {
                        case INIT:
                            // A material not yet downloaded starts a download when the network is
                            // up and is noted in MakeupSelection, but is not selected on this
                            // click.
                            boolean hasNet = NetworkUtils.isNetworkAvailable(BaseApplication.getApplication());
                            if (!hasNet) {
                                ToastUtils.showToast(BlinkHub.string.net_error_content);
                                return;
                            }
                            new MaterialDownloadTask(material).download();
                            MakeupSelection.getInstance().setThemeMaterial(wrapper.getMaterial());
                            return;
                        case DOWNLOADING:
                            return;
                        case FINISH:
                        default:
                            break;
                    }
                }

                // Re-clicking the highlighted wrapper changes nothing.
                if (wrapper.equals(additionalAdapter.getSelectedMaterial())) {
                    return;
                }
                // Selecting a different wrapper clears the shared MakeupSelection state before
                // updating the part, adapter and selection.
                MakeupSelection.getInstance().clear();
                // update selected wrapper
                SelfieAdditionalPart selectedAdditional = selectedPart.getAdditionalPart();
                selectedAdditional.setSelectedMaterialWrapper(wrapper);
                additionalAdapter.setSelectedMaterial(wrapper);
                selectAdditionalPart(selectedAdditional);
            }
        };
    }

    /**
     * Drops the applied concrete, then writes the additional part's choice to both selection and
     * tracker and notifies once.
     */
    private void selectAdditionalPart(SelfieAdditionalPart selectedAdditional) {
        resetSelection();

        // tracker and selection
        setCollectState(true);
        setButtonsVisible(true);

        if (selectedAdditional == SelfieAdditionalPart.MOUTH_TYPE) {
            // Mouth type is stored as a MouthType on both objects instead of as a material at a
            // position.
            MouthType mouthType = selectedAdditional.getSelectedMaterialWrapper().getMouthType();
            // selection
            selection.setMouthType(mouthType);
            // selected tracker
            tracker.setMouthType(mouthType);
        } else {
            // selection
            selection.putMaterial(selectedAdditional.getPartPosition(), selectedAdditional.getSelectedMaterialWrapper().getMaterial());
            // selection tracker
            tracker.putAdditionalMaterial(selectedAdditional, selectedAdditional.getSelectedMaterialWrapper().getMaterial());
        }

        listener.onSelectionChanged(selection);
    }

    public void release() {
        // the activity reference is dropped and the adapter is released. The save and delete
        // dialogs are dismissed here.
        activity = null;

        // Releases the additional material adapter built in bindPanelViews.
        additionalAdapter.release();

        // Both dialogs are built only after a collect button click, so either may still be null
        // here.
        if (saveDialog != null) {
            saveDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Implemented by the panel's host; every call comes from this panel on the thread that
     * delivers the view and fragment events.
     */
    public interface PartMaterialListener {
        /**
         * when the selection has changed
         *
         * @param selection all the selection
         */
        void onSelectionChanged(SelfieMakeupManager selection);

        /**
         * the callback when alpha progress has changed
         *
         * @param part the part
         * @param progress the progress of that part
         */
        void onPartAlphaChanged(PartPosition part, int progress);


        /**
         * Sent when the fragment reports a reset through its onReset callback.
         */
        void onPanelReset();

        /**
         * Sent when the fragment reports its panel as shown through onPanelShown.
         */
        void onPanelCleared();
    }

}
