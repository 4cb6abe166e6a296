/*
 * Runs the selfie camera's bottom panel, where a beauty tab and a filter tab share one fragment
 * container and one intensity seek bar. bindViews must run first: it inflates the panel, adds or
 * reuses both fragments, restores the last tab from CameraSettings and shows the matching
 * fragment. Tab clicks flip beautyMode, save it and call switchFragment, which swaps the fragments
 * and resyncs the bar. Seek bar moves go to the beauty fragment in beauty mode; otherwise they go
 * to the renderer and to the selected filter's stored user alpha. Fragment events are forwarded to
 * PanelCallback.
 */
package com.lanredor.makeupselfie.camera;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeup.library.camerakit.components.StyleEffectHolder;
import com.lanredor.makeupcamera.component.CameraRealTimeMakeupManager;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.widget.seekbar.MTSeekBar;
import com.lanredor.makeupcore.widget.text.MagicTextView;
import com.lanredor.makeupeditor.filter.FilterManager;
import com.lanredor.makeupeditor.filter.util.FilterLoader;
import com.lanredor.makeupeditor.query.MakeupFilterRepo;
import com.lanredor.makeupselfie.camera.beauty.BeautyFragment;
import com.lanredor.makeupselfie.camera.filter.FilterCallback;
import com.lanredor.makeupselfie.camera.filter.FilterListFragment;
import com.lanredor.makeupselfie.camera.helper.CameraEvents;
import com.lanredor.makeupselfie.camera.helper.SelfieViewAdjustHelper;
import com.bratavel.app.BlinkHub;

public class BeautyPanelController {
    private static final String TAG = "Debug_a";
    /**
     * Holds layout parameters for each preview ratio, computed in layoutPanel. updateSeekBarStyle
     * reads them to pick light or dark bar styling.
     */
    private SelfieViewAdjustHelper panelLayout = new SelfieViewAdjustHelper();

    private FragmentManager fragmentManager;
    private ViewGroup beautyPanel;
    private ViewGroup bottomPanel;

    private MTSeekBar alphaSeekBar;
    private TextView alphaText;

    private FrameLayout beautyButton;
    private MagicTextView beautyLabel;
    private FrameLayout filterButton;
    private MagicTextView filterLabel;

    private BeautyFragment beautyFragment;
    private FilterListFragment filterFragment;

    /**
     * Stays null until the filter fragment reports a selection. In the filter tab, the bar is
     * hidden while this is null or the original filter, so the listener only dereferences it when
     * it is set.
     */
    private MakeupFilter currentFilter;
    /**
     * True means the beauty tab is selected. It is restored from CameraSettings in bindViews and
     * saved again on every tab click.
     */
    private boolean beautyMode;
    private PanelCallback panelCallback;
    private StyleEffectHolder filterRenderer;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    /**
     * Only stores collaborators and loads the slide animations. Views and fragments do not exist
     * until bindViews runs.
     */
    BeautyPanelController(Activity activity, StyleEffectHolder filterRenderer, PanelCallback panelCallback) {
        this.panelCallback = panelCallback;
        this.filterRenderer = filterRenderer;
        slideInAnimation = AnimationUtils.loadAnimation(activity, BlinkHub.anim.slide_bottom_in);
        slideOutAnimation = AnimationUtils.loadAnimation(activity, BlinkHub.anim.slide_bottom_out);
    }

    /**
     * Sets the bar position and its label. In beauty mode, for a part whose isCenterStart is true,
     * the label is shifted by 50 so the bar's midpoint reads zero: alpha 30 shows "-20" and alpha
     * 75 shows "25". Otherwise the label equals alpha. It reads beautyFragment's selected part
     * even in filter mode, so setupFragments must already have run.
     */
    private void updateAlphaBar(int alpha) {
        alphaSeekBar.setProgress(alpha);
        String alphaTextValue = alpha + "";

        CameraRealTimeMakeupManager.FaceLiftPart part = beautyFragment.getSelectedPart();
        boolean centerStart = false;
        if (isBeautyMode() && part.isCenterStart()) {
            alphaTextValue = String.valueOf(alpha - 50);
            centerStart = true;
        }
        alphaSeekBar.setCenterStartProgress(centerStart);
        alphaText.setText(alphaTextValue);
    }

    /**
     * Applies the filter's style and intensity to the renderer, or clears the style
     * when there is no filter or the original one is selected.
     */
    private void renderFilter(MakeupFilter filter) {
        if (filter != null && !FilterManager.isOriginal(filter)) {
            String filterId = filter.getFilterId();
            String filterConfigDir = FilterLoader.getFilterConfigPath(filterId);
            int mtFilterAlpha = getFilterAlpha(filter);
            filterRenderer.setStyle(filterConfigDir);
            // Stored alphas are percentages, so an alpha of 80 becomes an intensity of 0.8.
            filterRenderer.setIntensity(mtFilterAlpha / 100f);
            Debug.info(TAG, "renderFilter()...filterId=" + filterId + ",filterAlpha=" + mtFilterAlpha);
        } else {
            filterRenderer.setStyle(null);
        }
    }

    /**
     * A user alpha set from the seek bar takes precedence over the filter's default alpha. For
     * example, a user value of 40 with a default of 70 returns 40.
     */
    private int getFilterAlpha(MakeupFilter filter) {
        int filterAlpha;
        if (filter.getUserAlpha() != null) {
            filterAlpha = filter.getUserAlpha();
        } else {
            filterAlpha = filter.getAlpha();
        }
        return filterAlpha;
    }

    /**
     * Light backgrounds get the black track, thumb and text. Dark backgrounds get the white
     * variants. Depends on determineRatioParam having run, as done in layoutPanel.
     */
    private void updateSeekBarStyle(CamProperty.PreviewRatio ratio) {
        int color;
        if (!panelLayout.getRatioParam(ratio).isTransparent()) {
            alphaSeekBar.setProgressDrawable(
                    alphaSeekBar.getResources().getDrawable(
                            BlinkHub.drawable.common_makeup_alpha_sb_black_with_tick_mark_bg));
            alphaSeekBar.setThumb(
                    alphaSeekBar.getResources().getDrawable(
                            BlinkHub.drawable.common_makeup_alpha_sb_thumb_black_sel));
            alphaSeekBar.setCenterStartProgressDrawable(BlinkHub.color.black);
            color = Color.BLACK;
        } else {
            alphaSeekBar.setProgressDrawable(
                    alphaSeekBar.getResources().getDrawable(
                            BlinkHub.drawable.common_makeup_alpha_sb_with_tick_mark_bg));
            alphaSeekBar.setThumb(
                    alphaSeekBar.getResources().getDrawable(
                            BlinkHub.drawable.common_makeup_alpha_sb_thumb_sel));
            alphaSeekBar.setCenterStartProgressDrawable(BlinkHub.drawable.common_makeup_alpha_sb_progress_shape);
            color = Color.WHITE;
        }
        alphaText.setTextColor(color);
    }

    /**
     * Each fragment is looked up by its class-name tag, so fragments the manager already restored
     * are reused rather than added a second time. Listeners are reattached in both cases because
     * they are fields of this controller instance.
     */
    private void setupFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String beautyFragName = BeautyFragment.class.getName();

        beautyFragment = (BeautyFragment) fragmentManager.findFragmentByTag(beautyFragName);
        if (beautyFragment == null) {
            beautyFragment = BeautyFragment.newInstance();
            transaction.add(BlinkHub.id.camera_beauty_filter_frag_fl, beautyFragment, beautyFragName);
        }
        beautyFragment.setListener(beautyCallback);

        String filterFragName = FilterListFragment.class.getName();
        filterFragment = (FilterListFragment) fragmentManager.findFragmentByTag(filterFragName);
        if (filterFragment == null) {
            filterFragment = FilterListFragment.newInstance();
            transaction.add(BlinkHub.id.camera_beauty_filter_frag_fl, filterFragment, filterFragName);
        }
        filterFragment.setCallback(filterCallback);

        // commitAllowingStateLoss lets the add go through even if the host's state has already
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    private void switchFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The tab for the current mode is shown and the other is hidden. The null checks cover
        // fragments that were never created.
        BaseDialogFragment show = isBeautyMode() ? beautyFragment : filterFragment;
        BaseDialogFragment hide = isBeautyMode() ? filterFragment : beautyFragment;
        if (null != hide) {
            transaction.hide(hide);
        }
        if (null != show) {
            transaction.show(show);

        }
        transaction.commitAllowingStateLoss();

        // After the swap, the bar is brought back in line with the visible tab. In beauty mode
        // this happens only if the fragment is active; in filter mode the bar is hidden for no
        // filter or the original filter, and otherwise shows the filter's alpha.
        int alpha;
        if (isBeautyMode()) {
            // When the beauty fragment is inactive, the bar's visibility and value are left as
            // they were.
            if (beautyFragment.isActive()) {
                setAlphaBarVisibility(true);
                alpha = beautyFragment.getSelectedLevel();
                updateAlphaBar(alpha);
            }
        } else {
            if (currentFilter == null || FilterManager.isOriginal(currentFilter)) {
                setAlphaBarVisibility(false);
            } else {
                setAlphaBarVisibility(true);
                alpha = getFilterAlpha(currentFilter);
                updateAlphaBar(alpha);
            }
        }

        // The mode event is logged only when the panel is on screen. This keeps the call from
        // bindViews with a hidden panel from logging.
        if (beautyPanel.getVisibility() == View.VISIBLE) {
            applyCameraMode();
        }
    }

    private void setAlphaBarVisibility(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so hiding it does not
        // shift the views around it.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        alphaSeekBar.setVisibility(visibility);
        alphaText.setVisibility(visibility);
    }

    /**
     * listeners
     **/

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // In beauty mode, the level and the fromUser flag go to the fragment. In filter mode,
            // the label follows every change, but only a user drag changes the renderer and
            // persists the value.
            if (isBeautyMode()) {
                beautyFragment.updateLevel(seekBar.getProgress(), fromUser);
            } else {
                updateAlphaBar(progress);
                if (fromUser) {
                    // Intensity is normalized by the bar's max: progress 60 of 100 gives 0.6. The
                    // raw progress is saved as the user alpha, and getFilterAlpha returns it
                    // later.
                    filterRenderer.setIntensity(progress * 1f / seekBar.getMax());
                    currentFilter.setUserAlpha(progress);
                    MakeupFilterRepo.updateFilter(currentFilter);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click from any other view keeps the current mode but still refreshes the tabs,
            // saves the setting and switches fragments.
            int id = view.getId();
            if (id == BlinkHub.id.camera_beauty_fl) {
                beautyMode = true;
                CameraEvents.BeautyClick.logBeautyClick();
            } else if (id == BlinkHub.id.camera_filter_fl) {
                beautyMode = false;
                CameraEvents.FilterClick.logFilterClick();
            }

            updateTabSelection();
            CameraSettings.setBeautyPanelBeautyChecked(isBeautyMode());
            switchFragment();
        }
    };

    private BeautyFragment.BeautyListener beautyCallback = new BeautyFragment.BeautyListener() {
        @Override
        public void onSpotsLevel(int level) {
            // The label is updated only while the beauty tab is showing, so it cannot overwrite
            // the filter alpha shown in the filter tab.
            if (isBeautyMode()) {
                updateAlphaBar(level);
            }
        }

        // This and the next two callbacks forward only the float value to panelCallback and ignore
        // the integer level.
        @Override
        public void onSmoothLevel(int level, float value) {
            panelCallback.onAlphaChanged(value);
        }

        @Override
        public void onPartLevel(CameraRealTimeMakeupManager.FaceLiftPart p, int level, float value) {
            panelCallback.onFaceLiftChanged(p, value);
        }

        @Override
        public void onWhitenLevel(int level, float value) {
            panelCallback.onFilterAlphaChanged(value);
        }
    };

    private FilterCallback filterCallback = new FilterCallback() {
        @Override
        public void onFilterListLoading() {
            // Loading the filter list signals the owner through onBeautyOff, and finishing the
            // load signals through onFilterOff.
            panelCallback.onBeautyOff();
        }

        @Override
        public void onFilterListLoaded() {
            panelCallback.onFilterOff();
        }

        @Override
        public void onFilterSelected(MakeupFilter filter) {
            // The selection is stored and the owner is told whether it is the original filter. The
            // bar changes only in the filter tab, so the beauty tab's bar is left alone. The
            // filter is rendered in either tab.
            currentFilter = filter;
            boolean isOriginal = FilterManager.isOriginal(currentFilter);
            panelCallback.onModeChanged(isOriginal);

            if (!isBeautyMode()) {
                setAlphaBarVisibility(!isOriginal);
                if (!isOriginal) {
                    updateAlphaBar(getFilterAlpha(currentFilter));
                }
            }

            renderFilter(filter);
        }
    };

    /**
     * Must be called before any method that touches views or fragments. Making the stub visible
     * inflates the panel so the ids below can be found. setupFragments has to run before
     * switchFragment, because switchFragment and updateAlphaBar read beautyFragment.
     */
    public void bindViews(View rootView, FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

        ViewStub panelVs = (ViewStub) rootView.findViewById(BlinkHub.id.camera_beauty_panel_vs);
        panelVs.setVisibility(View.VISIBLE);

        beautyPanel = (ViewGroup) rootView.findViewById(BlinkHub.id.camera_beauty_filter_panel_cl);
        bottomPanel = (ViewGroup) rootView.findViewById(BlinkHub.id.camera_beauty_filter_bottom_panel_ll);

        alphaSeekBar = (MTSeekBar) rootView.findViewById(BlinkHub.id.camera_beauty_alpha_sb);
        alphaSeekBar.setOnSeekBarChangeListener(seekBarListener);
        alphaText = (TextView) rootView.findViewById(BlinkHub.id.camera_beauty_alpha_tv);

        beautyButton = (FrameLayout) rootView.findViewById(BlinkHub.id.camera_beauty_fl);
        beautyLabel = (MagicTextView) rootView.findViewById(BlinkHub.id.camera_beauty_tv);

        filterButton = (FrameLayout) rootView.findViewById(BlinkHub.id.camera_filter_fl);
        filterLabel = (MagicTextView) rootView.findViewById(BlinkHub.id.camera_filter_tv);

        beautyButton.setOnClickListener(tabClickListener);
        filterButton.setOnClickListener(tabClickListener);

        setupFragments();
        beautyMode = CameraSettings.isBeautyPanelBeautyChecked();
        updateTabSelection();
        switchFragment();
    }

    public void applyCameraMode() {
        if (isBeautyMode()) {
            CameraEvents.Modeling.logModeling();
        } else {
            CameraEvents.MakeupClick.logMakeupClick();
        }
    }

    /**
     * Empty hook, called after each restyle for a new ratio.
     */
    private void onRatioChanged(CamProperty.PreviewRatio ratio) {
    }

    /**
     * Computes this ratio's parameters from the available height and three dimension resources:
     * panel height, bar height and bar bottom. It then styles the bar to match.
     */
    void layoutPanel(int availableHeight, CamProperty.PreviewRatio ratio) {
        panelLayout.determineRatioParam(availableHeight,
                ResourceUtils.getResources().getDimensionPixelSize(BlinkHub.dimen.selfie_camera_bottom_panel_height),
                ResourceUtils.getResources().getDimensionPixelSize(BlinkHub.dimen.selfie_camera_bottom_sb_height),
                ResourceUtils.getResources().getDimensionPixelSize(BlinkHub.dimen.selfie_camera_bottom_sb_bottom));
        updateSeekBarStyle(ratio);
        onRatioChanged(ratio);
    }

    void applyRatioStyle(CamProperty.PreviewRatio ratio) {
        // Full screen uses the black50 color, and every other ratio uses color_8c8c8c.
        bottomPanel.setBackgroundResource(
                ratio != CamProperty.PreviewRatio.FULL_SCREEN
                        ? BlinkHub.color.color_8c8c8c : BlinkHub.color.black50);
        updateSeekBarStyle(ratio);
        onRatioChanged(ratio);
    }

    void showPanel(boolean animate) {
        // The panel becomes visible before the slide-in starts, so the animation plays on a shown
        // view.
        beautyPanel.setVisibility(View.VISIBLE);
        if (animate) {
            beautyPanel.startAnimation(slideInAnimation);
        }
    }

    void showPanelWithMode() {
        showPanel(true);
        applyCameraMode();
    }

    void hidePanel(boolean animate) {
        // The slide-out starts and then the panel is set to GONE at once. Whether the exit shows
        // depends on how the view handles an animation once it is GONE.
        if (animate) {
            beautyPanel.startAnimation(slideOutAnimation);
        }
        beautyPanel.setVisibility(View.GONE);
    }

    void hidePanelAnimated() {
        hidePanel(true);
    }

    boolean isPanelVisible() {
        return beautyPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the beauty fragment's current levels, so bindViews must have created that fragment
     * first.
     */
    int[] getFaceLiftValues() {
        return beautyFragment.getLevels();
    }

    boolean hasFaceLiftPart() {
        return beautyFragment.isSpotsOn();
    }

    void updateTabSelection() {
        // Exactly one label is selected, and it always matches beautyMode.
        filterLabel.setSelected(!isBeautyMode());
        beautyLabel.setSelected(isBeautyMode());
    }

    private boolean isBeautyMode() {
        return beautyMode;
    }

    public MakeupFilter getCurrentFilter() {
        return currentFilter;
    }

    /**
     * Implemented by the owner to receive intensity, face-lift, mode and on/off events from the
     * panel and its fragments.
     */
    public interface PanelCallback {
        void onAlphaChanged(float alpha);

        void onFilterAlphaChanged(float alpha);

        void onBeautyOff();

        void onFilterOff();

        void onFaceLiftChanged(CameraRealTimeMakeupManager.FaceLiftPart selectedPart, float intensity);

        void onModeChanged(boolean isOriginal);
    }
}
