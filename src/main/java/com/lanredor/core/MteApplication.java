/*
 * Finds an Android Context for the native type library and loads that library when the class is
 * first initialized. The static block builds the AspectJ join point, creates the singleton, asks
 * it for a Context, and loads "mttypes" through ReLinker if one is found or through
 * System.loadLibrary if not. getContext reaches the app's Application by reflection, routing the
 * call through MethodAspect with an MteApplicationClosure whose run leads back to
 * invokeReflective; init sets the Context directly.
 */
package com.lanredor.core;

import android.app.Application;
import android.content.Context;

import com.lanredor.core.types.NDebug;
import com.lanredor.makeup.dispatch.MethodAspect;
import com.getkeepsafe.relinker.ReLinker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MteApplication {
    /**
     * Describes the Method.invoke call made in getContext; the static block builds it before the
     * first getContext call.
     */
    private static JoinPoint.StaticPart invokeJoinPoint = null;
    /**
     * 未设置时通过反射从BaseApplication获取，否则需通过init设置
     */
    private Context context = null;
    private static MteApplication application = null;
    private static Object mSyncLock = null;
    private static boolean needPrintfError = false;

    static {
        initJoinPoints();
        if (MteApplication.getInstance().getContext() != null) {
            ReLinker.loadLibrary(MteApplication.getInstance().getContext(), "mttypes");
        } else {
            System.loadLibrary("mttypes");
        }
        // Set only after the library load, so a failed Context lookup during class initialization
        // stays silent, while later lookups that still find no Context log an error.
        needPrintfError = true;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MteApplication.java", MteApplication.class);
        invokeJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                "java.lang.Object"), 55);
    }

    private static MteApplication newInstance() {
        synchronized (MteApplication.class) {
            // Checked again under the class lock so that threads racing past getInstance's
            // unlocked null test create only one instance and one lock object.
            if (application == null) {
                application = new MteApplication();
                mSyncLock = new Object();
            }
            return application;
        }
    }

    public static MteApplication getInstance() {
        try {
            if (application == null) {
                MteApplication.newInstance();
            }
            return application;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public Context getContext() {
        if (context == null) {
            Class<?> baseApplcationClazz;
            try {
                baseApplcationClazz = Class.forName("com.lanredor.library.application.BaseApplication");
                if (baseApplcationClazz != null) {
                    Method getApplicationMethod = baseApplcationClazz.getMethod("getApplication");
                    if (getApplicationMethod != null) {
                        // 反射调用 BaseApplication.getApplication()，经切面处理
                        // The aspect keeps the reflective call's exceptions; a failed call leaves
                        // context null.
                        Object[] args = new Object[0];
                        // The receiver passed is null and the argument array is empty, which fits
                        // a static no-argument getApplication; the same values go into the closure
                        // state in the order that run reads them back.
                        JoinPoint joinPoint = Factory.makeJP(invokeJoinPoint, this, getApplicationMethod, (Object) null, args);
                        Application application = (Application) MethodAspect.getInstance().aroundInvokeMethod(new MteApplicationClosure(new Object[] {this, getApplicationMethod, null, args,
                                joinPoint}).linkClosureAndJoinPoint(4112));
                        if (application != null) {
                            synchronized (mSyncLock) {
                                context = application.getBaseContext();
                            }
                        }
                    }
                }

            } catch (NoSuchMethodException | ClassNotFoundException e) {
            }
        }
        if (context == null && needPrintfError == true) {
            NDebug.e("ERROR: please setContext for MteApplication.");
        }
        return context;
    }

    /**
     * Writes the singleton's field rather than this instance's; mSyncLock already exists because
     * class initialization created the singleton.
     */
    public void init(Context context) {
        synchronized (mSyncLock) {
            application.context = context;
        }

    }

    static final Object invokeReflective(MteApplication
            mteApplication, Method method, Object obj,
            Object[] objArr, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(obj, objArr);
    }

}
