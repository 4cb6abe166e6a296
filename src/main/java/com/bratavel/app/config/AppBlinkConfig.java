/*
 * Copies Firebase Remote Config values into local key-value stores so the rest of the app can read
 * settings from there. A lazily created singleton owns the Remote Config handle. fetch() starts
 * fetchAndActivate, and when that task completes, successfully or not, fetchData() copies the home
 * style, two video JSON objects, theme strings and ad placements into the store returned by
 * AppBlinkSourceFactory.get() or into the theme cache. Theme strings are refreshed only when they
 * are missing or the seven-day cache stamp has lapsed. Placements are stored as one JSON string
 * per placement name, and getPlacementConfig() and isActiveAllAds() read them back.
 */
package com.bratavel.app.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanredor.makeup.app.MakeupApplication;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bratavel.app.data.DataFetcher;
import com.renrofen.ads.LogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Class use to manage firebase remote config only this module, should be use
 * single.
 */
public class AppBlinkConfig {
        public final static String VERSION_CODE = "version_code";
        public final static String INH_BUTTON_HOME = "inh_button";
        public final static String ENABLE_WATERMARK = "enable_watermark";
        /**
         * Store key for the placement config's activeAll flag; isActiveAllAds() falls back to true
         * if it was never written.
         */
        private static final String KEY_ACTIVE_ALL_CONFIG = "activeAllAds";
        /**
         * Remote Config parameter whose string value is JSON shaped like InvConfigModel.
         */
        private static final String TAG_CONFIG = "admob_placement_config";
        public static final String KEY_HOME_STYLE = "blink_home_style";
        public static final String FORCE_UPDATE = "force_update";
        /**
         * volatile so that the double-checked lock in init() hands other threads a fully
         * constructed instance.
         */
        private static volatile AppBlinkConfig mInstance;
        private final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        /**
         * Creates the local datasource first, because AppBlinkSourceFactory.get() returns
         * AppBlinkLocalDatasource.getInstance(), and fetch() and every parse step write through
         * it. The Remote Config settings are built with builder defaults.
         */
        private AppBlinkConfig(Context context) {
                AppBlinkLocalDatasource.create(context);
                mFirebaseRemoteConfig.setConfigSettingsAsync(
                        new FirebaseRemoteConfigSettings.Builder().build());
        }

        /**
         * Double-checked locking: only the first call's context is used, and later calls return
         * the same instance whatever context they pass.
         */
        public static AppBlinkConfig init(Context context) {
                if (mInstance == null) {
                        synchronized (AppBlinkConfig.class) {
                                if (mInstance == null) {
                                        mInstance = new AppBlinkConfig(context);
                                }
                        }
                }
                return mInstance;
        }

        /**
         * Falls back to the application object as the context when nobody called init() first.
         */
        public static AppBlinkConfig get() {
                if (mInstance == null) {
                        init(MakeupApplication.application);
                }
                return mInstance;
        }

        /**
         * Fetch remote config data and parse application.
         */

        public void fetch(final OnRequestListener listener) {
                // On first run, store the ad config from the current values right away
                if (!AppBlinkLocalDatasource.getInstance().getBoolean("fist_store_data", false)) {
                        // Parses placements from whatever values Remote Config holds right now,
                        // before any network fetch, so placement entries can exist before the
                        // fetch finishes.
                        fetchAdConfig();
                        // The flag is set even when the parse found nothing, so this early parse
                        // runs only once while the store keeps the flag.
                        AppBlinkLocalDatasource.getInstance().putBoolean("fist_store_data", true);
                        LogUtils.logD("fist_store_data");
                }

                // The completion listener runs on failure as well as on success, so fetchData()
                // then reads whatever values are active and the caller's onSuccess still fires; a
                // null listener is allowed.
                mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                        fetchData();
                        Log.e("AppBlinkConfig", "Flect data");
                        if (listener != null) {
                                listener.onSuccess(mFirebaseRemoteConfig);
                        }
                });
        }
        /**
         * Each section has its own try block, so a malformed value skips only that section and the
         * later sections still run.
         */
        private void fetchData(){
                try {
                        String homeStyle = mFirebaseRemoteConfig.getString(KEY_HOME_STYLE);
                        // An empty value leaves any home style stored earlier in place.
                        if (!TextUtils.isEmpty(homeStyle)) {
                                AppBlinkSourceFactory.get().put(KEY_HOME_STYLE, homeStyle);
                        }
                }catch (Exception e){
                        e.printStackTrace();
                }

                try {
                        // Each top-level key of this JSON object is stored as it is, except
                        // sources_check, which goes to AppBlinkSourceHelper as its allowed-source
                        // list. For example, {"sources_check":"google,facebook","x":1} stores x as
                        // 1 and passes "google,facebook" to putSourceOnline().
                        String videoConfig = mFirebaseRemoteConfig.getString("video_config");
                        if (!TextUtils.isEmpty(videoConfig)) {
                                JSONObject obj = new JSONObject(videoConfig);
                                Iterator<String> temp = obj.keys();
                                while (temp.hasNext()) {
                                        String key = temp.next();
                                        if (key.equals("sources_check")) {
                                                AppBlinkSourceHelper.getInstance().putSourceOnline(obj.get(key).toString());
                                                continue;
                                        }
                                        // The value is passed as the JSON object returned it
                                        // (string, number, boolean or nested JSON), so its stored
                                        // type depends on the remote JSON.
                                        AppBlinkSourceFactory.get().put(key, obj.get(key));
                                }

                        }
                }catch (Exception e){
                        e.printStackTrace();
                }
                try {
                        // Copied key by key with no special case, and because it runs after
                        // video_config, a key present in both ends up with this object's value.
                        String videoConfig = mFirebaseRemoteConfig.getString("video_ad_config");
                        if (!TextUtils.isEmpty(videoConfig)) {
                                JSONObject obj = new JSONObject(videoConfig);
                                Iterator<String> temp = obj.keys();
                                while (temp.hasNext()) {
                                        String key = temp.next();
                                                AppBlinkSourceFactory.get().put(key, obj.get(key));
                                }

                        }
                }catch (Exception e){
                        e.printStackTrace();
                }
                // Themes come before placements; fetchAdConfig() runs last, so placements are
                // rewritten on every completed fetch.
                fetchThemeData();
                fetchAdConfig();
        }
        /**
         * Get config data here.
         */

        private void fetchAdConfig() {
                try {
                        String data = mFirebaseRemoteConfig.getString(TAG_CONFIG);
                        if (!TextUtils.isEmpty(data)) {
                                InvConfigModel result = new Gson().fromJson(data,
                                        InvConfigModel.class);
                                // Gson gives null when the parameter is the JSON literal null.
                                if (result == null) {
                                        LogUtils.logE("Parse config data to json error");
                                        return;
                                }
                                // The flag is written before the units check, so a config with no
                                // units still updates it; if activeAll is missing from the JSON,
                                // the model's field default of false is stored.
                                AppBlinkSourceFactory.get()
                                        .putBoolean(KEY_ACTIVE_ALL_CONFIG, result.activeAll);
                                List<PlacementModel> units = result.units;
                                // This is reached only when the JSON explicitly sets units to
                                // null; a missing key keeps the model's empty list.
                                if (units == null) {
                                        LogUtils.logE("Empty config data units");
                                        return;
                                }
                                for (PlacementModel model : units) {
                                        try {
                                                // Each unit is re-serialized and stored under its
                                                // placement name, so a later unit with the same name
                                                // overwrites an earlier one; placements stored
                                                // before and absent now are not removed here.
                                                AppBlinkSourceFactory.get()
                                                        .putString(model.getPlacement(),
                                                                new Gson().toJson(model));
                                        } catch (Exception e) {
                                                LogUtils.logE(
                                                        "Parse config unit error for unit name: "
                                                                + model.getPlacement());
                                                e.printStackTrace();
                                        }
                                }
                        }
                } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                }
        }

        /**
         * Copies each theme parameter into AppBlinkCache when its cached copy is empty or the
         * seven-day stamp has lapsed; an empty remote value never overwrites a cached one.
         */
        private void fetchThemeData() {
                IConfig cache = AppBlinkCache.getInstance();
                try {
                        // Computed once, so every key below uses the same stale-or-fresh decision.
                        boolean isCached = isCached();
                        // check empty data and need to update cache
                        if ((cache.getString("fetchMakeUpThemes", "").isEmpty()) || !isCached) {
                                String fetchMakeUpThemes = mFirebaseRemoteConfig
                                        .getString("fetchMakeUpThemes");
                                if (!fetchMakeUpThemes.isEmpty())
                                        cache.putString("fetchMakeUpThemes", fetchMakeUpThemes);
                        }
                        // Covers i = 1 to 4, meaning the keys fetchMakeupItem_1 through
                        // fetchMakeupItem_4.
                        for (int i = 1; i < 5; i++) {
                                String fetchMakeUpItem = "fetchMakeupItem_" + i;
                                if (cache.getString(fetchMakeUpItem, "").isEmpty() || !isCached) {
                                        String itemMent = mFirebaseRemoteConfig
                                                .getString("fetchMakeupItem_" + i);
                                        if (!itemMent.isEmpty())
                                                cache.putString(fetchMakeUpItem, itemMent);
                                }
                        }
                        if ((cache.getString("fetchSelfie", "").isEmpty()) || !isCached) {
                                String fetchSelfie = mFirebaseRemoteConfig.getString("fetchSelfie");
                                if (!fetchSelfie.isEmpty())
                                        cache.putString("fetchSelfie", fetchSelfie);
                        }
                        if ((cache.getString("fetchARThemes", "").isEmpty()) || !isCached) {
                                String fetchARThemes = mFirebaseRemoteConfig
                                        .getString("fetchARThemes");
                                if (!fetchARThemes.isEmpty())
                                        cache.putString("fetchARThemes", fetchARThemes);
                        }
                        if ((cache.getString("fetchHome", "").isEmpty()) || !isCached) {
                                String fetchHome = mFirebaseRemoteConfig.getString("fetchHome");

                                if (!fetchHome.isEmpty())
                                        cache.putString("fetchHome", fetchHome);
                        }
                        // cache expired: refresh all data and restart the cache time
                        if (!isCached) {
                                // When the cache is stale, the theme strings are copied first,
                                // then DataFetcher().fromOnline() is called, and the stamp is
                                // reset after it returns, so for the next seven days only empty
                                // keys are refilled.
                                new DataFetcher().fromOnline();
                                cache.putLong("blinkThemeCache", System.currentTimeMillis());
                        }
                } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                }
        }

        /**
         * Returns PlacementModel.EMPTY for an empty unit name, a unit with nothing stored, or
         * stored text that fails to parse; otherwise it builds a new model from the stored JSON on
         * each call.
         */
        public PlacementModel getPlacementConfig(String unit) {
                try {
                        if (TextUtils.isEmpty(unit)) {
                                LogUtils.logI(TextUtils.isEmpty(unit)
                                        ? "Unit name empty"
                                        : "Placement config is not enable");
                                return PlacementModel.EMPTY;
                        }
                        String rawData = AppBlinkSourceFactory.get().getString(unit, "");
                        if (TextUtils.isEmpty(rawData)) {
                                LogUtils.logI("No placement for unit name: " + unit);
                                return PlacementModel.EMPTY;
                        }
                        return new Gson().fromJson(rawData, PlacementModel.class);
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return PlacementModel.EMPTY;
        }

        /**
         * Defaults to true when no placement config has ever been stored.
         */
        public boolean isActiveAllAds() {
                return AppBlinkSourceFactory.get().getBoolean(KEY_ACTIVE_ALL_CONFIG, true);
        }

        /**
         * The stamp defaults to 0, so before the first refresh the elapsed time equals the current
         * epoch millis, far beyond seven days, and the result is false. A stamp set three days ago
         * gives 3 days < 7 days, so true.
         */
        private boolean isCached() {
                long mLastCacheTime = AppBlinkCache.getInstance()
                        .getLong("blinkThemeCache", 0);
                return (System.currentTimeMillis() - mLastCacheTime) < TimeUnit.DAYS.toMillis(7);
        }

        /**
         * Interface use to call back when done fetch remote config
         */
        public interface OnRequestListener {
                /**
                 * Receives the Remote Config handle so callers can read their own parameters once
                 * the fetch attempt ends.
                 */
                void onSuccess(FirebaseRemoteConfig remoteConfig);
        }

}
