/*
 * Replaces Thread's uncaught-exception pre-handler with an instance that fingerprints the
 * throwable and then forwards it to the pre-handler it displaced. replacePreHandler finds the
 * getter and setter by reflection, reads the current pre-handler, and installs a new instance
 * wrapping it. In debug builds it then reads the pre-handler back and logs whether the swap held.
 * Each Method.invoke is passed to MethodAspect.aroundInvokeMethod inside an invoker closure, whose
 * run calls back into the matching invoke helper here. The join-point static parts those calls
 * need are built in the static initializer.
 */
package com.lanredor.crash.fingerprint;

import android.os.Build;
import android.util.Log;

import com.lanredor.makeup.dispatch.MethodAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class PreHandlerReplacer implements Thread.UncaughtExceptionHandler {

    /**
     * Static join-point descriptors, one per reflective call site in replacePreHandler, filled
     * once by initStaticParts when the class loads.
     */
    private static JoinPoint.StaticPart getPreHandlerLookupPart;
    private static JoinPoint.StaticPart setPreHandlerLookupPart;
    private static JoinPoint.StaticPart getPreHandlerCallPart;
    private static JoinPoint.StaticPart setPreHandlerCallPart;
    private static JoinPoint.StaticPart verifyPreHandlerCallPart;

    /**
     * Pre-handler that was active before this instance was installed. It may be null, and then the
     * fingerprinted throwable goes nowhere further.
     */
    private final Thread.UncaughtExceptionHandler previousHandler;

    static {
        // Runs at class load, so every static part exists before replacePreHandler first passes
        // one to Factory.makeJP.
        initStaticParts();
    }

    private PreHandlerReplacer(final Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable e) {
        if (DebugConfig.DEBUG) {
            Log.d("CrashFingerprint", "PreHandler thread: " + thread.getName(), e);
        }
        // Unlike DefaultHandlerWrapper, this calls fingerprint, which does not check whether this
        // instance is still the installed handler.
        final Throwable throwable = StackFingerprinter.fingerprint(e);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    // Each reflective Method.invoke call is routed through MethodAspect as an around-advice closure.
    static boolean replacePreHandler() {
        // Returns true once the setter call completes without throwing. Any exception, such as
        // NoSuchMethodException when a method is absent, is caught and yields false, so
        // StackFingerprinter.install falls back to DefaultHandlerWrapper.
        try {
            Method getPreHandlerMethod;
            Method setPreHandlerMethod;
            // Below API 28 both methods are looked up directly. From 28 on,
            // Class.getDeclaredMethod is itself obtained as a Method and invoked reflectively with
            // Thread.class as its receiver.
            if (Build.VERSION.SDK_INT < 28) {
                // A null parameter-type array selects the overload with no parameters.
                getPreHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", (Class<?>[]) null);
                setPreHandlerMethod = Thread.class.getDeclaredMethod("setUncaughtExceptionPreHandler", Thread.UncaughtExceptionHandler.class);
            } else {
                // Look the methods up through a reflected Class.getDeclaredMethod
                final Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
                // The null second element fills getDeclaredMethod's Class[] parameter, selecting
                // the no-argument getter.
                final Object[] getLookupArgs = new Object[]{"getUncaughtExceptionPreHandler", null};
                final JoinPoint getLookupJoinPoint = Factory.makeJP(getPreHandlerLookupPart, null, getDeclaredMethod, Thread.class, getLookupArgs);
                // The closure state must be ordered Method, receiver, argument array, join point,
                // because every invoker's run casts the elements by position.
                getPreHandlerMethod = (Method) MethodAspect.aspectOf()
                        .aroundInvokeMethod(new GetPreHandlerInvoker(new Object[]{getDeclaredMethod, Thread.class, getLookupArgs, getLookupJoinPoint}).linkClosureAndJoinPoint(16));
                final Object[] setLookupArgs = new Object[]{"setUncaughtExceptionPreHandler", new Class[]{Thread.UncaughtExceptionHandler.class}};
                final JoinPoint setLookupJoinPoint = Factory.makeJP(setPreHandlerLookupPart, null, getDeclaredMethod, Thread.class, setLookupArgs);
                setPreHandlerMethod = (Method) MethodAspect.aspectOf()
                        .aroundInvokeMethod(new SetPreHandlerInvoker(new Object[]{getDeclaredMethod, Thread.class, setLookupArgs, setLookupJoinPoint}).linkClosureAndJoinPoint(16));
            }
            // A null receiver, which Method.invoke accepts only for static methods, and an empty
            // argument array for the no-argument getter.
            final Object[] getArgs = new Object[0];
            final JoinPoint getJoinPoint = Factory.makeJP(getPreHandlerCallPart, null, getPreHandlerMethod, null, getArgs);
            // Captures the pre-handler currently installed, possibly null, so that the new
            // instance can forward to it.
            final Thread.UncaughtExceptionHandler previousPreHandler = (Thread.UncaughtExceptionHandler) MethodAspect.aspectOf()
                    .aroundInvokeMethod(new GetHandlerInvoker(new Object[]{getPreHandlerMethod, null, getArgs, getJoinPoint}).linkClosureAndJoinPoint(16));
            // Created after the read so that it wraps the previous pre-handler. The same reference
            // is used for the identity check in the debug block.
            final PreHandlerReplacer replacer = new PreHandlerReplacer(previousPreHandler);
            final Object[] setArgs = new Object[]{replacer};
            final JoinPoint setJoinPoint = Factory.makeJP(setPreHandlerCallPart, null, setPreHandlerMethod, null, setArgs);
            MethodAspect.aspectOf()
                    .aroundInvokeMethod(new SetHandlerInvoker(new Object[]{setPreHandlerMethod, null, setArgs, setJoinPoint}).linkClosureAndJoinPoint(16));
            // Reads the pre-handler again and compares it by identity with the new instance. The
            // outcome is only logged and never changes the returned value.
            if (DebugConfig.DEBUG) {
                final Object[] verifyArgs = new Object[0];
                final JoinPoint verifyJoinPoint = Factory.makeJP(verifyPreHandlerCallPart, null, getPreHandlerMethod, null, verifyArgs);
                Log.d("CrashFingerprint",
                        MethodAspect.aspectOf()
                                .aroundInvokeMethod(new GetCurrentHandlerInvoker(new Object[]{getPreHandlerMethod, null, verifyArgs, verifyJoinPoint}).linkClosureAndJoinPoint(16)) == replacer
                                ? "replacePreHandler: succeed." : "replacePreHandler: failed.");
            }
            return true;
        } catch (Exception ex) {
            if (DebugConfig.DEBUG) {
                Log.d("CrashFingerprint", "replacePreHandler", ex);
            }
        }
        // Reached only after an exception was caught above.
        return false;
    }

    /**
     * Each of the five invoke helpers calls Method.invoke with the given receiver and arguments
     * and ignores joinPoint. They are the bodies that the invoker closures call from run.
     */
    static final Object invokeGetPreHandler(final Method method, final Object target, final Object[] args, final JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    static final Object invokeSetPreHandler(final Method method, final Object target, final Object[] args, final JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    static final Object invokeGetHandler(final Method method, final Object target, final Object[] args, final JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    static final Object invokeSetHandler(final Method method, final Object target, final Object[] args, final JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    static final Object invokeGetCurrentHandler(final Method method, final Object target, final Object[] args, final JoinPoint joinPoint)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }

    /**
     * Builds one method-call static part per reflective call site. All of them describe
     * Method.invoke(Object, Object[]) and differ only in the trailing integer passed to makeSJP.
     */
    private static void initStaticParts() {
        final Factory factory = new Factory("WrappedUncaughtExceptionPreHandler.java", PreHandlerReplacer.class);
        getPreHandlerLookupPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 39);
        setPreHandlerLookupPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 40);
        getPreHandlerCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 42);
        setPreHandlerCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 44);
        verifyPreHandlerCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1",
                        "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException",
                        "java.lang.Object"), 46);
    }
}
