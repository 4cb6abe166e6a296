/*
 * Drives the splash screen from launch to the home screen or a scheme target. onCreate parses any
 * scheme from the intent and reads the launch type from the version check. Unless an internal
 * scheme short-circuits it, onCreate then shows the privacy dialog. Acceptance leads to
 * handleLaunchType, an optional permission explainer, a one-time preference cleanup, then
 * enterApp, which calls into a StartupPresenter. Through the StartupView callbacks,
 * showLaunchCampaign starts LaunchTask, whose background work ends in routeToNext or a
 * deferred-link fetch; routeToNext picks the scheme target, a splash ad or MainActivity, and the
 * startup-ad callbacks finish the activity. A FinishEvent posted on EventBus also finishes it.
 */
package com.lanredor.makeup.startup.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanredor.beautycam.facemakeup.photoeditor.R;
import com.lanredor.business.ads.core.BusinessAdAgent;
import com.lanredor.business.ads.core.callback.MtbStartupAdCallback;
import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.Teemo;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bitmap.BitmapUtil;
import com.lanredor.library.util.bNotDup.LocaleHelper;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeup.home.data.HomeDataManager;
import com.lanredor.makeup.home.util.HomeLaunchState;
import com.lanredor.makeup.prefs.MakeupPrefs;
import com.lanredor.makeup.prefs.NoMediaHelper;
import com.lanredor.makeup.prefs.SoftwareInfo;
import com.lanredor.makeup.push.innerpush.InnerPushManager;
import com.lanredor.makeup.push.outerpush.OuterPushManager;
import com.lanredor.makeup.setting.passkey.PassKeyVerifier;
import com.lanredor.makeup.startup.ad.AdStateCallback;
import com.lanredor.makeup.startup.ad.StartupAdManager;
import com.lanredor.makeup.startup.bean.PermissionBean;
import com.lanredor.makeup.startup.data.SchemeExtra;
import com.lanredor.makeup.startup.widget.PermissionAlertDialog;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupaccount.account.AccountSyncHelper;
import com.lanredor.makeupbusiness.NoOpAdHelper;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcore.analytics.FirebaseTracker;
import com.lanredor.makeupcore.dialog.ProgressDialog;
import com.lanredor.makeupcore.location.LocationUtils;
import com.lanredor.makeupcore.modular.router.AlbumModuleRouter;
import com.lanredor.makeupcore.modular.router.TryMakeupModuleRouter;
import com.lanredor.makeupcore.modular.router.UserCenterModuleRouter;
import com.lanredor.makeupcore.modular.session.AppPrefs;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.testconfig.FeedbackPrefs;
import com.lanredor.makeupcore.util.ChannelGate;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.NotchScreenCompat;
import com.lanredor.makeupcore.util.PrivacyPrefs;
import com.lanredor.makeupcore.util.PrivacySettings;
import com.lanredor.makeupcore.util.StoragePaths;
import com.lanredor.makeupeditor.material.local.part.PartParsePrefs;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.lanredor.usercenter.MTPrivacyDialogActivity;
import com.lanredor.usercenter.cosmeticbag.data.CosmeticBagManager;
import com.renrofen.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页
 *
 */
public abstract class MakeupStartupBaseActivity extends MTPrivacyDialogActivity implements StartupContract.StartupView {

    private static final String LOG_TAG = "MakeupStartupBaseActivity";
    /**
     * Maps each permission checked in requestPermission to whether it was already granted; its
     * whole key set, granted or not, becomes the array passed to requestPermissions.
     */
    private Map<String, Boolean> permissionResults = new HashMap<>(8);
    private StartupPresenter startupHelper;
    /**
     * Launch type from SoftwareInfo.checkVersionUpgrade, set in onCreate; 1 sets
     * InnerPushManager.isUpgradeLaunch, 2 triggers gallery-path and EU account handling, and both
     * steer routeToNext.
     */
    private int startType = 0;
    /**
     * Created lazily on the first showLoadingDialog call and reused afterwards.
     */
    private Dialog loadingDialog;
    /**
     * Ensures proceedAfterScheme requests the splash ad at most once per activity instance.
     */
    private boolean startupRequested = false;
    /**
     * Kept so onDestroy can cancel the background launch work.
     */
    private LaunchTask launchTask;
    /**
     * Parsed from the launching intent; null when it carries no scheme, which makes isOuterLaunch
     * false but isDirectEntry true.
     */
    private SchemeExtra schemeExtra = null;

    /**
     * A separate object is registered with EventBus in onCreate and unregistered in onDestroy, so
     * the registration matches the activity's lifetime.
     */
    private FinishEventSubscriber eventSubscriber = new FinishEventSubscriber();

    /**
     * MAIN thread mode makes finish run on the UI thread whichever thread posted the event.
     */
    private class FinishEventSubscriber {
        private final MakeupStartupBaseActivity activity = MakeupStartupBaseActivity.this;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEventMainThread(FinishEvent event) {
            if (event != null) {
                activity.finish();
            }
        }
    }

    /**
     * Holding the activity only weakly lets it be collected if it closes first; every step that
     * touches the activity checks that it is still present and not finishing.
     */
    private static class LaunchTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MakeupStartupBaseActivity> activityRef;

        LaunchTask(MakeupStartupBaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            NoMediaHelper.deleteNoMedia();
            FileUtils.deleteFile(FileUtils.getOrCreateDir(StoragePaths.getSaveDir()), false);

            InnerPushManager.init();
            InnerPushManager.refresh();
            // Increments only below 10, so the stored count stops at 10: a count of 9 becomes 10
            // and stays there.
            if (MakeupPrefs.getStartCount() < 10) {
                // 刚启动 记录一下启动次数
                MakeupPrefs.setStartCount(MakeupPrefs.getStartCount() + 1);
            }
            //重置fillLight 设置值
            CameraSettings.setFillLightNeeded(false);
            // 启动app时把推荐位请求标志置为false
            MakeupPrefs.setCheckRecommendBox(false);

            // 启动时记录时间
            if (AppPrefs.isNeedShowPariseDialog()) {
                AppPrefs.setRunAppTime(new Date().getTime());
            }

            // Steps below need the presenter, so they are skipped when the activity is gone or
            // finishing; the preference resets above still run.
            MakeupStartupBaseActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // These presenter calls run on the executor thread in the order written, with
                // stopBusinessTasks before startBusinessTasks and the home preload between them.
                activity.startupHelper.clearExpiredCache();
                activity.startupHelper.runStartupTasks();
                activity.startupHelper.stopBusinessTasks();
                activity.startupHelper.checkInnerPush();
                HomeDataManager.getInstance().preload();
                activity.startupHelper.startBusinessTasks();
                activity.startupHelper.initMtbAds();
                activity.startupHelper.initVideoModule();
                activity.startupHelper.stopLocating();
                activity.startupHelper.initPushSdk();
                activity.startupHelper.prepareActivity(activity);
                activity.startupHelper.cleanStartupState();
                activity.startupHelper.relocateOnSimChange();
                activity.startupHelper.refreshGinsight();
                activity.startupHelper.reportCounts();
                TryMakeupModuleRouter.getTryMakeupSwitch(false);
                ThemeMakeupManager.getInstance().clearExcludedIds();
                // Analytics collection is turned off when LocationUtils reports an EU country.
                FirebaseTracker.getInstance().setAnalyticsEnabled(!LocationUtils.isEuCountry());
                CosmeticBagManager.init();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // Runs on the UI thread, so routing and any ad display start from there.
            MakeupStartupBaseActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // Example: startType 1 outside Simplified Chinese on the Google channel fetches
                // the deferred link instead of routing; startType 0 or 2, or any Simplified
                // Chinese or non-Google launch, goes straight to routeToNext.
                if (activity.startType == 1
                        && !LocaleHelper.isSimplifiedChinese()
                        && ChannelGate.isGoogleChannel()) {
                    activity.startupHelper.fetchDeferredLink();
                } else {
                    activity.routeToNext();
                }
            }
        }
    }

    /**
     * One-time cleanup of editor, push, makeup and camera preferences, run behind a non-cancelable
     * loading dialog and ending in enterApp.
     */
    private static class CleanupTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MakeupStartupBaseActivity> activityRef;

        CleanupTask(MakeupStartupBaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            // Shown before clearing starts and hidden again in onPostExecute.
            activityRef.get().showLoadingDialog();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PartParsePrefs.clearPreferences();
            PreferenceUtils.clearPrefs(BaseApplication.getApplication(), "MAKEUP_EDIT");
            InnerPushManager.clearData();
            OuterPushManager.clearData();
            MakeupPrefs.clearPrefs();
            CameraSettings.clearAll();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // Set even if the activity is gone, so continueStartup skips this task once the flag
            // is stored.
            SoftwareInfo.setHasClearedBelow3000(true);

            MakeupStartupBaseActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.hideLoadingDialog();
                // Continues exactly as continueStartup does when no cleanup is needed.
                activity.enterApp();
            }
        }
    }

    /**
     * Applies launch-type side effects, then either shows the permission explainer or continues
     * startup.
     */
    private void handleLaunchType(int launchType) {
        // True only for launch type 1; any other type resets it to false.
        InnerPushManager.isUpgradeLaunch = launchType == 1;
        if (launchType == 2) {
            if (AlbumModuleRouter.isMeizuMediaGalleryError()) {
                AppPrefs.clearPicSavePath();
            }
            // Account refresh and sync run on ExecutorUtil's executor so they do not block the
            // splash.
            if (LocationUtils.isEuCountry() && UserCenterModuleRouter.isAccountSessionValid()) {
                ExecutorUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        AccountManager.updateAccountInfo();
                        AccountSyncHelper.syncAccount();
                    }
                });
            }
        }
        // 如果已经开启了写存储权限，就不再去获取权限
        SoftwareInfo.updateFlag = ContextCompat.checkSelfPermission(BaseApplication.getBaseApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

        // 需要显示权限请求框，并且首次进入启动页时才弹出弹框
        if (!SoftwareInfo.updateFlag && PrivacySettings.isShowPermissionDialog()) {
            // The flag is cleared right after showing, so the explainer appears at most once;
            // startup then resumes from the dialog's continue button.
            showPermissionDialog();
            PrivacySettings.setShowPermissionDialog(false);
        } else {
            continueStartup();
        }
    }

    /**
     * Returns true when the permission still has to be requested and false when it is granted or
     * the name is empty, recording the outcome in permissionResults. Example: location denied,
     * phone granted, storage denied gives {location:false, phone:true, storage:false} and two true
     * returns.
     */
    private boolean requestPermission(String permissionStr) {
        if (!TextUtils.isEmpty(permissionStr)
                && ContextCompat.checkSelfPermission(this, permissionStr) != PackageManager.PERMISSION_GRANTED) {
            permissionResults.put(permissionStr, false);
            return true;
        } else {
            permissionResults.put(permissionStr, true);
            return false;
        }
    }

    /**
     * True only for a scheme that came from an outer scheme or an outer push; a null schemeExtra
     * gives false.
     */
    private boolean isOuterLaunch() {
        return schemeExtra != null
                && (schemeExtra.isFromOuterScheme
                || schemeExtra.isFromOuterPush);
    }

    /**
     * A failure to load the channel icon is only logged and the splash shows without it; the
     * test-flag marker appears only in the test environment.
     */
    private void initSplashView() {
        ImageView imageView = findViewById(R.id.collage_2_10);
        try {
            Bitmap temp = BitmapUtil.loadFromAssets(this, "channel/icon_channel.png");
            imageView.setImageBitmap(temp);
        } catch (Exception e) {
            Debug.warning(LOG_TAG, "assets/channel/icon_channel.png not exist");
        }
        if (AppConfig.getConfig().isTestEnvironment()) {
            findViewById(R.id.iv_test_flag).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the explainer list by locale: four items (storage, camera, location, phone) for
     * Chinese, seven otherwise with network, microphone and notification added.
     */
    private void showPermissionDialog() {
        final List<PermissionBean> permissionBeans = new ArrayList<>();
        if (LocaleHelper.isChinese()) {
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_storage, getString(R.string.startup_permission_storage), getString(R.string.startup_permission_storage_desc)));
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_camera, getString(R.string.startup_permission_camera), getString(R.string.startup_permission_camera_desc)));
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_location, getString(R.string.startup_permission_location), getString(R.string.startup_permission_location_desc)));
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_phone, getString(R.string.startup_permission_phone), getString(R.string.startup_permission_phone_desc)));
        } else {
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_network, getString(R.string.startup_permission_network), getString(R.string.startup_permission_network_desc)));
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_storage, getString(R.string.startup_permission_storage), getString(R.string.startup_permission_storage_desc)));
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_camera, getString(R.string.startup_permission_camera), getString(R.string.startup_permission_camera_desc)));
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_location, getString(R.string.startup_permission_location), getString(R.string.startup_permission_location_desc)));
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_phone, getString(R.string.startup_permission_phone), getString(R.string.startup_permission_phone_desc)));
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_microphone, getString(R.string.startup_permission_microphone), getString(R.string.startup_permission_microphone_desc)));
            permissionBeans.add(new PermissionBean(R.drawable.startup_permission_notification, getString(R.string.startup_permission_notification), getString(R.string.startup_permission_notification_desc)));
        }

        PermissionAlertDialog.Builder dialogBuilder = new PermissionAlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.startup_permission_title);
        dialogBuilder.setMessage(R.string.startup_permission_message);
        // Neither back nor outside taps dismiss it, so the continue button is the only way
        // forward.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setItems(permissionBeans);
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.setPositiveButton(R.string.startup_permission_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requestRequiredPermissions();
            }
        });
        dialogBuilder.create().show();
    }

    /**
     * Checks location, phone state and storage; if any is missing, asks for every recorded
     * permission with request code 100, otherwise continues startup at once.
     */
    private void requestRequiredPermissions() {
        boolean needLocationPermission = false;
        boolean needPhonePermission = false;
        boolean needStorePermission = false;
        // An exception here leaves the remaining flags false, so startup can continue without
        // asking.
        try {
            needLocationPermission = requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            needPhonePermission = requestPermission(Manifest.permission.READ_PHONE_STATE);
            needStorePermission = requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsed as (none needed) OR (map empty); the map is empty only if the first check threw
        // before recording anything.
        if (!needLocationPermission && !needPhonePermission && !needStorePermission || permissionResults.size() <= 0) {
            continueStartup();
        } else {
            //权限
            ActivityCompat.requestPermissions(MakeupStartupBaseActivity.this, permissionResults.keySet().toArray(new String[permissionResults.size()]), 100);
        }
    }

    /**
     * When SoftwareInfo says the cleanup has not happened, it runs first; CleanupTask then calls
     * enterApp itself, hence the return.
     */
    private void continueStartup() {
        if (!SoftwareInfo.hasClearedBelow3000()) {
            new CleanupTask(this).executeOnExecutor(ExecutorUtil.getExecutor());
            return;
        }
        enterApp();
    }

    private void enterApp() {
        // Rechecked because the permission prompt may have granted storage since handleLaunchType
        // set this flag.
        SoftwareInfo.updateFlag = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        startupHelper.activateAnalytics();
        startupHelper.startLocating();
        startupHelper.onSplashEnd();
    }

    /**
     * Example: startType 0, or any outer launch, goes to proceedAfterScheme; startType 2 from a
     * normal launch shows the startup ad; startType 1 opens MainActivity directly with the startup
     * ad skipped and home launch state disabled.
     */
    private void routeToNext() {
        boolean firstUpgrade = (this.startType == 1 ||
                this.startType == 2);
        boolean outerintentAd = isOuterLaunch();
        if (!firstUpgrade || outerintentAd) {
            proceedAfterScheme();
            return;
        } else if (this.startType == 2) {
            showStartupAd();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            BusinessAdAgent.getInstance().onStartupSkipped();
            HomeLaunchState.setEnabled(false);
        }
    }

    /**
     * No-op without a parsed scheme; otherwise the presenter opens its URI.
     */
    private void handleSchemeExtra() {
        if (schemeExtra != null) {
            startupHelper.openSchemeUri(this, schemeExtra.uri);
        }
    }

    /**
     * A parsed scheme wins over the splash ad: it disables home launch state unless startType is 2
     * and opens the scheme target. Without one, the ad flow starts once.
     */
    private void proceedAfterScheme() {
        if (schemeExtra != null) {
            if (startType != 2) {
                HomeLaunchState.setEnabled(false);
            }
            handleSchemeExtra();
            return;
        }

        if (!startupRequested) {
            startupRequested = true;
            showStartupAd();
        }
    }

    /**
     * When NoOpAdHelper.isAdShowing is true the splash ad is shown first and openMainActivity
     * waits for its dismissal; otherwise openMainActivity runs now.
     */
    private void showStartupAd() {
        if (NoOpAdHelper.isAdShowing()) {
            StartupAdManager.getInstance().showSplashAd(this, new AdStateCallback() {
                @Override
                public void onAdShown() {
                }

                @Override
                public void onAdDismissed() {
                    openMainActivity();
                }
            });
        } else {
            openMainActivity();
        }
    }

    /**
     * On success this activity only closes. On failure it launches the home (MainActivity) itself,
     * posted to the UI thread, before closing.
     */
    private void openMainActivity() {
        // Marks the startup ad as in progress before requesting it with MainActivity's class name;
        // both callbacks report onStartupAdFinished before closing.
        BusinessAdAgent.getInstance().setShowingStartup(true);
        BusinessAdAgent.getInstance().requestStartupAd(this, MainActivity.class.getName(), new MtbStartupAdCallback() {
            final MakeupStartupBaseActivity activity = MakeupStartupBaseActivity.this;

            @Override
            public void onStartupAdStartSuccess() {
                BusinessAdAgent.getInstance().onStartupAdFinished();
                activity.closeStartup();
            }

            @Override
            public void onStartupAdStartFail() {
                BusinessAdAgent.getInstance().onStartupAdFinished();
                // The failure path starts an activity, so it is posted to the UI thread first.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MakeupStartupBaseActivity.this, MainActivity.class));
                        activity.closeStartup();
                    }
                });
            }
        });
    }

    /**
     * initModules runs on the calling thread while LaunchTask's background work proceeds alongside
     * it.
     */
    private void startLaunchTask() {
        launchTask = new LaunchTask(this);
        launchTask.executeOnExecutor(ExecutorUtil.getExecutor());
        startupHelper.initModules();
    }

    /**
     * Reuses the same non-cancelable dialog across calls.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog.Builder(this).setCancelable(false).build();
        }
        loadingDialog.show();
    }

    @Override
    public void openUrl(final String url) {
        // An empty URL falls back to normal routing through onStartupFailed.
        if (TextUtils.isEmpty(url)) {
            onStartupFailed();
            return;
        }
        // Posted to the UI thread so it can be called from any thread; the splash itself is not
        // closed here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPrivacyAccepted(boolean mIsPrivacyDialogShow) {
        super.onPrivacyAccepted(mIsPrivacyDialogShow);
        handleLaunchType(startType);
    }

    /**
     * Requires showLoadingDialog to have run first, since the dialog is created there; CleanupTask
     * keeps that order.
     */
    public void hideLoadingDialog() {
        this.loadingDialog.dismiss();
    }

    @Override
    public int getStartType() {
        return startType;
    }

    @Override
    public void onStartupFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                routeToNext();
            }
        });

    }

    @Override
    public void showLaunchCampaign() {
        runOnUiThread(new Runnable() {
            final MakeupStartupBaseActivity activity = MakeupStartupBaseActivity.this;
            @Override
            public void run() {
                String passKey = FeedbackPrefs.getSecretPassKey();
                if (!TextUtils.isEmpty(passKey)) {
                    PassKeyVerifier.verify(passKey, true, new PassKeyVerifier.Callback() {
                        @Override
                        public void onVerified() {
                            FeedbackPrefs.setTestEnvironment(false);
                            activity.startLaunchTask();
                        }

                        @Override
                        public void onMessage(String ver) {
                        }

                        @Override
                        public void onFinished() {
                            activity.startLaunchTask();
                        }
                    });
                } else {
                    activity.startLaunchTask();
                }
            }
        });
    }

    /**
     * Finishing only; any activity started beforehand stays on top.
     */
    public void closeStartup() {
        finish();
    }

    /**
     * 是否是外部启动的第一个界面
     */
    public boolean isDirectEntry() {
        return schemeExtra == null
                || schemeExtra.isFromOuterScheme
                || schemeExtra.isFromOuterPush;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Debug.info(LOG_TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
        // Passes the child's result back to whoever started the splash, then closes it.
        setResult(resultCode, data);
        closeStartup();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotchScreenCompat.applyFullscreenFlags(getWindow());
        // Registered before the early return below, so a FinishEvent also reaches the
        // internal-scheme path.
        EventBus.getDefault().register(eventSubscriber);
        startupHelper = new StartupPresenter(this);
        schemeExtra = startupHelper.parseScheme(getIntent());
        // A parsed scheme disables the startup ad; onDestroy turns it back on unless
        // NoOpAdHelper.isAdShowing.
        if (schemeExtra != null) {
            BusinessAdAgent.getInstance().setStartupEnabled(false);
        }
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // A missing source_type is reported as "0"; the other three parameters are passed
                // as read, absent ones included.
                String sourceType = uri.getQueryParameter("source_type");
                if (TextUtils.isEmpty(sourceType)) {
                    sourceType = "0";
                }
                String originAppKey = uri.getQueryParameter("origin_app_key");
                String positionId = uri.getQueryParameter("position_id");
                String creativeId = uri.getQueryParameter("creative_id");
                Teemo.setStartSource(sourceType, originAppKey, positionId, creativeId);
            }
        }

        // Read before the early return so getStartType answers on every path.
        startType = SoftwareInfo.checkVersionUpgrade(this);
        // An internal scheme jumps straight to its target without layout, privacy dialog or
        // permissions.
        if (schemeExtra != null && !isOuterLaunch()) {
            Debug.info(LOG_TAG, "处理内部协议跳转：" + schemeExtra.uri);
            handleSchemeExtra();
            return;
        }
        setContentView(R.layout.activity_makeup_startup);
        initSplashView();

        // Privacy already accepted goes straight on; otherwise onPrivacyAccepted continues after
        // the dialog.
        if (PrivacyPrefs.isShowedUserPrivacy()) {
            handleLaunchType(startType);
        } else {
            showPrivacyDialog(getString(R.string.privacy_dialog_content));
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps LaunchTask's onPostExecute from routing after the splash is gone.
        if (launchTask != null) {
            launchTask.cancel(true);
        }
        launchTask = null;
        super.onDestroy();
        startupHelper.onSplashHidden();
        EventBus.getDefault().unregister(eventSubscriber);

        // Startup ads are re-enabled here unless NoOpAdHelper.isAdShowing, undoing the disable
        // from onCreate.
        if (!NoOpAdHelper.isAdShowing()) {
            BusinessAdAgent.getInstance().setStartupEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user cannot leave the splash mid-startup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int permission : grantResults) {
            Debug.error(LOG_TAG, "grantResults===" + permission);
        }
        // Only a granted READ_PHONE_STATE notifies the user-center router; the length check guards
        // against a grant array shorter than the permission array.
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                if (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    UserCenterModuleRouter.onRequestPhonePermissions();
                }
            }
        }
        // Startup continues for request code 100 whatever the user granted or denied.
        if (requestCode == 100) {
            continueStartup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onSplashHidden in onDestroy.
        startupHelper.onSplashShown();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Page tracking is limited to direct entries, matching the stop call in onStop.
        if (isDirectEntry()) {
            AnalyticsAgent.startPage("startuppage");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (isDirectEntry()) {
            AnalyticsAgent.stopPage("startuppage");
        }
    }

}
