/*
 * Keeps app flags and counters in the default SharedPreferences behind a process-wide singleton.
 * get builds the instance once with double-checked locking, using the first context passed in;
 * later contexts are ignored. Setters write with apply. setIsPurchase also posts a ProEvent that
 * carries the new value on the default EventBus.
 */
package com.bratavel.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bratavel.app.event.ProEvent;

import org.greenrobot.eventbus.EventBus;

public class AppLocalDatasource {
    private static final String K_IS_PURCHASED = "is_purchased";
    private static final String K_ONE_TIME_PURCHASED = "is_ONT_purchased";
    public static final String K_RATED = "is_rated";
    public static final String K_IS_SELECTED_THEME = "is_selected_theme";
    public static final String K_IS_SELECTED_DESIGN = "is_selected_design";

    public static final String K_IS_SELECTED_TRANSLATE = "is_selected_translate";
    /**
     * volatile makes sure the unlocked read in get sees a fully built instance.
     */
    private static volatile AppLocalDatasource instance;
    private final SharedPreferences appPref;
    public static final String K_COUNT_OPEN_APP = "count_open_app";

    private AppLocalDatasource(Context context) {
        appPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Runs once per process, when the singleton is built.
        VClassLoader.check(context);
    }

    public static AppLocalDatasource get(Context context) {
        if (instance == null) {
            synchronized (AppLocalDatasource.class) {
                if (instance == null) {
                    instance = new AppLocalDatasource(context);
                }
            }
        }
        return instance;
    }

    public boolean  isPurchased() {
        return appPref.getBoolean(K_IS_PURCHASED,false);
    }

    public void setIsPurchase(boolean isPurchase) {
        appPref.edit().putBoolean(K_IS_PURCHASED, isPurchase).apply();
        // apply updates the in-memory preferences before it returns, so subscribers that call
        // isPurchased already see the new value.
        EventBus.getDefault().post(new ProEvent(isPurchase));
    }

    public void setIsONTPurchased(boolean isPurchase) {
        appPref.edit().putBoolean(K_ONE_TIME_PURCHASED, isPurchase).apply();
    }

    public void rateApp() {
        appPref.edit().putBoolean(K_RATED, true).apply();
    }

    public boolean isRateApp() {
        // Reads the literal "is_rated", the same key as K_RATED, so it reflects rateApp. No method
        // here clears that key.
        return appPref.getBoolean("is_rated", false);
    }

    public boolean isNeedShowRate() {
        // "need_show_rate" has no constant, so the reader and the writer must keep the same
        // literal. The value is false until it is set.
        return appPref.getBoolean("need_show_rate", false);
    }

    public void setNeedShowRate(boolean neeadShow) {
        appPref.edit().putBoolean("need_show_rate", neeadShow).apply();
    }

    public int getCountOpenApp() {
        // Returns 0 until setCountOpenApp is first called.
        return appPref.getInt(K_COUNT_OPEN_APP, 0);
    }

    public void setCountOpenApp(int countOpenApp) {
        // Stores the value as given; any incrementing is done by the caller.
        appPref.edit().putInt(K_COUNT_OPEN_APP, countOpenApp).apply();
    }

    public void setSelectedTheme(boolean enable) {
        appPref.edit().putBoolean(K_IS_SELECTED_THEME, enable).apply();
    }

    public boolean isSelectedTheme() {
        return appPref.getBoolean(K_IS_SELECTED_THEME, false);
    }

    public void setSelectedDesign(boolean enable) {
        appPref.edit().putBoolean(K_IS_SELECTED_DESIGN, enable).apply();
    }

    public boolean isSelectedDesign() {
        return appPref.getBoolean(K_IS_SELECTED_DESIGN, false);
    }

}
