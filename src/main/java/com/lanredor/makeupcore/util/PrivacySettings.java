/*
 * Stores privacy and push choices as booleans in one preference file and applies consent to the
 * Teemo and GInsight SDKs. setUserPrivacyAllowed saves consent and then immediately calls
 * applyPrivacySettings. setPersonalSwitch only saves its value, so its change reaches the SDKs at
 * the next applyPrivacySettings call.
 */
package com.lanredor.makeupcore.util;

import com.lanredor.library.analytics.Teemo;
import com.lanredor.library.analytics.sdk.content.PrivacyControl;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.PreferenceUtils;
import com.getui.gis.sdk.GInsightManager;
import com.getui.gis.sdk.core.DataControllerConfig;

public class PrivacySettings {
	/**
	 * Every key in this class lives in this one preference file.
	 */
	private static String SP_NAME = "MAKEUP_CORE_APP_SP";

	public static void setCcpaEnabled(boolean isCcpa) {
		PreferenceUtils.putBoolean(SP_NAME, "CCPA", isCcpa);
	}

	public static boolean isCcpaEnabled() {
		// CCPA reads as true until it is explicitly set.
		return PreferenceUtils.getBoolean(SP_NAME, "CCPA", true);
	}

	/**
	 * 设置用户是否同意隐私协议
	 * @param allowed true 用户同意隐私协议使用SDK
	 */
	public static void setUserPrivacyAllowed(boolean allowed) {
		// The key must stay exactly as written, or previously saved consent would be read as the
		// default false.
		PreferenceUtils.putBoolean(SP_NAME, "ALLOW_USER_PRICACY", allowed);
		applyPrivacySettings();
	}

	/**
	 * 判断用户是否已同意隐私协议
	 * @return true-已同意使用SDK， false-用户不同意
	 */
	public static boolean isUserPrivacyAllowed() {
		// Defaults to false, so no consent exists until the user explicitly agrees.
		return PreferenceUtils.getBoolean(SP_NAME, "ALLOW_USER_PRICACY", false);
	}


	/**
	 * 设置是否需要向用户弹出隐私弹窗
	 */
	public static void setShowPermissionDialog(boolean show){
		PreferenceUtils.putBoolean(SP_NAME, "SHOW_PERMISSION_DIALOG", show);
	}

	/**
	 * 启动时是否需要弹窗
	 */
	public static boolean isShowPermissionDialog(){
		// Defaults to true, so the dialog shows until it is switched off.
		return PreferenceUtils.getBoolean(SP_NAME, "SHOW_PERMISSION_DIALOG", true);
	}

	/**
	 * 设置个性化推荐开关
	 * @param personalSwitch true 开启 false 关闭
	 */
	public static void setPersonalSwitch(boolean personalSwitch) {
		PreferenceUtils.putBoolean(SP_NAME, "PERSONAL_SWITCH", personalSwitch);
	}


	/**
	 * 获取个性化推荐开关
	 * @return true 同意开启，false 同意关闭
	 */
	public static boolean isPersonalSwitch() {
		return PreferenceUtils.getBoolean(SP_NAME, "PERSONAL_SWITCH", true);
	}
	
	/**
	 * 推送开关是否开启
	 *
	 * @param isOpenPush true 开启， false 不开启
	 */
	public static void setPushOpenSwitch(boolean isOpenPush){
		Debug.info("dev_", "setPushOpenSwitch=isOpenPush="+isOpenPush);
		PreferenceUtils.putBoolean(SP_NAME, "OPEN_PUSH", isOpenPush);
	}

	/**
	 * 推送开关是否开启
	 * @return true 开启: false 不开启
	 */
	public static boolean isPushOpenSwitch(){
		// OPEN_PUSH defaults to true, while IS_GET_PUSH below defaults to false.
		return PreferenceUtils.getBoolean(SP_NAME, "OPEN_PUSH", true);
	}

	/**
	 * 是否获取推送消息
	 *
	 * @param isOpenPush true 开启， false 不开启
	 */
	public static void setGetPushEnabled(boolean isOpenPush){
		PreferenceUtils.putBoolean(SP_NAME, "IS_GET_PUSH", isOpenPush);
	}

	/**
	 * @return true 开启: false 不开启
	 */
	public static boolean isGetPushEnabled(){
		return PreferenceUtils.getBoolean(SP_NAME, "IS_GET_PUSH", false);
	}

	//	根据用户隐私同意与个性化开关设置各SDK的隐私控制
	public static void applyPrivacySettings() {
		boolean userAgreed = isUserPrivacyAllowed();
		boolean enablePersonal = isPersonalSwitch();
		// Collection is enabled only when consent and the personal switch are both true. For
		// example, consent true with the switch false turns both SDKs fully off.
		boolean setAllEu = userAgreed && enablePersonal;

		// Switches all Teemo controls together first; in the enabled case, app list, IMSI and GPS
		// are then turned back off individually.
		Teemo.setAllPrivacyControlls(setAllEu);
		if (setAllEu) {
			Teemo.setPrivacyControl(PrivacyControl.C_APP_LIST, false);
			Teemo.setPrivacyControl(PrivacyControl.C_IMSI, false);
			Teemo.setPrivacyControl(PrivacyControl.C_GPS, false);
		}

		// When enabled, only IMEI and Android ID are on for GInsight; otherwise every data source
		// is closed.
		DataControllerConfig dataCfg = DataControllerConfig.defaultConfig();
		if (setAllEu) {
			dataCfg.setImeiEnable(true);
			dataCfg.setImsiEnable(false);
			dataCfg.setMacEnable(false);
			dataCfg.setLocationEnable(false);
			dataCfg.setApplistEnable(false);
			dataCfg.setAndroidIdEnable(true);
		} else {
			dataCfg.setCloseAll(true);
		}
		GInsightManager.getInstance().setDataControllerConfig(BaseApplication.getApplication(), dataCfg);
	}

}
