/*
 * Abstract base for camera screens. onCreate reads the arguments, then builds an MTCamera from a
 * builder that carries permission, focus, exposure, FPS input, capture, preview and beauty
 * components. Every lifecycle callback is then forwarded to that camera. Subclasses supply
 * layouts, camera mode, parameter strategy, render stages and key handling. Optional capture,
 * dismiss and FPS listeners come from hooks that return null by default. When camera permission
 * programs change, either a list of security programs or a generic warning dialog is shown, gated
 * by a preference. Those dialogs are dismissed in onStop.
 */
package com.lanredor.makeupcamera;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.camera.MTCamera;
import com.lanredor.library.camera.MTCameraCompat;
import com.lanredor.library.camera.MTCameraLayout;
import com.lanredor.library.renderarch.arch.consumer.RenderConsumer;
import com.lanredor.library.renderarch.arch.input.camerainput.FpsManager;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.FileStoreHelper;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.bNotDup.LocaleHelper;
import com.lanredor.makeup.library.arcorekit.renderer.impl.rteffect.RtEffectBeautyPart;
import com.lanredor.makeup.library.camerakit.components.BeautyEffectHolder;
import com.lanredor.makeup.library.camerakit.components.CameraInputHolder;
import com.lanredor.makeup.library.camerakit.components.CameraPermissionController;
import com.lanredor.makeup.library.camerakit.components.FocusComponent;
import com.lanredor.makeup.library.camerakit.components.PhotoCaptureHolder;
import com.lanredor.makeup.library.camerakit.components.PreviewHolder;
import com.lanredor.makeupcamera.component.ExposureBarController;
import com.lanredor.makeupcamera.settings.CommonListDialog;
import com.lanredor.makeupcamera.statistics.FpsAnalytics;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.location.LocationUtils;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupcore.util.PermissionHelper;
import com.bratavel.app.BlinkHub;

import java.util.List;

public abstract class BaseCameraFragment extends BaseDialogFragment {

    /**
     * Looked up in onViewCreated using getCameraLayoutId, so it is null until the view exists.
     */
    protected MTCameraLayout cameraLayout;

    protected MTCamera.CameraInfo cameraInfo;

    private CommonAlertDialog warnDialog;
    private CommonListDialog securityProgramDialog;

    protected PermissionHelper storagePermissionHelper;

    /**
     * Created in onCreate; every lifecycle override and consumeBackPressed dereference it, so they
     * rely on onCreate having run.
     */
    protected MTCamera camera;

    /**
     * 屏幕分辨率
     */
    protected int screenWidth;
    /**
     * screenHeight starts as the display height, but the layout listener in onViewCreated
     * overwrites it with the root view's laid-out height.
     */
    protected int screenHeight;


    /**
     * After setExtra this is never null, because a missing extra is replaced with a new
     * CameraExtra.
     */
    protected CameraExtra extra;

    protected CameraInputHolder cameraFlags;


    /**
     * True when write-storage permission is granted (0 is PackageManager.PERMISSION_GRANTED) or
     * when FileStoreHelper.isBellowAndroidQ() returns false.
     */
    private boolean isAllowWrite() {
        return ContextCompat.checkSelfPermission(BaseApplication.getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                || !FileStoreHelper.isBellowAndroidQ();
    }

    protected FocusComponent cameraAdapter;

    protected ExposureBarController cameraComponent;

    protected PreviewHolder cameraSurfaceHelper;

    /**
     * 美颜
     */
    protected com.lanredor.makeup.library.camerakit.components.BeautyEffectHolder beautyEffect;

    protected PhotoCaptureHolder cameraStatsHelper;

    protected CameraPermissionController permissionChecker;

    /**
     * 权限回调接口实现
     */
    private CameraPermissionController.PermissionListener createPermissionListener() {
        // Outside simplified Chinese locales null is passed, which sends showSecurityProgramDialog
        // to the generic warning branch whatever the program list holds.
        return new CameraPermissionController.PermissionListener() {
            @Override
            public void onProgramsChanged(List<MTCamera.SecurityProgram> programs) {
                if (LocaleHelper.isSimplifiedChinese()) {
                    showSecurityProgramDialog(programs);
                } else {
                    showSecurityProgramDialog(null);
                }
            }
        };
    }

    /**
     * 显示安全禁用弹出框
     */
    private void showSecurityProgramDialog(final List<MTCamera.SecurityProgram> secList) {

        // The flag is read from AppPrefs at the end of onCreate and defaults to false, so a
        // callback before then shows nothing.
        if (!securityCheckEnabled) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        DialogInterface.OnDismissListener dismissListener = createDismissListener();

        // A null or empty list falls back to the single warning dialog with one acknowledge
        // button.
        if (ListUtil.isEmpty(secList)) {
            // Built once and cached; later calls only replace its dismiss listener and show it
            // again.
            if (warnDialog == null) {
                warnDialog = new CommonAlertDialog.Builder(activity)
                        .setIcon(BlinkHub.drawable.dialog_icon_warn)
                        .setTitle(BlinkHub.string.set_permission)
                        .setMessage(BlinkHub.string.set_permission_tip2)
                        .setPositiveButton(BlinkHub.string.alert_know, null)
                        .setCancelable(false)
                        .create();
            }

            warnDialog.setOnDismissListener(dismissListener);
            warnDialog.show();

        } else {
            final List<MTCamera.SecurityProgram> programs = secList;
            int size = programs.size();
            // The dialog rows are the program names, in list order, so a row position also indexes
            // programs.
            String[] list = new String[size];
            for (int i = 0; i < size; i++) {
                list[i] = programs.get(i).getName();
            }

            // Built only on the first call, so both its rows and the programs list captured by the
            // click handler come from that first list; later calls reuse it.
            if (securityProgramDialog == null) {
                final BaseCameraFragment fragment = this;
                securityProgramDialog = new CommonListDialog.Builder(activity)
                        .setItems(list)
                        .setOnItemClickListener(new CommonListDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                try {
                                    // Any exception while building or opening the guide URL is
                                    // logged, and the dialog keeps working.
                                    String url = MTCameraCompat.getPermissionGuideUrl("makeup", programs.get(position));
                                    Debug.error(">>>permission url = " + url);
                                    fragment.openPermissionGuide(url);
                                } catch (Exception e) {
                                    Debug.error(e);
                                }
                            }
                        })
                        .create();
            }

            // createDismissListener returns null unless a subclass overrides it.
            securityProgramDialog.setOnDismissListener(dismissListener);
            securityProgramDialog.show();
        }
    }

    /**
     * 提取参数
     */
    protected void handleArguments(Bundle savedInstanceState) {
        // Missing arguments or a missing "CameraExtra" entry yield null, which setExtra turns into
        // a fresh CameraExtra before onExtraReady runs.
        setExtra(getArguments() != null ? (CameraExtra) getArguments().getParcelable("CameraExtra") : null);
        onExtraReady();
    }


    /**
     * Consumes back when a pending permission dialog is handled or when the camera reports it is
     * still processing.
     */
    protected boolean consumeBackPressed() {
        if (showPendingDialogs()) {
            return true;
        }

        return camera.isCameraProcessing();
    }

    private boolean showPendingDialogs() {
        // When isPermissionGranted returns true, re-shows the cached warning dialog, or else the
        // program list dialog. It reports the press as handled even if neither has been built.
        if (permissionChecker.isPermissionGranted()) {
            if (warnDialog != null) {
                warnDialog.show();
            } else if (securityProgramDialog != null) {
                securityProgramDialog.show();
            }
            return true;
        }

        return false;
    }

    /**
     * Called from onStop; the dialogs stay cached, so showPendingDialogs can show them again
     * later.
     */
    private void dismissDialogs() {
        if (warnDialog != null) {
            warnDialog.dismiss();
        }

        if (securityProgramDialog != null) {
            securityProgramDialog.dismiss();
        }
    }

    /**
     * Order matters: cameraFlags must exist before PhotoCaptureHolder reads its input, and
     * cameraStatsHelper must exist before PreviewHolder reads its capture input.
     */
    private void initComponents(MTCamera.Builder builder) {
        Context context = getContext();
        //相机权限检查
        permissionChecker = new CameraPermissionController(builder);
        permissionChecker.addListener(createPermissionListener());

        cameraAdapter = new FocusComponent(builder, getCameraMode(), context);
        cameraComponent = new ExposureBarController(builder);


        boolean isTester = AppConfig.isForTester();

        FpsManager.FpsListener fpsListener = createInputListener();
        // FPS reporting is enabled only when a subclass supplies a listener and FpsAnalytics has
        // not already reported.
        boolean enabled = fpsListener != null && !FpsAnalytics.getInstance().isReported();
        cameraFlags = new CameraInputHolder(isTester, enabled, fpsListener);

        cameraStatsHelper = new PhotoCaptureHolder(builder, createRenderListener(), cameraFlags.getInput());

        cameraSurfaceHelper = new PreviewHolder(builder, this, getCameraLayoutId(), cameraStatsHelper.getCaptureInput());
        beautyEffect = new com.lanredor.makeup.library.camerakit.components.BeautyEffectHolder(builder, context);

        //默认美颜
        beautyEffect.setPartEnabled(RtEffectBeautyPart.BLUR, true);
        // 默认肤色打开
        beautyEffect.setPartEnabled(RtEffectBeautyPart.FACE_COLOR, true);


        float bluffLevel;
        // Blur intensity is 0.45 for Asian locations and 0.4 elsewhere; face color is always 0.6.
        if (LocationUtils.isAsiaLocation()) {
            bluffLevel = 0.45f;
        } else {
            bluffLevel = 0.4f;
        }

        beautyEffect.setPartIntensity(RtEffectBeautyPart.BLUR, bluffLevel);

        beautyEffect.setPartIntensity(RtEffectBeautyPart.FACE_COLOR, 0.6f);

        storagePermissionHelper = new PermissionHelper(this, null);
    }

    /**
     * The "CameraExtra" key must match the one handleArguments reads back.
     */
    protected static Bundle createArguments(CameraExtra extra) {
        Bundle args = new Bundle();
        args.putParcelable("CameraExtra", extra);
        return args;
    }

    public void setExtra(CameraExtra extra) {
        this.extra = extra;
        if (this.extra == null) {
            this.extra = new CameraExtra();
        }
    }

    /**
     * 拦截按键事件
     */
    protected boolean interceptKeyEvent(KeyEvent event) {
        // Returning true makes handleKeyEvent report the event as not consumed, so it is not
        // handled here.
        return false;
    }

    /**
     * Consumes both down and up events for the six listed keys, but only the up event calls
     * onBackKeyPressed. For example, a volume-down release within 500 ms of the previous accepted
     * click returns true and does nothing. Other keys, and intercepted events, return false.
     */
    public boolean handleKeyEvent(KeyEvent event) {

        if (interceptKeyEvent(event)) {
            return false;
        }

        int keyCode = event.getKeyCode();
        switch (keyCode) {
            // 相机键、确认键、耳机键和音量键在抬起时触发
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                break;
            default:
                return false;
        }

        if (event.getAction() == KeyEvent.ACTION_UP) {
            // 快速点击过滤
            if (MTBaseActivity.isFastClick(500L)) {
                return true;
            }
            onBackKeyPressed();
        }

        return true;
    }

    private MTCamera createCamera() {

        // Debug and trace output on the builder are enabled only in tester configurations.
        boolean isTester = AppConfig.isForTester();

        MTCamera.Builder builder = new MTCamera.Builder(this);
        builder.setDebug(isTester);
        builder.setTraceEnabled(isTester);

        // The components must exist before configureCamera, and cameraStatsHelper must exist
        // before getRenderStages is applied. builder.build() comes last.
        initComponents(builder);
        configureCamera(builder);

        // 配置相机
        MTCamera.ParamStrategy config = createCameraConfig();
        builder.setParamStrategy(config);

        cameraStatsHelper.setFilters(getRenderStages());

        builder.setSecurityProgramType(BlinkHub.xml.mtcamera_security_programs);

        // build() must stay last so that components, parameter strategy, render filters and
        // security program resource are all set on the builder first.
        return builder.build();
    }

    /**
     * Returns true at once when writing is allowed. Otherwise it starts a permission request and
     * returns false; the result arrives through onRequestPermissionsResult.
     */
    protected boolean checkStoragePermission() {
        if (isAllowWrite()) {
            return true;
        }
        storagePermissionHelper.requestStoragePermission();
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the camera is built, so extra is non-null and
        // onExtraReady has run by the time configureCamera sees them.
        handleArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        screenHeight = DensityUtil.getScreenHeight();
        screenWidth = DensityUtil.getScreenWidth();

        camera = createCamera();
        camera.onCreate(savedInstanceState);

        // Read after the camera is created, so permission callbacks fired during camera.onCreate
        // still see the flag as false.
        securityCheckEnabled = AppPrefs.isCameraPermissionShow();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        camera.onDestroy();
    }

    @Override
    public void onPause() {
        camera.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The same result is forwarded to both the camera and the storage helper, and each handles
        // its own request codes.
        camera.onRequestPermissionsResult(requestCode, permissions, grantResults);
        storagePermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        camera.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle varbundle) {
        super.onSaveInstanceState(varbundle);
        camera.onSaveInstanceState(varbundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        camera.onStart();

        // Subclasses decide through shouldCheckPermission whether each start requests camera
        // permission.
        if (shouldCheckPermission()) {
            permissionChecker.requestCameraPermission(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        camera.onStop();

        dismissDialogs();
    }

    @Override
    public void onViewCreated(View view, Bundle varbundle) {
        super.onViewCreated(view, varbundle);

        camera.onViewCreated(view, varbundle);

        cameraLayout = (MTCameraLayout) view.findViewById(getCameraLayoutId());

        final BaseCameraFragment fragment = this;
        // Runs on every layout pass and fires the hook only when the root height differs from the
        // stored value. For example, a stored 2340 and a laid-out 2200 change screenHeight to 2200
        // and call onLayoutHeightChanged(2200); a later 2200 layout does nothing.
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = bottom - top;
                if (height != screenHeight) {
                    fragment.screenHeight = height;
                    onLayoutHeightChanged(height);
                }
            }
        });
    }

    protected void onLayoutHeightChanged(int height) {

    }

    protected void onExtraReady() {

    }

    /**
     * Called after initComponents, so subclasses can use every component field here.
     */
    protected abstract void configureCamera(MTCamera.Builder builder);

    protected abstract boolean shouldCheckPermission();

    protected abstract int getCameraLayoutId();

    protected abstract int getCameraMode();

    protected abstract MTCamera.ParamStrategy createCameraConfig();

    protected abstract void onBackKeyPressed();

    protected abstract void openPermissionGuide(String url);

    protected abstract int getLayoutResId();

    /**
     * Passed to cameraStatsHelper.setFilters while the camera is being built.
     */
    protected abstract RenderConsumer.Renderer[] getRenderStages();

    /**
     * 拍照回调
     */
    protected PhotoCaptureHolder.BitmapCaptureCallback createRenderListener() {
        return null;
    }

    protected DialogInterface.OnDismissListener createDismissListener() {
        return null;
    }


    /**
     * FPS回调
     */
    protected FpsManager.FpsListener createInputListener() {
        return null;
    }

    public boolean isCameraFrozen() {
        return false;
    }

    private boolean securityCheckEnabled;
}
