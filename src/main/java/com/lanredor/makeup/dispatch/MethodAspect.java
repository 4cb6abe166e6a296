/*
 * Wraps intercepted calls, handed in as AspectJ ProceedingJoinPoints, and decides for each call
 * whether to run the real call or return a fallback. Each around method picks its fallback value
 * and whether the cache applies. Most gate the call on PrivacySettings.isUserPrivacyAllowed() and
 * then hand it to aroundResult(), which keys a result cache and a call counter by the join point's
 * string form. One instance is created in static initialization and handed out by aspectOf() and
 * getInstance(). All shared state is static, held in ConcurrentHashMaps.
 */
package com.lanredor.makeup.dispatch;

import android.net.Uri;
import android.util.Log;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.makeupcore.analytics.FirebaseTracker;
import com.lanredor.makeupcore.util.NullSafeUtil;
import com.lanredor.makeupcore.util.PrivacySettings;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.SourceLocation;

public class MethodAspect {
    public static MethodAspect INSTANCE;
    /**
     * Maps the string form of a join point to its first non-null result. It is only filled when
     * ignoreCache is false.
     */
    private static Map<String, Object> resultCache;
    private static Throwable initError;

    /**
     * Maps the string form of a join point to how many times aroundResult() has looked it up while
     * enabled. The count stops at 5.
     */
    private static Map<String, Integer> callCounts;

    static {
        // This static block comes before the one that creates INSTANCE, so the maps exist before
        // the aspect is used.
        resultCache = new ConcurrentHashMap<>(16);
        callCounts = new ConcurrentHashMap<>(16);
    }

    /**
     * True only when there is at least one argument. Callers pass this as ignoreCache, so a call
     * with arguments skips the cache and runs for real whenever it is allowed.
     */
    private boolean hasArgs(ProceedingJoinPoint pjp){
        if(pjp == null || pjp.getArgs() == null || pjp.getArgs().length <= 0){
            return false;
        }else{
            return true;
        }
    }

    static {
        try {
            // Any failure is kept in initError rather than thrown, so class loading still
            // succeeds. The error comes out later through getInstance().
            initInstance();
        } catch (Throwable throwable) {
            initError = throwable;
        }
    }

    /**
     * Throws NoAspectBoundException, with the saved init error as its cause, if the static block
     * failed to create INSTANCE.
     */
    public static MethodAspect getInstance() {
        if (INSTANCE == null) {
            throw new NoAspectBoundException("com.lanredor.makeup.aspect.MethodAspect", initError);
        } else {
            return INSTANCE;
        }
    }

    public static MethodAspect aspectOf() {
        return getInstance();
    }

    public static Object getArgAt(MethodAspect aspect, ProceedingJoinPoint pjp, int i){
        return aspect.argAt(pjp,i);
    }

    /**
     * Returns null when there is no join point or the index is past the last argument, instead of
     * throwing.
     */
    private Object argAt(ProceedingJoinPoint pjp, int index){
        if(pjp == null || pjp.getArgs() == null || pjp.getArgs().length <= index){
            return null;
        }else{
            return pjp.getArgs()[index];
        }
    }

    public static void logDebug(String tag, String msg){
        logDebugIfEnabled(tag, msg);
    }

    public static boolean isEnabled(MethodAspect aspect){
        return aspect.checkSettings();
    }

    public static boolean argsPresent(MethodAspect aspect, ProceedingJoinPoint pjp){
        return aspect.hasArgs(pjp);
    }

    private static void logDebugIfEnabled(String tag, String msg){
        if(AppConfig.isForTester()){
            Debug.debug(tag, msg);
        }
    }

    private boolean checkSettings(){
        try{
            // Decides whether gated calls go ahead. If reading the setting fails, the call is
            // allowed.
            return PrivacySettings.isUserPrivacyAllowed();
        }catch(Exception e){
            e.printStackTrace();
            return true;
        }
    }

    private static void initInstance(){
        INSTANCE = new MethodAspect();
    }

    public Object aroundFindClass(ProceedingJoinPoint pjp) {
        // The first argument is the class name being looked up. Two package prefixes are gated on
        // privacy consent, two are always refused (aroundResult returns null), and any other name
        // loads as usual. Arguments that aren't strings go straight through.
        Object args = getArgAt(this, pjp, 0);
        if (args instanceof String) {
            String className = (String) args;
            logDebug("MethodAspect", "POINT_CUT_DEX_FIND_CLASS: className=" + className
                    + " StackTrace=" + Log.getStackTraceString(new Throwable("cjx")));
            boolean enable = true;
            if (className.startsWith("com.bytedance")) {
                enable = isEnabled(this);
            } else if (className.startsWith("com.tencent.smtt") || className.startsWith("com.tencent.tbs")) {
                enable=false;
            } else if (className.startsWith("com.qq.e.comm")) {
                enable = isEnabled(this);
            }
            return aroundResultNoDefault(pjp, enable, true);
        }
        return proceed(pjp);
    }

    public Object aroundInvokeMethod(ProceedingJoinPoint pjp) {
        Object target = pjp.getTarget();
        // Applies only when the intercepted target is a reflective Method. The three methods in
        // the first group are always refused and return null. The second group of identifier
        // getters runs only with consent. The cache is never used here.
        if (target instanceof Method) {
            Method method = (Method) target;
            // 这几个函数的调用，一直拦截。
            if("getSubscriberId".equals(method.getName())
                    || "getInstalledApplications".equals(method.getName())
                    || "getInstalledPackages".equals(method.getName())
                    ){
                logDebug("MethodAspect","method invoke intercept:" +  method.getName());
                return aroundResultNoDefault(pjp, false, true);
            }else if("getImei".equals(method.getName())
                    || "getSimSerialNumber".equals(method.getName())
                    || "getSSID".equals(method.getName())
                    || "getBSSID".equals(method.getName())
                    || "getDeviceId".equals(method.getName())
                    || "getMeid".equals(method.getName())
                    || "getLine1Number".equals(method.getName())
                    || "getHardwareAddress".equals(method.getName())
                    ){
                logDebug("MethodAspect","method invoke intercept:" +  method.getName());
                return aroundResultNoDefault(pjp, isEnabled(this), true);
            }
        }
        return proceed(pjp);
    }

    public Object aroundReleaseCache(ProceedingJoinPoint pjp){
        // Records a page start and then always runs the original call.
        FirebaseTracker.getInstance().trackPageStart();
        return proceed(pjp);
    }

    /**
     * Runs the original call with its own arguments. Any Throwable is printed and swallowed, so a
     * failing call returns null to the caller.
     */
    public Object proceed(ProceedingJoinPoint pjp) {
        Object result = null;
        try {
            result = pjp.proceed(pjp.getArgs());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    // 允许时返回缓存或实际调用的结果（每个切点最多实际调用5次），不允许时返回defaultResult。
    public Object aroundResult(ProceedingJoinPoint pjp, boolean enable, Object defaultResult, boolean ignoreCache) {
        logDebugIfEnabled("MethodAspect", "aroundResult() called with: joinPoint = [" + pjp + "], enable = [" + enable + "], defaultResult = [" + defaultResult + "], ignoreCache = [" + ignoreCache + "]");
        if (pjp == null) {
            return defaultResult;
        }
        try {
            // The cache and counter key is the join point's string form, not its arguments. That
            // is why calls with arguments are sent through with ignoreCache.
            String point = pjp.toString();
            if (enable) {
                Object result = ignoreCache ? null : resultCache.get(point);
                if (result == null) {
                    int count = NullSafeUtil.unboxIntOrDefault(callCounts.get(point), 0);
                    // Runs the call when it is under the limit of 5. With ignoreCache it always
                    // runs.
                    if (count < 5 || ignoreCache) {
                        result = proceed(pjp);
                    }
                    if (!ignoreCache && result != null) {
                        resultCache.put(point, result);
                    }
                    if (count < 5) {
                        callCounts.put(point, count + 1);
                    }
                }
                if (AppConfig.isForTester()) {
                    String location = pjp.getSourceLocation().getWithinType().getName();
                    logDebugIfEnabled("MethodAspect", point + " enable=true value=" + result + " location=" + location + " ignoreCache=" + ignoreCache + " count = " + NullSafeUtil.unboxIntOrDefault(callCounts.get(point), 0));
                }
                return result;
            }
            logDebugIfEnabled("MethodAspect", point + " enable=false");
            // When the call isn't allowed it is never run, and the caller gets defaultResult.
            return defaultResult;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return defaultResult;
    }

    public Object aroundResultNoDefault(ProceedingJoinPoint pjp, boolean enable, boolean ignoreCache){
        return aroundResult(pjp, enable, null, ignoreCache);
    }

    public Object aroundQueryResolver(ProceedingJoinPoint pjp){
        Object arg = getArgAt(this, pjp, 0);
        // Gates only resolver queries whose Uri text contains one of the three given words. Any
        // other query, or a first argument that isn't a Uri, runs unchanged.
        if (arg instanceof Uri && (arg.toString().contains("bookmarks")
                || arg.toString().contains("history") || arg.toString().contains("siminfo"))){
            logDebug("MethodAspect","RContentResolverQuery uri=" + arg);
            return aroundResultNoDefault(pjp, isEnabled(this), true);
        }
        return proceed(pjp);
    }

    /**
     * hook 系统方法Runtime.getRuntime().exec()
     * 有一些非常规的取系统信息的交互。
     */
    public Object aroundRuntimeExec(ProceedingJoinPoint pjp){
        Object arg = getArgAt(this, pjp, 0);
        if (arg instanceof String){
            String cmd = (String) arg;
            // Only commands containing either given string are gated. Without consent the caller
            // gets the empty process: no output and exit code 0.
            if(cmd.contains("cat /sys/class/net/wlan0/address") || cmd.contains("pm list package")){
                logDebug("MethodAspect","Runtime.exec command="+ arg);
                return aroundResult(pjp, isEnabled(this), EmptyProcess.getInstance(), true);
            }
        }
        return proceed(pjp);
    }

    /**
     * 拦截通过Runtime.getRuntime().exec()执行的nbtstat命令。
     */
    public Object aroundNbtstat(ProceedingJoinPoint pjp) {
        Object arg = getArgAt(this, pjp, 0);
        if (arg instanceof String) {
            String cmd = (String) arg;
            // Any command that contains the given text is gated the same way as in
            // aroundRuntimeExec().
            if (cmd.contains("nbtstat")) {
                logDebug("MethodAspect", "Runtime.exec command=" + arg);
                return aroundResult(pjp, isEnabled(this), EmptyProcess.getInstance(), true);
            }
        }
        return proceed(pjp);
    }

    public Object aroundEmptyList(ProceedingJoinPoint pjp){
        // A new empty list is the fallback for each call, so callers never share or change one
        // list.
        return aroundResult(pjp, isEnabled(this), new ArrayList(), true);
    }

    public Object aroundPackageCheck(ProceedingJoinPoint pjp) {
        boolean isAllowed = isEnabled(this);
        SourceLocation signature = pjp.getSourceLocation();
        if (signature != null) {
            Class<?> executeClass = signature.getWithinType();
            // Calls made from inside classes whose package starts with the given prefix are always
            // refused, even with consent, and get an empty list.
            if (executeClass != null && executeClass.getPackage().getName().startsWith("com.mintegral.msdk")) {
                isAllowed = false;
            }
        }
        return aroundResult(pjp, isAllowed, new ArrayList(),true);
    }

    public Object aroundQueryBroadcastReceivers(ProceedingJoinPoint pjp){
        logDebug("MethodAspect", "aroundCallQueryBroadcastReceivers:" + Log.getStackTraceString(new Throwable("cjx")));
        // Always allowed, so the real call runs every time. The empty list is returned only if
        // aroundResult() itself fails.
        return aroundResult(pjp, true,new ArrayList(),true);
    }

    public Object aroundSimpleCall(ProceedingJoinPoint pjp){
        // Uses the cache, so with consent the real call runs until it gives a non-null result, at
        // most 5 times. That value is then reused.
        return aroundResult(pjp, isEnabled(this), "", false);
    }


    public Object aroundQueryString(ProceedingJoinPoint pjp) {
        // A call with arguments always runs when allowed; a call without arguments uses the cache.
        // Without consent the fallback is an empty string.
        return aroundResult(pjp, isEnabled(this), "", argsPresent(this, pjp));
    }

    public Object aroundDisabledString(ProceedingJoinPoint pjp){
        // Never allowed, so the real call never runs and an empty string is always returned.
        return aroundResult(pjp, false, "", argsPresent(this, pjp));
    }

    public Object aroundDisabledQuery(ProceedingJoinPoint pjp) {
        return aroundResult(pjp, false, "", argsPresent(this, pjp));
    }

    public Object aroundSettingValue(ProceedingJoinPoint pjp) {
        return aroundResultNoDefault(pjp, isEnabled(this), argsPresent(this, pjp));
    }

    public Object aroundSettingFlag(ProceedingJoinPoint pjp) {
        return aroundResultNoDefault(pjp, isEnabled(this), argsPresent(this, pjp));
    }

    public Object aroundStringSetting(ProceedingJoinPoint pjp){
        return aroundResult(pjp, isEnabled(this), "", argsPresent(this, pjp));
    }

    public Object aroundStringProvider(ProceedingJoinPoint pjp) {
        return aroundResult(pjp, isEnabled(this), "", argsPresent(this, pjp));
    }

    public Object aroundStringProperty(ProceedingJoinPoint pjp) {
        return aroundResult(pjp, isEnabled(this), "", argsPresent(this, pjp));
    }

    public Object aroundStringLookup(ProceedingJoinPoint pjp){
        return aroundResult(pjp, isEnabled(this), "", argsPresent(this, pjp));
    }

    public Object aroundStringResult(ProceedingJoinPoint pjp){
        return aroundResult(pjp, isEnabled(this), "", argsPresent(this, pjp));
    }

    public Object aroundIntegerResult(ProceedingJoinPoint pjp){
        // Without consent the fallback is the boxed Integer 0.
        return aroundResult(pjp, isEnabled(this), 0, argsPresent(this, pjp));
    }

    public Object aroundNullResult(ProceedingJoinPoint pjp){
        // Uses null as the fallback and never uses the cache, so without consent the caller gets
        // null.
        return aroundResult(pjp, isEnabled(this), null, true);
    }

    public Object aroundByteArrayResult(ProceedingJoinPoint pjp){
        // Without consent the fallback is a new empty byte array, not null.
        return aroundResult(pjp, isEnabled(this), new byte[0], argsPresent(this, pjp));
    }

    public Object aroundNullCall(ProceedingJoinPoint pjp){
        return aroundResult(pjp, isEnabled(this), null, true);
    }

    public Object aroundSettingCall(ProceedingJoinPoint pjp){
        return aroundResultNoDefault(pjp, isEnabled(this), argsPresent(this, pjp));
    }

    public void aroundVoidCall(ProceedingJoinPoint pjp) {
        // Any return value is dropped. When consent is missing the original call doesn't run at
        // all.
        aroundResultNoDefault(pjp, isEnabled(this), argsPresent(this, pjp));
    }

    public Object aroundGetStringSetting(ProceedingJoinPoint pjp){
        // Checks the second argument, which is the setting name. Only "android_id" is gated, and
        // it uses the cache, so with consent the real lookup runs until it gives a non-null value,
        // at most 5 times. Without consent it returns null.
        Object arg = getArgAt(this, pjp, 1);
        if (arg instanceof String && ((String) arg).equals("android_id")) {
            logDebug("MethodAspect","POINT_CUT_CONTENT_SETTING_GET_STRING:"+ arg);
            return aroundResultNoDefault(pjp, isEnabled(this), false);
        }
        return proceed(pjp);
    }

    public Object aroundGetSecureString(ProceedingJoinPoint pjp){
        // Works the same way as aroundGetStringSetting(). Only the "android_id" name is gated, and
        // results are cached.
        Object arg = getArgAt(this, pjp, 1);
        if (arg instanceof String && ((String)arg).equals("android_id")){
            logDebug("MethodAspect","POINT_CUT_CONTENT_SECURE_GET_STRING:"+ arg);
            return aroundResultNoDefault(pjp, isEnabled(this), false);
        }
        return proceed(pjp);
    }

}
