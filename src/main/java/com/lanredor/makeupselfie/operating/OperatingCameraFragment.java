/*
 * Runs the operating-camera preview with theme makeup. The base camera fragment calls
 * configureCamera and createCameraConfig, where this class builds the makeup renderer, the face,
 * segment and skin detectors, and the size selector. A child OperatingBusinessFragment supplies
 * theme selections; these go through the MakeupApplyPresenter and return in onConcreteSelected as
 * parsed plist materials for the renderer plus a maximum face count for the face detector.
 * Take-photo sets captureRequested, which blocks further requests until onResume, and
 * photoCallback stores the saved bitmap in ShareSession and opens OperatingCameraSaveActivity with
 * the applied theme's id.
 */
package com.lanredor.makeupselfie.operating;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.renderarch.arch.detect.DetectionRunner;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.ARPlistDataType;
import com.lanredor.makeup.library.arcorekit.edit.ar.plistdata.PlistDataBase;
import com.lanredor.makeup.library.camerakit.CameraSizeSelector;
import com.lanredor.makeup.library.camerakit.aiengine.AiEngineDetectProvider;
import com.lanredor.makeup.library.camerakit.aiengine.face.FaceDetector;
import com.lanredor.makeup.library.camerakit.aiengine.segment.SegmentDetector;
import com.lanredor.makeup.library.camerakit.aiengine.skin.SkinDetector;
import com.lanredor.makeup.library.camerakit.components.MakeupRenderer;
import com.lanredor.makeup.library.camerakit.components.PhotoCaptureHolder;
import com.lanredor.makeup.library.camerakit.components.skin.FaceResultDispatcher;
import com.lanredor.makeup.library.camerakit.components.skin.SkinToneAnalyzer;
import com.lanredor.makeupcamera.BaseCameraFragment;
import com.lanredor.makeupcamera.anotduplicate.CameraFeatureCheck;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.util.ScreenSizeUtil;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.configuration.PlistDataSource;
import com.lanredor.makeupeditor.material.resolver.impl.MakeupDataParser;
import com.lanredor.makeupselfie.camera.controller.CameraCallbacks;
import com.lanredor.makeupselfie.camera.controller.MakeupApplyPresenter;
import com.lanredor.makeupselfie.camera.material.model.SelfieMakeupManager;
import com.lanredor.makeupselfie.camera.session.MakeupSession;
import com.lanredor.makeupselfie.operating.theme.ThemeOverlayOpacity;
import com.lanredor.makeupselfie.save.ShareSession;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

public class OperatingCameraFragment extends BaseCameraFragment implements CameraCallbacks.CameraListener {

    private MakeupApplyPresenter presenter;

    /**
     * Kept as a field so updateMaterials can change the maximum number of faces tracked.
     */
    private FaceDetector faceEngine;
    /**
     * Built in createCameraConfig and reused by createPermissionListener to record the facing
     * being switched to.
     */
    private CameraSizeSelector cameraKit;

    private CamProperty.PreviewRatio previewRatio;
    private MakeupSession themeController;
    private MakeupRenderer filterController;
    /**
     * True from a capture request until onResume. consumeBackPressed reports true while it is set,
     * so createCamera ignores repeated taps.
     */
    private boolean captureRequested;

    private List<PlistDataBase> materialList;

    private OperatingBusinessFragment businessFragment;

    /**
     * Returned by createRenderListener. An unusable bitmap only shows a failure toast. A good one
     * is stored in ShareSession for the save screen, and materialId stays empty unless a theme is
     * set and the session has configs.
     */
    private final PhotoCaptureHolder.BitmapCaptureCallback photoCallback = new PhotoCaptureHolder.BitmapCaptureCallback() {
        @Override
        public void onBitmapSaved(Bitmap bitmap, int rotation, DetectionRunner.DetectionResult result) {
            if (BitmapUtil.isAvailable(bitmap)) {
                ShareSession.ShareBitmaps bitmaps = new ShareSession.ShareBitmaps();
                bitmaps.setPhoto(bitmap);
                ShareSession.getInstance().setShareBitmaps(bitmaps);
                String materialId = "";
                ThemeMakeupConcrete theme = themeController.getThemeMakeup();
                if (theme != null && themeController.hasConfigs()) {
                    materialId = theme.getMakeupId();
                }
                // Starts the save screen for result through the host activity, which relays its OK
                // result.
                OperatingCameraSaveActivity.start(getActivity(), materialId);
            } else {
                ToastUtils.show(BlinkHub.string.take_picture_fail);
            }
        }
    };

    public static OperatingCameraFragment newInstance(H5Param H5Param) {
        OperatingCameraFragment fragment = new OperatingCameraFragment();
        Bundle args = new Bundle();
        args.putSerializable("H5Param", H5Param);
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * Refills the one reused list, so the renderer always receives the same list object with new
     * contents. Null materials leave the list empty.
     */
    private void updateMaterials(List<PlistDataBase> materials, int faceNum) {
        if (materialList == null) {
            materialList = new ArrayList<PlistDataBase>();
        } else {
            materialList.clear();
        }

        if (materials != null) {
            materialList.addAll(materials);
        }
        // Zero or negative counts fall back to 3. The lost-material path in onConcreteSelected
        // passes 3, and a session face count of 0 also becomes 3.
        faceNum = faceNum > 0 ? faceNum : 3;
        faceEngine.setMaxFaceNum(faceNum);
        filterController.applyPlistData(materialList);

        // The hair warning is only for small screens. It shows once per call even when several
        // hair materials are present.
        if (materialList == null || !ScreenSizeUtil.isSmallScreen()) {
            return;
        }
        // Hair materials are heavy; warn on low-end devices
        for (PlistDataBase plistDataBase : materialList) {
            if (plistDataBase.getType() == ARPlistDataType.HAIR) {
                ToastUtils.show(BaseApplication.getApplication().getString(BlinkHub.string.selfie_low_machine_toast));
                return;
            }
        }
    }

    private void initComponents(MTCamera.Builder mtCamera) {
        // Stored first because both the dispatcher and the detection provider below take this same
        // detector.
        faceEngine = new FaceDetector(8, 12582913L);
        SegmentDetector segmentDetector = new SegmentDetector(1, 5L);
        segmentDetector.setEnabled(true);
        SkinDetector skinDetector = new SkinDetector(0L);
        // The dispatcher gets the face and skin detectors, and the analyzer gets the dispatcher
        // and the renderer's editor. filterController must therefore already exist, which
        // configureCamera ensures by creating it before calling this.
        FaceResultDispatcher dispatcher = new FaceResultDispatcher(faceEngine, skinDetector);
        new SkinToneAnalyzer(dispatcher, filterController.getEditor());
        // All three detectors are registered on the camera builder through one provider.
        mtCamera.addComponent(new AiEngineDetectProvider(faceEngine, segmentDetector, skinDetector));
    }




    /**
     * Runs for both the take-photo button and the back key. It does nothing without storage
     * permission, while a request is already pending, or before the camera exists. Otherwise it
     * marks a capture as requested and sets the stats helper to mirrored.
     */
    private void createCamera() {
        if (checkStoragePermission() && !consumeBackPressed()) {
            if (camera == null) {
                return;
            }
            captureRequested = true;
            cameraStatsHelper.setMirrored(true);
        }
    }

    private void createPermissionListener() {
        // The strategy takes the facing being switched to, so a later reopen keeps it.
        String facing = camera.isBackCameraOpened() ? "FRONT_FACING" : "BACK_FACING";
        cameraKit.setFacing(facing);
        camera.switchCamera();
    }


    @Override
    protected void onExtraReady() {
        // createCameraConfig and the picture-size listener both dereference previewRatio, which is
        // assigned only here, so this must run before them.
        previewRatio = CamProperty.PreviewRatio.FULL_SCREEN;
        super.onExtraReady();
    }




    @Override
    protected void configureCamera(MTCamera.Builder mtCamera) {
        // Created before initComponents, which reads its editor. getRenderStages also uses it.
        filterController = new MakeupRenderer(mtCamera, getContext(), true, null, PlistDataSource.instance);
        initComponents(mtCamera);
    }

    @Override
    protected MTCamera.ParamStrategy createCameraConfig() {
        String cameraFacing = CameraFeatureCheck.isBackCameraAvailable() ? "FRONT_FACING" : "BACK_FACING";
        cameraKit = new CameraSizeSelector(cameraFacing, previewRatio.getCameraSizeConfig());
        cameraKit.setListener(new CameraSizeSelector.PictureSizeListener() {
            @Override
            public void onPictureSizeChanged(MTCamera.PictureSize size) {
                // Scales intensity down for pictures taller than the maximum render height. For
                // example, with a 1920 limit a 3840-high picture gives 0.5, a 1080-high picture
                // gives min(1, 1.78) = 1, and a null size gives 1.
                float intensity = size != null ? Math.min(1f, previewRatio.getMaxRenderSize().height / (float) size.height) : 1f;
                cameraStatsHelper.setIntensity(intensity);
            }
        });
        return cameraKit;
    }


    @Override
    public void onApplyStart() {
        // A dialog covers the screen while the presenter applies a theme; onApplyEnd dismisses it.
        showDialog(false, false);
    }

    @Override
    public void onApplyEnd() {
        dismissDialog();
    }

    @Override
    protected RenderConsumer.Renderer[] getRenderStages() {
        // Render order is the base beauty effect output first, then the makeup renderer output.
        return new RenderConsumer.Renderer[]{
                beautyEffect.getOutput(),
                filterController.getRenderOutput()
        };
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
        return BlinkHub.layout.operating_camera_fragment;
    }


    @Override
    protected boolean consumeBackPressed() {
        // True while a capture is pending, so back presses and new capture requests are swallowed
        // until onResume.
        if (super.consumeBackPressed() || captureRequested) {
            return true;
        }
        return false;

    }

    @Override
    protected void onBackKeyPressed() {
        createCamera();
    }

    @Override
    protected PhotoCaptureHolder.BitmapCaptureCallback createRenderListener() {
        return photoCallback;
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter reports back through this fragment's CameraListener methods.
        // ThemeOverlayOpacity serves as the MakeupSession that holds the current theme.
        presenter = new MakeupApplyPresenter(this);
        themeController = new ThemeOverlayOpacity();
        // After recreation the FragmentManager restores the child and it is found here. Only on
        // first creation is it built from this fragment's H5Param.
        businessFragment = (OperatingBusinessFragment) getChildFragmentManager().findFragmentById(BlinkHub.id.operating_camera_business_fl);
        if (businessFragment == null) {
            Bundle arguments = getArguments();
            H5Param H5Param = arguments != null ? (H5Param) arguments.getSerializable("H5Param") : null;
            businessFragment = OperatingBusinessFragment.newInstance(H5Param);
            FragmentManager fmr = getChildFragmentManager();
            FragmentTransaction trans = fmr.beginTransaction();
            trans.add(BlinkHub.id.operating_camera_business_fl, businessFragment);
            trans.commitAllowingStateLoss();
        }
        // The listener is set again on every view creation, because the child keeps it only in a
        // field.
        businessFragment.setListener(new OperatingBusinessFragment.BusinessListener() {
            @Override
            public void onThemeSelected(ThemeMakeupConcrete concrete) {
                // Any user-set alpha is cleared before the theme becomes the session theme and its
                // materials are applied.
                concrete.setUserRealTimeAlpha(null);
                themeController.setThemeMakeup(concrete);
                presenter.applyConcrete(themeController);
            }

            @Override
            public void onSwitchCamera() {
                createPermissionListener();
            }

            @Override
            public void onTakePhoto() {
                createCamera();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pending capture when the screen comes back, for example from the save screen,
        // so photos can be taken again.
        captureRequested = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any toast still showing, such as the hair or lost-material messages.
        ToastUtils.cancel();
    }


    @Override
    protected void openPermissionGuide(String url) {
        // Opens the permission guide URL in the shared web activity, titled with the permission
        // string.
        CommonWebViewExtra extra = new CommonWebViewExtra();
        extra.mUrl = url;
        extra.mTitle = getString(BlinkHub.string.set_permission_title);
        AppModuleRouter.startCommonWebActivity(getActivity(), extra);
    }

    /**
     * Result of applying a theme. No parse result leaves everything unchanged. A result whose
     * getLoaded() is true clears the session, shows the material-lost toast, syncs the list with
     * the session's theme, and applies an empty material list for up to 3 faces. Otherwise the
     * parsed plists go to the renderer with the session's face count.
     */
    @Override
    public void onConcreteSelected(MakeupSession themeSession) {
        MakeupDataParser.MakeupParseResult result = themeSession.getResult();
        if (result == null) {
            return;
        }
        if (result.getLoaded()) {
            themeController.clear();
            ToastUtils.show(BlinkHub.string.v3_beauty_material_lost);
            businessFragment.applyTheme(themeSession.getThemeMakeup());
            updateMaterials(null, 3);
            return;
        }
        updateMaterials(result.getPlists(), themeSession.getFaceCount());
    }

    @Override
    public void onMaterialSelected(SelfieMakeupManager instance) {

    }
}
