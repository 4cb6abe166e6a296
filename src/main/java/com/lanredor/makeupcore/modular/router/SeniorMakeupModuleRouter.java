/*
 * Calls into the senior makeup module by reflection on
 * com.lanredor.makeupsenior.SeniorMakeupModule, with no compile-time dependency on it. Each public
 * method resolves and caches a static module method, builds a join point describing the
 * Method.invoke call, and gives MethodAspect a closure whose run leads back to the matching invoke
 * method here. Static parts are set up once in the static initializer. Failures are logged, and on
 * the main thread reported with a toast.
 */
package com.lanredor.makeupcore.modular.router;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra;

import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SeniorMakeupModuleRouter {

    /**
     * Static parts of the join points, set by the static initializer before any router method
     * runs.
     */
    private static JoinPoint.StaticPart startSeniorMakeupPoint = null;
    private static JoinPoint.StaticPart loadMaterialCourseAdPoint = null;
    private static JoinPoint.StaticPart extraCallPoint = null;

    // Reflected module entry points, keyed by method name and parameter types
    private static ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap<>();

    /**
     * Starts the module through its static start method with the activity, makeup extras and
     * camera orientation; the result of the call is discarded.
     */
    public static void startSeniorMakeup(Activity context, BeautyMakeupExtra extra, int cameraOrientation) {
        try {
            // The key starts with the reflected name start, not startSeniorMakeup, followed by the
            // parameter types joined with underscores.
            Method method = methodCache.get("start_android.app.Activity_com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra_int");
            if (method == null) {
                Class<?> clazz = Class.forName("com.lanredor.makeupsenior.SeniorMakeupModule");
                method = clazz.getMethod("start", Activity.class, BeautyMakeupExtra.class, int.class);
                // getMethod returns only public methods; setAccessible lets the repeated invokes
                // skip access checks.
                method.setAccessible(true);
                methodCache.put("start_android.app.Activity_com.lanredor.makeupcore.modular.extra.BeautyMakeupExtra_int", method);
            }
            // cameraOrientation is boxed to Integer and unboxed by Method.invoke for the int
            // parameter.
            Object[] args = {context, extra, cameraOrientation};
            // The join point has the Method as target and null and args as the two arguments of
            // Method.invoke.
            JoinPoint joinPoint = Factory.makeJP(startSeniorMakeupPoint, (Object)null, method, (Object)null, args);
            // State order is method, null receiver, args, join point; linkClosureAndJoinPoint
            // reads the join point from the last slot. A null receiver requires start to be
            // static.
            MethodAspect.getInstance().aroundInvokeMethod(new SeniorMakeupStartInvoker(new Object[]{method, (Object)null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            // Toast needs a Looper, so it is shown only on the main thread; any exception, whether
            // lookup or call, gives the same message.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ SeniorMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs the module's no-argument loadMaterialCourseAdData in the same way, cached under its
     * bare name.
     */
    public static void loadMaterialCourseAdData() {
        try {
            Method method = methodCache.get("loadMaterialCourseAdData");
            if (method == null) {
                Class<?> clazz = Class.forName("com.lanredor.makeupsenior.SeniorMakeupModule");
                method = clazz.getMethod("loadMaterialCourseAdData");
                method.setAccessible(true);
                methodCache.put("loadMaterialCourseAdData", method);
            }
            Object[] args = {};
            JoinPoint joinPoint = Factory.makeJP(SeniorMakeupModuleRouter.loadMaterialCourseAdPoint, (Object)null, method, (Object)null, args);
            MethodAspect.getInstance().aroundInvokeMethod(new LoadMaterialCourseAdInvoker(new Object[]{method, (Object)null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ SeniorMakeup ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Reflective calls run by the around-advice closures
    static final Object invokeStartSeniorMakeup(Method method, Object object, Object[] args, JoinPoint point) throws IllegalAccessException, InvocationTargetException {
        // Reached from SeniorMakeupStartInvoker.run; exceptions from the module method arrive
        // wrapped in InvocationTargetException.
        return method.invoke(object, args);
    }

    static final Object invokeLoadMaterialCourseAd(Method method, Object object, Object[] args, JoinPoint point) throws IllegalAccessException, InvocationTargetException {
        // Reached from LoadMaterialCourseAdInvoker.run with an empty argument array.
        return method.invoke(object, args);
    }

    static {
        // Class initialization runs this first, so the static parts exist before any router call
        // builds a join point.
        SeniorMakeupModuleRouter.ajc$preClinit();
    }

    /**
     * Each static part describes a method-call to Method.invoke(Object, Object[]) returning
     * Object; they differ only in the last argument.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SeniorMakeupModuleRouter.java", SeniorMakeupModuleRouter.class);
        SeniorMakeupModuleRouter.startSeniorMakeupPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 30);
        SeniorMakeupModuleRouter.loadMaterialCourseAdPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 53);
        SeniorMakeupModuleRouter.extraCallPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 76);
    }

}
