/*
 * Keeps activities' resource locales in line with the application's configuration. register must
 * be called once with the Application: it records the default LocaleList and hooks
 * activity-creation and configuration-change callbacks. After that, applyLocale runs for each
 * created activity and applyDefaultLocale for each configuration change. The class is an eager
 * singleton whose locale list is static and written by applyDefaultLocale only on API 24 and
 * above. Static constants and predicates offer common locales and Chinese checks against the JVM
 * default locale.
 */
package com.lanredor.library.util.bNotDup;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import com.lanredor.library.application.BaseApplication;

import java.util.Locale;

public class LocaleHelper {
    public static final Locale bengali = new Locale("bn", "IN");
    public static final Locale hindi = new Locale("hi", "IN");
    /**
     * Uses "in", the legacy Indonesian code that java.util.Locale has long normalized to, so it
     * matches what getLanguage reports.
     */
    public static final Locale indonesian = new Locale("in", "ID");
    public static final Locale portugueseBrazil = new Locale("pt", "BR");
    public static final Locale spanishMexico = new Locale("es", "MX");
    /**
     * Language th, country TH with variant TH is a combination java.util.Locale treats specially,
     * selecting Thai digits.
     */
    public static final Locale thai = new Locale("th", "TH", "TH");
    public static final Locale tibetan = new Locale("bo", "CN");
    public static final Locale vietnamese = new Locale("vi", "VN");
    private static final LocaleHelper INSTANCE = new LocaleHelper();
    /**
     * Written through setLocaleList; stays null below API 24 unless a caller sets it.
     */
    private static LocaleList localeList;
    private LocaleActivityCallbacks activityCallbacks = new LocaleActivityCallbacks();
    private LocaleConfigCallbacks configCallbacks = new LocaleConfigCallbacks();

    private LocaleHelper() {
    }

    public static LocaleHelper getInstance() {
        return INSTANCE;
    }

    public static void setLocaleList(LocaleList localeList) {
        LocaleHelper.localeList = localeList;
    }

    @Deprecated
    public static int getLegacyLocaleVersion() {
        return getLocaleVersion();
    }

    public static int getLocaleVersion() {
        return 3;
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isSimplifiedChinese() {
        Locale simplifiedChinese = Locale.getDefault();
        // Country is lower-cased so "CN" matches; zh_CN gives true, while zh_TW or a bare zh gives
        // false.
        return "zh".equals(simplifiedChinese.getLanguage()) && "cn".equals(simplifiedChinese.getCountry().toLowerCase());
    }

    public void applyLocale(Activity pActivity) {
        Locale activityLocale = pActivity.getResources().getConfiguration().locale;
        Configuration config = BaseApplication.getInstance().getResources().getConfiguration();
        // Only a differing primary locale triggers the update; the application's whole
        // configuration and display metrics are then copied into the activity's resources, so
        // other configuration fields follow as well.
        if (!activityLocale.equals(config.locale)) {
            pActivity.getResources().updateConfiguration(config, BaseApplication.getInstance().getResources().getDisplayMetrics());
        }
    }

    public void register(Application application) {
        // The default locale list is captured before the callbacks are registered, so it is
        // already set when the first later activity is created.
        applyDefaultLocale((Configuration) null);
        application.registerActivityLifecycleCallbacks(this.activityCallbacks);
        application.registerComponentCallbacks(this.configCallbacks);

    }

    public void applyDefaultLocale(Configuration pNewConfig) {
        // The new configuration is ignored; the list is re-read from LocaleList.getDefault(), and
        // below API 24 nothing happens.
        if (Build.VERSION.SDK_INT >= 24) {
            setLocaleList(LocaleList.getDefault());
        }
    }

    private class LocaleConfigCallbacks implements ComponentCallbacks {
        private LocaleConfigCallbacks() {
        }

        @Override
        public void onConfigurationChanged(Configuration pNewConfig) {
            LocaleHelper.this.applyDefaultLocale(pNewConfig);
        }

        @Override
        public void onLowMemory() {
        }
    }

    private class LocaleActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        private LocaleActivityCallbacks() {
        }

        @Override
        public void onActivityCreated(Activity pActivity, Bundle pSavedInstanceState) {
            // Runs at creation only, so an activity already alive when the locale changes keeps
            // its resources until it is recreated.
            LocaleHelper.this.applyLocale(pActivity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    }
}
