/*
 * Tracks install and upgrade state in the "software_information" preferences and offers app-level
 * helpers for opening a file in an external viewer and exiting the app. checkVersionUpgrade
 * compares the installed versionCode with the stored one. On first run it only stores the version.
 * When the version has changed, it starts background migrations chosen by the old version, sets
 * the update flags, stores the new version and clears caches. The other accessors read and write
 * the flags and values it relies on.
 */
package com.lanredor.makeup.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.library.util.storage.PreferenceUtils;
import com.lanredor.makeup.app.MakeupApplication;
import com.lanredor.makeup.push.innerpush.InnerPushHelper;
import com.lanredor.makeup.startup.activity.FinishEvent;
import com.lanredor.makeupcamera.util.CameraSettings;
import com.lanredor.makeupcamera.util.CamProperty;
import com.lanredor.makeupcore.location.LocationCache;
import com.lanredor.makeupcore.util.ExecutorUtil;
import com.lanredor.makeupcore.util.PrivacyPrefs;
import com.lanredor.makeupeditor.query.CacheCleaner;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.local.part.PartParsePrefs;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPrefs;
import com.lanredor.makeuptry.data.TryDataCleaner;
import com.lanredor.makeuptry.tryhome.TryHomeData;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class SoftwareInfo {

    private static final String logTag = "com.lanredor.makeup.c.a";

    /**
     * isFirstRun and setFirstRun share this key; a missing key reads as true, so a fresh install
     * counts as a first run.
     */
    private static String firstRunKey = "isFirstRun";

    public static boolean updateFlag = false;

    /**
     * 判断版本升级
     *
     * @return 0 版本未变化或出错，
     * 1 首次安装，
     * 2 检测到新版本
     */
    public static int checkVersionUpgrade(Context context) {
        // Any exception, such as a failed package lookup, is logged as a warning and the method
        // falls through to return 0.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            final int version = info.versionCode;
            final int savedVersion = getVersionCode();
            // First run is checked before the version comparison, so a fresh install stores its
            // version and returns 1 without running any migration or cache clearing.
            if (isFirstRun()) {
                setFirstRun(false);
                saveVersionCode(version);
                return 1;
            } else if (savedVersion != version) {
                // The migrations run on ExecutorUtil, so this method stores the new version and
                // returns 2 before they finish. savedVersion is a final copy, so they still
                // compare against the old stored code.
                ExecutorUtil.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The thresholds are cumulative: every block whose bound is above the old
                        // code runs, in this order. Example: savedVersion 3800 skips the 3442 and
                        // 3642 blocks and runs the six blocks from 3862 through 5495. A downgrade
                        // also enters this branch, and then only blocks above the higher stored
                        // code run.
                        if (savedVersion < 3442) {
                            LocationCache.saveHasGotLocation(false);
                            LocationCache.saveSelectCountryCode("");
                        }
                        if (savedVersion < 3642) {
                            CameraSettings.setPreviewRatio(CamProperty.PreviewRatio.FULL_SCREEN);
                        }
                        if (savedVersion < 3862) {
                            CameraSettings.resetBeautyParts();
                        }
                        if (savedVersion < 3892) {
                            ThemeCategoryRepo.ThemeCategoryMigration.deleteArCategories();
                            ThemeConcreteRepo.ThemeConcreteMigration.deleteFeatured();
                        }
                        if (savedVersion < 4052) {
                            PartParsePrefs.setPartsParsed(false);
                        }
                        if (savedVersion < 4115) {
                            TryHomeData.Prefs.setLastUpdateTime(0L);
                            TryDataCleaner.clear();
                        }
                        if (savedVersion < 5492) {
                            ThemeCategoryRepo.ThemeCategoryMigration.migrateArTypes();
                            ThemeConcreteRepo.ThemeConcreteMigration.migrateCategoryTypes();
                            ThemeMakeupPrefs.setLocalParsed(false);
                        }
                        if (savedVersion < 5495) {
                            PrivacyPrefs.setShowedUserPrivacy(false);
                        }
                    }
                });
                // These run on the caller's thread: the inner-push time is reset, the flags read
                // by isAppUpdate and isUpdateUser are raised, the new code is stored so the next
                // call returns 0, and cached data is deleted through CacheCleaner.
                InnerPushHelper.saveTime(context, 0L);
                setAppUpdate(true);
                setUpdateUser(true);
                saveVersionCode(version);
                CacheCleaner.deleteAll();
                return 2;
            }
        } catch (Exception e) {
            Debug.warning(e);
        }
        return 0;
    }

    public static void saveVersionCode(int versionCode) {
        PreferenceUtils.putInt("software_information", "VERSION_CODE", versionCode);
    }

    public static void openFile(String path) {
        try {
            String extension = FileUtils.getFileExtension(path);
            // Stays empty when the path has no extension; for an unknown extension
            // getMimeTypeFromExtension can return null, and either value goes to setDataAndType.
            String mimeTypeForExtension = "";
            if (!TextUtils.isEmpty(extension)) {
                mimeTypeForExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri uriForFile;
            File file = new File(path);
            if (Build.VERSION.SDK_INT >= 24) {
                uriForFile = FileProvider.getUriForFile(MakeupApplication.getInstance(), "com.lanredor.makeup.ownfileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uriForFile = Uri.fromFile(file);
            }
            intent.setDataAndType(uriForFile, mimeTypeForExtension);
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MakeupApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            // A missing viewer app or a path outside the provider's roots only prints the stack
            // trace.
            e.printStackTrace();
        }
    }

    /**
     * checkVersionUpgrade sets UPDATE_USER and APP_UPDATE to true together; nothing in this class
     * sets them back.
     */
    public static void setUpdateUser(boolean update) {
        PreferenceUtils.putBoolean("software_information", "UPDATE_USER", update);
    }

    public static boolean isUpdateUser() {
        return PreferenceUtils.getBooleanValue("software_information", "UPDATE_USER", false);
    }

    public static void setSimStatus(boolean change) {
        PreferenceUtils.putBoolean("software_information", "SIM_STATUS", change);
    }

    public static boolean isSimStatus() {
        return PreferenceUtils.getBooleanValue("software_information", "SIM_STATUS", false);
    }

    public static void setAppUpdate(boolean update) {
        PreferenceUtils.putBoolean("software_information", "APP_UPDATE", update);
    }

    public static boolean isAppUpdate() {
        return PreferenceUtils.getBooleanValue("software_information", "APP_UPDATE", false);
    }

    public static int getVersionCode() {
        // On first run this value is read but not compared, because the first-run branch is taken
        // first.
        return PreferenceUtils.getInt("software_information", "VERSION_CODE");
    }

    public static void setFirstRun(boolean firstRun) {
        PreferenceUtils.putBoolean("software_information", firstRunKey, firstRun);
    }

    public static void setHasClearedBelow3000(boolean cleared) {
        PreferenceUtils.putBoolean("software_information", "KEY_HAS_CLEAR_BELOW_3000", cleared);
    }

    public static boolean isFirstRun() {
        return PreferenceUtils.getBoolean("software_information", firstRunKey, true);
    }

    public static boolean hasClearedBelow3000() {
        return PreferenceUtils.getBooleanValue("software_information", "KEY_HAS_CLEAR_BELOW_3000", false);
    }

    /**
     * 退出App
     */
    public static void exitApp() {
        // Posts FinishEvent to EventBus subscribers first. It then finishes every activity in
        // MakeupApplication.activityStack that is still referenced and not already finishing,
        // skipping cleared weak references.
        EventBus.getDefault().post(new FinishEvent());
        for (WeakReference<Activity> weakReference : MakeupApplication.activityStack) {
            if (weakReference != null) {
                Activity activity = weakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        // Killing the app's own process comes last, after the finish requests, and ends the app at
        // once.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
