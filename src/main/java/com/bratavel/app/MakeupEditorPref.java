/*
 * A thin static layer over Android SharedPreferences. Each helper opens the named file in
 * MODE_PRIVATE through the application context and either reads one key with the caller's default
 * or writes one key with apply(). MakeupCameraPref keeps its settings in the MAKEUP_CAMERA file
 * through these helpers, and AppBlinkStorageManager reads the save path from MAKEUP_DATA. The
 * typed accessors below keep personal settings and save quality in MAKEUP_DATA, and the editor's
 * beauty slider values, current type and per-part flags in MAKEUP_EDIT.
 */
package com.bratavel.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanredor.library.application.BaseApplication;

public class MakeupEditorPref {
    /**
     * Also holds PIC_SAVE_PATH, which AppBlinkStorageManager.getSavePath reads.
     */
    public static final String MAKEUP_DATA = "MAKEUP_DATA";
    public static final String MAKEUP_EDIT = "MAKEUP_EDIT";

    public static String getStringValueOr(String pref, String key, String defaultValue) {
        return getPrefs(pref).getString(key, defaultValue);
    }

    public static SharedPreferences getPrefs(String pref) {
        // Looked up on every call. The platform returns the same instance for a given name within
        // a process, so no separate cache is kept here.
        return BaseApplication.getInstance().getApplicationContext().getSharedPreferences(pref, Context.MODE_PRIVATE);
    }

    public static int getIntValueOr(String pref, String key, int defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type, so
        // each key must always be written with one type.
        return getPrefs(pref).getInt(key, defaultValue);
    }

    public static int getIntValue(String pref, String key) {
        // A missing key and a stored -1 both read as -1.
        return getPrefs(pref).getInt(key, -1);
    }

    public static long getLongValueOr(String pref, String key, long defaultValue) {
        return getPrefs(pref).getLong(key, defaultValue);
    }

    public static boolean getBooleanValueOr(String pref, String key, boolean defaultValue) {
        return getPrefs(pref).getBoolean(key, defaultValue);
    }

    public static void putIntValue(String pref, String key, int value) {
        // apply() updates the in-memory values at once, so the next read in this process sees
        // them. The disk write happens in the background and reports no failure.
        getPrefs(pref)
                .edit()
                .putInt(key, value)
                .apply();
    }

    public static void putLongValue(String pref, String key, long value) {
        getPrefs(pref)
                .edit()
                .putLong(key, value)
                .apply();
    }

    public static void putStringValue(String pref, String key, String value) {
        // A null value removes the key; MakeupCameraPref.setBeautyLevel relies on this to reset a
        // level.
        getPrefs(pref)
                .edit()
                .putString(key, value)
                .apply();
    }

    public static void clearPrefs(Context context, String pref) {
        // Uses the given context instead of BaseApplication and removes every key in that file.
        context.getApplicationContext()
                .getSharedPreferences(pref, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    public static boolean getBooleanSetting(String pref, String key, boolean defaultValue) {
        // Reads exactly like getBooleanValueOr; both names are used by callers for the same
        // lookup.
        return getPrefs(pref)
                .getBoolean(key, defaultValue);
    }

    public static void putBooleanValue(String pref, String key, boolean value) {
        getPrefs(pref)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    private static final String PERSONAL_SETTING_SEX = "PERSONAL_SETTING_SEX";
    private static final String PIC_SAVE_QUALITY = "PIC_SAVE_QUALITY";

    public static int getPersonalSettingSex() {
        // Returns 0 until a value is stored by personalSettingSex.
        return getIntValueOr(MAKEUP_DATA, PERSONAL_SETTING_SEX, 0);
    }

    public static void personalSettingSex(int sex) {
        putIntValue(MAKEUP_DATA, PERSONAL_SETTING_SEX, sex);
    }

    public static void saveQuantity(int i) {
        // Writes the value under PIC_SAVE_QUALITY in MAKEUP_DATA.
        putIntValue(MAKEUP_DATA, PIC_SAVE_QUALITY, i);
    }

    private static final String PERSONAL_SETTING_SKIN = "PERSONAL_SETTING_SKIN";

    public static void personalSettingSkill(String skill) {
        // Stores under PERSONAL_SETTING_SKIN, the key getPersonalSettingSkin reads.
        putStringValue(MAKEUP_DATA, PERSONAL_SETTING_SKIN, skill);
    }

    public static String getPersonalSettingSkin() {
        return getStringValueOr(MAKEUP_DATA, PERSONAL_SETTING_SKIN, "");
    }

    /*美颜*/
    private static final String BEAUTY_CURRENT_TYPE = "BEAUTY_CURRENT_TYPE";
    /**
     * Used as a prefix with the part id appended, so part 3 is stored under
     * "BEAUTY_PART_NEW_SIGN3".
     */
    private static final String BEAUTY_PART_NEW_SIGN = "BEAUTY_PART_NEW_SIGN";
    private static final String BEAUTY_SMOOTH_VALUE = "BEAUTY_SMOOTH_VALUE";
    private static final String BEAUTY_WHITEN_VALUE = "BEAUTY_WHITEN_VALUE";
    private static final String BEAUTY_BIG_EYES_VALUE = "BEAUTY_BIG_EYES_VALUE";
    private static final String BEAUTY_THIN_FACE_VALUE = "BEAUTY_THIN_FACE_VALUE";
    private static final String BEAUTY_CHIN_VALUE = "BEAUTY_CHIN_VALUE";
    private static final String BEAUTY_NOSE_VALUE = "BEAUTY_NOSE_VALUE";
    private static final String BEAUTY_NOSE_BRIDGE_VALUE = "BEAUTY_NOSE_BRIDGE_VALUE";
    private static final String BEAUTY_NOSE_TIP_VALUE = "BEAUTY_NOSE_TIP_VALUE";
    private static final String BEAUTY_MOUTH_VALUE = "BEAUTY_MOUTH_VALUE";
    private static final String BEAUTY_MOUTH_HEIGHT_VALUE = "BEAUTY_MOUTH_HEIGHT_VALUE";
    private static final String BEAUTY_FOREHEAD_VALUE = "BEAUTY_FOREHEAD_VALUE";
    public static int getBeautyCurrentType() {
        // Type 0 is returned until putBeautyCurrentType stores another.
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_CURRENT_TYPE, 0);
    }

    public static int getBeautySmoothValue(int defaultSmooth) {
        // The caller supplies the default, since no per-slider default is kept here. Once a value
        // is put, the default is ignored. Each slider getter below follows the same pattern with
        // its own key.
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_SMOOTH_VALUE, defaultSmooth);
    }

    public static void putBeautyPartNewSign(int partId,boolean isNewSign) {
        // Each part id gets its own boolean key, so flags for different parts never overwrite each
        // other.
        putBooleanValue(MAKEUP_EDIT, BEAUTY_PART_NEW_SIGN+partId, isNewSign);
    }

    public static void putBeautySmoothValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_SMOOTH_VALUE, value);
    }

    public static int getBeautyWhitenValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_WHITEN_VALUE, defaultSmooth);
    }

    public static void putBeautyWhitenValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_WHITEN_VALUE, value);
    }

    public static int getBeautyBigEyesValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_BIG_EYES_VALUE, defaultSmooth);
    }

    public static void putBeautyBigEyesValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_BIG_EYES_VALUE, value);
    }

    public static int getBeautyThinFaceValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_THIN_FACE_VALUE, defaultSmooth);
    }

    public static void putBeautyThinFaceValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_THIN_FACE_VALUE, value);
    }

    public static int getBeautyChinValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_CHIN_VALUE, defaultSmooth);
    }

    public static void putBeautyChinValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_CHIN_VALUE, value);
    }

    public static int getBeautyNoseValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_NOSE_VALUE, defaultSmooth);
    }

    public static void putBeautyNoseValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_NOSE_VALUE, value);
    }

    public static int getBeautyNoseBridgeValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_NOSE_BRIDGE_VALUE, defaultSmooth);
    }

    public static void putBeautyNoseBridgeValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_NOSE_BRIDGE_VALUE, value);
    }

    public static int getBeautyNoseTipValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_NOSE_TIP_VALUE, defaultSmooth);
    }

    public static void putBeautyNoseTipValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_NOSE_TIP_VALUE, value);
    }

    public static int getBeautyMouthValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_MOUTH_VALUE, defaultSmooth);
    }

    public static void putBeautyMouthValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_MOUTH_VALUE, value);
    }

    public static int getBeautyMouthHeightValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_MOUTH_HEIGHT_VALUE, defaultSmooth);
    }

    public static void putBeautyMouthHeightValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_MOUTH_HEIGHT_VALUE, value);
    }

    public static int getBeautyForeheadValue(int defaultSmooth) {
        return getIntValueOr(MAKEUP_EDIT, BEAUTY_FOREHEAD_VALUE, defaultSmooth);
    }

    public static void putBeautyForeheadValue(int value) {
        putIntValue(MAKEUP_EDIT, BEAUTY_FOREHEAD_VALUE, value);
    }

    public static void putBeautyCurrentType(int value){
        putIntValue(MAKEUP_EDIT,BEAUTY_CURRENT_TYPE,value);
    }

    public static boolean isBeautyPartNewSign(int partId){
        // Builds the same prefix-plus-id key as putBeautyPartNewSign and reads false for a part
        // that has never been flagged.
        return getBooleanSetting(MAKEUP_EDIT,BEAUTY_PART_NEW_SIGN+partId,false);
    }

}
