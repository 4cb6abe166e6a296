/*
 * Static accessors that persist beauty-editing settings through PreferenceUtils, all in the
 * "MAKEUP_EDIT" store. Each slider-style setting has a getter that takes the caller's fallback and
 * a setter that overwrites the stored int. The getter returns defValue only until the matching
 * setter has run once. The currently selected beauty type and the per-type new-marker flags live
 * in the same store under their own keys. No range checks are applied, so whatever int a setter
 * receives is what later reads return.
 */
package com.lanredor.makeupsenior.processing;

import com.lanredor.library.util.storage.PreferenceUtils;

public class BeautyPreferences {

    /**
     * Falls back to 0 when no type has been saved yet; setCurrentBeautyType writes the same key.
     */
    public static int getCurrentBeautyType() {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_CURRENT_TYPE", 0);
    }

    /**
     * The default is supplied per call, so two callers passing different defaults can read
     * different values before the first setSmoothValue.
     */
    public static int getSmoothValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_SMOOTH_VALUE", defValue);
    }

    /**
     * The key is the prefix with the type number appended, e.g. type 3 gives
     * "BEAUTY_PART_NEW_SIGN3", so each type has its own flag; isPartNewSign reads the same
     * composed key.
     */
    public static void setPartNewSign(int type, boolean isNew) {
        PreferenceUtils.putBoolean("MAKEUP_EDIT", "BEAUTY_PART_NEW_SIGN" + type, isNew);
    }

    public static void setSmoothValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_SMOOTH_VALUE", value);
    }

    public static int getWhitenValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_WHITEN_VALUE", defValue);
    }

    public static void setWhitenValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_WHITEN_VALUE", value);
    }

    public static int getBigEyesValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_BIG_EYES_VALUE", defValue);
    }

    public static void setBigEyesValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_BIG_EYES_VALUE", value);
    }

    public static int getThinFaceValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_THIN_FACE_VALUE", defValue);
    }

    public static void setThinFaceValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_THIN_FACE_VALUE", value);
    }

    public static int getChinValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_CHIN_VALUE", defValue);
    }

    public static void setChinValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_CHIN_VALUE", value);
    }

    public static int getNoseValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_NOSE_VALUE", defValue);
    }

    public static void setNoseValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_NOSE_VALUE", value);
    }

    public static int getNoseBridgeValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_NOSE_BRIDGE_VALUE", defValue);
    }

    public static void setNoseBridgeValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_NOSE_BRIDGE_VALUE", value);
    }

    public static int getNoseTipValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_NOSE_TIP_VALUE", defValue);
    }

    public static void setNoseTipValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_NOSE_TIP_VALUE", value);
    }

    public static int getMouthValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_MOUTH_VALUE", defValue);
    }

    public static void setMouthValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_MOUTH_VALUE", value);
    }

    public static int getMouthHeightValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_MOUTH_HEIGHT_VALUE", defValue);
    }

    public static void setMouthHeightValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_MOUTH_HEIGHT_VALUE", value);
    }

    public static int getForeheadValue(int defValue) {
        return PreferenceUtils.getIntOrDefault("MAKEUP_EDIT", "BEAUTY_FOREHEAD_VALUE", defValue);
    }

    public static void setForeheadValue(int value) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_FOREHEAD_VALUE", value);
    }

    /**
     * Overwrites the value getCurrentBeautyType reads, replacing its fallback of 0.
     */
    public static void setCurrentBeautyType(int type) {
        PreferenceUtils.putInt("MAKEUP_EDIT", "BEAUTY_CURRENT_TYPE", type);
    }

    /**
     * Reads false for any type never written, so a part is only marked new after
     * setPartNewSign(type, true).
     */
    public static boolean isPartNewSign(int type) {
        return PreferenceUtils.getBooleanValue("MAKEUP_EDIT", "BEAUTY_PART_NEW_SIGN" + type, false);
    }
}
