/*
 * Calls into methods of the stub class com.lanredor.makeup.modular.stub.TempModuleStub by
 * reflection, caching each resolved Method, and runs every call through MethodAspect as an AspectJ
 * around closure. Each public method builds a four-slot array (Method, null receiver, argument
 * array, JoinPoint) and wraps it in its matching Invoker class. That Invoker's run calls back into
 * the package-private invokeX method here, which does the actual Method.invoke. The static
 * initializer must fill the join-point static parts and the cache before any public method runs.
 * On failure the stack trace is printed, a toast is shown on the main thread, and the method
 * yields null, false or nothing.
 */
package com.lanredor.makeupcore.modular.router;

import android.app.Activity;
import android.os.Looper;
import android.widget.Toast;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeup.dispatch.MethodAspect;
import com.lanredor.makeupcore.bean.Country;
import com.lanredor.makeupcore.bean.ModelAlbumBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class TempModuleRouter {

    /**
     * One static part per routed method, each describing a call to Method.invoke. They are
     * assigned once by initJoinPoints and afterwards only read through Factory.makeJP.
     */
    private static JoinPoint.StaticPart parseModelXmlCall;
    private static JoinPoint.StaticPart changeCountrySettingCall;
    private static JoinPoint.StaticPart gotoFeedbackCall;
    private static JoinPoint.StaticPart gotoCheckUpdateCall;
    private static JoinPoint.StaticPart changeEnvironmentActionCall;
    private static JoinPoint.StaticPart isShowPreEnvironmentSettingCall;
    /**
     * Keyed by method name plus parameter type names joined with underscores, so Class.forName and
     * getMethod only run on a cache miss. ConcurrentHashMap lets callers on different threads read
     * and fill it at the same time.
     */
    private static ConcurrentHashMap<String, Method> methodCache;
    
    static {
        // Both steps finish during class initialization, so by the time any public method runs
        // every static part and the cache are non-null.
        initJoinPoints();
        methodCache = new ConcurrentHashMap<>();
    }

    /**
     * Returns the list produced by the stub method through the aspect, or null when loading,
     * lookup, the call or the cast fails.
     */
    public static List<ModelAlbumBean> parseModelXml() {
        List<ModelAlbumBean> result;
        try {
            Method method = methodCache.get("parseModelXml");
            // On a miss the stub class is loaded and the method is looked up. If two threads miss
            // together, both resolve it and the later put replaces an equivalent Method.
            if (method == null) {
                Class<?> moduleStubClass = Class.forName("com.lanredor.makeup.modular.stub.TempModuleStub");
                method = moduleStubClass.getMethod("parseModelXml");
                // Makes later invoke calls skip Java language access checks for this Method
                // object, which is the object stored in the cache.
                method.setAccessible(true);
                methodCache.put("parseModelXml", method);
            }
            Object[] args = {};
            // arg0 becomes the receiver for Method.invoke. A null receiver only works when the
            // stub method is static; for an instance method invoke throws NullPointerException,
            // which lands in the catch.
            Object arg0 = null;
            Object thiz = null;
            Object target = null;
            // makeJP(staticPart, this, target, arg0, arg1) records the Method as the target of the
            // described Method.invoke call. The local named target (null) and the argument array
            // fill that call's two argument slots.
            JoinPoint point = Factory.makeJP(parseModelXmlCall, thiz, method,
                    target, args);

            //region 初始化切面数据
            Object[] argsArray = new Object[4];
            // Slot order must match the casts in ParseModelXmlInvoker.run: 0 Method, 1 receiver, 2
            // argument array, 3 JoinPoint. Swapping any two slots makes run throw
            // ClassCastException.
            argsArray[0] = method;
            argsArray[1] = arg0;
            argsArray[2] = args;
            argsArray[3] = point;
            //endregion
            result = (List<ModelAlbumBean>) MethodAspect.getInstance().aroundInvokeMethod(
                    new ParseModelXmlInvoker(argsArray).linkClosureAndJoinPoint(
                            0x10));
            // Because of erasure the cast to List<ModelAlbumBean> checks only that the value is a
            // List. A wrong element type only fails later, where the elements are read.
            return result;
        } catch (Exception e) {
            // Every Exception from class loading, lookup, the aspect, the reflective call or the
            // cast ends up here. Errors such as NoClassDefFoundError are not caught.
            e.printStackTrace();
            // Toast.makeText needs a Looper on the calling thread, so the toast is only shown on
            // the main thread. A background caller gets just the stack trace.
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getContext(), "module[ " + "Temp" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // null is the failure value, so callers must handle it before using the list.
        return null;
    }

    /**
     * Called back from ParseModelXmlInvoker.run with the unpacked slots. point is accepted but
     * unused. If the stub method itself throws, invoke wraps that exception in
     * InvocationTargetException.
     */
    static final Object invokeParseModelXml(Method method, Object arg0, Object[] args,
                                            JoinPoint point) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(arg0,args);
    }

    /**
     * Follows the same resolve, wrap and dispatch path as parseModelXml, with the Activity as the
     * only argument. The aspect's return value is discarded.
     */
    public static void gotoCheckUpdate(Activity arg1) {
        try {
            // Example key: the name gotoCheckUpdate plus the parameter type android.app.Activity
            // gives gotoCheckUpdate_android.app.Activity. An added overload needs its own key so
            // that cached entries do not collide.
            Method method = methodCache.get("gotoCheckUpdate_android.app.Activity");
            if (method == null) {
                Class<?> moduleStubClass = Class.forName("com.lanredor.makeup.modular.stub.TempModuleStub");
                method = moduleStubClass.getMethod("gotoCheckUpdate", Activity.class);
                method.setAccessible(true);
                methodCache.put("gotoCheckUpdate_android.app.Activity", method);
            }
            // Method.invoke maps array elements to parameters by position, so this order must
            // match the classes passed to getMethod.
            Object[] args = { arg1 };
            Object arg0 = null;
            Object thiz = null;
            Object target = null;
            JoinPoint point = Factory.makeJP(gotoCheckUpdateCall, thiz, method,
                    target, args);

            //region 初始化切面数据
            Object[] argsArray = new Object[4];
            argsArray[0] = method;
            argsArray[1] = arg0;
            argsArray[2] = args;
            argsArray[3] = point;
            //endregion
            MethodAspect.getInstance().aroundInvokeMethod(
                    new GotoCheckUpdateInvoker(argsArray).linkClosureAndJoinPoint(
                            0x10));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getContext(), "module[ " + "Temp" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reached from GotoCheckUpdateInvoker.run. It returns the stub's result, which gotoCheckUpdate
     * ignores.
     */
    static final Object invokeGotoCheckUpdate(Method method, Object arg0, Object[] args,
                                              JoinPoint point) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(arg0,args);
    }

    /**
     * Passes both the Activity and the String to the stub method through the aspect. On failure
     * the caller sees no error beyond the printed trace and the main-thread toast.
     */
    public static void gotoFeedback(Activity arg1, String arg2) {
        try {
            // Two parameter types make the key gotoFeedback_android.app.Activity_java.lang.String.
            Method method = methodCache.get("gotoFeedback_android.app.Activity_java.lang.String");
            if (method == null) {
                Class<?> moduleStubClass = Class.forName("com.lanredor.makeup.modular.stub.TempModuleStub");
                method = moduleStubClass.getMethod("gotoFeedback", Activity.class, String.class);
                method.setAccessible(true);
                methodCache.put("gotoFeedback_android.app.Activity_java.lang.String", method);
            }
            // Element 0 fills the Activity parameter and element 1 the String parameter, matching
            // the getMethod lookup order.
            Object[] args = { arg1, arg2 };
            Object arg0 = null;
            Object thiz = null;
            Object target = null;
            JoinPoint point = Factory.makeJP(gotoFeedbackCall, thiz, method,
                    target, args);

            //region 初始化切面数据
            Object[] argsArray = new Object[4];
            argsArray[0] = method;
            argsArray[1] = arg0;
            argsArray[2] = args;
            argsArray[3] = point;
            //endregion
            MethodAspect.getInstance().aroundInvokeMethod(
                    new GotoFeedbackInvoker(argsArray).linkClosureAndJoinPoint(
                            0x10));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getContext(), "module[ " + "Temp" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reached from GotoFeedbackInvoker.run. The point argument is unused.
     */
    static final Object invokeGotoFeedback(Method method, Object arg0, Object[] args,
                                           JoinPoint point) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(arg0,args);
    }

    /**
     * Routes the given Country to the stub method. A null Country is passed through unchanged,
     * since args holds whatever arg1 is.
     */
    public static void changeCountrySetting(Country arg1) {
        try {
            Method method = methodCache.get("changeCountrySetting_com.lanredor.makeupcore.bean.Country");
            if (method == null) {
                Class<?> moduleStubClass = Class.forName("com.lanredor.makeup.modular.stub.TempModuleStub");
                // getMethod only matches a public method whose declared parameter is exactly
                // Country.class, not a supertype of it.
                method = moduleStubClass.getMethod("changeCountrySetting", Country.class);
                method.setAccessible(true);
                methodCache.put("changeCountrySetting_com.lanredor.makeupcore.bean.Country", method);
            }
            Object[] args = { arg1 };
            Object arg0 = null;
            Object thiz = null;
            Object target = null;
            JoinPoint point = Factory.makeJP(changeCountrySettingCall, thiz,
                    method, target, args);

            //region 初始化切面数据
            Object[] argsArray = new Object[4];
            argsArray[0] = method;
            argsArray[1] = arg0;
            argsArray[2] = args;
            argsArray[3] = point;
            //endregion
            MethodAspect.getInstance().aroundInvokeMethod(
                    new ChangeCountrySettingInvoker(argsArray).linkClosureAndJoinPoint(
                            0x10));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getContext(), "module[ " + "Temp" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reached from ChangeCountrySettingInvoker.run. Exceptions thrown by the stub come out wrapped
     * in InvocationTargetException.
     */
    static final Object invokeChangeCountrySetting(Method method, Object arg0, Object[] args,
                                                   JoinPoint point) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(arg0,args);
    }

    /**
     * No-argument route. The key is the bare method name, because there are no parameter types to
     * append.
     */
    public static void changeEnvironmentAction() {
        try {
            Method method = methodCache.get("changeEnvironmentAction");
            if (method == null) {
                Class<?> moduleStubClass = Class.forName("com.lanredor.makeup.modular.stub.TempModuleStub");
                method = moduleStubClass.getMethod("changeEnvironmentAction");
                method.setAccessible(true);
                methodCache.put("changeEnvironmentAction", method);
            }
            // An empty array matches the zero-parameter method. Passing extra elements would make
            // invoke throw IllegalArgumentException.
            Object[] args = {  };
            Object arg0 = null;
            Object thiz = null;
            Object target = null;
            JoinPoint point = Factory.makeJP(
                    changeEnvironmentActionCall, thiz, method, target, args);

            //region 初始化切面数据
            Object[] argsArray = new Object[4];
            argsArray[0] = method;
            argsArray[1] = arg0;
            argsArray[2] = args;
            argsArray[3] = point;
            //endregion
            MethodAspect.getInstance().aroundInvokeMethod(
                    new ChangeEnvironmentActionInvoker(argsArray).linkClosureAndJoinPoint(
                            0x10));
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getContext(), "module[ " + "Temp" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reached from ChangeEnvironmentActionInvoker.run. It returns whatever the stub returns, and
     * changeEnvironmentAction discards that value.
     */
    static final Object invokeChangeEnvironmentAction(Method method, Object arg0, Object[] args,
                                                      JoinPoint point) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(arg0,args);
    }

    /**
     * Returns the stub's boolean through the aspect, or false on any failure.
     */
    public static boolean isShowPreEnvironmentSetting() {
        boolean result;
        try {
            Method method = methodCache.get("isShowPreEnvironmentSetting");
            if (method == null) {
                Class<?> moduleStubClass = Class.forName("com.lanredor.makeup.modular.stub.TempModuleStub");
                method = moduleStubClass.getMethod("isShowPreEnvironmentSetting");
                method.setAccessible(true);
                methodCache.put("isShowPreEnvironmentSetting", method);
            }
            Object[] args = {  };
            Object arg0 = null;
            Object thiz = null;
            Object target = null;
            JoinPoint point = Factory.makeJP(
                    isShowPreEnvironmentSettingCall, thiz, method, target, args);

            //region 初始化切面数据
            Object[] argsArray = new Object[4];
            argsArray[0] = method;
            argsArray[1] = arg0;
            argsArray[2] = args;
            argsArray[3] = point;
            //endregion
            result = (Boolean) MethodAspect.getInstance().aroundInvokeMethod(
                    new IsShowPreEnvironmentSettingInvoker(argsArray).linkClosureAndJoinPoint(
                            0x10));
            // The preceding (Boolean) cast is unboxed into result. If the aspect returns null,
            // unboxing throws NullPointerException; a non-Boolean value throws ClassCastException.
            // Both are caught and turned into false.
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()){
                Toast.makeText(BaseApplication.getContext(), "module[ " + "Temp" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // The failure value is false, so a caller cannot tell a failed call from a real false
        // answer.
        return false;
    }

    /**
     * Reached from IsShowPreEnvironmentSettingInvoker.run. The returned Object must be a Boolean
     * for the caller's cast to succeed.
     */
    static final Object invokeIsShowPreEnvironmentSetting(Method method, Object arg0,
                                                          Object[] args,
                                                          JoinPoint point) throws IllegalAccessException,
            InvocationTargetException {
        return method.invoke(arg0,args);
    }
    
    /**
     * Each static part is a method-call join point whose signature is invoke(Object, Object[])
     * declared on java.lang.reflect.Method. That signature returns Object and lists
     * IllegalAccessException, IllegalArgumentException and InvocationTargetException. The six
     * static parts differ only in the final integer, which fills the join point's source location.
     */
    private static void initJoinPoints() {
        // The file name and class given here become the source location of every join point this
        // Factory creates.
        Factory factory = new Factory(
                "TempModuleRouter.java", TempModuleRouter.class);
        parseModelXmlCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 31);
        changeCountrySettingCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 55);
        gotoFeedbackCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 78);
        gotoCheckUpdateCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 101);
        changeEnvironmentActionCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 124);
        isShowPreEnvironmentSettingCall = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 147);
    }
    
}
