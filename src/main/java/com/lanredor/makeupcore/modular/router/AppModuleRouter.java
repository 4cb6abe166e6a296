/*
 * Forwards calls from this core library to static methods of a class loaded by name at runtime, so
 * this code holds no compile-time reference to that class. Every public method follows the same
 * path: look up a reflected Method in the shared cache, resolve it on a miss with Class.forName
 * and getMethod and store it, then invoke it with a null receiver and cast the result. Any
 * exception is printed and, on the main thread, reported with a Toast, and the method then returns
 * null, 0 or false. This covers a missing class or method as well as an exception thrown by the
 * target. No call order is required, because the cache fills lazily on the first use of each
 * method.
 */
package com.lanredor.makeupcore.modular.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupcore.dialog.CommonAlertDialog;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.extra.HomeExtra;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;

import java.util.concurrent.ConcurrentHashMap;

import java.lang.reflect.Method;

/**
 * App 模块方法路由
 */
public class AppModuleRouter {
    // Reflected AppModule methods, keyed by method name and parameter types
    private static ConcurrentHashMap<String, Method> methodCache;

    static {
        // The map is created once in the static initializer, before any router method can run, so
        // get never sees a null map. Its concurrent implementation lets callers on different
        // threads read and fill entries without extra locking.
        methodCache = new ConcurrentHashMap();
    }

    /**
     * Returns the Intent built by the module's getCommonWebIntent, or null when the lookup or call
     * fails. A null returned by the target itself is passed through too, so the result alone
     * cannot tell the two cases apart.
     */
    public static Intent getCommonWebIntent(Context context, CommonWebViewExtra extra) {
        try {
            // The cache key is the method name followed by each parameter's fully qualified type
            // name, joined by underscores, so overloads such as the two startMainActivity variants
            // get distinct entries. The key must match the put below exactly, or every call
            // repeats the reflective lookup.
            Method method = methodCache.get("getCommonWebIntent_android.content.Context_com.lanredor.makeupcore.webview.CommonWebViewExtra");
            if (method == null) {
                // Class.forName throws ClassNotFoundException if the class is absent. getMethod
                // throws NoSuchMethodException unless a public method with exactly these parameter
                // types exists, and both exceptions land in the catch below.
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("getCommonWebIntent", Context.class, CommonWebViewExtra.class);
                method.setAccessible(true);
                // If two threads miss at the same moment, both resolve and store an equivalent
                // Method, and the later put simply replaces the earlier one.
                methodCache.put("getCommonWebIntent_android.content.Context_com.lanredor.makeupcore.webview.CommonWebViewExtra", method);
            }
            Object[] _methodArgs = new Object[] {context, extra};
            // A null receiver requires the target to be static, since invoking an instance method
            // this way throws and falls into the catch. Exceptions raised inside the target arrive
            // wrapped in InvocationTargetException and are handled the same way.
            return (Intent) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            // Toast needs a thread with a Looper, so the message appears only on the main thread;
            // on background threads the failure shows up only in the printed stack trace.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // Reached only after an exception, because the successful path returns inside the try.
        return null;
    }

    /**
     * Takes the same path, keyed on Activity and String, and returns the module's dialog or null
     * on failure, so callers that chain calls on the dialog must check for null first.
     */
    public static CommonAlertDialog showUpdateDialog(Activity activity, String forceText) {
        try {
            Method method = methodCache.get("showUpdateDialog_android.app.Activity_java.lang.String");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("showUpdateDialog", Activity.class, String.class);
                method.setAccessible(true);
                methodCache.put("showUpdateDialog_android.app.Activity_java.lang.String", method);
            }
            Object[] _methodArgs = new Object[] {activity, forceText};
            // If the target returns something other than a CommonAlertDialog, the cast throws
            // ClassCastException, which the same catch turns into a null result.
            return (CommonAlertDialog) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    /**
     * Passes the Application straight through to the module and returns its String, or null on any
     * failure.
     */
    public static String readDeviceToken(Application application) {
        try {
            Method method = methodCache.get("readDeviceToken_android.app.Application");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("readDeviceToken", Application.class);
                method.setAccessible(true);
                methodCache.put("readDeviceToken_android.app.Application", method);
            }
            Object[] _methodArgs = new Object[] {application};
            return (String) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    /**
     * Forwards failureDelay unchanged; no unit conversion or validation happens here.
     */
    public static void registerPush(long failureDelay) {
        try {
            Method method = methodCache.get("registerPush_long");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("registerPush", long.class);
                method.setAccessible(true);
                methodCache.put("registerPush_long", method);
            }
            // The long is autoboxed to Long in the array, and invoke unboxes it to match the
            // primitive long.class resolved above. Declaring Long.class in getMethod instead would
            // not find a method that takes a primitive long.
            Object[] _methodArgs = new Object[] {failureDelay};
            method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * For zero-argument targets the cache key is the bare method name with no underscore suffix.
     */
    public static void unbindPush() {
        try {
            Method method = methodCache.get("unbindPush");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("unbindPush");
                method.setAccessible(true);
                methodCache.put("unbindPush", method);
            }
            // An empty array matches the empty parameter list, and invoke would also accept null
            // for a method with no parameters.
            Object[] _methodArgs = new Object[] {  };
            method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * This overload is resolved with only the Activity parameter. It shares its target name with
     * the three-argument variant below but has its own cache entry.
     */
    public static void startMainActivity(Activity activity) {
        try {
            Method method = methodCache.get("startMainActivity_android.app.Activity");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("startMainActivity", Activity.class);
                method.setAccessible(true);
                methodCache.put("startMainActivity_android.app.Activity", method);
            }
            Object[] _methodArgs = new Object[] {activity};
            method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The boolean callByPendingIntent is boxed to Boolean in the array and unboxed by invoke to
     * match the boolean.class parameter.
     */
    public static void startMainActivity(Activity activity , HomeExtra extra , boolean callByPendingIntent) {
        try {
            Method method = methodCache.get("startMainActivity_android.app.Activity_com.lanredor.makeupcore.modular.extra.HomeExtra_boolean");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("startMainActivity", Activity.class, HomeExtra.class, boolean.class);
                method.setAccessible(true);
                methodCache.put("startMainActivity_android.app.Activity_com.lanredor.makeupcore.modular.extra.HomeExtra_boolean", method);
            }
            Object[] _methodArgs = new Object[] {activity, extra, callByPendingIntent};
            method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The public name differs from the reflected target, which is named
     * startCommonWebViewActivity. Renaming either side means updating the cache key, the put and
     * the getMethod string together.
     */
    public static void startCommonWebActivity(Activity activity, CommonWebViewExtra extra) {
        try {
            Method method = methodCache.get("startCommonWebViewActivity_android.app.Activity_com.lanredor.makeupcore.webview.CommonWebViewExtra");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("startCommonWebViewActivity", Activity.class, CommonWebViewExtra.class);
                method.setAccessible(true);
                methodCache.put("startCommonWebViewActivity_android.app.Activity_com.lanredor.makeupcore.webview.CommonWebViewExtra", method);
            }
            Object[] _methodArgs = new Object[] {activity, extra};
            method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * invoke binds arguments by position, so the array order must follow the getMethod type list.
     * For example, autoEdit in slot three pairs with boolean.class and requestCode in slot four
     * with int.class.
     */
    public static void startNormalCamera(Activity fromActivity, CameraExtra extra, boolean autoEdit, int requestCode) {
        try {
            Method method = methodCache.get("startNormalCamera_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra_boolean_int");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("startNormalCamera", Activity.class, CameraExtra.class, boolean.class, int.class);
                method.setAccessible(true);
                methodCache.put("startNormalCamera_android.app.Activity_com.lanredor.makeupcore.modular.extra.CameraExtra_boolean_int", method);
            }
            Object[] _methodArgs = new Object[] {fromActivity, extra, autoEdit, requestCode};
            method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the Intent produced by the module's getHomeIntent from fromActivity and extra, or
     * null on failure.
     */
    public static Intent getHomeIntent(Activity fromActivity, HomeExtra extra) {
        try {
            Method method = methodCache.get("getHomeIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.HomeExtra");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("getHomeIntent", Activity.class, HomeExtra.class);
                method.setAccessible(true);
                methodCache.put("getHomeIntent_android.app.Activity_com.lanredor.makeupcore.modular.extra.HomeExtra", method);
            }
            Object[] _methodArgs = new Object[] {fromActivity, extra};
            return (Intent) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    /**
     * Returns nothing, so any failure reaches the caller only as the logged stack trace and, on
     * the main thread, the Toast.
     */
    public static void download(Context context, String url, String saveName, boolean showDialog) {
        try {
            Method method = methodCache.get("download_android.content.Context_java.lang.String_java.lang.String_boolean");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("download", Context.class, String.class, String.class, boolean.class);
                method.setAccessible(true);
                methodCache.put("download_android.content.Context_java.lang.String_java.lang.String_boolean", method);
            }
            Object[] _methodArgs = new Object[] {context, url, saveName, showDialog};
            method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The target's int comes back boxed as Integer and is unboxed inside the try. A null result
     * therefore raises a NullPointerException that is caught and turned into 0.
     */
    public static int getHomeSelfieBtnSize() {
        try {
            Method method = methodCache.get("getHomeSelfieBtnSize");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("getHomeSelfieBtnSize");
                method.setAccessible(true);
                methodCache.put("getHomeSelfieBtnSize", method);
            }
            Object[] _methodArgs = new Object[] {  };
            return (Integer) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // Because 0 is also the failure value, it cannot be told apart from a real size of zero.
        return 0;
    }

    /**
     * Expects the target to return a boxed Float, so a Double or any other type fails the cast and
     * falls back to 0.
     */
    public static float getHomeSelfieIconEnlargeScale() {
        try {
            Method method = methodCache.get("getHomeSelfieIconEnlargeScale");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("getHomeSelfieIconEnlargeScale");
                method.setAccessible(true);
                methodCache.put("getHomeSelfieIconEnlargeScale", method);
            }
            Object[] _methodArgs = new Object[] {  };
            return (Float) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        // The int literal 0 widens to 0.0f for the float return type.
        return 0;
    }

    /**
     * On failure this returns 0, which Android never assigns as a resource id, so callers can test
     * for it before loading the resource.
     */
    public static int getHomeSelfieIconRes() {
        try {
            Method method = methodCache.get("getHomeSelfieIconRes");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("getHomeSelfieIconRes");
                method.setAccessible(true);
                methodCache.put("getHomeSelfieIconRes", method);
            }
            Object[] _methodArgs = new Object[] {  };
            return (Integer) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return 0;
    }

    /**
     * The Boolean result is unboxed in the return, so any failure, including a null from the
     * target, reads as false.
     */
    public static boolean isHalloween() {
        try {
            Method method = methodCache.get("isHalloween");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("isHalloween");
                method.setAccessible(true);
                methodCache.put("isHalloween", method);
            }
            Object[] _methodArgs = new Object[] {  };
            return (Boolean) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Returns false both when the module answers false and when the call fails, so false alone
     * does not prove the module was reached.
     */
    public static boolean isUpdateUser() {
        try {
            Method method = methodCache.get("isUpdateUser");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("isUpdateUser");
                method.setAccessible(true);
                methodCache.put("isUpdateUser", method);
            }
            Object[] _methodArgs = new Object[] {  };
            return (Boolean) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Hands the activity to the module and returns nothing; failures are only logged and, on the
     * main thread, shown as a Toast.
     */
    public static void showHotAd(Activity activity) {
        try {
            Method method = methodCache.get("showHotAd_android.app.Activity");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("showHotAd", Activity.class);
                method.setAccessible(true);
                methodCache.put("showHotAd_android.app.Activity", method);
            }
            Object[] _methodArgs = new Object[] {activity};
            method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns the module's String, or null on failure, so callers should not assume a non-null id.
     */
    public static String getApplicationId() {
        try {
            Method method = methodCache.get("getApplicationId");
            if (method == null) {
                method = Class.forName("com.lanredor.makeup.modular.AppModule")
                        .getMethod("getApplicationId");
                method.setAccessible(true);
                methodCache.put("getApplicationId", method);
            }
            Object[] _methodArgs = new Object[] {  };
            return (String) method.invoke(null, _methodArgs);
        } catch (Exception e) {
            e.printStackTrace();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(BaseApplication.getInstance(), "module[ " + "App" + " ] not fount", Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }
}
