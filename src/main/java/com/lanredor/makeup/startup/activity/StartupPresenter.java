/*
 * Runs the startup work behind the launch screen's view. It finds the device location once, or
 * reuses a location cached in an earlier run. When locating succeeds, fails or times out, it loads
 * material codes and asks the view to show the launch campaign. The other public methods are hooks
 * the view calls to start analytics, push, ads, preloading, module loading and deep-link handling.
 * Location results are kept in LocationCache and SoftwareInfo, and relocateOnSimChange later reads
 * them to decide whether to locate again. checkInnerPush decides when runDeferredInit (full theme
 * load plus banner request) runs: right away, or after the inner-push listener finishes.
 */
package com.lanredor.makeup.startup.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanredor.business.ads.meitu.MtbAdSetting;
import com.lanredor.thirdparty.AppsFlyerInit;
import com.lanredor.countrylocation.LocalizerCallback;
import com.lanredor.countrylocation.Localizer;
import com.lanredor.countrylocation.LocationBean;
import com.lanredor.countrylocation.util.CountryCodeHelper;
import com.lanredor.library.abtesting.ABTestingManager;
import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeup.api.ApiRequester;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeup.location.LocationHelper;
import com.lanredor.makeup.ginsight.GinsightHelper;
import com.lanredor.makeup.prefs.MakeupPrefs;
import com.lanredor.makeup.prefs.MaterialCodeStore;
import com.lanredor.makeup.prefs.SoftwareInfo;
import com.lanredor.makeup.push.innerpush.InnerPushManager;
import com.lanredor.makeup.push.innerpush.InnerPushMessage;
import com.lanredor.makeup.setting.util.SettingValidator;
import com.lanredor.makeup.startup.business.SchemeDispatcher;
import com.lanredor.makeup.startup.business.preload.OnlineModelLoader;
import com.lanredor.makeup.startup.business.preload.ThemeMakeupLoader;
import com.lanredor.makeup.startup.data.SchemeExtra;
import com.lanredor.makeupbusiness.NoOpAdHelper;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.testconfig.FeedbackPrefs;
import com.lanredor.makeupcore.presenter.BasePresenter;
import com.lanredor.makeupcore.modular.router.AssistantModuleRouter;
import com.lanredor.makeupcore.modular.router.SeniorMakeupModuleRouter;
import com.lanredor.makeupcore.modular.router.UserCenterModuleRouter;
import com.lanredor.makeupcore.net.ApiDataCallback;
import com.lanredor.makeupcore.protocol.ProtocolUrls;
import com.lanredor.makeupcore.location.LocationCache;
import com.lanredor.makeupcore.location.LocationUtils;
import com.lanredor.makeupcore.util.ChannelGate;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.PrivacySettings;
import com.lanredor.makeupcore.util.SchemeUtil;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupassistant.analysis2.AssistantPreferences;
import com.lanredor.makeupselfie.camera.helper.CameraEvents;
import com.lanredor.makeupselfie.makeupdao.CustomMakeupStore;
import com.lanredor.makeupshare.ShareCallback;
import com.lanredor.makeupshare.ShareManager;
import com.lanredor.makeupshare.platform.SharePlatformRegistry;
import com.lanredor.pushkit.sdk.InitOptions;
import com.lanredor.pushkit.sdk.MeituPush;
import com.lanredor.pushkit.sdk.info.PushChannel;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class StartupPresenter extends BasePresenter<StartupContract.StartupView> {

    /**
     * Shared with the anonymous location callbacks through getTag().
     */
    private static final String LOG_TAG = "Debug_c";
    /**
     * Application context taken at construction, so it does not depend on the view's lifetime;
     * used for SIM, network and deferred-link calls.
     */
    private Context context = BaseApplication.getApplication();
    /**
     * Single loader shared by runStartupTasks (preload) and runDeferredInit (loadAll).
     */
    private ThemeMakeupLoader businessHelper = new ThemeMakeupLoader();

    public StartupPresenter(StartupContract.StartupView view) {
        super(view);
    }

    /**
     * Calls finishLaunch at once when a previous run already stored a location. Otherwise it notes
     * whether a SIM country code exists and starts locating. finishLaunch is called from the
     * failure, timeout and success callbacks, so the launch goes on whatever the locating result.
     */
    public void startLocating() {
        if (LocationCache.hasGotLocation()) {
            finishLaunch();
            return;
        }

        String countryIso = CountryCodeHelper.getSimCountryCode(context);
        // An empty code counts as no SIM; this path can only set the SIM status to true, and
        // clearing it is left to isSimChanged.
        if (countryIso != null && !TextUtils.isEmpty(countryIso)) {
            //Sim 卡设置为true
            SoftwareInfo.setSimStatus(true);
        }

        String timeZoneId = TimeZone.getDefault().getID();
        Debug.info(LOG_TAG, "startGetLocation...countryIso=" + countryIso +
                ",timeZoneId=" + timeZoneId);
        LocationHelper.startLocating(new LocalizerCallback() {


            // Only stores coordinates and does not end the launch; one of the other three
            // callbacks must still fire for finishLaunch to run.
            @Override
            public void onLocationChanged(double longitude, double latitude) {
                Debug.debug(getTag(), "longitude:" + longitude + "  latitude:" + latitude);
                LocationCache.saveLongitude(longitude);
                LocationCache.saveLatitude(latitude);
            }

            @Override
            public void onFailed() {
                Debug.info(getTag(), "getSimOrTimezoneLocation onFailed()");
                finishLaunch();
            }

            @Override
            public void onTimeOut() {
                Debug.info(getTag(), "getSimOrTimezoneLocation onTimeOut()");
                finishLaunch();
            }

            @Override
            public void onSuccess(Localizer.Type type, String source, LocationBean locationBean) {
                Debug.info(getTag(), "onSuccessed() called with: type = [" + type + "], content = [" + source + "], locationBean = [" + locationBean + "]");
                if (locationBean != null) {
                    LocationCache.saveLocation(locationBean);
                    LocationCache.saveHasGotLocation(true);
                    LocationCache.saveSeparateCountryCode(locationBean.getCountry_code());

                    String country = locationBean.getArea();
                    String areaCode = locationBean.getArea_code();
                    if (!TextUtils.isEmpty(country)) {
                        LocationCache.saveUserCountry(country);
                    }
                    if (!TextUtils.isEmpty(areaCode)) {
                        LocationCache.saveAreaCode(areaCode);
                    }
                }
                finishLaunch();
            }
        });
    }

    /**
     * Material codes are loaded even if the view has already detached; only the campaign call
     * depends on the view.
     */
    private void finishLaunch() {
        MaterialCodeStore.initMaterialCode();

        StartupContract.StartupView view = getView();
        if (view != null) {
            view.showLaunchCampaign();
        }
    }

    /**
     * Reached only from checkInnerPush, either directly or from the inner-push listener's
     * onFinished.
     */
    private void runDeferredInit() {
        businessHelper.loadAll();

        loadBannerData();
    }

    /**
     * Static, so it needs no presenter instance; it returns at once when offline, and the response
     * text is only logged.
     */
    public static void loadBannerData() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(MakeupApplication.getApplication());
        if (!networkAvailable) {
            return;
        }

        new ApiRequester().request(new ApiDataCallback<String>() {
            @Override
            public void onSuccess(int code, String text) {
                super.onSuccess(code, text);
                Debug.info("hsl_", "loadBannerData=====text====" + text);
            }

            @Override
            public void onComplete(int code, String s) {
                // Routes completion through onSuccess so the same logging runs for both callbacks.
                onSuccess(code, s);
            }
        });

    }

    static String getTag() {
        return LOG_TAG;
    }

    /**
     * Takes the URI from EXTRA_STREAM for ACTION_SEND shares and from the intent data otherwise,
     * and returns null when either the intent or the URI is missing. Example: a share intent with
     * a stream URI and no extras gives isFromOuterScheme false (unless the URI is an app link),
     * isFromOuterPush false and outerPushType -1.
     */
    public SchemeExtra parseScheme(Intent intent) {
        Debug.debug(LOG_TAG, "preSchemeProcessor() called with: intent = [" + intent + "]");
        if (intent == null) {
            return null;
        }

        Uri uri;
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        } else {
            uri = intent.getData();
        }
        if (uri == null) {
            return null;
        }
        SchemeExtra extra = new SchemeExtra();
        // Set only for the app's own links (makeup:// and makeupfb://); otherwise the default is kept.
        String uriString = uri.toString();
        if (SchemeUtil.isMakeupScheme(uriString) || ProtocolUrls.isMakeupFbUrl(uriString)) {
            extra.isFromOuterScheme = true;
        }

        // When the launching intent lacks these extras, the push flag defaults to false and the
        // push type to -1.
        extra.isFromOuterPush = intent.getBooleanExtra("PARAM_FROM_OUTER_PUSH", false);
        extra.outerPushType = intent.getIntExtra("type", -1);
        extra.uri = uri;

        return extra;
    }

    public void prepareActivity(Activity activity) {
        NoOpAdHelper.onActivityResumed(activity);
    }

    public void openSchemeUri(Activity activity, Uri uri) {
        SchemeDispatcher.dispatch(activity, uri);
    }

    /**
     * Facebook app activation runs only when the Facebook ad flag is on and the build is the
     * Google channel; AppsFlyer init and disabling A/B testing run every time.
     */
    public void activateAnalytics() {
        if (MakeupPrefs.isFacebookSdkAd() && ChannelGate.isGoogleChannel()) {
            AppEventsLogger.activateApp(MakeupApplication.getApplication(), "YOUR_FACEBOOK_APP_ID");
        }
        AppsFlyerInit.initAppsFlyer();

        ABTestingManager.setEnabled(MakeupApplication.getApplication(), false);

    }

    public void runStartupTasks() {
        businessHelper.preload();
    }

    /**
     * When offline it returns with no deferred init at all. If the view reports a start type other
     * than 1, it registers an inner-push listener whose onFinished runs deferred init. Otherwise
     * (start type 1 or no view) it clears pending inner push and runs deferred init immediately.
     */
    public void checkInnerPush() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        StartupContract.StartupView view = getView();
        if (view != null && view.getStartType() != 1) {
            InnerPushManager.register(MakeupApplication.getApplication(), new InnerPushManager.Listener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onMessage(InnerPushMessage pushMessage) {
                }

                @Override
                public void onError(String reason) {
                }

                @Override
                public void onJson(JSONObject data) {
                }

                @Override
                public void onFinished() {
                    // When the listener is registered this is the only route to deferred init, so
                    // loadAll and the banner request depend on onFinished being called.
                    runDeferredInit();
                }

                @Override
                public void onClick(InnerPushMessage pushMessage) {
                    // A click on an inner-push message refreshes the badge count.
                    InnerPushManager.refreshBadge(MakeupApplication.getApplication());
                }

                @Override
                public void onDismiss() {
                }

                @Override
                public void onShown(InnerPushMessage pushMessage) {
                }
            });
            return;
        }
        InnerPushManager.clearPending();
        runDeferredInit();
    }

    public void startBusinessTasks() {
        OnlineModelLoader.loadOnlineModels() ;
    }

    public void stopBusinessTasks() {
        OnlineModelLoader.loadPopText();
    }

    public void initMtbAds() {
        ShareManager.getInstance().addCallback(new ShareCallback() {
            @Override
            public void onReady() {
                MtbAdSetting.getInstance().setSharePlatforms(SharePlatformRegistry.getInstance().getAllPlatforms());
            }
        });
    }


    public void initModules() {
        UserCenterModuleRouter.startLoadCountyTask();
    }

    /**
     * The view opens the deferred app link only when its target is a makeupfb URL. Missing data, a
     * missing target URI or any other URL all report startup failure. If the view has detached,
     * the callback ends without reporting.
     */
    public void fetchDeferredLink() {
        AppLinkData.fetchDeferredAppLinkData(context, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                StartupContract.StartupView view = getView();
                if (view == null) {
                    return;
                }

                if (appLinkData == null) {
                    view.onStartupFailed();
                    return;
                }

                Uri targetUri = appLinkData.getTargetUri();
                if (targetUri == null) {
                    view.onStartupFailed();
                    return;
                }

                String url = targetUri.toString();
                if (ProtocolUrls.isMakeupFbUrl(url)) {
                    view.openUrl(url);
                    return;
                }
                view.onStartupFailed();
            }
        });
    }

    public void initVideoModule() {
        SeniorMakeupModuleRouter.loadMaterialCourseAdData();
    }

    /**
     * Leaves the pre-environment only when it is on and the stored expiration time passes
     * SettingValidator. It then resets the expiration to -1 and clears the stored pass key.
     */
    public void clearExpiredCache() {
        if (FeedbackPrefs.isPreEnvironment() && SettingValidator.isValid(FeedbackPrefs.getExpirationTime())) {
            FeedbackPrefs.setPreEnvironment(false);
            FeedbackPrefs.setExpirationTime(-1L);
            FeedbackPrefs.setSecretPassKey("");
        }
    }

    public void stopLocating() {
        LocationHelper.stopLocating();
    }

    public void onSplashShown() {
    }

    public void onSplashHidden() {
    }

    /**
     * Log output and test mode follow the tester flag. The country comes from the location bean
     * that startLocating caches, and the Huawei channel is marked for lazy init. The GID call is
     * wrapped so that an exception there still lets push start, just without a GID.
     */
    public void initPushSdk() {
        boolean isTester = AppConfig.isForTester();
        InitOptions option = new InitOptions().setShowLog(isTester)
                .setOpenTest(isTester)
                .setCountry(LocationCache.getLocationBean().getCountry_code())
                .setImei(DensityUtil.getImei())
                .setUid(UserCenterModuleRouter.getAccountUidLong())
                .addLazyInit(PushChannel.HUA_WEI)
                .setFlavor(AppConfig.getConfig().getFlavor());
        try {
            option.setGID(AnalyticsAgent.getGid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        MeituPush.initAsync(MakeupApplication.getApplication(), option, isTester);
    }

    public void onSplashEnd() {
    }

    /**
     * Skipped without privacy consent or in an EU country. Otherwise it refreshes at most once per
     * day: a last report 25 h ago gives a gap above 86,400,000 ms and refreshes, while exactly 24
     * h does not, because the test is strictly greater.
     */
    public void refreshGinsight() {
        if (!PrivacySettings.isUserPrivacyAllowed()) {
            return;
        }

        if (LocationUtils.isEuCountry()) {
            return;
        }

        long curTime = System.currentTimeMillis();
        long lastReportTime = GinsightHelper.getLastReportTime();
        if (curTime - lastReportTime > TimeUnit.DAYS.toMillis(1)) {
            GinsightHelper.refresh();
        }
    }

    public void relocateOnSimChange() {
        final boolean appUpdate = SoftwareInfo.isAppUpdate();
        // Evaluated even when an update alone would force relocation, so the stored SIM status is
        // still brought up to date.
        final boolean simChanged = isSimChanged();
        if (!simChanged && !appUpdate) {
            return;
        }
        Debug.debug(LOG_TAG, "re-Locate Because simChange " + simChanged + " or  Update  " + appUpdate);
        // Unlike startLocating, this path never calls finishLaunch and only refreshes the separate
        // country code. The update flag is cleared only on a non-null success, so a failed or
        // timed-out attempt tries again on the next call.
        LocationHelper.startLocating(new LocalizerCallback() {

            @Override
            public void onLocationChanged(double longitude, double latitude) {
                Debug.debug(getTag(), "longitude:" + longitude + "  latitude:" + latitude);
                LocationCache.saveLongitude(longitude);
                LocationCache.saveLatitude(latitude);
            }

            @Override
            public void onFailed() {
                Debug.debug(getTag(), "re-Locate failed");

            }

            @Override
            public void onTimeOut() {
                Debug.debug(getTag(), "re-Locate timeout");

            }

            @Override
            public void onSuccess(Localizer.Type type, String source, LocationBean locationBean) {
                if (locationBean != null) {
                    Debug.debug(getTag(), "getBusinessCode success " + locationBean.getCountry_code());
                    LocationCache.saveSeparateCountryCode(locationBean.getCountry_code());
                    SoftwareInfo.setAppUpdate(false);
                }
            }
        });
    }

    /**
     * sim 卡发生改变 重新定位
     */
    private boolean isSimChanged() {
        // Losing a SIM (null code, status true) or gaining one (non-null code, status false) flips
        // the stored status and returns true. With a SIM before and now, a code that differs,
        // ignoring case, from the cached separate country code returns true and leaves the status
        // as is. Example: status true, cached "US", SIM now "gb" gives true.
        String countryCode = CountryCodeHelper.getSimCountryCode(this.context);
        boolean simStatus = SoftwareInfo.isSimStatus();
        if (countryCode == null && simStatus) {
            //之前有Sim卡，现在无Sim卡
            Debug.debug(LOG_TAG, "之前有Sim卡，现在无Sim卡");
            SoftwareInfo.setSimStatus(false);
            return true;
        }
        if (simStatus) {
            if (!countryCode.equalsIgnoreCase(LocationCache.getSeparateCountryCode())) {
                //国家码不是同一个  定位
                Debug.debug(LOG_TAG, "之前有Sim卡，现在有Sim卡 现在code " + countryCode + " 原code " + LocationCache.getSeparateCountryCode());
                return true;
            }
        } else {
            if (countryCode != null) {
                //之前无Sim卡，现在有Sim 卡
                Debug.debug(LOG_TAG, "之前无Sim卡，现在有Sim卡");
                SoftwareInfo.setSimStatus(true);
                return true;
            }
        }
        return false;
    }

    public void reportCounts() {

        // Both counts run on ExecutorUtil rather than the calling thread, and each is logged as a
        // decimal string.
        ExecutorUtil.execute(new Runnable() {
            public void run() {
                int mySelectCount = ThemeConcreteRepo.listByTypes(null).size();
                String mySelectCountStr = String.valueOf(mySelectCount);
                CameraEvents.CollectionCountTheme.logCollectionCountTheme(mySelectCountStr);

                int myLikeCount = CustomMakeupStore.loadAll().size();
                String myLikeCountStr = String.valueOf(myLikeCount);
                CameraEvents.CollectionCountLike.logCollectionCountLike(myLikeCountStr);
            }
        });
    }

    public void cleanStartupState() {
        // The update flag is only read here; relocateOnSimChange is where it gets cleared.
        if (SoftwareInfo.isAppUpdate()) {
            AssistantPreferences.setExperienceAiAssistant(false);
        }

        AssistantModuleRouter.initAssistantData();
    }

}
