/*
 * Reads and writes theme-makeup flags kept in the THEME_MAKEUP preference store through
 * PreferenceUtils. Boolean getters default to false when a key was never written, and several
 * setters can only write true. AR and special-category flags are kept per position by appending
 * the position to the key. The category API update flag is a string that defaults to empty.
 */
package com.lanredor.makeupeditor.material.thememakeup.util;

import com.lanredor.library.util.storage.PreferenceUtils;

public class ThemeMakeupPrefs
{
	/**
	 * 是否触发过请求自拍特效素材
	 */
	public static boolean isSelfieMaterialSuccess() {
		return PreferenceUtils.getBoolean("THEME_MAKEUP",
				"REQUEST_SELFIE_MATERIAL_SUCCESS", false);
	}

	public static void setSelfieMaterialSuccess() {
		PreferenceUtils.putBoolean("THEME_MAKEUP",
				"REQUEST_SELFIE_MATERIAL_SUCCESS", true);
	}

	/**
	 * 是否触发过API分类的请求
	 */
	public static boolean isCategorySuccess() {
		return PreferenceUtils.getBoolean("THEME_MAKEUP",
				"REQUEST_CATEGORY_SUCCESS", false);
	}

	public static void setCategorySuccess() {
		PreferenceUtils.putBoolean("THEME_MAKEUP",
				"REQUEST_CATEGORY_SUCCESS", true);
	}

	/**
	 * 是否触发过AR分类的请求
	 */
	public static boolean isArCategorySuccess(int position) {
		// Position 2 reads the key REQUEST_AR_CATEGORY_SUCCESS_2, so each position keeps its own
		// flag, and an unrequested position reads false.
		return PreferenceUtils.getBoolean("THEME_MAKEUP",
				"REQUEST_AR_CATEGORY_SUCCESS_" + position, false);
	}

	public static void setArCategorySuccess(int position) {
		PreferenceUtils.putBoolean("THEME_MAKEUP",
				"REQUEST_AR_CATEGORY_SUCCESS_" + position, true);
	}

	public static boolean isSpecialCategorySuccess(int position) {
		// Keyed per position like the AR flags, under the REQUEST_SPECIAL_CATEGORY_SUCCESS_
		// prefix.
		return PreferenceUtils.getBoolean("THEME_MAKEUP",
				"REQUEST_SPECIAL_CATEGORY_SUCCESS_" + position, false);
	}

	public static void setSpecialCategorySuccess(int position) {
		PreferenceUtils.putBoolean("THEME_MAKEUP",
				"REQUEST_SPECIAL_CATEGORY_SUCCESS_" + position, true);
	}

	/**
	 * 是否有新妆容
	 */
	public static boolean hasNewThemeMakeup() {
		return PreferenceUtils.getBoolean("THEME_MAKEUP",
				"HAS_NEW_THEME_MAKEUP", false);
	}

	public static void setHasNewThemeMakeup(boolean flag) {
		PreferenceUtils.putBoolean("THEME_MAKEUP",
				"HAS_NEW_THEME_MAKEUP", flag);

		// The camera real-time button flag is written with the same value, so both flags match
		// after this call. setCameraRealTimeBtnNew can still change the camera flag on its own.
		setCameraRealTimeBtnNew(flag);
	}

	public static String getCategoryApiUpdateFlag() {
		return PreferenceUtils.getString("THEME_MAKEUP",
				"CATEGORY_API_UPDATE_FLAG", "");
	}

	public static void setCategoryApiUpdateFlag(String flag) {
		PreferenceUtils.putString("THEME_MAKEUP",
				"CATEGORY_API_UPDATE_FLAG", flag);
	}

	public static void setCameraRealTimeBtnNew(boolean flag){
		PreferenceUtils.putBoolean("THEME_MAKEUP",
				"CAMERA_REAL_TIME_BTN_NEW_FLAG", flag);
	}

	public static boolean isLocalParsed() {
		return PreferenceUtils.getBoolean("THEME_MAKEUP", "IS_LOCAL_PARSED", false);
	}

	/**
	 * ThemeMakeupLoader reads this flag and skips parsing the bundled JSON once it is stored as
	 * true. Writing false makes the next load parse again.
	 */
	public static void setLocalParsed(boolean locdalParsed) {
		PreferenceUtils.putBoolean("THEME_MAKEUP", "IS_LOCAL_PARSED", locdalParsed);
	}

	/**
	 * One-way: once stored as true, nothing in this class sets the key back to false.
	 */
	public static void setCleanMakeupGuideShown(){
		PreferenceUtils.putBoolean("THEME_MAKEUP", "CLEAN_MAKEUP_GUIDE_SHOWN", true);
	}

	public static boolean isCleanMakeupGuideShown(){
		return PreferenceUtils.getBoolean("THEME_MAKEUP", "CLEAN_MAKEUP_GUIDE_SHOWN", false);
	}

	public static void setRecentMakeupGuideShown(){
		PreferenceUtils.putBoolean("THEME_MAKEUP", "RECENT_MAKEUP_GUIDE_SHOWN", true);
	}

	public static boolean isRecentMakeupGuideShown(){
		return PreferenceUtils.getBoolean("THEME_MAKEUP", "RECENT_MAKEUP_GUIDE_SHOWN", false);
	}

	public static void setHasRecentMakeup(){
		PreferenceUtils.putBoolean("THEME_MAKEUP", "HAS_RECENT_MAKEUP", true);
	}

	public static boolean hasRecentMakeup(){
		return PreferenceUtils.getBoolean("THEME_MAKEUP", "HAS_RECENT_MAKEUP", false);
	}
}
