/*
 * Static helpers around the running app and other installed packages, which reach the context
 * through BaseApplication.getInstance() except the two methods that take a Context. getPackageInfo
 * feeds getPackageName, getVersionCode and getVersionName, which turn a failed lookup into an
 * empty string or 0 rather than null. openFile builds a VIEW intent for a local file and starts it
 * from the application context. launchApp starts another package's launcher intent, and
 * isMainProcess inspects the current process entry reported by ActivityManager.
 */
package com.lanredor.library.util.aNotDup;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.FileUtils;

import java.io.File;
import java.util.List;

public class AppUtils {
    public static PackageInfo getPackageInfo() {
        try {
            // Flags 0 requests no extra fields; any exception becomes null, which the name and
            // version getters check for.
            return BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static void openFile(String filePath) {
        openFile(filePath, null);
    }

    public static void openFile(String filePath, String authority) {
        try {
            Uri uri;
            String type;
            String fileExtension = FileUtils.getFileExtension(filePath);
            String mimeType = "";
            // An empty extension leaves the MIME type as the initial empty string, while an
            // unknown extension makes MimeTypeMap return null, so the intent may carry no usable
            // type.
            if (!TextUtils.isEmpty(fileExtension)) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            if (Build.VERSION.SDK_INT >= 24 && BaseApplication.getInstance().getApplicationInfo().targetSdkVersion >= 24) {
                // FLAG_GRANT_READ_URI_PERMISSION lets the viewer read the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK is needed because startActivity is called on the application context
                // rather than an activity; the other branch adds it too.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (TextUtils.isEmpty(authority)) {
                    // Without an explicit authority the provider must be declared as the package
                    // name plus ".fileProvider", and the file must lie under one of its configured
                    // paths or getUriForFile throws, which the catch below logs.
                    uri = 
                            FileProvider.getUriForFile(BaseApplication.getInstance(), BaseApplication.getInstance().getPackageName() + ".fileProvider", new File(filePath));
                    type = mimeType;
                } else {
                    uri = FileProvider.getUriForFile(BaseApplication.getInstance(), authority, new File(filePath));
                    type = mimeType;
                }
            } else {
                Uri fromFile = Uri.fromFile(new File(filePath));
                type = mimeType;
                uri = fromFile;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, type);
            BaseApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            // Failures such as no app handling the type end here: the stack trace is printed and
            // the caller gets no signal.
            Debug.logStackTrace(e);
        }
    }

    /**
     * Looks only at the running-process entry of the current process. It is true only if that entry is foreground
     * (importance 100) and its name equals the package name.
     */
    public static boolean isMainProcess(Context pContext) {
        ActivityManager manager = (ActivityManager) pContext.getSystemService(Context.ACTIVITY_SERVICE);
        // May be null or empty; either way info stays null and the method returns false.
        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo info = null;
        if (processInfos != null && processInfos.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    info = processInfo;
                    break;
                }
            }
        }
        String mainProcessName = null;
        if (info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            mainProcessName = info.processName;
        }
        // A main process that is merely in the background also yields false, since processName is
        // read only from a foreground entry.
        return mainProcessName != null && mainProcessName.equals(pContext.getPackageName());
    }

    public static boolean launchApp(Context context, String packageName) {
        String errorMsg = "launch App, the ";
        if (context != null) {
            // Null when the package is not installed or has no launcher activity; the error is
            // then logged under the default tag and false returned.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
                return true;
            }
            errorMsg += "get Intent is null. Make sure the app has installed.";
        } else {
            errorMsg = "launch App context is null";
        }
        Debug.error(errorMsg);
        return false;
    }

    public static String getPackageName() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo == null ? "" : packageInfo.packageName;
    }

    public static boolean isPackageInstalled(String pPackageName) {
        PackageInfo packageInfo = null;
        try {
            // NameNotFoundException is the not-installed signal; other exceptions are not caught
            // here and propagate to the caller.
            packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(pPackageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (packageInfo != null) {
            return true;
        }
        return false;
    }

    public static int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        if (packageInfo == null) {
            return 0;
        }
        return packageInfo.versionCode;
    }

    public static String getVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo == null ? "" : packageInfo.versionName;
    }
}
