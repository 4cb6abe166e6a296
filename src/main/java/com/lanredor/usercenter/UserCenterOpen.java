/*
 * Static entry points into the user-center screens, called with the caller's Activity or Fragment.
 * Only the three settings entries start anything: two open their screens by explicit Intent, and
 * the selfie camera setting is opened for a result through a fragment under the given requestCode.
 */
package com.lanredor.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanredor.makeupcore.modular.extra.UserCenterExtra;
import com.renrofen.settings.PersonalSettingActivity;
import com.renrofen.settings.SelfieCameraSettingActivity;
import com.renrofen.settings.SettingsActivity;

public class UserCenterOpen {

    public static void startLoadCountyTask() {

    }

    /**
     * The screen is started from the passed Activity, so it opens on that activity's task and Back
     * returns to it.
     */
    public static void startSettingMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    public static void startPersonalSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalSettingActivity.class));
    }

    /**
     * A Fragment is passed rather than an Activity so the launch is tied to that fragment, and
     * requestCode is handed on unchanged.
     */
    public static void startSelfieCameraSetting(Fragment fragment, int requestCode) {
        SelfieCameraSettingActivity.launchForResult(fragment, requestCode);
    }

    public static void startUserPlanActivity(Context context, String url) {

    }

    public static void onRequestPhonePermissions() {

    }

    public static void startUserAccount(Activity activity, UserCenterExtra extra) {

    }

    public static String getAccountUid() {
        return "";
    }

    public static long getAccountUidLong() {
        return 0;
    }

    public static void accountLogout() {

    }

    public static boolean accountIsSessionValid() {
        return true;
    }

    public static void getAccountUserInfo() {

    }

    public static String getAccessToken() {
        return "";
    }

    public static String getOldAccountUid() {
        return "";
    }

    public static void initMeituAccount() {
    }

    public static void initMTCPWeb() {

    }

    public static void initPayment() {

    }

    public static void initWallet() {

    }
}
