/*
 * Lets the core code call four entry points of com.lanredor.makeupassistant.ModuleInterface, a
 * class named here only by string. Each public method looks up the Method, caches it in a shared
 * concurrent map, and builds an AspectJ join point for the Method.invoke call. It then hands
 * MethodAspect a closure from this package, whose run calls back into the matching package-private
 * invoke helper here. The static initializer sets up the join-point parts and the cache before any
 * method runs. Any Exception along the way is printed, shown as a toast on the main thread, and
 * yields false or no effect.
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

/**
 * Forwards calls reflectively to the assistant module's ModuleInterface; each
 * Method.invoke is routed through the method aspect.
 */
public class AssistantModuleRouter {
    static {
        // This block runs before any static method. The static-part and cache fields below have no
        // initializers, and adding one would reset what this block sets.
        initPointcuts();
        methodCache = new ConcurrentHashMap<>();
    }

    /**
     * The key is the method name, plus the parameter type names joined by underscores when there
     * are any, e.g. "startAssistantHome_android.app.Activity_java.lang.String_int".
     */
    private static ConcurrentHashMap<String, Method> methodCache;


    /**
     * AssistantStartHomeCall.run calls this with its unpacked state. It performs the actual
     * reflective call and returns null for a void target.
     */
    static final Object invokeStartAssistantHome(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Opens the assistant home for an activity with a label and a request code. Since nothing is
     * returned, a failure shows only as a stack trace and, on the main thread, a toast.
     */
    public static void startAssistantHome(Activity activity, String aiLabel, int requestCode) {
        try {
            Method startAiAssistantWithIndex =
                    methodCache.get("startAssistantHome_android.app.Activity_java.lang.String_int");

            // On the first call, or after a failed lookup, the class and its public method are
            // resolved. Any failure reaches the catch and leaves the cache unchanged.
            if(startAiAssistantWithIndex == null) {
                Class clazz = Class.forName("com.lanredor.makeupassistant.ModuleInterface");
                startAiAssistantWithIndex = clazz.getMethod("startAssistantHome", Activity.class, String.class, int.class);
                startAiAssistantWithIndex.setAccessible(true);
                methodCache.put("startAssistantHome_android.app.Activity_java.lang.String_int", startAiAssistantWithIndex);
            }
            Object param[] = new Object[3];
            param[0] = activity;
            param[1] = aiLabel;
            // requestCode is autoboxed to Integer, and Method.invoke unboxes it for the int
            // parameter.
            param[2] = requestCode;
            // Builds the join point for Method.invoke(null, param): no this, the Method as target,
            // then the null receiver and the argument array.
            JoinPoint joinPoint = Factory.makeJP(startAssistantHomePoint, null, startAiAssistantWithIndex, null, param);
            // The state order must be Method, receiver, arguments, join point, matching how
            // AssistantStartHomeCall.run unpacks it. The null receiver requires the module method
            // to be static.
            MethodAspect.getInstance().aroundInvokeMethod(new AssistantStartHomeCall(new Object[]{startAiAssistantWithIndex, null, param, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            // Toast needs a Looper thread, so it is shown only on the main thread; other threads
            // get only the printed stack trace.
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Assistant ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the module's flag, or false on any failure, so false does not prove the module
     * answered.
     */
    public static boolean isExperienceAIAssistant() {
        try {
            Method isExperienceAIAssistant =
                    methodCache.get("isExperienceAIAssistant");

            if(isExperienceAIAssistant == null) {
                Class clazz = Class.forName("com.lanredor.makeupassistant.ModuleInterface");
                isExperienceAIAssistant = clazz.getMethod("isExperienceAIAssistant");
                isExperienceAIAssistant.setAccessible(true);
                methodCache.put("isExperienceAIAssistant", isExperienceAIAssistant);
            }
            Object param[] = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(isExperiencePoint, null, isExperienceAIAssistant, null, param);
            // A null return fails the (boolean) unboxing with NullPointerException, which the
            // catch turns into false.
            return (boolean) MethodAspect.getInstance().aroundInvokeMethod(new AssistantExperienceCall(new Object[]{isExperienceAIAssistant, null, param, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Assistant ] not fount", Toast.LENGTH_LONG).show();
            }
        }

        return false;
    }

    /**
     * Reached through AssistantExperienceCall.run; the Object returned is the boxed value that
     * isExperienceAIAssistant unboxes.
     */
    static final Object invokeIsExperienceAIAssistant(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Asks the module to initialise its data; the method takes no arguments, so it is cached under
     * its bare name.
     */
    public static void initAssistantData() {
        try {
            Method initAssistantData =
                    methodCache.get("initAssistantData");

            if(initAssistantData == null) {
                Class clazz = Class.forName("com.lanredor.makeupassistant.ModuleInterface");
                initAssistantData = clazz.getMethod("initAssistantData");
                initAssistantData.setAccessible(true);
                methodCache.put("initAssistantData", initAssistantData);
            }
            // A zero-length array is valid for a method with no parameters and becomes the join
            // point's last argument as well.
            Object param[] = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(initDataPoint, null, initAssistantData, null, param);
            MethodAspect.getInstance().aroundInvokeMethod(new AssistantInitDataCall(new Object[]{initAssistantData, null, param, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Assistant ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reached through AssistantInitDataCall.run; a void target makes Method.invoke return null.
     */
    static final Object invokeInitAssistantData(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Asks the module to clear its data, using the same lookup, cache and closure steps as
     * initAssistantData.
     */
    public static void clearAssistantData() {
        try {
            Method clearAssistantData =
                    methodCache.get("clearAssistantData");

            if(clearAssistantData == null) {
                Class clazz = Class.forName("com.lanredor.makeupassistant.ModuleInterface");
                clearAssistantData = clazz.getMethod("clearAssistantData");
                clearAssistantData.setAccessible(true);
                methodCache.put("clearAssistantData", clearAssistantData);
            }
            Object param[] = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(clearDataPoint, null, clearAssistantData, null, param);
            // Any value that comes back from the aspect is dropped, so only an exception signals a
            // failure, and that ends in the catch below.
            MethodAspect.getInstance().aroundInvokeMethod(new AssistantClearDataCall(new Object[]{clearAssistantData, null, param, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Assistant ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reached through AssistantClearDataCall.run with the state it holds.
     */
    static final Object invokeClearAssistantData(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }


    /**
     * These are set once by initPointcuts. Each must be passed to makeJP by the router method it
     * was made for.
     */
    private static JoinPoint.StaticPart startAssistantHomePoint;
    private static JoinPoint.StaticPart reservedPoint;
    private static JoinPoint.StaticPart isExperiencePoint;
    private static JoinPoint.StaticPart initDataPoint;
    private static JoinPoint.StaticPart clearDataPoint;

    // Static parts describing each reflective Method.invoke call site
    private static void initPointcuts() {
        Factory factory = new Factory("AssistantModuleRouter.java", AssistantModuleRouter.class);
        // All five parts share the Method.invoke signature, and only the final makeSJP argument
        // differs per field.
        startAssistantHomePoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 28);
        reservedPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 51);
        isExperiencePoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 74);
        initDataPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 98);
        clearDataPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 121);
    }
}
