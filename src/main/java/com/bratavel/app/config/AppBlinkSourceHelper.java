/*
 * Records where the app was installed from and decides from that whether ads may load. check()
 * opens the Play Install Referrer connection unless a successful read was logged in the last 80
 * days. It pulls utm_source and utm_medium out of the referrer string and saves them, with a
 * timestamp, in a private SharedPreferences file. AppBlinkConfig writes the allowed-source list
 * into the same file through putSourceOnline(). isAllowLoadAd() requires the stored source to
 * match that list, when the remote flag enable_check_source is on, and requires the Play Store to
 * be the installer; debug builds skip both tests.
 */
package com.bratavel.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.lanredor.makeup.app.MakeupApplication;
import com.renrofen.AppDefaultConfig;
import com.renrofen.ads.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Tracks the install source of the app and decides whether ads may be loaded.
 */
public class AppBlinkSourceHelper {
        /**
         * Preference key for the comma-separated allowed-source list written by putSourceOnline().
         */
        private static final String SOURCES_CONFIG_KEY = "data_sources";
        private static final String TIME_LOG_KEY = "time_log";
        /**
         * Allowed list used when none has been stored: two entries, google and google-play.
         */
        private static final String DEFAULT_SOURCE = "google,google-play";
        private static final String GOOGLE_PLAY_STORE_PACKAGENAME_NEW = "com.android.vending";
        private static final String GOOGLE_PLAY_STORE_PACKAGENAME_OLD = "com.google.market";
        /**
         * Not volatile; getInstance() is synchronized, so each access takes the class lock.
         */
        private static AppBlinkSourceHelper instance;
        private final SharedPreferences pikeShare;
        private final Context context;
        private InstallReferrerClient referrerClient;

        /**
         * Uses whatever context it is given, while getInstance() always passes the application
         * object.
         */
        public AppBlinkSourceHelper(Context context) {
                this.context = context;
                this.pikeShare = context.getSharedPreferences("yu_source_data",
                        Context.MODE_PRIVATE);
        }

        public static synchronized AppBlinkSourceHelper getInstance() {
                if (instance == null) {
                        instance = new AppBlinkSourceHelper(MakeupApplication.application);
                }
                return instance;
        }

        /**
         * Returns null when the key is absent, which the callers treat like an empty value through
         * TextUtils.isEmpty.
         */
        private static String getParam(Map<String, String> referrerDetailMap, String param) {
                if (referrerDetailMap.containsKey(param)) {
                        return referrerDetailMap.get(param);
                }
                return null;
        }

        /**
         * A null list is ignored so the previous list stays; any other string, even an empty one,
         * replaces it.
         */
        public void putSourceOnline(String s) {
                if (s == null) {
                        return;
                }
                try {
                        pikeShare.edit().putString(SOURCES_CONFIG_KEY, s).apply();
                }catch (Exception e){
                        e.printStackTrace();
                }
        }

        public void check() {
                if (context == null) {
                        return;
                }
                // 80 days
                final long cSpace = TimeUnit.DAYS.toMillis(80);
                // Defaults to 0, so a first call always goes on: now minus 0 is far more than 80
                // days.
                long lastTime = pikeShare.getLong(TIME_LOG_KEY, 0);
                long now = System.currentTimeMillis();
                // For example, a read logged 10 days ago gives 10 days < 80 days, so nothing
                // happens until 80 days have passed.
                if (now - lastTime < cSpace) {
                        LogUtils.logE("has checking ....");
                        return;
                }
                LogUtils.showCurrentMethodName();
                // Kept in a field so endConnection() can close it from the callback's finally
                // block.
                referrerClient = InstallReferrerClient.newBuilder(context).build();
                referrerClient.startConnection(new InstallReferrerStateListener() {
                        @Override
                        public void onInstallReferrerSetupFinished(int responseCode) {
                                // Only the OK branch reads the referrer and writes time_log; the
                                // other response codes just log, so the next check() tries again.
                                switch (responseCode) {
                                        case InstallReferrerClient.InstallReferrerResponse.OK:
                                                // Connection established.
                                                LogUtils.logD("InstallReferrerResponse OK");
                                                ReferrerDetails response = null;
                                                try {
                                                        response = referrerClient
                                                                .getInstallReferrer();
                                                        String referrerUrl = response
                                                                .getInstallReferrer();
                                                        String utm_source = "", utm_medium = "";
                                                        try {
                                                                // Splits the query-style string on & and then on =.
                                                                // For example,
                                                                // "utm_source=google-play&utm_medium=organic" maps
                                                                // utm_source to google-play and utm_medium to
                                                                // organic. A pair without = throws on ref[1], is
                                                                // caught, and is skipped. "a=b=c" stores a as b.
                                                                // Values are not URL-decoded.
                                                                String[] referrers = referrerUrl
                                                                        .split("&");
                                                                Map<String, String> hMap = new HashMap<String, String>();
                                                                for (String referrerValue : referrers) {
                                                                        try {
                                                                                String[] ref = referrerValue
                                                                                        .split("=");
                                                                                hMap.put(ref[0],
                                                                                        ref[1]);
                                                                        } catch (Exception e12) {
                                                                                e12.printStackTrace();
                                                                        }
                                                                }
                                                                utm_source = getParam(hMap,
                                                                        "utm_source");
                                                                utm_medium = getParam(hMap,
                                                                        "utm_medium");
                                                        } catch (Exception e) {
                                                                e.printStackTrace();
                                                        }
                                                        // Empty or absent values leave any previously stored
                                                        // source and medium in place.
                                                        if (!TextUtils.isEmpty(utm_source)) {
                                                                pikeShare
                                                                        .edit()
                                                                        .putString("app_source",
                                                                                utm_source).apply();
                                                        }
                                                        if (!TextUtils.isEmpty(utm_medium)) {
                                                                pikeShare
                                                                        .edit()
                                                                        .putString("medium",
                                                                                utm_medium).apply();
                                                        }
                                                        // Written only after the referrer was read without
                                                        // throwing; the literal key is the same as
                                                        // TIME_LOG_KEY, which the 80-day test reads.
                                                        pikeShare.edit()
                                                                .putLong("time_log", System.currentTimeMillis())
                                                                .apply();
                                                } catch (Exception e) {
                                                        e.printStackTrace();
                                                } finally {
                                                        // Closes the connection whether or not reading or
                                                        // parsing threw.
                                                        endConnection();
                                                }
                                                break;
                                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                                // API not available on the current Play Store app.
                                                LogUtils.logD("FEATURE_NOT_SUPPORTED");
                                                break;
                                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                                // Connection couldn't be established.
                                                LogUtils.logD("SERVICE_UNAVAILABLE");
                                                break;
                                }
                        }

                        @Override
                        public void onInstallReferrerServiceDisconnected() {
                                // A disconnect is only logged; the 80-day test still controls when
                                // check() tries again.
                                LogUtils.logD("onInstallReferrerServiceDisconnected");
                        }
                });
        }

        /**
         * Debug builds return true at once. Otherwise && short-circuits, so the installer is not
         * queried when the source test fails.
         */
        public boolean isAllowLoadAd() {
                if (AppDefaultConfig.isDebug()) {
                        return true;
                }
                boolean ok = isAllowSourceLoad()
                             && isInstallFromGooglePlay();
                LogUtils.logE("allow: " + ok);
                return ok;
        }

        /**
         * Returns true while the remote enable_check_source flag is off, which is its default.
         * Otherwise the stored source must equal one list entry, ignoring case and surrounding
         * spaces. With the default list, a stored source of "Google" matches, and a never-recorded
         * source (empty) matches nothing. Any exception gives false.
         */
        public boolean isAllowSourceLoad() {
                try {
                        // check for remote control
                        if (!AppBlinkSourceFactory.get().getBoolean("enable_check_source",
                                false)) {
                                return true;
                        }
                        String source = pikeShare.getString("app_source", "");
                        String sourceConfig = pikeShare.getString(SOURCES_CONFIG_KEY,
                                DEFAULT_SOURCE);
                        if (sourceConfig != null) {
                                // A list with no comma is compared as one trimmed entry, so an
                                // empty list matches only an empty stored source.
                                if (!sourceConfig.contains(",")) {
                                        return source.equalsIgnoreCase(sourceConfig.trim());
                                }
                                String[] sources = sourceConfig.split(",");
                                for (String aSource : sources) {
                                        if (source.equalsIgnoreCase(aSource.trim())) {
                                                LogUtils.logE("ok: " + aSource);
                                                return true;
                                        }
                                }
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }

                return false;
        }

        /**
         * True only when the installer package is one of the two Play Store names; a null
         * installer or any exception gives false.
         */
        public boolean isInstallFromGooglePlay() {
                try {
                        String installer = context.getPackageManager()
                                .getInstallerPackageName(context.getPackageName());
                        if (installer != null) {
                                return installer.equals(GOOGLE_PLAY_STORE_PACKAGENAME_OLD) ||
                                       installer.equals(GOOGLE_PLAY_STORE_PACKAGENAME_NEW);
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return false;
        }

        /**
         * Clears the field even when closing worked, so repeated calls do nothing.
         */
        public void endConnection() {
                try {
                        if (referrerClient != null) {
                                referrerClient.endConnection();
                        }
                        referrerClient = null;
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

}
