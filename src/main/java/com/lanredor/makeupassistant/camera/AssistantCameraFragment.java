/*
 * Runs a two-stage rear-camera capture. It starts in face-analysis mode, where the bitmap given to
 * renderListener is saved only when a face is found. onSkinDetectRequested then switches to
 * skin-detect mode, where pictures are taken through camera.takePicture, and a later request
 * finishes the activity with RESULT_OK. The capturing flag is the shared guard: starting a capture
 * sets it, and consumeBackPressed reports true while it is set, so back presses and repeated
 * starts are ignored. Failures, onResume and the voice controller's requestAudioFocus clear it.
 * Delayed steps run on one Handler, which onDestroy empties.
 */
package com.lanredor.makeupassistant.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.detect.DetectionRunner;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeup.library.camerakit.CameraSizeSelector;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineDetectProvider;
import com.lanredor.makeup.library.camerakit.aiengine.face.FaceDetector;
import com.lanredor.makeup.library.camerakit.callback.CameraCallbacks;
import com.lanredor.makeup.library.camerakit.callback.CameraStateListener;
import com.lanredor.makeup.library.camerakit.components.FaceRectComponent;
import com.lanredor.makeup.library.camerakit.components.PhotoCaptureHolder;
import com.lanredor.makeupassistant.analysis2.AssistantPreferences;
import com.lanredor.makeupassistant.camera.audio.AudioMessage;
import com.lanredor.makeupassistant.camera.audio.AudioPrompter;
import com.lanredor.makeupassistant.camera.events.AssistantVoiceController;
import com.lanredor.makeupassistant.camera.AnalyticsEvents.FaceAnalysisEvent;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcamera.component.FaceGuideChecker;
import com.lanredor.makeupcamera.statistics.FpsAnalytics;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupfacedetector.FaceDetectionResult;
import com.lanredor.makeupfacedetector.FaceResultConverter;
import com.lanredor.mtlab.MTAiInterface.MTFaceModule.MTFaceResult;
import com.bratavel.app.BlinkHub;

import java.util.List;

public class AssistantCameraFragment extends BaseCameraFragment implements CameraContract.ResultListener {

    private CamProperty.PreviewRatio previewRatio;

    private PhotoSavePresenter photoSaver;
    /**
     * Found in createCamera, so it is null until then. speak checks for null because the voice
     * controller is wired up earlier.
     */
    private AssistantCameraBusinessFragment businessFragment;

    private boolean capturing;
    /**
     * True for captures scheduled through delayedCaptureRunnable. While it is set, face results
     * still reach faceGuideChecker.
     */
    private boolean delayedCapture;
    private Handler handler = new Handler();

    private enum CameraActionMode {
        FaceAnalysis,/**< 拍摄面容，进行面容分析 */
        SkinDetect/**< 拍摄皮肤，进行皮肤检测 */
    }

    /**
     * Only onSkinDetectRequested changes it, and only from FaceAnalysis to SkinDetect.
     */
    private CameraActionMode actionMode = CameraActionMode.FaceAnalysis;

    @Override
    protected void onExtraReady() {
        // Must be set before the camera config is built, because createCameraConfig and its size
        // listener dereference previewRatio.
        previewRatio = CamProperty.PreviewRatio.FULL_SCREEN;
        super.onExtraReady();
    }

    @Override
    protected void configureCamera(MTCamera.Builder builder) {
        // Registers PictureCaptureCallback first, then the AI face detector, the face-rectangle
        // listener and a preview-start hook.
        builder.addComponent(cameraCallback);
        initComponents(builder);
        new FaceRectComponent(builder).addListener(faceListener);
        cameraAdapter.setFocusEnabled(false);
        builder.addComponent(new CameraCallbacks() {
            @Override
            public void handlePreviewStart() {
                super.handlePreviewStart();

                // Plays the skin-start prompt on every preview start.
                audioPlayer.playMessage(AudioMessage.MSG_SKIN_START, true);
            }
        });
    }

    private void initComponents(MTCamera.Builder builder) {
        // renderListener later reads this provider's result under
        // AiEngineDetectProvider.getDefaultName().
        builder.addComponent(new AiEngineDetectProvider(new FaceDetector(8, 13107205L)));
    }

    @Override
    protected void openPermissionGuide(String mUrl) {
        CommonWebViewExtra extra = new CommonWebViewExtra();
        extra.mUrl = mUrl;
        extra.mTitle = getString(BlinkHub.string.set_permission_title);
        AppModuleRouter.startCommonWebActivity(getActivity(), extra);
    }

    @Override
    public void onSkinDetectRequested(boolean usePhoto) {

        // On the first request it leaves face analysis, clears capturing so the next capture can
        // start, and moves to skin detection.
        if(isFaceAnalysisMode()){

            capturing = false;

            actionMode = CameraActionMode.SkinDetect;
            FpsAnalytics.getInstance().setEnabled(false);
        }
        else {
            // A request that arrives already in skin-detect mode ends the flow with RESULT_OK.
            finishWithResult(Activity.RESULT_OK);
        }
    }

    private void finishWithResult(int result) {

        Activity activity = getActivity();
        // Skips when detached or already finishing, so a repeated call does not set a result
        // twice.
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(result);
            activity.finish();
        }
    }

    @Override
    protected boolean interceptKeyEvent(KeyEvent event) {
        return true;
    }

    @Override
    protected MTCamera.ParamStrategy createCameraConfig() {

        CameraSizeSelector configuration = new CameraSizeSelector("BACK_FACING",
                previewRatio.getCameraSizeConfig());

        configuration.setListener(new CameraSizeSelector.PictureSizeListener() {
            @Override
            public void onPictureSizeChanged(MTCamera.PictureSize pictureSize) {

                // This is render size over picture size, capped at 1. For example, a max render
                // height of 1920 and a picture height of 3840 give 0.5; a 1080-high picture gives
                // 1.78, capped to 1.0; a null size keeps 1.0.
                float intensity = 1.0f;

                if (pictureSize != null) {
                    intensity = Math.min(1.0f, previewRatio.getMaxRenderSize().height / ((float) pictureSize.height));
                }

                cameraStatsHelper.setIntensity(intensity);
            }
        });

        configuration.setBackName("on");

        return configuration;
    }

    @Override
    protected RenderConsumer.Renderer[] getRenderStages() {
      return new RenderConsumer.Renderer[]{beautyEffect.getOutput()};
    }

    @Override
    protected boolean shouldCheckPermission() {
      return true;
    }

    @Override
    protected int getCameraLayoutId() {
        return BlinkHub.id.camera_layout;
    }

    @Override
    protected int getCameraMode() {
        return BlinkHub.id.camera_focus_view;
    }

    @Override
    protected int getLayoutResId() {
        return BlinkHub.layout.assistant_camera_fragment;
    }

    @Override
    protected boolean consumeBackPressed() {

        // Back is consumed while a capture is in flight. dismissDialogs and startCapture also call
        // this method to refuse a second capture.
        if (super.consumeBackPressed() || capturing) {
            return true;
        }

        return false;
    }

    @Override
    protected void onBackKeyPressed() {
        // In face mode, back schedules the delayed step; in skin mode, it takes the picture at
        // once.
        if(isFaceAnalysisMode()){
            dismissDialogs();
        }
        else {
            startCapture(false);
        }
    }

    @Override
    protected PhotoCaptureHolder.BitmapCaptureCallback createRenderListener() {
        return renderListener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Created here, before the base view setup, and reused for both the face and the skin
        // photo saves.
        photoSaver = new PhotoSavePresenter(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        audioPlayer = new AudioPrompter(view.getContext());
        // Audio starts in the state stored in preferences, the same state the business fragment's
        // checkbox shows.
        audioPlayer.setEnabled(AssistantPreferences.isAudioState());

        faceGuideChecker = new FaceGuideChecker(view.getContext());
        // The controller gets the prompter and the checker and reports back through these
        // callbacks. isSpeaking reports face mode, and isEnabled reports capturing.
        new AssistantVoiceController(audioPlayer, faceGuideChecker)
                .setListener(new AssistantVoiceController.VoiceGuideListener() {
                    @Override
                    public void stopSpeaking() {
                        // Skin mode captures after a 500 ms delay. Face mode goes through
                        // dismissDialogs, which also waits 500 ms.
                        if (!isFaceAnalysisMode()) {
                            startCapture(true);
                        }
                        else {
                            dismissDialogs();
                        }
                    }

                    @Override
                    public void speak(String message) {
                        if (businessFragment != null) {
                            businessFragment.setGuideText(message);
                        }
                    }

                    @Override
                    public void requestAudioFocus() {
                        showPendingDialogs();
                    }

                    @Override
                    public boolean isSpeaking() {
                        return isFaceAnalysisMode();
                    }

                    @Override
                    public boolean isEnabled() {
                        return capturing;
                    }
                });

        createCamera();
    }

    @Override
    public void onDestroy() {
        // Removing callbacks before teardown stops a pending delayedCaptureRunnable, or
        // PictureCaptureCallback's 1500 ms save, from running on a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        faceGuideChecker.cancel();
        audioPlayer.stop();
        ToastUtils.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        audioPlayer.releaseFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        FpsAnalytics.getInstance().setEnabled(false);
        audioPlayer.requestFocus();
        // Clears a capture left in progress when the screen was left, so captures can start again.
        capturing = false;
    }

    private void createCamera() {

        // Expects the layout to hold this child fragment. A missing one would throw at
        // setListener.
        businessFragment = (AssistantCameraBusinessFragment) getChildFragmentManager().findFragmentById(BlinkHub.id.assistant_camera_bussiness_frag);

        businessFragment.setListener(new AssistantCameraBusinessFragment.BusinessCallback() {
            @Override
            public void onHomeClicked() {
                finishWithResult(Activity.RESULT_CANCELED);
            }

            @Override
            public void onAudioToggled(boolean isChecked) {
                audioPlayer.setEnabled(isChecked);
            }
        });
    }

    /**
     * Takes the picture at once. A null camera makes this a no-op.
     */
    private void createPermissionListener() {
        if (camera != null) {
            camera.takePicture(true);
        }
    }

    private void showPendingDialogs() {
        // Cancels a pending delayed capture and releases the capturing guard.
        capturing = false;

        handler.removeCallbacks(delayedCaptureRunnable);
    }

    private void dismissDialogs() {

        // Refuses without storage permission, or while a capture is already in flight.
        if (!checkStoragePermission() || consumeBackPressed()) {
            return;
        }

        capturing = true;
        delayedCapture = true;
        // During the 500 ms wait, delayedCapture keeps face results flowing to faceGuideChecker.
        handler.postDelayed(delayedCaptureRunnable, 500);
    }

    private void resetCameraUi() {
        if (camera != null) {
            // Reached only when the delayed step runs in face mode, and only with an open camera.
            FpsAnalytics.getInstance().setEnabled(true);
            cameraStatsHelper.setMirrored(false);
        }
    }

    private void startCapture(boolean immediately) {

        if (!checkStoragePermission() || consumeBackPressed()) {
            return;
        }

        capturing = true;
        // false takes the picture now, and true waits 500 ms through delayedCaptureRunnable. For
        // example, a back press in skin mode calls startCapture(false), while the voice
        // controller's stopSpeaking calls startCapture(true).
        if (!immediately) {
            delayedCapture = false;
            createPermissionListener();
        }
        else {
            delayedCapture = true;
            handler.postDelayed(delayedCaptureRunnable, 500);
        }
    }

    private Runnable delayedCaptureRunnable = new Runnable() {
        @Override
        public void run() {
            // The mode is read when the runnable fires, so a mode switch during the 500 ms wait
            // changes what it does.
            if (isFaceAnalysisMode()) {
                resetCameraUi();
            } else {
                createPermissionListener();
            }
        }
    };

    private boolean isFaceAnalysisMode(){
        return actionMode == CameraActionMode.FaceAnalysis;
    }

    /**
     * Package-private hooks that PictureCaptureCallback uses to reach this fragment's state.
     */
    void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }

    FpsAnalytics getCameraStatsHelper() {
        return FpsAnalytics.getInstance();
    }

    AudioPrompter getAudioPlayer() {
        return audioPlayer;
    }

    Handler getHandler() {
        return handler;
    }

    PhotoSavePresenter getPhotoSaver() {
        return photoSaver;
    }

    private FaceGuideChecker faceGuideChecker;
    private AudioPrompter audioPlayer;

    private FaceRectComponent.FaceRectListener faceListener = new FaceRectComponent.FaceRectListener() {
        @Override
        public void onFacesMapped(MTFaceResult result, List<RectF> list, Rect rect) {
            //只有截屏前调用，才更新
            if (capturing && !delayedCapture) {
                return;
            }

            // The last argument is true in skin-detect mode.
            faceGuideChecker.onFaceDetected(FaceResultConverter.fromFaceResult(result), list, !isFaceAnalysisMode());
        }
    };

    /**
     * Built in a field initializer with this, so it exists before configureCamera registers it.
     */
    private CameraStateListener cameraCallback = new PictureCaptureCallback(this);

    private PhotoCaptureHolder.BitmapCaptureCallback renderListener = new PhotoCaptureHolder.BitmapCaptureCallback() {
        @Override
        public void onBitmapSaved(Bitmap bitmap, int i, DetectionRunner.DetectionResult detectionResult) {

            // Looks up the face detector's result by the provider's default name. A missing entry
            // or empty result leaves faceResult null.
            AiEngineDetectProvider.DetectResult result = (AiEngineDetectProvider.DetectResult) detectionResult.results.get(
                    AiEngineDetectProvider.getDefaultName());
            FaceDetectionResult faceResult = null;
            if (result != null && result.getResult() != null) {
                faceResult = FaceResultConverter.fromFaceResult(result.getResult().faceResult);
            }

            // Saves only a valid bitmap with at least one face. Anything else counts as a failure.
            if (BitmapUtil.isValid(bitmap) && faceResult != null && faceResult.getFaceCount() != 0) {
                photoSaver.saveFacePhoto(bitmap);
                FaceAnalysisEvent.logFaceAnalysis();
            }
            else {
                // A failure clears the guard so the user can try again.
                capturing = false;
                FpsAnalytics.getInstance().setEnabled(false);

                ToastUtils.show(BlinkHub.string.take_picture_fail);
            }
        }
    };
}
