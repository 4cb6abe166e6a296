/*
 * Wires up a live makeup camera. configureCamera attaches the makeup controller, the style effect,
 * the AI detectors and the video recorder to the camera builder, and getRenderStages orders the
 * beauty, makeup and style outputs into the render chain. onViewCreated then creates the three
 * panels and the bottom bar, and their callbacks feed the controller and the beauty effect.
 * Shooting is guarded by takingPhoto and the recorder's state, which also answer the controller's
 * isBusy. A photo or a finished video is written into the ShareSession singleton after a reset,
 * and then the share screen is launched to read it.
 */
package com.lanredor.makeupselfie.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.lanredor.app.R;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.component.videorecorder.AbstractVideoRecorder;
import com.lanredor.library.camera.component.videorecorder.RecordFileInfo;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.renderarch.arch.detect.DetectionRunner;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.extra.ARWatermark;
import com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.RtEffectBeautyPart;
import com.lanredor.makeup.library.camerakit.CameraSizeSelector;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineDetectProvider;
import com.lanredor.makeup.library.camerakit.aiengine.face.FaceDetector;
import com.lanredor.makeup.library.camerakit.aiengine.segment.SegmentDetector;
import com.lanredor.makeup.library.camerakit.aiengine.skin.SkinDetector;
import com.lanredor.makeup.library.camerakit.components.PhotoCaptureHolder;
import com.lanredor.makeup.library.camerakit.components.StyleEffectHolder;
import com.lanredor.makeup.library.camerakit.components.VideoRecorderHolder;
import com.lanredor.makeup.library.camerakit.components.skin.FaceResultDispatcher;
import com.lanredor.makeup.library.camerakit.components.skin.SkinToneAnalyzer;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcamera.component.CameraRealTimeMakeupManager;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.configuration.PartPosition;
import com.lanredor.makeupselfie.camera.controller.MakeupCameraController;
import com.lanredor.makeupselfie.camera.helper.CameraEvents;
import com.lanredor.makeupselfie.camera.material.model.SelfieMakeupManager;
import com.lanredor.makeupselfie.camera.session.MakeupSession;
import com.lanredor.makeupselfie.save.SelfieCameraShareActivity;
import com.lanredor.makeupselfie.save.ShareSession;
import com.lanredor.makeupselfie.save.stats.VideoPaths;

/**
 * The live makeup camera. The real-time look panel, the custom makeup panel and the beauty and
 * filter panel drive one MakeupCameraController on the camera's render chain; the bottom bar
 * switches between the two makeup panels and shoots. Each capture is handed through ShareSession
 * to the share screen.
 */
public class SelfieCameraFragment extends BaseCameraFragment {

    /**
     * Set to FULL_SCREEN in onExtraReady, then read by createCameraConfig, by the picture size
     * listener and by every panel layout call.
     */
    private CamProperty.PreviewRatio previewRatio;
    /**
     * Built in createCameraConfig and kept so the switch button can change its facing before
     * camera.switchCamera.
     */
    private CameraSizeSelector cameraKit;

    /**
     * Built in configureCamera; every panel callback forwards into it, and onDestroy releases it.
     */
    private MakeupCameraController makeupController;
    private FaceDetector faceDetector;
    private StyleEffectHolder styleEffect;
    private VideoRecorderHolder videoRecorder;

    private RealTimeMakeupPanel realTimePanel;
    private PartMaterialPanel partPanel;
    private BeautyPanelController beautyPanel;
    private SelfieCameraBottomFragment bottomFragment;

    /**
     * A video stops by itself after ten seconds.
     */
    private static final long MAX_VIDEO_DURATION = 10 * 1000L;

    /**
     * Set by takePhoto and cleared only on a failed capture or in onResume, which runs on return
     * from the share screen; while it is set, neither a photo nor a video can start.
     */
    private boolean takingPhoto;
    /**
     * Full path of the current recording, built when recording starts and given to ShareSession
     * when it ends.
     */
    private String videoPath;
    /**
     * Last duration the recorder reported, in milliseconds; onStarted resets it to 0.
     */
    private long videoDuration;

    public static SelfieCameraFragment newInstance(CameraExtra extra) {
        SelfieCameraFragment fragment = new SelfieCameraFragment();
        fragment.setArguments(createArguments(extra));
        return fragment;
    }

    /**
     * A photo goes into ShareSession with the look and settings it was taken with, then the share
     * screen opens and reads it there.
     */
    private final PhotoCaptureHolder.BitmapCaptureCallback photoCallback = new PhotoCaptureHolder.BitmapCaptureCallback() {
        @Override
        public void onBitmapSaved(Bitmap bitmap, int rotation, DetectionRunner.DetectionResult result) {
            // A null or unusable bitmap ends the capture here: takingPhoto is cleared so the
            // shutter works again, and nothing is written to ShareSession.
            if (!BitmapUtil.isAvailable(bitmap)) {
                takingPhoto = false;
                ToastUtils.show(R.string.take_picture_fail);
                return;
            }
            // The current look's watermark is painted into the photo bitmap, if it exists and is
            // valid, before the bitmap is stored.
            ARWatermark watermark = makeupController.getWatermark();
            if (watermark != null && watermark.isValid()) {
                new VideoWatermarker().drawWatermark(watermark, bitmap);
            }
            ShareSession session = ShareSession.getInstance();
            // The singleton is reset before this capture's values go in, so the share screen is
            // not handed values from the previous shot.
            session.reset();
            ShareSession.ShareBitmaps bitmaps = new ShareSession.ShareBitmaps();
            bitmaps.setPhoto(bitmap);
            session.setShareBitmaps(bitmaps);
            // createMakeupConfig records the look or the custom selection according to the bottom
            // bar's mode at the moment of capture.
            session.setMakeupConfig(createMakeupConfig());
            ShareSession.AnalysisState analysisState = new ShareSession.AnalysisState();
            analysisState.setMakeupFilter(beautyPanel.getCurrentFilter());
            session.setAnalysisState(analysisState);

            CameraEvents.SelfieType.logSelfieType(bottomFragment.getMode());
            Activity activity = getActivity();
            if (activity != null) {
                // takingPhoto stays true after a successful capture; onResume clears it once the
                // share screen returns.
                SelfieCameraShareActivity.launch(activity, 1);
            }
        }
    };

    private final VideoRecorderHolder.RecorderCallback recorderCallback = new VideoRecorderHolder.RecorderCallback() {
        @Override
        public void onStarted() {
            videoDuration = 0;
            bottomFragment.setRecording(true);
        }

        @Override
        public void onProgressUpdate(long duration) {
            videoDuration = duration;
            // The progress is a percent of MAX_VIDEO_DURATION: 2500 ms gives 2500 * 100 / 10000 =
            // 25, and the multiplication is done in long before the cast.
            bottomFragment.setRecordProgress((int) (duration * 100 / MAX_VIDEO_DURATION));
        }

        @Override
        public void onStateChanged(RecordFileInfo recordFileInfo) {
            // Recording has ended: the shutter leaves its recording state, and the finished file
            // is described in ShareSession for the share screen.
            bottomFragment.setRecording(false);
            ShareSession session = ShareSession.getInstance();
            session.reset();
            ShareSession.VideoInfo videoInfo = new ShareSession.VideoInfo();
            videoInfo.setVideoPath(videoPath);
            // Milliseconds become whole seconds, truncated, so 9800 ms is stored as 9.
            videoInfo.setVideoDuration((int) (videoDuration / 1000));
            videoInfo.setBackCamera(camera.isBackCameraOpened());
            session.setVideoInfo(videoInfo);
            session.setMakeupConfig(createMakeupConfig());
            CameraEvents.VideoTaken.logVideoTaken(videoInfo.getVideoDuration(), beautyPanel.getFaceLiftValues(),
                    session.isMakeupApplied(), session.getMakeupId(), videoInfo.isBackCamera());
            Activity activity = getActivity();
            if (activity != null) {
                SelfieCameraShareActivity.launch(activity, 1);
            }
        }

        @Override
        public void onFileSaved(String error) {
            // This path only shows the not-supported tip; nothing goes into ShareSession and no
            // share screen opens.
            bottomFragment.setRecording(false);
            ToastUtils.show(R.string.ar_camera_nonsupport_record_tip);
        }
    };

    /**
     * Only one of the two makeup fields is set, chosen by the bar's mode: THEME stores the look
     * panel's current look, and CUSTOM_MAKEUP stores only whether any part is selected. Face-lift
     * values are stored in both cases.
     */
    private ShareSession.MakeupConfig createMakeupConfig() {
        ShareSession.MakeupConfig config = new ShareSession.MakeupConfig();
        if (bottomFragment.getMode() == SelfieCameraBottomFragment.Mode.THEME) {
            config.setConcrete(realTimePanel.getStateHolder().getThemeMakeup());
        } else {
            config.setCustomized(partPanel.hasSelection());
        }
        config.setFaceLiftParams(beautyPanel.getFaceLiftValues());
        return config;
    }

    private final MakeupCameraController.MakeupCallback makeupCallback = new MakeupCameraController.MakeupCallback() {
        @Override
        public void startRender() {
            // A dialog stays up from startRender until stopRender dismisses it.
            showDialog(false, false);
        }

        @Override
        public void onLevelChanged(int level) {
            // The level the controller reports becomes the face detector's limit on the number of
            // faces.
            faceDetector.setMaxFaceNum(level);
        }

        @Override
        public void onMaterialLost(MakeupSession concrete) {
            // Back to no look; the panel's list offers the look's download again.
            realTimePanel.pauseFragment();
        }

        @Override
        public void applyConcrete(MakeupSession concrete, boolean materialChanged) {
            // Only a changed material shows the panel's tip; applying the same look again shows
            // nothing.
            if (materialChanged) {
                realTimePanel.showTip();
            }
        }

        @Override
        public void onMaterialModelLost(SelfieMakeupManager material) {
        }

        @Override
        public void stopRender() {
            dismissDialog();
        }

        @Override
        public boolean isBusy() {
            // The controller checks this flag; it is true from a shutter tap until the share
            // screen returns, and for the whole of a recording.
            return takingPhoto || videoRecorder.isRecording();
        }
    };

    private final RealTimeMakeupPanel.PanelListener realTimeListener = new RealTimeMakeupPanel.PanelListener() {
        @Override
        public void onMakeupUpdated(MakeupSession session) {
            makeupController.setConcrete(session);
        }

        @Override
        public void onAlphaChanged(int alpha) {
            makeupController.adjustMakeupEffectAlpha(alpha);
        }

        @Override
        public void onCategoriesCleared() {
        }

        @Override
        public void onCategoriesRefreshed() {
        }
    };

    private final PartMaterialPanel.PartMaterialListener partListener = new PartMaterialPanel.PartMaterialListener() {
        @Override
        public void onSelectionChanged(SelfieMakeupManager selection) {
            makeupController.setMaterial(selection);
        }

        @Override
        public void onPartAlphaChanged(PartPosition part, int progress) {
            makeupController.adjustPartEffectAlpha(part, progress);
        }

        @Override
        public void onPanelReset() {
        }

        @Override
        public void onPanelCleared() {
        }
    };

    private final BeautyPanelController.PanelCallback beautyCallback = new BeautyPanelController.PanelCallback() {
        @Override
        public void onAlphaChanged(float alpha) {
            // The beauty slider drives the BLUR part and the filter slider drives the FACE_COLOR
            // part, both on the same beauty effect.
            beautyEffect.setPartIntensity(RtEffectBeautyPart.BLUR, alpha);
        }

        @Override
        public void onFilterAlphaChanged(float alpha) {
            beautyEffect.setPartIntensity(RtEffectBeautyPart.FACE_COLOR, alpha);
        }

        @Override
        public void onBeautyOff() {
        }

        @Override
        public void onFilterOff() {
        }

        @Override
        public void onFaceLiftChanged(CameraRealTimeMakeupManager.FaceLiftPart selectedPart, float intensity) {
            makeupController.adjustFaceLift(selectedPart, intensity);
        }

        @Override
        public void onModeChanged(boolean isOriginal) {
            // A look's own filter shows only while no camera filter is chosen.
            makeupController.enableInnerFilter(isOriginal);
        }
    };

    private final SelfieCameraBottomFragment.Callback bottomCallback = new SelfieCameraBottomFragment.Callback() {
        @Override
        public void onModeChanged(SelfieCameraBottomFragment.Mode mode) {
            // A tab change always closes the beauty panel first, so only one panel is up at a
            // time.
            beautyPanel.hidePanel(false);
            showMakeupPanel(mode);
        }

        @Override
        public void onBeautyClick() {
            CameraEvents.MeiyanClick.logMeiyanClick(bottomFragment.getMode());
            // The beauty button toggles. A visible beauty panel closes with its animation and the
            // current mode's makeup panel comes back; otherwise both makeup panels hide at once
            // and the beauty panel opens.
            if (beautyPanel.isPanelVisible()) {
                beautyPanel.hidePanelAnimated();
                showMakeupPanel(bottomFragment.getMode());
            } else {
                realTimePanel.hidePanel(false);
                partPanel.hidePanel(false);
                beautyPanel.showPanelWithMode();
            }
        }

        @Override
        public void onMakeupClick() {
            beautyPanel.hidePanel(false);
            showMakeupPanel(bottomFragment.getMode());
        }

        @Override
        public void onTakePhoto() {
            takePhoto();
        }

        @Override
        public void onRecordStart() {
            startRecording();
        }

        @Override
        public void onRecordStop() {
            // A release follows every long press, including one whose start was refused, so stop
            // is sent only while a recording is running.
            if (videoRecorder.isRecording()) {
                videoRecorder.stopRecording();
            }
        }
    };

    /**
     * The chosen mode's panel shows and its makeup goes on the face: the look for THEME, the
     * part selection for CUSTOM_MAKEUP.
     */
    private void showMakeupPanel(SelfieCameraBottomFragment.Mode mode) {
        if (mode == SelfieCameraBottomFragment.Mode.THEME) {
            partPanel.hidePanel(false);
            realTimePanel.showPanel(false);
            // Switching mode applies this panel's stored makeup again, so the face no longer shows
            // the other panel's state.
            makeupController.setConcrete(realTimePanel.getStateHolder());
        } else {
            realTimePanel.hidePanel(false);
            partPanel.showPanel(false);
            makeupController.setMaterial(partPanel.getSelection());
        }
    }

    private void takePhoto() {
        // One shot at a time, and none while the shutter is held for a video.
        if (takingPhoto || videoRecorder.isRecording() || !checkStoragePermission() || consumeBackPressed()) {
            // Because of short-circuit evaluation, checkStoragePermission and consumeBackPressed
            // run only when no photo or video is already in progress.
            return;
        }
        // Set before the capture is requested, so a second tap during the capture returns at the
        // guard above.
        takingPhoto = true;
        // The next rendered frame, makeup included, comes back in photoCallback.
        cameraStatsHelper.setMirrored(true);
    }

    private void startRecording() {
        // This is the same guard as takePhoto, so a photo in progress blocks recording, and a
        // recording blocks a photo.
        if (takingPhoto || videoRecorder.isRecording() || !checkStoragePermission() || consumeBackPressed()) {
            return;
        }
        String videoDir = VideoPaths.getCacheVideoDir();
        // The millisecond timestamp gives each recording its own file name in the cache video
        // directory.
        String videoName = "selfie_" + System.currentTimeMillis() + ".mp4";
        // Kept in videoPath because the share session needs the full path once recording ends.
        videoPath = videoDir + "/" + videoName;
        AbstractVideoRecorder.RecordParams params = new AbstractVideoRecorder.RecordParams(videoDir)
                .setVideoName(videoName)
                .setMaxOutputVideoDuration(MAX_VIDEO_DURATION);
        // The watermark goes into the record parameters, sized by the current output resolution,
        // before recording starts.
        new VideoWatermarker().setVideoWatermark(params, makeupController.getWatermark(), cameraStatsHelper.getResolution());
        videoRecorder.startRecording(params);
    }

    @Override
    protected void onExtraReady() {
        // createCameraConfig reads the ratio, so it is set before the camera is built.
        previewRatio = CamProperty.PreviewRatio.FULL_SCREEN;
        super.onExtraReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraEvents.CameraEnter.logCameraEnter(extra.mStatisticFrom);
    }

    @Override
    protected void configureCamera(MTCamera.Builder builder) {
        // Every part built here hooks into the same builder before the camera exists.
        makeupController = new MakeupCameraController(getActivity(), builder, true, makeupCallback);
        styleEffect = new StyleEffectHolder(builder, getContext());

        faceDetector = new FaceDetector(8, 12582913L);
        SegmentDetector segmentDetector = new SegmentDetector(1, 5L);
        segmentDetector.setEnabled(true);
        SkinDetector skinDetector = new SkinDetector(0L);
        // The same face and skin detector objects go both to the dispatcher and to the detect
        // provider; the analyzer is built from the dispatcher and the controller's AR scene, and
        // it is not kept in a field.
        FaceResultDispatcher dispatcher = new FaceResultDispatcher(faceDetector, skinDetector);
        new SkinToneAnalyzer(dispatcher, makeupController.getArScene());
        builder.addComponent(new AiEngineDetectProvider(faceDetector, segmentDetector, skinDetector));

        videoRecorder = new VideoRecorderHolder(builder, recorderCallback);
    }

    @Override
    protected MTCamera.ParamStrategy createCameraConfig() {
        // Starts on the front camera; the switch button later flips the facing on this same
        // object.
        cameraKit = new CameraSizeSelector("FRONT_FACING", previewRatio.getCameraSizeConfig());
        cameraKit.setListener(new CameraSizeSelector.PictureSizeListener() {
            @Override
            public void onPictureSizeChanged(MTCamera.PictureSize size) {
                // Pictures taller than the largest render size are drawn at that size.
                float intensity = size != null ? Math.min(1f, previewRatio.getMaxRenderSize().height / (float) size.height) : 1f;
                // For example, a maximum render height of 1920 and a picture height of 3840 give
                // 0.5, while a picture 1280 high gives 1.5, which is capped at 1; a null size
                // gives 1.
                cameraStatsHelper.setIntensity(intensity);
            }
        });
        return cameraKit;
    }

    @Override
    protected RenderConsumer.Renderer[] getRenderStages() {
        // The array order is the chain order: beauty first, then makeup, then the style output, so
        // the style is applied over the made-up face.
        return new RenderConsumer.Renderer[]{
                beautyEffect.getOutput(),
                makeupController.getRenderNode(),
                styleEffect.getOutput()
        };
    }

    @Override
    protected PhotoCaptureHolder.BitmapCaptureCallback createRenderListener() {
        return photoCallback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager manager = getChildFragmentManager();

        // The panels need the view and the child fragment manager, so they exist only from here
        // on; a non-null realTimePanel is what setExtra and onDestroy use to tell that they are
        // bound.
        realTimePanel = new RealTimeMakeupPanel(getActivity(), realTimeListener);
        realTimePanel.bindViews(view, manager, extra.mThemeMakeupExtra);
        partPanel = new PartMaterialPanel(getActivity(), partListener);
        partPanel.bindPanelViews(view, manager, extra.mThemeMakeupExtra);
        beautyPanel = new BeautyPanelController(getActivity(), styleEffect, beautyCallback);
        beautyPanel.bindViews(view, manager);

        // A restored child bar is reused instead of adding a second one. The callback is set again
        // in both cases, because a recreated bar starts with a null callback field.
        bottomFragment = (SelfieCameraBottomFragment) manager.findFragmentById(R.id.selfie_camera_bottom_fl);
        if (bottomFragment == null) {
            bottomFragment = new SelfieCameraBottomFragment();
            manager.beginTransaction().add(R.id.selfie_camera_bottom_fl, bottomFragment).commitAllowingStateLoss();
        }
        bottomFragment.setCallback(bottomCallback);

        view.findViewById(R.id.selfie_camera_back_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        view.findViewById(R.id.selfie_camera_switch_ibtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size selector's facing is flipped to the side opposite the open camera
                // before the switch, so the new camera gets sizes for its side.
                cameraKit.setFacing(camera.isFrontCameraOpened() ? "BACK_FACING" : "FRONT_FACING");
                camera.switchCamera();
                CameraEvents.TowardBackClick.logTowardBackClick();
            }
        });

        // screenHeight is the starting height; onLayoutHeightChanged runs the same layout again
        // with each new height.
        applyPreviewRatio(screenHeight);
        // Both makeup panels load their lists now; the look panel is the one shown first.
        realTimePanel.resumeFragment();
        partPanel.hidePanelQuietly();
        realTimePanel.showPanel(false);
        beautyPanel.hidePanel(false);
    }

    /**
     * Each panel lays itself out for the given height and the fixed preview ratio; this runs once
     * at view creation and again on each height change.
     */
    private void applyPreviewRatio(int height) {
        realTimePanel.updateAlphaLayout(height, previewRatio);
        realTimePanel.onRatioChanged(previewRatio);
        partPanel.updateBottomLayout(height, previewRatio);
        partPanel.updateMaskBackground(previewRatio);
        beautyPanel.layoutPanel(height, previewRatio);
        beautyPanel.applyRatioStyle(previewRatio);
    }

    @Override
    protected void onLayoutHeightChanged(int height) {
        super.onLayoutHeightChanged(height);
        applyPreviewRatio(height);
    }

    @Override
    public void setExtra(CameraExtra extra) {
        super.setExtra(extra);
        // A look or material asked for when the camera is already open is picked in its panel.
        if (realTimePanel != null) {
            realTimePanel.applyExtra(this.extra.mThemeMakeupExtra);
            partPanel.setExtra(this.extra.mThemeMakeupExtra);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the share screen: the next shot may go.
        takingPhoto = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The panels exist only if the view was created, but the controller is released either
        // way.
        if (realTimePanel != null) {
            realTimePanel.onDestroy();
            partPanel.release();
        }
        makeupController.release();
        ToastUtils.cancel();
    }

    @Override
    protected boolean shouldCheckPermission() {
        return true;
    }

    @Override
    protected int getCameraLayoutId() {
        return R.id.camera_layout;
    }

    @Override
    protected int getCameraMode() {
        return R.id.camera_focus_view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.selfie_camera_fragment;
    }

    @Override
    protected void onBackKeyPressed() {
        // The back key goes to takePhoto, so it shoots under the same guards as a shutter tap.
        takePhoto();
    }

    @Override
    protected void openPermissionGuide(String url) {
        // The permission guide opens in the app's web screen with the given url and a fixed title.
        CommonWebViewExtra webExtra = new CommonWebViewExtra();
        webExtra.mUrl = url;
        webExtra.mTitle = getString(R.string.set_permission_title);
        AppModuleRouter.startCommonWebActivity(getActivity(), webExtra);
    }
}
