/*
 * Runs the makeup editor screen. It shows the photo in a BeautyMakeupView, swaps the bottom area
 * between a theme panel and a per-part panel, and passes user choices to a MakeupSeniorPresenter,
 * whose results come back through the callback methods here. Startup has a fixed order: onCreate
 * reads the extra and builds views, the first window focus registers the bus receiver and starts
 * face detection, then onPrepare and onRenderInitialized branch on the face count held in
 * changeCount (zero, one or several). onToggleChanged and onFaceStateChanged drive handler
 * messages. Bus events carry results back from other screens and background jobs.
 */
package com.lanredor.makeupsenior;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.analytics.annotation.TeemoPage;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcore.analytics.events.MakeupEvents;
import com.lanredor.makeupcore.bean.MaskBean;
import com.lanredor.makeupcore.bean.MaterialCourseAd;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.glide.transform.ImageTransformation;
import com.lanredor.makeupcore.modular.event.ClassMatcher;
import com.lanredor.makeupcore.modular.event.ExitEvent;
import com.lanredor.makeupcore.modular.event.FaceMakeupHolder;
import com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.util.DeviceUtils;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.MediaUtils;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupcore.util.ScreenSizeUtil;
import com.lanredor.makeupcore.util.StoragePaths;
import com.lanredor.makeupcore.util.ViewAnimHelper;
import com.lanredor.makeupcore.util.WeakAsyncTask;
import com.lanredor.makeupcore.widget.CroutonHelper;
import com.lanredor.makeupcore.widget.text.AutofitTextView;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupeditor.material.resolver.MakeupItem;
import com.lanredor.makeupeditor.material.download.MaterialDownloadEvent;
import com.lanredor.makeupeditor.material.errorupload.MaterialErrorType;
import com.lanredor.makeupeditor.material.errorupload.MaterialErrorUploader;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPrefs;
import com.lanredor.makeupeditor.facepoint.EditorSession;
import com.lanredor.makeupeditor.widget.BeautyMakeupView;
import com.lanredor.makeupfacedetector.FaceDetectionResult;
import com.lanredor.makeupoperation.MaterialJumpEvent;
import com.lanredor.makeupoperation.OperateDialogController;
import com.lanredor.makeupoperation.PartJumpEvent;
import com.lanredor.makeupsenior.bean.HairColorExtra;
import com.lanredor.makeupsenior.configuration.PartEntity;
import com.lanredor.makeupsenior.model2.ImageItem;
import com.lanredor.makeupsenior.model2.LabeledFlag;
import com.lanredor.makeupsenior.model2.ToggleState;
import com.lanredor.makeupsenior.hairdaub.MakeupHairColorActivity;
import com.lanredor.makeupsenior.makeup.FaceLiftMakeup;
import com.lanredor.makeupsenior.model.BeautyFaceLiftManager;
import com.lanredor.makeupsenior.model.BitmapCache;
import com.lanredor.makeupsenior.model.EditorBitmapCache;
import com.lanredor.makeupsenior.model.MakeupSeniorState;
import com.lanredor.makeupsenior.model.MaterialListManager;
import com.lanredor.makeupsenior.model.MaterialUpdateChecker;
import com.lanredor.makeupsenior.model.PartSelectionManager;
import com.lanredor.makeupsenior.processing.HairMaskPaths;
import com.lanredor.makeupsenior.processing.HairSegmenter;
import com.lanredor.makeupsenior.processing.TipsPreferences;
import com.lanredor.makeupsenior.saveshare.SaveAndShareActivity;
import com.lanredor.makeupsenior.saveshare.SaveAndShareExtra;
import com.lanredor.makeupsenior.saveshare.materialcourse.MaterialCourseManager;
import com.lanredor.makeupsenior.widget.BeautyTipsAnimatorView;
import com.lanredor.makeupsenior.widget.MaskFaceView;
import com.lanredor.makeupsenior.widget.PartSwitchRecyclerView;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import de.keyboardsurfer.android.widget.crouton.Style;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view, capture and face-select callbacks itself, so the presenter and the mask
 * view call straight back into this activity. Several callbacks move their view work onto the UI
 * thread with runOnUiThread or handler posts before touching any view.
 */
@TeemoPage("editoring page")
public class BeautyMakeupActivity extends BeautyMakeupCommonActivity implements View.OnClickListener,
        BeautyMakeupView.TouchBitmapListener, MakeupView, CaptureCallbacks.CaptureListener,
        MaskFaceView.FaceSelectListener {
    /**
     * Never null after loadExtra, which substitutes an empty extra when the intent has none and
     * may rewrite its part id.
     */
    private BeautyMakeupExtra makeupExtra;

    /**
     * The two panels share one container and are both added, then hidden, in initViews.
     * showBasicFragment and showSeniorFragment each hide the other panel, so at most one panel
     * shows at a time, and they keep themeCheckView's checked state in step.
     */
    private SeniorMakeupFragment basicFragment;
    private BeautyMakeupSeniorFragment seniorFragment;


    /**
     * Handed to the theme panel and used as the group for the no-face notice shown in onPrepare.
     */
    private ViewGroup animContainer;

    /**
     * Checked means the theme panel is the one on screen. schedulePanelRefresh and onClick read it
     * as that flag.
     */
    private CheckedTextView themeCheckView;

    private AutofitTextView titleText;
    private BeautyTipsAnimatorView helpTipView;
    private OperateDialogController operationHelper;

    /**
     * Pulse animator on the title text, started by showMessage when it is asked to animate.
     */
    private ObjectAnimator titleAnimator;
    private String multiFaceTips;
    private String selectFaceTips;
    private MaskFaceView faceMaskView;
    private RelativeLayout faceMaskLayout;
    private TextView faceMaskTipText;

    /**
     * The part last chosen from the switcher or from the online config. The ImageItem handler
     * tries to return to it when manual adjustment is cancelled, and opens the theme panel when it
     * is null.
     */
    private PartEntity currentPart;
    /**
     * True once the double-zoom hint has been seen. It is read from TipsPreferences and set when
     * the hint is touched.
     */
    private boolean guideShown;

    private boolean loaded = false;
    /**
     * Makes face detection start at most once, on the first focused window. startCamera also does
     * nothing until it is set.
     */
    private boolean faceAcquired = false;
    /**
     * Holds a copy of the last non-empty mask list. A null or empty list leaves the old contents,
     * and the adjust fragment receives the list with each bitmap pair.
     */
    private List<MaskBean> maskList = new ArrayList<>();

    /**
     * The last frame passed to showBitmap. It is handed to the hair colour screen as the processed
     * image and recycled in onDestroy.
     */
    private Bitmap hairBitmap;
    /**
     * Set when no face is found. It makes the next onRenderInitialized load material and return
     * early instead of taking the normal first-render path.
     */
    private boolean needLoadMaterial = false;
    /**
     * Set when a hair mask is ready but no face exists yet. The manual adjust screen runs first,
     * and onRenderInitialized then applies the saved mask file.
     */
    private boolean saveRequested = false;
    /**
     * Rotation level from the manual adjust result. A non-zero level rotates both the view and the
     * saved mask file by that level.
     */
    private int faceIndex = 0;
    /**
     * Set when the adjust panel closes with saving enabled. confirmSave turns it into warnOnExit.
     */
    private boolean adjustPending = false;
    /**
     * Taken from the mask event's selected flag. confirmSave clears it only after the part
     * materials have loaded.
     */
    private boolean faceDetectPending = false;

    private CommonAlertDialog unsaveDialog;
    private BeautyMakeupView makeupView;
    private ImageView adImageView;
    /**
     * Square transparent placeholder plus an image transform, built in onCreate and applied to
     * every ad picture load.
     */
    private com.bumptech.glide.request.RequestOptions adRequest;
    /**
     * Set by applyConcrete and read through getThemeConcrete by the ad click listener.
     */
    private ThemeMakeupConcrete themeConcrete;
    /**
     * Both animators are built by the layout listener. The fade-in stays null until then, and
     * applyConcrete checks for that before starting it.
     */
    private Animator fadeInAnimator;
    private Animator fadeOutAnimator;
    private PartSwitchRecyclerView partSwitchView;
    private MakeupAdjustFragment adjustFragment;
    private MakeupSeniorPresenter presenter;
    /**
     * Set on the UI thread by onMaterialsReady. confirmSave needs it before clearing
     * faceDetectPending.
     */
    private boolean partLoaded = false;

    /**
     * Registered on the first window focus and unregistered in onDestroy.
     */
    private EventReceiver eventReceiver = new EventReceiver();
    /**
     * Set in onCreate, so that only the first focus gain does the one-time startup work.
     */
    private boolean firstFocus = false;
    /**
     * Makes adjustViewScale take effect only once per activity.
     */
    private boolean scaleApplied = false;
    /**
     * Starts true and is cleared by the first render path that shows a bitmap. While it is true,
     * the shown bitmap is set with setBitmap's second argument true and releaseEditBitmap runs.
     */
    private boolean faceLiftEnabled = true;
    /**
     * The last touch state seen by onTouchStateChanged, used to drop repeated reports of the same
     * state.
     */
    private boolean aiMode = false;

    private void setupDefaults() {
    }


    /**
     * 读取传入的BeautyMakeupExtra，并确定初始部位
     */
    private void loadExtra() {
        // Resets the shared editor state first, because the part values below are written into it.
        MakeupSeniorState.getInstance().reset();

        makeupExtra = getIntent().getParcelableExtra("BeautyMakeupExtra");
        if (makeupExtra == null) {
            makeupExtra = new BeautyMakeupExtra();
        }
        extra = makeupExtra;
        // With no explicit part and no native part, the mouth part is chosen unless a recent
        // makeup exists whose guide has not been shown. In that case the id stays -1 and
        // applyPartConfig opens the theme panel instead.
        if (makeupExtra.mPartMakeupExtra.mPartId == -1) {
            if (makeupExtra.mPartMakeupExtra.mNativePartId == -1) {
                if (!ThemeMakeupPrefs.hasRecentMakeup()
                        || ThemeMakeupPrefs.isRecentMakeupGuideShown()) {
                    makeupExtra.mPartMakeupExtra.mPartId = PartPosition.MOUTH.getValue();
                }
            } else {
                // A native id is mapped through PartPosition. A null or UNKNOWN position leaves
                // the part id at -1.
                PartPosition position = PartPosition.getByNativeValue(makeupExtra.mPartMakeupExtra.mNativePartId);
                if (position != null && position != PartPosition.UNKNOWN) {
                    makeupExtra.mPartMakeupExtra.mPartId = position.getValue();
                    // A position whose value is itself -1 falls back to the mouth part instead of
                    // opening the theme panel.
                    if (makeupExtra.mPartMakeupExtra.mPartId == -1) {
                        makeupExtra.mPartMakeupExtra.mPartId = PartPosition.MOUTH.getValue();
                    }
                }
            }

        }

        // A blusher colour part can carry an affiliated id. Only a positive id is stored, in state
        // slot 3, so 0 or a negative id leaves that slot untouched.
        if (makeupExtra.mPartMakeupExtra.mPartId == PartPosition.BLUSHER_COLOR.getValue()) {
            if (makeupExtra.mPartMakeupExtra.mAffiliatedId > 0) {
                MakeupSeniorState.getInstance().setValue(3,
                        makeupExtra.mPartMakeupExtra.mAffiliatedId);
            }

        }
    }

    /**
     * 初始化各个view
     */
    private void initViews() {

        // Applies the fullscreen flags and then pushes the root below any notch by a top margin.
        NotchScreenCompat.applyFullscreenFlags(getWindow());
        NotchScreenCompat.applyNotchTopMargin(findViewById(BlinkHub.id.beauty_root));

        makeupView = findViewById(BlinkHub.id.v3_beauty_display_v);
        // Shows cachedBitmap first. Later render callbacks replace it with the rendered bitmap.
        makeupView.setBitmap(cachedBitmap, true);
        makeupView.setOnTouchBitmapInterface(this);


        findViewById(BlinkHub.id.v3_beauty_sure_iv).setOnClickListener(this);
        findViewById(BlinkHub.id.v3_beauty_back_iv).setOnClickListener(this);



        titleText = findViewById(BlinkHub.id.v3_beauty_title_anim_tv);
        titleAnimator = ViewAnimHelper.createPulseAnimator(titleText);

        loadingView = findViewById(BlinkHub.id.v3_beauty_makeup_bling_iv);

        // 多人脸相关UI
        faceMaskLayout = findViewById(BlinkHub.id.v3_beauty_senior_mask_rl);
        faceMaskTipText = findViewById(BlinkHub.id.v3_beauty_senior_mask_tv);
        faceMaskView = findViewById(BlinkHub.id.v3_beauty_makeup_face_mask_view);
        faceMaskView.setSelectFaceListener(this);

        Resources res = getResources();
        selectFaceTips = res.getString(BlinkHub.string.v3_beauty_select_face_tips_tv);
        multiFaceTips = res.getString(BlinkHub.string.beauty_multi_face_fine_tuning);


        // Seeds guideShown from preferences, so the hint is offered at most once across launches.
        guideShown = TipsPreferences.getDoubleZoomTipShown();

        helpTipView = findViewById(BlinkHub.id.btav_beauty_help_tip_animator);
        // Any touch on the hint stops it, hides it and marks it seen. It then schedules the same
        // theme refresh that showHelpTipsDelayed runs when the hint was already seen, and consumes
        // the touch.
        helpTipView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                helpTipView.stopAnimation();
                v.setVisibility(View.GONE);
                guideShown = true;
                schedulePanelRefresh();
                return true;
            }
        });



        adImageView = findViewById(BlinkHub.id.beauty_senior_ad_civ);

        themeCheckView = findViewById(BlinkHub.id.v3_beauty_theme_tv);
        themeCheckView.setOnClickListener(this);


        animContainer = findViewById(BlinkHub.id.anim_container);
        // Each fragment is created only if it is not already held. Both are added to the same
        // container and hidden in the same transaction, so neither shows until applyPartConfig
        // picks one.
        if (basicFragment == null) {
            basicFragment = SeniorMakeupFragment.newInstance();
            basicFragment.setContainer(animContainer);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(BlinkHub.id.v3_beauty_function_fl, basicFragment, SeniorMakeupFragment.TAG);
        if (seniorFragment == null) {
            seniorFragment = new BeautyMakeupSeniorFragment();
        }
        fragmentTransaction.add(BlinkHub.id.v3_beauty_function_fl, seniorFragment, "BeautySeniorFragment");

        // 部位选择
        partSwitchView = findViewById(BlinkHub.id.v3_beauty_senior_part_switch_v);
        // The part list comes from the shared PartSelectionManager, and clicks go to
        // partItemClickListener below.
        partSwitchView.setPartItemClick(partItemClickListener);
        partSwitchView.setPartItemData(PartSelectionManager.getInstance().getParts());


        fragmentTransaction.hide(seniorFragment);
        fragmentTransaction.hide(basicFragment);
        // commitAllowingStateLoss lets this commit go through even after the instance state has
        // been saved, at the cost of losing the change on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }


    private void showHelpTipsDelayed() {
        // The preference is written at once, before the hint appears a second later. If the screen
        // closes within that second, the hint is still counted as shown.
        if (!guideShown) {
            TipsPreferences.setDoubleZoomTipShown(true);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (helpTipView != null) {
                        helpTipView.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        } else {
            // When the hint is already seen, only the delayed theme refresh runs.
            schedulePanelRefresh();
        }
    }

    private void schedulePanelRefresh() {
        // The checked state is read when the 100 ms delay ends, not when it is scheduled. A switch
        // to the part panel in between therefore skips the theme load.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (basicFragment != null && themeCheckView.isChecked()) {
                    basicFragment.ensureThemeLoaded();
                }
            }
        }, 100);
    }

    private void resumeOperation() {
        // The operation dialog is offered only after the double-zoom hint has been dealt with.
        if (guideShown && !loaded) {
            if (operationHelper != null) {
                operationHelper.showOperate();
            }
        }
    }

    private void refreshFragments() {
        // Only the visible panel is refreshed. The theme panel redraws its current makeup and
        // theme list, and the part panel reselects whatever part the switcher holds.
        if (basicFragment != null && basicFragment.isVisible()) {
            basicFragment.refreshCurrentMakeup(true);
            basicFragment.refreshThemeFragment();
        }

        if (seniorFragment != null && seniorFragment.isVisible()) {
            seniorFragment.selectPartById(partSwitchView.getCurrentPartId());
        }
    }

    /**
     * 退出到保存页面
     */
    private void confirmSave() {
        // A save-enabled close of the adjust panel counts as an unsaved edit from here on.
        if (adjustPending) {
            adjustPending = false;
            warnOnExit = true;
        }
        if (faceDetectPending && partLoaded) {
            faceDetectPending = false;
        }
        // Face models are refreshed for the chosen face before the per-face makeup list is read.
        presenter.refreshFaceModels(selectedIndex);
        List<MaterialManageExtra.FaceMakeup> makeups = MakeupSeniorState.getInstance().getFaceMakeups();
        // Any face whose makeup id is not "-1" counts as made up, so ids ["-1", "12"] give true.
        // With a made-up face and unsaved edits, the toggle is switched on, the presenter takes a
        // snapshot and this method returns without saving. Otherwise the current bitmap is saved
        // at once.
        if (makeups != null && !makeups.isEmpty()) {
            boolean hasMakeup = false;
            for (MaterialManageExtra.FaceMakeup makeup : makeups) {
                if (!"-1".equals(makeup.mMakeupId)) {
                    hasMakeup = true;
                    break;
                }
            }
            if (hasMakeup && warnOnExit) {
                onToggleChanged(true, 0);
                presenter.takeSnapshot();
                return;
            }
        }
        saveAndShare(bitmap);
    }

    private void adjustViewScale() {
        // Takes effect once per activity. The display height becomes 4/3 of the screen's short
        // side plus 0.5, so a 1080 px short side gives 1440.5.
        if (!scaleApplied) {
            scaleApplied = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    float expectedHeight = DeviceUtils.getScreenShortSide(BeautyMakeupActivity.this) * 4.f / 3.f;
                    makeupView.setDisplayHeight(expectedHeight + 0.5f, true);
                }
            });
        }
    }


    public static Intent createIntent(Activity activity) {
        return new Intent(activity, BeautyMakeupActivity.class);
    }

    public static void start(Activity activity, BeautyMakeupExtra extra, int requestCode) {
        Intent intent = createIntent(activity);
        // Uses the same key that loadExtra reads. When the result path is taken, SaveImageTask
        // returns RESULT_OK with the saved path under "ResultSavePath".
        intent.putExtra("BeautyMakeupExtra", extra);
        activity.startActivityForResult(intent, requestCode);
    }

    // 供本文件之外的监听类访问
    static ThemeMakeupConcrete getThemeConcrete(BeautyMakeupActivity activity) {
        return activity.themeConcrete;
    }

    static ImageView getAdImageView(BeautyMakeupActivity activity) {
        return activity.adImageView;
    }

    static Animator getFadeInAnimator(BeautyMakeupActivity activity) {
        return activity.fadeInAnimator;
    }

    /**
     * Both setters return the animator they store, so a call can assign it and use it in one
     * expression.
     */
    static Animator setFadeInAnimator(BeautyMakeupActivity activity, Animator animator) {
        activity.fadeInAnimator = animator;
        return animator;
    }

    static Animator getFadeOutAnimator(BeautyMakeupActivity activity) {
        return activity.fadeOutAnimator;
    }

    static Animator setFadeOutAnimator(BeautyMakeupActivity activity, Animator animator) {
        activity.fadeOutAnimator = animator;
        return animator;
    }

    /**
     * There are two exits. A caller expecting a result gets the image saved to its path, or to the
     * default directory plus a generated name. Otherwise SaveAndShareActivity opens, with the
     * bitmaps passed through EditorBitmapCache rather than the intent.
     */
    private void saveAndShare(final Bitmap bitmap) {
        // With no save path from the caller, the default picture directory is created if needed
        // and a generated file name is appended to it.
        if (needsResult()) {
            String filePath = makeupExtra.mFromOtherAppExtra.mPicSavePath;
            if (TextUtils.isEmpty(filePath)) {
                filePath = AppPrefs.getPicSaveDir();
                FileUtils.getOrCreateDir(filePath);
                filePath += StoragePaths.getSavePicturePath();
            }
            SaveImageTask task = new SaveImageTask(BeautyMakeupActivity.this, bitmap, filePath);
            // Runs on the shared executor. The task switches the toggle on before and off after,
            // and finishes the activity only when the write succeeds.
            task.executeOnExecutor(ExecutorUtil.getExecutor());
        } else {
            // cachedBitmap, the current bitmap and the image to share are stored in that order for
            // the next screen to read.
            EditorBitmapCache.getInstance().setFirstBitmap(cachedBitmap);
            EditorBitmapCache.getInstance().setSecondBitmap(this.bitmap);
            EditorBitmapCache.getInstance().setResultBitmap(bitmap);

            // A course guide is offered only for a theme makeup that has a course entry, and then
            // only if that entry has both a picture and a makeup id.
            boolean needGuide = false;
            ThemeMakeupConcrete themeMakeup = MakeupSeniorState.getInstance().getThemeMakeup();
            MaterialCourseAd courseAd = null;
            if (themeMakeup != null) {
                courseAd = MaterialCourseManager.getInstance().findByMakeupId(themeMakeup.getMakeupId());
                needGuide = courseAd != null;
            }
            Intent intent = new Intent(this, SaveAndShareActivity.class);
            SaveAndShareExtra extra = new SaveAndShareExtra();
            extra.mEntrance = makeupExtra.mEntrance;
            // Edit analytics are sent, and the image marked for saving, only when there are
            // unsaved edits. warnOnExit is then cleared, so a second visit without new edits
            // neither reports again nor asks before exit.
            if (warnOnExit) {
                extra.saveImage = true;
                MakeupAnalytics.reportEditorSave(changeCount, makeupExtra.mFromAlbum, isDirty, makeupExtra);
                MakeupAnalytics.reportSlideBars(BeautyFaceLiftManager.getInstance().getSnapshots());
                MakeupAnalytics.reportAdjustNum();
                MakeupAnalytics.reportMaterialUseNum();
            }

            if (needGuide && !TextUtils.isEmpty(courseAd.getPic()) && !TextUtils.isEmpty(courseAd.getMakeupId())) {
                // A null course id becomes "0".
                extra.guideId = String.valueOf(NullSafeUtil.intOrZero(courseAd.getId()));
                extra.guideUrl = courseAd.getUrl();
                extra.guideImageUrl = courseAd.getPic();
            }
            warnOnExit = false;
            if (themeMakeup != null) {
                extra.makeupId = themeMakeup.getMakeupId();
            }
            MakeupAnalytics.reportShareShow();
            intent.putExtra("SaveAndShareExtra", extra);
            startActivity(intent);
        }
    }




    private void showBasicFragment(boolean transition) {
        // Looks the panel up by tag first, so a panel restored by the system is reused. Only when
        // none exists is a new one added, in its own transaction, ahead of the hide/show
        // transaction below.
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            String name = SeniorMakeupFragment.TAG;
            basicFragment = (SeniorMakeupFragment) getSupportFragmentManager().findFragmentByTag(name);
            if (basicFragment == null) {
                basicFragment = SeniorMakeupFragment.newInstance();
                basicFragment.setContainer(animContainer);
                getSupportFragmentManager().beginTransaction().add(BlinkHub.id.v3_beauty_function_fl,
                        basicFragment, name).commitAllowingStateLoss();
            }
            basicFragment.refreshCurrentMakeup(false);
            basicFragment.refreshThemeFragment();

            // changeCount is the face count. More than one face shows the face button, and zero
            // faces hide the adjust button. With one face, adjust shows but the face button does
            // not.
            if (changeCount > 1) {
                basicFragment.showFaceButton();
            }
            if (changeCount <= 0) {
                basicFragment.setAdjustButtonVisible(false);
            } else {
                basicFragment.setAdjustButtonVisible(true);
            }

            if (transition) {
                transaction.setCustomAnimations(BlinkHub.anim.slide_bottom_in, 0);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            }
            // Any exception in this block is caught and printed, and the tab state below is still
            // set.
            transaction.hide(seniorFragment).show(basicFragment).commitAllowingStateLoss();
            basicFragment.reportCategories();
        } catch (Exception e) {
            e.printStackTrace();
        }
        themeCheckView.setChecked(true);
        // Clears the switcher's selection so no part looks active while the theme panel is shown.
        partSwitchView.clearSelection();
    }


    private void showSeniorFragment(boolean transition) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            seniorFragment = (BeautyMakeupSeniorFragment) getSupportFragmentManager().
                    findFragmentByTag("BeautySeniorFragment");
            if (seniorFragment == null) {
                seniorFragment = new BeautyMakeupSeniorFragment();
                getSupportFragmentManager().beginTransaction().add(BlinkHub.id.v3_beauty_function_fl,
                        seniorFragment,
                        "BeautySeniorFragment")
                        .commitAllowingStateLoss();

            }
            // Uses the same face-count rules as the theme panel: the face control needs more than
            // one face, and adjust needs at least one.
            if (changeCount > 1) {
                seniorFragment.enableFaceButton();
            }
            if (changeCount <= 0) {
                seniorFragment.setAdjustEnabled(false);
            } else {
                seniorFragment.setAdjustEnabled(true);
            }

            // The hide/show transaction is committed only when the panel is not already visible,
            // so choosing it again does not replay the slide animation.
            if (!seniorFragment.isVisible()) {
                if (transition) {
                    transaction.setCustomAnimations(BlinkHub.anim.slide_bottom_in, 0);
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                }
                transaction.hide(basicFragment).show(seniorFragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();


        }
        themeCheckView.setChecked(false);
    }


    private void applyPartConfig(boolean transition) {
        // Does nothing until both panels and the switcher exist. The transition flag only decides
        // whether the delayed theme refresh runs, and the theme panel always opens with the slide
        // animation.
        if (seniorFragment != null && partSwitchView != null && basicFragment != null) {
            int partId = makeupExtra.mPartMakeupExtra.mPartId;
            if (partId == -1) {
                showBasicFragment(true);
                if (transition) {
                    schedulePanelRefresh();
                }
            } else {
                Debug.debug("线上配置PartId:" + partId);
                PartPosition position = PartPosition.get(partId);

                int nativeValue = position.getNativeValue();
                // Native value 601 is shown through switcher entry 3. The PartJumpEvent handler
                // applies the same remap.
                if (nativeValue == 601){
                    nativeValue = 3;
                }
                int index = partSwitchView.findPartIndex(nativeValue);
                // A part missing from the switcher leaves the panels as they were, and currentPart
                // is not changed.
                if (index != -1) {
                    showSeniorFragment(true);
                    PartSelectionManager.getInstance().setPartSelected(nativeValue);
                    partSwitchView.setPartId(nativeValue);

                    PartEntity entity = PartEntity.getPartEntity(nativeValue);
                    currentPart = entity;
                    seniorFragment.selectPartMakeup(nativeValue, makeupExtra.mPartMakeupExtra.mMakeupId);
                }
            }

            // Both branches end by fixing the display height once and offering the operation
            // dialog.
            adjustViewScale();
            resumeOperation();
        }


    }

    @Override
    public void showBottomMenu() {
        // Re-renders smoothing and whitening from the manager's current values, then queues a
        // face-lift makeup and refreshes with id 300, or opens manual adjust when there is no
        // face.
        int skin = BeautyFaceLiftManager.getInstance().getValue(BeautyFaceLiftManager.FaceLiftPart.SMOOTH);
        int white = BeautyFaceLiftManager.getInstance().getValue(BeautyFaceLiftManager.FaceLiftPart.WHITEN);
        presenter.renderFaceLift(skin, white);
        FaceLiftMakeup makeup = new FaceLiftMakeup(true);
        applyEditorOption(makeup);
        setSelectedId(300);
    }

    @Override
    public void selectMakeupType(int type) {
        // Without a presenter, the toggle is simply switched off.
        if (presenter != null) {
            presenter.onFaceSelected(type);
        } else {
            onToggleChanged(false, 0L);
        }
    }

    @Override
    public void onFaceSelected(int index, MaskFaceView.FaceType faceType) {
        // Taps within 250 ms of the last one are dropped. The mode set on the mask view picks the
        // action: IDENTIFY renders the default face lift for that face, SELECT zooms to its
        // rectangle and refreshes the panels, ADJUST opens the adjust panel for it, and any other
        // mode only hides the mask.
        if (isFastClick(250)) {
            return;
        }
        if (faceType == MaskFaceView.FaceType.IDENTIFY) {
            faceMaskLayout.setVisibility(View.GONE);
            selectedIndex = index;
            onToggleChanged(true, 0L);
            EditorSession.getInstance().setIndex(index);
            presenter.renderDefaultFaceLift(index);
        } else if (faceType == MaskFaceView.FaceType.SELECT) {
            selectedIndex = index;
            faceMaskLayout.setVisibility(View.GONE);
            presenter.resetPart(index);
            makeupView.zoomToRect(EditorSession.getInstance().getFaceRect(index));
            makeupView.invalidate();
            refreshFragments();
        } else if (faceType == MaskFaceView.FaceType.ADJUST) {
            selectedIndex = index;
            faceMaskLayout.setVisibility(View.GONE);
            presenter.resetPart(index);

            if (adjustFragment == null) {
                // The panel is created once and then reused, so its face index and flag stay as
                // first given until setSaveEnabled removes it and clears the field. If slot 7
                // holds 2, adjustEnabled is false and true is passed.
                boolean adjustEnabled = MakeupSeniorState.getInstance().getValue(7) <= 0;
                adjustFragment = MakeupAdjustFragment.newInstance(index, !adjustEnabled);
            }
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(BlinkHub.anim.slide_bottom_in,0);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(BlinkHub.id.v3_beauty_fragment_adjust,
                    adjustFragment,
                    "BeautyAdjustFragment")
                    .commitAllowingStateLoss();
        } else {
            faceMaskLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public void showMaterials(int materialId, List<ThemeMakeupMaterial> makeups) {

    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        // Unusable bitmaps are ignored. The kept frame later goes to the hair colour screen as its
        // processed image.
        if (presenter != null && BitmapUtil.isAvailable(bitmap)) {
            presenter.renderFrame(bitmap);
            hairBitmap = bitmap;
        }
    }

    PartSwitchRecyclerView.PartItemClickListener partItemClickListener = new PartSwitchRecyclerView.PartItemClickListener() {
        @Override
        public void onPartClick(PartEntity entity, int selectId) {
            MakeupAnalytics.reportFunctionPage(entity.getStatisticName());
            showSeniorFragment(false);
            seniorFragment.setCurrentPart(entity.getId());

            adjustViewScale();
            // With no detected face, tapping the BEAUTY part opens manual adjust and leaves
            // currentPart unchanged. Cancelling that screen then returns to the part that was
            // there before.
            if (changeCount < 1 && entity == PartEntity.BEAUTY) {
                MakeupAdjustActivity.start(BeautyMakeupActivity.this, -1);

            } else {
                currentPart = entity;
            }
        }
    };


    @Override
    public void onBitmapsReady(Bitmap image, Bitmap result) {
        // The adjust panel gets the last stored masks along with both bitmaps, and nothing happens
        // when the panel is closed.
        if (adjustFragment != null) {
            adjustFragment.applyBitmaps(maskList, image, result);
        }
    }

    @Override
    public void onLandmarksDetected(final Bitmap bitmap, final float[] points) {
        // Switches the toggle off, then on the UI thread builds the hair colour extra from state
        // slot 12 and its stored position. The bitmaps go through the shared caches rather than
        // the intent before the hair colour screen opens.
        onToggleChanged(false, 0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HairColorExtra extra = new HairColorExtra();
                extra.mEffectId = MakeupSeniorState.getInstance()
                        .getValue(12);
                extra.mAlpha = MakeupSeniorState.getInstance()
                        .getIntPosition(extra.mEffectId);
                extra.mPointMask = points;
                MakeupEvents.logFinetuneClick();
                EditorBitmapCache.getInstance().setSecondBitmap(BeautyMakeupActivity.this.bitmap);
                BitmapCache.getInstance().setImage(bitmap);
                BitmapCache.getInstance().setProcessedImage(hairBitmap);
                MakeupHairColorActivity.launch(BeautyMakeupActivity.this, extra);
            }
        });


    }


    @Override
    public void applyConcrete(ThemeMakeupConcrete concrete) {
        themeConcrete = concrete;
        // On success the ad becomes clickable, the fade-in starts if the layout listener has built
        // it, and an impression is reported. On failure redo is called.
        Glide.with(this).load(themeConcrete.getAdPic()).apply(adRequest).into(new DrawableImageViewTarget(adImageView) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                redo();
            }

            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                super.onResourceReady(drawable, transition);
                adImageView.setClickable(true);
                if (fadeInAnimator != null) {
                    fadeInAnimator.start();
                }
                MakeupAnalytics.reportAdImpression(themeConcrete.getAdPic(), themeConcrete.getMakeupId(), themeConcrete.getAdType());
            }
        });
    }

    @Override
    public void applyEditorOption(MakeupItem item) {
        // Queues the item on the presenter, or drops it when there is none.
        if (presenter != null) {
            presenter.addMakeup(item);
        }
    }


    @Override
    public void onFaceDetected(FaceDetectionResult faceDetection) {
        // Stores the face count in changeCount, using 0 for a null result. Native sync stays on
        // only for zero or one face.
        changeCount = faceDetection != null ? faceDetection.getFaceCount() : 0;
        MakeupAnalytics.reportPhotoEnter(makeupExtra.mFromAlbum, makeupExtra.mIsModel, changeCount);
        if (makeupExtra.mFromAlbum) {
            MakeupAnalytics.reportImportEntrance(makeupExtra.mEntrance);
        }
        BeautyFaceLiftManager.getInstance().setNativeSyncEnabled(changeCount <= 1);
        if (changeCount >= 1) {
            // With any face found, the rendered bitmap must be usable. Otherwise the failure path
            // runs and the beauty levels below are not set.
            Bitmap renderedBitmap = presenter.getRenderedBitmap();
            if (!BitmapUtil.isAvailable(renderedBitmap)) {
                onRenderFailed();
                return;
            }
            presenter.detectSkinMask(renderedBitmap, faceDetection);
            if (CameraSettings.isSpotAcneRemoval()) {
                presenter.renderRemoveSpots();
            }
        }
        int skin = BeautyFaceLiftManager.getInstance().getValue(BeautyFaceLiftManager.FaceLiftPart.SMOOTH);
        int white = BeautyFaceLiftManager.getInstance().getValue(BeautyFaceLiftManager.FaceLiftPart.WHITEN);
        presenter.setBeautyLevels(skin, white);
    }

    @Override
    public void updateFaceLiftPart(BeautyFaceLiftManager.FaceLiftPart part, int values) {
        // Smoothing and whitening are reset to their base value and re-rendered directly, with the
        // toggle turned on after 300 ms. Every other part is queued as a face-lift makeup. The
        // part panel is told about the part in both cases.
        if (part == BeautyFaceLiftManager.FaceLiftPart.SMOOTH || part == BeautyFaceLiftManager.FaceLiftPart.WHITEN) {
            BeautyFaceLiftManager manager = BeautyFaceLiftManager.getInstance();
            manager.setCurrentPartValue(manager.getBaseValue(part));
            onToggleChanged(true, 300);
            int skin = manager.getValue(BeautyFaceLiftManager.FaceLiftPart.SMOOTH);
            int white = manager.getValue(BeautyFaceLiftManager.FaceLiftPart.WHITEN);
            presenter.renderFaceLift(skin, white);
        } else {
            FaceLiftMakeup makeup = new FaceLiftMakeup(part);
            applyEditorOption(makeup);
            setSelectedId(300);
        }
        if (seniorFragment != null) {
            seniorFragment.applyFaceLift(part);
        }
    }

    @Override
    public void updatePartProgress(HashMap<PartPosition, Integer> values) {
        // A null map is ignored. Otherwise the toggle is switched on before the presenter applies
        // the per-part alphas.
        if (presenter != null && values != null) {
            onToggleChanged(true, 0L);
            presenter.setPartAlphas(values);
        }
    }



    @Override
    public void showMasks(List<MaskBean> masks) {
        // A null or empty list keeps the previous masks instead of clearing them.
        boolean show = masks != null && masks.size() > 0;
        if (show) {
            maskList.clear();
            maskList.addAll(masks);
        }
    }

    @Override
    public void onTouchStateChanged(boolean isTouching) {
        // While touching, the view shows cachedBitmap, and on release it shows the rendered
        // bitmap. Nothing swaps while enableAnimation is set, and repeated reports of the same
        // state are ignored.
        if (enableAnimation || aiMode == isTouching) {
            return;
        }

        aiMode = isTouching;
        if (isTouching) {
            if (BitmapUtil.isAvailable(cachedBitmap)) {
                makeupView.setBitmap(cachedBitmap, false);
            }
        } else {
            if (BitmapUtil.isAvailable(bitmap)) {
                makeupView.setBitmap(bitmap, false);
            }
        }

    }

    @Override
    public void onFaceStateChanged(boolean isEnabled, long delay) {
        // Same pattern as onToggleChanged, using messages 5 and 8. Disabling removes any pending
        // 5, so a delayed enable that has not fired yet is cancelled.
        Message msg;
        if (isEnabled) {
            if (delay > 0) {
                handler.sendEmptyMessageDelayed(5, delay);
                return;
            } else {
                msg = handler.obtainMessage(5);
            }
        } else {
            handler.removeMessages(5);
            msg = handler.obtainMessage(8);
        }
        msg.sendToTarget();

    }


    @Override
    public void showMessage(boolean animate, String message, boolean show) {
        // With show false the text turns transparent but stays visible. With animate true, the
        // alpha is left as it is for titleAnimator.
        titleText.setText(message);
        if (show) {
            if (!animate) {
                titleText.setAlpha(1f);
            }

            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setAlpha(0f);
        }

        if (animate) {
            titleAnimator.start();
        }
    }


    @Override
    public void setSelectedId(long makeupId) {
        // With at least one face the presenter refreshes the given makeup id. With none, manual
        // adjust opens, and isLoading blocks a second launch until the ImageItem handler clears
        // it.
        if (changeCount > 0) {
            if (presenter != null) {
                presenter.refreshMakeup(makeupId);
            }
        } else {
            if (!isLoading) {
                isLoading = true;
                MakeupAdjustActivity.start(this, -1);
            }

        }
    }


    @Override
    public void hideLoading() {
        // One face opens the adjust panel for face 0. Several faces show the mask in ADJUST mode,
        // so the chosen face then reaches onFaceSelected. Zero faces do nothing.
        if (changeCount == 1) {
            if (adjustFragment == null) {
                boolean adjustEnabled = MakeupSeniorState.getInstance().getValue(7) <= 0;
                adjustFragment = MakeupAdjustFragment.newInstance(0, !adjustEnabled);
            }

            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(BlinkHub.anim.slide_bottom_in,0);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.replace(BlinkHub.id.v3_beauty_fragment_adjust,
                    adjustFragment,
                    "BeautyAdjustFragment")
                    .commitAllowingStateLoss();
            return;
        }

        if (changeCount > 1) {
            // Resets the view's rotation and refreshes face models so the face rectangles line up
            // with the shown image.
            makeupView.rotateBitmap(false, true, 0);
            makeupView.invalidate();
            presenter.refreshFaceModels(selectedIndex);

            SparseArray<RectF> faceMap = new SparseArray<>();
            // Faces without a rectangle are left out, so the map's keys can have gaps, such as 0
            // and 2 only.
            for (int i = 0; i < changeCount; i++) {
                RectF rect = presenter.getFaceRect(i);
                if (rect != null) {
                    RectF mapedRect = makeupView.mapRectToImage(rect);
                    faceMap.put(i, mapedRect);
                }
            }

            faceMaskView.setFaceType(MaskFaceView.FaceType.ADJUST);
            faceMaskView.setFaceMap(faceMap);
            faceMaskTipText.setText(multiFaceTips);
            faceMaskLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onIndexChanged(final int index) {
        // Only acts while the part panel is visible, and skips the alpha bar when the switcher's
        // current part id is -2.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (seniorFragment == null || !seniorFragment.isVisible()) {
                    return;
                }

                if (partSwitchView.getCurrentPartId() != -2) {
                    seniorFragment.updateAlphaBar(index);
                }
            }
        });

    }

    @Override
    public void onImageReady(final Bitmap bitmap) {
        // Switches the toggle off, then saves the snapshot on the UI thread through the same exits
        // as a direct save.
        onToggleChanged(false, 0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saveAndShare(bitmap);
            }
        });
    }

    @Override
    public void setSaveEnabled(boolean enable) {
        // Removes whatever panel sits in the adjust container and clears the field, so the next
        // face choice builds a fresh panel with current arguments.
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(BlinkHub.id.v3_beauty_fragment_adjust);
        if (fragment != null) {
            FragmentTransaction tx = manager.beginTransaction();
            tx.setCustomAnimations(BlinkHub.anim.fade_in_400, BlinkHub.anim.slide_bottom_out);
            tx.remove(fragment).commitAllowingStateLoss();
            adjustFragment = null;
        }
        // A disabled close does not reset adjustPending, so an earlier enabled close still counts.
        if (enable) {
            adjustPending = true;
        }
        if (changeCount > 1) {
            refreshFragments();
        }
    }

    @Override
    public void onToggleChanged(boolean animate, long delay) {
        Message msg;
        // A positive delay posts message 17 later and returns. Turning off removes any pending 17,
        // so a delayed turn-on that has not fired is cancelled, and posts 18.
        if (animate) {
            if (delay > 0) {
                handler.sendEmptyMessageDelayed(17, delay);
                return;
            } else {
                msg = handler.obtainMessage(17);
            }
        } else {
            handler.removeMessages(17);
            msg = handler.obtainMessage(18);
        }
        msg.sendToTarget();
    }


    @Override
    public void showBeautyPanel() {
        // Runs the eraser that keeps hair only when the presenter has no pending makeups.
        if (presenter != null && !presenter.hasPendingMakeups()) {
            onToggleChanged(true, 0L);
            presenter.renderEraserKeepHair();
        }
    }

    public void setActivePart(int partId) {
        // Removes this part's makeup through the presenter, and does nothing without one.
        if (presenter != null) presenter.removeMakeup(partId);
    }


    @Override
    public void hideBeautyPanel() {
        // Several faces show the mask in SELECT mode with the select tips, so a tap zooms to that
        // face. Fewer faces do nothing.
        if (changeCount > 1) {
            MakeupAnalytics.reportChoosePeople();
            makeupView.rotateBitmap(false, true, 0);
            makeupView.invalidate();
            presenter.refreshFaceModels(selectedIndex);
            SparseArray<RectF> faceMap = new SparseArray<>();
            for (int i = 0; i < changeCount; i++) {
                RectF rect = presenter.getFaceRect(i);
                if (rect != null) {
                    RectF mapedRect = makeupView.mapRectToImage(rect);
                    faceMap.put(i, mapedRect);
                }
            }
            faceMaskView.setFaceType(MaskFaceView.FaceType.SELECT);
            faceMaskView.setFaceMap(faceMap);
            faceMaskTipText.setText(selectFaceTips);
            faceMaskLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void startCamera() {
        // Does nothing before face detection has started.
        if (!faceAcquired) {
            return;
        }
        onToggleChanged(true, 0L);
    }


    @Override
    public void stopCamera() {
        onToggleChanged(false, 0L);
    }


    @Override
    public void takePhoto() {
        // The adjust panel gets the current bitmap with the flag true, and nothing happens when
        // the panel is closed.
        if (adjustFragment != null) {
            adjustFragment.setCurrentBitmap(bitmap, true);
        }
    }


    @Override
    public void resetAll() {
        // Switches the toggle on and runs the full eraser, but only when a presenter exists.
        if (presenter != null) {
            onToggleChanged(true, 0L);
            presenter.renderEraser();
        }
    }

    @Override
    public void undo() {
        // Hair segmentation runs on cachedBitmap on the executor. The mask is saved as PNG at the
        // shared mask path and recycled after saving, since only the file is used later. The
        // outcome is posted as a ToggleState for the receiver to act on.
        if (!BitmapUtil.isAvailable(cachedBitmap)) {
            ToastUtils.show(BlinkHub.string.picture_read_fail);
            return;
        }
        onToggleChanged(true, 0L);
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = HairSegmenter.segmentHair(cachedBitmap);
                if (BitmapUtil.isAvailable(bitmap)) {
                    String filePath = HairMaskPaths.getMaskFilePath();
                    FileUtils.createFile(filePath);
                    boolean success = BitmapUtil.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.PNG);
                    BitmapUtil.recycle(bitmap);
                    postResult(success);
                } else {
                    // A failed segmentation is also recorded as a hair detection error before the
                    // false result is posted.
                    MaterialErrorUploader.recordError(MaterialErrorType.HAIR_ERROR_DETECT, "", "", "", "");
                    postResult(false);
                }
            }

            private void postResult(boolean success) {
                EventBus.getDefault().post(new ToggleState(success));
            }
        });
    }

    @Override
    public void redo() {
    }

    @Override
    protected void confirmExit() {
        // Asks before leaving only when there are unsaved edits and at least one face. The dialog
        // is built once and reused on later back presses.
        if (warnOnExit && changeCount > 0) {
            if (alertDialog == null) {
                alertDialog = new CommonAlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(BlinkHub.string.makeup_unsave_tip)
                        .setMessageTextSize(17.0F)
                        .setPositiveButton(BlinkHub.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                exitActivity();
                                MakeupAnalytics.reportWindowClick(true);
                            }
                        })
                        .setNegativeButton(BlinkHub.string.cancel, null)
                        .create();
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MakeupAnalytics.reportWindowClick(false);
                    }
                });
            }
            alertDialog.show();
        } else {
            exitActivity();
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped while enableAnimation is set, or within 500 ms of the last click.
        // Tapping the theme tab when it is already checked does nothing.
        if (enableAnimation || isFastClick(500)) {
            return;
        }

        int viewId = v.getId();
        if (viewId == BlinkHub.id.v3_beauty_theme_tv) { // 主题妆容

            if (!themeCheckView.isChecked()) {
                showBasicFragment(false);
                schedulePanelRefresh();
                MakeupAnalytics.reportFunctionPage("主题妆容");
                adjustViewScale();
            }
        } else if (viewId == BlinkHub.id.v3_beauty_sure_iv) { // 保存
            confirmSave();
        } else if (viewId == BlinkHub.id.v3_beauty_back_iv) { // 返回
            confirmExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadExtra runs before super.onCreate, so the extra field and the shared state are ready
        // before the base class starts.
        loadExtra();
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.v3_beauty_makeup_activity);
        initViews();
        // 来自其它APP的调用时，美肤/美白强度置0
        if (isFromOtherApp()) {
            // Both the current and the base values are zeroed, so later resets to the base value
            // keep them at 0.
            BeautyFaceLiftManager.getInstance().setValue(BeautyFaceLiftManager.FaceLiftPart.SMOOTH, 0);
            BeautyFaceLiftManager.getInstance().setBaseValue(BeautyFaceLiftManager.FaceLiftPart.SMOOTH, 0);
            BeautyFaceLiftManager.getInstance().setValue(BeautyFaceLiftManager.FaceLiftPart.WHITEN, 0);
            BeautyFaceLiftManager.getInstance().setBaseValue(BeautyFaceLiftManager.FaceLiftPart.WHITEN, 0);
        }

        // The presenter is created after the views, so its callbacks always find them in place.
        presenter = new MakeupSeniorPresenter(this);
        firstFocus = true;

        setupDefaults();
        operationHelper = new OperateDialogController(this, "MakeupBeautySeniorActivity");

        adRequest = PlaceholderOptions.placeholderSquare(BlinkHub.color.transet).transform(new ImageTransformation());

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The hint's animation is stopped only if the hint is still on screen.
        if (helpTipView != null && helpTipView.getVisibility() == View.VISIBLE) {
            helpTipView.stopAnimation();
            helpTipView = null;
        }

        if (presenter != null) {
            presenter.release();
        }
        if (unsaveDialog != null) unsaveDialog.dismiss();
        if (makeupView != null) makeupView.recycle();

        CroutonHelper.clearAll(this);
        BitmapUtil.recycle(hairBitmap);
        hairBitmap = null;
        // Unregisters the receiver that was registered on the first window focus.
        EventBus.getDefault().unregister(eventReceiver);

        if (operationHelper != null) operationHelper.dismissDialog();

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes layers in order: first an open adjust panel, whose edit is finished, then
        // the face mask when not animating, then the exit check. Back is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (adjustFragment != null) {
                adjustFragment.finishEditing(true);
                return true;
            }
            if (faceMaskLayout.getVisibility() == View.VISIBLE) {
                if (!enableAnimation) {
                    faceMaskLayout.setVisibility(View.GONE);
                    return true;
                }
            }
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (operationHelper != null) {
            operationHelper.pauseDialog();
        }
        // Usage counts are reported on pause and cleared on resume, so each report covers one stay
        // in the foreground.
        MakeupAnalytics.reportClickNumbers(MakeupSeniorState.getInstance().getUsageCounts());

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (operationHelper != null) {
            operationHelper.resumeDialog();
        }
        MakeupSeniorState.getInstance().clearUsageCounts();


    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The first focus gain registers the bus receiver and starts face detection once.
        // enableAnimation stays set until a render path clears it, which blocks clicks and touch
        // swaps until then.
        if (hasFocus && firstFocus) {
            firstFocus = false;
            EventBus.getDefault().register(eventReceiver);
            if (!faceAcquired) {
                faceAcquired = true;
                enableAnimation = true;
                presenter.detectFace();
            }

        }
    }

    @Override
    public void onPrepare() {
        // Runs on handler and branches on the face count. With none, it shows the source image,
        // flags material loading for the next onRenderInitialized, shows the no-face notice and
        // opens the configured part. With one face it renders the default face lift for face 0.
        // With several it shows the face mask for picking.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                bitmap = presenter.getSourceBitmap();
                if (changeCount == 0) {
                    makeupView.setBitmap(bitmap, true);
                    needLoadMaterial = true;
                    enableAnimation = false;
                    // A pending message 5 is removed before 7 is posted, and 8 follows 600 ms
                    // later.
                    handler.removeMessages(5);
                    handler.obtainMessage(7).sendToTarget();
                    handler.sendEmptyMessageDelayed(8, 600);
                    CroutonHelper.showInGroup(BeautyMakeupActivity.this, getResources().getText(BlinkHub.string.no_face_tip_to_adjust), animContainer, Style.INFO);
                    showHelpTipsDelayed();
                    applyPartConfig(false);
                } else if (changeCount == 1) {
                    selectedIndex = 0;
                    presenter.renderDefaultFaceLift(selectedIndex);
                } else if (changeCount > 1) {
                    handler.obtainMessage(6).sendToTarget();
                    handler.sendEmptyMessageDelayed(8, 550);
                    SparseArray<RectF> faceMap = new SparseArray<>();
                    RectF rect;
                    for (int i = 0; i < changeCount; i++) {
                        rect = presenter.getFaceRect(i);
                        if (rect != null) {
                            RectF mapedRect = makeupView.mapRectToImage(rect);
                            faceMap.put(i, mapedRect);
                        }
                    }
                    faceMaskView.setFaceMap(faceMap);
                    faceMaskLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        handler.post(runnable);

    }

    @Override
    public void onRenderInitialized() {
        // Switches the toggle off and takes the source bitmap. On screens that are not small, it
        // loads the progress animation and posts message 9.
        onToggleChanged(false, 0L);
        bitmap = presenter.getSourceBitmap();
        if (!ScreenSizeUtil.isSmallScreen()) {
            animationDrawable = (AnimationDrawable) getResources().getDrawable(BlinkHub.drawable.beauty_progress);
            handler.obtainMessage(9).sendToTarget();
        }
        handler.obtainMessage(6).sendToTarget();
        handler.sendEmptyMessageDelayed(8, 550);
        // With no face found, it either applies the saved hair mask or refreshes makeup with id 0,
        // then returns before the normal path below.
        if (needLoadMaterial) {
            if (saveRequested) {
                String maskFile = HairMaskPaths.getMaskFilePath();
                // A missing mask file switches the toggle off, shows the failure toast and clears
                // the part selection.
                if (!FileUtils.existsOnSdCard(maskFile)) {
                    onToggleChanged(false, 0L);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getResources().getString(BlinkHub.string.material_download_failed));
                            if (seniorFragment != null) {
                                seniorFragment.clearPartSelection(false);
                            }
                        }
                    });
                    return;
                }

                // A non-zero rotation level loads the mask, rotates it by that level and writes it
                // back as JPEG before applying it. If the rotated bitmap is unusable, the file is
                // left as it was.
                if (faceIndex != 0) {
                    Bitmap maskBitmap = BitmapUtil.loadBitmap(maskFile);
                    maskBitmap = BitmapUtil.rotate(maskBitmap, faceIndex, true);
                    if (BitmapUtil.isAvailable(maskBitmap)) {
                        BitmapUtil.saveBitmap(maskBitmap, maskFile, Bitmap.CompressFormat.JPEG);
                    }
                }
                presenter.applyThemeMakeup(maskFile);
            } else {
                presenter.refreshMakeup(0L);
                needLoadMaterial = false;
            }
            return;
        }

        showHelpTipsDelayed();
        // Normal first render: the rendered image is shown and the edit bitmap released. After 800
        // ms the configured part opens and enableAnimation is cleared.
        handler.post(new Runnable() {
            @Override
            public void run() {
                faceLiftEnabled = false;
                if (makeupView != null) {
                    makeupView.setBitmap(bitmap, true);
                }
                BeautyMakeupActivity.this.releaseEditBitmap();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyPartConfig(true);
                enableAnimation = false;
            }
        }, 800);
    }



    @Override
    public void onRenderFinished() {
        bitmap = presenter.getSourceBitmap();
        if (presenter != null) {
            presenter.cancelRefresh();
            // Deferred makeups are flushed and rendered again with id -1, and the toggle stays on
            // for that render. Otherwise the toggle is switched off here.
            if (presenter.hasDeferredMakeups()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.flushDeferredMakeups();
                        presenter.refreshMakeup(-1L);
                    }
                });
            } else {
                onToggleChanged(false, 0L);
            }
        } else {
            onToggleChanged(false, 0L);
        }
        // Unlocks the view and shows the new bitmap, hands it to the adjust panel if open, and
        // sets warnOnExit to mark the edit as unsaved.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Debug.debug("set Bitmap");
                makeupView.setLock(false);
                if (faceLiftEnabled) {
                    makeupView.setBitmap(bitmap, true);
                    releaseEditBitmap();
                } else {
                    makeupView.setBitmap(bitmap, false);
                }
                if (adjustFragment != null) {
                    adjustFragment.setCurrentBitmap(bitmap, false);
                }
                warnOnExit = true;
                faceLiftEnabled = false;

            }
        });
    }


    @Override
    public void onRenderFailed() {
        // Clears both handler states and enableAnimation, so the screen takes input again after a
        // failed render.
        onFaceStateChanged(false, 0L);
        onToggleChanged(false, 0L);
        enableAnimation = false;
    }

    @Override
    public void onMaterialsReady() {
        // Done on the UI thread: both panels are told to refresh, and partLoaded is set for
        // confirmSave.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (seniorFragment != null) {
                    seniorFragment.setGuideRequested(true);
                }
                if (basicFragment != null) {
                    basicFragment.setRefreshOnShow(true);
                }
                partLoaded = true;
            }
        });

    }

    @Override
    public void onFinish() {
        // Restores the current bitmap, shows the material-lost notice and refreshes whichever
        // panel is visible.
        onToggleChanged(false, 0L);
        if (makeupView != null) {
            if (faceLiftEnabled) {
                makeupView.setBitmap(bitmap, true);
            } else {
                makeupView.setBitmap(bitmap, false);
            }

        }
        ToastUtils.show(BlinkHub.string.v3_beauty_material_lost);
        if (basicFragment != null && basicFragment.isVisible()) {
            basicFragment.refreshCurrentMakeup(false);
        }

        if (seniorFragment != null && seniorFragment.isVisible()) {
            seniorFragment.selectPartById(partSwitchView.getCurrentPartId());
        }
    }

    /**
     * Writes the bitmap as JPEG to the path off the UI thread, then adds it to the gallery and
     * requests a media scan, returning the path or null. On completion the toggle is switched off,
     * and either the failure toast shows or RESULT_OK with "ResultSavePath" is set and the
     * activity finishes.
     */
    private static class SaveImageTask extends WeakAsyncTask<BeautyMakeupActivity, Void, Void, String> {
        private Bitmap bitmap;
        private String path;

        public SaveImageTask(BeautyMakeupActivity activity, Bitmap bitmap, String path) {
            super(activity);
            this.bitmap = bitmap;
            this.path = path;
        }

        @Override
        protected String doInBackground(Void... params) {
            String savePath = path;
            if (BitmapUtil.saveBitmap(bitmap, savePath, Bitmap.CompressFormat.JPEG)) {
                MediaUtils.insertImageToGallery(savePath, BaseApplication.getInstance());
                MediaUtils.broadcastMediaScan(savePath, BaseApplication.getInstance());
                return savePath;
            }
            return null;
        }

        @Override
        protected void onTargetPreExecute(BeautyMakeupActivity activity) {
            super.onTargetPreExecute(activity);
            if (activity != null) {
                activity.onToggleChanged(true, 0L);
            }
        }

        @Override
        protected void onTargetPostExecute(BeautyMakeupActivity activity, String path) {
            activity.onToggleChanged(false, 0L);

            if (TextUtils.isEmpty(path)) {
                ToastUtils.show(BlinkHub.string.beauty_makeup_activity_save_failed);
            } else {
                Intent data = new Intent();
                data.putExtra("ResultSavePath", path);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }

    /**
     * Bus subscriber for this screen. MAIN handlers run on the UI thread and the BACKGROUND
     * handler runs off it, so that one reaches views only through handler.
     */
    private class EventReceiver {
        final BeautyMakeupActivity activity = BeautyMakeupActivity.this;
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ClassMatcher matcher) {
            if (matcher == null) {
                return;
            }
            activity.finish();
        }

        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onEventBackgroundThread(MaterialDownloadEvent event) {
            if (event == null) {
                return;
            }

            ThemeMakeupMaterial material = event.getMaterial();
            if (material != null && material.getNeedShow()) {
                DownloadState downloadState = DownloadStateHelper.getDownloadState(material);
                if (downloadState == DownloadState.FINISH) {
                    boolean needUpdate = MaterialUpdateChecker.needsUpdate(material);
                    if (needUpdate) {
                        final int id = material.getNativePosition();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.partSwitchView != null) {
                                    int partId = activity.partSwitchView.getCurrentPartId();
                                    // The updated part is reselected if it is the one showing.
                                    // Otherwise only its switcher entry is refreshed.
                                    if (partId == id) {
                                        PartSelectionManager.getInstance().setPartSelected(id);
                                    } else {
                                        activity.partSwitchView.refreshPart(id);
                                    }
                                }
                            }
                        });
                    }
                    MaterialListManager.getInstance().addMaterial(material);
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ExitEvent event) {
            if (event == null) {
                return;
            }
            activity.finish();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(FaceMakeupHolder holder) {
            // Every face makeup marked for deletion clears that face's stored state.
            if (holder != null) {
                List<MaterialManageExtra.FaceMakeup> makeups = holder.getFaceMakeups();
                if (makeups != null) {
                    for (MaterialManageExtra.FaceMakeup makeup : makeups) {
                        if (makeup.mDelete) {
                            MakeupSeniorState.getInstance().clearFace(makeup.mFace);
                        }
                    }
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(MaterialDownloadEvent event) {
            // The same event also reaches the background handler. This one only passes the
            // material to the part panel.
            if (event == null || event.getMaterial() == null) {
                return;
            }
            if (activity.seniorFragment != null) {
                activity.seniorFragment.selectMaterial(event.getMaterial());
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(PartJumpEvent partEvent) {
            if (partEvent == null) {
                return;
            }

            try {
                // Ids arrive as strings. A non-numeric id throws, and the exception is caught and
                // printed with the screen left unchanged. Native value 601 is remapped to 3, as in
                // applyPartConfig.
                int category = Integer.parseInt(partEvent.getPartId());
                long makeupId = Long.parseLong(partEvent.getMakeupId());
                if (activity.seniorFragment != null && activity.partSwitchView != null) {

                    int nativeValue = PartPosition.get(category).getNativeValue();
                    if (nativeValue == 601){
                        nativeValue = 3;
                    }
                    int index = activity.partSwitchView.findPartIndex(nativeValue);
                    if (index != -1) {
                        activity.showSeniorFragment(false);
                        PartSelectionManager.getInstance().setPartSelected(nativeValue);
                        activity.partSwitchView.setPartId(nativeValue);
                        activity.seniorFragment.selectPartMakeup(nativeValue, makeupId);
                        BeautyMakeupActivity.this.adjustViewScale();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(MaterialJumpEvent materialEvent) {
            if (materialEvent == null) {
                return;
            }

            // Without network only the error shows. Otherwise the theme panel opens and starts the
            // given material.
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(BaseApplication.getInstance());
            if (!isNetworkAvailable) {
                showNetworkError();
                return;
            }
            try {
                long makeupId = Integer.parseInt(materialEvent.getMakeupId());
                String path = materialEvent.getPath();

                showBasicFragment(false);
                basicFragment.setMaterialProgress(makeupId, path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ToggleState state) {
            if (state == null) {
                onToggleChanged(false, 0L);
                ToastUtils.show(getResources().getString(BlinkHub.string.material_download_failed));
                if (seniorFragment != null) {
                    seniorFragment.clearPartSelection(false);
                }
            } else if (state.getEnabled()) {
                if (changeCount <= 0) {
                    handler.obtainMessage(18).sendToTarget();
                    saveRequested = true;
                    MakeupAdjustActivity.start(BeautyMakeupActivity.this, -1);
                } else {
                    String maskPath = HairMaskPaths.getMaskFilePath();
                    if (!FileUtils.existsOnSdCard(maskPath)) {
                        onToggleChanged(false, 0L);
                        ToastUtils.show(getResources().getString(BlinkHub.string.material_download_failed));

                        if (seniorFragment != null && seniorFragment.isVisible()) {
                            seniorFragment.clearPartSelection(false);
                        }

                        activity.setActivePart(12);
                        activity.setSelectedId(0L);
                        return;
                    }
                    presenter.applyThemeMakeup(maskPath);
                }
            } else {
                handler.obtainMessage(18).sendToTarget();

                ToastUtils.show(getResources().getString(BlinkHub.string.material_download_failed));
                if (seniorFragment != null && seniorFragment.isVisible()) {
                    seniorFragment.clearPartSelection(false);
                }

                activity.setActivePart(12);
                activity.setSelectedId(0L);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(LabeledFlag maskStatusEvent) {
            // Applies the mask file named by the label if it exists, and otherwise posts message
            // 18. The selected flag goes to faceDetectPending, which confirmSave reads.
            Debug.debug("get hair mask");
            if (maskStatusEvent == null) {
                return;
            }
            if (!FileUtils.existsOnSdCard(maskStatusEvent.getLabel())) {
                handler.obtainMessage(18).sendToTarget();
                return;
            }
            if (presenter != null) {
                presenter.applyThemeMakeup(maskStatusEvent.getLabel());
            }
            faceDetectPending = maskStatusEvent.getSelected();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(ImageItem imageStateEvent) {
            if (!BitmapUtil.isAvailable(cachedBitmap)) {
                ToastUtils.showLong(BlinkHub.string.data_lost);
                AppModuleRouter.startMainActivity(BeautyMakeupActivity.this);
                return;
            }
            isLoading = false;
            if (imageStateEvent.getEnabled()) {
                faceIndex = imageStateEvent.getLevel();
                boolean needRotate = faceIndex != 0;
                if (needRotate) {
                    makeupView.setAnimationTime(1);
                    makeupView.rotateBitmap(false, true, faceIndex);
                    makeupView.postInvalidate();
                }
                changeCount = 1;
                selectedIndex = 0;
                isDirty = true;
                basicFragment.setAdjustButtonVisible(true);
                seniorFragment.updateAdjustVisibility(true, true);
                seniorFragment.removeFaceLift(BeautyFaceLiftManager.getInstance().getCurrentPart());

                if (presenter != null) {
                    onToggleChanged(true, 0L);
                    if (needRotate) {
                        // The bitmap from the event replaces cachedBitmap only when a rotation was
                        // applied. Detection still comes from EditorSession.
                        cachedBitmap = imageStateEvent.getBitmap();
                        presenter.loadBitmap(cachedBitmap, null);
                    }
                    FaceDetectionResult detection = EditorSession.getInstance().getDetector();
                    presenter.detectSkinMask(cachedBitmap, detection);
                    if (CameraSettings.isSpotAcneRemoval()) {
                        presenter.renderRemoveSpots();
                    }
                    presenter.renderDefaultFaceLift(0);
                    return;
                }
            } else if (seniorFragment != null) {
                boolean switched = seniorFragment.selectPartEntity(currentPart);
                if (switched) {
                    partSwitchView.setPartId(currentPart.getId());
                    return;
                } else {
                    if (currentPart == null) {
                        showBasicFragment(false);
                    }
                }
            }
            // Reached when the adjust result is disabled without switching back, or with no
            // presenter. Pending makeups and defaults are cleared, then the visible panel is
            // refreshed.
            if (presenter != null) {
                presenter.clearPendingMakeups();
            }
            MakeupSeniorState.getInstance().resetDefaults(-1);
            if (seniorFragment != null && seniorFragment.isVisible()) {
                seniorFragment.selectPartById(partSwitchView.getCurrentPartId());
            }

            if (basicFragment != null && basicFragment.isVisible()) {
                basicFragment.resetCurrentMakeup();
                basicFragment.refreshCurrentMakeup(false);
            }
        }
    }

}
