/*
 * Application entry point that sets up shared services when the process starts. It stores itself
 * in a static field, then initializes ads, Firebase, the remote-config caches, sale and billing
 * managers and the location request. After that it sets a per-process WebView data directory and
 * applies the saved language as the default locale. Unless the user has purchased, it starts an
 * open-ad load and registers interstitial and native ad screens. It also supplies a default
 * WorkManager configuration.
 */
package com.renrofen;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.app.billing.core.BillingManager;
import com.app.config.ConfigRepository;
import com.app.sale.SaleManager;
import com.lanredor.makeup.app.MakeupApplication;
import com.core.ads.interstitialAds.InterstitialAdsManager;
import com.core.ads.nativeAds.NativeAdsManager;
import com.google.firebase.FirebaseApp;
import com.bratavel.app.config.AppBlinkCache;
import com.bratavel.app.config.AppBlinkLocalDatasource;
import com.bratavel.app.util.AppLocalDatasource;
import com.renrofen.ads.AppAds;
import com.renrofen.ads.OpenAdHelper;
import com.renrofen.ads.interstitialAd.CameraInterstitialScreen;
import com.renrofen.ads.interstitialAd.CollageInterstitialScreen;
import com.renrofen.ads.interstitialAd.MakeupInterstitialScreen;
import com.renrofen.ads.interstitialAd.OnboardingInterstitialScreen;
import com.renrofen.ads.interstitialAd.ResultInterstitialScreen;
import com.renrofen.ads.interstitialAd.SplashInterstitialScreen;
import com.renrofen.ads.nativeAd.HomeNativeAd;
import com.renrofen.ads.nativeAd.LanguageNativeAd;
import com.renrofen.ads.nativeAd.OnBoardingNativeAd;
import com.renrofen.ads.nativeAd.ResultNativeAd;
import com.renrofen.ads.nativeAd.StoreNativeAd;
import com.renrofen.ads.nativeAd.ThemeNativeAd;
import com.renrofen.language.LanguageHandle;
import com.renrofen.settings.LocationHelper;

import java.util.List;
import java.util.Locale;

import kt.KT;

public class CoreApplication extends MakeupApplication implements androidx.work.Configuration.Provider {

    /**
     * Set at the start of initApp, so it is null before onCreate runs.
     */
    public static CoreApplication instance;

    @Override public void onCreate() {
        super.onCreate();
        initApp();
    }

    private void initApp() {
        // Assigned first so that code run by the later init steps can reach the application.
        instance = this;
        AppAds.init(this);
        initFirebase();
        AppBlinkCache.init(this);
        // Must run before initLanguage, which reads the saved language through
        // AppBlinkLocalDatasource.getInstance().
        AppBlinkLocalDatasource.create(this);
        ConfigRepository.init(this);
        SaleManager.INSTANCE.init(this);
        BillingManager.init(this);
        LocationHelper.INSTANCE.request();
        initWebView();
        initLanguage();
        initializeMobileAdsSdk();
    }

    private void initWebView() {
        KT.runCatching(() -> {
            // WebView.setDataDirectorySuffix exists only from Android P onward.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
            String process = getProcess(this);
            // The main process is named after the package and keeps the default WebView directory.
            // Any other process gets its own suffix, because from Android P on, processes cannot
            // share one WebView data directory.
            if (!TextUtils.equals(getPackageName(), process)) {
                WebView.setDataDirectorySuffix(process);
            }
        });
    }

    private void initLanguage() {
        KT.runCatching(() -> {
            String langCode = AppBlinkLocalDatasource.getInstance().getString("blink_lang_code",
                    LanguageHandle.INSTANCE.getDefaultLangCode());

            // The whole saved code is taken as the language, so "fr" gives French with no country.
            Locale locale = new Locale(langCode);
            Locale.setDefault(locale);
            Configuration config = getBaseContext().getResources().getConfiguration();
            // Falls back to an empty configuration so that the locale can still be set.
            if (config == null) config = new Configuration();
            config.locale = locale;
            // Updates the base context's resources in place, so application-level string lookups
            // also use the chosen locale.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        });
    }

    /**
     * Finds this process's name by matching its pid among the running app processes. Returns null
     * when there is no activity manager or no match, and an empty string when the lookup throws.
     */
    public String getProcess(Context context) {
        try {
            final int pid = android.os.Process.myPid();
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) return null;
            final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
                if (procInfo.pid == pid)
                    return procInfo.processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return null;
    }

    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install comes after super.attachBaseContext and before onCreate, so classes in
        // secondary dex files can load during init.
        MultiDex.install(this);
    }

    /**
     * WorkManager's configuration when it starts on demand, where androidx.startup's provider did
     * not start it first (as under a host that creates no content providers).
     */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    private void initFirebase() {
        FirebaseApp.initializeApp(this);
    }

    private void initializeMobileAdsSdk() {
        // Purchased users skip all ad setup: nothing is loaded and no interstitial or native
        // screens are registered.
        boolean isBuy = AppLocalDatasource.get(this).isPurchased();
        if (isBuy) return;

        OpenAdHelper.INSTANCE.load();

        InterstitialAdsManager interstitialAdsManager = InterstitialAdsManager.getInstance();
        // Registers six interstitial screens with the shared manager.
        interstitialAdsManager.addInterstitial(new SplashInterstitialScreen());
        interstitialAdsManager.addInterstitial(new OnboardingInterstitialScreen());
        interstitialAdsManager.addInterstitial(new CameraInterstitialScreen());
        interstitialAdsManager.addInterstitial(new MakeupInterstitialScreen());
        interstitialAdsManager.addInterstitial(new CollageInterstitialScreen());
        interstitialAdsManager.addInterstitial(new ResultInterstitialScreen());

        NativeAdsManager nav = NativeAdsManager.INSTANCE;
        // Registers six native ad screens with the shared manager.
        nav.addNativeScreen(new HomeNativeAd());
        nav.addNativeScreen(new ThemeNativeAd());
        nav.addNativeScreen(new ResultNativeAd());
        nav.addNativeScreen(new LanguageNativeAd());
        nav.addNativeScreen(new StoreNativeAd());
        nav.addNativeScreen(new OnBoardingNativeAd());
    }
}
