/*
 * Runs a plain selfie camera screen. It adds touch, session and picture callbacks plus a face
 * detector to the camera builder, and starts a shot from the shutter button, a screen tap or the
 * volume key, always through a countdown. Each decoded picture is either saved as a JPEG and
 * returned to the caller (face-edit request) or kept in BitmapHolder and passed to the senior
 * makeup editor. isTakingPhoto is set when a capture starts and cleared on resume or failure;
 * while it is set, consumeBackPressed blocks new captures and top-bar actions. A settings popup
 * changes flash, torch, preview ratio and touch shooting through the camera and its size selector.
 */
package com.lanredor.makeup.camera.normal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.util.CameraUtils;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeup.common.webview.MakeupCommonWebViewActivity;
import com.lanredor.makeup.library.camerakit.CameraSizeSelector;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineDetectProvider;
import com.lanredor.makeup.library.camerakit.aiengine.face.FaceDetector;
import com.lanredor.makeup.library.camerakit.callback.CameraCallbacks;
import com.lanredor.makeup.library.camerakit.callback.CameraStateListener;
import com.lanredor.makeup.library.camerakit.callback.GestureListenerAdapter;
import com.lanredor.makeup.library.camerakit.components.CountdownShotComponent;
import com.lanredor.makeup.library.camerakit.components.TintOverlay;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcamera.CameraTopFragment;
import com.lanredor.makeupcamera.anotduplicate.CameraFeatureCheck;
import com.lanredor.makeupcamera.component.CameraAnimController;
import com.lanredor.makeupcamera.settings.CameraSettingPopupView;
import com.lanredor.makeupcamera.statistics.CameraStatistics;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcamera.widget.CameraAnimationView;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.analytics.events.MakeupEvents;
import com.lanredor.makeupcore.analytics.events.PageEvents;
import com.lanredor.makeupcore.modular.extra.AlbumExtra;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.router.AlbumModuleRouter;
import com.lanredor.makeupcore.modular.router.SeniorMakeupModuleRouter;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.modular.session.BitmapHolder;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.MediaUtils;
import com.lanredor.makeupcore.util.QualityUtil;
import com.lanredor.makeupcore.util.StoragePaths;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupfacedetector.FaceDetectionResult;
import com.lanredor.makeupfacedetector.FaceResultConverter;
import com.lanredor.makeupfacedetector.FaceSelector;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.lanredor.mtlab.MTAiInterface.common.MTAiEngineFrame;
import com.lanredor.usercenter.setting.activity.CameraSettingActivity;
import com.bratavel.app.BlinkHub;

/**
 * 普通相机
 */
public class NormalCameraFragment extends BaseCameraFragment {
    public static final String TAG = "Debug_NormalCameraFragment";

    /**
     * Set when a capture starts or the editor opens, and cleared by showPendingDialogs (on resume
     * or picture failure). While true, consumeBackPressed reports busy.
     */
    private boolean isTakingPhoto;
    /**
     * Makes the dark-face fill-light hint show at most once per fragment instance.
     */
    private boolean darkFillLightShown;

    /**
     * Filled from saved settings in onExtraReady and replaced by applyPreviewRatio.
     * createCameraConfig and updateRatioControls read it, so it must be set before either runs.
     */
    private CamProperty.PreviewRatio previewRatio;

    private RelativeLayout centerLayout;

    private CameraTopFragment topFragment;

    private RelativeLayout bottomLayout;

    /**
     * Size and flash strategy given to the camera. Its flash names and facing are kept in step
     * with each change made through this fragment.
     */
    private CameraSizeSelector cameraKit;

    private Handler handler = new Handler();

    private CountdownShotComponent timingAnim;
    private CameraAnimController cameraAnimHelper;
    private TintOverlay focusController;

    /**
     * 自拍按钮点击监听
     */
    private CameraAnimationView.CameraActionListener shutterListener = new CameraAnimationView.CameraActionListener() {
        @Override
        public void onTap() {
            // Taps within 300 ms of the previous accepted click are dropped, so a double tap
            // cannot start two countdowns.
            if (MTBaseActivity.isFastClick(300L)) {
                return;
            }
            startCapture(CameraStatistics.TakeType.MAKEUP_BUTTON);
        }

        @Override
        public void onLongPress() {

        }

        @Override
        public void onRelease() {

        }
    };

    /**
     * 触屏拍照
     */
    private GestureListenerAdapter touchCallback = new GestureListenerAdapter() {
        @Override
        public void onTouchRelease(MotionEvent e1, MotionEvent e2, boolean exhausted) {
            // Captures only when the gesture is reported as exhausted, nothing is in progress and
            // touch shooting is enabled in settings.
            if (exhausted && !consumeBackPressed() && touchEnabled) {
                startCapture(CameraStatistics.TakeType.TOUCH_SCREEN);
            }
        }
    };

    private CameraCallbacks cameraCallback = new CameraCallbacks() {

        @Override
        public void handlePreviewStart() {
            updateCenterMargin();
        }

        @Override
        public void handleFrame(MTCamera camera, MTCamera.CameraInfo cameraListener) {
            super.handleFrame(camera, cameraListener);
            // Stored for applyTorch and showSettingPopup, which both check flash support on it.
            // Until the first frame arrives it is null, and the torch is only recorded, not
            // applied.
            NormalCameraFragment.this.cameraInfo = cameraListener;
        }

        @Override
        public void handleSessionOpened(MTCamera.AspectRatio ratio) {
            // Add torch.
            if (NormalCameraFragment.this.camera.isFrontCameraOpened()) {
                // Re-applies the remembered torch choice to the new front-camera session. A false
                // result leaves flashOn unchanged.
                applyTorch(flashOn);
            }
        }

        @Override
        public void handleSessionSwitched(MTCamera.AspectRatio newRatio, MTCamera.AspectRatio oldRatio) {
            // Passes the field, not the new ratio argument, so the controls follow the ratio last
            // accepted by applyPreviewRatio.
            updateRatioControls(previewRatio);
        }
    };

    private CameraStateListener photoCallback = new CameraStateListener() {
        @Override
        public void handleStateChanged(MTCamera camera, MTCamera.PictureInfo image) {
            try {
                // Compute pre-scale ratio.
                int minDecodeSize =
                        isFaceEditRequest() ? (extra.mSelectMaxPictureSize <= 0 ? 1280 : extra.mSelectMaxPictureSize) : QualityUtil.getPictureSaveMaxWidth();
                Bitmap bitmap = CameraUtils.decodeThumbnail(image.data, minDecodeSize, image.rotation, image.mirror, image.cropRect);

                if (isFaceEditRequest()) {
                    // For a face-edit request, saves the file, sets RESULT_OK and finishes the
                    // activity; the editor is not opened.
                    saveBitmapToFile(bitmap);
                } else {
                    // Keeps the bitmap for the editor.
                    storeBitmapForEdit(bitmap);

                    // Save original bitmap async.
                    if (CameraSettings.isAutoSaveOriginalPicture()) {
                        // Receives the raw bytes, not the decoded bitmap, so the background task
                        // can decode at full size independently.
                        saveRawPreview(image.data, image.cropRect, image.rotation);
                    }

                    openBeautyMakeup();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any decode or save failure goes through the same path as a camera-reported
                // failure: it resets capture state, shows the no-permission toast and logs a
                // failed shot.
                handleClose(camera);
            }
        }

        @Override
        public void handleOpen(MTCamera camera) {
            // Called on open; may show the screen overlay as a front fill light.
            showTorchFocus();
        }

        @Override
        public void handleClose(MTCamera camera) {
            // Clears isTakingPhoto and hides the overlay, so the user can shoot again after the
            // failure.
            showPendingDialogs();

            ToastUtils.show(BlinkHub.string.no_have_right_for_save_picture);
            // Records the failure under a fixed label string for this camera.
            MakeupEvents.logTakePictureFail("\u666e\u901a\u76f8\u673a");
        }

        @Override
        public void handleError(MTCamera camera) {
            hideFocusView();
        }
    };

    /**
     * Kept from startCapture until reportCapture, because the countdown runs between them and the
     * statistics need the original trigger.
     */
    private CameraStatistics.TakeType takeType = CameraStatistics.TakeType.MAKEUP_BUTTON;
    private CameraSettingPopupView settingPopup;

    /**
     * Latest face detection, replaced on every processed frame. reportCapture reads it for the
     * face count; null counts as zero faces.
     */
    private FaceDetectionResult faceResult;

    /**
     * Torch or fill light the user wants. It is recorded even when the hardware cannot apply it,
     * so showTorchFocus can fall back to the overlay.
     */
    private boolean flashOn;

    /**
     * Becomes true once the torch has been sent to flash-capable hardware. From then on,
     * showTorchFocus no longer shows the overlay.
     */
    private boolean torchSet;
    /**
     * True when touch shooting is enabled. touchCallback checks it before starting a capture.
     */
    private boolean touchEnabled;

    private void updateCenterMargin() {
        // Fits the center layout to the camera display area by copying its top and bottom margins.
        // It runs on each preview start, because those margins change with the preview ratio.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
        params.topMargin = cameraLayout.getMarginTopOfDisplayArea();
        params.bottomMargin = cameraLayout.getMarginBottomOfDisplayArea();
        centerLayout.setLayoutParams(params);
    }

    private void openBeautyMakeup() {
        // Stays true while the editor is open. It is only cleared by showPendingDialogs in
        // onResume, which blocks a second capture in the meantime.
        isTakingPhoto = true;

        // Uses 8 as the request code when the calling app needs a result, otherwise -1. openAlbum
        // uses the same rule.
        int result = extra.mFromOtherAppExtra.mFromOtherAppNeedResult ? 8 : -1;

        if (isBeautyRequest()) {
            // Tells the editor the photo comes from the camera, not from the album or a model
            // image.
            extra.mBeautyMakeupExtra.mFromAlbum = false;
            extra.mBeautyMakeupExtra.mIsModel = false;
            SeniorMakeupModuleRouter.startSeniorMakeup(getActivity(), extra.mBeautyMakeupExtra, result);
        }
    }


    private boolean isBeautyRequest() {
        // mWhat 1 selects the makeup-editor flow, and mWhat 8 the face-edit flow. Any other value
        // gets neither the editor nor the file return after a capture.
        return extra.mWhat == 1;
    }

    private boolean isFaceEditRequest() {
        return extra.mWhat == 8;
    }

    /**
     * Creates the fragment with the extra stored in its arguments, so it can be rebuilt after
     * recreation.
     */
    public static NormalCameraFragment newInstance(CameraExtra extra) {
        NormalCameraFragment fragment = new NormalCameraFragment();
        fragment.setArguments(createArguments(extra));
        return fragment;
    }

    private void saveBitmapToFile(final Bitmap bitmap) {
        // Destination is the user's save folder joined with a generated original-picture path; the
        // saveRawPreview task builds its path the same way.
        String filePath = AppPrefs.getPicSaveDir() + StoragePaths.getOrgPicturePath();
        BitmapUtil.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG);
        // The bitmap is recycled right after writing, so the caller must not use it after this
        // call.
        BitmapUtil.recycle(bitmap);

        Intent data = new Intent();
        data.putExtra("FILE_PATH", filePath);

        // The file is added to the gallery and a media scan is broadcast even if saveBitmap
        // reported failure.
        MediaUtils.insertImageToGallery(filePath, MakeupApplication.getInstance());
        MediaUtils.broadcastMediaScan(filePath, MakeupApplication.getInstance());

        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    /**
     * 拍照
     */
    private void startCapture(final CameraStatistics.TakeType type) {
        // Stops when storage permission is missing, something is already in progress, or the
        // camera refuses a picture, and in those cases leaves isTakingPhoto untouched.
        if (!checkStoragePermission() || consumeBackPressed() || !camera.isCanTakePicture()) {
            return;
        }

        isTakingPhoto = true;
        takeType = type;

        final CamProperty.DelayMode delayMode = CameraSettings.getDelayMode();
        boolean playSound = CameraSettings.isBeautySound();
        // Waits for the chosen delay (with optional countdown sound) before the shutter fires in
        // reportCapture. With no delay the listener presumably fires immediately.
        timingAnim.start(delayMode.delayedMode, playSound, new CountdownShotComponent.CountdownListener() {
            @Override
            public void onCountdownFinished(int leftMills) {
                reportCapture(delayMode);
            }
        });
    }

    private void reportCapture(CamProperty.DelayMode delayMode) {
        // Takes the picture first. The result arrives later in photoCallback.handleStateChanged,
        // and the statistics below are logged without waiting for it.
        camera.takePicture(CameraSettings.isCameraShutterSound());

        // The exposure level the shot was taken at.
        final int expLevel = cameraComponent.getExposureState();

        // 日志
        if (isBeautyRequest()) {
            // The face count comes from the last detected frame before the shot, not from the
            // captured picture.
            int faceNum = faceResult == null ? 0 : faceResult.getFaceCount();
            CameraStatistics.PhotoStatistics.logAdvancedPhoto(
                    camera.isBackCameraOpened(), takeType, delayMode, expLevel, previewRatio);
            CameraStatistics.FaceNumStatistics.logFaceNum(faceNum);
        }
    }

    private void checkDarkFillLight(FaceDetectionResult faceData) {
        if (darkFillLightShown) {
            return;
        }

        // The hint applies only to the front camera, with at least one face, and only when the
        // fill-light setting is off.
        if (faceData != null && faceData.getFaceCount() != 0
                && camera.isFrontCameraOpened() && !CameraSettings.isFillLightNeeded()) {
            // Checks only the largest face. Brightness below 50 triggers the hint, once per
            // fragment.
            if (FaceSelector.LARGEST.select(faceData.getFaces()).getBrightness() < 50) {
                darkFillLightShown = true;
                showToastById(BlinkHub.string.front_dark_fill_light);
            }
        }
    }

    private void saveRawPreview(final byte[] data, final RectF ratioRect, final int rotation) {
        // Runs on a background executor so encoding the full-size file does not delay opening the
        // editor.
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                String filePath = AppPrefs.getPicSaveDir() + StoragePaths.getOrgPicturePath();
                // Integer.MAX_VALUE as the size limit keeps full resolution. Mirroring follows the
                // auto-flip setting, not the picture's own mirror flag.
                Bitmap bitmap = CameraUtils.decodeThumbnail(data, Integer.MAX_VALUE, rotation, CameraSettings.isAutoFlipFrontPic(), ratioRect);
                // The file is added to the gallery only after a successful save, and the bitmap is
                // recycled either way.
                if (BitmapUtil.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG)) {
                    MediaUtils.insertImageToGallery(filePath, BaseApplication.getInstance());
                    MediaUtils.broadcastMediaScan(filePath, BaseApplication.getInstance());
                }
                BitmapUtil.recycle(bitmap);
            }
        });
    }

    private boolean applyFlashMode(CamProperty.FlashMode flashMode) {
        // Returns the camera's result. On failure the size selector keeps its old flash name, so
        // the popup can undo the toggle.
        boolean result = camera.setFlashMode(flashMode.sdkFlashMode);
        if (result) {
            cameraKit.setBackName(flashMode.sdkFlashMode);
        }
        return result;
    }

    private boolean applyPreviewRatio(CamProperty.PreviewRatio previewRatio) {
        // Refuses the change while the camera is busy or the preview is stopped; the popup gets
        // false.
        if (camera.isCameraProcessing() || !camera.isPreviewActive()) {
            return false;
        }

        // The field is assigned before new params are applied, because handleSessionSwitched reads
        // it to update the controls.
        NormalCameraFragment.this.previewRatio = previewRatio;

        // Size config for the new ratio.
        CameraSizeSelector.CameraSettings settings = previewRatio.getCameraSizeConfig();

        // Apply setting to CameraKit.
        cameraKit.setSettings(settings);

        // Saves the ratio so the next launch starts with it through onExtraReady.
        CameraSettings.setPreviewRatio(NormalCameraFragment.this.previewRatio);

        MTCamera.CameraConfig config = camera.getPreviewParams();
        // The config's orientation value is written into previewMarginTop, and its ratio becomes
        // the aspect ratio.
        config.previewMarginTop = settings.getOrientation();
        config.aspectRatio = settings.getRatio();
        camera.setPreviewParams(config);

        return true;
    }

    private boolean applyTorch(boolean on) {
        // With no camera info yet, or no flash, only the choice is recorded and true is returned.
        // showTorchFocus can then show the overlay instead.
        if (cameraInfo == null || !cameraInfo.isFlashSupported()) {
            flashOn = on;
            return true;
        }

        torchSet = true;
        // "torch" keeps the flash lit continuously; "off" turns it off. The same name goes to the
        // size selector's front flash setting.
        String mode = on ? "torch" : "off";
        boolean result = camera.setFlashMode(mode);
        if (result) {
            flashOn = on;
            cameraKit.setFrontName(mode);
        }
        return result;
    }

    private void layoutSelfieButton(int bottomHeight) {
        // 设置自拍按钮属性
        int selfieBtnSize = getResources().getDimensionPixelSize(BlinkHub.dimen.camera_take_photo_ibtn_size);
        // Centers the shutter vertically in the bottom bar. For example, a 900 px bar and a 200 px
        // button give a 350 px top margin.
        int selfieMarginTop = (bottomHeight - selfieBtnSize) / 2;

        // The mask is 1.5 times the home selfie button size, cut to an int (for example, 150 px
        // becomes 225).
        int maskSize = (int) (getResources().getDimensionPixelSize(BlinkHub.dimen.home_selfie_btn_size) * 1.5F);
        cameraAnimHelper.setupView(BlinkHub.drawable.home_icon_selfie_x1_5, maskSize, BlinkHub.color.color383838, selfieBtnSize, selfieMarginTop);
    }

    @Override
    protected MTCamera.ParamStrategy createCameraConfig() {
        // Facing is chosen from the availability check: true gives the front facing, false the
        // back facing.
        String facing = CameraFeatureCheck.isBackCameraAvailable() ? "FRONT_FACING" : "BACK_FACING";
        // Reads previewRatio, which must already be set by onExtraReady.
        cameraKit = new CameraSizeSelector(facing, previewRatio.getCameraSizeConfig());
        cameraKit.setBackName(CameraSettings.getFlashMode().sdkFlashMode);
        return cameraKit;
    }

    private void storeBitmapForEdit(Bitmap bitmap) {
        // Clear cache before storing.
        BitmapHolder.resetInstance();

        BitmapHolder instance = BitmapHolder.getInstance();
        instance.setBitmap(bitmap);
        // Records whether the front camera took the photo.
        instance.setCached(camera.isFrontCameraOpened());
        instance.setSaved(true);
    }

    @Override
    protected RenderConsumer.Renderer[] getRenderStages() {
        // Only the beauty effect output is rendered in the preview.
        return new RenderConsumer.Renderer[]{beautyEffect.getOutput()};
    }

    private void initComponents(final MTCamera.Builder camera) {
        // The option value given to the constructor is also returned by computeOption on every
        // frame, so each frame uses the same detection options.
        FaceDetector detector = new FaceDetector(8, 549453825L);
        detector.addCallback(new FaceDetector.FaceCallbackAdapter() {
            @Override
            public void processFace(MTAiEngineFrame frame, MTFaceResult faceResults) {
                // Runs per processed frame. It converts the result for reportCapture's statistics
                // and for the dark-face check.
                faceResult = FaceResultConverter.fromFaceResult(faceResults);
                checkDarkFillLight(faceResult);
            }

            @Override
            public long computeOption(MTAiEngineFrame frame) {
                return 549453825L;
            }
        });
        camera.addComponent(new AiEngineDetectProvider(detector));
    }


    @Override
    protected boolean shouldCheckPermission() {
        return true;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void openPermissionGuide(String mUrl) {
        // Opens the given permission guide page in the common web view, with a fixed title.
        CommonWebViewExtra extra = new CommonWebViewExtra();
        extra.mUrl = mUrl;
        extra.mTitle = getString(BlinkHub.string.set_permission_title);
        startActivity(MakeupCommonWebViewActivity.createIntent(getActivity(), extra));
    }

    private void showToast(String s) {
        // Shifts the toast down by the top-bar height plus a margin, so it appears below the
        // camera top bar.
        ToastUtils.showWithOffset(s, getResources().getDimensionPixelSize(BlinkHub.dimen.camera_top_height)
                + getResources().getDimensionPixelSize(BlinkHub.dimen.camera_toast_top_margin));
    }

    private void setControlsEnabled(boolean enabled) {
        // Turns touch shooting on and sets the focus gesture and camera component to the opposite
        // state.
        touchEnabled = enabled;
        cameraAdapter.setFocusEnabled(!enabled);
        cameraComponent.setEnabled(!enabled);
    }

    private void showToastById(int resId) {
        showToast(getString(resId));
    }

    private void updateRatioControls(CamProperty.PreviewRatio previewRatio) {
        // FULL_SCREEN switches the shutter animation to full-screen style, and 1:1 and 4:3 switch
        // it back. Any other ratio leaves it as it is.
        switch (previewRatio) {
            case FULL_SCREEN:
                cameraAnimHelper.setFullscreen(true);
                break;

            case _1_1:
            case _4_3:
                cameraAnimHelper.setFullscreen(false);
                break;
        }

        if (topFragment != null) {
            // Uses the field rather than the parameter; every caller here passes the field, so
            // they match.
            topFragment.updateRatio(this.previewRatio);
        }
    }

    @Override
    protected int getLayoutResId() {
        return BlinkHub.layout.normal_camera_fragment;
    }

    @Override
    protected int getCameraLayoutId() {
        return BlinkHub.id.camera_layout;
    }

    @Override
    protected int getCameraMode() {
        // Returns the focus view's id to the base class through this hook.
        return BlinkHub.id.camera_focus_view;
    }

    @Override
    protected void onLayoutHeightChanged(int layoutHeight) {
        super.onLayoutHeightChanged(layoutHeight);
        // Recomputes the bottom bar and shutter layout for the new height.
        createPermissionListener();
    }

    @Override
    protected void configureCamera(MTCamera.Builder camera) {
        // Registers the tap-to-shoot, session and picture callbacks before the detector and
        // controllers.
        camera.addComponent(touchCallback);
        camera.addComponent(cameraCallback);
        camera.addComponent(photoCallback);

        // 设置功能组件
        initComponents(camera);

        // 设置拍照按钮的属性
        cameraAnimHelper = new CameraAnimController(
                camera,
                !extra.mForbidCameraAnim,
                BlinkHub.id.camera_cav,
                permissionChecker);

        cameraAnimHelper.setActionListener(shutterListener);

        // Handles timing animation
        timingAnim = new CountdownShotComponent(camera, BlinkHub.id.camera_timing_anim_iv);

        // Handles setting changes.
        setControlsEnabled(CameraSettings.isSelfTouchPhoto());
    }

    @Override
    protected boolean consumeBackPressed() {
        // The single busy check for back presses, shutter taps, touch shots, the volume key and
        // top-bar clicks.
        return super.consumeBackPressed() || isTakingPhoto || cameraAnimHelper.isBusy();
    }

    @Override
    protected void onBackKeyPressed() {
        // The volume/back key also tries a capture. It is ignored while busy by the checks in
        // startCapture.
        startCapture(CameraStatistics.TakeType.VOLUME_KEY);
    }

    @Override
    public void setExtra(CameraExtra extra) {
        super.setExtra(extra);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending handler work so nothing runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if (settingPopup != null) {
            // The popup is released only if it was ever created.
            settingPopup.release();
        }
        ToastUtils.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the popup so it is not left open while the screen is hidden.
        dismissSettingPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from the editor, clears isTakingPhoto and hides the overlay, which allows
        // capturing again.
        showPendingDialogs();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isBeautyRequest()) {
            // Page timing is tracked only for the makeup-editor flow, paired with the stop in
            // onStop.
            PageEvents.PageTracker.startEditorPage();
        }
    }

    @Override
    public void onStop() {
        if (isBeautyRequest()) {
            PageEvents.PageTracker.stopEditorPage();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        centerLayout = view.findViewById(BlinkHub.id.camera_center_rl);
        bottomLayout = view.findViewById(BlinkHub.id.camera_bottom_rl);

        // Creates controller.
        focusController = new TintOverlay((ViewGroup) view);

        createCamera();
        createPermissionListener();
        // Sets the shutter style for the saved ratio before any session change arrives.
        updateRatioControls(previewRatio);
    }

    private void createCamera() {
        topFragment = (CameraTopFragment) getChildFragmentManager().findFragmentById(BlinkHub.id.camera_top_frag);
        // Hides the album button for face-edit requests, which must return a picture taken by the
        // camera.
        topFragment.setAlbumVisible(!isFaceEditRequest());
        topFragment.setCallback(new CameraTopFragment.Callback() {
            @Override
            public boolean shouldIntercept() {
                // Blocks every top-bar action while a capture or animation is in progress.
                return consumeBackPressed();
            }

            @Override
            public void onHomeClick() {
                finishActivity();
            }

            @Override
            public void onAlbumClick() {
                openAlbum();
            }

            @Override
            public void onSwitchCameraClick() {
                dismissDialogs();
            }

            @Override
            public void onMoreClick() {
                showSettingPopup();
            }
        });
    }

    @Override
    protected void onExtraReady() {
        // Both values come from saved settings before the base call, so camera config and controls
        // started from it can read them.
        flashOn = CameraSettings.isFillLightNeeded();
        previewRatio = CameraSettings.getPreviewRatio();
        super.onExtraReady();
    }

    private void createPermissionListener() {
        int bottomHeight = getResources().getDimensionPixelSize(BlinkHub.dimen.camera_bottom_height);
        // The space below a 4:3 preview, minus the bar height, is added to the bar; a negative
        // value counts as 0. For example, 1080×2340 px with a 300 px bar: 4*1080/3 = 1440,
        // 2340-1440-300 = 600, so the bar is 900 px.
        int thirdHeight = screenHeight - (4 * screenWidth / 3) - bottomHeight;
        int thisBottomHeight = bottomHeight + (thirdHeight < 0 ? 0 : thirdHeight);
        ViewGroup.LayoutParams params = bottomLayout.getLayoutParams();
        params.height = thisBottomHeight;
        bottomLayout.setLayoutParams(params);
        layoutSelfieButton(thisBottomHeight);
    }

    private void finishActivity() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    private void openAlbum() {
        if (getActivity() == null) {
            return;
        }
        // For the editor flow, the album button closes the camera.
        if (isBeautyRequest()) {
            getActivity().finish();
            return;
        }

        AlbumExtra extra = new AlbumExtra();
        // mFrom 2 identifies the camera as the source. The front-camera state and the caller's
        // extras are passed to the album.
        extra.mFrom = 2;
        extra.mIsCameraFrontOpen = NormalCameraFragment.this.camera.isFrontCameraOpened();
        extra.mFromOtherAppExtra = this.extra.mFromOtherAppExtra;
        extra.mBeautyMakeupExtra = this.extra.mBeautyMakeupExtra;

        int result = this.extra.mFromOtherAppExtra.mFromOtherAppNeedResult ? 8 : -1;
        AlbumModuleRouter.start(getActivity(), extra, result);
    }

    private void showSettingPopup() {
        final View v = topFragment.getCameraMoreIbtn();

        // The popup is created once with the ratio at that moment. Later calls reuse it, and its
        // callbacks apply changes at once.
        if (settingPopup == null) {
            settingPopup = new CameraSettingPopupView(v, previewRatio, new CameraSettingPopupView.Callback() {
                @Override
                public void onSettingsClicked() {
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), CameraSettingActivity.class);
                        getActivity().startActivity(intent);
                    }
                }

                @Override
                public void onDelayModeChanged(CamProperty.DelayMode delayMode) {
                }

                @Override
                public boolean onFlashModeChanged(CamProperty.FlashMode flashMode) {
                    // The popup uses each boolean result to decide whether the change was applied.
                    return applyFlashMode(flashMode);
                }

                @Override
                public boolean onRatioChanged(CamProperty.PreviewRatio previewRatio) {
                    return applyPreviewRatio(previewRatio);
                }

                @Override
                public boolean onLightChanged(boolean lightOn) {
                    return applyTorch(lightOn);
                }

                @Override
                public void onTouchShootingChanged(boolean touchShoot) {
                    setControlsEnabled(touchShoot);
                }
            });
            settingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Deselects the more button whenever the popup closes, matching the
                    // setSelected(true) below.
                    v.setSelected(false);
                }
            });
        }

        if (!settingPopup.isShowing()) {
            try {
                // The popup is told the camera side and whether flash is supported; with no camera
                // info it counts as unsupported.
                settingPopup.showAt(camera.isBackCameraOpened(), cameraInfo != null && cameraInfo.isFlashSupported());
                v.setSelected(true);
                settingPopup.setFocusable(true);
                settingPopup.getContentView().setFocusableInTouchMode(true);
                settingPopup.getContentView().setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Any key event, including back, closes the popup and is consumed.
                        settingPopup.dismissSafely();
                        return true;
                    }
                });
            } catch (Exception e) {
                // A failure while showing is printed and ignored; the more button stays
                // unselected.
                e.printStackTrace();
            }
        }
    }

    private void dismissSettingPopup() {
        if (settingPopup != null && settingPopup.isShowing()) {
            settingPopup.dismissSafely();
        }
    }

    private void showPendingDialogs() {
        hideFocusView();
        isTakingPhoto = false;
    }

    private void showTorchFocus() {
        // The overlay works as a screen fill light. It shows only for the front camera, when the
        // light is wanted and has not been applied through hardware torch.
        if (camera.isFrontCameraOpened() && flashOn && !torchSet) {
            focusController.show();
        }
    }

    private void hideFocusView() {
        focusController.hide();
    }

    private void dismissDialogs() {
        // Sets the opposite facing on the size selector before switching, so its settings match
        // the camera being opened.
        String facing = NormalCameraFragment.this.camera.isFrontCameraOpened() ? "BACK_FACING" : "FRONT_FACING";
        cameraKit.setFacing(facing);

        camera.switchCamera();
    }
}
