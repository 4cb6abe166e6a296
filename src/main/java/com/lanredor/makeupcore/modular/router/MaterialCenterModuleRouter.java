/*
 * Routes calls from this module into the material center. Each entry point resolves its target
 * method by reflection once, caches it, and runs the call through MethodAspect's around advice. It
 * packs the Method, a null receiver, the argument array and a new join point into its matching
 * invoker closure and hands that closure to aroundInvokeMethod. The invoker's run passes that
 * state to the matching static invoke method here, which performs Method.invoke. All entry points
 * share methodCache and the static parts built in the static initializer, and failures are printed
 * and, on the main thread, toasted.
 */
package com.lanredor.makeupcore.modular.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupcore.modular.extra.MaterialDetailExtra;
import com.lanredor.makeupcore.modular.extra.MaterialManageExtra;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the material center only by reflection on com.lanredor.makeupmaterialcenter.ModuleInterface,
 * so this class never links against it. Every entry point falls back to null, false or doing
 * nothing when that class or method cannot be reached.
 */
public class MaterialCenterModuleRouter {

    // Static parts of the join points woven around each reflective Method.invoke call
    private static JoinPoint.StaticPart startCenterResultStaticPart = null;
    private static JoinPoint.StaticPart centerIntentStaticPart = null;
    private static JoinPoint.StaticPart startManagerResultStaticPart = null;
    private static JoinPoint.StaticPart detailIntentStaticPart = null;
    private static JoinPoint.StaticPart cameraDownloadLogStaticPart = null;
    private static JoinPoint.StaticPart beautyDownloadLogStaticPart = null;
    private static JoinPoint.StaticPart detailEnterLogStaticPart = null;
    private static JoinPoint.StaticPart recommendTabStaticPart = null;
    private static JoinPoint.StaticPart gridStyleTabStaticPart = null;
    /**
     * Resolved target methods, keyed by the method name plus its parameter type names joined with
     * underscores, for example isRecommendTab_int, or by the bare name for no-argument methods.
     * Only successful lookups are stored, so a missing class or method is looked up again, and
     * toasted again, on every call.
     */
    private static ConcurrentHashMap<String, Method> methodCache;

    static {
        // The null initializers on the static-part fields appear earlier in the class, so they run
        // before this block and do not overwrite what initStaticParts assigns. Every entry point
        // reads these fields and methodCache, so both exist before the first call.
        initStaticParts();
        methodCache = new ConcurrentHashMap<>();
    }

    /**
     * Returns the Intent from ModuleInterface.getCenterIntent(Activity, MaterialCenterExtra) as
     * produced through the advice. A null from the advice is returned as is, and a non-Intent
     * result throws ClassCastException, which is caught.
     */
    public static Intent getCenterIntent(final Activity activity, final MaterialCenterExtra extra) {
        try {
            // A cache hit skips Class.forName and getMethod. The key string must match the one
            // used in the put below exactly, or every call resolves the method anew.
            Method method = methodCache.get("getCenterIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.MaterialCenterExtra");
            // Two threads that miss at the same time both resolve the method and both put it, and
            // the later put replaces the earlier entry with an equal Method.
            if (method == null) {
                Class<?> cls = Class.forName("com.lanredor.makeupmaterialcenter.ModuleInterface");
                // getMethod finds only public methods and matches the exact parameter types. It
                // throws NoSuchMethodException, caught below, when no such signature exists.
                method = cls.getMethod("getCenterIntent", Activity.class, MaterialCenterExtra.class);
                // Turns off the language access check for later invoke calls, so the call can
                // still be made when the declaring class itself is not public.
                method.setAccessible(true);
                methodCache.put("getCenterIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.MaterialCenterExtra", method);
            }
            // Element order must follow the parameter order given to getMethod, because
            // Method.invoke matches arguments by position.
            Object[] args = {activity, extra};
            // The join point describes the call method.invoke(null, args). It has no this object,
            // the Method as target, and the null receiver and the argument array as its two
            // arguments.
            JoinPoint joinPoint = Factory.makeJP(centerIntentStaticPart, null, method, null, args);
            // The closure state holds, at indices 0 to 3, the Method, a null receiver, the
            // arguments and the join point, which is the layout CenterIntentInvoker.run reads.
            // Whatever aroundInvokeMethod returns is cast to Intent.
            return (Intent) MethodAspect.aspectOf()
                    .aroundInvokeMethod(new CenterIntentInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            // Catches lookup failures such as ClassNotFoundException and NoSuchMethodException as
            // well as failures from the call and the cast. After printing, control falls through
            // to return null.
            e.printStackTrace();
            // The toast is made only when the current thread's looper is the main looper. On any
            // other thread the failure is only printed.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ MaterialCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    // Performs the reflective call for CenterIntentInvoker
    static final Object invokeCenterIntent(Method method, Object receiver, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        // A null receiver is ignored when the target is static, but an instance target makes
        // invoke throw NullPointerException. Exceptions thrown by the target itself arrive wrapped
        // in InvocationTargetException.
        return method.invoke(receiver, args);
    }

    /**
     * Same lookup, closure and fallback path as getCenterIntent, but it resolves
     * getDetailIntent(Activity, MaterialDetailExtra), uses detailIntentStaticPart and
     * DetailIntentInvoker, and casts the advice's result to Intent.
     */
    public static Intent getDetailIntent(final Activity activity, final MaterialDetailExtra extra) {
        try {
            Method method = methodCache.get("getDetailIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.MaterialDetailExtra");
            if (method == null) {
                Class<?> cls = Class.forName("com.lanredor.makeupmaterialcenter.ModuleInterface");
                method = cls.getMethod("getDetailIntent", Activity.class, MaterialDetailExtra.class);
                method.setAccessible(true);
                methodCache.put("getDetailIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.MaterialDetailExtra", method);
            }
            Object[] args = {activity, extra};
            JoinPoint joinPoint = Factory.makeJP(detailIntentStaticPart, null, method, null, args);
            return (Intent) MethodAspect.aspectOf()
                    .aroundInvokeMethod(new DetailIntentInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ MaterialCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    // Performs the reflective call for DetailIntentInvoker
    static final Object invokeDetailIntent(Method method, Object receiver, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    /**
     * Calls ModuleInterface.startCenterActivityForResult(Fragment, MaterialCenterExtra, int). It
     * returns nothing, so callers cannot tell success from failure; a failure shows only as a
     * printed trace and a main-thread toast.
     */
    public static void startCenterActivityForResult(final Fragment fragment, final MaterialCenterExtra extra, final int requestCode) {
        try {
            Method method = methodCache.get("startCenterActivityForResult_androidx.fragment.app.Fragment_com.lanredor.makeupcore.modular.extra.MaterialCenterExtra_int");
            if (method == null) {
                Class<?> cls = Class.forName("com.lanredor.makeupmaterialcenter.ModuleInterface");
                method = cls.getMethod("startCenterActivityForResult", Fragment.class, MaterialCenterExtra.class, int.class);
                method.setAccessible(true);
                methodCache.put("startCenterActivityForResult_androidx.fragment.app.Fragment_com.lanredor.makeupcore.modular.extra.MaterialCenterExtra_int", method);
            }
            // requestCode is boxed to an Integer here, and Method.invoke unboxes it for the int
            // parameter; for example, 42 becomes Integer 42 and arrives as int 42.
            Object[] args = {fragment, extra, requestCode};
            JoinPoint joinPoint = Factory.makeJP(startCenterResultStaticPart, null, method, null, args);
            // The advice's result is discarded; for a void target, Method.invoke itself returns
            // null.
            MethodAspect.aspectOf().aroundInvokeMethod(new StartCenterResultInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ MaterialCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Performs the reflective call for StartCenterResultInvoker
    static final Object invokeStartCenterResult(Method method, Object receiver, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    /**
     * Mirrors startCenterActivityForResult for startManagerActivityForResult(Fragment,
     * MaterialManageExtra, int), using startManagerResultStaticPart and StartManagerResultInvoker.
     */
    public static void startManagerActivityForResult(final Fragment fragment, final MaterialManageExtra extra, final int requestCode) {
        try {
            Method method = methodCache.get("startManagerActivityForResult_androidx.fragment.app.Fragment_com.lanredor.makeupcore.modular.extra.MaterialManageExtra_int");
            if (method == null) {
                Class<?> cls = Class.forName("com.lanredor.makeupmaterialcenter.ModuleInterface");
                method = cls.getMethod("startManagerActivityForResult", Fragment.class, MaterialManageExtra.class, int.class);
                method.setAccessible(true);
                methodCache.put("startManagerActivityForResult_androidx.fragment.app.Fragment_com.lanredor.makeupcore.modular.extra.MaterialManageExtra_int", method);
            }
            Object[] args = {fragment, extra, requestCode};
            JoinPoint joinPoint = Factory.makeJP(startManagerResultStaticPart, null, method, null, args);
            MethodAspect.aspectOf().aroundInvokeMethod(new StartManagerResultInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ MaterialCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Performs the reflective call for StartManagerResultInvoker
    static final Object invokeStartManagerResult(Method method, Object receiver, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    /**
     * Calls the no-argument logConcreteStartDownloadFromCamera. Because it has no parameters, its
     * cache key is the bare method name.
     */
    public static void logConcreteStartDownloadFromCamera() {
        try {
            Method method = methodCache.get("logConcreteStartDownloadFromCamera");
            if (method == null) {
                Class<?> cls = Class.forName("com.lanredor.makeupmaterialcenter.ModuleInterface");
                method = cls.getMethod("logConcreteStartDownloadFromCamera");
                method.setAccessible(true);
                methodCache.put("logConcreteStartDownloadFromCamera", method);
            }
            // An empty array matches the zero-parameter target; Method.invoke rejects a non-empty
            // array for it with IllegalArgumentException.
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(cameraDownloadLogStaticPart, null, method, null, args);
            MethodAspect.aspectOf().aroundInvokeMethod(new CameraDownloadLogInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ MaterialCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Performs the reflective call for CameraDownloadLogInvoker
    static final Object invokeCameraDownloadLog(Method method, Object receiver, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    /**
     * Same no-argument path as logConcreteStartDownloadFromCamera, but for
     * logConcreteStartDownloadFromBeauty, with beautyDownloadLogStaticPart and
     * BeautyDownloadLogInvoker.
     */
    public static void logConcreteStartDownloadFromBeauty() {
        try {
            Method method = methodCache.get("logConcreteStartDownloadFromBeauty");
            if (method == null) {
                Class<?> cls = Class.forName("com.lanredor.makeupmaterialcenter.ModuleInterface");
                method = cls.getMethod("logConcreteStartDownloadFromBeauty");
                method.setAccessible(true);
                methodCache.put("logConcreteStartDownloadFromBeauty", method);
            }
            Object[] args = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(beautyDownloadLogStaticPart, null, method, null, args);
            MethodAspect.aspectOf().aroundInvokeMethod(new BeautyDownloadLogInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ MaterialCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Performs the reflective call for BeautyDownloadLogInvoker
    static final Object invokeBeautyDownloadLog(Method method, Object receiver, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    /**
     * Forwards schemeId to logDetailEnterFromScheme(long); the cache key
     * logDetailEnterFromScheme_long records the primitive parameter type.
     */
    public static void logDetailEnterFromScheme(long schemeId) {
        try {
            Method method = methodCache.get("logDetailEnterFromScheme_long");
            if (method == null) {
                Class<?> cls = Class.forName("com.lanredor.makeupmaterialcenter.ModuleInterface");
                method = cls.getMethod("logDetailEnterFromScheme", long.class);
                method.setAccessible(true);
                methodCache.put("logDetailEnterFromScheme_long", method);
            }
            // schemeId is boxed to a Long here, and because getMethod was asked for long.class,
            // Method.invoke unboxes it back to long.
            Object[] args = {schemeId};
            JoinPoint joinPoint = Factory.makeJP(detailEnterLogStaticPart, null, method, null, args);
            MethodAspect.aspectOf().aroundInvokeMethod(new DetailEnterLogInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ MaterialCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Performs the reflective call for DetailEnterLogInvoker
    static final Object invokeDetailEnterLog(Method method, Object receiver, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    /**
     * Returns the answer of isRecommendTab(int) for tabId, or false on any caught failure, so a
     * missing module reads the same as a tab that is not a recommend tab.
     */
    public static boolean isRecommendTab(int tabId) {
        try {
            Method method = methodCache.get("isRecommendTab_int");
            if (method == null) {
                Class<?> cls = Class.forName("com.lanredor.makeupmaterialcenter.ModuleInterface");
                method = cls.getMethod("isRecommendTab", int.class);
                method.setAccessible(true);
                methodCache.put("isRecommendTab_int", method);
            }
            Object[] args = {tabId};
            JoinPoint joinPoint = Factory.makeJP(recommendTabStaticPart, null, method, null, args);
            Object object = MethodAspect.aspectOf()
                    .aroundInvokeMethod(new RecommendTabInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));
            // Unboxing the advice's result throws NullPointerException for null and
            // ClassCastException for a non-Boolean; both are caught below, so either case yields
            // false.
            return (boolean) object;
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ MaterialCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    // Performs the reflective call for RecommendTabInvoker
    static final Object invokeRecommendTab(Method method, Object receiver, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    /**
     * Same path as isRecommendTab, but for isGridStyleTab(int), with gridStyleTabStaticPart and
     * GridStyleTabInvoker; a missing module, a null result or a non-Boolean result gives false.
     */
    public static boolean isGridStyleTab(int tabId) {
        try {
            Method method = methodCache.get("isGridStyleTab_int");
            if (method == null) {
                Class<?> cls = Class.forName("com.lanredor.makeupmaterialcenter.ModuleInterface");
                method = cls.getMethod("isGridStyleTab", int.class);
                method.setAccessible(true);
                methodCache.put("isGridStyleTab_int", method);
            }
            Object[] args = {tabId};
            JoinPoint joinPoint = Factory.makeJP(gridStyleTabStaticPart, null, method, null, args);
            Object object = MethodAspect.aspectOf()
                    .aroundInvokeMethod(new GridStyleTabInvoker(new Object[]{method, null, args, joinPoint}).linkClosureAndJoinPoint(16));
            return (boolean) object;
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ MaterialCenter ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    // Performs the reflective call for GridStyleTabInvoker
    static final Object invokeGridStyleTab(Method method, Object receiver, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(receiver, args);
    }

    /**
     * Builds the nine static parts. Each is a method-call part for Method.invoke(Object, Object[])
     * with its declared exceptions and Object return type, and they differ only in the final
     * number passed to makeSJP. Runs once, from the static initializer.
     */
    private static void initStaticParts() {
        // The factory records this source file name and this class as the declaring context of
        // every static part it makes.
        Factory factory = new Factory("MaterialCenterModuleRouter.java", MaterialCenterModuleRouter.class);
        startCenterResultStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 34);
        centerIntentStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 57);
        startManagerResultStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 82);
        detailIntentStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 105);
        cameraDownloadLogStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 129);
        beautyDownloadLogStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 152);
        detailEnterLogStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 175);
        recommendTabStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 198);
        gridStyleTabStaticPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 222);
    }
}
