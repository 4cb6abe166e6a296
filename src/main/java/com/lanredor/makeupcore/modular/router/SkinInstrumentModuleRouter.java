/*
 * Opens the skin instrument module through reflection on
 * com.lanredor.makeupskininstrument.SkinInstrumentModule. startSkinInstrument resolves and caches
 * the static method, builds a join point for the Method.invoke call, and hands MethodAspect a
 * closure whose run leads to invokeStartSkinInstrument. Failures are logged and, on the main
 * thread, shown as a toast.
 */
package com.lanredor.makeupcore.modular.router;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.dispatch.MethodAspect;

import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SkinInstrumentModuleRouter {

    /**
     * Set by the static initializer, which runs before startSkinInstrument can be called.
     */
    private static JoinPoint.StaticPart startSkinInstrumentPoint = null;

    // Reflected module entry points, keyed by method name and parameter types
    private static ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap<>();

    /**
     * Takes the activity as the single argument; whatever the call returns is discarded.
     */
    public static void startSkinInstrument(Activity context) {
        try {
            // The key is the method name plus its parameter type, joined by an underscore; the
            // first call resolves and stores the method.
            Method method = methodCache.get("startSkinInstrument_android.app.Activity");
            if (method == null) {
                Class<?> clazz = Class.forName("com.lanredor.makeupskininstrument.SkinInstrumentModule");
                method = clazz.getMethod("startSkinInstrument", Activity.class);
                method.setAccessible(true);
                methodCache.put("startSkinInstrument_android.app.Activity", method);
            }
            Object[] args = {context};
            JoinPoint joinPoint = Factory.makeJP(startSkinInstrumentPoint, (Object)null, method, (Object)null, args);
            // Slot order is method, null receiver, args, join point; the join point must stay last
            // for linkClosureAndJoinPoint. The null receiver requires the module method to be
            // static.
            MethodAspect.getInstance().aroundInvokeMethod(new SkinInstrumentStartInvoker(new Object[]{method, (Object)null, args, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            // Toast only works on a Looper thread, so off the main thread the failure is only
            // printed.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ SkinInstrument ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Reflective call run by the around-advice closure
    static final Object invokeStartSkinInstrument(Method method, Object object, Object[] args, JoinPoint point) throws IllegalAccessException, InvocationTargetException {
        // Reached from SkinInstrumentStartInvoker.run; exceptions from the module method arrive
        // wrapped in InvocationTargetException.
        return method.invoke(object, args);
    }

    static {
        SkinInstrumentModuleRouter.ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SkinInstrumentModuleRouter.java", SkinInstrumentModuleRouter.class);
        // Describes a method-call to Method.invoke(Object, Object[]) returning Object.
        SkinInstrumentModuleRouter.startSkinInstrumentPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 28);
    }
}
