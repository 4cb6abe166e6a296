/*
 * Works out the pixel height of a screen notch and uses it to move views below it. getNotchHeight
 * picks a vendor probe by manufacturer, and the Huawei, Vivo, Meitu, Xiaomi and Smartisan probes
 * reach vendor or hidden APIs through reflection. Each such Method.invoke or ClassLoader.loadClass
 * is wrapped in a closure plus a join point built from a static part that initJoinPoints prepares,
 * then handed to MethodAspect. The height is cached in static fields shared with
 * registerNotchListener, whose attach callback on Android P and later sets it from the system
 * cutout inset. applyNotchTopMargin and applyNotchTopPadding both read the cached value through
 * getNotchHeight.
 */
package com.lanredor.makeupcore.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeup.dispatch.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Notch (display cutout) detection for several vendors, and helpers that move views below the notch.
 * The reflective calls are routed through {@link MethodAspect}.
 */
public class NotchScreenCompat {

    /**
     * Tag used by every Log.e call in this class.
     */
    private static final String logTag = "ah";

    /**
     * Cached notch height in pixels. getNotchHeight writes it while probing, and cacheNotchHeight
     * writes it from the cutout listener. It stays 0 when no notch is found or a probe fails.
     */
    private static int notchHeight = 0;
    /**
     * Once true, getNotchHeight returns notchHeight without probing again. It is public and
     * non-final, so code outside the class can also change it.
     */
    public static boolean notchChecked = false;
    /**
     * Stops registerNotchListener from adding listeners, but only becomes true inside the attach
     * callback, not when the listener is added.
     */
    private static boolean notchListenerAttached = false;

    /**
     * Static join point descriptions, one per reflective call site. Each site passes its own part
     * to Factory.makeJP, and all of them are filled by initJoinPoints before any probe can run.
     */
    private static JoinPoint.StaticPart huaweiNotchLoadClassPart;
    private static JoinPoint.StaticPart huaweiNotchInvokePart;
    private static JoinPoint.StaticPart huaweiSizeLoadClassPart;
    private static JoinPoint.StaticPart huaweiSizeInvokePart;
    private static JoinPoint.StaticPart vivoFeatureInvokePart;
    private static JoinPoint.StaticPart meituNotchInstancePart;
    private static JoinPoint.StaticPart meituCutOutCheckPart;
    private static JoinPoint.StaticPart meituHeightInstancePart;
    private static JoinPoint.StaticPart meituCutOutHeightPart;
    private static JoinPoint.StaticPart xiaomiPropertyInvokePart;
    private static JoinPoint.StaticPart smartisanFeatureInvokePart;

    static {
        // The static initializer runs before any static method of the class, so the join point
        // parts are non-null when a probe builds its JoinPoint.
        initJoinPoints();
    }

    /**
     * Called from the cutout listener so the asynchronous result replaces any height found by the
     * vendor probes. It returns the value just stored.
     */
    static int cacheNotchHeight(int height) {
        notchHeight = height;
        return notchHeight;
    }

    /**
     * Records whether the cutout listener has already run, and returns the new value.
     */
    static boolean setListenerAttached(boolean attach) {
        notchListenerAttached = attach;
        return notchListenerAttached;
    }

    /**
     * 获取刘海/水滴的高度,并缓存, 没有刘海返回0, 异步机型返回0,等待回调
     */
    public static int getNotchHeight(Context context) {
        // Devices below API 26 and a null context return 0 without setting notchChecked, so these
        // cases are never cached.
        if (isPreAndroidO() || context == null) {
            return 0;
        }
        // Later calls reuse the first result, including a result of 0, until the listener or
        // outside code changes the fields.
        if (notchChecked) {
            return notchHeight;
        }
        // Reset before probing so that an unmatched manufacturer, or a probe that returns false,
        // leaves the cache at 0.
        notchHeight = 0;
        // Only the first branch whose manufacturer matches is tried; manufacturer names are
        // compared ignoring case. Example: on a Xiaomi device with ro.miui.notch = 1 and no
        // notch_height dimen, the value comes from getNotchHeightFromResources, which falls back
        // to the status bar height.
        if (isManufacturer("HUAWEI") || (isManufacturer("HONOR") &&
                hasHuaweiNotch(context))) {
            notchHeight = getHuaweiNotchHeight(context); //异步机型
        } else if (isManufacturer("OPPO") && hasOppoNotch(context)) {
            notchHeight = getOppoNotchHeight(context);
        } else if (isManufacturer("VIVO") && hasVivoNotch()) {
            notchHeight = getVivoNotchHeight(context);
        } else if (isManufacturer("MEITU") && hasMeituNotch(context)) {
            notchHeight = getMeituNotchHeight(context);
        } else if (isManufacturer("XIAOMI") && isXiaomiNotch(context)) {
            notchHeight = getNotchHeightFromResources(context);
        } else if (isManufacturer("SMARTISAN") && hasSmartisanNotch()) {
            notchHeight = getStatusBarHeight(context);
        }
        // The result is marked as checked even when it is 0, so a device without a notch is not
        // probed again.
        notchChecked = true;
        return notchHeight;
    }

    /**
     * 小米通过读取系统属性ro.miui.notch判断是否刘海屏，1:有刘海，0:没刘海
     */
    private static boolean isXiaomiNotch(Context context) {
        // Any value other than 1 means no notch, including the default 0 returned when the
        // property can't be read.
        return getSystemPropertyInt("ro.miui.notch", 0) == 1;
    }

    /**
     * Looks up the static SystemProperties.getInt(String, int) by reflection and calls it with a
     * null receiver through MethodAspect.aroundInvokeMethod. Any exception is logged and defValue
     * is returned; this includes a missing class or method, and a null result failing the Integer
     * cast while unboxing. Example: getSystemPropertyInt("ro.miui.notch", 0) gives 0 wherever the
     * lookup fails.
     */
    public static int getSystemPropertyInt(String key, int defValue) {
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("getInt", String.class, int.class);
            Object[] args = new Object[]{key, defValue};
            JoinPoint joinPoint = Factory.makeJP(xiaomiPropertyInvokePart, null, method, null, args);
            return (Integer) MethodAspect.aspectOf()
                    .aroundInvokeMethod(new HookMethodClosureA(new Object[]{method, null, args, joinPoint})
                    .linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            Log.e(logTag, "Xiaomi Platform error: " + e.toString());
        }
        return defValue;
    }

    /**
     * Plain ClassLoader.loadClass; the joinPoint argument is not used in the body.
     * LoadClassClosure.run calls this when the advice proceeds.
     */
    static final Class loadClassByName(ClassLoader loader, String name, JoinPoint joinPoint)
            throws ClassNotFoundException {
        return loader.loadClass(name);
    }

    static final Class loadClassByNameChecked(ClassLoader loader, String name, JoinPoint joinPoint)
            throws ClassNotFoundException {
        return loader.loadClass(name);
    }

    /**
     * This method and the eight invoke helpers after it share one body, Method.invoke, and ignore
     * their joinPoint argument. Each closure class targets its own helper. An exception thrown by
     * the target arrives wrapped in InvocationTargetException.
     */
    static final Object invokeHuaweiNotch(Method method, Object receiver, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    static final Object invokeHuaweiNotchSize(Method method, Object receiver, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    static final Object invokeVivoFeature(Method method, Object receiver, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    static final Object invokeMeituInstance(Method method, Object receiver, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    static final Object invokeMeituCutOutCheck(Method method, Object receiver, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    static final Object invokeMeituInstanceHeight(Method method, Object receiver, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    static final Object invokeMeituCutOutHeight(Method method, Object receiver, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    static final Object invokeXiaomiProperty(Method method, Object receiver, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    static final Object invokeSmartisanFeature(Method method, Object receiver, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }


    /**
     * Calls smartisanos.api.DisplayUtilsSmt.isFeatureSupport(int) statically with argument 1
     * through the aspect. A missing class or method lands in the outer catch, and a failed call
     * lands in the inner one. Both log the same message and lead to false.
     */
    private static boolean hasSmartisanNotch() {
        try {
            Class FtFeature = Class.forName("smartisanos.api.DisplayUtilsSmt");
            Method method = FtFeature.getMethod("isFeatureSupport", new Class[]{Integer.TYPE});
            if (method != null) {
                try {
                    Object[] args = new Object[]{Integer.valueOf(1)};
                    JoinPoint joinPoint = Factory.makeJP(smartisanFeatureInvokePart, null, method, null, args);
                    // The Boolean result is unboxed; a null result throws NullPointerException,
                    // which the inner catch turns into false.
                    return (Boolean) MethodAspect.aspectOf()
                            .aroundInvokeMethod(new HookMethodClosureC(new Object[]{method, null, args, joinPoint})
                            .linkClosureAndJoinPoint(16));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(logTag, "Smartisan hasNotchInScreen Exception");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "Smartisan hasNotchInScreen Exception");
        }
        return false;
    }

    /**
     * Same pattern as the Smartisan probe, but on android.util.FtFeature with argument 32. Any
     * failure is logged and returns false.
     */
    private static boolean hasVivoNotch() {
        try {
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", new Class[]{Integer.TYPE});
            if (method != null) {
                try {
                    Object[] args = new Object[]{Integer.valueOf(32)};
                    JoinPoint joinPoint = Factory.makeJP(vivoFeatureInvokePart, null, method, null, args);
                    return (Boolean) MethodAspect.aspectOf()
                            .aroundInvokeMethod(new HookMethodClosureB(new Object[]{method, null, args, joinPoint})
                            .linkClosureAndJoinPoint(16));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(logTag, "Vivo hasNotchInScreen Exception");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(logTag, "Vivo hasNotchInScreen Exception");
        }
        return false;
    }


    /**
     * 判断OPPO是否有凹槽
     */
    private static boolean hasOppoNotch(Context context) {
        // Asks the PackageManager for a vendor system feature name; no reflection or aspect is
        // involved. Any exception is logged and treated as no notch.
        try {
            return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            Log.e(logTag, "Oppo isOppoNotch :" + e.getMessage());
            return false;
        }
    }


    /**
     * 判断是否是美图刘海屏
     *
     * @return false 代表不是刘海屏
     */
    private static boolean hasMeituNotch(Context context) {
        // Two steps: the static getInstance(Context) call produces an instance, then
        // isCutOutScreen is called on that instance. Each call goes through MethodAspect with its
        // own closure and join point. Class-not-found, missing-method and other exceptions are
        // logged, other Throwables are ignored, and every failure returns false.
        try {
            Class clazz = Class.forName("com.lanredor.mobile.cutout.CutOutUtils");
            Method cutOutMethod = clazz.getMethod("getInstance", Context.class);
            cutOutMethod.setAccessible(true);//可访问private的方法
            Object[] instanceArgs = new Object[]{context};
            JoinPoint instancePoint = Factory.makeJP(meituNotchInstancePart, null, cutOutMethod, null, instanceArgs);
            Object object = MethodAspect.aspectOf()
                    .aroundInvokeMethod(new MeituInstanceClosure(new Object[]{cutOutMethod, null, instanceArgs, instancePoint})
                    .linkClosureAndJoinPoint(16));//获取实例
            Method notchMethod = clazz.getMethod("isCutOutScreen");
            notchMethod.setAccessible(true);//可访问private的方法
            Object[] checkArgs = new Object[0];
            // The instance from the first call is both the join point target and the reflective
            // receiver of the second call.
            JoinPoint checkPoint = Factory.makeJP(meituCutOutCheckPart, null, notchMethod, object, checkArgs);
            return (Boolean) MethodAspect.aspectOf()
                    .aroundInvokeMethod(new MeituCutOutClosure(new Object[]{notchMethod, object, checkArgs, checkPoint})
                    .linkClosureAndJoinPoint(16));
        } catch (ClassNotFoundException e) {
            Log.e(logTag, "Meitu hasNotchInScreen ClassNotFoundException: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e(logTag, "Meitu  hasNotchInScreen NoSuchMethodException: " + e.getMessage());
        } catch (Exception e) {
            Log.e(logTag, "Meitu hasNotchInScreen Exception: " + e.getMessage());
        } catch (Throwable e) {
            //忽略
        }
        return false;
    }

    /**
     * Mirrors hasMeituNotch, but the second call is getCutOutShortSide, whose Integer result
     * becomes the height. It uses separate join point parts and closure classes, so advice can
     * tell the two paths apart.
     */
    private static int getMeituNotchHeight(Context context) {
        try {
            Class clazz = Class.forName("com.lanredor.mobile.cutout.CutOutUtils");
            Method cutOutMethod = clazz.getMethod("getInstance", Context.class);
            cutOutMethod.setAccessible(true);//可访问private的方法
            Object[] instanceArgs = new Object[]{context};
            JoinPoint instancePoint = Factory.makeJP(meituHeightInstancePart, null, cutOutMethod, null, instanceArgs);
            Object object = MethodAspect.aspectOf()
                    .aroundInvokeMethod(new MeituInstanceHeightClosure(new Object[]{cutOutMethod, null, instanceArgs, instancePoint})
                    .linkClosureAndJoinPoint(16));//获取实例
            Method notchMethod = clazz.getMethod("getCutOutShortSide");
            notchMethod.setAccessible(true);//可访问private的方法
            Object[] heightArgs = new Object[0];
            JoinPoint heightPoint = Factory.makeJP(meituCutOutHeightPart, null, notchMethod, object, heightArgs);
            // If the aspect returns null, unboxing at the return throws NullPointerException; the
            // Exception catch logs it and the method returns 0.
            Integer notchHeight = (Integer) MethodAspect.aspectOf()
                    .aroundInvokeMethod(new MeituCutOutHeightClosure(new Object[]{notchMethod, object, heightArgs, heightPoint})
                    .linkClosureAndJoinPoint(16));
            return notchHeight;
        } catch (ClassNotFoundException e) {
            Log.e(logTag, "getMeituNoTchHeight ClassNotFoundException: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e(logTag, "getMeituNoTchHeight NoSuchMethodException: " + e.getMessage());
        } catch (Exception e) {
            Log.e(logTag, "getMeituNoTchHeight Exception: " + e.getMessage());
        } catch (Throwable e) {
            //忽略
        }
        return 0;
    }

    /**
     * 判断是否是华为刘海屏
     *
     * @return false 代表不是刘海屏
     */
    private static boolean hasHuaweiNotch(Context context) {
        try {
            // the woven loadClass call may still raise ClassNotFoundException
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // The class is loaded through the context's class loader, not Class.forName. The
            // aspect's aroundFindClass receives a LoadClassClosure that eventually calls
            // loadClassByName.
            ClassLoader classLoader = context.getClassLoader();
            JoinPoint loadPoint = Factory.makeJP(huaweiNotchLoadClassPart, null, classLoader,
                    "com.huawei.android.util.HwNotchSizeUtil");
            Class clazz = (Class) MethodAspect.aspectOf()
                    .aroundFindClass(new LoadClassClosure(new Object[]{classLoader, "com.huawei.android.util.HwNotchSizeUtil", loadPoint})
                    .linkClosureAndJoinPoint(16));
            // hasNotchInScreen is called as a static method. Method.invoke ignores the receiver
            // for static methods, so passing clazz as the receiver is harmless.
            Method notchMethod = clazz.getMethod("hasNotchInScreen");
            Object[] args = new Object[0];
            JoinPoint invokePoint = Factory.makeJP(huaweiNotchInvokePart, null, notchMethod, clazz, args);
            return (Boolean) MethodAspect.aspectOf()
                    .aroundInvokeMethod(new HookMethodClosure(new Object[]{notchMethod, clazz, args, invokePoint})
                    .linkClosureAndJoinPoint(16));
        } catch (ClassNotFoundException e) {
            Log.e(logTag, "Huawei hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(logTag, "Huawei  hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e(logTag, "Huawei hasNotchInScreen Exception");
        } catch (Throwable e) {
            //忽略
        }
        return false;
    }


    private static int getHuaweiNotchHeight(Context context) {
        // Preset to {0, 0} so that any failure before the assignment below still yields 0 from
        // result[1].
        int[] result = new int[]{0, 0};
        try {
            // the woven loadClass call may still raise ClassNotFoundException
            if (false) {
                throw (ClassNotFoundException) null;
            }
            //同上,同类名
            ClassLoader classLoader = context.getClassLoader();
            JoinPoint loadPoint = Factory.makeJP(huaweiSizeLoadClassPart, null, classLoader,
                    "com.huawei.android.util.HwNotchSizeUtil");
            // Loads the same HwNotchSizeUtil class as hasHuaweiNotch, but with its own join point
            // part and closure class.
            Class clazz = (Class) MethodAspect.aspectOf()
                    .aroundFindClass(new ClassForNameClosure(new Object[]{classLoader, "com.huawei.android.util.HwNotchSizeUtil", loadPoint})
                    .linkClosureAndJoinPoint(16));
            Method notchMethod = clazz.getMethod("getNotchSize");
            Object[] args = new Object[0];
            JoinPoint invokePoint = Factory.makeJP(huaweiSizeInvokePart, null, notchMethod, clazz, args);
            result = (int[]) MethodAspect.aspectOf()
                    .aroundInvokeMethod(new HookMethodClosureI(new Object[]{notchMethod, clazz, args, invokePoint})
                    .linkClosureAndJoinPoint(16));
        } catch (ClassNotFoundException e) {
            Log.e(logTag, "getHuaweiNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(logTag, "getHuaweiNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e(logTag, "getHuaweiNotchSize Exception");
        } catch (Throwable e) {
            //忽略
        }
        // The height is the second element of the array returned by getNotchSize.
        return result[1];
    }


    /**
     * getIdentifier returns 0 when the framework has no notch_height dimen, and the status bar
     * height is used instead.
     */
    public static int getNotchHeightFromResources(Context context) {
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return getStatusBarHeight(context);
    }

    /**
     * Vivo reports no height here, so the status bar height stands in as the notch height;
     * getOppoNotchHeight does the same.
     */
    private static int getVivoNotchHeight(Context context) {
        return getStatusBarHeight(context);
    }

    private static int getOppoNotchHeight(Context context) {
        return getStatusBarHeight(context);
    }


    /**
     * Reads the framework's status_bar_height dimen. When that dimen is missing, it converts 24dp
     * with the system display metrics, e.g. density 3.0 gives 72 px and density 2.75 gives 66 px.
     */
    private static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        } else {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f,
                    (Resources.getSystem().getDisplayMetrics()));
        }
    }


    /**
     * Case-insensitive comparison, so "Xiaomi" matches "XIAOMI". A null manufacturer never
     * matches, because equalsIgnoreCase(null) is false.
     */
    private static boolean isManufacturer(String target) {
        if (target.equalsIgnoreCase(DensityUtil.getManufacturer())) {
            return true;
        }
        return false;
    }


    @SuppressLint({"NewApi"})
    public static void applyFullscreenFlags(Window window) {
        // layoutInDisplayCutoutMode exists only from API 28, so older devices and a null window
        // are left unchanged.
        if (isPreAndroidP() || window == null) {
            return;
        }
        // The new flags are ORed onto the current visibility, so flags already set on the decor
        // view are kept.
        int flag = window.getDecorView().getSystemUiVisibility();
        window.getDecorView().setSystemUiVisibility(flag
                // Allows the content to extend under the system bars (the status and navigation bars)
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hides the status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
        );

        // SHORT_EDGES lets the window lay out into the cutout on the short screen edges. The
        // edited params are passed back with setAttributes so the window applies them.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(lp);
    }


    /**
     * Call this after your content view has been set. When content view is attached to window.
     */
    public static void registerNotchListener(Activity activity) {
        // DisplayCutout and root window insets are only used on API 28 and later; earlier releases
        // rely on the vendor probes in getNotchHeight.
        if (isPreAndroidP()) {
            return;
        }
        if (notchListenerAttached) {
            return;
        }
        // Calling this before the content view is set, or with a null activity, gives no usable
        // insets; the Javadoc requires calling it after setContentView.
        final View decorView = activity.getWindow().getDecorView();


        // Insets exist only once the decor view is attached, so the read waits for the attach
        // callback. The listener removes itself first, so it runs at most once.
        decorView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @TargetApi(Build.VERSION_CODES.P)
            @Override
            public void onViewAttachedToWindow(View v) {
                decorView.removeOnAttachStateChangeListener(this);

                // getSafeInsetTop is the top cutout inset in pixels and overwrites any
                // vendor-probed height. With no cutout, the cached height is left unchanged.
                DisplayCutout displayCutout = decorView.getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    cacheNotchHeight(displayCutout.getSafeInsetTop());
                }
                // Marks the cache as final, so later getNotchHeight calls return this value
                // instead of probing.
                notchChecked = true;
                setListenerAttached(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                //do nothing
            }
        });


    }

    /**
     * Does nothing when the height is 0 or negative. Otherwise the height is added to the current
     * topMargin, so each call adds it again, e.g. margin 10 and notch 80 give 90 after one call
     * and 170 after two.
     */
    public static void applyNotchTopMargin(View layoutBackground) {
        int notchHeight = getNotchHeight(layoutBackground.getContext());
        if (notchHeight <= 0) {
            return;
        }
        // The view's layout params must be MarginLayoutParams, or the cast throws
        // ClassCastException. They are changed in place and not passed back through
        // setLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) layoutBackground.getLayoutParams());
        layoutParams.topMargin += notchHeight;
    }


    /**
     * Adds the notch height to the top padding and keeps the other three sides, e.g. top padding
     * 16 and notch 80 become 96. Repeated calls add it again each time.
     */
    public static void applyNotchTopPadding(View layoutBackground) {
        int notchHeight = getNotchHeight(layoutBackground.getContext());
        if (notchHeight <= 0) {
            return;
        }
        final int paddingLeft = layoutBackground.getPaddingLeft();
        final int paddingTop = layoutBackground.getPaddingTop() + notchHeight;
        final int paddingRight = layoutBackground.getPaddingRight();
        final int paddingBottom = layoutBackground.getPaddingBottom();
        layoutBackground.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    private static boolean isPreAndroidO() {
        // API 26 is Android O; getNotchHeight returns 0 on anything older.
        return Build.VERSION.SDK_INT < 26;
    }

    private static boolean isPreAndroidP() {
        // API 28 is Android P, where DisplayCutout and layoutInDisplayCutoutMode were added.
        return Build.VERSION.SDK_INT < 28;
    }

    // Join point metadata for the reflective calls routed through MethodAspect
    private static void initJoinPoints() {
        // One Factory tied to this class builds every static part. The Huawei load parts describe
        // a ClassLoader.loadClass(String) call, and all other parts describe Method.invoke(Object,
        // Object[]). Each probe later pairs its part with the live loader or method, receiver and
        // arguments through Factory.makeJP.
        Factory factory = new Factory("NotchScreenCompat.java", NotchScreenCompat.class);
        huaweiNotchLoadClassPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "loadClass", "java.lang.ClassLoader", "java.lang.String", "name",
                "java.lang.ClassNotFoundException", "java.lang.Class"), 229);
        huaweiNotchInvokePart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 231);
        smartisanFeatureInvokePart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 425);
        huaweiSizeLoadClassPart = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "loadClass", "java.lang.ClassLoader", "java.lang.String", "name",
                "java.lang.ClassNotFoundException", "java.lang.Class"), 253);
        huaweiSizeInvokePart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 255);
        vivoFeatureInvokePart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 296);
        meituNotchInstancePart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 317);
        meituCutOutCheckPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 320);
        meituHeightInstancePart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 344);
        meituCutOutHeightPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 347);
        xiaomiPropertyInvokePart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 393);
    }


}
