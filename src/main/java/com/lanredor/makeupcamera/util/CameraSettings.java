/*
 * Reads and writes camera preferences in one named preference store through PreferenceUtils,
 * mostly as static getter/setter pairs bound to fixed string keys. Enum options are stored as
 * CamProperty int codes, or as an ordinal for the face-lift panel part, and are rebuilt on read.
 * The getter's default covers an absent key, and the enum lookup covers unknown codes. Some
 * defaults depend on the device model or on LocationUtils.isDomestic and are computed on every
 * read rather than stored.
 */
package com.lanredor.makeupcamera.util;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeupcamera.component.CameraRealTimeMakeupManager;
import com.lanredor.makeupcore.location.LocationUtils;

public class CameraSettings {
    /**
     * Name of the single store shared by every accessor here and cleared as a whole by clearAll.
     */
    private static final String PREFS_NAME = "MAKEUP_CAMERA";

    /**
     * Key is "BEAUTY_" plus the part's position, so a position of 2 gives BEAUTY_2. When that key
     * is unset, the part's own default value is returned.
     */
    public static int getBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart beautyPart) {
        int defaultValue = beautyPart.getDefaultValue();
        return PreferenceUtils.getIntOrDefault(PREFS_NAME, "BEAUTY_" + beautyPart.getPosition(), defaultValue);
    }


    /**
     * A null part is ignored. A null value writes a null string under the same key instead of an
     * int, and resetBeautyParts calls this with null for each part it resets.
     */
    public static void setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart beautyPart, Integer value) {
        if (beautyPart == null) {
            return;
        }
        if (value == null) {
            PreferenceUtils.putString(PREFS_NAME, "BEAUTY_" + beautyPart.getPosition(), null);
        } else {
            PreferenceUtils.putInt(PREFS_NAME, "BEAUTY_" + beautyPart.getPosition(), value);
        }
    }

    /**
     * Stores only the delay code, never the ordinal, so saved choices survive reordering of
     * DelayMode.
     */
    public static void setDelayMode(CamProperty.DelayMode delayMode) {
        PreferenceUtils.putInt(PREFS_NAME, "SELF_PHOTO_TYPE", delayMode.value);
    }

    /**
     * An absent key defaults to NORMAL's code, and an unknown stored code also ends as NORMAL
     * through DelayMode.get.
     */
    public static CamProperty.DelayMode getDelayMode() {
        return CamProperty.DelayMode.get(
                PreferenceUtils.getIntOrDefault(PREFS_NAME, "SELF_PHOTO_TYPE", CamProperty.DelayMode.NORMAL.value));
    }

    /**
     * Saved as an ordinal, unlike the CamProperty codes, so getBeautyPanelFaceLiftPart maps back
     * correctly only while FaceLiftPart keeps its constant order.
     */
    public static void setBeautyPanelFaceLiftPart(CameraRealTimeMakeupManager.FaceLiftPart part) {
        PreferenceUtils.putInt(PREFS_NAME, "BEAUTY_PANEL_FACE_LIFT_PART", part.ordinal());
    }

    public static void setSelfTouchPhoto(boolean isSelfTouch) {
        PreferenceUtils.putBoolean(PREFS_NAME, "SELF_TOUCH_PHOTO", isSelfTouch);
    }

    public static boolean isSelfTouchPhoto() {
        return PreferenceUtils.getBooleanValue(PREFS_NAME, "SELF_TOUCH_PHOTO", false);
    }

    public static void setFlashMode(CamProperty.FlashMode flashMode) {
        PreferenceUtils.putInt(PREFS_NAME, "SELF_FLASH_MODE", flashMode.value);
    }

    /**
     * Decodes the stored code first, then downgrades LIGHT to CLOSE on two listed device models;
     * the stored preference itself is not rewritten.
     */
    public static CamProperty.FlashMode getFlashMode() {
        CamProperty.FlashMode flashMode = CamProperty.FlashMode.get(
                PreferenceUtils.getIntOrDefault(PREFS_NAME, "SELF_FLASH_MODE", CamProperty.FlashMode.CLOSE.value));

        // 这些机型不使用常亮闪光
        boolean torchDisabledModel = "SM-N9009".equals(DensityUtil.getDeviceModel()) || "MI 3".equals(DensityUtil.getDeviceModel());
        // Only LIGHT is remapped; CLOSE passes through on every model.
        if (torchDisabledModel && flashMode == CamProperty.FlashMode.LIGHT) {
            return CamProperty.FlashMode.CLOSE;
        } else {
            return flashMode;
        }
    }

    public static void setAutoFlipFrontPic(boolean isAutoFlip) {
        PreferenceUtils.putBoolean(PREFS_NAME, "AUTO_FLIP_FRONT_PIC", isAutoFlip);
    }

    /**
     * Defaults to true on every device except one listed model, with the default computed on each
     * read until a choice is stored.
     */
    public static boolean isAutoFlipFrontPic() {
        return PreferenceUtils.getBooleanValue(PREFS_NAME, "AUTO_FLIP_FRONT_PIC", !"M032".equals(DensityUtil.getDeviceModel()));
    }

    /**
     * Nothing in this class keeps this string in step with the SELF_FLASH_MODE code that
     * setFlashMode writes; the default is "off".
     */
    public static String getSdkFlashMode() {
        return PreferenceUtils.getString(PREFS_NAME, "FLASH_MODE", "off");
    }

    public static void setSdkFlashMode(String flashMode) {
        PreferenceUtils.putString(PREFS_NAME, "FLASH_MODE", flashMode);
    }

    public static void setCameraQuick(boolean flag) {
        PreferenceUtils.putBoolean(PREFS_NAME, "CAMERA_QUICK", flag);
    }

    public static boolean isCameraQuick() {
        return PreferenceUtils.getBooleanValue(PREFS_NAME, "CAMERA_QUICK", false);
    }

    public static void setFillLightNeeded(boolean isFill) {
        PreferenceUtils.putBoolean(PREFS_NAME, "IS_NEED_FILL_LIGHT", isFill);
    }

    public static boolean isFillLightNeeded() {
        return PreferenceUtils.getBoolean(PREFS_NAME, "IS_NEED_FILL_LIGHT", false);
    }

    public static void setAutoSaveOriginalPicture(boolean isAutoSave) {
        PreferenceUtils.putBoolean(PREFS_NAME, "AUTO_SAVE_ORIGINAL_PICTURE", isAutoSave);
    }

    public static boolean isAutoSaveOriginalPicture() {
        return PreferenceUtils.getBooleanValue(PREFS_NAME, "AUTO_SAVE_ORIGINAL_PICTURE", false);
    }

    /**
     * This toggle and the two that follow default to true when no value is stored.
     */
    public static boolean isSpotAcneRemoval() {
        return PreferenceUtils.getBooleanValue(PREFS_NAME, "BEAUTY_QUBANQUDOU", true);
    }

    public static void setSpotAcneRemoval(boolean isRemoval) {
        PreferenceUtils.putBoolean(PREFS_NAME, "BEAUTY_QUBANQUDOU", isRemoval);
    }

    public static boolean isBeautyDiluteBlackEye() {
        return PreferenceUtils.getBooleanValue(PREFS_NAME, "BEAUTY_DILUTEBLACKEYE", true);
    }

    public static void setBeautyDiluteBlackEye(boolean isDilute) {
        PreferenceUtils.putBoolean(PREFS_NAME, "BEAUTY_DILUTEBLACKEYE", isDilute);
    }

    /**
     * The key literal must match exactly in getter and setter; renaming only one side would make
     * reads miss stored values.
     */
    public static boolean isBeautyWhitenTeeth() {
        return PreferenceUtils.getBooleanValue(PREFS_NAME, "BEAUTY_WHITNING_TEETH", true);
    }

    public static void setBeautyWhitenTeeth(boolean isWhiten) {
        PreferenceUtils.putBoolean(PREFS_NAME, "BEAUTY_WHITNING_TEETH", isWhiten);
    }

    /**
     * The default follows LocationUtils.isDomestic at read time, so an unset value can read
     * differently if that result changes.
     */
    public static boolean isBeautyBrisk() {
        return PreferenceUtils.getBooleanValue(PREFS_NAME, "BEAUTY_BRISK", LocationUtils.isDomestic());
    }

    public static void setBeautyBrisk(boolean isBrisk) {
        PreferenceUtils.putBoolean(PREFS_NAME, "BEAUTY_BRISK", isBrisk);
    }

    public static boolean isRealTimeEnabled() {
        return PreferenceUtils.getBooleanValue(PREFS_NAME, "ENABLE_REAL_TIME", true);
    }

    public static void setRealTimeEnabled(boolean isEnabled) {
        PreferenceUtils.putBoolean(PREFS_NAME, "ENABLE_REAL_TIME", isEnabled);
    }


    /**
     * 是否显示水印
     */
    public static void setSettingShowWater(final boolean bFlag) {

        PreferenceUtils.putBoolean(PREFS_NAME, "SETTING_SHOW_WATER", bFlag);
    }

    public static boolean isSettingShowWater() {

        return PreferenceUtils.getBooleanValue(PREFS_NAME, "SETTING_SHOW_WATER", true);
    }

    /**
     * 拍照时的提示音
     */
    public static void setBeautySound(final boolean bFlag) {

        PreferenceUtils.putBoolean(PREFS_NAME, "BEAUTY_SOUND", bFlag);
    }

    public static boolean isBeautySound() {

        return PreferenceUtils.getBooleanValue(PREFS_NAME, "BEAUTY_SOUND", true);
    }

    /**
     * 拍照时的快门声
     */
    public static void setCameraShutterSound(final boolean bFlag) {

        PreferenceUtils.putBoolean(PREFS_NAME, "CAMERA_SHUTTER_SOUND", bFlag);
    }

    public static boolean isCameraShutterSound() {
        return PreferenceUtils.getBoolean(PREFS_NAME, "CAMERA_SHUTTER_SOUND", true);
    }

    public static void setBeautyPanelBeautyChecked(boolean isChecked) {
        PreferenceUtils.putBoolean(PREFS_NAME, "IS_BEAUTY_PANEL_BEAUTY_CHECKED", isChecked);
    }

    public static boolean isBeautyPanelBeautyChecked() {
        return PreferenceUtils.getBoolean(PREFS_NAME, "IS_BEAUTY_PANEL_BEAUTY_CHECKED", true);
    }

    /**
     * An absent key falls back to SMOOTH's ordinal. The stored int indexes values() directly, so
     * it must be a valid ordinal in the current FaceLiftPart order.
     */
    public static CameraRealTimeMakeupManager.FaceLiftPart getBeautyPanelFaceLiftPart() {
        int ordinal = PreferenceUtils.getIntOrDefault(PREFS_NAME, "BEAUTY_PANEL_FACE_LIFT_PART",
                CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH.ordinal());
        return CameraRealTimeMakeupManager.FaceLiftPart.values()[ordinal];
    }

    public static void setPreviewRatio(CamProperty.PreviewRatio ratio) {
        PreferenceUtils.putInt(PREFS_NAME, "PREVIEW_RATIO", ratio.getValue());
    }

    /**
     * An absent key defaults to FULL_SCREEN, while an unknown stored code resolves to _4_3 through
     * PreviewRatio.get.
     */
    public static CamProperty.PreviewRatio getPreviewRatio() {
        int value = PreferenceUtils.getIntOrDefault(PREFS_NAME, "PREVIEW_RATIO", CamProperty.PreviewRatio.FULL_SCREEN.getValue());
        return CamProperty.PreviewRatio.get(value);
    }

    /**
     * 重置美颜数据
     */
    public static void resetBeautyParts() {
        // Resets the eleven parts listed here one by one; any FaceLiftPart constant not listed
        // keeps its stored value, as do the panel selection and the toggles.
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.WHITEN, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.BIG_EYE, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.THIN_FACE, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.CHIN, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.NOSE, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.MOUTH, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.NARROW_FACE, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.SMALL_FACE, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.HAIR_LINE, null);
        setBeautyPartValue(CameraRealTimeMakeupManager.FaceLiftPart.EYE_DISTANCE, null);
    }

    /**
     * Covers every key in this class, since they all share PREFS_NAME.
     */
    public static void clearAll() {
        PreferenceUtils.clearPrefs(BaseApplication.getApplication(), PREFS_NAME);
    }


}
