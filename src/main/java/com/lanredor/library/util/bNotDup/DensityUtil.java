/*
 * Converts dp lengths to pixels and reads screen and device facts through one display-metrics
 * lookup. That lookup uses the given context's resources, or the application's when the context is
 * null. Integer results round half up through dp2px, and the float variants return the exact
 * product. Most public methods are aliases that pass null for the context. Device identifiers are
 * read through static helpers that take a JoinPoint argument they do not use.
 */
package com.lanredor.library.util.bNotDup;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.lanredor.library.application.BaseApplication;

import org.aspectj.lang.JoinPoint;

import java.io.IOException;

/**
 * dp/px conversions, screen size and device fields. The variants without a Context use the
 * application's resources (BaseApplication must be attached), the "System" ones the system's.
 * The *AroundBody methods are the bodies that the advice closures beside this class run.
 */
public class DensityUtil {

    private static Resources res() {
        // Resolved anew on each call, so nothing is cached and any density change is picked up.
        return BaseApplication.getApplication().getResources();
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context selects the application's metrics; every overload without a context
        // relies on this.
        return (context == null ? res() : context.getResources()).getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics(null).density;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getDensityDpi() {
        return metrics(null).densityDpi;
    }

    /** Rounds half up: 1.5 dp at density 1.0 gives 2 px. */
    public static int dp2px(Context context, float dp) {
        // The cast truncates toward zero, so adding 0.5 rounds positive values half up: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28. Negative values do not round symmetrically:
        // -1.6 dp at density 1 gives -1.1, which truncates to -1.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dp2pxInt(int dp) {
        // The int dp widens to float, so this behaves the same as dp2px(float).
        return dp2px(null, dp);
    }

    public static float dp2pxFloat(float dp) {
        // Not rounded: 10 dp at density 2.75 gives 27.5.
        return dp * getDensity();
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dpToPxF(Context context, float dp) {
        return dp * getDensity(context);
    }

    public static float dpToPxFloat(float dp) {
        return dp * getDensity();
    }

    public static int dpToPxSize(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPxSystem(float dp) {
        // Reads the system Resources rather than the application's, so BaseApplication is not
        // needed. Rounding is the same as in dp2px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return dp2px(null, dp);
    }

    public static float dip2pxFloat(float dp) {
        return dp * getDensity();
    }

    public static float dipToPx(float dp) {
        return dp * getDensity();
    }

    public static int dipToPxRounded(float dp) {
        return dp2px(null, dp);
    }

    public static int dipToPxRounded(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dp(float dp) {
        return dp2px(null, dp);
    }

    public static int getScreenWidth() {
        return metrics(null).widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight() {
        return metrics(null).heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getMinScreenSide() {
        // Width and height follow the current orientation and swap on rotation, while the min and
        // max stay the same.
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    public static int getMaxScreenSide() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }

    /** The system's status_bar_height dimension, or 0 where the platform has none. */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looked up by name in the "android" package at run time. getIdentifier returns 0 when no
        // such resource exists, and the check below turns that into 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsName() {
        return "Android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Null when the device has no telephony service or the permission is missing. */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) BaseApplication.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
            // A missing service returns null before getDeviceId is called. Exceptions from the
            // call, such as a missing permission, are caught below.
            return tm == null ? null : telephonyManagerAroundBody(tm, null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAndroidId() {
        // Not wrapped in a try, so a failure here reaches the caller.
        return contentResolverAroundBody(BaseApplication.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
    }

    static final String telephonyManagerAroundBody(TelephonyManager tm, JoinPoint joinPoint) {
        return tm.getDeviceId();
    }

    static final String wifiInfoAroundBody(WifiInfo wifiInfo, JoinPoint joinPoint) {
        return wifiInfo.getMacAddress();
    }

    static final String contentResolverAroundBody(ContentResolver resolver, String name, JoinPoint joinPoint) {
        return Settings.Secure.getString(resolver, name);
    }

    static final Process runtimeExecAroundBody(Runtime runtime, String command, JoinPoint joinPoint) throws IOException {
        // An IOException from exec propagates to the caller.
        return runtime.exec(command);
    }

    /** As runtimeExecAroundBody, with a failure to start the command given as null. */
    static final Process runtimeInvokeAroundBody(Runtime runtime, String command, JoinPoint joinPoint) {
        try {
            return runtime.exec(command);
        } catch (IOException e) {
            // Callers must check for null before using the Process.
            return null;
        }
    }
}
