/*
 * Asks Google Play, through the Play Core in-app update API, whether a newer build is available
 * and, if so, shows an update prompt. fetchUpdateAvailability is the entry point: it needs a
 * network connection, fetches AppUpdateInfo asynchronously and hands the activity, manager and
 * info together to displayUpdateDialog. displayUpdateDialog then starts the update flow with that
 * same manager and info. displayUpdateDialogDebug shows the same layout without contacting Play,
 * and the last two methods read the installed version from the package manager.
 */
package com.bratavel.app.update;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanredor.app.databinding.DialogUpdateBinding;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.bratavel.app.util.AppUtils;

import kt.AnyThree;
import kt.Ext;
import kt.KT;

public interface VersionCheck {

    /**
     * Does nothing when offline, and only an UPDATE_AVAILABLE result opens the dialog, so states
     * such as UPDATE_NOT_AVAILABLE or DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS show nothing.
     */
    static void fetchUpdateAvailability(Activity activity) {
        if (!AppUtils.isConnected(activity)) return;
        var appUpdateManager = AppUpdateManagerFactory.create(activity);
        // Only the success path is handled here; if the query fails, the screen stays unchanged.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                displayUpdateDialog(AnyThree.create(activity, appUpdateManager, appUpdateInfo));
            }
        });
    }

    /**
     * Shows the update layout for testing: both buttons only dismiss it, and no request is made to
     * Play.
     */
    static void displayUpdateDialogDebug(@NonNull Activity activity) {
        DialogUpdateBinding b = DialogUpdateBinding.inflate(activity.getLayoutInflater());
        var dialog = Ext.createDialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(b.getRoot());
        Ext.setSafeClick(b.btnUpdate, dialog::dismiss);
        Ext.setSafeClick(b.btnLater, dialog::dismiss);
        Ext.showDialog(dialog);
    }

    static void displayUpdateDialog(@NonNull AnyThree<Activity, AppUpdateManager, AppUpdateInfo> updateParam) {
        Activity activity = updateParam.one;
        AppUpdateManager appUpdateManager = updateParam.two;
        AppUpdateInfo appUpdateInfo = updateParam.three;

        DialogUpdateBinding b = DialogUpdateBinding.inflate(activity.getLayoutInflater());
        var dialog = Ext.createDialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(b.getRoot());

        // btnLater is shown only when an IMMEDIATE update is allowed. Otherwise the dialog is not
        // cancelable, so the update button is the only way to close it.
        boolean canCancel = appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE);
        b.btnLater.setVisibility(canCancel ? View.VISIBLE : View.GONE);

        Ext.setSafeClick(b.btnUpdate, () -> {
            // Dismissed before the flow starts. The flow is requested as IMMEDIATE when allowed,
            // otherwise as FLEXIBLE.
            dialog.dismiss();
            // The Task returned by startUpdateFlow is not observed, so the outcome of the flow is
            // not reported back to this code.
            appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    activity,
                    AppUpdateOptions.defaultOptions(canCancel ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE));
        });
        Ext.setSafeClick(b.btnLater, dialog::dismiss);
        Ext.showDialog(dialog);
    }

    static String getCurrentAppVersionName(Context context) {
        return KT.runCatching(() -> context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName, "");
    }

    static int getCurrentAppVersionCode(Context context) {
        return KT.runCatching(() -> context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode, -1);
    }
}
