/*
 * Calls static methods of com.lanredor.usercenter.UserCenterOpen, which this code names only as a
 * string and reaches through reflection. Each public method takes its Method from the shared
 * methodCache, or resolves and caches it on first use. It then packs the call arguments and an
 * AspectJ join point, built from that method's own static part, into a helper object and passes it
 * to MethodAspect.getInstance().aroundInvokeMethod. Each public method has a package-private
 * invoke* partner that runs Method.invoke. Any Exception reaching a public method's catch is
 * printed, shown as a long toast only on the main thread, and the method returns its default
 * value.
 */
package com.lanredor.makeupcore.modular.router;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.makeupcore.modular.extra.UserCenterExtra;

import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls into the user center module by reflection; every call goes through MethodAspect,
 * and a missing module only shows a toast on the main thread.
 */
public class UserCenterModuleRouter {

    /**
     * Shared by all eighteen public methods and kept for the life of the class. Keys are the
     * reflected method name alone for calls with no parameters. For calls with parameters, the key
     * is that name plus each fully qualified parameter type, joined by underscores. Two threads
     * that both miss a key will each resolve the method, and the later put simply replaces the
     * earlier entry.
     */
    private static ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap<>();

    /**
     * Returns the String that UserCenterOpen.getAccessToken yields, or null when the lookup, the
     * call or the cast fails.
     */
    public static String getAccessToken() {
        // Stays null when anything below throws, so callers must treat null as "no token
        // available".
        String result = null;
        try {
            // On a hit the Class.forName and getMethod lookup is skipped entirely; a miss happens
            // on the first call or after a failed earlier lookup, since failures never store
            // anything.
            Method method = methodCache.get("getAccessToken");
            if (method == null) {
                // ClassNotFoundException when the user center module is absent and
                // NoSuchMethodException when the public no-argument method is missing both land in
                // the catch below.
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "getAccessToken");
                // Set once before caching, so every Method later read from the cache is already
                // accessible.
                method.setAccessible(true);
                methodCache.put("getAccessToken", method);
            }
            // Zero-length because the target takes no parameters; the same array instance goes
            // into both the join point and the invoker array so they always agree.
            Object[] args = new Object[0];
            // The null second argument records no "this" object, which matches a static caller;
            // the Method itself is recorded as the join point target.
            JoinPoint joinPoint = Factory.makeJP(accessTokenJoinPoint, null, method, null, args);
            // The helper array order (method, target, args, joinPoint) matches the parameter order
            // of invokeAccessToken; a non-String result throws ClassCastException, which the catch
            // turns into a null return.
            result = (String) MethodAspect.getInstance().aroundInvokeMethod(new AccessTokenInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            // Toast.makeText needs a Looper on the calling thread, so failures on any other
            // thread, including background threads with their own Looper, are only printed.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return result;
    }

    /**
     * Method.invoke ignores a null target for static methods. IllegalAccessException and
     * InvocationTargetException, the latter wrapping whatever the user center method threw,
     * propagate to whoever calls this.
     */
    static final Object invokeAccessToken(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }


    /**
     * Returns the account uid String from UserCenterOpen.getAccountUid, or null on any caught
     * failure.
     */
    public static String getAccountUid() {
        String result = null;
        try {
            // Cache key equals the reflected name because the method has no parameters.
            Method method = methodCache.get("getAccountUid");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "getAccountUid");
                method.setAccessible(true);
                methodCache.put("getAccountUid", method);
            }
            Object[] args = new Object[0];
            // Uses accountUidJoinPoint, so aspects see this call as distinct from the other routed
            // calls even though all static parts share one signature.
            JoinPoint joinPoint = Factory.makeJP(accountUidJoinPoint, null, method, null, args);
            // The returned Object is cast straight to String; a null from the call passes through
            // the cast and is returned as null.
            result = (String) MethodAspect.getInstance().aroundInvokeMethod(new ProceedAccountUid(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return result;
    }

    /**
     * Plain reflective call; the joinPoint parameter is accepted but not read in this body.
     */
    static final Object invokeAccountUid(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }


    /**
     * Returns the String from UserCenterOpen.getOldAccountUid, following the same resolve, cache
     * and wrap sequence as getAccountUid but with its own cache key and static part.
     */
    public static String getOldAccountUid() {
        String result = null;
        try {
            Method method = methodCache.get("getOldAccountUid");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "getOldAccountUid");
                method.setAccessible(true);
                methodCache.put("getOldAccountUid", method);
            }
            Object[] args = new Object[0];
            // oldAccountUidJoinPoint is one of the static parts assigned in initJoinPoints, so it
            // is non-null by the time this runs.
            JoinPoint joinPoint = Factory.makeJP(oldAccountUidJoinPoint, null, method, null, args);
            result = (String) MethodAspect.getInstance().aroundInvokeMethod(new ProceedOldAccountUid(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // null when the class, method or cast failed, or when the call itself produced null.
        return result;
    }

    /**
     * Exceptions thrown inside UserCenterOpen.getOldAccountUid arrive here wrapped in
     * InvocationTargetException.
     */
    static final Object invokeOldAccountUid(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Returns the uid as a primitive long, or 0 whenever the call cannot complete.
     */
    public static long getAccountUidLong() {
        // 0 is the failure value, so callers cannot tell a real uid of 0 from a missing module.
        long result = 0;
        try {
            Method method = methodCache.get("getAccountUidLong");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "getAccountUidLong");
                method.setAccessible(true);
                methodCache.put("getAccountUidLong", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(accountUidLongJoinPoint, null, method, null, args);
            // The cast to Long is followed by auto-unboxing into long; if the call yields null,
            // unboxing throws NullPointerException, the catch prints it, shows the toast on the
            // main thread, and the method returns 0.
            result = (Long) MethodAspect.getInstance().aroundInvokeMethod(new ProceedAccountUidLong(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return result;
    }

    /**
     * Returns the boxed Long that getAccountUidLong later unboxes.
     */
    static final Object invokeAccountUidLong(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Triggers UserCenterOpen.accountLogout; nothing is returned, so a missing module shows only
     * as the printed stack trace and, on the main thread, the toast.
     */
    public static void accountLogout() {
        Method method = null;
        try {
            // The method variable is declared outside the try, but only the code inside the try
            // uses it.
            method = methodCache.get("accountLogout");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "accountLogout");
                method.setAccessible(true);
                methodCache.put("accountLogout", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(accountLogoutJoinPoint, null, method, null, args);
            // The value from aroundInvokeMethod is discarded, since the target's return is not
            // needed here.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedAccountLogout(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * For a void target Method.invoke returns null, which is what this passes back.
     */
    static final Object invokeAccountLogout(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Reports whether the session is valid by calling a reflected method whose name,
     * accountIsSessionValid, differs from this public name.
     */
    public static boolean isAccountSessionValid() {
        // A failed lookup or call reads as "session not valid", since false is returned.
        boolean result = false;
        try {
            // The key and the getMethod name must be the same string; changing only one makes
            // every call miss the cache and resolve again, or fail with NoSuchMethodException.
            Method method = methodCache.get("accountIsSessionValid");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "accountIsSessionValid");
                method.setAccessible(true);
                methodCache.put("accountIsSessionValid", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(sessionValidJoinPoint, null, method, null, args);
            // Cast to Boolean then unboxed; a null result throws NullPointerException inside the
            // try, leaving result false.
            result = (Boolean)MethodAspect.getInstance().aroundInvokeMethod(new SessionValidInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return result;
    }

    /**
     * The Boolean it returns (or null) is what the caller above unboxes.
     */
    static final Object invokeSessionValid(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Despite the get prefix this returns nothing; whatever the target returns is dropped.
     */
    public static void getAccountUserInfo() {
        Method method = null;
        try {
            method = methodCache.get("getAccountUserInfo");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "getAccountUserInfo");
                method.setAccessible(true);
                methodCache.put("getAccountUserInfo", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(accountUserInfoJoinPoint, null, method, null, args);
            // Return value ignored; only exceptions from resolution, invocation or the cast-free
            // path reach the catch.
            MethodAspect.getInstance().aroundInvokeMethod(new AccountUserInfoInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the raw invoke result, which the caller discards.
     */
    static final Object invokeAccountUserInfo(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }


    /**
     * 初始化账号体系
     */
    public static void initAccount() {
        // The reflected method name differs from initAccount. Both the cache key and the getMethod
        // call below use that reflected name.
        Method method = null;
        try {
            method = methodCache.get("initMeituAccount");
            if (method == null) {
                // Resolution fails with NoSuchMethodException if UserCenterOpen lacks a public
                // static no-argument method of that exact name.
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "initMeituAccount");
                method.setAccessible(true);
                methodCache.put("initMeituAccount", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(accountInitJoinPoint, null, method, null, args);
            // Uses accountInitJoinPoint, so advice applied by MethodAspect can tell this
            // initialisation call apart from the wallet, web and payment ones.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedInitAccount(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs the account initialisation method; its return, if any, is passed back and then ignored.
     */
    static final Object invokeAccountInit(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }


    /**
     * 用户计划
     */
    public static void startUserPlan(Context context, String msgID) {
        // Opens the user plan screen through UserCenterOpen.startUserPlanActivity with the given
        // context and message id.
        Method method = null;
        try {
            // Including parameter types in the key keeps two overloads with the same name from
            // sharing one cache entry.
            method = methodCache.get("startUserPlanActivity_android.content.Context_java.lang.String");
            if (method == null) {
                // getMethod needs the exact parameter list Context, String in this order; a target
                // declared with a subclass such as Activity would not match.
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "startUserPlanActivity", Context.class, String.class);
                method.setAccessible(true);
                methodCache.put("startUserPlanActivity_android.content.Context_java.lang.String", method);
            }
            // Two slots in the target's parameter order; a null context or msgID is placed here
            // unchecked and reaches the target as null.
            Object[] args = new Object[2];
            args[0] = context;
            args[1] = msgID;
            JoinPoint joinPoint = Factory.makeJP(userPlanJoinPoint, null, method, null, args);
            // userPlanJoinPoint records the args array holding the context and message id, so
            // advice can read both.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedUserPlan(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Method.invoke checks that args matches the two declared parameters and throws
     * IllegalArgumentException otherwise.
     */
    static final Object invokeUserPlan(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * 个人设置页面
     */
    public static void startPersonalSetting(Activity activity) {
        // Unlike the other void routes, the Method variable here is local to the try.
        try {
            // Key pairs startPersonalSettingActivity with android.app.Activity, the single
            // parameter type.
            Method method = methodCache.get("startPersonalSettingActivity_android.app.Activity");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "startPersonalSettingActivity", Activity.class);
                method.setAccessible(true);
                methodCache.put("startPersonalSettingActivity_android.app.Activity", method);
            }
            // One slot holding the activity; a null activity is passed through as is.
            Object[] args = new Object[1];
            args[0] = activity;
            JoinPoint joinPoint = Factory.makeJP(personalSettingJoinPoint, null, method, null, args);
            // Return value discarded; only the side effect in the user center module matters.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedPersonalSetting(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Calls startPersonalSettingActivity on a null target, which Method.invoke accepts only
     * because the target is static.
     */
    static final Object invokePersonalSetting(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * 拉取国家列表
     */
    public static void startLoadCountyTask() {
        // Starts the country list task through UserCenterOpen.startLoadCountyTask, with no
        // arguments and no result.
        Method method = null;
        try {
            method = methodCache.get("startLoadCountyTask");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "startLoadCountyTask");
                method.setAccessible(true);
                // Cached under the bare method name, like the other no-argument routes.
                methodCache.put("startLoadCountyTask", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(loadCountyTaskJoinPoint, null, method, null, args);
            // Uses loadCountyTaskJoinPoint so this call is reported separately from the other
            // routes.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedLoadCountyTask(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Passes through any InvocationTargetException raised while the task is started.
     */
    static final Object invokeLoadCountyTask(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * 设置页入口
     */
    public static void startSettingMain(Activity activity) {
        // Opens the settings entry page through UserCenterOpen.startSettingMainActivity for the
        // given activity.
        Method method = null;
        try {
            method = methodCache.get("startSettingMainActivity_android.app.Activity");
            if (method == null) {
                // Looks up the overload taking exactly android.app.Activity.
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "startSettingMainActivity", Activity.class);
                method.setAccessible(true);
                methodCache.put("startSettingMainActivity_android.app.Activity", method);
            }
            // A single-element array, in the same shape as startPersonalSetting uses.
            Object[] args = new Object[1];
            args[0] = activity;
            JoinPoint joinPoint = Factory.makeJP(settingMainJoinPoint, null, method, null, args);
            // settingMainJoinPoint is distinct from personalSettingJoinPoint even though both wrap
            // an Activity argument.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedSettingMain(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns null for a void target; the caller ignores it either way.
     */
    static final Object invokeSettingMain(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * 我的账号页
     */
    public static void startUserAccount(Activity activity, UserCenterExtra userCenterExtra) {
        // Opens the account page through UserCenterOpen.startUserAccount with an activity and a
        // UserCenterExtra.
        Method method = null;
        try {
            // The key spells out both parameter types in full, matching the getMethod lookup
            // below.
            method = methodCache.get("startUserAccount_android.app.Activity_com.lanredor.makeupcore.modular.extra.UserCenterExtra");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "startUserAccount", Activity.class, UserCenterExtra.class);
                method.setAccessible(true);
                methodCache.put("startUserAccount_android.app.Activity_com.lanredor.makeupcore.modular.extra.UserCenterExtra", method);
            }
            // Slot order activity then extra follows the getMethod parameter order; swapping them
            // makes Method.invoke throw IllegalArgumentException.
            Object[] args = new Object[2];
            args[0] = activity;
            args[1] = userCenterExtra;
            JoinPoint joinPoint = Factory.makeJP(userAccountJoinPoint, null, method, null, args);
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedUserAccount(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reflective call with the two prepared arguments.
     */
    static final Object invokeUserAccount(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }


    /**
     * 自拍相机设置
     */
    public static void startSelfieCameraSetting(Fragment fragment, int reqCode) {
        // Opens the selfie camera settings screen through UserCenterOpen.startSelfieCameraSetting
        // for a fragment and request code.
        try {
            Method method = methodCache.get("startSelfieCameraSetting_androidx.fragment.app.Fragment_int");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "startSelfieCameraSetting", Fragment.class, int.class);
                method.setAccessible(true);
                methodCache.put("startSelfieCameraSetting_androidx.fragment.app.Fragment_int", method);
            }
            Object[] args = new Object[2];
            args[0] = fragment;
            // reqCode is autoboxed into the Object array; for example 42 becomes Integer 42 here
            // and Method.invoke unboxes it back to int 42 for the primitive parameter.
            args[1] = reqCode;
            JoinPoint joinPoint = Factory.makeJP(selfieCameraJoinPoint, null, method, null, args);
            // selfieCameraJoinPoint records the fragment and the boxed code as the join point
            // arguments.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedSelfieCameraSetting(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The primitive parameter is filled from the boxed Integer in args.
     */
    static final Object invokeSelfieCamera(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * 初始化钱包
     */
    public static void initWallet() {
        // Initialises the wallet through UserCenterOpen.initWallet with no arguments.
        Method method = null;
        try {
            method = methodCache.get("initWallet");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "initWallet");
                method.setAccessible(true);
                methodCache.put("initWallet", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(walletInitJoinPoint, null, method, null, args);
            // Result dropped; failures surface only as the printed trace and the main-thread
            // toast.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedInitWallet(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs initWallet reflectively on a null target.
     */
    static final Object invokeWalletInit(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * 初始化mtcp-web
     */
    public static void initMTCPWeb() {
        // Initialises the web component through UserCenterOpen.initMTCPWeb.
        Method method = null;
        try {
            method = methodCache.get("initMTCPWeb");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "initMTCPWeb");
                method.setAccessible(true);
                methodCache.put("initMTCPWeb", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(mtcpWebInitJoinPoint, null, method, null, args);
            // mtcpWebInitJoinPoint is the static part used for this route.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedInitMTCPWeb(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns whatever initMTCPWeb returns, null for a void method.
     */
    static final Object invokeMtcpWebInit(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * 初始化支付模块
     */
    public static void initPayment() {
        // Initialises payment through UserCenterOpen.initPayment.
        Method method = null;
        try {
            method = methodCache.get("initPayment");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "initPayment");
                method.setAccessible(true);
                methodCache.put("initPayment", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(paymentInitJoinPoint, null, method, null, args);
            // Like the other init routes, a missing module leaves the app running with only the
            // trace and toast as signals.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedInitPayment(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reflective call for initPayment with an empty argument array.
     */
    static final Object invokePaymentInit(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Forwards to UserCenterOpen.onRequestPhonePermissions with no arguments and no result.
     */
    public static void onRequestPhonePermissions() {
        Method method = null;
        try {
            method = methodCache.get("onRequestPhonePermissions");
            if (method == null) {
                method = Class.forName("com.lanredor.usercenter.UserCenterOpen").getMethod(
                        "onRequestPhonePermissions");
                method.setAccessible(true);
                methodCache.put("onRequestPhonePermissions", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(phonePermissionsJoinPoint, null, method, null, args);
            // phonePermissionsJoinPoint is the last of the static parts used by the public
            // methods.
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedPhonePermissions(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ UserCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same pass-through shape as every other invoke* method in this class.
     */
    static final Object invokePhonePermissions(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }


    /**
     * The "= null" initializers run in textual order before the static block below, which then
     * assigns the real static parts. Moving that block above these declarations would let these
     * initializers reset the fields to null.
     */
    private static JoinPoint.StaticPart accessTokenJoinPoint = null;
    private static JoinPoint.StaticPart accountUidJoinPoint = null;
    private static JoinPoint.StaticPart oldAccountUidJoinPoint = null;
    private static JoinPoint.StaticPart accountUidLongJoinPoint = null;
    private static JoinPoint.StaticPart accountLogoutJoinPoint = null;
    private static JoinPoint.StaticPart sessionValidJoinPoint = null;
    private static JoinPoint.StaticPart accountUserInfoJoinPoint = null;
    private static JoinPoint.StaticPart accountInitJoinPoint = null;
    private static JoinPoint.StaticPart userPlanJoinPoint = null;
    private static JoinPoint.StaticPart personalSettingJoinPoint = null;
    private static JoinPoint.StaticPart loadCountyTaskJoinPoint = null;
    private static JoinPoint.StaticPart settingMainJoinPoint = null;
    private static JoinPoint.StaticPart userAccountJoinPoint = null;
    private static JoinPoint.StaticPart selfieCameraJoinPoint = null;
    private static JoinPoint.StaticPart walletInitJoinPoint = null;
    private static JoinPoint.StaticPart mtcpWebInitJoinPoint = null;
    private static JoinPoint.StaticPart paymentInitJoinPoint = null;
    private static JoinPoint.StaticPart phonePermissionsJoinPoint = null;

    static {
        // Runs once at class initialisation, before any public method can use a static part.
        initJoinPoints();
    }

    /**
     * Fills every static part field with a join point static part describing a call to
     * Method.invoke.
     */
    private static void initJoinPoints() {
        // The Factory takes a source file name and the owning class, and both are recorded in each
        // static part's source location.
        Factory factory = new Factory("UserCenterModuleRouter.java", UserCenterModuleRouter.class);
        String kind = "method-call";
        String methodName = "invoke";
        String declaringType = "java.lang.reflect.Method";
        // Colon-separated parameter types; "[Ljava.lang.Object;" is the JVM name for Object[],
        // matching Method.invoke(Object, Object[]).
        String paramTypes = "java.lang.Object:[Ljava.lang.Object;";
        // Parameter names follow the same colon-separated order as the types above.
        String paramNames = "arg0:arg1";
        // Three checked and unchecked exception types that Method.invoke declares or can throw,
        // colon-separated.
        String exceptionTypes = "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException";
        String returnType = "java.lang.Object";
        String modifiers = "181";
        // Every call builds a new but identical method signature; only the final int, which
        // makeSJP stores as the source line of the static part, differs between fields.
        accessTokenJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 31);
        accountUidJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 55);
        loadCountyTaskJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 266);
        settingMainJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 289);
        userAccountJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 312);
        selfieCameraJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 335);
        walletInitJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 358);
        mtcpWebInitJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 381);
        paymentInitJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 404);
        phonePermissionsJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 427);
        oldAccountUidJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 79);
        accountUidLongJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 103);
        accountLogoutJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 127);
        sessionValidJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 150);
        accountUserInfoJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 174);
        accountInitJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 197);
        userPlanJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 220);
        // After this assignment each of the eighteen fields holds its own static part; the
        // assignment order here does not follow the field order.
        personalSettingJoinPoint = factory.makeSJP(kind, factory.makeMethodSig(modifiers, methodName, declaringType, paramTypes, paramNames, exceptionTypes, returnType), 243);
    }
}
