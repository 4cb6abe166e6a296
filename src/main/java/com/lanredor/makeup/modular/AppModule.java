/*
 * Static entry points through which callers reach this app's screens, preferences, ad, download
 * and update features. Most methods forward a single call to an activity, preference store,
 * manager or service, and a few return fixed values. No state is kept here, so the methods can be
 * called in any order. Screens are started from, or bound to, the Activity or Context that the
 * caller passes in.
 */
package com.lanredor.makeup.modular;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.camera.normal.NormalCameraActivity;
import com.lanredor.makeup.common.webview.MakeupCommonWebViewActivity;
import com.lanredor.makeup.prefs.MakeupPrefs;
import com.lanredor.makeup.prefs.SoftwareInfo;
import com.lanredor.makeup.service.download.DownloadService;
import com.lanredor.makeup.startup.ad.StartupAdManager;
import com.lanredor.makeupcore.abtest.AbTestHelper;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.extra.HomeExtra;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;
import com.bratavel.app.util.AppUtils;
import com.renrofen.MainActivity;

public class AppModule {

    /**
     * Builds the web-view intent without starting it. startCommonWebViewActivity below builds the
     * same intent and starts it.
     */
    public static Intent getCommonWebIntent(Context context, CommonWebViewExtra extra) {
        return MakeupCommonWebViewActivity.createIntent(context, extra);
    }

    public static void startNormalCamera(Activity activity, CameraExtra cameraExtra, boolean debuggable, int reqCode) {
        NormalCameraActivity.start(activity, cameraExtra, debuggable, reqCode);
    }

    public static Intent getHomeIntent(Activity activity, HomeExtra homeExtra) {
        return new Intent(activity, MainActivity.class);
    }

    public static void updateABTestingCode() {
        AbTestHelper.refresh();
    }

    public static Boolean getIsShowGuidePage() {
        return MakeupPrefs.isShowGuidePage();
    }

    public static void setIsShowGuidePage(boolean isNotMigrated) {
        MakeupPrefs.setShowGuidePage(isNotMigrated);
    }

    public static boolean isHalloween() {
        return false;
    }

    /**
     * isHalloween returns false, so this always yields 1.5.
     */
    public static float getHomeSelfieIconEnlargeScale() {
        if (isHalloween()) {
            return 1f;
        }
        return 1.5f;
    }

    public static int getHomeSelfieIconRes() {
        return R.drawable.home_icon_selfie_x1_5;
    }

    public static int getHomeSelfieBtnSize() {
        // Resolved through the application instance, so no Activity is needed. The dimension comes
        // back as a pixel size for the current screen density.
        return BaseApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.home_selfie_btn_size);
    }

    public static void startMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void startMainActivity(Activity activity, HomeExtra homeExtra, boolean forceReStart) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    public static void showHotAd(Activity activity) {
        StartupAdManager.getInstance().tryShowCachedAd(activity);
    }

    /**
     * Passes version -1, so DownloadService sends no completion broadcast for these downloads, but
     * the file is still opened when it finishes. autoToast only controls the "already downloading"
     * toast. The no-network toast appears regardless.
     */
    public static void download(Context context, String url, String savePath, boolean autoToast){
        DownloadService.startDownload(context, url, -1, savePath, autoToast);
    }

    public static boolean isUpdateUser() {
        return SoftwareInfo.isUpdateUser();
    }

    /**
     * Tells the user that the app needs updating (the text says why) and offers the store page.
     */
    public static CommonAlertDialog showUpdateDialog(Activity activity, String currentVersionName) {
        // The passed string is the whole message. The positive button opens the store page for
        // this app's own package name.
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity)
                .setMessage(currentVersionName)
                .setPositiveButton(R.string.update_now, (d, which) -> AppUtils.openMarket(activity, activity.getPackageName()))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        // Returned after show(), so the caller holds a dialog that is already on screen and can
        // dismiss it.
        return dialog;
    }

    public static CommonAlertDialog showUpdateDialog(Activity activity, String currentVersionName, String updateVersionName) {
        return null;
    }

    public static void startCommonWebViewActivity(Activity activity, CommonWebViewExtra extra){
        activity.startActivity(MakeupCommonWebViewActivity.createIntent(activity, extra));
    }

    public static void unbindPush() {
    }

    public static void registerPush(long blinkId) {
    }

    public static String readDeviceToken(Application application) {
        return "";
    }

    /**
     * Read from the running application, so the value follows the installed package name rather
     * than a constant.
     */
    public static String getApplicationId() {
        return BaseApplication.getApplication().getPackageName();
    }
}
