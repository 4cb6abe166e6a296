/*
 * Runs the app's startup wiring. startUp calls a fixed sequence of private init steps, with
 * analytics first and push last, and a privacy-consent check that guards three of them. initAd
 * builds the ad settings and registers two callbacks, one for share requests and one for
 * web-activity lifecycle, and both use the same ShareControllerRegistry. Each web activity gets a
 * ShareController when it is created, share requests and activity results are routed to that
 * controller, and it is released when the activity is destroyed. initData opens the local
 * database, and initSdk hands the application context to core libraries.
 */
package com.lanredor.makeup.app.startup.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lanredor.beautycam.facemakeup.photoeditor.R;
import com.lanredor.business.ads.meitu.MtbAdSetting;
import com.lanredor.business.ads.meitu.callback.AdDownloadCallback;
import com.lanredor.core.MteApplication;
import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeup.api.dataanalysis.BannerDeserializer;
import com.lanredor.makeup.api.dataanalysis.MainPopDeserializer;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeup.app.startup.AppInitializer;
import com.lanredor.makeup.library.arcorekit.AppContextHolder;
import com.lanredor.makeup.service.download.DownloadService;
import com.lanredor.makeupbusiness.AdConfig;
import com.lanredor.makeupbusiness.NoOpAdHelper;
import com.lanredor.makeupbusiness.ShareTargets;
import com.lanredor.makeupcore.analytics.CompositeAnalyticsTracker;
import com.lanredor.makeupcore.analytics.FirebaseTracker;
import com.lanredor.makeupcore.analytics.TeemoTracker;
import com.lanredor.makeupcore.bean.BannerResultEntity;
import com.lanredor.makeupcore.bean.MainPopBean;
import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.modular.router.SelfieModuleRouter;
import com.lanredor.makeupcore.modular.router.UserCenterModuleRouter;
import com.lanredor.makeupcore.protocol.mtscript.MTScriptBase;
import com.lanredor.makeupcore.protocol.mtscript.MTScriptExecutor;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.testconfig.GsonHook;
import com.lanredor.makeupcore.util.AppStorage;
import com.lanredor.makeupcore.util.BlinkLog;
import com.lanredor.makeupcore.util.ChannelGate;
import com.lanredor.makeupcore.util.CoreInitUtil;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.PrivacyConsent;
import com.lanredor.makeupcore.util.ScreenSizeUtil;
import com.lanredor.makeupcore.util.UrlOpener;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupeditor.util.CloudPictureCollectionUtil;
import com.lanredor.makeupshare.ShareSdk;
import com.lanredor.makeupshare.api.ShareOnlineBean;
import com.lanredor.makeupshare.api.SharePlatformDeserializer;
import com.lanredor.mtcpweb.manager.SDKCallbackManager;
import com.lanredor.mtcpweb.manager.callback.ShareCallback;
import com.lanredor.mtcpweb.manager.callback.WebActivityLifecycleCallback;
import com.lanredor.mtcpweb.share.ShareParams;
import com.lanredor.pushkit.sdk.MeituPush;
import com.lanredor.webview.core.CommonWebView;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.GsonBuilder;

import makeup.image.request.config.ImageRequestConfig;

public class AppBootstrap implements AppInitializer {

    private void initAd() {
        // Both callbacks below capture this one registry, so the controllers created in a web
        // activity's onCreate are the ones that onShare, onActivityResult and onActivityNewIntent
        // look up.
        ShareControllerRegistry controllerRegistry = new ShareControllerRegistry();
        MtbAdSetting.Config.Builder builder = AdConfig.createSplashAdSetting();

        // Share names come from ShareTargets, and the download callback decides what happens when
        // an ad asks to download a URL.
        builder.setShareNames(ShareTargets.getInstance().getShareNames())
                .setDownloadCallback(new AdDownloadCallback() {
                    @Override
                    public void onDownload(Context context, String url, Uri uri) {
                        // With no network the user only sees a toast; the URL is neither opened
                        // nor downloaded.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            ToastUtils.show(R.string.grid_common_network_error);
                            return;
                        }

                        // On the Google channel the URL is handed to UrlOpener; on every other
                        // channel DownloadService downloads it into AppStorage.downloadDir.
                        if (ChannelGate.isGoogleChannel()) {
                            UrlOpener.openUrl(context, url, "");
                        } else {
                            DownloadService.startDownload(context, url, AppStorage.downloadDir);
                        }
                    }
                });

        // Only onShare acts here; activity results and new intents reach the controllers through
        // the lifecycle callback registered next.
        SDKCallbackManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onActivityDestory(Context context) {

            }

            @Override
            public void onActivityNewIntent(Context context, Intent intent) {

            }

            @Override
            public void onActivityResult(Context context, int i, int i1, Intent intent) {

            }

            @Override
            public void onShare(Context context, ShareParams params) {
                // The context must be an Activity or the cast throws; if that activity never
                // passed through onCreate below, it has no controller and the share request is
                // dropped.
                ShareController controller = controllerRegistry.find((Activity) context);
                if (controller != null) controller.share(params);
            }
        });

        SDKCallbackManager.getInstance().addWebActivityLifecycleCallback(new WebActivityLifecycleCallback() {
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onStart(Activity activity) {

            }

            @Override
            public void onResume(Activity activity) {

            }

            @Override
            public void onPause(Activity activity) {

            }

            @Override
            public void onStop(Activity activity) {

            }

            @Override
            public void onDestroy(Activity activity) {
                // Removing the entry on destroy dismisses the controller's dialog and stops the
                // map from holding the finished Activity.
                controllerRegistry.release(activity);
            }

            @Override
            public void onCreate(Activity activity, Bundle bundle) {
                // Creates the controller and adds its headless ShareHelper fragment, so later
                // callbacks for this activity can find it.
                controllerRegistry.getOrCreate(activity);
            }

            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                ShareController controller = controllerRegistry.find(activity);
                if (controller != null) controller.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onActivityNewIntent(Activity activity, Intent data) {
                ShareController controller = controllerRegistry.find(activity);
                if (controller != null) controller.onNewIntent(data);
            }
        });

        // A failure in ad setup is printed and swallowed, so the remaining startUp steps still
        // run.
        try {
            AdConfig.initAds(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFacebook() {
        // init facebook
        FacebookSdk.sdkInitialize(MakeupApplication.getInstance());
        AppEventsLogger.activateApp(MakeupApplication.getInstance());
    }

    private void initAnalytics() {
        // Both trackers are added before init(). The user id is set only when an account session
        // is valid, while the server id is always taken from AnalyticsAgent's gid.
        CompositeAnalyticsTracker.getInstance().addListener(TeemoTracker.getInstance());
        CompositeAnalyticsTracker.getInstance().addListener(FirebaseTracker.getInstance());
        CompositeAnalyticsTracker.getInstance().init();
        if (UserCenterModuleRouter.isAccountSessionValid()) {
            String uid = UserCenterModuleRouter.getAccountUid();
            CompositeAnalyticsTracker.getInstance().setUserId(uid);
        }
        FirebaseTracker.getInstance().setServerId(AnalyticsAgent.getGid());
    }

    private void initWebView() {
        CommonWebView.setSoftId(2);
        // Web view logging turns on when BlinkLog is enabled or the build is for testers.
        boolean isDebug = BlinkLog.isEnabled() || AppConfig.isForTester();
        CommonWebView.setWriteLog(isDebug);
        CommonWebView.setIsForTest(AppConfig.getConfig().isForTest());
        // This is the same provider authority that SoftwareInfo.openFile uses for its FileProvider
        // Uris.
        CommonWebView.setAppProviderAuthority("com.lanredor.makeup.ownfileprovider");
        MTScriptExecutor.setScriptResolver(new MTScriptExecutor.ScriptResolver() {
            @Override
            public Class<? extends MTScriptBase> resolveScriptClass(String key) {
                return null;
            }
        });
    }

    private void initShare() {
        ShareSdk.getInstance().init();
    }

    private void initCloudPictureCollection() {
        CloudPictureCollectionUtil.init();
    }

    private void preInit() {
        // 暂无需要提前初始化的内容
    }

    private void initUserAccount() {
        UserCenterModuleRouter.initAccount();
    }

    private void initWallet() {
        UserCenterModuleRouter.initWallet();
    }

    private void initMtcpWeb() {
        UserCenterModuleRouter.initMTCPWeb();
    }

    private void initPayment() {
        UserCenterModuleRouter.initPayment();
    }

    private void initPush() {
        // The push SDK gets the application context and the app's launcher icon resource as its
        // small icon.
        MeituPush.initContextAndSmallIcon(MakeupApplication.getInstance(), MakeupApplication.getInstance().getApplicationInfo().icon);
    }

    private void initBaseConfig() {
        // The screen size refresh runs on ExecutorUtil, so startUp does not wait for it.
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                ScreenSizeUtil.refresh();
            }
        });

        // The configurer registers custom deserializers for MainPopBean, ShareOnlineBean and
        // BannerResultEntity on whatever GsonBuilder GsonHook passes in.
        GsonHook.setConfigurer(new GsonHook.GsonConfigurer() {
            @Override
            public void configure(GsonBuilder builder) {
                builder.registerTypeAdapter(MainPopBean.class, new MainPopDeserializer());
                builder.registerTypeAdapter(ShareOnlineBean.class, new SharePlatformDeserializer());
                builder.registerTypeAdapter(BannerResultEntity.class, new BannerDeserializer());
            }
        });
    }

    private void notifyAdCleared() {
        NoOpAdHelper.onAdCleared();
    }

    // 用户同意隐私协议后才进行的初始化
    private void initWithPrivacyAllowed() {
        notifyAdCleared();
        initCloudPictureCollection();
        // These steps run in order: the ad-cleared notice through NoOpAdHelper, then cloud picture
        // collection, then the core utilities.
        CoreInitUtil.init();
    }

    private void initImageRequest() {
        ImageRequestConfig.init(R.mipmap.ic_header_default);
    }

    private void initDeviceAdapt() {
        SelfieModuleRouter.initDeviceAdapt();
    }

    @Override
    public void startUp() {
        preInit();
        // 初始化数据分析
        initAnalytics();

        // Consent is read once here. If it is not yet granted, the three consent-only steps are
        // skipped for this startUp call.
        if (PrivacyConsent.isUserPrivacyAllowed()) {
            initWithPrivacyAllowed();
        }

        // Mt webview
        initWebView();
        initShare();
        initFacebook();
        initAd();
        initUserAccount();
        initDeviceAdapt();
        initImageRequest();
        initBaseConfig();
        initWallet();
        initMtcpWeb();
        initPayment();
        // push
        initPush();
    }

    @Override
    public void initData() {
        // A database failure is only logged through Debug.error; initData still returns normally
        // and the caller gets no signal.
        try {
            MakeupDaoHelper.initDatabase(MakeupApplication.getInstance());
        } catch (Exception e) {
            Debug.error(e);
        }
    }

    @Override
    public void initSdk() {
        // The context and the debug mode, which is on for tester builds, are placed in
        // AppContextHolder before MteApplication.init runs.
        AppContextHolder.setContext(MakeupApplication.getInstance());
        AppContextHolder.setDebugMode(AppConfig.isForTester());
        MteApplication.getInstance().init(MakeupApplication.getInstance());
    }
}
