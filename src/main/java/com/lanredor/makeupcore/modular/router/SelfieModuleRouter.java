/*
 * Calls into the selfie module with no compile-time link to it: each public method finds a static
 * method on com.lanredor.makeupselfie.ModuleInterface by reflection, caches it, wraps the call in
 * a join point and an AspectJ closure, and passes the closure to MethodAspect for around advice. A
 * closure's run calls back into the matching invoke method here, which performs Method.invoke with
 * a null receiver. Join point static parts are built once in the static initializer and shared by
 * every call. Any failure is logged and, on the main thread, shown as a toast; methods with
 * results then return null.
 */
package com.lanredor.makeupcore.modular.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.makeupcore.bean.H5Param;
import com.lanredor.makeupcore.modular.extra.CameraExtra;

import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SelfieModuleRouter {

    /**
     * One static part per entry, each describing a call to Method.invoke; the static initializer
     * fills them before any router method can run, so they are not null when used.
     */
    private static JoinPoint.StaticPart startCameraPoint = null;
    private static JoinPoint.StaticPart cameraIntentPoint = null;
    private static JoinPoint.StaticPart initDeviceAdaptPoint = null;
    private static JoinPoint.StaticPart selfCameraActClsPoint = null;
    private static JoinPoint.StaticPart starOperatingCameraPoint = null;

    // Reflected module entry points, keyed by method name and parameter types
    private static ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap<>();

    /**
     * Resolves ModuleInterface.initDeviceAdapt on first use and caches it under its bare name,
     * since it takes no parameters; later calls skip Class.forName and getMethod.
     */
    public static void initDeviceAdapt() {
        try {
            // The get-then-put is not atomic: two threads calling for the first time may both
            // resolve the method, and the second put replaces an equal Method.
            Method method = methodCache.get("initDeviceAdapt");
            if (method == null) {
                Class<?> clazz = Class.forName("com.lanredor.makeupselfie.ModuleInterface");
                method = clazz.getMethod("initDeviceAdapt");
                // getMethod finds only public methods, inherited ones included; setAccessible lets
                // later invoke calls skip the access check.
                method.setAccessible(true);
                methodCache.put("initDeviceAdapt", method);
            }
            // The empty array matches a no-parameter method; Method.invoke rejects a wrong
            // argument count with IllegalArgumentException.
            Object[] args = {};
            // The join point models the call method.invoke(null, args): this is null, the Method
            // is the target, and null and args are its two arguments, matching the signature built
            // in the static initializer.
            JoinPoint joinPoint = Factory.makeJP(initDeviceAdaptPoint, (Object)null, method, (Object)null, args);
            // State order is method, receiver, args, join point; linkClosureAndJoinPoint takes the
            // join point from the last slot and attaches this closure to it, so that slot must
            // stay last. The null receiver means the module method must be static, or invoke
            // throws NullPointerException, which is caught below.
            MethodAspect.getInstance().aroundInvokeMethod(new InitDeviceAdaptInvoker(new Object[]{method, (Object)null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            // Toast needs a Looper thread, so the message is shown only on the main thread; on
            // other threads only the stack trace is printed.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ Selfie ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same flow as initDeviceAdapt; the cache key adds each parameter type with underscores, for
     * example starOperatingCamera_android.app.Activity_com.lanredor.makeupcore.bean.H5Param_int,
     * so overloads get separate entries.
     */
    public static void starOperatingCamera(Activity activity, H5Param h5Data, int mDefaultColor) {
        try {
            Method method = methodCache.get("starOperatingCamera_android.app.Activity_com.lanredor.makeupcore.bean.H5Param_int");
            if (method == null) {
                Class<?> clazz = Class.forName("com.lanredor.makeupselfie.ModuleInterface");
                method = clazz.getMethod("starOperatingCamera", Activity.class, H5Param.class, int.class);
                method.setAccessible(true);
                methodCache.put("starOperatingCamera_android.app.Activity_com.lanredor.makeupcore.bean.H5Param_int", method);
            }
            // mDefaultColor is boxed to Integer here, and Method.invoke unboxes it again for the
            // int parameter.
            Object[] args = {activity, h5Data, mDefaultColor};
            JoinPoint joinPoint = Factory.makeJP(SelfieModuleRouter.starOperatingCameraPoint, (Object)null, method, (Object)null, args);
            MethodAspect.getInstance().aroundInvokeMethod(new StarOperatingCameraInvoker(new Object[]{method, (Object)null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ Selfie ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the selfie camera through ModuleInterface.startSelfieCamera with the activity and
     * camera extras; whatever the advice returns is discarded.
     */
    public static void startSelfieCamera(Activity context, CameraExtra extra) {
        try {
            Method method = methodCache.get("startSelfieCamera_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra");
            if (method == null) {
                Class<?> clazz = Class.forName("com.lanredor.makeupselfie.ModuleInterface");
                method = clazz.getMethod("startSelfieCamera", Activity.class, CameraExtra.class);
                method.setAccessible(true);
                methodCache.put("startSelfieCamera_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra", method);
            }
            Object[] args = {context, extra};
            JoinPoint joinPoint = Factory.makeJP(SelfieModuleRouter.startCameraPoint, (Object)null, method, (Object)null, args);
            MethodAspect.getInstance().aroundInvokeMethod(new SelfieStartCameraInvoker(new Object[]{method, (Object)null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ Selfie ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the Intent built by ModuleInterface.getSelfieCameraIntent, or null if the lookup,
     * the call or the cast fails, so callers must check for null.
     */
    public static Intent getSelfieCameraIntent(Activity context, CameraExtra extra) {
        try {
            Method method = methodCache.get("getSelfieCameraIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra");
            if (method == null) {
                Class<?> clazz = Class.forName("com.lanredor.makeupselfie.ModuleInterface");
                method = clazz.getMethod("getSelfieCameraIntent", Activity.class, CameraExtra.class);
                method.setAccessible(true);
                methodCache.put("getSelfieCameraIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra", method);
            }
            Object[] args = {context, extra};
            JoinPoint joinPoint = Factory.makeJP(SelfieModuleRouter.cameraIntentPoint, (Object)null, method, (Object)null, args);
            // The cast throws ClassCastException if the advice returns something other than an
            // Intent; the catch below turns that into a null result.
            return (Intent)MethodAspect.getInstance().aroundInvokeMethod(new SelfieCameraIntentInvoker(new Object[]{method, (Object)null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ Selfie ] not fount", Toast.LENGTH_LONG).show();
            }
            return null;
        }
    }

    /**
     * Returns the Class given by ModuleInterface.getSelfCameraActCls, or null on any failure; the
     * raw Class type leaves any narrowing to the caller.
     */
    public static Class getSelfCameraActCls() {
        try {
            Method method = methodCache.get("getSelfCameraActCls");
            if (method == null) {
                Class<?> clazz = Class.forName("com.lanredor.makeupselfie.ModuleInterface");
                method = clazz.getMethod("getSelfCameraActCls");
                method.setAccessible(true);
                methodCache.put("getSelfCameraActCls", method);
            }
            Object[] args = {};
            JoinPoint joinPoint = Factory.makeJP(SelfieModuleRouter.selfCameraActClsPoint, (Object)null, method, (Object)null, args);
            // Same slot order as the other entries; the reflected method takes no arguments, so
            // args stays empty.
            return (Class)MethodAspect.getInstance().aroundInvokeMethod(new SelfCameraActClsInvoker(new Object[]{method, (Object)null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ Selfie ] not fount", Toast.LENGTH_LONG).show();
            }
            return null;
        }
    }

    // Reflective calls run by the around-advice closures
    static final Object invokeInitDeviceAdapt(Method method, Object object, Object[] args, JoinPoint point) throws IllegalAccessException, InvocationTargetException {
        // Method.invoke wraps any exception thrown by the module method in
        // InvocationTargetException, which propagates to the caller of run.
        return method.invoke(object, args);
    }

    static final Object invokeStartSelfieCamera(Method method, Object object, Object[] args, JoinPoint point) throws IllegalAccessException, InvocationTargetException {
        // Reached from SelfieStartCameraInvoker.run with the array built in startSelfieCamera.
        return method.invoke(object, args);
    }

    static final Object invokeGetSelfieCameraIntent(Method method, Object object, Object[] args, JoinPoint point) throws IllegalAccessException, InvocationTargetException {
        // Reached from SelfieCameraIntentInvoker.run; the Object result is cast to Intent by
        // getSelfieCameraIntent.
        return method.invoke(object, args);
    }

    static final Object invokeGetSelfCameraActCls(Method method, Object object, Object[] args, JoinPoint point) throws IllegalAccessException, InvocationTargetException {
        // Reached from SelfCameraActClsInvoker.run; its result is cast to Class by
        // getSelfCameraActCls.
        return method.invoke(object, args);
    }

    static final Object invokeStarOperatingCamera(Method method, Object object, Object[] args, JoinPoint point) throws IllegalAccessException, InvocationTargetException {
        // Reached from StarOperatingCameraInvoker.run with the boxed color in args.
        return method.invoke(object, args);
    }

    static {
        // Class initialization runs this before any static method of the class, so the static
        // parts exist before the first router call.
        SelfieModuleRouter.ajc$preClinit();
    }

    /**
     * Builds one static part per entry, each a method-call to Method.invoke(Object, Object[])
     * returning Object with its declared exceptions; only the last argument differs between them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SelfieModuleRouter.java", SelfieModuleRouter.class);
        SelfieModuleRouter.startCameraPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 32);
        SelfieModuleRouter.cameraIntentPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 55);
        SelfieModuleRouter.initDeviceAdaptPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 79);
        SelfieModuleRouter.selfCameraActClsPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 102);
        SelfieModuleRouter.starOperatingCameraPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 126);
    }

}
