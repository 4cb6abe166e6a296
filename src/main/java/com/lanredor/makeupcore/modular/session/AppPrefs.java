/*
 * Static accessors for one SharedPreferences file named by PREF_NAME. Each getter reads a fixed
 * key, with a default used when the key is absent, and each setter or clear method writes that
 * key. setHasNewVersion and setNewFeedbackUpdate also write false to the user-center-clicked flag
 * when given true. getPicSaveDir computes a fallback folder when no path is stored and creates it.
 * removePref deletes a key, so its getter reports the default again.
 */
package com.lanredor.makeupcore.modular.session;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeupcore.modular.router.AlbumModuleRouter;
import com.lanredor.makeupcore.util.PrivacySettings;

import java.io.File;

@Deprecated
public class AppPrefs {
    /**
     * Every key below lives in this one file; removePref opens it by this name directly rather
     * than through PreferenceUtils.
     */
    private static final String PREF_NAME = "MAKEUP_DATA";
    // 密钥定义
    private static final String NEED_SHOW_PARISE_DIALOG = "IS_NEED_SHOW_PARISE_DIALOG";
    private static final String HAS_NEW_VERSION = "hasnewversion";

    /**
     * The audit flag and the audit version name are stored under separate keys and read and
     * written independently.
     */
    private static final String AUDIT_OPEN = "AUDIT_OPEN";
    private static final String AUDIT_VERSION = "AUDIT_VERSION";//审核提交的版本

    public static boolean isSwitchComment() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, "SWITCH_COMMENT", true);
    }

    public static void setSwitchComment(boolean b) {
        PreferenceUtils.putBoolean(PREF_NAME, "SWITCH_COMMENT", b);
    }

    /**
     * Defaults to true, so the guide stays pending until clearNeedShowAlbumSelectBucketGuide
     * writes false.
     */
    public static boolean isNeedShowAlbumSelectBucketGuide() {
        return PreferenceUtils.getBoolean(PREF_NAME, "NEED_SHOW_ALBUM_SELECT_BUCKET_GUIDE", true);
    }

    public static void clearNeedShowAlbumSelectBucketGuide() {
        PreferenceUtils.putBoolean(PREF_NAME, "NEED_SHOW_ALBUM_SELECT_BUCKET_GUIDE", false);
    }

    public static boolean isHasNewVersion() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, HAS_NEW_VERSION, false);
    }

    /**
     * When true, the user-center flag is set to false before the new-version flag is stored; false
     * leaves that flag unchanged.
     */
    public static void setHasNewVersion(final boolean state) {
        if (state){
            AppPrefs.setNewUserCenterClicked(false);
        }
        PreferenceUtils.putBoolean(PREF_NAME, HAS_NEW_VERSION, state);
    }

    //标记服务器是否审核版本
    public static void setAuditOpen(boolean state) {
        PreferenceUtils.putBoolean(PREF_NAME, AUDIT_OPEN, state);
    }

    //标记服务器是否审核版本
    public static boolean isAuditOpen() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, AUDIT_OPEN, false);
    }

    /**
     * 上一次提交审核的版本号
     */
    public static void setAuditVersion(String versionName) {
        PreferenceUtils.putString(PREF_NAME, AUDIT_VERSION, versionName);
    }

    /**
     * 得到上一次提交审核的版本号
     */
    public static String getAuditVersion() {
        // Returns an empty string, not null, when no version has been stored.
        return PreferenceUtils.getString(PREF_NAME, AUDIT_VERSION, "");
    }

    public static void setNewsVersionCode(int versionCode) {
        PreferenceUtils.putInt(PREF_NAME, "NEWS_VERSION_CODE", versionCode);
    }

    public static int getNewsVersionCode() {
        // Returns -1 until a code has been stored.
        return PreferenceUtils.getIntOrDefault(PREF_NAME, "NEWS_VERSION_CODE", -1);
    }

    public static boolean isFirstRunWeitiao() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, "FIRST_RUN_WEITIAO", true);
    }

    public static void setFirstRunWeitiao(final boolean result) {
        PreferenceUtils.putBoolean(PREF_NAME, "FIRST_RUN_WEITIAO", result);
    }

    public static boolean isCameraPermissionShow() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, "CAMERA_PERMISSION_SHOW", true);
    }

    public static void setCameraPermissionShow(final boolean result) {
        PreferenceUtils.putBoolean(PREF_NAME, "CAMERA_PERMISSION_SHOW", result);
    }

    public static String getContactWay() {
        // Defaults to null rather than the empty string used by getAuditVersion and
        // getPersonalSettingSkin, so it returns null when unset.
        return PreferenceUtils.getString(PREF_NAME, "CONTACT_WAY", null);
    }

    public static void setContactWay(final String result) {
        PreferenceUtils.putString(PREF_NAME, "CONTACT_WAY", result);
    }

    public static boolean isShowHintDialog() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, "SHOW_HINT_DIALOG", false);
    }

    public static void setShowHintDialog(final boolean result) {
        PreferenceUtils.putBoolean(PREF_NAME, "SHOW_HINT_DIALOG", result);
    }

    public static boolean isNewFeedbackUpdate() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, "NEW_FEEDBACK_UPDATE", false);
    }

    /**
     * Has the same side effect as setHasNewVersion, but writes the feedback flag first; the end
     * state is the same in either order.
     */
    public static void setNewFeedbackUpdate(final boolean state) {
        PreferenceUtils.putBoolean(PREF_NAME, "NEW_FEEDBACK_UPDATE", state);
        if (state) {
            AppPrefs.setNewUserCenterClicked(false);
        }
    }

    public static boolean isNeedAutoShowAlbumModel() {
        // Defaults to true until clearNeedAutoShowAlbumModel writes false.
        return PreferenceUtils.getBoolean(PREF_NAME, "NEED_AUTO_SHOW_ALBUM_MODEL", true);
    }

    public static void clearNeedAutoShowAlbumModel() {
        PreferenceUtils.putBoolean(PREF_NAME, "NEED_AUTO_SHOW_ALBUM_MODEL", false);
    }

    public static int getPicSaveQuality() {
        // Returns -1 when no quality has been stored.
        return PreferenceUtils.getIntOrDefault(PREF_NAME, "PIC_SAVE_QUALITY", -1);
    }

    public static void setPicSaveQuality(int quality) {
        PreferenceUtils.putInt(PREF_NAME, "PIC_SAVE_QUALITY", quality);
    }
    public static void setNewUserCenterClicked(boolean state) {
        PreferenceUtils.putBoolean(PREF_NAME, "NEW_USER_CENTER_CLICKED", state);
    }

    public static boolean isNewUserCenterClicked() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, "NEW_USER_CENTER_CLICKED", false);
    }
    public static long getRunAppTime() {
        // Returns 0 when no run time has been stored.
        return PreferenceUtils.getLong(PREF_NAME, "RUN_APP_TIME", 0L);
    }

    public static void setRunAppTime(long runAppTime) {
        PreferenceUtils.putLong(PREF_NAME, "RUN_APP_TIME", runAppTime);
    }

    public static boolean isNeedShowPariseDialog() {
        // Defaults to true, so the dialog stays due until false is written.
        return PreferenceUtils.getBooleanValue(PREF_NAME, NEED_SHOW_PARISE_DIALOG, true);
    }


    public static void setNeedShowPariseDialog(boolean runNum) {
        PreferenceUtils.putBoolean(PREF_NAME, NEED_SHOW_PARISE_DIALOG, runNum);
    }

    public static void setUserPlan(Boolean plan) {
        PreferenceUtils.putBoolean(PREF_NAME, "USER_PLAN", plan);
    }

    public static void setUserPlanAction(boolean action) {
        PreferenceUtils.putBoolean(PREF_NAME, "USER_PLAN_ACTION", action);
    }

    public static boolean isUserPlanAction() {
        return PreferenceUtils.getBoolean(PREF_NAME, "USER_PLAN_ACTION", false);
    }

    public static int getPersonalSettingSex() {
        // Defaults to 0 when unset.
        return PreferenceUtils.getIntOrDefault(PREF_NAME, "PERSONAL_SETTING_SEX", 0);
    }

    public static void setPersonalSettingSex(int sex) {
        PreferenceUtils.putInt(PREF_NAME, "PERSONAL_SETTING_SEX", sex);
    }

    public static String getPersonalSettingSkin() {
        // Returns an empty string when unset.
        return PreferenceUtils.getString(PREF_NAME, "PERSONAL_SETTING_SKIN", "");
    }

    public static void setPersonalSettingSkin(String skin) {
        PreferenceUtils.putString(PREF_NAME, "PERSONAL_SETTING_SKIN", skin);
    }


    /**
     * A stored non-empty path is used as it is; otherwise the fallback is computed on every call
     * and never written back to preferences.
     */
    public static String getPicSaveDir() {
        String savePath = PreferenceUtils.getString(PREF_NAME, "PIC_SAVE_PATH", null);
        if(TextUtils.isEmpty(savePath)) {
            // For example, with the public DCIM folder at /storage/emulated/0/DCIM this gives
            // /storage/emulated/0/DCIM/Camera/, trailing slash included; the AlbumModuleRouter
            // check below replaces the last folder name.
            savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera/";
            if(AlbumModuleRouter.isMeizuMediaGalleryError()) {
                savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/MakeupPlus/";
            }
        }
        File path = new File(savePath);
        // Runs for stored and fallback paths alike, on each call, so after a successful mkdirs the
        // returned directory exists.
        if(!path.exists()) {
            path.mkdirs();
        }
        return savePath;
    }

    public static void setPicSavePath(String rootpath) {
        PreferenceUtils.putString(PREF_NAME, "PIC_SAVE_PATH", rootpath);
    }

    public static void clearPicSavePath() {
        // Removing the key makes getPicSaveDir fall back to the default folder, since it treats a
        // missing path and an empty one alike.
        removePref("PIC_SAVE_PATH");
    }

    public static boolean isFirstRunLocate() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, "FIRST_RUN_LOCATE", true);
    }

    public static boolean isLoggedIn() {
        // Returns PrivacySettings.isUserPrivacyAllowed(); nothing here reads session data.
        return PrivacySettings.isUserPrivacyAllowed();
    }

    public static void setFirstRunLocate(final boolean enable) {
        PreferenceUtils.putBoolean(PREF_NAME, "FIRST_RUN_LOCATE", enable);
    }

    public static void setKeyUploadSwitch(boolean state) {
        PreferenceUtils.putBoolean(PREF_NAME, "KEY_UPLOAD_SWITCH", state);
    }

    // 设置
    public static void setGuideBrautySetting(boolean flag) {
        PreferenceUtils.putBoolean(PREF_NAME, "GUIDE_BRAUTY_SETTING", flag);
    }

    public static boolean isGuideBrautySetting() {
        // Defaults to true until false is written.
        return PreferenceUtils.getBoolean(PREF_NAME, "GUIDE_BRAUTY_SETTING", true);
    }

    public static void setHairColorGuide(boolean is) {
        PreferenceUtils.putBoolean(PREF_NAME, "HAIR_COLOR_GUIDE", is);
    }

    public static boolean isHairColorGuide() {
        return PreferenceUtils.getBooleanValue(PREF_NAME, "HAIR_COLOR_GUIDE", true);
    }

    public static void removePref(String name) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        BaseApplication.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(name)
                .apply();
    }

}
