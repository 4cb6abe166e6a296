/*
 * Gathers static Android helpers used across the app: Glide image loading with a shared
 * placeholder, dp/pixel and screen-fraction sizing, countdown formatting, connectivity checks,
 * file URIs, and share, store, settings and mail intents. It also routes into the selfie camera,
 * album and material-center screens by filling extra objects and handing them to the module
 * routers. Shared state is limited to the density constants, a task id counter with a five-thread
 * pool, and the static action id written before the album opens. Most launch helpers catch
 * exceptions and only print them, so failures show up in logs rather than as crashes.
 */
package com.bratavel.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lanredor.app.R;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupalbum.media.Image;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupcore.modular.extra.MaterialDetailExtra;
import com.lanredor.makeupcore.modular.router.AlbumModuleRouter;
import com.lanredor.makeupcore.modular.router.SelfieModuleRouter;
import com.lanredor.makeupcore.modular.router.MaterialCenterModuleRouter;
import com.lanredor.makeupcore.util.ActivityTransitions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welmenia.util.task.NamedTask;
import com.google.gson.Gson;
import com.bratavel.app.BlinkHub;
import com.bratavel.app.user_event.FirebaseEvent;
import com.renrofen.home.model.HomeIntentEdit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class AppUtils {
    /**
     * Density of the system display resources, floored at 1.0 so scaling never shrinks a size;
     * read once when the class loads.
     */
    public static final float DP = Math.max(Resources.getSystem().getDisplayMetrics().density, 1.0f);
    /**
     * Density truncated to an int and floored at 1, so 2.75 gives 2 and 0.75 gives 1.
     */
    public static final int DP_ROUND = Math.max((int) Resources.getSystem().getDisplayMetrics().density, 1);

    /**
     * Null or empty input becomes the display dash "--"; any other string is returned unchanged.
     */
    public static String checkUnitValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "--";
        } else {
            return value;
        }
    }

    /**
     * 加载素材缩略图
     */
    public static void loadThumbMakeupMaterial(ImageView imageView, ThemeMakeupMaterial item) {
        // Picks one of three sources. An empty thumbnail shows the placeholder straight away. A
        // valid URL is fetched online. Anything else is treated as a file name under the bundled
        // senior_materials assets. Exceptions, such as a null item, are printed and the view is
        // left unchanged.
        try {
            String thumbStr = item.getThumbnail();
            if (TextUtils.isEmpty(thumbStr)) {
                Glide.with(imageView)
                        .load(R.drawable.ag_place_holder)
                        .error(R.drawable.ag_place_holder)
                        .into(imageView);
                return;
            }
            if (URLUtil.isValidUrl(thumbStr)) {   //在线
                Glide.with(imageView)
                        .load(thumbStr)
                        .placeholder(R.drawable.ag_place_holder)
                        .error(R.drawable.ag_place_holder)
                        .into(imageView);
            } else {    //内置
                String path = "file:///android_asset/senior_materials/" + thumbStr;
                Glide.with(imageView)
                        .load(path)
                        .placeholder(R.drawable.ag_place_holder)
                        .error(R.drawable.ag_place_holder)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the placeholder while loading and also when loading fails, so the view is never left
     * blank.
     */
    public static void loadPhotoUri(Uri uri, ImageView imageView) {
        Glide.with(imageView)
                .load(uri)
                .placeholder(R.drawable.ag_place_holder)
                .error(R.drawable.ag_place_holder)
                .into(imageView);
    }

    public static void loadPhotoUri(String path, ImageView imageView) {
        try {
            String photoUrl = path;
            if (!URLUtil.isValidUrl(path) && !path.startsWith("file:///android_asset/")) {
                photoUrl = "file:///android_asset/" + path;
            }
            Glide.with(imageView)
                    .load(photoUrl)
                    .placeholder(R.drawable.ag_place_holder)
                    .error(R.drawable.ag_place_holder)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes, in place, every entry whose file no longer exists on disk. The missing entries are
     * collected first and removed afterwards, because removing while the for-each loop runs would
     * throw ConcurrentModificationException.
     */
    public static void checkAlbumList(List<Image> list) {
        List<Image> nonexistences = new ArrayList<>();
        for (Image image : list) {
            File file = new File(image.getPath());
            if (!file.exists()) {
                nonexistences.add(image);
            }
        }
        // removeAll drops every element equal to a collected one, so duplicates of a missing image
        // all go.
        list.removeAll(nonexistences);
    }

    /**
     * Each submitted task gets the next id, starting at 0. The id is unique per process because
     * getAndIncrement is atomic.
     */
    private static final AtomicLong TASK_ID = new AtomicLong(0);
    /**
     * Shared pool with five threads; a sixth concurrent task waits in the pool's queue until a
     * thread frees up.
     */
    private static final ExecutorService TASK_EXECUTOR = Executors.newFixedThreadPool(5);

    /**
     * Stamps the id and the wall-clock start time before execute, so both are set before the task
     * can start running on a worker thread.
     */
    public static void excutorTask(NamedTask task) {
        task.setId(TASK_ID.getAndIncrement());
        task.setStartTime(System.currentTimeMillis());
        TASK_EXECUTOR.execute(task);
    }

    public static ExecutorService getExcutor() {
        // Each call builds and returns a separate five-thread pool; it is not the shared
        // TASK_EXECUTOR above.
        return Executors.newFixedThreadPool(5);
    }

    /**
     * Usable only when the bitmap is non-null, not recycled, and has positive width and height.
     */
    public static boolean isBitmap(Bitmap bm) {
        if (bm == null || bm.isRecycled()) {
            return false;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        return width > 0 && height > 0;
    }

    public static int calDimen(float v) {
        float density = BaseApplication.getInstance().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncation. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (v * density + 0.5f);
    }

    public static String getResString(int stringId) {
        return BaseApplication.getInstance().getString(stringId);
    }

    /**
     * Opens the selfie camera preset to a fixed category and makeup id instead of ones taken from
     * a material.
     */
    public static void applyArItemCamera(Activity activity) {
        CameraExtra cameraExtra = new CameraExtra();
        cameraExtra.mWhat = 7;
        cameraExtra.mThemeMakeupExtra.mCategoryId = 9998;
        cameraExtra.mThemeMakeupExtra.mMakeupId = "26013";

        applyCamera(activity, cameraExtra);
    }

    /**
     * A downloaded concrete opens the camera with its category and makeup id. Otherwise the
     * material detail page opens for its category, with the long id narrowed to int. Exceptions,
     * such as a null concrete, are only printed.
     */
    public static void applyMakeupCamera(Activity activity, ThemeMakeupConcrete concrete, boolean isDownLoaded) {
        try {
            long categoryId = concrete.getCategoryId();
            String makeup_id = concrete.getMakeupId();

            if (isDownLoaded) {
                CameraExtra cameraExtra = new CameraExtra();
                cameraExtra.mWhat = 7;
                cameraExtra.mThemeMakeupExtra.mCategoryId = categoryId;
                cameraExtra.mThemeMakeupExtra.mMakeupId = makeup_id;

                AppUtils.applyCamera(activity, cameraExtra);
            } else {
                AppUtils.openMaterial(activity, (int) categoryId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void applyCamera(Activity activity, CameraExtra cameraExtra) {
        SelfieModuleRouter.startSelfieCamera(activity, cameraExtra);
    }

    /**
     * index is used as the material package id. The cast to Activity is inside the try, so a
     * non-Activity context throws ClassCastException, which is caught and printed and no screen
     * opens.
     */
    public static void openMaterial(Context context, int index) {
        try {
            MaterialDetailExtra extra = new MaterialDetailExtra();
            extra.mPackageId = index;
            extra.mGridStyle = true;
            extra.mStartWithFutureResult = false;
            extra.mOnlySupportReal = true;
            Intent intent = MaterialCenterModuleRouter.getDetailIntent((Activity) context, extra);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the album and then applies the fade, so the transition covers the activity just
     * launched.
     */
    public static void openTouchUp(Activity activity) {
        AlbumModuleRouter.start(activity);
        ActivityTransitions.enterFade(activity);
    }

    /**
     * Writes the action id into HomeIntentEdit's static field before the album starts, so the
     * value is already set when start runs. It stays set after this call.
     */
    public static void openTouchUp(Activity activity, int actionID) {
        HomeIntentEdit.actionID = actionID;
        AlbumModuleRouter.start(activity);
        ActivityTransitions.enterFade(activity);
    }

    /**
     * Despite its name, calWidthMetric is used as a dp size: the square bounds are that value
     * times density, truncated. For example, 24 at density 3 gives 72 by 72 pixels.
     */
    public static GradientDrawable drawCircle(Context context, int calWidthMetric, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        int w = calDimenDensity(context, calWidthMetric);
        gradientDrawable.setSize(w, w);
        return gradientDrawable;
    }

    /**
     * Opens the camera tagged as coming from the main screen, clears the transition animation, and
     * then logs an analytics event. Only the camera launch precedes the log, so a failure there
     * skips the event.
     */
    public static void openSelfie(Activity activity) {
        try {
            CameraExtra cameraExtra = new CameraExtra();
            cameraExtra.mWhat = 7;
            cameraExtra.mStatisticFrom = "MAIN_TO_SELFIE";

            applyCamera(activity, cameraExtra);
            ActivityTransitions.clearTransition(activity);
            FirebaseEvent.get().log("SAVE_TO_SELFIE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 去除线上素材
     */
    public static void removeOnlineMakeup(List<ThemeMakeupMaterial> list) {
        try {
            List<ThemeMakeupMaterial> onlineMakeups = new ArrayList<>();
            for (ThemeMakeupMaterial makeup : list) {
                String thumbnailPath = makeup.getThumbnail();
                if (TextUtils.isEmpty(thumbnailPath)) continue;
                if (!thumbnailPath.contains("https")) continue;
                onlineMakeups.add(makeup);
            }
            list.removeAll(onlineMakeups);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Convert a dimension resource to pixels
     */
    public static int dimenToPixel(Context context, int id) {
        // getDimensionPixelSize returns an int: the dimension converted to pixels and rounded,
        // with any non-zero value giving at least 1 pixel.
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getDipI(Context context, int dip) {
        // Rounds half up, so 10 dp at density 2.75 gives 27.5, which becomes 28; getDipF returns
        // the unrounded 27.5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, context.getResources().getDisplayMetrics()));
    }

    public static float getDipF(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, context.getResources().getDisplayMetrics());
    }

    public static <T> String toJson(T concreteHistory) {
        // Creates a new Gson for every call and serializes the object with default settings.
        return new Gson().toJson(concreteHistory);
    }

    /**
     * Sets size as fractions of the screen. wm 0.5 on a 1080-pixel-wide screen gives 540. The view
     * must already have LayoutParams, and the values are written into the existing object, so they
     * apply on the view's next layout.
     */
    public static void formatViewSize(View host, float wm, float hm) {
        ViewGroup.LayoutParams lp = host.getLayoutParams();
        lp.width = calWidthMetric(host.getContext(), wm);
        lp.height = calHeightMetric(host.getContext(), hm);
    }

    public static void viewSizeDensity(View host, int w, int h) {
        float density = host.getContext().getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = host.getLayoutParams();
        // Truncates rather than rounds, so 15 dp at density 2.75 gives 41.25, which becomes 41.
        lp.width = (int) (w * density);
        lp.height = (int) (h * density);
    }

    public static void viewSetWidhtDp(View host, int w) {
        float density = host.getContext().getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = host.getLayoutParams();
        lp.width = (int) (w * density);
    }

    public static void viewSetHeightDp(View host, int h) {
        ViewGroup.LayoutParams lp = host.getLayoutParams();
        // Uses the class-load DP constant instead of the view's context density. The two agree
        // unless the configured density differs from the system one.
        lp.height = (int) (h * DP);
    }

    public static int calHeightMetric(Context host, float hm) {
        int heightPixels = host.getResources().getDisplayMetrics().heightPixels;
        // Truncates, so a fraction of 0.333 on 2400 pixels gives 799.
        return (int) (heightPixels * hm);
    }

    public static int calDimenDensity(Context host, float val) {
        float density = host.getResources().getDisplayMetrics().density;
        // Truncates toward zero, unlike calDimen, which rounds: 10 at density 2.75 gives 27 here
        // and 28 there.
        return (int) (density * val);
    }

    public static int calWidthMetric(Context host, float wm) {
        int widthPixels = host.getResources().getDisplayMetrics().widthPixels;
        return (int) (widthPixels * wm);
    }

    /**
     * 获取尺寸
     *
     * @param context 上下文
     * @param id      id
     * @return 尺寸值
     */
    public static float getDimens(Context context, int id) {
        // Returns the raw float in pixels, with no rounding, unlike dimenToPixel.
        return context.getResources().getDimension(id);
    }

    /**
     * 时间格式化
     */
    public static String convertCountDownTime(long msTime) {
        // Splits the milliseconds into whole days, hours, minutes and seconds, discarding leftover
        // milliseconds. Example: 90061000 ms gives 1 day with remainder 3661000, then 1 hour, 1
        // minute and 1 second, formatted as "1d 01h : 01m : 01s". The day part is omitted when it
        // is zero.
        long day = msTime / (1000 * 60 * 60 * 24);
        long dayTime = msTime % (1000 * 60 * 60 * 24);
        long hour = dayTime / (1000 * 60 * 60);
        long hourTime = dayTime % (1000 * 60 * 60);
        long min = hourTime / (1000 * 60);
        long sec = (hourTime % (1000 * 60)) / 1000;
        StringBuilder sb = new StringBuilder();
        if (day > 0) {
            sb.append(day).append("d ");
        }
        sb.append(String.format("%02dh : %02dm : %02ds", hour, min, sec));
        return sb.toString();
    }

    public static String[] formatCountdownTime(long msTime) {
        // Days are dropped and only the remainder within a day is shown. For example, 90061000 ms
        // yields {"01", "01", "01"}. The split on "-" always gives three zero-padded parts for
        // non-negative input.
        long dayTime = msTime % (1000 * 60 * 60 * 24);
        long hour = dayTime / (1000 * 60 * 60);
        long hourTime = dayTime % (1000 * 60 * 60);
        long min = hourTime / (1000 * 60);
        long sec = (hourTime % (1000 * 60)) / 1000;
        String format = String.format("%02d-%02d-%02d", hour, min, sec);
        return format.split("-");
    }

    /**
     * 获取网络类
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        // Returns null for a null context or when the connectivity service is unavailable, so
        // callers must handle null; isConnected does.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        //获取当前网络信息
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        // No active network, or one that exists but is not connected, both count as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showMessageWhenErrorConnection(Context context) {
        // Shows the long toast only when offline. Only a missing string resource is caught here.
        try {
            if (!isConnected(context)) {
                Toast.makeText(context, R.string.net_error_content, Toast.LENGTH_LONG).show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public static <T> void loadImage(T path, ImageView imageView) {
        Glide.with(imageView)
                .load(path)
                .into(imageView);
    }

    public static void deleteFile(Context context, String path) {
        try {
            File file = new File(path);
            // The media scan broadcast is sent only after a successful delete, so the gallery
            // refreshes and drops the removed file. A missing file or a failed delete does
            // nothing.
            if (file.exists()) {
                boolean delete = file.delete();
                if (delete) {
                    Uri uri = Uri.fromFile(file);     // 发送广播，通知刷新图库的显示
                    AppUtils.sendBroadcastScanFile(context, uri);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendBroadcastScanFile(Context context, Uri imageUri) {
        // Asks the media scanner to rescan the one file given by the URI.
        Intent sendBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        sendBroadcast.setData(imageUri);
        context.sendBroadcast(sendBroadcast);
    }

    public static Uri createUri(Context context, String path) {
        Uri uri;
        // Before API 24 a plain file URI is used. From API 24 on, the FileProvider whose authority
        // is the package name plus ".provider" is used. If that provider rejects the path, an
        // empty Uri is returned instead of an exception.
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(new File(path));
        } else {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
            } catch (IllegalArgumentException e) {
                uri = new Uri.Builder().build();
            }
        }
        return uri;
    }

    public static void openNomarlFile(Context context, Uri uri) {
        if (uri == null) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            ContentResolver cR = context.getApplicationContext().getContentResolver();
            String type = cR.getType(uri);
            if (TextUtils.isEmpty(type)) {
                intent.setDataAndType(uri, "*/*");
            } else {
                intent.setDataAndType(uri, type);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
            return;
        }
    }

    /**
     * Wraps the single URI in a list because ACTION_SEND_MULTIPLE expects an ArrayList of streams.
     * The chooser result returns to the calling Activity with request code 1001, so the context
     * must be an Activity.
     */
    public static void sendfile(Context context, Uri urls) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> data = new ArrayList<>(Collections.singletonList(urls));
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, data);
        sendIntent.setType("*/*");
        try {
            Intent shareIntent = Intent.createChooser(sendIntent, "Share");
            ((Activity) context).startActivityForResult(shareIntent, 1001);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one explicit image-share intent for each other app that can receive it, skipping this
     * app's own package. The first one becomes the chooser's base intent, and the rest are passed
     * as EXTRA_INITIAL_INTENTS. If nothing is found, or the chooser fails to launch, the "no more
     * sharing" toast appears. A finishing activity or null argument returns silently.
     */
    public static void share(Activity act, Uri uri) {
        try {
            if (uri == null || act == null || act.isFinishing()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            PackageManager packageManager = act.getPackageManager();
            List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
            if (!resInfo.isEmpty()) {
                List<Intent> targetedShareIntents = new ArrayList<>();
                for (int i = 0; i < resInfo.size(); i++) {
                    ResolveInfo info = resInfo.get(i);
                    Intent targeted = new Intent(Intent.ACTION_SEND);
                    targeted.putExtra(Intent.EXTRA_STREAM, uri);
                    targeted.setType("image/*");
                    ActivityInfo activityInfo = info.activityInfo;
                    // 得到包名
                    String packageName = activityInfo.packageName;
                    if (!packageName.equals(act.getPackageName())) {
                        targeted.putExtra(Intent.EXTRA_SUBJECT, act.getString(R.string.share));
                        targeted.setPackage(packageName);
                        CharSequence label = info.loadLabel(packageManager);
                        activityInfo.loadLabel(packageManager);
                        targeted.setClassName(packageName, activityInfo.name);
                        // LabeledIntent carries the resolved app label and icon so the chooser
                        // shows each target as the app itself.
                        targetedShareIntents.add(new LabeledIntent(targeted, packageName, label, info.icon));
                    }
                }
                try {
                    if (targetedShareIntents.size() == 0) {
                        //没有更多的分享
                        BlinkHub.toast(act.getString(R.string.tip_no_more_sharing));
                        return;
                    }

                    // remove(0) takes the first target out of the list, so it is not listed twice:
                    // once as the base intent and again among the initial intents.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), act.getString(R.string.share));
                    chooserIntent.putExtra(
                            Intent.EXTRA_INITIAL_INTENTS,
                            targetedShareIntents.toArray(new Parcelable[]{}));
                    act.startActivity(chooserIntent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached when no app resolves the intent, and also when the inner try above throws,
            // because control falls through its catch to here.
            BlinkHub.toast(act.getString(R.string.tip_no_more_sharing));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareFileWithSocial(Context context, Uri uri, String packageName, String no_more_sharing, String type) {
        try {
            // Shares straight to the named app when it is installed; otherwise falls back to the
            // generic multi-send chooser. setFlags replaces any existing flags with read
            // permission before write permission is added. Any exception shows the caller-supplied
            // toast text.
            if (isInstalledPackage(packageName, context)) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType(type);
                shareIntent.setPackage(packageName);
                shareIntent.putExtra(Intent.EXTRA_TEXT, BaseApplication.getInstance().getString(R.string.share_content_default));
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//write permission

                // Installs an empty VM policy, which replaces any StrictMode VM checks already set
                // for the process before the share starts.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                context.startActivity(shareIntent);
            } else {
                sendfile(context, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, no_more_sharing, Toast.LENGTH_SHORT).show();
        }
    }

    //Goto App Setting
    public static void goAppSetting(Context context) {
        try {
            // NEW_TASK lets this work from a non-Activity context. The package: URI selects this
            // app's own details page in system settings.
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送意见反馈邮件
     */
    public static void sendFeedbackMail(Context context, String name, String[] recipients, String text) {
        try {
            // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps. The subject
            // string resource is formatted with name, and the chooser is always shown.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_mail_subject, name));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
            context.startActivity(Intent.createChooser(intent, "Send via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openMarket(Context context, String packageName) {
        // Returns at once unless packageName is exactly this app's own package, so only this app's
        // listing can be opened.
        if (TextUtils.isEmpty(packageName) || !packageName.equals(context.getPackageName())) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isInstalledPackage("com.android.vending", context)) {
            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            intent.setData(Uri.parse("market://details?id=" + packageName));
        } else {
            if (isInstalledPackage("com.google.market", context)) {
                intent.setClassName("com.google.market", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                intent.setData(Uri.parse("market://details?id=" + packageName));
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            }
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent webTitle = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webTitle.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(webTitle);
            e.printStackTrace();
        }
    }

    public static void openMarket(Context context, String packageName, boolean test) {
        // Same store lookup as the two-argument version, but any non-empty package name is
        // accepted.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isInstalledPackage("com.android.vending", context)) {
            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            intent.setData(Uri.parse("market://details?id=" + packageName));
        } else {
            if (isInstalledPackage("com.google.market", context)) {
                intent.setClassName("com.google.market", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                intent.setData(Uri.parse("market://details?id=" + packageName));
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            }
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent webTitle = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webTitle.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(webTitle);
            e.printStackTrace();
        }
    }

    public static void openLink(Context context, String url) {
        try {
            // NEW_TASK allows launching from an application context. A malformed or unhandled URL
            // is caught and printed.
            final Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isInstalledPackage(String packageName, Context context) {
        PackageInfo packageInfo = null;
        try {
            // GET_UNINSTALLED_PACKAGES also reports packages removed but with data kept. A
            // not-found name leaves packageInfo null, so the result is false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return packageInfo != null;
    }

    public static int getCurrentAppVersionCode(Context context) {
        // Stays -1 when the own-package lookup fails.
        int versionCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static boolean isInstallFacebook(Context context) {
        // True when either of the two fixed package names is installed.
        return isInstalledPackage("com.facebook.katana", context) || isInstalledPackage("com.facebook.lite", context);
    }

    public static float getDensity() {
        // Like the other no-argument variants below, this uses the application instance as the
        // context.
        return getDensity(BaseApplication.getInstance());
    }

    public static float dipToPx(float dip) {
        return dipToPx(BaseApplication.getInstance(), dip);
    }

    public static float getDensity(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    public static float dipToPx(Context context, float dip) {
        return dip * context.getApplicationContext().getResources().getDisplayMetrics().density;
    }

    public static float getDensityDpi() {
        return getDensityDpi(BaseApplication.getInstance());
    }

    public static float getDensityDpi(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
    }

    public static int dipToPxRounded(float dip) {
        return dipToPxRounded(BaseApplication.getInstance(), dip);
    }

    public static int dipToPxRounded(Context context, float dip) {
        // Adds 0.5 before truncating to round to the nearest pixel: 10 dp at density 2.75 gives
        // 28.
        return (int) (dip * context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static int pxToDip(float px) {
        return pxToDip(BaseApplication.getInstance(), px);
    }

    public static int getMaxScreenSide(Context context) {
        // Independent of orientation: a 1080 by 2400 screen gives 2400 here and 1080 from
        // getMinScreenSide.
        return Math.max(context.getApplicationContext().getResources().getDisplayMetrics().widthPixels,
                context.getApplicationContext().getResources().getDisplayMetrics().heightPixels);
    }

    public static int pxToDip(Context context, float px) {
        // Rounds to the nearest dp: 100 px at density 2.75 gives 36.36 + 0.5, which becomes 36.
        return (int) (px / context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static int getMinScreenSide(Context context) {
        return Math.min(context.getApplicationContext().getResources().getDisplayMetrics().widthPixels,
                context.getApplicationContext().getResources().getDisplayMetrics().heightPixels);
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getMaxScreenSide() {
        return getMaxScreenSide(BaseApplication.getInstance());
    }

    public static int getMinScreenSide() {
        return getMinScreenSide(BaseApplication.getInstance());
    }

    public static int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            // Reads the platform's internal status_bar_height dimension id by reflection, parses
            // the field value as an int resource id, and resolves it to pixels. Any failure, such
            // as the class or field being absent, is logged and 0 is returned.
            Class<?> clz = Class.forName("com.android.internal.R$dimen");
            Object obj = clz.newInstance();
            String str = clz.getField("status_bar_height").get(obj).toString();
            int resId = Integer.parseInt(str);
            height = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            Debug.error("getStatusHeight errors." + e.getClass().getSimpleName() + " " + e.getMessage());
        }
        return height;
    }

    public static void openStore(Context context) {
        // Opens the material center with source code 1 and only real-material entries, then logs
        // the store analytics event. The context must be an Activity for the cast, and nothing
        // here catches a failure.
        MaterialCenterExtra centerExtra = new MaterialCenterExtra();
        centerExtra.mFrom = 1;
        centerExtra.mOnlySupportReal = true;
        Intent intent = MaterialCenterModuleRouter.getCenterIntent((Activity) context, centerExtra);
        context.startActivity(intent);
        FirebaseEvent.get().log("HOME_STORE");
    }
}
