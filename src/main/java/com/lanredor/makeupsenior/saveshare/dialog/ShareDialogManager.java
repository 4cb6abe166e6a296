/*
 * Sends an image to a fixed external package, or steers the user toward getting it, through a
 * recommend dialog. showShareDialog drops any earlier dialog and builds a fresh one. Its button
 * forwards the image when the package is installed, and otherwise opens a share link on the Google
 * channel or downloads an installer. When the package is installed, a stored flag decides whether
 * the dialog appears: it is shown once and the flag set, and later calls forward the image
 * directly. Forwarding always hops to the UI thread first.
 */
package com.lanredor.makeupsenior.saveshare.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.aNotDup.AppUtils;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.util.AppStorage;
import com.lanredor.makeupcore.util.ChannelGate;
import com.lanredor.makeupcore.util.ShareLinkLauncher;
import com.lanredor.makeupsenior.processing.MtxxDialogPreferences;
import com.bratavel.app.BlinkHub;

import java.io.File;

/**
 * Process-wide singleton holding one recommend dialog, which is rebuilt on each
 * showShareDialog call.
 */
public class ShareDialogManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile ShareDialogManager instance;
    /**
     * The one live dialog; null after dismissDialog.
     */
    private ShareRecommendDialog dialog;
    private String mtxxPackage = "com.mt.mtxx.mtxx";
    private String shareAction = "com.lanredor.intent.action.MEIHUA";
    private String downloadUrl = "https://download.example/app_setup.apk";
    private String linkUrl = "https://m.onelink.me/ONELINK_ID";

    public static ShareDialogManager getInstance() {
        if (instance == null) {
            synchronized (ShareDialogManager.class) {
                if (instance == null) {
                    instance = new ShareDialogManager();
                }
            }
        }
        return instance;
    }

    private boolean canHandleIntent(Activity activity, String packageName, String action) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage(packageName);
        intent.setAction(action);
        intent.setType("image/*");
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    private void shareOnUiThread(Activity activity, String sharePath) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareToMeihua(activity, sharePath);
            }
        });
    }

    private void shareToMeihua(Activity activity, String sharePath) {
        if (canHandleIntent(activity, mtxxPackage, shareAction)) {
            try {
                Intent intent = new Intent();
                intent.setPackage(mtxxPackage);
                File file = new File(sharePath);
                // A missing file sends nothing and reports no error.
                if (file.exists()) {
                    Uri uri = null;
                    //兼容7.0
                    if (Build.VERSION.SDK_INT >= 24) {
                        // From API 24 a content URI from the FileProvider authority is used, with
                        // a read grant so the target app can open it. Older versions pass a plain
                        // file URI.
                        uri = FileProvider.getUriForFile(activity, "com.lanredor.makeup.ownfileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    ComponentName comp = new ComponentName(mtxxPackage,
                            "com.lanredor.mtxx.img.IMGMainActivity");
                    intent.setComponent(comp);
                    intent.setDataAndType(uri, "image/*");
                    intent.setAction(shareAction);
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                Debug.error(e);
            }
        } else {
            // Without a matching handler the package is only launched, and the image is not
            // passed.
            AppUtils.launchApp(activity, mtxxPackage);
        }

    }

    public void showShareDialog(final Activity activity, final String sharePath) {
        // Rebuilt on every call so the click listener keeps the activity and sharePath of this call.
        dismissDialog();
        // Always true here because dismissDialog just cleared the field.
        if (dialog == null) {
            dialog = new ShareRecommendDialog.Builder(activity)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton(BlinkHub.string.start_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // The dialog parameter shadows the field and is the dialog whose
                            // button was pressed. When the package is missing, the user is sent to
                            // get it and the image is not shared.
                            if (!AppUtils.isPackageInstalled(mtxxPackage)) {
                                if (activity == null) {
                                    dialog.dismiss();
                                    return;
                                }
                                if (ChannelGate.isGoogleChannel()) {
                                    ShareLinkLauncher.launchShareLink(activity, linkUrl, mtxxPackage);
                                } else {
                                    try {
                                        // Creates the download directory before the router
                                        // downloads into it. Any failure is printed, and the
                                        // dialog still closes.
                                        String savePath = AppStorage.downloadDir + "/";
                                        FileUtils.createFile(savePath);
                                        Debug.debug("Go_BeautyCam", "美妆相机/B+下载 downUrl=" + downloadUrl + " savePath=" + savePath);
                                        AppModuleRouter.download(activity, downloadUrl, savePath, false);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                dialog.dismiss();
                                return;
                            }

                            shareOnUiThread(activity, sharePath);
                        }
                    })
                    .build();
        }
        // The preference gate applies only when the package is installed. Otherwise the dialog is
        // shown on every call.
        if (AppUtils.isPackageInstalled(mtxxPackage)) {
            // 判断是否显示弹框
            if (MtxxDialogPreferences.getShowGoMtxxDialog()) {
                // The dialog built above is not shown, so dismiss stops its endless shake.
                dialog.dismiss();
                shareOnUiThread(activity, sharePath);
                return;
            } else {
                // 本次弹了，下次不在弹
                MtxxDialogPreferences.setShowGoMtxxDialog(true);
            }
        }
        // show restarts the shake only if it is not already running.
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
