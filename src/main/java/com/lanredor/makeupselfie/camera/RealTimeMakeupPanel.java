/*
 * Drives the real-time makeup panel of the selfie camera. It inflates the panel from a stub, hosts
 * a ThemeMakeupFragment and reacts to that fragment's CategoryView callbacks. When the fragment
 * reports a chosen concrete, the panel stores it as current, logs analytics, and updates the alpha
 * seek bar, the favourite toggle and the corner ad image. It then passes the shared MakeupSession
 * to the PanelListener. Alpha drags go to the listener while dragging and are saved into the
 * current concrete when the drag ends. bindViews must run before any method that touches views,
 * because every view field and the fragment are assigned there.
 */
package com.lanredor.makeupselfie.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcore.analytics.events.MakeupEvents;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.glide.transform.ImageTransformation;
import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;
import com.lanredor.makeupcore.modular.extra.ThemeMakeupExtra;
import com.lanredor.makeupcore.modular.router.MaterialCenterModuleRouter;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.lanredor.makeupcore.widget.IconFontView;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.thememakeup.MakeupStatistics;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.makeupselfie.camera.customconcrete.SelfieAnalytics;
import com.lanredor.makeupselfie.camera.helper.CameraEvents;
import com.lanredor.makeupselfie.camera.helper.MakeupSelection;
import com.lanredor.makeupselfie.camera.helper.SelfieMaterialStats;
import com.lanredor.makeupselfie.camera.helper.SelfieViewAdjustHelper;
import com.lanredor.makeupselfie.camera.state.MakeupSessionValue;
import com.lanredor.makeupselfie.camera.theme.CategoryView;
import com.lanredor.makeupselfie.camera.theme.ThemeMakeupFragment;
import com.lanredor.makeupselfie.camera.session.MakeupSession;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.lanredor.makeupcore.glide.ImageRequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Holds the current category and concrete chosen in the fragment and keeps the panel's widgets in
 * step with them. The session and alpha holders are exposed to the owner through getStateHolder
 * and getAlphaHolder.
 */
public class RealTimeMakeupPanel {

    /**
     * Callbacks to the panel's owner. onMakeupUpdated receives the same realTimeState instance
     * each time, so the owner sees later changes to it. onAlphaChanged fires only for user drags,
     * not for programmatic setProgress calls.
     */
    public interface PanelListener {

        void onMakeupUpdated(MakeupSession MakeupSession);

        void onAlphaChanged(int alpha);

        void onCategoriesCleared();

        void onCategoriesRefreshed();
    }

    /**
     * Log tag, used only by the ad click debug line.
     */
    private static final String TAG = "Debug_d";

    private ViewGroup realTimePanel;
    private ViewGroup themeMakeupLayout;
    private SeekBar alphaSeekBar;  // 透明滑动条
    private TextView alphaText;  // 现实透明
    private TextView tipText;

    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    private TextView collectText;  // 收藏文字
    private IconFontView collectIcon;  // 收藏icon

    private ImageView adImage;
    private Animator adShowAnimator;
    private Animator adHideAnimator;

    private PanelListener listener;
    private ThemeMakeupFragment realTimeFragment;
    private Activity activity;

    private List<ThemeMakeupCategory> categories;
    /**
     * Changed by showConcrete, and by showCategory only when the new category still contains
     * currentConcrete or currentConcrete is the "none" makeup.
     */
    private ThemeMakeupCategory currentCategory;  // 当前被控制的category
    /**
     * Null until the fragment first calls showConcrete. Alpha bar, collect and tip logic all read
     * this field, so it must be set before those helpers run.
     */
    private ThemeMakeupConcrete currentConcrete;  // 当前被控制的concrete

    /**
     * Receives each applied concrete in applyConcrete and is handed out unchanged by
     * getAlphaHolder.
     */
    private MakeupSessionValue alphaTracker = new MakeupSessionValue();  // 持有当前alpha值
    /**
     * Its theme makeup is replaced in applyConcrete before it is passed to
     * listener.onMakeupUpdated. The ad click handler reads the ad url from it.
     */
    private MakeupSession realTimeState = new MakeupSession();  // 当前的makeup有关的state
    /**
     * Computes per-preview-ratio layout parameters in updateAlphaLayout. updateAlphaStyle later
     * asks it whether a ratio uses the transparent look.
     */
    private SelfieViewAdjustHelper alphaController = new SelfieViewAdjustHelper();  // alpha sb 和之对应的alpha tv的尺寸控制

    /**
     * Built once in the constructor and reused for every ad image load in applyConcrete.
     */
    private ImageRequestOptions adRequestOptions;

    /**
     * Loads the slide-in and slide-out animations once, because showPanel and hidePanel reuse
     * them. No views are touched here; those come later in bindViews.
     */
    RealTimeMakeupPanel(Activity activity, PanelListener listener) {
        this.activity = activity;
        this.listener = listener;

        slideInAnimation = AnimationUtils.loadAnimation(activity, BlinkHub.anim.slide_bottom_in);
        slideOutAnimation = AnimationUtils.loadAnimation(activity, BlinkHub.anim.slide_bottom_out);

        adRequestOptions = PlaceholderOptions.placeholderSquare(BlinkHub.color.transet)
                .transform(new ImageTransformation());
    }

    /**
     * Drops the Activity reference so that applyConcrete skips Glide afterwards. Removes any
     * pending hide-tip runnable so that it cannot run after teardown.
     */
    public void onDestroy() {
        activity = null;
        tipText.removeCallbacks(hideTipRunnable);
    }

    /**
     * adShowAnimator is null until adImage has been laid out once, so calls before that do
     * nothing.
     */
    void playAdShow() {
        if (adShowAnimator != null) {
            adShowAnimator.start();
        }
    }

    /**
     * Runs only while the ad is visible. This stops a hidden ad from fading out again and avoids
     * repeating the hide when a concrete has no ad picture.
     */
    void playAdHide() {
        if (adImage.getVisibility() == View.VISIBLE && adHideAnimator != null) {
            adHideAnimator.start();
        }
    }

    /**
     * Feeds the ratio and three bottom-panel dimensions into alphaController first, because
     * updateAlphaStyle reads the parameters it stores for previewRatio.
     */
    void updateAlphaLayout(int ratio, CamProperty.PreviewRatio previewRatio) {
        alphaController.determineRatioParam(ratio,
                ResourceUtils.getResources().getDimensionPixelSize(BlinkHub.dimen.selfie_camera_bottom_panel_height),
                ResourceUtils.getResources().getDimensionPixelSize(BlinkHub.dimen.selfie_camera_bottom_sb_height),
                ResourceUtils.getResources().getDimensionPixelSize(BlinkHub.dimen.selfie_camera_bottom_sb_bottom));
        updateAlphaStyle(previewRatio);
        onPreviewRatioChanged(previewRatio);
    }

    /**
     * Ignored before bindViews has created or found the fragment.
     */
    void applyExtra(ThemeMakeupExtra extra) {
        if (realTimeFragment != null) {
            realTimeFragment.setExtra(extra);
        }
    }

    /**
     * Making the ViewStub visible inflates it, and the panel's child views can only be found after
     * that. setupListeners must follow the lookups because it uses adImage. The fragment is reused
     * by tag when the FragmentManager already holds one, so a recreated screen does not add a
     * second copy. Callbacks and container are set on whichever instance results. The closing
     * updateAlphaPanel hides the bar while currentConcrete is still null.
     */
    void bindViews(View root, FragmentManager manager, ThemeMakeupExtra extra) {
        ViewStub panel = (ViewStub) root.findViewById(BlinkHub.id.camera_real_time_panel_vs);
        panel.setVisibility(View.VISIBLE);

        realTimePanel = (ViewGroup) root.findViewById(BlinkHub.id.camera_real_time_panel_rl);
        themeMakeupLayout = (ViewGroup) root.findViewById(BlinkHub.id.camera_theme_makeup_ll);

        alphaSeekBar = (SeekBar) root.findViewById(BlinkHub.id.camera_theme_makeup_alpha_sb);
        alphaSeekBar.setOnSeekBarChangeListener(createAlphaListener());
        alphaText = (TextView) root.findViewById(BlinkHub.id.camera_theme_makeup_alpha_tv);

        collectText = (TextView) root.findViewById(BlinkHub.id.theme_collect_makeup_tv);
        collectIcon = (IconFontView) root.findViewById(BlinkHub.id.theme_collect_makeup_ifv);
        collectText.setOnClickListener(collectClickListener);
        collectIcon.setOnClickListener(collectClickListener);

        tipText = (TextView) root.findViewById(BlinkHub.id.camera_makeup_tip_tv);
        adImage = (ImageView) root.findViewById(BlinkHub.id.camera_theme_makeup_ad_civ);

        setupListeners();
        realTimeFragment = (ThemeMakeupFragment) manager.findFragmentByTag(ThemeMakeupFragment.class.getName());
        if (realTimeFragment == null) {
            realTimeFragment = ThemeMakeupFragment.newInstance(extra);
            FragmentTransaction beginTransaction = manager.beginTransaction();
            beginTransaction.add(BlinkHub.id.camera_real_time_frag_fl,
                    realTimeFragment, ThemeMakeupFragment.class.getName());
            // commitAllowingStateLoss lets the add go through even if the activity state has
            // already been saved.
            beginTransaction.commitAllowingStateLoss();
        }

        realTimeFragment.setCameraListener(createFragmentCallbacks());
        realTimeFragment.setContainer((ViewGroup) root.findViewById(BlinkHub.id.camera_root_rl));
        realTimeFragment.setSelectedIndex(BlinkHub.id.camera_crouton_rl);

        updateAlphaPanel();
    }

    /**
     * Wires the ad image's click handler and the layout listener that builds its show and hide
     * animators.
     */
    private void setupListeners() {
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 广告位点击后清除掉当前所有的选择
                MakeupSelection.getInstance().clear();

                if (RealTimeMakeupPanel.this.realTimeState != null) {
                    ThemeMakeupConcrete themeMakeup = RealTimeMakeupPanel.this.
                            realTimeState.getThemeMakeup();
                    if (themeMakeup != null) {
                        String adUrl = themeMakeup.getAdUrl();
                        if (!TextUtils.isEmpty(adUrl)) {
                            Debug.debug(TAG, "adUrl: " + adUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
                            RealTimeMakeupPanel.this.activity.startActivity(intent);
                            CameraEvents.AdCornerClick.logAdCornerClick(themeMakeup.getAdPic(),
                                    themeMakeup.getMakeupId(), themeMakeup.getAdType());
                        }
                    }
                }
            }
        });

        adImage.addOnLayoutChangeListener(new AdLayoutListener(this));
    }

    /**
     * Three stages. Each progress change updates the number label. Drag start clears the
     * selection. Drag end saves the final value into the current concrete and persists it through
     * ThemeConcreteRepo.
     */
    private SeekBar.OnSeekBarChangeListener createAlphaListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                alphaText.setText("" + progress);

                // setAlphaBar also changes progress programmatically, so only user moves are
                // forwarded. Otherwise applying a concrete would echo its stored alpha back to the
                // listener.
                if (fromUser) {
                    listener.onAlphaChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 滑动的时候，清楚当前的选择
                MakeupSelection.getInstance().clear();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                currentConcrete.setUserRealTimeAlpha(seekBar.getProgress());
                ThemeConcreteRepo.updateConcrete(currentConcrete);
                CameraEvents.AdjustButton.logAdjustButton(currentConcrete, null, null);
            }
        };
    }

    /**
     * Adapter between the fragment and this panel. lastCategory belongs to this one callback
     * object, so tab-switch stats are deduplicated only within it.
     */
    private CategoryView createFragmentCallbacks() {
        return new CategoryView() {
            private ThemeMakeupCategory lastCategory;

            @Override
            public void showCategories(List<ThemeMakeupCategory> categories) {
                // The list is stored even while the panel is hidden, so that showPanel can report
                // the impression when the panel appears later.
                RealTimeMakeupPanel.this.categories = categories;

                if (!isPanelVisible()) {
                    return;
                }

                reportCategories();
            }

            @Override
            public void clearCategories() {
                listener.onCategoriesCleared();
            }

            @Override
            public void showCategory(ThemeMakeupCategory category) {
                // Example: the current concrete is in category A and the user swipes to tab B,
                // which does not list it. currentCategory stays A, but the tab-switch stat below
                // is still logged for B.
                if (ThemeMakeupManager.isNoneMakeup(currentConcrete)
                        || category.getConcreteList(true)
                        .contains(currentConcrete)) {
                    // 以下两个条件满足其一，可以更新当前的category：
                    // 1. 当前类型是"卸妆"
                    // 2. 目标category中有当前选中的concrete
                    currentCategory = category;
                }

                // Compared by reference, so selecting the same category object twice logs only one
                // switch.
                if (lastCategory != category) {
                    lastCategory = category;
                    MakeupStatistics.PresetTabStats.trackTabSwitch(category.getCategoryId(), "实时美妆");
                }
            }

            @Override
            public void showConcrete(ThemeMakeupCategory category, ThemeMakeupConcrete concrete) {
                // Both fields are assigned before applyConcrete, because updateAlphaPanel inside
                // it reads currentConcrete rather than its argument.
                currentCategory = category;
                currentConcrete = concrete;

                applyConcrete(concrete);
                updateCollectState(currentConcrete.getIsFavorite());
                updateCollectVisibility(isConcreteValid());
            }

            // Toggles the favourite flag of the given concrete through the fragment. The collect
            // widgets are redrawn only when that concrete is the one on display. A delete event is
            // logged when it was a favourite before.
            @Override
            public void setSelectedConcrete(ThemeMakeupConcrete concrete) {
                boolean isFavorite = concrete.getIsFavorite();
                boolean wantCollect = !isFavorite;
                if (currentConcrete == concrete) {
                    updateCollectState(wantCollect);
                }

                realTimeFragment.updateConcrete(concrete, wantCollect);

                if (isFavorite) {
                    SelfieAnalytics.logDeleteEvent(true);
                }
            }

            @Override
            public void refreshCategories() {
                listener.onCategoriesRefreshed();
            }

            @Override
            public void updateConcrete(ThemeMakeupConcrete concrete) {
                // Only logs that a download started from the camera; the concrete argument is not
                // used.
                MaterialCenterModuleRouter.logConcreteStartDownloadFromCamera();
            }

            // Opens the material center for a result, with request code 1, delivered to the
            // fragment. The center is limited to materials that support real-time use, and the
            // manage extra carries the current makeup id.
            @Override
            public void showLoading() {
                MaterialCenterExtra extra = new MaterialCenterExtra();
                extra.mFrom = 0;
                extra.mOnlySupportReal = true;
                extra.mMaterialManageExtra = buildManageExtra();

                MaterialCenterModuleRouter.startCenterActivityForResult(realTimeFragment, extra, 1);

                ActivityTransitions.enterSlideUp(RealTimeMakeupPanel.this.activity);
                MakeupEvents.logGoodiesEnter("实时美妆");
            }

            // Opens the material manager for a result with the same request code and the same
            // extra shape as showLoading, then logs the visit.
            @Override
            public void hideLoading() {
                MakeupEvents.logMakeupManage("实时美妆");
                MaterialCenterModuleRouter.startManagerActivityForResult(realTimeFragment,
                        buildManageExtra(),
                        1);
                ActivityTransitions.enterSlideUp(RealTimeMakeupPanel.this.activity);
            }

            @Override
            public void showError() {
                // 防错
                if (currentConcrete != null) {
                    updateCollectState(currentConcrete.getIsFavorite());
                }
            }

            /**
             * 创建一个查询给定material的Extra
             */
            private MaterialManageExtra buildManageExtra() {
                MaterialManageExtra manageExtra = new MaterialManageExtra();
                manageExtra.mFromThemeMakeup = true;
                if (currentConcrete != null) {
                    List<MaterialManageExtra.FaceMakeup> faceMakeupList =
                            new ArrayList<MaterialManageExtra.FaceMakeup>();
                    MaterialManageExtra.FaceMakeup faceMakeup = new MaterialManageExtra.FaceMakeup();
                    faceMakeup.mMakeupId = currentConcrete.getMakeupId();
                    faceMakeupList.add(faceMakeup);
                    manageExtra.mFaceMakeupList = faceMakeupList;
                }
                manageExtra.mOnlySupportReal = true;
                return manageExtra;
            }
        };
    }

    /**
     * A GONE panel is switched to INVISIBLE, so it is laid out again but isPanelVisible still
     * returns false. Categories are loaded only when the fragment has none, so a resume with data
     * already present does not reload.
     */
    void resumeFragment() {
        if (realTimePanel.getVisibility() == View.GONE) {
            realTimePanel.setVisibility(View.INVISIBLE);
        }
        if (realTimeFragment.isCategoryEmpty()) {
            realTimeFragment.loadCategory();
        }
    }

    /**
     * Delegates to the fragment. The panel's own state, such as currentConcrete, is left
     * unchanged.
     */
    void pauseFragment() {
        realTimeFragment.cleanMakeup();
    }

    void stopFragment() {
        realTimeFragment.useDefaultConcrete();
    }

    /**
     * False before bindViews as well as when the fragment reports no makeup applied.
     */
    public boolean isFragmentShowing() {
        return realTimeFragment != null && realTimeFragment.isMakeupApplied();
    }

    /**
     * INVISIBLE, the state left by resumeFragment, counts as not visible.
     */
    boolean isPanelVisible() {
        return (realTimePanel.getVisibility() == View.VISIBLE);
    }

    /**
     * Category impressions are reported on every show. If the categories have not arrived yet,
     * showCategories reports them once they arrive while the panel is visible.
     */
    void showPanel(boolean shouldAnimate) {
        realTimePanel.setVisibility(View.VISIBLE);
        if (shouldAnimate) {
            realTimePanel.startAnimation(slideInAnimation);
        }
        reportCategories();
    }

    /**
     * Visibility changes at once; the optional slide-out animation only plays on top of that.
     */
    void hidePanel(boolean shouldAnimate) {
        realTimePanel.setVisibility(View.GONE);
        if (shouldAnimate) {
            realTimePanel.startAnimation(slideOutAnimation);
        }
    }

    void showPanelAnimated() {
        showPanel(true);
    }

    /**
     * Besides hiding with animation, clears the shared makeup selection. Plain hidePanel does not
     * clear it.
     */
    void hidePanelAnimated() {
        hidePanel(true);

        MakeupSelection.getInstance().clear();
    }

    boolean hasTips() {
        return realTimeState.hasConfigs();
    }

    /**
     * A tip appears only when the session has configs, the current concrete is of AR type and its
     * tip text is non-empty. Removing the old callback before posting restarts the 2000 ms timer,
     * so rapid calls keep the tip up for 2 seconds after the last call. Any failed check hides the
     * tip at once.
     */
    void showTip() {
        if (hasTips()
                && currentConcrete.getCategoryType() == ThemeMakeupCategory.Type.AR
                && !TextUtils.isEmpty(currentConcrete.getTips())) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(currentConcrete.getTips());
            tipText.removeCallbacks(hideTipRunnable);
            tipText.postDelayed(hideTipRunnable, 2000L);
        } else {
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * FULL_SCREEN gets one background and every other ratio gets the grey one. The alpha seek bar
     * style is then refreshed for the same ratio.
     */
    void onRatioChanged(CamProperty.PreviewRatio previewRatio) {
        switch (previewRatio) {
            case FULL_SCREEN:
                themeMakeupLayout.setBackgroundResource(BlinkHub.color.black50);
                break;
            default:
                themeMakeupLayout.setBackgroundResource(BlinkHub.color.color_8c8c8c);
                break;
        }
        realTimeFragment.setUserVisible(true);

        // 更新透明度seekBar
        updateAlphaStyle(previewRatio);
        onPreviewRatioChanged(previewRatio);
    }

    MakeupSession getStateHolder() {
        return realTimeState;
    }

    MakeupSessionValue getAlphaHolder() {
        return alphaTracker;
    }

    /**
     * Empty; both ratio paths call it after restyling the seek bar.
     */
    private void onPreviewRatioChanged(CamProperty.PreviewRatio previewRatio) {
    }

    /**
     * Sends every category id in list order as one impression batch. Does nothing until
     * showCategories has stored a list.
     */
    private void reportCategories() {
        if (categories != null) {
            List<Long> statValues = new ArrayList<Long>();
            for (ThemeMakeupCategory category : categories) {
                statValues.add(category.getCategoryId());
            }
            MakeupStatistics.PresetTabStats.trackTabImpression(statValues, "实时美妆");
        }
    }

    /**
     * Posted by showTip and removed by both showTip and onDestroy.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            tipText.setVisibility(View.GONE);
        }
    };

    /**
     * Shared by the collect text and the collect icon, so a tap on either toggles the favourite
     * once.
     */
    private View.OnClickListener collectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // 防止快速点击 导致的重复添加收藏
            if(BaseDialogFragment.isRapidRepeat(500)) {
                return;
            }
            //收藏前记录之前的状态
            boolean NeedAddCollect = !currentConcrete.getIsFavorite();
            realTimeFragment.updateConcrete(currentConcrete, NeedAddCollect);
            updateCollectState(NeedAddCollect);
            if (!NeedAddCollect) {
                SelfieAnalytics.logDeleteEvent(true);
            }
        }
    };

    /**
     * Logs one of three analytics paths: the clear event for the "none" makeup, created-makeup
     * stats for AR concretes, and theme stats otherwise. Only the non-none paths also log preset
     * use. The session and alpha holder are then updated before the listener is notified. The ad
     * picture is loaded when present, and any shown ad is hidden when absent.
     */
    private void applyConcrete(ThemeMakeupConcrete concrete) {
        if (ThemeMakeupManager.isNoneMakeup(concrete)) {
            CameraEvents.ArClearClick.logArClearClick();
        } else {
            if (concrete.getIsAR()) {
                CameraEvents.MakeupSelect.logCreatedMakeupSelect(concrete.getMakeupId(), concrete.getIsFavorite());
                SelfieMaterialStats.getInstance().recordShape();
            } else {
                CameraEvents.MakeupSelect.logThemeMakeupSelect(concrete.getMakeupId(),
                        concrete.getIsFavorite(), concrete.getIsRecommend());

                SelfieMaterialStats.getInstance().recordTheme();
            }
            MakeupStatistics.PresetUseStats.trackUse(concrete.getMakeupId(), concrete.getCategoryType().getStatisticsValue(), "实时美妆");
        }

        // 首先更新alpha bar的显示状态
        updateAlphaPanel();

        realTimeState.setThemeMakeup(concrete);
        alphaTracker.setConcrete(concrete);
        listener.onMakeupUpdated(realTimeState);

        if (!TextUtils.isEmpty(concrete.getAdPic())) {
            // The Glide load is skipped once onDestroy has cleared the activity or the activity is
            // finishing. In that case the ad stays in whatever state it was.
            if (this.activity != null && !this.activity.isFinishing()) {
                Glide.with(this.activity)
                        .load(concrete.getAdPic())
                        .apply(adRequestOptions)
                        .into(new AdImageTarget(this, adImage, concrete));
            }
        } else {
            playAdHide();
        }
    }

    /**
     * true shows the collected text, icon and a fixed highlight color; false shows the uncollected
     * text and icon in white.
     */
    private void updateCollectState(boolean isCollect) {
        if (isCollect) {
            collectText.setText(ResourceUtils.getString(BlinkHub.string.selfie_theme_collected_concrete));
            collectIcon.setText(ResourceUtils.getString(BlinkHub.string.icon_selfie_theme_collect));
            collectIcon.setTextColor(Color.parseColor("#FF2045"));
        } else {
            collectText.setText(ResourceUtils.getString(BlinkHub.string.selfie_theme_collect_concrete));
            collectIcon.setText(ResourceUtils.getString(BlinkHub.string.icon_selfie_theme_uncollect));
            collectIcon.setTextColor(Color.WHITE);
        }
    }

    /**
     * Hidden for a null or "none" concrete, since there is nothing to add to favourites.
     */
    private void updateCollectVisibility(final boolean isCollect) {
        int visibility = isCollect ? View.VISIBLE : View.GONE;

        collectText.setVisibility(visibility);
        collectIcon.setVisibility(visibility);
    }

    /**
     * Non-transparent ratios get black seek bar drawables and black text, and transparent ones get
     * the light set with white text.
     */
    private void updateAlphaStyle(CamProperty.PreviewRatio ration) {
        boolean isTransparent = alphaController.getRatioParam(ration).isTransparent();
        if (!isTransparent) {// 非透明
            alphaSeekBar.setProgressDrawable(alphaSeekBar.getResources()
                    .getDrawable(BlinkHub.drawable.common_makeup_alpha_sb_black_bg));
            alphaSeekBar.setThumb(alphaSeekBar.getResources()
                    .getDrawable(BlinkHub.drawable.common_makeup_alpha_sb_thumb_black_sel));
            alphaText.setTextColor(Color.BLACK);
        } else {// 透明
            alphaSeekBar.setProgressDrawable(alphaSeekBar.getResources()
                    .getDrawable(BlinkHub.drawable.common_makeup_alpha_sb_bg));
            alphaSeekBar.setThumb(alphaSeekBar.getResources()
                    .getDrawable(BlinkHub.drawable.common_makeup_alpha_sb_thumb_sel));
            alphaText.setTextColor(Color.WHITE);
        }
    }

    /**
     * Shown only for a valid concrete whose category is not AR, with progress taken from the
     * concrete's stored real-time alpha. Null, "none" and AR concretes hide the bar.
     */
    private void updateAlphaPanel() {
        if (this.isConcreteValid()
                && currentConcrete.getCategoryType() != ThemeMakeupCategory.Type.AR) {
            // 首先更新alpha bar的显示状态
            setAlphaBar(true, currentConcrete.getAlphaForRealTimeMakeup());
        } else {
            setAlphaBar(false, 0);
        }
    }

    /**
     * When hiding, progress is left as it is, and the progress argument, such as the 0 passed by
     * updateAlphaPanel, is ignored.
     */
    private void setAlphaBar(boolean show, int progress) {
        int visibility = show ? View.VISIBLE : View.GONE;
        alphaText.setVisibility(visibility);
        alphaSeekBar.setVisibility(visibility);

        if (show) {
            alphaSeekBar.setProgress(progress);
        }
    }

    /*
     * 给定的concrete既不为null也不为NONE时，认为是有效值
     */
    private boolean isConcreteValid() {
        return (currentConcrete != null
                && !ThemeMakeupManager.isNoneMakeup(currentConcrete));
    }

    /**
     * Runs on every layout change of adImage and rebuilds both animators from its current width. A
     * resized image therefore slides by the right distance. Example: a width of 120 px slides from
     * 120 to 0 while fading in.
     */
    private static class AdLayoutListener implements View.OnLayoutChangeListener {

        final RealTimeMakeupPanel panel;

        AdLayoutListener(RealTimeMakeupPanel panel) {
            this.panel = panel;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            final PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
            final PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("translationX", panel.adImage.getWidth(), 0f);
            panel.adShowAnimator = ObjectAnimator.ofPropertyValuesHolder(panel.adImage, holder1, holder2);
            panel.adShowAnimator.setDuration(500L);
            panel.adShowAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            // The show animator makes the image visible as it starts, so the fade-in is seen even
            // after a hide left it INVISIBLE.
            panel.adShowAnimator.addListener(new AdShowAnimatorListener(this));

            final PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            // Mirror of the show animation: it fades out while sliding right by the full width
            // over 500 ms.
            final PropertyValuesHolder holder4 = PropertyValuesHolder.ofFloat("translationX", 0f, panel.adImage.getWidth());
            panel.adHideAnimator = ObjectAnimator.ofPropertyValuesHolder(panel.adImage, holder3, holder4);
            panel.adHideAnimator.setDuration(500L);
            panel.adHideAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            // After the hide ends, the image is set INVISIBLE rather than GONE, so it keeps its
            // layout and width for the next show.
            panel.adHideAnimator.addListener(new AdHideAnimatorListener(this));
        }
    }

    private static class AdShowAnimatorListener extends AnimatorListenerAdapter {

        final AdLayoutListener layoutListener;

        AdShowAnimatorListener(AdLayoutListener layoutListener) {
            this.layoutListener = layoutListener;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            layoutListener.panel.adImage.setVisibility(View.VISIBLE);
        }
    }

    private static class AdHideAnimatorListener extends AnimatorListenerAdapter {

        final AdLayoutListener layoutListener;

        AdHideAnimatorListener(AdLayoutListener layoutListener) {
            this.layoutListener = layoutListener;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            layoutListener.panel.adImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Glide target for one concrete's ad picture. A failed load hides the ad. A successful load is
     * shown and logged only if that concrete is still current.
     */
    private static class AdImageTarget extends DrawableImageViewTarget {

        final RealTimeMakeupPanel panel;
        final ThemeMakeupConcrete concrete;

        AdImageTarget(RealTimeMakeupPanel panel, ImageView view,
                      ThemeMakeupConcrete concrete) {
            super(view);

            this.panel = panel;
            this.concrete = concrete;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            panel.playAdHide();
        }

        @Override
        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            // A late result for a concrete that is no longer current is dropped. It is neither
            // drawn nor counted as an impression.
            if (panel.currentConcrete != concrete) {
                return;
            }
            super.onResourceReady(drawable, transition);
            panel.playAdShow();
            CameraEvents.AdCornerImpression.logAdCornerImpression(concrete.getAdPic(), concrete.getMakeupId(), concrete.getAdType());
        }

    }
}
