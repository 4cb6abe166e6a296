/*
 * Makes the status bar draw over the app's layout and sets its color and icon tone, using
 * vendor-specific reflective paths chosen at run time by isFlyme and isMiui. setLightStatusBar is
 * the main entry: it sets the standard light-icon flag, tries one vendor hook, then paints the bar
 * clear, white or translucent. The reflective SystemProperties and setExtraFlags calls are routed
 * through MethodAspect as AspectJ closures. The JoinPoint static parts those calls use are built
 * once in the static initializer. applyStatusBarPadding and applyStatusBarMargin push content down
 * by the bar height.
 */
package com.lanredor.makeupcore.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeup.dispatch.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 修改沉浸式状态栏.
 */
public class StatusBarUtil {

    /**
     * Color 0 is fully transparent and is used when light mode is off.
     */
    private static int clearColor = 0;
    /**
     * Black with alpha 0x3F, which is about 25 percent opaque.
     */
    private static int translucentColor = Color.parseColor("#3F000000");

    private static String TAG = "ba";

    /**
     * 返回状态栏高度.
     *
     * @param context 上下文,获取资源的入口
     * @return 高度值 单位: px
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name. A resource id of 0 means it was not
        // found, so the fallback is 24dp converted with the system display metrics, for example
        // 72px at density 3.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem()
                .getDisplayMetrics());
    }

    /**
     * 设置App沉浸式状态栏及状态栏亮色模式.
     *
     * @param activity      Activity
     * @param lightMode     设置状态栏为亮色模式(即白色背景，黑色文字)
     * @param forceBackTrue 为true时,或修改状态栏文字样式失败时,使用半透明状态栏背景色
     */
    public static void setLightStatusBar(Activity activity, boolean lightMode, boolean forceBackTrue) {
        if (activity == null) {
            return;
        }
        int color = clearColor;
        Window window = activity.getWindow();
        // The standard light-status-bar flag is set on every device before any vendor hook runs.
        setLightStatusBarFlag(activity.getWindow(), lightMode);
        if (lightMode) {
            color = Color.WHITE;
        }
        boolean success;
        // Only the first matching vendor hook is tried. A device that matches neither check counts
        // as a success.
        if (isFlyme()) {
            success = setFlymeDarkMode(window, lightMode);
        } else if (isMiui()) {
            success = setMiuiDarkMode(activity.getWindow(), lightMode);
        } else {
            success = true;
        }
        // For example, lightMode true with a failed hook gives the translucent color, and
        // lightMode true with success and forceBackTrue false gives white.
        setWindowStatusBarColor(window, (!success || forceBackTrue) ? translucentColor : color);
    }

    /**
     * 使布局的paddingTop增加上状态栏的高度
     *
     * @param view 布局view
     */
    public static void applyStatusBarPadding(View view) {
        if (view == null) {
            return;
        }
        // This adds to the existing top padding, so calling it twice adds the height twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * 使布局的topMargin增加上状态栏的高度
     *
     * @param view 布局view
     */
    public static void applyStatusBarMargin(View view) {
        // Only MarginLayoutParams receive the extra margin, and repeated calls keep adding to it.
        // Other params are set back unchanged.
        ViewGroup.LayoutParams originParams = view.getLayoutParams();
        if (originParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) originParams;
            marginParams.topMargin += getStatusBarHeight(view.getContext());
        }
        view.setLayoutParams(originParams);
    }

    /**
     * 修改状态栏背景色,前提是StatusBarColor属性能修改
     *
     * @param color 状态栏背景色
     */
    private static void setWindowStatusBarColor(Window window, int color) {
        // Translucent mode must be cleared and system-bar background drawing enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        // OR-ing keeps the existing visibility bits. These two flags let content extend under the
        // status bar with stable insets.
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * 设置状态栏图标为深色
     *
     * @param lightStatusBarFlag 是否应该改变状态栏图标为深色.
     */
    private static void setLightStatusBarFlag(Window window, boolean lightStatusBarFlag) {
        // Read-modify-write changes only the light flag, which gives dark icons on a light bar.
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        if (lightStatusBarFlag) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
    }

    // Bodies of the reflective calls, run through the aspect's closures.

    static final Object invokeSetExtraFlags(Method method, Object target, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        // Reached through SetExtraFlagsInvoker.run. Exceptions thrown by the invoked method arrive
        // wrapped in InvocationTargetException.
        return method.invoke(target, args);
    }

    /**
     * Reached through SystemPropertyInvoker.run when isFlyme is called.
     */
    static final Object invokeSystemProperty(Method method, Object target, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Reached through MiuiVersionInvoker.run when isMiui is called.
     */
    static final Object invokeMiuiVersion(Method method, Object target, Object[] args, JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    //💕💕💕💕💕💕💕💕💕 魅族 💕💕💕💕💕💕💕💕💕

    /**
     * 判断是否为Flyme的手机
     *
     * @return 是否为Flyme的手机
     */
    private static boolean isFlyme() {
        // Calls the hidden SystemProperties.get(key, default) by reflection through MethodAspect
        // for the display-id property and lowercases the result before the contains check. With an
        // empty default, a missing property gives no match.
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", new Class[]{String.class, String.class});
            Object[] args = new Object[]{"ro.build.display.id", ""};
            // The static part is already set here, because the static initializer runs before any
            // static method of this class.
            JoinPoint joinPoint = Factory.makeJP(flymeCheckCall, null, getMethod, clazz, args);
            // The state array order (method, target, args, joinPoint) must match the unpacking in
            // SystemPropertyInvoker.run. The aspect's result is the property string.
            Object object = MethodAspect.aspectOf().aroundInvokeMethod(new SystemPropertyInvoker(new
                    Object[]{getMethod, clazz, args, joinPoint}).linkClosureAndJoinPoint(16));
            String displayId = (String) object;
            return displayId.toLowerCase().contains("flyme");
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException ignored) {
            return false;
        }
    }

    /**
     * 设置Flyme手机状态栏文字样式
     *
     * @param isDarkFont darkFont 状态栏的暗字模式(true 黑色字体)
     */
    private static boolean setFlymeDarkMode(Window window, boolean isDarkFont) {
        // Toggles a dark-icon bit in a hidden vendor flags field of the window attributes and
        // reapplies them. A null window or any reflection failure returns false, which makes
        // setLightStatusBar use the translucent color.
        boolean result;
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            try {
                Field darkStatusFlagField = WindowManager.LayoutParams.class.getDeclaredField
                        ("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkStatusFlagField.setAccessible(true);
                meizuFlagsField.setAccessible(true);
                // The flag constant is a static field, hence getInt(null). The flags value belongs
                // to this params instance.
                int darkStatusFlagValue = darkStatusFlagField.getInt(null);
                int origin = meizuFlagsField.getInt(layoutParams);
                // Sets or clears only that bit and leaves the other vendor flags intact.
                meizuFlagsField.setInt(layoutParams, isDarkFont ? origin | darkStatusFlagValue : origin &
                        ~darkStatusFlagValue);
                // Reapplying the attributes is what makes the window pick up the changed flags.
                window.setAttributes(layoutParams);
                result = true;
            } catch (Exception ex) {
                ex.printStackTrace();
                result = false;
                Debug.error(TAG, "darkModeForFlyme4: failed");
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Static parts describing the reflective Method.invoke calls. They are filled by
     * initJoinPoints and read by Factory.makeJP.
     */
    private static JoinPoint.StaticPart flymeCheckCall = null;
    private static JoinPoint.StaticPart setExtraFlagsCall = null;
    private static JoinPoint.StaticPart miuiVersionCall = null;

    private static void initJoinPoints() {
        // Each part describes a call to Method.invoke(Object, Object[]) with its declared
        // exceptions and Object return type. The three parts differ only in their last argument.
        Factory factory = new Factory("StatusBarUtil.java", StatusBarUtil.class);
        setExtraFlagsCall = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;",
                        "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 233);
        flymeCheckCall = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;",
                        "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 250);
        miuiVersionCall = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;",
                        "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 268);
    }

    static {
        // The field initializers above run first in textual order, so this block must stay after
        // them, or their null assignments would overwrite the built parts.
        initJoinPoints();
    }

    //💕💕💕💕💕💕💕💕💕 小米 💕💕💕💕💕💕💕💕💕

    /**
     * 是否为小米手机
     *
     * @return 是否
     */
    private static boolean isMiui() {
        // Reads the UI version-name property, removes every v or V and parses the rest as an
        // integer, returning true at 6 or above. For example, "V12" gives true and "V5" gives
        // false. An empty value, or a dotted one such as "12.5", throws while parsing and returns
        // false.
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", new Class[]{String.class});
            Object[] args = new Object[]{"ro.miui.ui.version.name"};
            // The target is null because get is a static method.
            JoinPoint joinPoint = Factory.makeJP(miuiVersionCall, null, getMethod, null, args);
            Object object = MethodAspect.aspectOf().aroundInvokeMethod(new MiuiVersionInvoker(new
                    Object[]{getMethod, null, args, joinPoint}).linkClosureAndJoinPoint(16));

            String miuiCode = (String) object;
            int versionThreshold = 6;
            int version = Integer.parseInt(miuiCode.replaceAll("[vV]", ""));
            final boolean isThanVersionThreshold = version >= versionThreshold;
            return isThanVersionThreshold;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 设置小米手机状态栏文字样式
     *
     * @param isDarkFont darkFont 状态栏的暗字模式(true 黑色字体)
     */
    private static boolean setMiuiDarkMode(Window window, boolean isDarkFont) {
        boolean result;
        // window is dereferenced outside the try block, so it must not be null.
        Class clazz = window.getClass();
        try {
            Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // This is a static field, so the object passed to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParamsClass);
            Class[] paramTypes = new Class[]{Integer.TYPE, Integer.TYPE};
            Method extraFlagField = clazz.getMethod("setExtraFlags", paramTypes);

            // The mask is always the dark-mode flag, so only that bit changes: the first value
            // sets it for dark icons, and 0 clears it.
            Object[] paramValues2 = new Object[]{isDarkFont ? darkModeFlag : 0, darkModeFlag};
            JoinPoint joinPoint = Factory.makeJP(setExtraFlagsCall, null, extraFlagField, window, paramValues2);
            // The return value is discarded. Success means only that no step threw.
            MethodAspect.aspectOf().aroundInvokeMethod(new SetExtraFlagsInvoker(new Object[]{extraFlagField, window,
                    paramValues2, joinPoint}).linkClosureAndJoinPoint(16));
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            result = false;
            Debug.error(TAG, "darkModeForFlyme4: failed");
        }
        return result;
    }
}
