/*
 * Routes calls from core code into a separately packaged try-makeup feature by reflecting on
 * static methods of TryMakeupModule, so callers compile only against the signatures declared here.
 * Each public method takes the same path: fetch a cached Method by a string key, resolve and cache
 * it on a miss, build an AspectJ JoinPoint describing a call to Method.invoke with a null receiver
 * and the argument array, and hand MethodAspect.aroundInvokeMethod an invoker closure holding
 * those four values. State shared by every method is the Method cache and the JoinPoint static
 * parts, and the static initializer fills the static parts once at class load. The package-private
 * invokeX helpers each make the bare reflective call.
 */
package com.lanredor.makeupcore.modular.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.bean.Product;
import com.lanredor.makeupcore.bean.trymakeup.TryMakeupDetailExtra;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeup.dispatch.MethodAspect;

import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls into the try-makeup module only through reflection on com.lanredor.makeuptry.TryMakeupModule,
 * so this class compiles and runs without that module being packaged. Every public method catches
 * any Exception, prints it, shows a toast only on the main thread, and returns null or false where
 * a value is expected.
 */
public class TryMakeupModuleRouter {
    /**
     * product
     */
    public static Product getProduct(long productId){
        // A missing module and a missing method both end in the catch, because Class.forName
        // throws ClassNotFoundException and getMethod throws NoSuchMethodException, so without the
        // module this returns null.
        try {
            // The cache key joins the method name and its parameter type names with underscores:
            // getProduct taking a long becomes getProduct_long. The key must be distinct per
            // overload and must equal the one passed to put below, or every call repeats the
            // reflective lookup.
            Method method = methodCache.get("getProduct_long");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                // getMethod matches parameter types exactly, so the module's method must take a
                // primitive long; a method declared with Long would not be found.
                method = clz.getMethod("getProduct", long.class);
                // The Method is cached with access checks already turned off, so every later
                // invoke through the cache skips the language access check.
                method.setAccessible(true);
                // Two threads can miss at the same time; both resolve an equal Method and the
                // second put just replaces the first, so the race only costs a repeated lookup.
                methodCache.put("getProduct_long", method);
            }
            // The long is autoboxed into a Long here, and Method.invoke unboxes it again to fit
            // the primitive parameter.
            Object[] args = {productId};
            // makeJP takes the static part, this, target and two arguments: this is null because
            // the router is static, the target is the Method object, and the arguments are the
            // null receiver and the args array, mirroring the Method.invoke(Object, Object[]) call
            // that productCall describes.
            JoinPoint joinPoint = Factory.makeJP(productCall, null, method, null, args);
            // Whatever the aspect returns is cast to Product, so a value of another type raises
            // ClassCastException, which the catch turns into a null result.
            Product result = (Product)MethodAspect.getInstance().aroundInvokeMethod(
                    new ProductInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
            return result;
        } catch (Exception e) {
            // Every failure lands here, whether the module is absent, the signature changed or the
            // call itself threw, so a null result cannot tell these cases apart.
            e.printStackTrace();
            // Toasts need a Looper thread; comparing the current Looper with the main one limits
            // the message to the UI thread, and on any other thread the failure is only logged.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The application context is used, so showing the message does not depend on a
                // live Activity.
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // Reached only after the catch, since the try block returns on success.
        return null;
    }


    /**
     * Shared by every router method and filled lazily. Entries are never removed, so a Method
     * resolved once stays for the life of the process, while a failed lookup stores nothing and is
     * retried on the next call.
     */
    private static ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap<>();

    /**
     * Each helper of this shape ignores joinPoint and calls method.invoke with the given receiver
     * and arguments. A null receiver is accepted only when the reflected method is static;
     * otherwise invoke throws NullPointerException.
     */
    static final Object invokeTryHomeIntent(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        // Besides the two declared checked exceptions, invoke can throw the unchecked
        // IllegalArgumentException when args differ from the parameter list in count or type.
        return method.invoke(target, args) ;
    }

    static final Object invokeBrandDetailIntent(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    static final Object invokeProductDetailIntent(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    static final Object invokeTryMakeupSwitch(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    static final Object invokeStatistics(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    static final Object invokeHomeActivity(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    /**
     * invoke returns a boxed Object: a primitive result comes back wrapped and a void method
     * yields null, which is why callers here cast to wrapper types.
     */
    static final Object invokeProduct(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    static final Object invokeProductInfo(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    static final Object invokeCameraTry(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    /**
     * A boolean result arrives as a Boolean; the caller must unbox it and be ready for null.
     */
    static final Object invokeDownloadState(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    /**
     * For a void target method this returns null, so nothing downstream may rely on the result.
     */
    static final Object invokeReloadData(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    static final Object invokeShowTryMakeup(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    /**
     * Resolves processTryColor(boolean, Uri, Activity). The boolean is boxed into args, while uri
     * and activity pass through as given, null included, with no check here.
     */
    public static void processTryColor(boolean succeed, Uri uri , Activity activity){
        try {
            Method method = methodCache.get("processTryColor_boolean_android.net.Uri_android.app.Activity");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("processTryColor", boolean.class, Uri.class, Activity.class);
                method.setAccessible(true);
                methodCache.put("processTryColor_boolean_android.net.Uri_android.app.Activity", method);
            }
            Object[] args = {succeed, uri, activity};
            // processTryColorCall is the static part for this call site, so the aspect sees this
            // join point as distinct from the others even though the signature is the same.
            JoinPoint joinPoint = Factory.makeJP(processTryColorCall, null, method, null, args);
            // Any result from the aspect is discarded; a caller learns of failure only through the
            // log and, on the main thread, the toast.
            MethodAspect.getInstance().aroundInvokeMethod(
                    new ProcessTryColorInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }
    static final Object invokeProcessTryColor(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    /**
     * 跳转到试妆首页
     */
    public static void startTryMakeupHomeActivity(Activity activity){
        // When the module is missing nothing starts, and the toast is the only visible sign, shown
        // only on the main thread.
        try {
            Method method = methodCache.get("startTryMakeupHomeActivity_android.app.Activity");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("startTryMakeupHomeActivity", Activity.class);
                method.setAccessible(true);
                methodCache.put("startTryMakeupHomeActivity_android.app.Activity", method);
            }
            Object[] args = {activity};
            // startHomeActivityCall is set in initJoinPoints during class initialization, so it is
            // already non-null when any public method body runs.
            JoinPoint joinPoint = Factory.makeJP(startHomeActivityCall, null, method, null, args);
            MethodAspect.getInstance().aroundInvokeMethod(
                    new HomeActivityInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 获取试妆首页的Intent
     */
    public static Intent getTryHomeIntent(Activity activity){
        // Callers must handle a null Intent, which comes back when the module or method is missing
        // or the call fails.
        try {
            Method method = methodCache.get("getTryHomeIntent_android.app.Activity");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("getTryHomeIntent", Activity.class);
                method.setAccessible(true);
                methodCache.put("getTryHomeIntent_android.app.Activity", method);
            }
            Object[] args = {activity};
            JoinPoint joinPoint = Factory.makeJP(tryHomeIntentCall, null, method, null, args);
            // The cast accepts a null Intent, so null from the aspect passes through unchanged and
            // is returned as is.
            Intent result = (Intent)MethodAspect.getInstance().aroundInvokeMethod(
                    new TryHomeIntentInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    /**
     * 检测当前是否显示试妆功能
     */
    public static boolean isShowTryMakeup(){
        try {
            // For a method with no parameters the key is the bare method name, with no underscore
            // suffix.
            Method method = methodCache.get("isShowTryMakeup");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("isShowTryMakeup");
                method.setAccessible(true);
                methodCache.put("isShowTryMakeup", method);
            }
            // An empty array rather than null is passed, so both the join point and invoke see
            // zero arguments.
            Object[] args = {};
            JoinPoint joinPoint = Factory.makeJP(showTryMakeupCall, null, method, null, args);
            Boolean result = (Boolean)MethodAspect.getInstance().aroundInvokeMethod(
                    new ShowTryMakeupInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
            // Unboxing happens inside the try: if the aspect returns null, the
            // NullPointerException is caught and the method returns false, the same as when the
            // module is absent.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // false is the fallback for every failure, so callers treat an unreachable module as the
        // feature being hidden.
        return false;
    }

    /**
     * 重新加载试妆资源
     */
    public static void reloadTryMakeupData(){
        try {
            // The key and the reflected name both use the spelling reLoadTryMakeupData, with a
            // capital L, unlike this router method's own name; changing one without the other
            // breaks the lookup.
            Method method = methodCache.get("reLoadTryMakeupData");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("reLoadTryMakeupData");
                method.setAccessible(true);
                methodCache.put("reLoadTryMakeupData", method);
            }
            Object[] args = {};
            JoinPoint joinPoint = Factory.makeJP(reloadDataCall, null, method, null, args);
            MethodAspect.getInstance().aroundInvokeMethod(
                    new ReloadDataInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 检测当前色号是否下载
     */
    public static boolean checkProductDownloadState(long id){
        try {
            Method method = methodCache.get("checkProductDownloadState_long");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("checkProductDownloadState", long.class);
                method.setAccessible(true);
                methodCache.put("checkProductDownloadState_long", method);
            }
            // The id is boxed the same way: 42 travels as Long.valueOf(42) and invoke unboxes it
            // to fit long.class.
            Object[] args = {id};
            JoinPoint joinPoint = Factory.makeJP(downloadStateCall, null, method, null, args);
            Boolean result = (Boolean)MethodAspect.getInstance().aroundInvokeMethod(
                    new DownloadStateInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
            // A null result also ends as false through the caught unboxing failure, so false means
            // either not downloaded or not checkable.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // The fallback on any failure, indistinguishable from a real false answer.
        return false;
    }


    /**
     * 打开相机界面
     */
    public static void startTryMakeupCameraActivity(Activity activity, CameraExtra extra, boolean isBackHome, int requestCode){
        try {
            // The key is only a string, not derived from CameraExtra.class, so the key and the put
            // below must be kept identical by hand.
            Method method = methodCache.get("startTryMakeupCameraActivity_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra_boolean_int");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("startTryMakeupCameraActivity", Activity.class, CameraExtra.class, boolean.class, int.class);
                method.setAccessible(true);
                methodCache.put("startTryMakeupCameraActivity_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra_boolean_int", method);
            }
            // isBackHome and requestCode are boxed into Boolean and Integer and forwarded
            // unchanged, in the order the lookup declared.
            Object[] args = {activity, extra, isBackHome, requestCode};
            JoinPoint joinPoint = Factory.makeJP(startCameraActivityCall, null, method, null, args);
            MethodAspect.getInstance().aroundInvokeMethod(
                    new CameraActivityInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }
    static final Object invokeCameraActivity(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    /**
     * 试妆统计
     */
    public static void gotoTryMakeupStatistics(String key){
        try {
            Method method = methodCache.get("gotoTryMakeupStatistics_java.lang.String");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("gotoTryMakeupStatistics", String.class);
                method.setAccessible(true);
                methodCache.put("gotoTryMakeupStatistics_java.lang.String", method);
            }
            // key goes into args as given, including null, and any failure it causes in the
            // reflected call is absorbed by the catch.
            Object[] args = {key};
            JoinPoint joinPoint = Factory.makeJP(statisticsCall, null, method, null, args);
            MethodAspect.getInstance().aroundInvokeMethod(
                    new StatisticsInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * One static part per call site, all describing the same Method.invoke signature and differing
     * only in the final number given to makeSJP. Which one a public method passes decides which
     * join point the aspect sees.
     */
    private static JoinPoint.StaticPart startHomeActivityCall;
    private static JoinPoint.StaticPart tryHomeIntentCall;
    private static JoinPoint.StaticPart startCameraActivityCall;
    private static JoinPoint.StaticPart cameraIntentCall;
    private static JoinPoint.StaticPart brandDetailIntentCall;
    private static JoinPoint.StaticPart productDetailIntentCall;
    private static JoinPoint.StaticPart tryMakeupSwitchCall;
    private static JoinPoint.StaticPart statisticsCall;
    private static JoinPoint.StaticPart productCall;
    private static JoinPoint.StaticPart productInfoCall;
    private static JoinPoint.StaticPart cameraTryCall;
    private static JoinPoint.StaticPart downloadStateCall;
    private static JoinPoint.StaticPart reloadDataCall;
    private static JoinPoint.StaticPart showTryMakeupCall;
    private static JoinPoint.StaticPart processTryOnCall;
    private static JoinPoint.StaticPart processTryColorCall;
    private static JoinPoint.StaticPart cosmeticTryCall;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        // The Factory records this source file name and this class as the location for every
        // static part it makes.
        Factory factory = new Factory("TryMakeupModuleRouter.java", TryMakeupModuleRouter.class);
        // Each makeSJP call builds a method-call static part whose signature describes
        // Method.invoke: declaring type java.lang.reflect.Method, parameters Object and Object[]
        // named arg0 and arg1, the listed exceptions and return type Object.
        startHomeActivityCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 36);
        tryHomeIntentCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 59);
        cameraTryCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 273);
        downloadStateCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 297);
        reloadDataCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 321);
        showTryMakeupCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 344);
        processTryOnCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 368);
        // Every static part field declared above is assigned in this method; a new public router
        // method needs both a field and an assignment here, or it would pass a null static part to
        // makeJP.
        processTryColorCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 391);
        cosmeticTryCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 414);
        startCameraActivityCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 84);
        cameraIntentCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 107);
        brandDetailIntentCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 131);
        productDetailIntentCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 155);
        tryMakeupSwitchCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 179);
        statisticsCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 202);
        productCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 225);
        // Last assignment; the order of assignments has no effect, since each static part is used
        // only after class initialization has finished.
        productInfoCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 249);
    }

    /**
     * 获取相机Try的Intent
     */
    public static Intent getTryMakeupCameraIntent(Activity activity,CameraExtra extra){
        // Returns null on any failure; extra is forwarded as given, with no null check.
        try {
            Method method = methodCache.get("getTryMakeupCameraIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("getTryMakeupCameraIntent", Activity.class, CameraExtra.class);
                method.setAccessible(true);
                methodCache.put("getTryMakeupCameraIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra", method);
            }
            Object[] args = {activity, extra};
            // cameraIntentCall is the static part for this call site.
            JoinPoint joinPoint = Factory.makeJP(cameraIntentCall, null, method, null, args);
            Intent result = (Intent)MethodAspect.getInstance().aroundInvokeMethod(
                    new CameraIntentInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    static final Object invokeCameraIntent(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(target, args) ;
    }

    /**
     * 品牌详情页面的Intent
     */
    public static Intent getBrandDetailIntent(Activity activity, long brandId){
        try {
            Method method = methodCache.get("getBrandDetailIntent_android.app.Activity_long");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("getBrandDetailIntent", Activity.class, long.class);
                method.setAccessible(true);
                methodCache.put("getBrandDetailIntent_android.app.Activity_long", method);
            }
            // brandId is boxed to Long and matched against the long.class parameter declared in
            // the lookup.
            Object[] args = {activity, brandId};
            JoinPoint joinPoint = Factory.makeJP(brandDetailIntentCall, null, method, null, args);
            Intent result = (Intent)MethodAspect.getInstance().aroundInvokeMethod(
                    new BrandDetailIntentInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // Callers must handle null here, which is returned for both a missing module and a failed
        // call.
        return null;
    }

    /**
     * 色号详情页面的Intent
     */
    public static Intent getProductDetailIntent(Activity activity, TryMakeupDetailExtra extra){
        try {
            Method method = methodCache.get("getProductDetailIntent_android.app.Activity_com.lanredor.makeupcore.bean.trymakeup.TryMakeupDetailExtra");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                // getMethod needs TryMakeupDetailExtra to be exactly the declared parameter type;
                // a method in the module declared with a supertype or subtype would not be found.
                method = clz.getMethod("getProductDetailIntent", Activity.class, TryMakeupDetailExtra.class);
                method.setAccessible(true);
                methodCache.put("getProductDetailIntent_android.app.Activity_com.lanredor.makeupcore.bean.trymakeup.TryMakeupDetailExtra", method);
            }
            Object[] args = {activity, extra};
            JoinPoint joinPoint = Factory.makeJP(productDetailIntentCall, null, method, null, args);
            Intent result = (Intent)MethodAspect.getInstance().aroundInvokeMethod(
                    new ProductDetailIntentInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    public static void processTryOn(boolean succeed, Uri uri , Activity activity){
        try {
            Method method = methodCache.get("processTryOn_boolean_android.net.Uri_android.app.Activity");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("processTryOn", boolean.class, Uri.class, Activity.class);
                method.setAccessible(true);
                methodCache.put("processTryOn_boolean_android.net.Uri_android.app.Activity", method);
            }
            // Same argument layout as processTryColor, boolean first, so both lookups resolve
            // against identical parameter types.
            Object[] args = {succeed, uri, activity};
            // processTryOnCall is the static part for this call site.
            JoinPoint joinPoint = Factory.makeJP(processTryOnCall, null, method, null, args);
            MethodAspect.getInstance().aroundInvokeMethod(
                    new ProductInfoInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 化妆品试妆入口
     */
    public static void cosmeticProductTry(Activity activity, String catalogId, String unionCode){
        try {
            Method method = methodCache.get("cosmeticProductTry_android.app.Activity_java.lang.String_java.lang.String");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("cosmeticProductTry", Activity.class, String.class, String.class);
                method.setAccessible(true);
                methodCache.put("cosmeticProductTry_android.app.Activity_java.lang.String_java.lang.String", method);
            }
            // catalogId and unionCode go in this order to match the (String, String) parameters of
            // the lookup; swapped values would still resolve but land in the wrong parameters.
            Object[] args = {activity, catalogId, unionCode};
            JoinPoint joinPoint = Factory.makeJP(cosmeticTryCall, null, method, null, args);
            MethodAspect.getInstance().aroundInvokeMethod(
                    new CameraTryInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * 获取试妆开关
     */
    public static void getTryMakeupSwitch(boolean isFirstStart){
        // Despite the get prefix, this returns void, so any value from the reflected call is
        // discarded.
        try {
            Method method = methodCache.get("getTryMakeupSwitch_boolean");
            if (method == null) {
                Class clz = Class.forName("com.lanredor.makeuptry.TryMakeupModule");
                method = clz.getMethod("getTryMakeupSwitch", boolean.class);
                method.setAccessible(true);
                methodCache.put("getTryMakeupSwitch_boolean", method);
            }
            // isFirstStart is boxed into a Boolean and unboxed by invoke to fit the boolean.class
            // parameter.
            Object[] args = {isFirstStart};
            JoinPoint joinPoint = Factory.makeJP(tryMakeupSwitchCall, null, method, null, args);
            MethodAspect.getInstance().aroundInvokeMethod(
                    new TryMakeupSwitchInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16)
            );
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ TryMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

}
