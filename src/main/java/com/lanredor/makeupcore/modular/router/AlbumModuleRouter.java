/*
 * Lets the core code call entry points of com.lanredor.makeupalbum.ModuleInterface, a class named
 * here only by string. Each public static method looks up the matching public method by name and
 * parameter types and caches the Method in a shared map. It then hands the call to MethodAspect as
 * a closure, together with an AspectJ join point that describes the Method.invoke call. The static
 * initializer builds the join-point parts before any router method can run. Any Exception that
 * reaches a router method is printed, shown as a toast on the main thread, and turned into a null,
 * false or no-op result.
 */
package com.lanredor.makeupcore.modular.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.makeupcore.modular.extra.AlbumExtra;

import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards calls reflectively to the album module's ModuleInterface; each
 * Method.invoke is routed through the method aspect.
 */
public class AlbumModuleRouter {
    static {
        // Order matters here. This block runs before any static method, so the join-point parts
        // and the cache exist on the first call. The fields declared further down have no
        // initializers; giving them one would make it run after this block and overwrite the
        // values set here.
        initPointcuts();
        methodCache = new ConcurrentHashMap<>();
    }

    /**
     * The key is the method name plus the parameter type names joined by underscores, e.g.
     * "start_android.app.Activity". Each overload needs its own key, or one overload would be
     * handed another's Method. Two first calls on different threads may both resolve the Method;
     * the later put replaces the earlier entry.
     */
    private static ConcurrentHashMap<String, Method> methodCache;

    /**
     * Returns the Intent the album module builds for this activity and extra. It returns null if
     * the lookup, the call or the cast fails, and also if the module itself returns null.
     */
    public static Intent getSingleTopStartIntent(Activity activity, AlbumExtra albumExtra) {
        try {
            Method startWithIntent =
                    methodCache.get("getSingleTopStartIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.AlbumExtra");

            // On a cache miss the class and method are resolved again. ClassNotFoundException or
            // NoSuchMethodException goes to the catch, and nothing is cached, so the next call
            // tries the lookup again.
            if(startWithIntent == null) {
                Class clazz = Class.forName("com.lanredor.makeupalbum.ModuleInterface");
                // getMethod finds only public methods, and the parameter types listed must exactly
                // match the declared ones.
                startWithIntent = clazz.getMethod("getSingleTopStartIntent", Activity.class, AlbumExtra.class);
                startWithIntent.setAccessible(true);
                methodCache.put("getSingleTopStartIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.AlbumExtra",
                        startWithIntent);
            }

            // The array order must match the parameter order given to getMethod above.
            Object param[] = new Object[2];
            param[0] = activity;
            param[1] = albumExtra;
            // Builds the join point for Method.invoke(null, param): no this (static context), the
            // Method as target, then invoke's two arguments, the null receiver and the argument
            // array.
            JoinPoint joinPoint = Factory.makeJP(singleTopIntentPoint, null, startWithIntent, null, param);
            // The state array holds the Method, the invoke receiver, the argument array and the
            // join point, in that order. Because the receiver is null, the module method must be
            // static, or Method.invoke throws NullPointerException. A result that is not an Intent
            // throws ClassCastException; both exceptions are caught below.
            return (Intent) MethodAspect.getInstance().aroundInvokeMethod(new MethodInvokeClosure(new Object[]{startWithIntent, null, param, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            // Toast needs a Looper thread, so the toast is shown only on the main thread; callers
            // on other threads get only the printed stack trace.
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Album ] not fount", Toast.LENGTH_LONG).show();
            }
        }

        return null;
    }

    /**
     * Starts the album for an activity with no extra and no request code; any value that comes
     * back from the aspect is ignored.
     */
    public static void start(Activity activity) {
        try {
            Method startWithoutIntent =
                    methodCache.get("start_android.app.Activity");

            // This uses the same lookup-then-cache steps as above, under the key for the
            // single-Activity overload.
            if(startWithoutIntent == null) {
                Class clazz = Class.forName("com.lanredor.makeupalbum.ModuleInterface");
                startWithoutIntent = clazz.getMethod("start", Activity.class);
                startWithoutIntent.setAccessible(true);
                methodCache.put("start_android.app.Activity", startWithoutIntent);

            }

            Object param[] = new Object[1];
            param[0] = activity;
            JoinPoint joinPoint = Factory.makeJP(startPoint, null, startWithoutIntent, null, param);
             // The closure state uses the same four-slot layout, wrapped in ProceedSigB; any value
             // returned is dropped.
             MethodAspect.getInstance().aroundInvokeMethod(new ProceedSigB(new Object[]{startWithoutIntent, null, param, joinPoint}).linkClosureAndJoinPoint(16));

        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Album ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * This overload takes an extra and one request code, and its cache key ends in _int so it
     * never reuses another overload's Method.
     */
    public static void start(Activity activity, AlbumExtra albumExtra, int requestCode) {
        try {
            Method startWithIndex =
                    methodCache.get("start_android.app.Activity_com.lanredor.makeupcore.modular.extra.AlbumExtra_int");

            if(startWithIndex == null) {
                Class clazz = Class.forName("com.lanredor.makeupalbum.ModuleInterface");
                startWithIndex = clazz.getMethod("start", Activity.class, AlbumExtra.class, int.class);
                startWithIndex.setAccessible(true);
                methodCache.put("start_android.app.Activity_com.lanredor.makeupcore.modular.extra.AlbumExtra_int", startWithIndex);
            }

            Object param[] = new Object[3];
            param[0] = activity;
            param[1] = albumExtra;
            // requestCode is autoboxed to Integer here, and Method.invoke unboxes it back to int
            // for the target parameter.
            param[2] = requestCode;
            JoinPoint joinPoint = Factory.makeJP(startWithIndexPoint, null, startWithIndex, null, param);
            MethodAspect method = MethodAspect.getInstance();
            method.aroundInvokeMethod(new ProceedSigC(new Object[]{startWithIndex, null, param, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Album ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The two ints are passed in the given order. The key ending in _int_int keeps this Method
     * apart from the single-int overload's.
     */
    public static void start(Activity activity, AlbumExtra albumExtra, int requestCode, int requestCode1) {
        try {
            Method startWithIndexIndex =
                    methodCache.get("start_android.app.Activity_com.lanredor.makeupcore.modular.extra.AlbumExtra_int_int");

            if(startWithIndexIndex == null) {
                Class clazz = Class.forName("com.lanredor.makeupalbum.ModuleInterface");
                startWithIndexIndex = clazz.getMethod("start", Activity.class, AlbumExtra.class, int.class, int.class);
                startWithIndexIndex.setAccessible(true);
                methodCache.put("start_android.app.Activity_com.lanredor.makeupcore.modular.extra.AlbumExtra_int_int", startWithIndexIndex);
            }

            Object param[] = new Object[4];
            param[0] = activity;
            param[1] = albumExtra;
            param[2] = requestCode;
            param[3] = requestCode1;
            // Uses its own static part, startWithIndexCountPoint, so the join point describes this
            // call site and not the single-int one.
            JoinPoint joinPoint = Factory.makeJP(startWithIndexCountPoint, null, startWithIndexIndex, null, param);
            MethodAspect.getInstance().aroundInvokeMethod(new ProceedSigD(new Object[]{startWithIndexIndex, null, param, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Album ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Returns the Class that the module's getCls reports, or null on any failure; a method with no
     * arguments is cached under its bare name.
     */
    public static Class getCls() {
        try {
            Method getCls = methodCache.get("getCls");
            if (getCls == null){
                Class clazz = Class.forName("com.lanredor.makeupalbum.ModuleInterface");
                getCls = clazz.getMethod("getCls");
                getCls.setAccessible(true);
                methodCache.put("getCls", getCls);
            }
            // Method.invoke accepts either an empty array or null for a method with no parameters;
            // an empty array is passed here.
            Object param[] = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(getClsPoint, null, getCls, null, param);
            // A result that is not a Class throws ClassCastException, which the catch turns into
            // null.
            return (Class) MethodAspect.getInstance().aroundInvokeMethod(new MethodInvokeClosure(new Object[]{getCls, null, param, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Album ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    /**
     * Returns the module's boolean answer, or false if anything fails, so a false result cannot be
     * told apart from a failure.
     */
    public static boolean isMeizuMediaGalleryError() {
        try {
            Method isMeizuMediaGalleryError = methodCache.get("isMeizuMediaGalleryError");
            if (isMeizuMediaGalleryError == null){
                Class clazz = Class.forName("com.lanredor.makeupalbum.ModuleInterface");
                isMeizuMediaGalleryError = clazz.getMethod("isMeizuMediaGalleryError");
                isMeizuMediaGalleryError.setAccessible(true);
                methodCache.put("isMeizuMediaGalleryError", isMeizuMediaGalleryError);
            }
            Object param[] = new Object[0];
            JoinPoint joinPoint = Factory.makeJP(meizuErrorPoint, null, isMeizuMediaGalleryError, null, param);
            // If the module returns null, the (boolean) unboxing throws NullPointerException, and
            // the catch turns that into false.
            return (boolean) MethodAspect.getInstance().aroundInvokeMethod(new ReservedInvoker(new Object[]{isMeizuMediaGalleryError, null, param, joinPoint}).linkClosureAndJoinPoint(16));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getInstance(), "module[ Album ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * There is one static part for each call site in the router. Each is passed to Factory.makeJP
     * by the router method it belongs to, as the shape of the Method.invoke call being wrapped.
     */
    private static JoinPoint.StaticPart getClsPoint;
    private static JoinPoint.StaticPart startPoint;
    private static JoinPoint.StaticPart startWithIndexPoint;
    private static JoinPoint.StaticPart startWithIndexCountPoint;
    private static JoinPoint.StaticPart singleTopIntentPoint;
    private static JoinPoint.StaticPart reservedPoint;
    private static JoinPoint.StaticPart meizuErrorPoint;

    // Static parts describing each reflective Method.invoke call site
    private static void initPointcuts() {
        Factory factory = new Factory("AlbumModuleRouter.java", com.lanredor.makeupcore.modular.router.AlbumModuleRouter.class);
        // All seven parts share one Method.invoke signature, and only the last makeSJP argument
        // differs. Each field must stay paired with the router method that passes it to makeJP.
        getClsPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 31);
        startPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 55);
        startWithIndexPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 78);
        startWithIndexCountPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 101);
        singleTopIntentPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 124);
        reservedPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 148);
        meizuErrorPoint = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 172);
    }

    /**
     * Performs the reflective call and returns its value. An exception thrown inside the target
     * comes out as InvocationTargetException, and a wrong argument count or type as
     * IllegalArgumentException.
     */
    static final Object invokeGetCls(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * The same direct Method.invoke; for a void target, Method.invoke returns null.
     */
    static final Object invokeStart(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Primitive arguments must arrive boxed, as the start overloads put them in the array, and
     * Method.invoke unboxes them.
     */
    static final Object invokeStartWithIndex(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * The args length must equal the Method's parameter count, here four, or Method.invoke throws
     * IllegalArgumentException.
     */
    static final Object invokeStartWithIndexCount(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Returns the raw result as an Object; the caller casts it to Intent.
     */
    static final Object invokeSingleTopStartIntent(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    static final Object invokeReserved(Method method, Object target, Object[] args, JoinPoint joinPoint) throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }
}
