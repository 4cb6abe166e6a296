/*
 * Drives a camera beauty panel: a horizontal list of face-lift parts headed by a reset item, plus
 * a separate remove-spots toggle. onCreate loads each part's stored level into a FaceLiftState.
 * onViewCreated then builds the list, restores the last selected part and pushes every level to
 * the BeautyListener through applyLevel. Taps select a part, while updateLevel, called from
 * outside, changes the selected part's level and refreshes the reset item and that item's change
 * badge. onPause writes back only the levels the state marks as set, and the reset dialog restores
 * defaults and re-pushes every level.
 */
package com.lanredor.makeupselfie.camera.beauty;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lanredor.makeupcamera.component.CameraRealTimeMakeupManager;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcore.adapter.BindingRecyclerAdapter;
import com.lanredor.makeupcore.adapter.ItemViewCache;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.widget.IconFontView;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupcore.widget.loadmore.HeaderFooterRecyclerView;
import com.lanredor.makeupcore.widget.recyclerview.ScrollHelper;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.lanredor.makeupselfie.camera.helper.CameraEvents;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be created in onCreate before its view, because onViewCreated reads makeup, which
 * initBeautyLevels builds there.
 */
public class BeautyFragment extends BaseDialogFragment {
    private HeaderFooterRecyclerView recyclerView;
    private PartAdapter adapter;
    private BeautyListener listener;
    /**
     * Display order of the parts; adapter position is this list's index plus one, because the
     * reset header sits at position 0.
     */
    private List<CameraRealTimeMakeupManager.FaceLiftPart> parts;
    private CameraRealTimeMakeupManager.FaceLiftPart selectedPart;
    private IconFontView resetIcon;
    private TextView resetText;
    private boolean resetEnabled;
    /**
     * Per-part levels indexed by enum ordinal, plus the selected part and flags saying which
     * levels were set; shared by the list, updateLevel, saveLevels and the reset dialog.
     */
    private FaceLiftState makeup;
    /**
     * Mirrors the stored remove-spots setting; set in initBeautyLevels and flipped by the spots
     * item's click handler.
     */
    private boolean spotsOn;
    private MTLinearLayoutManager layoutManager;

    private BindingRecyclerAdapter.OnItemClickListener itemListener = new BindingRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Drops taps that the base class's isRapidRepeat flags as too close to the previous
            // one.
            if (isRapidRepeat(300)) return;
            // Position 0 is the reset header item.
            CameraRealTimeMakeupManager.FaceLiftPart part = parts.get(position - 1);
            // A null part or a tap on the already selected part does nothing, so no event is
            // logged and the listener is not re-notified.
            if (part != null && part != selectedPart) {
                // Persisting the choice lets onViewCreated restore the same part the next time the
                // panel opens.
                CameraSettings.setBeautyPanelFaceLiftPart(part);
                scrollToItem(position);
                updateSelectedPart(part);
                makeup.setSelectedPart(part);
                if (listener != null) {
                    // Reports the newly selected part's current level through onSpotsLevel;
                    // applyLevel uses the same callback for the selected part.
                    int value = makeup.getValue(part);
                    listener.onSpotsLevel(value);
                }
                CameraEvents.BeautyUse.logBeautyUse(part);
            }
        }


        // Repaints the previously selected row first, then the new one, so the highlight moves and
        // bindView sees the updated selectedPart for both.
        private void updateSelectedPart(CameraRealTimeMakeupManager.FaceLiftPart part) {
            if (selectedPart != null) {
                int index = parts.indexOf(selectedPart);
                if (index != -1) {
                    adapter.notifyItemChanged(index);
                }
            }
            selectedPart = part;
            int index = parts.indexOf(selectedPart);
            if (index != -1) {
                adapter.notifyItemChanged(index);
            }
        }
    };

    /**
     * Arguments bundle is empty; all state comes from stored settings in onCreate.
     */
    public static BeautyFragment newInstance() {
        Bundle args = new Bundle();
        BeautyFragment fragment = new BeautyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void scrollToItem(int position) {
        ScrollHelper.scrollToPosition(layoutManager, recyclerView, position);
    }

    /**
     * Sets up the standalone remove-spots item outside the list, taking its initial checked state
     * and highlight from the stored setting.
     */
    private void initSpotsItem(View view) {
        boolean removeSpots = com.lanredor.makeupselfie.camera.helper.CameraSettings.isRemoveSpotsEnabled();
        View spotsView = view.findViewById(BlinkHub.id.real_time_beauty_spots_cb);
        spotsView.setSelected(removeSpots);
        IconFontView iconFontView = spotsView.findViewById(BlinkHub.id.selfie_beauty_item_icfv);
        iconFontView.setText(BlinkHub.string.icon_selfie_beauty_spots);
        TextView textView = spotsView.findViewById(BlinkHub.id.beauty_item_tv);
        textView.setText(BlinkHub.string.selfie_camera_beauty_remove_spot_text);
        spotsView.findViewById(BlinkHub.id.selfie_beauty_item_bg_select_civ).setVisibility(removeSpots ? View.VISIBLE : View.GONE);
        spotsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected flag is the toggle state: the new state is its inverse, and
                // it is also what gets saved and shown in the toast.
                if (isRapidRepeat(300)) return;
                boolean selected = v.isSelected();
                spotsOn = !selected;
                v.setSelected(spotsOn);
                v.findViewById(BlinkHub.id.selfie_beauty_item_bg_select_civ).setVisibility(!selected ? View.VISIBLE : View.GONE);
                showSpotsToast(spotsOn);
                com.lanredor.makeupselfie.camera.helper.CameraSettings.setRemoveSpotsEnabled(spotsOn);
            }
        });
    }

    /**
     * Converts a 0 to 100 style level to a fraction, for example 40 becomes 0.4f, and routes it by
     * part: SMOOTH and WHITEN have dedicated callbacks, and every other part goes to onPartLevel.
     */
    private void applyLevel(CameraRealTimeMakeupManager.FaceLiftPart part, int progress) {
        if (listener != null) {
            float progressFloat = progress / 100.0f;
            if (part == CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH) {
                listener.onSmoothLevel(progress, progressFloat);
            } else if (part == CameraRealTimeMakeupManager.FaceLiftPart.WHITEN) {
                listener.onWhitenLevel(progress, progressFloat);
            } else {
                listener.onPartLevel(part, progress, progressFloat);
            }
            // The selected part's raw level is reported a second time through onSpotsLevel, so
            // that callback tracks whichever part is selected.
            if(part == makeup.getSelectedPart()){
                listener.onSpotsLevel(progress);
            }
        }
    }

    /**
     * Keeps the flag and both header views in step; the header's click handler reads the flag to
     * decide whether to open the dialog.
     */
    private void setResetEnabled(boolean enabled) {
        this.resetEnabled = enabled;
        resetIcon.setEnabled(resetEnabled);
        resetText.setEnabled(resetEnabled);
    }

    /**
     * Records whether the reset was confirmed; cleared when a dialog opens, set by the positive
     * button, and read by the dismiss listener for logging.
     */
    private boolean resetArmed = false;

    private void showResetDialog() {
        // No dialog is built when the fragment is detached or its activity is closing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        resetArmed = false;
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(getActivity())
                .setMessage(BlinkHub.string.beauty_reset_dialog_msg)
                .setPositiveButton(getActivity().getString(BlinkHub.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming clears stored values and the in-memory state, then re-sends
                        // every part's level so the preview matches the defaults, and redraws all
                        // rows so the badges and highlight refresh.
                        setResetEnabled(false);
                        CameraSettings.resetBeautyParts();
                        makeup.resetToDefaults();
                        // Iterates every enum value, not only the displayed list, so any part held
                        // in the state is pushed again.
                        for (CameraRealTimeMakeupManager.FaceLiftPart faceLiftPart : CameraRealTimeMakeupManager.FaceLiftPart.values()) {
                            int value = makeup.getValue(faceLiftPart);
                            applyLevel(faceLiftPart, value);
                        }
                        adapter.notifyDataSetChanged();
                        resetArmed = true;
                    }
                })
                .setNegativeButton(getActivity().getString(BlinkHub.string.cancel), null)
                .setOnDismissListener(new CommonAlertDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Logs true only if the positive button ran during this dialog's lifetime,
                        // and false for cancel or outside dismissal.
                        CameraEvents.BeautyValueReset.logBeautyValueReset(resetArmed);
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Only levels whose valueSet flag is true are written, so untouched parts keep whatever is
     * already stored; index i maps to the enum value with ordinal i.
     */
    private void saveLevels() {
        int[] levels = makeup.getValues();
        boolean[] valueSet = makeup.getValueSet();
        for (int index = 0; index < levels.length; ++index) {
            if (valueSet[index]) {
                int level = levels[index];
                CameraSettings.setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.values()[index], Integer.valueOf(level));
            }
        }
    }

    /**
     * Centre-start parts rest at 50 and all others at 0; for example, a centre-start part at 50 is
     * default, while a non-centre part at 50 is not.
     */
    private boolean isDefaultLevel(CameraRealTimeMakeupManager.FaceLiftPart part, int level) {
        return part.isCenterStart() ? level == 50 : level == 0;
    }

    /**
     * Places the toast below the camera's top area, at an offset of the top bar height plus the
     * toast margin.
     */
    private void showSpotsToast(boolean open) {
        ToastUtils.showWithOffset(getString(open ? BlinkHub.string.selfie_camera_beauty_remove_spot_open :
                        BlinkHub.string.selfie_camera_beauty_remove_spot_close),
                getResources().getDimensionPixelSize(BlinkHub.dimen.camera_top_height)
                        + getResources().getDimensionPixelSize(BlinkHub.dimen.camera_toast_top_margin));
    }

    /**
     * Entry point for level changes to the selected part. The text flag is passed to the state,
     * and only when it is true is the level also sent to the listener.
     */
    public void updateLevel(int level, boolean text) {
        if (selectedPart == null) return;
        // The old level is read before setValue so a change across the default boundary can be
        // detected below.
        int preLevel = makeup.getValue(selectedPart);
        makeup.setValue(level, text);
        if (text) {
            applyLevel(makeup.getSelectedPart(), level);
        }
        int index = parts.indexOf(selectedPart);
        // The reset item is enabled whenever any level differs from its default.
        setResetEnabled(!makeup.isDefault());
        // The badge row is refreshed only when the level enters or leaves its default. For a
        // non-centre part, 0 to 10 or 10 to 0 triggers it, but 10 to 20 does not.
        if (isDefaultLevel(selectedPart, preLevel) || isDefaultLevel(selectedPart, level)) {
            adapter.notifyItemChanged(index, "UPDATE_FLAG_VIEW");
        }
    }

    public void setListener(BeautyListener listener) {
        this.listener = listener;
    }

    /**
     * Loads each listed part's stored level into an ordinal-indexed array; any enum value not
     * assigned here stays 0.
     */
    public void initBeautyLevels() {
        CameraRealTimeMakeupManager.FaceLiftPart.initCache();
        int[] levels = new int[CameraRealTimeMakeupManager.FaceLiftPart.values().length];
        levels[CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.WHITEN.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.WHITEN);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.BIG_EYE.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.BIG_EYE);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.THIN_FACE.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.THIN_FACE);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.CHIN.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.CHIN);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.NOSE.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.NOSE);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.MOUTH.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.MOUTH);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.EYE_DISTANCE.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.EYE_DISTANCE);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.SMALL_FACE.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.SMALL_FACE);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.NARROW_FACE.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.NARROW_FACE);
        levels[CameraRealTimeMakeupManager.FaceLiftPart.HAIR_LINE.ordinal()] = CameraSettings.getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.HAIR_LINE);
        // Creating a new state here discards any previous selection and set flags.
        makeup = new FaceLiftState(levels);
        spotsOn = com.lanredor.makeupselfie.camera.helper.CameraSettings.isRemoveSpotsEnabled();
    }

    /**
     * Builds a fresh list on each call; its order is the on-screen order and differs from ordinal
     * order.
     */
    public List<CameraRealTimeMakeupManager.FaceLiftPart> getFaceLiftParts() {
        List<CameraRealTimeMakeupManager.FaceLiftPart> parts = new ArrayList<>();
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.WHITEN);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.BIG_EYE);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.EYE_DISTANCE);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.THIN_FACE);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.SMALL_FACE);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.NARROW_FACE);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.CHIN);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.NOSE);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.MOUTH);
        parts.add(CameraRealTimeMakeupManager.FaceLiftPart.HAIR_LINE);
        return parts;
    }

    /**
     * Reads through the state's selected part, which is set in onViewCreated and on each tap.
     */
    public int getSelectedLevel() {
        return makeup.getValue(makeup.getSelectedPart());
    }

    public CameraRealTimeMakeupManager.FaceLiftPart getSelectedPart() {
        return makeup.getSelectedPart();
    }

    /**
     * True only after onCreate has built the state and onViewCreated or a tap has set a selected
     * part.
     */
    public boolean isActive() {
        return makeup != null && selectedPart != null;
    }

    /**
     * Returns the state's resolved values rather than the raw levels held by getValues.
     */
    public int[] getLevels() {
        return makeup.getResolvedValues();
    }

    public boolean isSpotsOn() {
        return spotsOn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeautyLevels();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(BlinkHub.layout.selfie_camera_bottom_beauty_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing writes the set levels to storage, so edits persist even if the fragment is
        // destroyed afterwards.
        saveLevels();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSpotsItem(view);
        recyclerView = view.findViewById(BlinkHub.id.selfie_beauty_rv);
        Context context = getContext();
        layoutManager = new MTLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setSpeedFactor(200f);
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        parts = getFaceLiftParts();
        adapter = new PartAdapter(parts);
        adapter.setOnItemClickListener(itemListener);
        recyclerView.setAdapter(adapter);
        // The reset header is inflated from the same item layout as the part rows and filled with
        // the reset icon and text.
        View child = getLayoutInflater().inflate(BlinkHub.layout.selfie_camera_bottom_beauty_item, recyclerView, false);
        resetIcon = child.findViewById(BlinkHub.id.selfie_beauty_item_icfv);
        resetIcon.setText(BlinkHub.string.icon_selfie_beauty_reset);
        resetText = child.findViewById(BlinkHub.id.beauty_item_tv);
        resetText.setText(BlinkHub.string.beauty_reset);
        // Uses the state built in onCreate, so the reset item starts enabled only when stored
        // levels differ from defaults.
        setResetEnabled(!makeup.isDefault());
        recyclerView.addHeaderView(child);
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A disabled reset item ignores taps and opens no dialog.
                if (!resetEnabled) return;
                showResetDialog();
            }
        });
        // Restores the stored selection into both the fragment field and the state, so bindView
        // and getSelectedPart agree.
        selectedPart = CameraSettings.getBeautyPanelFaceLiftPart();
        makeup.setSelectedPart(selectedPart);
        int index = parts.indexOf(selectedPart);
        if (index > 0) {
            recyclerView.scrollToPosition(index);
        }
        // Pushes every part's initial level to the listener; a listener must be set before this
        // runs to receive these values.
        for (CameraRealTimeMakeupManager.FaceLiftPart part : CameraRealTimeMakeupManager.FaceLiftPart.values()) {
            applyLevel(part, makeup.getValue(part));
        }
    }

    /**
     * Receiver of level changes. SMOOTH and WHITEN levels arrive through their own methods, other
     * parts through onPartLevel, and the selected part's raw level is repeated through
     * onSpotsLevel.
     */
    public interface BeautyListener {
        void onSmoothLevel(int progress, float progressFloat);

        void onWhitenLevel(int progress, float progressFloat);

        void onSpotsLevel(int progress);

        void onPartLevel(CameraRealTimeMakeupManager.FaceLiftPart part, int progress, float progressFloat);
    }

    /**
     * Binds each part row from its icon and text ids, the fragment's selectedPart and the levels
     * in makeup.
     */
    private class PartAdapter extends BindingRecyclerAdapter<CameraRealTimeMakeupManager.FaceLiftPart> {

        PartAdapter(List<CameraRealTimeMakeupManager.FaceLiftPart> datas) {
            super(datas);
        }

        @Override
        public int getLayoutRes(int viewType) {
            return BlinkHub.layout.selfie_camera_bottom_beauty_item;
        }

        /**
         * Shows the change badge whenever the part's level is not its default; INVISIBLE keeps the
         * row layout from shifting.
         */
        private void updateNewBadge(ItemViewCache viewCache, CameraRealTimeMakeupManager.FaceLiftPart item) {
            int level = makeup.getValue(item);
            boolean isDefaultLevel = isDefaultLevel(item, level);
            ImageView badgeView = viewCache.findView(BlinkHub.id.selfie_beauty_change_new_iv);
            badgeView.setVisibility(isDefaultLevel ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void bindView(ItemViewCache viewCache, int position, CameraRealTimeMakeupManager.FaceLiftPart item) {
            // Selection is decided by identity with the fragment's selectedPart at bind time, so
            // callers must update that field before notifying.
            boolean selected = item == selectedPart;
            IconFontView iconFontView = viewCache.findView(BlinkHub.id.selfie_beauty_item_icfv);
            iconFontView.setText(item.getIconStrId());
            TextView textView = viewCache.findView(BlinkHub.id.beauty_item_tv);
            textView.setText(item.getStrId());
            View selectIcon = viewCache.findView(BlinkHub.id.selfie_beauty_item_bg_select_civ);
            selectIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
            iconFontView.setSelected(selected);
            updateNewBadge(viewCache, item);
        }

        @Override
        public void bindViewWithPayloads(ItemViewCache viewCache, int position, CameraRealTimeMakeupManager.FaceLiftPart item, List payloads) {
            // The UPDATE_FLAG_VIEW payload sent by updateLevel refreshes only the badge after the
            // base-class handling.
            super.bindViewWithPayloads(viewCache, position, item, payloads);
            for (Object o : payloads) {
                if (o.equals("UPDATE_FLAG_VIEW")) {
                    updateNewBadge(viewCache, item);
                }
            }
        }
    }
}
