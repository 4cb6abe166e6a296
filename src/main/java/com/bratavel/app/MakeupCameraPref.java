/*
 * Persists camera and live-beauty settings in the SharedPreferences file named MAKEUP_CAMERA,
 * through MakeupEditorPref's static helpers. Each setting is a setter/getter pair sharing one key
 * constant, and the getter supplies the value used until something is stored. Enum-like choices
 * are written as ints and mapped back on read: DelayMode.value, PreviewRatio's value, and a
 * FaceLiftPart ordinal. Per-part beauty levels use keys built from "BEAUTY_" plus the part's
 * position. resetBeautyParts removes those entries, and clearMakeupCameraPrefs empties the whole
 * file.
 */
package com.bratavel.app;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcamera.component.CameraRealTimeMakeupManager;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcore.location.LocationUtils;
import com.lanredor.library.util.bNotDup.DensityUtil;

public class MakeupCameraPref {

    /**
     * Every key in this class lives in this one file, so clearMakeupCameraPrefs resets all of them
     * at once.
     */
    private static final String MAKEUP_CAMERA = "MAKEUP_CAMERA";

    private static final String SELF_PHOTO_TYPE = "SELF_PHOTO_TYPE";
    private static final String CAMERA_SHUTTER_SOUND = "CAMERA_SHUTTER_SOUND";
    private static final String CAMERA_QUICK = "CAMERA_QUICK";
    private static final String FLASH_MODE = "FLASH_MODE";
    private static final String AUTO_FLIP_FRONT_PIC = "AUTO_FLIP_FRONT_PIC";
    private static final String BEAUTY_BRISK = "BEAUTY_BRISK";
    private static final String BEAUTY_DILUTEBLACKEYE = "BEAUTY_DILUTEBLACKEYE";
    private static final String BEAUTY_QUBANQUDOU = "BEAUTY_QUBANQUDOU";
    private static final String BEAUTY_SOUND = "BEAUTY_SOUND";
    private static final String BEAUTY_WHITNING_TEETH = "BEAUTY_WHITNING_TEETH";
    private static final String AUTO_SAVE_ORIGINAL_PICTURE = "AUTO_SAVE_ORIGINAL_PICTURE";

    private static final String IS_NEED_FILL_LIGHT = "IS_NEED_FILL_LIGHT";
    private static final String SETTING_SHOW_WATER = "SETTING_SHOW_WATER";
    private static final String SELF_TOUCH_PHOTO = "SELF_TOUCH_PHOTO";
    private static final String PREVIEW_RATIO = "PREVIEW_RATIO";

    public static void setSelfPhotoType(CamProperty.DelayMode mode) {
        // Stores the mode's int value rather than the enum. A null mode throws
        // NullPointerException before anything is written.
        MakeupEditorPref.putIntValue(MAKEUP_CAMERA, SELF_PHOTO_TYPE, mode.value);
    }

    public static void setCameraShutterSound(boolean cameraShutterSound) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, CAMERA_SHUTTER_SOUND, cameraShutterSound);
    }

    public static CamProperty.DelayMode getSelfPhotoType() {
        // With nothing stored, the NORMAL mode's value is read, so DelayMode.get receives NORMAL's
        // value.
        int value = MakeupEditorPref.getIntValueOr(MAKEUP_CAMERA, SELF_PHOTO_TYPE, CamProperty.DelayMode.NORMAL.value);
        return CamProperty.DelayMode.get(value);
    }

    public static boolean isCameraShutterSound() {
        // The shutter sound defaults to on.
        return MakeupEditorPref.getBooleanValueOr(MAKEUP_CAMERA, CAMERA_SHUTTER_SOUND, true);
    }

    public static void setBeautySound(boolean beautySound) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, BEAUTY_SOUND, beautySound);
    }

    public static boolean isBeautySound() {
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, BEAUTY_SOUND, true);
    }

    public static void setCameraQuick(boolean cameraQuick) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, CAMERA_QUICK, cameraQuick);
    }

    public static boolean isCameraQuick() {
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, CAMERA_QUICK, false);
    }

    public static boolean isSelfTouchPhoto() {
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, SELF_TOUCH_PHOTO, false);
    }

    public static void setSelfTouchPhoto(boolean selfTouchPhoto) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, SELF_TOUCH_PHOTO, selfTouchPhoto);
    }

    public static void setFlashMode(String flash_mode) {
        MakeupEditorPref.putStringValue(MAKEUP_CAMERA, FLASH_MODE, flash_mode);
    }

    public static String getFlashMode() {
        // Stored as free text with no validation; "off" is returned until a mode is saved.
        return MakeupEditorPref.getStringValueOr(MAKEUP_CAMERA, FLASH_MODE, "off");
    }

    public static void setAutoFlipFrontPic(boolean autoFlipFrontPic) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, AUTO_FLIP_FRONT_PIC, autoFlipFrontPic);
    }

    public static boolean isAutoFlipFrontPic() {
        // The default depends on the device: false when DensityUtil reports the model "M032", true
        // for any other model. A stored value always overrides it.
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, AUTO_FLIP_FRONT_PIC, !"M032".equals(DensityUtil.getDeviceModel()));
    }

    public static void setBeautyBrisk(boolean beautyBrisk) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, BEAUTY_BRISK, beautyBrisk);
    }

    public static boolean isBeautyBrisk() {
        // Unless the user has saved a choice, the default follows LocationUtils.isDomestic(), so
        // it can differ by region.
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, BEAUTY_BRISK, LocationUtils.isDomestic());
    }

    public static void setBeautyDiluteBlackEye(boolean beautyDiluteBlackEye) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, BEAUTY_DILUTEBLACKEYE, beautyDiluteBlackEye);
    }

    public static boolean isBeautyDiluteBlackEye() {
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, BEAUTY_DILUTEBLACKEYE, true);
    }

    public static void setBeautyWhitenTeeth(boolean beautyWhitenTeeth) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, BEAUTY_WHITNING_TEETH, beautyWhitenTeeth);
    }

    public static boolean isBeautyWhitenTeeth() {
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, BEAUTY_WHITNING_TEETH, true);
    }

    public static void setBeautyQubanqudou(boolean beautyQubanqudou) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, BEAUTY_QUBANQUDOU, beautyQubanqudou);
    }

    public static boolean isBeautyQubanqudou() {
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, BEAUTY_QUBANQUDOU, true);
    }

    public static void setAutoSaveOriginalPicture(boolean autoSaveOriginalPicture) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, AUTO_SAVE_ORIGINAL_PICTURE, autoSaveOriginalPicture);
    }

    public static boolean isAutoSaveOriginalPicture() {
        // Saving the original picture is off unless enabled.
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, AUTO_SAVE_ORIGINAL_PICTURE, false);
    }


    private static final String IS_BEAUTY_PANEL_BEAUTY_CHECKED = "IS_BEAUTY_PANEL_BEAUTY_CHECKED";
    private static final String ENABLE_REAL_TIME = "ENABLE_REAL_TIME";

    public static void setNeedFillLight(boolean flag) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, IS_NEED_FILL_LIGHT, flag);
    }

    public static boolean isNeedFillLight() {
        // Uses getBooleanValueOr, which reads the same way as getBooleanSetting used elsewhere;
        // both return the stored boolean or the given default.
        return MakeupEditorPref.getBooleanValueOr(MAKEUP_CAMERA, IS_NEED_FILL_LIGHT, false);
    }

    public static void setSettingShowWater(boolean settingShowWater) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, SETTING_SHOW_WATER, settingShowWater);
    }

    public static boolean isSettingShowWater() {
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, SETTING_SHOW_WATER, true);
    }

    public static void setEnableRealTime(boolean enable) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, ENABLE_REAL_TIME, enable);
    }

    public static boolean isEnableRealTime() {
        return MakeupEditorPref.getBooleanSetting(MAKEUP_CAMERA, ENABLE_REAL_TIME, true);
    }

    public static void setBeautyPanelBeautyChecked(boolean enable) {
        MakeupEditorPref.putBooleanValue(MAKEUP_CAMERA, IS_BEAUTY_PANEL_BEAUTY_CHECKED, enable);
    }

    public static boolean isBeautyPanelBeautyChecked() {
        return MakeupEditorPref.getBooleanValueOr(MAKEUP_CAMERA, IS_BEAUTY_PANEL_BEAUTY_CHECKED, true);
    }

    public static int getBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart faceLiftPart) {
        int defaultValue = faceLiftPart.getDefaultValue();
        // The key is "BEAUTY_" followed by the part's getPosition() text. With no stored value,
        // the part's own getDefaultValue() is returned. The keys share the "BEAUTY_" prefix with
        // the fixed flag keys above, which hold booleans, so a part position must not produce one
        // of those names.
        return MakeupEditorPref.getIntValueOr(MAKEUP_CAMERA, "BEAUTY_" + faceLiftPart.getPosition(), defaultValue);
    }

    public static void setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart faceLiftPart, Integer level) {
        // A null part is ignored. A null level writes a null string, which SharedPreferences
        // treats as removing the key, so getBeautyLevel falls back to the part's default.
        if (faceLiftPart == null) return;
        if (level == null) {
            MakeupEditorPref.putStringValue(MAKEUP_CAMERA, "BEAUTY_" + faceLiftPart.getPosition(), null);
        } else {
            MakeupEditorPref.putIntValue(MAKEUP_CAMERA, "BEAUTY_" + faceLiftPart.getPosition(), level);
        }
    }

    private static final String BEAUTY_PANEL_FACE_LIFT_PART = "BEAUTY_PANEL_FACE_LIFT_PART";

    public static void setBeautyPanelFaceLiftPart(CameraRealTimeMakeupManager.FaceLiftPart part) {
        // Stores the ordinal, so reordering the FaceLiftPart constants changes which part a saved
        // value maps back to. A null part throws NullPointerException.
        MakeupEditorPref.putIntValue(MAKEUP_CAMERA, BEAUTY_PANEL_FACE_LIFT_PART, part.ordinal());
    }

    public static CameraRealTimeMakeupManager.FaceLiftPart getBeautyPanelFaceLiftPart() {
        // The stored int indexes values() directly. A value outside the enum's range throws
        // ArrayIndexOutOfBoundsException. SMOOTH's ordinal is used when nothing is stored.
        CameraRealTimeMakeupManager.FaceLiftPart result = CameraRealTimeMakeupManager.FaceLiftPart.values()[MakeupEditorPref.getIntValueOr(MAKEUP_CAMERA, BEAUTY_PANEL_FACE_LIFT_PART, CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH.ordinal())];
        return result;
    }

    public static void resetBeautyParts() {
        // Removes the saved level for these eleven parts only. A part not listed here keeps its
        // stored level.
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.SMOOTH, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.WHITEN, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.BIG_EYE, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.THIN_FACE, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.CHIN, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.NOSE, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.MOUTH, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.NARROW_FACE, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.SMALL_FACE, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.HAIR_LINE, null);
        setBeautyLevel(CameraRealTimeMakeupManager.FaceLiftPart.EYE_DISTANCE, null);
    }

    public static CamProperty.PreviewRatio getPreviewRatio() {
        // FULL_SCREEN's value is the default passed to PreviewRatio.get when no ratio is stored.
        return CamProperty.PreviewRatio.get(MakeupEditorPref.getIntValueOr(MAKEUP_CAMERA, PREVIEW_RATIO, CamProperty.PreviewRatio.FULL_SCREEN.getValue()));
    }

    public static void clearMakeupCameraPrefs() {
        // Clears only the MAKEUP_CAMERA file; MAKEUP_DATA and MAKEUP_EDIT entries are untouched.
        MakeupEditorPref.clearPrefs(BaseApplication.getAppContext(), MAKEUP_CAMERA);
    }
}
